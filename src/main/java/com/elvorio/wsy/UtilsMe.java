/*
 * Static helpers that keep app state in one private SharedPreferences file named by
 * GlobalConst.PREFERENCE_NAME, and that build resource and API URLs from GlobalConst base strings.
 * Every setter opens that file, writes one key and saves it with a synchronous commit. Each getter
 * reads the same key with a fixed default, so a set and get pair must use matching key text. Some
 * stored values are JSON text: a set of user ids is kept as a JSON array, and info strings are
 * parsed when read. The URL helpers compose, for example getUserBannerCrop passes getUserBannerURL
 * into getImgCrop.
 */
package com.elvorio.wsy;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

import org.selrivo.ConfigInfo;
import org.selrivo.MyUtil;

public class UtilsMe {		
	/**
	 * Creates the cache directory and then the temp directory, each only if it does not exist yet.
	 * File.mkdir makes just the last path element, so each parent must already exist.
	 */
	public static void initStorage() {
		File file = new File(GlobalConst.CACHE_DIR);
		if (!file.exists()) {
			file.mkdir();
		}
		
		file = new File(GlobalConst.DIR_TEMP);
		if (!file.exists()) {
			file.mkdir();
		}
	}
	
	/**
	 * Stores the width under "my_screen_w_". getScreenW returns 0 until this has been called.
	 */
	public static void setScreenW(Context context,int nW){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putInt("my_screen_w_",nW);
		editor.commit();
	}
	public static int getScreenW(Context context){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return  _pref.getInt("my_screen_w_", 0);
	}
	/**
	 * Height counterpart of setScreenW, under key "my_screen_h_". getScreenH reads it back with
	 * default 0.
	 */
	public static void setScreenH(Context context,int nH){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putInt("my_screen_h_",nH);
		editor.commit();
	}
	public static int getScreenH(Context context){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return  _pref.getInt("my_screen_h_", 0);
	}
	/**
	 * Maps 0 to R.string.label_nv and 1 to R.string.label_nan. Any other value, such as -1 or 2,
	 * yields an empty string rather than a label.
	 */
	public static String getSex(Context context,int nType){
		if(nType==0){
			return context.getResources().getString(R.string.label_nv);
		}
		if(nType==1){
			return context.getResources().getString(R.string.label_nan);
		}
		return "";
	}
	/**
	 * Codes 1 and 2 map to label_danshen and label_yihun. Code 0 and every other code, such as 7,
	 * fall back to label_baomi, so the result is never empty.
	 */
	public static String getMarryState(Context context,int nType){
		if(nType==0){
			return context.getResources().getString(R.string.label_baomi);
		}
		if(nType==1){
			return context.getResources().getString(R.string.label_danshen);
		}
		if(nType==2){
			return context.getResources().getString(R.string.label_yihun);
		}
		return context.getResources().getString(R.string.label_baomi);
	}
	
