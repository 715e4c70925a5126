/*
 * Holds app-wide constants: the server base and the endpoint strings built on it, JSON field names
 * and result codes, intent-extra keys, broadcast action names, storage paths and small integer
 * codes. Each endpoint is SERVER_API plus an endpoint name, and SERVER_API is itself SERVER_ADDR
 * plus YACHATMANAGE_VERSION plus "clientAPI/", so editing either base moves every endpoint
 * together. Every String constant here except the storage paths is a compile-time constant, which
 * Java copies into each class that uses it, so changing one means rebuilding those classes too.
 */
package com.elvorio.wsy;

import android.os.Environment;

/**
 * 全域常量定义类
 */
public class GlobalConst {
    /**
     * Plain name string; anything saved under it is found only by code that reads the same name.
     */
    public static final String PREFERENCE_NAME = "preference_wsy"; // Preference Name

    /**
     * Both this segment and SERVER_ADDR end with a slash, so SERVER_API comes out as SERVER_ADDR
     * followed by YAChatManage/clientAPI/ with single slashes between parts.
     */
    public static final String YACHATMANAGE_VERSION = "YAChatManage/";

    // 常量
    public static final String SERVER_ADDR = "http://app.example:80/";

    /**
     * Ends with a slash so endpoint names are appended bare; API_USER_INFO, for instance, is
     * SERVER_API followed by setUserInfo.
     */
    public static final String SERVER_API = SERVER_ADDR + YACHATMANAGE_VERSION + "clientAPI/"; // 后台API访问

    /**
     * Shares the SERVER_ADDR and YACHATMANAGE_VERSION prefix with SERVER_API but ends in
     * resources/ instead of clientAPI/.
     */
    public static final String SERVER_RESOURCE = SERVER_ADDR + YACHATMANAGE_VERSION + "resources/"; // 资源文件访问

    public static final String platformId = "206";

    public static final String link_url = "http://mall.example/weixinpl/mshop/";

    /**
     * Ends with the redirect_url= query key, so a target is appended as its value; an & or #
     * inside that target would split off from it unless percent-encoded.
     */
    public static final String redirect_url = "http://mall.example/weixinpl/common_shop/jiushop/forward.php?redirect_url=";


    // API - LOGIN
    public final static String API_USER_INFO = SERVER_API + "setUserInfo"; // 第一次登陆修改头像和昵称

    // API - USER
    public final static String API_USER_PORTRAIT = SERVER_API + "uploadUserPortrait"; // 修改签名头像背景
    public final static String API_USER_TOUXIANG = SERVER_API + "uploadUserImage"; // 修改用户头像

    // API - TAB
    public final static String API_TAB_INFO = SERVER_API + "getTabMenuInfo"; // 获取TAB信息（两个）
    public final static String API_TAB_LIST_INFO = SERVER_API + "getTabMenuList"; // 获取EXT TAB信息列表

    // API - MINE
    public final static String API_UPDATE_USERINFO_ONE = SERVER_API + "updateUserInfo"; // 修改用户一项信息
    /**
     * Despite the constant's name, this resolves to the saveFeedBack endpoint.
     */
    public final static String API_PICTURE_UPLOAD = SERVER_API + "saveFeedBack"; // 通用图片上传请求

    // API - 图片上传裁剪部分
    public final static String API_IMG_CROP = SERVER_API + "getCropImage"; // 图片上传裁剪部分

    // API - 朋友圈
    public final static String API_PENGYOUQUN_FABU = SERVER_API + "createAction"; // 朋友圈发布
    public final static String API_PENGYOUQUN_SHANCHU = SERVER_API + "removeAction"; // 朋友圈删除
    public final static String API_PENGYOUQUN_LIEBIAO = SERVER_API + "getActionList"; // 朋友圈公共列表
    public final static String API_PENGYOUQUN_PINGLUN = SERVER_API + "setActionComment"; // 朋友圈评论
    public final static String API_PENGYOUQUN_ZAN = SERVER_API + "setActionLike"; // 朋友圈赞
    public final static String API_PENGYOUQUN_GEREN = SERVER_API + "getMyActionList"; // 朋友圈个人列表
    public final static String API_PENGYOUQUN_XINGQING = SERVER_API + "getActionInfo"; // 朋友圈详情
    public final static String API_PENGYOUQUN_ACTION = SERVER_API + "getCommentList"; // 朋友圈评论列表
    public final static String API_PENGYOUQUN_TUPIAN_MULTI = SERVER_API + "uploadMultiImage"; // 多张图片上传（朋友圈专用）
    public final static String API_PENGYOUQUN_TUPIAN_SINGLE = SERVER_API + "uploadSingleImage"; // 单张图片上传（朋友圈专用）
    public final static String API_PENGYOUQUN_ACTION_DELETE = SERVER_API + "deleteActionTemp"; // 朋友圈暂存（发布草稿箱）删除接口
    public final static String API_PENGYOUQUN_ACTION_COUNT = SERVER_API + "getCommentCount"; // 朋友圈评论数广播接收接口

