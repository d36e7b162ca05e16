/*
 * Stand-in for the live-room (co-host) service client's HttpResponse (its room service cannot be
 * had): the answers of the room service.
 */
package com.tencent.qcloud.xiaozhibo.mlvb.http;

import com.tencent.qcloud.xiaozhibo.mlvb.commondef.AnchorInfo;

import java.util.List;

public class HttpResponse {

    public static final int CODE_OK = 0;

    public static class LoginResponse extends HttpResponse {
    }

    public static class PushUrl extends HttpResponse {
        public String pushURL;
        public String accelerateURL;
    }

    public static class PusherList extends HttpResponse {
        public int roomStatusCode;
        public List<AnchorInfo> pushers;
    }
}
