/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served 5.x artifact needs native code):
 * group membership of one client's user (getInstance() is the app's own client).
 */
package com.tencent.imsdk;

import java.util.Map;

public class TIMGroupManager {

    private static final TIMGroupManager instance = new TIMGroupManager(TIMManager.getInstance());

    private final TIMManager manager;

    public TIMGroupManager(TIMManager manager) {
        this.manager = manager;
    }

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /**
     * Fails with 10013 when the user is a member already.
     */
    public void joinGroup(String groupId, TIMCallBack cb) {
        int code = check(groupId);
        IMLocalService.answer(cb, code != 0 ? code : IMLocalService.join(groupId, manager.getLoginUser()));
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        int code = check(groupId);
        IMLocalService.answer(cb, code != 0 ? code : IMLocalService.quit(groupId, manager.getLoginUser()));
    }

    /**
     * The group's custom fields (key to value) for a member. They are written by the group's
     * owner (the teacher's client, which is not part of this app) with setGroupCustomInfo.
     */
    public void getGroupCustomInfo(String groupId, TIMValueCallBack<Map<String, String>> cb) {
        int code = member(groupId);
        IMLocalService.answer(cb, code, code == 0 ? IMLocalService.customInfo(groupId) : null);
    }

    /**
     * Sets one custom field of the group, for a member (the teacher's client).
     */
    public void setGroupCustomInfo(String groupId, String key, String value, TIMCallBack cb) {
        int code = member(groupId);
        if (code == 0) IMLocalService.setCustomInfo(groupId, key, value);
        IMLocalService.answer(cb, code);
    }

    private int member(String groupId) {
        int code = check(groupId);
        if (code == 0 && !IMLocalService.isMember(groupId, manager.getLoginUser()))
            code = IMLocalService.ERR_NOT_GROUP_MEMBER;
        return code;
    }

    private int check(String groupId) {
        if (manager.getLoginUser() == null) return IMLocalService.ERR_NOT_LOGGED_IN;
        if (groupId == null || groupId.length() == 0) return IMLocalService.ERR_INVALID_PARAMETERS;
        return 0;
    }
}
