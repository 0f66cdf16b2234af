/*
 * Starts an authorization round trip with another installed app. authorize registers a one-shot
 * AuthReceiver on an action derived from the request's schemes and writes that action into the
 * request. It then launches the other app's launcher activity with the request as an extra. The
 * reply broadcast reaches AuthReceiver, which unregisters itself and reports to the AuthCallback.
 */
package com.zq.woshare.auth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;

import java.util.List;

public class AuthManager{
	private static final String WO_SHARE_PACKAGE = "com.zq.gtowoshare";
	
	/**
	 * 请确定当前工程已经添加了com.zq.woshare.auth相关类。
	 * @param activity
	 * @param requestInfo
	 * @param callback
	 */
	public static void authorize(Activity activity, AuthRequestInfo requestInfo, AuthCallback callback){
		// A null request returns without calling the callback at all.
		if (requestInfo == null) {
			return;
		}
		if (isAppInstalled(activity, WO_SHARE_PACKAGE)) {			
			// 注册广播
			IntentFilter intentFilter =  new IntentFilter();
			// For example, schemes "demo" gives the action "demo.intent.action.AuthReceiver".
			String action = requestInfo.getSchemes()+".intent.action.AuthReceiver";
			intentFilter.addAction(action);
			// The receiver is registered before the launch so that a reply sent right away is not
			// missed.
			AuthReceiver authReceiver = new AuthReceiver(activity, action, callback);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// 结果由Wo分享应用发来，须注册为导出的接收器
				activity.registerReceiver(authReceiver, intentFilter, Context.RECEIVER_EXPORTED);
			} else {
				activity.registerReceiver(authReceiver, intentFilter);
			}
			
			//传递数据
			requestInfo.setAction(action);
			Bundle bundle = new Bundle();
			bundle.putSerializable("obj", requestInfo);
			//启动Wo分享获取授权
			launchApp(activity, WO_SHARE_PACKAGE, bundle);
		}else {
			// A missing app is reported as a cancel, not a failure, and no receiver is registered.
			if (callback != null) {
				callback.onCancel();//TODO 可以选择提示应该没有wo分享
			}
		}
	}
	
	/**
	 * 检测appkey对应的app是否安装
	 * @param context
	 * @param appKey
	 * @return
	 */
	public static boolean isAppInstalled(Context context, String appKey){
		boolean appInstalled = false;
		
		// A null or empty package name counts as not installed, without asking the PackageManager.
		if (appKey == null || "".equals(appKey)){
			return false;
		}
		
		try{
			// getApplicationInfo throws NameNotFoundException when no such package exists, which
			// leaves the result false.
			context.getPackageManager().getApplicationInfo(appKey, 0);
			
			appInstalled = true;
		}catch(NameNotFoundException e){}
		return appInstalled;
	}
	
	/**
	 * 运行指定packagename的app
	 * @param context
	 * @param packagename
	 * @param bundle
	 */
	public static void launchApp(Context context, String packagename, Bundle bundle){
		PackageInfo pi = null;
		try {
			pi = context.getPackageManager().getPackageInfo(packagename, 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(pi.packageName);

        PackageManager pManager = context.getPackageManager();

        List<ResolveInfo> apps = pManager.queryIntentActivities(resolveIntent, 0);

        // Only the first launcher activity is used; if the package has none, nothing starts and
        // the caller is not told.
        ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
        if (ri != null ) {
            String packageName = ri.activityInfo.packageName;
            String className = ri.activityInfo.name;

            Intent intent = new Intent(Intent.ACTION_MAIN);
            // NEW_TASK lets this start an activity from a Context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            ComponentName cn = new ComponentName(packageName, className);

            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(cn);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
	}

}
