/*
 * Parses one about-us entry from JSON. Missing keys become null, while a key that is present with
 * an empty string, such as an empty imageUrl, stays the empty string.
 */
package com.elvorio.wsy.items;

import org.json.JSONObject;

/**
 * One entry of the server's "aboutUsList"; a key it lacks leaves its field null.
 */
public class UsDetailItem {
    public String title;
    public String toUrl;
    public String imageUrl;
    public String introduce;

    public void setPropertys(JSONObject po) {
        title = po.optString("title", null);
        toUrl = po.optString("toUrl", null);
        imageUrl = po.optString("imageUrl", null);
        introduce = po.optString("introduce", null);
    }
}
