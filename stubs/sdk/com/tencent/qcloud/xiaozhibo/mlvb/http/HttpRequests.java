/*
 * Stand-in for the live-room (co-host) service client's HttpRequests. Its room service (at the
 * address MLVBManager names) cannot be had, so this client keeps the rooms in this process: any
 * login is accepted, a push address is handed out for the room and user (the push itself is then
 * refused by the pusher's licence check), and each room keeps the pushers added to it (e.g. the
 * teacher's client, or a test acting as it). Answers come at once on the caller's thread. The
 * heartbeat, which has no answer callback, does nothing.
 */
package com.tencent.qcloud.xiaozhibo.mlvb.http;

import com.tencent.qcloud.xiaozhibo.mlvb.commondef.AnchorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpRequests {

    // room id -> pushers
    private static final Map<String, List<AnchorInfo>> rooms = new HashMap<>();

    private HeartBeatCallback heartBeatCallback;

    public HttpRequests(String serverDomain) {
    }

    public void setHeartBeatCallback(HeartBeatCallback callback) {
        this.heartBeatCallback = callback;
    }

    public void login(long sdkAppID, String userID, String userSig, String platform, OnResponseCallback<HttpResponse.LoginResponse> callback) {
        callback.onResponse(HttpResponse.CODE_OK, "ok", new HttpResponse.LoginResponse());
    }

    public void getPushUrl(String userID, String roomID, OnResponseCallback<HttpResponse.PushUrl> callback) {
        HttpResponse.PushUrl url = new HttpResponse.PushUrl();
        url.pushURL = "rtmp://push.school.example/live/" + roomID + "_" + userID;
        url.accelerateURL = "rtmp://liveplay.school.example/live/" + roomID + "_" + userID;
        callback.onResponse(HttpResponse.CODE_OK, "ok", url);
    }

    public void addPusher(String roomID, String userID, String userName, String userAvatar, String pushURL, OnResponseCallback<HttpResponse> callback) {
        AnchorInfo anchor = new AnchorInfo();
        anchor.userID = userID;
        anchor.userName = userName;
        anchor.accelerateURL = pushURL.replace("://push.", "://liveplay.");
        synchronized (rooms) {
            delPusher(roomID, userID, null);
            if (!rooms.containsKey(roomID)) rooms.put(roomID, new ArrayList<AnchorInfo>());
            rooms.get(roomID).add(anchor);
        }
        if (callback != null) callback.onResponse(HttpResponse.CODE_OK, "ok", new HttpResponse());
    }

    public void getPushers(String roomID, OnResponseCallback<HttpResponse.PusherList> callback) {
        HttpResponse.PusherList list = new HttpResponse.PusherList();
        synchronized (rooms) {
            list.pushers = rooms.containsKey(roomID) ? new ArrayList<>(rooms.get(roomID)) : new ArrayList<AnchorInfo>();
        }
        callback.onResponse(HttpResponse.CODE_OK, "ok", list);
    }

    public void delPusher(String roomID, String userID, OnResponseCallback<HttpResponse> callback) {
        synchronized (rooms) {
            if (rooms.containsKey(roomID)) {
                for (Iterator<AnchorInfo> it = rooms.get(roomID).iterator(); it.hasNext(); ) {
                    if (it.next().userID.equals(userID)) it.remove();
                }
            }
        }
        if (callback != null) callback.onResponse(HttpResponse.CODE_OK, "ok", new HttpResponse());
    }

    public void logout(OnResponseCallback<HttpResponse> callback) {
        callback.onResponse(HttpResponse.CODE_OK, "ok", new HttpResponse());
    }

    public void heartBeat(String userID, String roomID, int roomStatusCode) {
    }

    public interface HeartBeatCallback {
        void onHeartBeatResponse(String data);
    }

    public interface OnResponseCallback<T> {
        void onResponse(int retcode, String retmsg, T data);
    }
}
