/*
 * Holds the signed-in user's index, name, weixin and weixinQR. setPropertys overwrites every field
 * on each call, so a JSON without weixin resets it to null, and a missing or unparsable userIdx
 * becomes 0.
 */
package com.elvorio.wsy.items;

import org.json.JSONObject;

/**
 * The signed-in user, filled from the server's user JSON.
 */
public class UserItem {
    private long userIdx;
    private String userName;
    private String weixin;
    private String weixinQR;

    public void setPropertys(JSONObject po) {
        userIdx = po.optLong("userIdx");
        userName = po.optString("userName", null);
        weixin = po.optString("weixin", null);
        weixinQR = po.optString("weixinQR", null);
    }

    public long getUserIdx() {
        return userIdx;
    }

    public String getUserName() {
        return userName;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getWeixinQR() {
        return weixinQR;
    }
}