    //API -三个点
    public final static String API_BEIZHU_SHEZHI = SERVER_API + "setMsgFriendComment"; // 给好友设置备注名

    //API - 群组
    public final static String API_QUN_LIEBIAO = SERVER_API + "getGroupList"; // 获取群组/发起群聊列表
    public final static String API_QUN_ZILIAO = SERVER_API + "getGroupInfo"; // 获取群组资料
    public final static String API_QUN_MINGCHENG = SERVER_API + "setGroupName"; // 修改群名称
    public final static String API_QUN_GONGGAO = SERVER_API + "setGroupNews"; // 修改群公告
    public final static String API_QUN_TOUXIANG = SERVER_API + "uploadGroupIcon"; // 修改群头像
    public final static String API_QUN_CHENGYUAN_LIEBIAO = SERVER_API + "getGroupMember"; // 获取群成员
    public final static String API_QUN_TUICHU = SERVER_API + "outGroup"; // 退群
    public final static String API_QUN_HAOYOU_CHENGYUAN_TIANJIA = SERVER_API + "addDelMsgGroupUser"; // 邀请添加群成员（好友）
    public final static String API_QUN_TUANDUI_CHENGYUAN_TIANJIA = SERVER_API + "addDelGroupUser"; // 邀请添加群成员（团队）
    public final static String API_TOUSU_QUN = SERVER_API + "setGroupReport"; // 群投诉
    public final static String API_QUN_JIESAN = SERVER_API + "dissolveGroup"; // 群解散

    //API - 通讯录
    public final static String API_TUANDUI_LIEBIAO = SERVER_API + "getFriendList"; // 获取团队列表（通讯录，邀请好友，邀请朋友圈，加入团队，发起群聊）
    public final static String API_TUANDUI_CHUANGJIAN = SERVER_API + "makeGroup"; // 群多选确认创建（通讯录）
    public final static String API_TUANDUI_QUN_LIEBIAO = SERVER_API + "getGroupContactList"; // 获取群联系人列表
    public final static String API_TUANDUI_QUN_SHANCHU = SERVER_API + "deleteGroupContact"; // 删除群联系人
    public final static String API_HAOYOU_LIEBIAO = SERVER_API + "getMsgFriendList"; // 获取好友列表（通讯录，邀请朋友圈，邀请加群）
    public final static String API_TONGXUNLU = SERVER_API + "getMemberFromPhoneNums"; // 获取通讯录的联系人列表
    public final static String API_GET_MEMBER_BY_PHONE = SERVER_API + "getMemberByPhone"; // 根据手机号获取用户
    public final static String API_HAOYOU_SHENQING_LIEBIAO = SERVER_API + "requestMsgFriendList"; // 新的朋友（通讯录）2张图片的请求接口
    public final static String API_HAOYOUQUN_CHUANGJIAN = SERVER_API + "makeMsgGroup"; // 群多选确认创建（通讯录）
    public final static String API_YINCANG_SHOUJIHAO_4 = SERVER_API + "setPhoneHidden"; // 隐藏手机号码后4位

    //API - 添加好友
    public final static String API_JIA_HAOYOU = SERVER_API + "requestAddMsgFriend"; // 加好友（二维码确认加好友）

    //API - 好友详情
    public final static String API_YONGHU_PINGBI = SERVER_API + "setMsgFriendBlack"; // 加入好友黑名单
    public final static String API_SHANCHU_PENGYOU = SERVER_API + "removeMyMsgFriend"; // 删除

    //API - 团队
    public final static String API_TUANDUI_YONGHU_PINGBI = SERVER_API + "setBlockFriend"; // 屏蔽好友
    public final static String API_TUANDUI_YONGHU_ZILIAO = SERVER_API + "getFriendInfo"; // 获取好友资料（团队）

