/*
 * Declares the local store operations for ProfileResponse records: saving a record and finding one
 * by user id.
 */
package com.tencent.qcloud.xiaozhibo.im.db;

import com.lanrivo.school.student.my.model.ProfileResponse;

public interface ProfileDao {

    void insert(ProfileResponse bean);

    void update(ProfileResponse bean);

    ProfileResponse findByUserId(String userId);
}