	/**
	 * Adds or removes m_lIdx in a set of ids stored as JSON array text under
	 * "_miantiimoshi_user_list", with default "[]". Adding an id that is already present returns
	 * before any write, so no duplicates arise. Removing deletes only the first match and rewrites
	 * the list even when nothing matched. Example: with [5,9] stored, adding 9 leaves it as is,
	 * and removing 5 stores [9].
	 */
	public static void setMiantimoshiYonghu(Context context,long m_lIdx,boolean bAdd){
		try{
			SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
			String strJsonUserList = _pref.getString("_miantiimoshi_user_list","[]");
			// JSONArray.parse returns Object. If the stored text is not a JSON array, the parse or
			// the cast throws, the catch prints the error, and the stored list stays unchanged.
			JSONArray jArrUser = (JSONArray)JSONArray.parse(strJsonUserList);
			
			if(bAdd){
				for(int i=0;i<jArrUser.size();i++){
					if(m_lIdx==jArrUser.getLongValue(i)){
						return;
					}
				}
				jArrUser.add(m_lIdx);
			}
			else{
				for(int i=0;i<jArrUser.size();i++){
					if(m_lIdx==jArrUser.getLongValue(i)){
						jArrUser.remove(i);
						break;
					}
				}
			}
			SharedPreferences.Editor editor = _pref.edit();
			editor.putString("_miantiimoshi_user_list",jArrUser.toJSONString());
			editor.commit();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * True only if m_lIdx is in the list kept by setMiantimoshiYonghu. An absent key reads as "[]"
	 * and gives false, and any parse failure is printed and also gives false.
	 */
	public static boolean isSetMiantiFalseByUserIdx(Context context,long m_lIdx){
		try{
			SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
			String strJsonUserList = _pref.getString("_miantiimoshi_user_list","[]");
			JSONArray jArrUser = (JSONArray)JSONArray.parse(strJsonUserList);
			
			for(int i=0;i<jArrUser.size();i++){
				if(m_lIdx==jArrUser.getLongValue(i)){
					return true;
				}
			}
			return false;
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	public static String getImgUrl(String strFile){
		if(strFile.indexOf("http://") >= 0 || strFile.indexOf("https://") >= 0){
			return strFile;
		}
		return String.format("%s%s",GlobalConst.SERVER_RESOURCE,strFile);
	}
	/**
	 * A zero width or height means no cropping, so the URL is returned untouched. Otherwise it is
	 * wrapped in a GlobalConst.API_IMG_CROP query; for example, 750 and 410 give
	 * "?url=<url>&w=750&h=410".
	 */
	public static String getImgCrop(String strImgUrl,int nW,int nH){
		if(nW==0 || nH==0){
			return strImgUrl;
		}
		return String.format("%s?url=%s&w=%d&h=%d",GlobalConst.API_IMG_CROP,strImgUrl,nW,nH);
	}
	/**
	 * Maps a size constant to a square crop: IMG_50, IMG_80, IMG_100, IMG_150 and IMG_200 give
	 * sides of 50, 80, 100, 150 and 200. Any other nType returns strImgUrl unchanged. The checks
	 * run in the order written, so if two constants share a value the earlier branch wins.
	 */
	public static String getImgCrop(String strImgUrl,int nType){
		if(nType==GlobalConst.IMG_100){
			strImgUrl = String.format("%s?url=%s&w=%d&h=%d",GlobalConst.API_IMG_CROP,strImgUrl,100,100);
		}
		else if(nType==GlobalConst.IMG_150){
			strImgUrl = String.format("%s?url=%s&w=%d&h=%d",GlobalConst.API_IMG_CROP,strImgUrl,150,150);
		}
		else if(nType==GlobalConst.IMG_200){
			strImgUrl = String.format("%s?url=%s&w=%d&h=%d",GlobalConst.API_IMG_CROP,strImgUrl,200,200);
		}
		else if(nType==GlobalConst.IMG_50){
			strImgUrl = String.format("%s?url=%s&w=%d&h=%d",GlobalConst.API_IMG_CROP,strImgUrl,50,50);
		}
		else if(nType==GlobalConst.IMG_80){
			strImgUrl = String.format("%s?url=%s&w=%d&h=%d",GlobalConst.API_IMG_CROP,strImgUrl,80,80);
		}
		return strImgUrl;
	}
	
	/**
	 * Login flag stored under "user_is_login". It reads false until setIsLogin(true) has been
	 * committed.
	 */
	public static boolean isLogin(Context context){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return _pref.getBoolean("user_is_login", false);
	}
	public static void setIsLogin(Context context,boolean bFlag){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putBoolean("user_is_login", bFlag);
		editor.commit();
	}
	
	/**
	 * The key is "pingtai_msg_count" followed by the id digits, so each user has a separate
	 * counter; user 42 uses "pingtai_msg_count42". The default is 0.
	 */
	public static int getPinTaiMsgCount(Context context,long userId){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return  _pref.getInt("pingtai_msg_count" + userId, 0);
	}
	public static void setPinTaiMsgCount(Context context,long userId,int count){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putInt("pingtai_msg_count" + userId, count);
		editor.commit();
	}
	
	/**
	 * Per-user text stored under "pingtai_msg_content" plus the id, alongside the count from
	 * setPinTaiMsgCount. The default is an empty string.
	 */
	public static String getPinTaiMsgContent(Context context,long userId) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return  _pref.getString("pingtai_msg_content" + userId, "");
	}
	public static void setPinTaiMsgContent(Context context,long userId,String content) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putString("pingtai_msg_content" + userId,content);
		editor.commit();
	}
	
	/**
	 * Builds the photo.png path under uploads/user/<id>/. With bRefresh, a ts query parameter from
	 * MyUtil.getTodayTimestamp() is appended, so the URL differs from the plain one. The id
	 * becomes text through "" + so that %s can take it.
	 */
	public static String getUserImg(long lUserIdx,boolean bRefresh){
		String s;
		if(!bRefresh){
			s = String.format("%suploads/user/%s/photo.png",GlobalConst.SERVER_RESOURCE,"" + lUserIdx);
		}
		else{
			long ts = MyUtil.getTodayTimestamp();
			s = String.format("%suploads/user/%s/photo.png?ts=%s",GlobalConst.SERVER_RESOURCE,"" + lUserIdx,"" + ts);
		}
		return s;
	}
	/**
	 * Same scheme as getUserImg, but for uploads/manager/<id>/portrait.jpg.
	 */
	public static String getAdminImg(long lAdminIdx,boolean bRefresh){
		String s;
		if(!bRefresh){
			s = String.format("%suploads/manager/%s/portrait.jpg",GlobalConst.SERVER_RESOURCE,"" + lAdminIdx);
		}
		else{
			long ts = MyUtil.getTodayTimestamp();
			s = String.format("%suploads/manager/%s/portrait.jpg?ts=%s",GlobalConst.SERVER_RESOURCE,"" + lAdminIdx,"" + ts);
		}
		return s;
	}
	/**
	 * Same scheme as getUserImg, but for the photo_raw.png file.
	 */
	public static String getUserImgRaw(long lUserIdx,boolean bRefresh){
		String s;
		if(!bRefresh){
			s = String.format("%suploads/user/%s/photo_raw.png",GlobalConst.SERVER_RESOURCE,"" + lUserIdx);
		}
		else{
			long ts = MyUtil.getTodayTimestamp();
			s = String.format("%suploads/user/%s/photo_raw.png?ts=%s",GlobalConst.SERVER_RESOURCE,"" + lUserIdx,"" + ts);
		}
		return s;
	}
	/**
	 * Absolute URLs pass through unchanged, as in getImgUrl. A bare filename is placed under
	 * uploads/user/<id>/portrait/.
	 */
	public static String getUserBannerURL(long lUserIdx,String strFilename){
		if(strFilename.indexOf("http://") >= 0 || strFilename.indexOf("https://") >= 0){
			return strFilename;
		}
		
		return String.format("%suploads/user/%s/portrait/%s",GlobalConst.SERVER_RESOURCE,"" + lUserIdx,strFilename);
	}
	public static String getUserBannerCrop(long lUserIdx,String strFilename){
		// This always yields a crop URL, because the fixed 750 by 410 size is never zero in
		// getImgCrop.
		return UtilsMe.getImgCrop(UtilsMe.getUserBannerURL(lUserIdx, strFilename), 750, 410);
	}
	/**
	 * Same scheme as getUserImg, but for photo_action.png.
	 */
	public static String getUserPengyouquanBannerUrl(long lUserIdx,boolean bRefresh){
		String s;
		if(!bRefresh){
			s = String.format("%suploads/user/%s/photo_action.png",GlobalConst.SERVER_RESOURCE,"" + lUserIdx);
		}
		else{
			long ts = MyUtil.getTodayTimestamp();
			s = String.format("%suploads/user/%s/photo_action.png?ts=%s",GlobalConst.SERVER_RESOURCE,"" + lUserIdx,"" + ts);
		}
		return s;
	}
	
	/**
	 * nType picks the folder and lGroupIdx the file name, so nType 2 with id 7 gives
	 * "uploads/group2/group7.png". When bRefresh is set, ?ts= is added.
	 */
	public static String getGroupImg(long lGroupIdx,int nType,boolean bRefresh){
		String s;
		if(!bRefresh){
			s = String.format("%suploads/group%d/group%s.png",GlobalConst.SERVER_RESOURCE,nType,"" + lGroupIdx);
		}
		else{
			long ts = MyUtil.getTodayTimestamp();
			s = String.format("%suploads/group%d/group%s.png?ts=%s",GlobalConst.SERVER_RESOURCE,nType,"" + lGroupIdx,"" + ts);
		}
		return s;
	}
	
	/**
	 * Builds the checkQRCodeUrl query with the platform id from ConfigInfo, a kind code and an id.
	 * myQRActivity builds the same form with kind 0.
	 */
	public static String getQrcodeUrl(int nKind,long lIdx) {
		return String.format("%scheckQRCodeUrl?platformId=%s&kind=%d&idx=%s",
				GlobalConst.SERVER_API,ConfigInfo.platformId,nKind,"" + lIdx);
	}
	
	/**
	 * Stored with putLong. getPingtaiAdminIdx returns 0 when no value has been set.
	 */
	public static void setPingtaiAdminIdx(Context context,long lIdx){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putLong("pingtai_admin_idx", lIdx);
		editor.commit();
	}
	public static long getPingtaiAdminIdx(Context context){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return  _pref.getLong("pingtai_admin_idx", 0);
	}
	
	/**
	 * Kept under its own key, separate from pingtai_admin_idx, so both values can be held at once.
	 */
	public static void setPingtaiOldAdminIdx(Context context,long lIdx){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putLong("pingtai_old_admin_idx", lIdx);
		editor.commit();
	}
	public static long getPingtaiOldAdminIdx(Context context){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return  _pref.getLong("pingtai_old_admin_idx", 0);
	}
	
	
	/**
	 * A null string is ignored and any earlier value stays in place. Reads fall back to "{}" only
	 * when nothing was ever stored.
	 */
	public static void setTabInfoJObj(Context context,String strInfo){
		if(strInfo!=null){
			SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = _pref.edit();
			editor.putString("tab_info_jsonobj_info", strInfo);
			editor.commit();
		}
	}
	public static String getTabInfoJObj(Context context){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return  _pref.getString("tab_info_jsonobj_info", "{}");
	}
	
	public static void setGonggaoInfoJArr(Context context,String strInfo){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putString("gonggao_info_json_info", strInfo);
		editor.commit();
	}
	/**
	 * The default "{}" is the marker that getGonggaoImgUrl treats as nothing stored.
	 */
	public static String getGonggaoInfoJArr(Context context){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return  _pref.getString("gonggao_info_json_info", "{}");
	}
	/**
	 * Returns "" when nothing is stored. Otherwise it parses the text as a JSON object and
	 * resolves its filePath through getImgUrl. A missing filePath gives null, on which getImgUrl
	 * throws; that error or a parse error is swallowed, so every failure also returns "".
	 */
	public static String getGonggaoImgUrl(Context context){
		String strJsonInfo = "";
		try{
			strJsonInfo = UtilsMe.getGonggaoInfoJArr(context);
			if(strJsonInfo.equals("") || strJsonInfo.equals("{}")){
				return "";
			}
			
			JSONObject jobjFile = JSONObject.parseObject(strJsonInfo);
			return UtilsMe.getImgUrl(jobjFile.getString("filePath"));
		}
		catch(Exception e){
			
		}
		return "";
	}
	/**
	 * Chooses between two fixed names in GlobalConst.DIR_TEMP, which initStorage creates:
	 * gonggao_loading.jpg when bLoading is set, otherwise gonggao.jpg.
	 */
	public static String getGonggaoFilePath(boolean bLoading){
		if(bLoading){
			return String.format("%s%s", GlobalConst.DIR_TEMP, "gonggao_loading.jpg");
		}
		return String.format("%s%s", GlobalConst.DIR_TEMP, "gonggao.jpg");
	}
	
	
	//屏蔽的内置菜单
	public static void setBlockMenu(Context context,String strInfo){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putString("block_menu_info_json_info", strInfo);
		editor.commit();
	}
	/**
	 * The default "{}" is not in the semicolon form that isBlockUrl expects; it splits into the
	 * single entry "{}".
	 */
	public static String getBlockMenu(Context context){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return  _pref.getString("block_menu_info_json_info", "{}");
	}
	
	//APP信息
	public static void setAppData(Context context,String strInfo){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putString("appdata_json_info", strInfo);
		editor.commit();
	}
	/**
	 * Unlike the other stored JSON strings here, the default is empty text.
	 */
	public static String getAppData(Context context){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return  _pref.getString("appdata_json_info", "");
	}
	
	/**
	 * Treats the block menu as semicolon-separated substrings and returns true if any non-empty
	 * trimmed entry occurs in the stored page URL. Example: menu "a/b; c " and URL "page/c/list"
	 * give the entries "a/b" and "c", and "c" matches. An unset page URL reads as "", which
	 * contains no non-empty entry, so the result is false.
	 */
	public static boolean isBlockUrl(Context context){
		try{
			String strBlockMenu = getBlockMenu(context);
			String strSouyeUrl = getSouyePageUrl(context);
			
			String lstBlockMenu[] = strBlockMenu.split(";");
			for(int i=0;i<lstBlockMenu.length;i++)
			{
				String strMenu = lstBlockMenu[i].trim();
				if(strMenu.length() > 0 && strSouyeUrl.contains(strMenu))
				{
					return true;
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return false;
	}
	
	//新朋友
	public static void setXinpengyouBadge(Context context,int nCnt){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putInt("xinpengyou_badge_cnt", nCnt);
		editor.commit();
	}
	public static int getXinpengyouBadge(Context context){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return  _pref.getInt("xinpengyou_badge_cnt", 0);
	}
	
	//朋友圈
	public static void setPengyouquanBadge(Context context,int nCnt){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putInt("pengyouquan_badge_cnt", nCnt);
		editor.commit();
	}
	public static int getPengyouquanBadge(Context context){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return  _pref.getInt("pengyouquan_badge_cnt", 0);
	}
	
	//发现
	public static void setFaxianBadge(Context context,int nCnt){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putInt("faxian_badge_cnt", nCnt);
		editor.commit();
	}
	public static int getFaxianBadge(Context context){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return  _pref.getInt("faxian_badge_cnt", 0);
	}
	
	public static void setLanguage(Context context,String strInfo){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putString("_app_language", strInfo);
		editor.commit();
	}
	/**
	 * Returns "zh" when no language has been stored.
	 */
	public static String getLanguage(Context context){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return  _pref.getString("_app_language", "zh");
	}
	
	public static void setSouyePageUrl(Context context,String strInfo){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putString("souye_page_url", strInfo);
		editor.commit();
	}
	/**
	 * Read by isBlockUrl. Returns an empty string when unset.
	 */
	public static String getSouyePageUrl(Context context){
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return  _pref.getString("souye_page_url", "");
	}
}