    //API - 我
    public final static String API_YIPINGBI_HAOYOU = SERVER_API + "getMsgFriendBlackList"; // 我的屏蔽好友列表（邀请加群）
    public final static String API_YIPINGBI_TUANDAI_HAOYOU = SERVER_API + "getFriendBlockList"; // 我的屏蔽好友列表（邀请加群）
    public final static String API_BUKAN_PENGYOUQUAN = SERVER_API + "getMyActionBlackList"; // 获取我屏蔽朋友圈列表
    public final static String API_BURANGKAN_PENGYOUQUAN = SERVER_API + "setShowMeAction"; // 朋友圈不让他看、允许他看
    public final static String API_PINGTAI_PINGJIA = SERVER_API + "setPlatformZan"; // 平台评价
    public final static String API_APPDATA_INFO = SERVER_API + "getAppDataInfo"; // APP数据详情
    public final static String API_SPLASH_GONGGAO = SERVER_API + "getSplashInfo"; // 启动页信息
    public final static String API_LIAOTIAN_QINGKONG_FRIEND = SERVER_API + "setFriendChatNoAll"; // 清空好友聊天记录
    public final static String API_LIAOTIAN_QINGKONG_GROUP = SERVER_API + "setGroupChatNoAll"; // 清空群聊天记录
    public final static String API_TOUSU_YONGHU = SERVER_API + "setUserReport"; // 投诉用户
    public final static String API_PINGTAI_ZAIXIAN_STATE = SERVER_API + "checkAdminKehuTime"; // 平台在线状态接口

    //API - 自定义
    public final static String API_YONGHU_ZILIAO = SERVER_API + "getUserInfo"; // 获取用户资料

    /**
     * Built from SERVER_ADDR and YACHATMANAGE_VERSION rather than SERVER_API, so the download path
     * sits beside clientAPI/ instead of under it.
     */
    public final static String URL_APP_DOWNLOAD = SERVER_ADDR + YACHATMANAGE_VERSION + "App/download"; // APP下载地址

    // STATUS
    public final static String _STATUS = "result";
    public final static String _MSG = "msg";

    // RESULT CODE
    public final static String RESULT_OK = "1";
    /**
     * The error codes are negative and distinct from RESULT_OK; AboutUsActivity treats every value
     * other than RESULT_OK alike by showing the msg text.
     */
    public final static String RESULT_ERROR_PARAM = "-1";
    public final static String RESULT_ERROR_DONGJIE = "-102";
    public final static String RESULT_ERROR_BUCUNZAI = "-103";
    public final static String RESULT_ERROR_OTHER = "-104";

    // IMG CUT TYPE
    public final static int IMG_RAW = 0;
    public final static int IMG_50 = 50;
    public final static int IMG_80 = 80;
    public final static int IMG_100 = 100;
    public final static int IMG_150 = 150;
    public final static int IMG_200 = 200;
    public final static int IMG_USER_BANNER = 10;

    // GROUP TYPE
    public final static int GROUP_TUANDUI = 0;
    public final static int GROUP_HAOYOU = 1;

    // Intent Key
    public final static String IT_KEY_SEARCH_TYPE = "IT_KEY_SEARCH_TYPE";
    public final static String IT_KEY_TYPE = "IT_KEY_TYPE";
    public final static String IT_KEY_NAME = "IT_KEY_NAME";
    public final static String IT_KEY_ITEM = "IT_KEY_ITEM";
    public final static String IT_KEY_PAGE_TYPE = "IT_KEY_PAGE_TYPE";
    public final static String IT_KEY_FROME_TYPE = "IT_KEY_FROME_TYPE";
    public final static String IT_KEY_RETURN_RESULT_TYPE = "IT_KEY_RETURN_RESULT_TYPE";
    public final static String IT_KEY_ARRAY = "IT_KEY_ARRAY";
    public final static String IT_KEY_IDX = "IT_KEY_IDX";
    public final static String IT_KEY_SUCAIKU_NOTIFY = "IT_KEY_SUCAIKU_NOTIFY";
    public final static String IT_KEY_1 = "IT_KEY_1";
    public final static String IT_KEY_2 = "IT_KEY_2";
    public final static String IT_KEY_3 = "IT_KEY_3";
    public final static String IT_KEY_4 = "IT_KEY_4";
    public final static String IT_KEY_5 = "IT_KEY_5";

    // FILE DIR
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * No trailing slash here, unlike DIR_TEMP, so a file name needs a / before it; the leading dot
     * marks the folder hidden by Unix naming convention.
     */
    public static final String CACHE_DIR = ROOT_DIR + "/.wsy"; // 缓存文件目录
    /**
     * Ends with a slash, so file names append directly: DIR_TEMP plus a.jpg gives
     * ROOT_DIR/.wsy/temp/a.jpg.
     */
    public static final String DIR_TEMP = CACHE_DIR + "/temp/"; // 缓存文件目录

