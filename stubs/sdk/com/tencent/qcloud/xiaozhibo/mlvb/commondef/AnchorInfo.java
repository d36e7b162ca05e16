/*
 * Stand-in for the live-room (co-host) service client's AnchorInfo (its room service cannot be
 * had): one pusher of a room as the room service lists it.
 */
package com.tencent.qcloud.xiaozhibo.mlvb.commondef;

public class AnchorInfo {

    public String userID;
    public String userName;
    public String accelerateURL;
}
