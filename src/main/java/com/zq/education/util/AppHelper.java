/*
 * Gathers app-wide helpers: a double-press back exit guarded by a timed flag, login clearing,
 * returning to the user-center tab, share setup, QQ link parsing, version lookup and scroll-view
 * helpers. The exit flag lives in a single shared instance and is cleared by ExitHandler.
 */
package com.zq.education.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.Toast;

import com.zq.android_framework.sharesdk.OnekeyShareTheme;
import com.zq.android_framework.sharesdk.ShareInfo;
import com.zq.android_framework.sharesdk.ShareManager;
import com.zq.common.cache.CacheHelper;
import com.zq.common.file.FileHelper;
import com.zq.common.helper.ActivityHelper;
import com.zq.common.helper.AppManager;
import com.zq.controls.pullrefreshview.PullToRefreshScrollView;
import com.zq.education.AddUsActivity;
import com.zq.education.MainActivity;
import com.zq.education.R;
import com.zq.education.config.MyApplication;
import com.zq.education.config.PreferenceKeys;
import com.zq.education.config.SharedPrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppHelper {

	/**
	 * The instance is created when the class loads, so the handler below binds to the Looper of
	 * whichever thread first touches AppHelper, and that thread must have a Looper.
	 */
	private static AppHelper instance = new AppHelper();
	/**
	 * Set by the first back press and cleared by ExitHandler two seconds later. While it is set,
	 * another press exits.
	 */
	boolean exiting = false;
	Handler exitHandler = new ExitHandler(this);

	public static AppHelper getInstance() {
		return instance;
	}

	/**
	 * Double-press exit. For example, a press at 0 ms sets the flag, shows the toast and schedules
	 * message 0 for 2000 ms. A press at 1500 ms exits, while a press at 2500 ms starts the cycle
	 * again.
	 */
	public void handleBackPress(Context context, String appName) {
		if (!exiting) {
			exiting = true;
			Toast.makeText(context, "再按一次退出" + appName,
					Toast.LENGTH_SHORT).show();
			exitHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			exitApp(context);
		}
	}
	
	/** APP退出 */
	public void exitApp(Context context) {
		// Only the file and image caches are cleared here. The data cache is left alone.
		CacheHelper.clearFileCache(context);
		CacheHelper.clearImageCache(context);
		AppManager.exitApp();
	}

	/** 清除登陆状态 */
	public static void clearLoginState(Context context, boolean isAutoLogin) {
		// Removes only the login preference entry. isAutoLogin is not read.
		SharedPrefsHelper.remove(context, PreferenceKeys.LOGIN_PREF_NAME);
	}
	
	public static void backToMainTab(Activity activity) {
		// With no stored user, the activity is cast to MainActivity directly, so callers must be
		// MainActivity in that case.
		if (SharedPrefsHelper.getUser(activity) == null) {
			((MainActivity) activity).showUserCenterTab();
			((MainActivity) activity).updateBottomMenu(5);
		} else {
			// This is an exact class match, so a subclass of MainActivity takes the other branch.
			if (activity.getClass().equals(MainActivity.class)) {
				((MainActivity) activity).showUserCenterTab();
				((MainActivity) activity).updateBottomMenu(5);
			} else {
				MyApplication app = (MyApplication) activity.getApplication();
				// The main activity is looked up before the others are finished. A null result
				// skips the tab switch without failing.
				MainActivity main = (MainActivity) app
						.findActivity(MainActivity.class);
				app.finishOtherActivitiesKeepMain();
				if (main != null) {
					main.showUserCenterTab();
					main.updateBottomMenu(5);
				}
			}
		}
	}
	
	public static void openAddUs(Activity activity) {
		Intent intent = new Intent(activity, AddUsActivity.class);
		activity.startActivity(intent);
		ActivityHelper.overrideTransition(activity);
	}
	
	public static String parseQqNumber(String link) {
		System.out.println("getQQNumber==" + link);
		String qqNumber = null;
		// 从href中找出QQ号码
		Matcher matcher = Pattern.compile("^tencent://message/\\?uin=([0-9]+)&Site=qq&Menu=yes$").matcher(link);
		if (matcher.find())
		{
			qqNumber = matcher.group(1);
			System.out.println("flag==" + qqNumber);
		}
		return qqNumber;
	}
	
	public static void shareApp(Context context, String url, String content) {
		// 分享
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setAppName(context.getString(R.string.app_name));
		shareInfo.setCode("");
		// Empty content, or content equal to the app name, falls back to the fixed text.
		if (!TextUtils.isEmpty(content) && !content.equals(context.getString(R.string.app_name))) {
			shareInfo.setContent(content);
		} else {
			shareInfo.setContent("示例公司首页");
		}
		shareInfo.setIconId(R.raw.zqicon);
		shareInfo.setContext(context);
		// The raw icon is copied to a file because the share info takes an image path.
		shareInfo.setImgPath(FileHelper.copyRawToFile(context, "zqicon.png", R.raw.zqicon));
		shareInfo.setImgUrl(null);
		shareInfo.setPlatform(null);
		shareInfo.setShareTitle(context.getString(R.string.app_name));
		shareInfo.setSilent(false);
		shareInfo.setUrl(url);
		shareInfo.setWebUrl("http://www.edu-portal.example/3g/");
		shareInfo.setShareTheme(OnekeyShareTheme.CLASSIC);
		shareInfo.setHasButton(false);
		shareInfo.setHasTopTitle(true);
		ShareManager.showShare(shareInfo);
	}
	
	/**
	 * Returns 1 when the package lookup fails for any reason.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 1;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (Exception e) {
		}
		return versionCode;
	}
	
	public static void enableScrollFocus(ScrollView scrollView) {
		// FOCUS_BEFORE_DESCENDANTS with focusable-in-touch lets the ScrollView take focus before
		// its children, and the touch listener requests it on each touch.
		scrollView.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
		scrollView.setFocusable(true);
		scrollView.setFocusableInTouchMode(true);
		scrollView.setOnTouchListener(new FocusOnTouchListener());
	}
    
    public static void updateRefreshTime(PullToRefreshScrollView scrollView) {
		String time = formatTime(System.currentTimeMillis());
		scrollView.setLastUpdatedLabel("最后刷新:" + time);
    }
    
    /**
     * A new formatter is made on each call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    private static String formatTime(long time) {
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	// A time of 0 gives an empty label instead of the 1970 epoch date.
    	if (0 == time) {
    		return "";
    	} else {
    		return sdf.format(new Date(time));
    	}
    }

}
