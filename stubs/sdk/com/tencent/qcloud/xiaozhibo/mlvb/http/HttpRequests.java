/*
 * Stand-in for the live-room (co-host) service client's HttpRequests. Its room service (at the
 * address MLVBManager names) hands out the push and play addresses of the co-host streams and
 * cannot be had, so this client sends nothing: it answers every request at once with
 * CODE_ROOM_SERVICE_UNAVAILABLE and says so, without data. The heartbeat, which has no answer
 * callback, does nothing.
 */
package com.tencent.qcloud.xiaozhibo.mlvb.http;

public class HttpRequests {

    public static final int CODE_ROOM_SERVICE_UNAVAILABLE = -1;
    public static final String MSG_ROOM_SERVICE_UNAVAILABLE = "连麦服务不可用";

    private final String serverDomain;
    private HeartBeatCallback heartBeatCallback;

    public HttpRequests(String serverDomain) {
        this.serverDomain = serverDomain;
    }

    public void setHeartBeatCallback(HeartBeatCallback callback) {
        this.heartBeatCallback = callback;
    }

    public void login(long sdkAppID, String userID, String userSig, String platform, OnResponseCallback<HttpResponse.LoginResponse> callback) {
        unavailable(callback);
    }

    public void getPushUrl(String userID, String roomID, OnResponseCallback<HttpResponse.PushUrl> callback) {
        unavailable(callback);
    }

    public void addPusher(String roomID, String userID, String userName, String userAvatar, String pushURL, OnResponseCallback<HttpResponse> callback) {
        unavailable(callback);
    }

    public void getPushers(String roomID, OnResponseCallback<HttpResponse.PusherList> callback) {
        unavailable(callback);
    }

    public void delPusher(String roomID, String userID, OnResponseCallback<HttpResponse> callback) {
        unavailable(callback);
    }

    public void logout(OnResponseCallback<HttpResponse> callback) {
        unavailable(callback);
    }

    public void heartBeat(String userID, String roomID, int roomStatusCode) {
    }

    private <T> void unavailable(OnResponseCallback<T> callback) {
        if (callback != null)
            callback.onResponse(CODE_ROOM_SERVICE_UNAVAILABLE, MSG_ROOM_SERVICE_UNAVAILABLE + "(" + serverDomain + ")", null);
    }

    public interface HeartBeatCallback {
        void onHeartBeatResponse(String data);
    }

    public interface OnResponseCallback<T> {
        void onResponse(int retcode, String retmsg, T data);
    }
}
