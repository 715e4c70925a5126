/*
 * Builds server URLs for user and group portraits, images, media and video thumbnails by appending
 * paths to fixed base addresses. It also holds shared network constants: result codes, a timeout,
 * debug and version flags, and UI message codes. The path helpers share one rule: a null, blank or
 * extensionless path yields an empty string rather than a URL. The extension-rewriting helpers use
 * the last dot in the whole path.
 */
package org.selrivo.net;

import org.selrivo.MyUtil;

public class NetConfiguration {
    /**
     * Not final and never assigned here, so it stays 0 until other code sets it.
     */
    public static int VERSION_VALUE;
    public static final String VERSION_NAME = "version";
    public static final String EMOJI_PATH = "images/large/";

    public final static int NET_RESULT_OK = 0;
    public final static int NET_RESULT_ERROR_SERVER = 1;
    public final static int NET_RESULT_ERROR_CONTENT = 2;

    /**
     * 10 * 1000 evaluates to 10000.
     */
    public static final long TIMEOUT = 10 * 1000;
    public static final String redirect_url = "https://www.shop.example/weixinpl/common_shop/jiushop/forward.php?redirect_url=";
    public static final String link_url = "https://www.shop.example/weixinpl/mshop/";
    public static final String YA_SIGN = "ya_sign";
    public static final String YA_LOCK_KEY = "ya_lock_key";

    public static boolean DEBUGLOG =true;


    public static final String server_base_url ="http://app.shop.example:80/YAChatManage/";
    public static final String server_api_baseurl ="http://app.shop.example:80/YAChatManage/clientAPI/";
    public static final String server_api_url ="http://app.shop.example:80/YAChatManage/clientAPI/";
    public static final String server_resource_url="http://app.shop.example:80/YAChatManage/resources/";
    public final static String server_resource="http://app.shop.example:80/YAChatManage/resources/";
    public final static String server_url="http://app.shop.example:80/";

    public static String getPortraitURL(long target_idx, int is_group, boolean isRefresh, int width, int height) {
        // The timestamp goes into the ts query value only when isRefresh is true; otherwise the
        // URL ends with an empty ts=.
        long timestamp = MyUtil.getTodayTimestamp();
        String result;
        if (is_group == 0) {//账号头像

            //设置的图片
            result = server_resource_url + "uploads/user/" + target_idx + "/photo.png?ts=" + (isRefresh ? timestamp : "");

        }else {//群组头像
            // Group images are bucketed by the last three digits of the id, e.g. 12345 gives
            // uploads/group345/group12345.png.
            result = server_resource_url + "uploads/group" + target_idx % 1000 + "/group" + target_idx + ".png?ts=" + (isRefresh ? timestamp : "");
        }
        return result;
    }
    public static String getLargePortraitURL(long target_idx, int is_group, boolean isRefresh, int width, int height) {
        long timestamp = MyUtil.getTodayTimestamp();
        String result;
        if (is_group == 0) {//账号头像
            result = server_resource_url + "uploads/user/" + target_idx + "/photo_raw.png?ts=" + (isRefresh ? timestamp : "");

        }else {//群组头像
            result = server_resource_url + "uploads/group" + target_idx % 1000 + "/group" + target_idx + ".png?ts=" + (isRefresh ? timestamp : "");
        }
        return result;
    }


    public static String getImageURL(String filePath) {
        return new StringBuffer().append(server_resource_url).append(filePath).toString();
    }

    public static String getPhotoURL(String filePath, int width, int height) {
        // Without a requested size the raw image is used
        return new StringBuffer().append(server_resource_url).append((width == 0 && height == 0) ?  getRawImagePath(filePath) : filePath).toString();
    }

    public static String getRawImagePath(String filePath) {
        if ((filePath == null) || (filePath.trim().length() == 0)) {
            return "";
        }

        int extIdx = filePath.lastIndexOf(".");

        // Values below 1 mean there is no dot, or the only dot is the first character (as in
        // .png); both cases return an empty string.
        if (extIdx < 1) {
            return "";
        }



        // Inserts _raw before the extension, e.g. a/b.png becomes a/b_raw.png.
        return new StringBuffer().append(filePath.substring(0, extIdx)).append("_raw").append(filePath.substring(extIdx)).toString();
    }


    public static String getMediaURL(String filePath) {
        return new StringBuffer().append(server_resource_url).append(filePath).toString();
    }

    public static String getVideoThumbnailURL(String filePath, int width, int height) {
        if ((filePath == null) || (filePath.trim().length() == 0)) {
            return "";
        }

        int extIdx = filePath.lastIndexOf(".");

        if (extIdx < 1) {
            return "";
        }

        // Swaps the extension for .jpg, e.g. v/clip.mp4 becomes v/clip.jpg, which is then prefixed
        // with the resource base.
        filePath = new StringBuffer().append(filePath.substring(0, extIdx)).append(".jpg").toString();


        return new StringBuffer().append(server_resource_url).append(filePath).toString();
    }


    public static String getLocalVideoThumbnail(String filePath) {
        if ((filePath == null) || (filePath.trim().length() == 0)) {
            return "";
        }

        int extIdx = filePath.lastIndexOf(".");

        if (extIdx < 1) {
            return "";
        }

        // Same rewrite as getVideoThumbnailURL but without the server prefix, so the result stays
        // a local path.
        return new StringBuffer().append(filePath.substring(0, extIdx)).append(".jpg").toString();
    }



    public static String getAbsoluteUrl(int type, String relativeUrl) {
        String full_url="";
        // Only type 1 is mapped to the client API base; every other type returns an empty string.
        if (type == 1) {
            full_url= server_api_url + relativeUrl;

        }
        return full_url;
    }

    public static final int PasteRefresh = 500;//粘贴广播
    public static final int ShowActionMenu = 501;//上滑显示菜单
    public static final int CloseChatWindow = 502;//关闭弹出的聊天窗口
    /**
     * Unlike its neighbours in the 500 and 600 ranges, this code is 14; all codes here must stay
     * distinct from one another.
     */
    public static final int UploadChatVideo = 14;//发送小视频
    public static final int UploadChatVideoStart = 600;//录制小视频
    public static final int UploadChatVideoProgress=601;//小视频录制进度
    public static final int UploadChatVideoCancel = 602;//取消录制小视频
}
