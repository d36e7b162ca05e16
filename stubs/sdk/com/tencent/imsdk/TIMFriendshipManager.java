/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served 5.x artifact needs native code;
 * its 5.x API also lacks ModifyUserProfileParam and modifyProfile): changes the logged-in user's
 * profile kept by the in-process IM service.
 */
package com.tencent.imsdk;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /**
     * Changes the fields that were set in param, for the app's own client's user.
     */
    public void modifyProfile(ModifyUserProfileParam param, TIMCallBack cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            IMLocalService.answer(cb, IMLocalService.ERR_NOT_LOGGED_IN);
            return;
        }
        if (param.faceUrl != null) IMLocalService.profile(user).faceUrl = param.faceUrl;
        IMLocalService.answer(cb, 0);
    }

    public static class ModifyUserProfileParam {

        private String faceUrl;

        public ModifyUserProfileParam() {
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }
    }
}
