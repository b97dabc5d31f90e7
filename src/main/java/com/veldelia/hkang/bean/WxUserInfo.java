/*
 * User info reply mapping only nickname, headimgurl and unionid; any other keys in the reply are
 * ignored.
 */
package com.veldelia.hkang.bean;

/**
 * WeChat user info reply.
 */
public class WxUserInfo {

    private String nickname;
    private String headimgurl;
    private String unionid;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
