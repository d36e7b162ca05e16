/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served 5.x artifact needs native code):
 * a user's IM profile as the in-process IM service keeps it. The nick name is the one the app's
 * server gave when it made the account (IMLocalService.importAccount), "" until then.
 */
package com.tencent.imsdk;

public class TIMUserProfile {

    private final String identifier;
    String nickName = "";
    String faceUrl = "";

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
