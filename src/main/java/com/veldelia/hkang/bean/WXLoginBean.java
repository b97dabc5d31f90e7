/*
 * Token reply of which only access_token and openid are mapped; any other keys are ignored.
 */
package com.veldelia.hkang.bean;

/**
 * WeChat OAuth token reply.
 */
public class WXLoginBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
