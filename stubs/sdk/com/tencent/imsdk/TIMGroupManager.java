/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served 5.x artifact needs native code):
 * group membership of one client's user (getInstance() is the app's own client).
 */
package com.tencent.imsdk;

import java.util.HashMap;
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
     * owner (the teacher's client, which is not part of this app); nothing here writes them, so
     * the stand-in's groups have none.
     */
    public void getGroupCustomInfo(String groupId, TIMValueCallBack<Map<String, String>> cb) {
        int code = check(groupId);
        if (code == 0 && !IMLocalService.isMember(groupId, manager.getLoginUser()))
            code = IMLocalService.ERR_NOT_GROUP_MEMBER;
        IMLocalService.answer(cb, code, code == 0 ? new HashMap<String, String>() : null);
    }

    private int check(String groupId) {
        if (manager.getLoginUser() == null) return IMLocalService.ERR_NOT_LOGGED_IN;
        if (groupId == null || groupId.length() == 0) return IMLocalService.ERR_INVALID_PARAMETERS;
        return 0;
    }
}
