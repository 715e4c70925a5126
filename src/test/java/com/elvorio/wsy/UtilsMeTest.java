/*
 * Tests UtilsMe and NetConfiguration against a Robolectric application. It covers stored settings
 * and their defaults, the do-not-disturb user list kept as JSON text, home page blocking, label
 * lookups, and the URL and path builders. Each test gets a fresh application, so preferences start
 * empty. stored and store read and write the raw list text to check its exact stored form.
 */
package com.elvorio.wsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selrivo.MyUtil;
import org.selrivo.net.NetConfiguration;

@RunWith(RobolectricTestRunner.class)
public class UtilsMeTest {
    /**
     * RESOURCES and CROP are the expected prefixes for resource URLs and crop requests.
     */
    private static final String RESOURCES = "http://app.example:80/YAChatManage/resources/";
    private static final String CROP = "http://app.example:80/YAChatManage/clientAPI/getCropImage";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsAreStoredPerKeyAndUser() {
        // The expected default before any language is stored.
        assertEquals("zh", UtilsMe.getLanguage(context));
        UtilsMe.setLanguage(context, "en");
        UtilsMe.setScreenW(context, 1080);
        UtilsMe.setIsLogin(context, true);
        // Message counts are stored per user: user 12 gets 5, and an unset user reads 0.
        UtilsMe.setPinTaiMsgCount(context, 12, 5);
        UtilsMe.setPingtaiAdminIdx(context, 7);
        UtilsMe.setPingtaiOldAdminIdx(context, 3);

        assertEquals("en", UtilsMe.getLanguage(context));
        assertEquals(1080, UtilsMe.getScreenW(context));
        assertTrue(UtilsMe.isLogin(context));
        assertEquals(5, UtilsMe.getPinTaiMsgCount(context, 12));
        assertEquals(0, UtilsMe.getPinTaiMsgCount(context, 13));
        assertEquals(7, UtilsMe.getPingtaiAdminIdx(context));
        assertEquals(3, UtilsMe.getPingtaiOldAdminIdx(context));
        // The raw key is pingtai_msg_count followed by the user id.
        assertEquals(5, context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, 0).getInt("pingtai_msg_count12", 0));
    }

    @Test
    public void nullTabInfoKeepsTheOldValueWhileNullNoticeInfoRemovesIt() {
        UtilsMe.setTabInfoJObj(context, "{\"a\":1}");
        // A null tab info does not overwrite the stored value.
        UtilsMe.setTabInfoJObj(context, null);
        assertEquals("{\"a\":1}", UtilsMe.getTabInfoJObj(context));

        UtilsMe.setGonggaoInfoJArr(context, "{\"filePath\":\"x.png\"}");
        // A null notice info removes the stored value, and the getter then gives {}.
        UtilsMe.setGonggaoInfoJArr(context, null);
        assertEquals("{}", UtilsMe.getGonggaoInfoJArr(context));
    }

    @Test
    public void doNotDisturbListAddsOnceAndRemovesTheFirstMatch() {
        UtilsMe.setMiantimoshiYonghu(context, 3, true);
        UtilsMe.setMiantimoshiYonghu(context, 7, true);
        // Adding 7 twice stores it only once.
        UtilsMe.setMiantimoshiYonghu(context, 7, true);
        assertEquals("[3,7]", stored());
        assertTrue(UtilsMe.isSetMiantiFalseByUserIdx(context, 7));
        assertFalse(UtilsMe.isSetMiantiFalseByUserIdx(context, 4));

        // With 3 stored twice, removing 3 drops only the first one.
        store("[3,7,3]");
        UtilsMe.setMiantimoshiYonghu(context, 3, false);
        assertEquals("[7,3]", stored());
    }

    @Test
    public void unparsableDoNotDisturbListIsLeftAsItIs() {
        store("not json");
        // Text that isn't a JSON array is neither rewritten nor matched.
        UtilsMe.setMiantimoshiYonghu(context, 3, true);
        assertEquals("not json", stored());
        assertFalse(UtilsMe.isSetMiantiFalseByUserIdx(context, 3));
    }

    @Test
    public void homePageUrlIsBlockedOnlyWhenABlockedMenuIsInIt() {
        // With no home page URL, nothing is blocked.
        assertFalse(UtilsMe.isBlockUrl(context));
        UtilsMe.setSouyePageUrl(context, "https://store.example/shop/index.html");
        UtilsMe.setBlockMenu(context, "");
        assertFalse(UtilsMe.isBlockUrl(context));
        // Neither news nor video appears in the home page URL, so it is not blocked; shop does
        // appear, so it is.
        UtilsMe.setBlockMenu(context, "news; video");
        assertFalse(UtilsMe.isBlockUrl(context));
        UtilsMe.setBlockMenu(context, "news; shop");
        assertTrue(UtilsMe.isBlockUrl(context));
    }

    @Test
    public void sexAndMarriageLabels() {
        assertEquals("女", UtilsMe.getSex(context, 0));
        assertEquals("男", UtilsMe.getSex(context, 1));
        // A sex value other than 0 or 1 gives an empty label, while an unknown marriage state
        // gives the same label as 0.
        assertEquals("", UtilsMe.getSex(context, 2));
        assertEquals("保密", UtilsMe.getMarryState(context, 0));
        assertEquals("单身", UtilsMe.getMarryState(context, 1));
        assertEquals("已婚", UtilsMe.getMarryState(context, 2));
        assertEquals("保密", UtilsMe.getMarryState(context, 9));
    }

    @Test
    public void urlBuilders() {
        long ts = MyUtil.getTodayTimestamp();
        // Relative paths get the RESOURCES prefix; full URLs pass through unchanged.
        assertEquals(RESOURCES + "a/b.png", UtilsMe.getImgUrl("a/b.png"));
        assertEquals("https://x.example/b.png", UtilsMe.getImgUrl("https://x.example/b.png"));
        assertEquals(RESOURCES + "uploads/user/12/photo.png", UtilsMe.getUserImg(12, false));
        // true appends ?ts= with today's midnight timestamp.
        assertEquals(RESOURCES + "uploads/user/12/photo.png?ts=" + ts, UtilsMe.getUserImg(12, true));
        assertEquals(RESOURCES + "uploads/manager/5/portrait.jpg", UtilsMe.getAdminImg(5, false));
        assertEquals(RESOURCES + "uploads/user/12/photo_raw.png", UtilsMe.getUserImgRaw(12, false));
        assertEquals(RESOURCES + "uploads/user/12/photo_action.png", UtilsMe.getUserPengyouquanBannerUrl(12, false));
        // The second argument picks the group folder and the first the file number.
        assertEquals(RESOURCES + "uploads/group2/group15.png", UtilsMe.getGroupImg(15, 2, false));
        // A user banner is wrapped in a 750x410 crop request.
        assertEquals(CROP + "?url=" + RESOURCES + "uploads/user/12/portrait/b.jpg&w=750&h=410",
                UtilsMe.getUserBannerCrop(12, "b.jpg"));
        assertEquals("http://app.example:80/YAChatManage/clientAPI/checkQRCodeUrl?platformId=41&kind=2&idx=12",
                UtilsMe.getQrcodeUrl(2, 12));

        // NetConfiguration builds resource URLs on its own server host.
        String server = "http://app.shop.example:80/YAChatManage/resources/";
        assertEquals(server + "uploads/user/12/photo.png?ts=" + ts, NetConfiguration.getPortraitURL(12, 0, true, 1, 1));
        // With false, the ts parameter stays but its value is empty.
        assertEquals(server + "uploads/group15/group2015.png?ts=", NetConfiguration.getPortraitURL(2015, 1, false, 1, 1));
        assertEquals(server + "uploads/user/12/photo_raw.png?ts=", NetConfiguration.getLargePortraitURL(12, 0, false, 1, 1));
        // A size of 0x0 asks for the _raw variant; any other size gives the plain file.
        assertEquals(server + "a/b_raw.png", NetConfiguration.getPhotoURL("a/b.png", 0, 0));
        assertEquals(server + "a/b.png", NetConfiguration.getPhotoURL("a/b.png", 10, 10));
        // Video thumbnails swap .mp4 for .jpg, both on the server and for a local path.
        assertEquals(server + "v/c.jpg", NetConfiguration.getVideoThumbnailURL("v/c.mp4", 0, 0));
        assertEquals("/sd/c.jpg", NetConfiguration.getLocalVideoThumbnail("/sd/c.mp4"));
        assertEquals(NetConfiguration.server_api_url + "x", NetConfiguration.getAbsoluteUrl(1, "x"));
        // Kind 2 gives an empty string.
        assertEquals("", NetConfiguration.getAbsoluteUrl(2, "x"));
    }

    @Test
    public void cropWrapsOnlyKnownSizesAndNonZeroSizes() {
        assertEquals(CROP + "?url=u&w=100&h=100", UtilsMe.getImgCrop("u", GlobalConst.IMG_100));
        // A known size such as IMG_100 becomes a crop request. IMG_USER_BANNER, or a zero width or
        // height, leaves the URL unchanged.
        assertEquals("u", UtilsMe.getImgCrop("u", GlobalConst.IMG_USER_BANNER));
        assertEquals(CROP + "?url=u&w=30&h=40", UtilsMe.getImgCrop("u", 30, 40));
        assertEquals("u", UtilsMe.getImgCrop("u", 0, 40));
    }

    @Test
    public void pathsWithoutAnExtensionGiveNoDerivedPath() {
        // A path without an extension, a blank path, or one with nothing before the extension each
        // yield an empty string.
        assertEquals("", NetConfiguration.getRawImagePath("a/noext"));
        assertEquals("", NetConfiguration.getRawImagePath(" "));
        assertEquals("", NetConfiguration.getVideoThumbnailURL(".mp4", 0, 0));
    }

    @Test
    public void noticeImageAndStorage() {
        // No stored notice gives an empty image URL, and a notice without filePath does too.
        assertEquals("", UtilsMe.getGonggaoImgUrl(context));
        UtilsMe.setGonggaoInfoJArr(context, "{\"filePath\":\"n/1.jpg\"}");
        assertEquals(RESOURCES + "n/1.jpg", UtilsMe.getGonggaoImgUrl(context));
        UtilsMe.setGonggaoInfoJArr(context, "{\"other\":1}");
        assertEquals("", UtilsMe.getGonggaoImgUrl(context));

        // initStorage must create DIR_TEMP; the notice image has separate loading and final file
        // names there.
        UtilsMe.initStorage();
        assertTrue(new File(GlobalConst.DIR_TEMP).isDirectory());
        assertEquals(GlobalConst.DIR_TEMP + "gonggao_loading.jpg", UtilsMe.getGonggaoFilePath(true));
        assertEquals(GlobalConst.DIR_TEMP + "gonggao.jpg", UtilsMe.getGonggaoFilePath(false));
    }

    private String stored() {
        return context.getSharedPreferences("preference_wsy", 0).getString("_miantiimoshi_user_list", null);
    }

    private void store(String list) {
        context.getSharedPreferences("preference_wsy", 0).edit().putString("_miantiimoshi_user_list", list).commit();
    }
}
