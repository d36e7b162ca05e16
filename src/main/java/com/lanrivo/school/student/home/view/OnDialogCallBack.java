/*
 * Single callback carrying the to-do item the user confirmed.
 */
package com.lanrivo.school.student.home.view;

import com.lanrivo.school.student.home.model.HomeTodoResponse;

public interface OnDialogCallBack {
    void onConfirmNotice(HomeTodoResponse item);
}
