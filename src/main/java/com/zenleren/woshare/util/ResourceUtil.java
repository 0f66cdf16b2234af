/*
 * Resolves resource ids by name at run time, so code can reach drawables, layouts, views and
 * strings without compile-time R references.
 */
package com.zenleren.woshare.util;

import android.content.Context;

/**
 * 获取资源id类
 */
public class ResourceUtil {

	public static int getDrawableId(Context context, String name) {
		return getResourceId(context, name, "drawable");
	}
	
	public static int getLayoutId(Context context, String name) {
		return getResourceId(context, name, "layout");
	}
	
	public static int getViewId(Context context, String name) {
		return getResourceId(context, name, "id");
	}

	public static int getStringId(Context context, String name) {
		return getResourceId(context, name, "string");
	}
	
	public static int getResourceId(Context context, String name, String type) {
		// Looks only in the app's own package; getIdentifier returns 0 when no resource of that
		// name and type exists.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
