/*
 * Fixed application settings: base and redirect addresses, a platform identifier, a channel
 * identifier and the display name shared across the app.
 */
package org.selrivo;

public final class ConfigInfo {
    public final static String   redirect_url = "https://www.shop.example/weixinpl/common_shop/jiushop/forward.php?redirect_url=";
    public final static String  link_url = "https://www.shop.example/weixinpl/mshop/";
    public final static String SERVER_ADDR = "http://app.shop.example:80/";
    public static final String YYB_CHANNELID="";
    public final static  String platformId = "41";
    public final static String APP_NAME="示例商城";
}