    // FILE TYPE
    public static final int MEDIA_TYPE_IMAGE = 0; // 拍照 Image
    public static final int MEDIA_TYPE_VIDEO = 1; // 拍摄Video

    // BROADCAST - 搜索页面时跳转好友列表刷新
    public final static String BROADCAST_HAOYOU_LIEBIAO_REFRESH = "com.elvorio.wsy.broadcast.haoyou_liebiao_refresh";

    // BROADCAST - 朋友圈发布成功 刷新好友列表
    public final static String BROADCAST_PENGYOUQUAN_LIEBIAO_REFRESH = "com.elvorio.wsy.broadcast.pengyouquan_liebiao_refresh";

    // BROADCAST - 朋友圈发布成功  刷新个人好友列表
    public final static String BROADCAST_PENGYOUQUAN_GEREN_LIEBIAO_REFRESH = "com.elvorio.wsy.broadcast.pengyouquan_geren_liebiao_refresh";

    // BROADCAST - web通知APP, 更新用户信息
    public final static String BROADCAST_WEB_CHANGEUSER = "com.elvorio.wsy.broadcast.web_changeuser";

    // BROADCAST -  接收好友添加请求
    public final static String BROADCAST_XINPENGYOU_SHENQING = "com.elvorio.wsy.broadcast.xinpengyou_shenqing";

    // BROADCAST -  接收好友添加请求确认
    public final static String BROADCAST_YONGHU_TUANDUI_PAGE_CLOSE = "com.elvorio.wsy.broadcast.yonghu_tuandui_page_close";
    /**
     * A second close action beside the one above, differing only in the word haoyou, so a receiver
     * for one does not get the other.
     */
    public final static String BROADCAST_YONGHU_HAOYOU_PAGE_CLOSE = "com.elvorio.wsy.broadcast.yonghu_haoyou_page_close";

    // BROADCAST -  接收点赞数
    public final static String BROADCAST_MSG_RECEIVE_ZAN = "com.elvorio.wsy.broadcast.receive_zan";

    // BROADCAST -  接收点评
    public final static String BROADCAST_MSG_RECEIVE_PINGLUN = "com.elvorio.wsy.broadcast.receive_pinglun";

    // BROADCAST -  素材侃界面FRAGMENT更新广播
    public final static String BROADCAST_SUCAI_REFRESH = "com.elvorio.wsy.broadcast.sucai_refresh";

    // 生成二维码
    public final static int QRCORD_ANZHUO = 0; // 安卓APP二维码
    public final static int QRCORD_PINGGUO = 1; // 苹果APP二维码
    public final static int QRCORD_WODE = 2; // 个人推广二维码
    public final static int QRCORD_TUANDAI = 3; // 团队推广二维码
    public final static int QRCORD_LIAOTIANSHI = 4; // 聊天室推广二维码

    /**
     * Declared apart from the other endpoints but built the same way, as SERVER_API plus
     * permitAddMsgFriend.
     */
    public final static String API_HAOYOU_SHENQING_TONGYI = SERVER_API + "permitAddMsgFriend"; // 新的朋友（好友申请）-同意接口

    // Intent Key - Webview
    public final static String WEB_TITLE = "web_title";
    public final static String WEB_LOAD_URL = "web_load_url";
    public final static String WEB_IF_HIDE_TOPRIGHT_PICTURE = "web_if_hide_topright_picture";
    public final static String WEB_IF_HIDE_TOPRIGHT_TEXT = "web_if_hide_topright_text";
    public final static String WEB_IF_HIDE_TOPRIGHT_ALL = "web_if_hide_topright_all";
    public final static String WEB_IF_SHOW_BUTTOM_ALL = "web_if_show_buttom_all";
    public static final int SLIDE_CYCLE_S = 5000; // 轮播时间
    public final static String WEB_SHARE_PT_PICTURE = "web_share_pt_picture";
    public final static String WEB_SHARE_PT_CONTENT = "web_share_pt_content";

    public final static String WEB_IF_NOHOME = "web_if_nohome";
    public static final String WEB_FROM_PT = "web_from_pt";

    /**
     * Unlike the other web keys, these values drop the web_ prefix.
     */
    public static final String WEB_LOGINRETURN_DATA = "login_return_data";
    public static final String WEB_LOGINRETURN_URL = "login_return_url";
}
