/*
 * Handles touches on a banner page. It consumes every event and acts only on ACTION_UP, where it
 * reads the item's url and picks a detail screen by the url's prefix, or else hands the url to
 * whatever can view it. Prefixed urls carry a numeric id after the first underscore, and the
 * adapter's context is used to start each screen.
 */
package com.zq.education.home.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.zq.education.activities.activity.ActivityDetailsActivity;
import com.zq.education.activities.activity.ActivitySilhouetteDetailsActivity;
import com.zq.education.brand.activity.BrandDetailsActivity;
import com.zq.education.brand.activity.CourseMienDetailsActivity;
import com.zq.education.information.activity.InformationDetailsActivity;
import com.zq.education.interfaces.result.HomeMarqueeListResult;
import com.zq.education.util.Logger;

class HomeViewFlowItemClickListener implements View.OnTouchListener {

	final HomeViewFlowAdapter adapter;

	private final HomeMarqueeListResult.HomeMarqueeItemResult item;

	HomeViewFlowItemClickListener(HomeViewFlowAdapter adapter,
			HomeMarqueeListResult.HomeMarqueeItemResult item) {
		this.adapter = adapter;
		this.item = item;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		 // Returning true for down and move claims the gesture, so this listener goes on to
		 // receive the matching up event.
		 if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			return true;
		}
		 else if (action == MotionEvent.ACTION_UP) {
		        //事件处理代码
				String url = item.getUrl();
				Logger.logDebug("URL", url);
				if (!TextUtils.isEmpty(url)) {
					// Prefixes are tested in this order with startsWith, so "video_12" opens
					// course id 12. Only the text between the first and second underscore is
					// parsed, so "video_12_3" also gives 12.
					if (url.startsWith("video")) {
						try {
							// A url with no underscore, or with a non-numeric id, throws here and
							// is swallowed, so the touch opens nothing.
							int id = Integer.parseInt(url.split("_")[1]);
							CourseMienDetailsActivity.start(adapter.context, id);
						} catch (Exception ex) {
						}
					} 
					else if (url.startsWith("pic")) {
						try {
							int id = Integer.parseInt(url.split("_")[1]);
							ActivitySilhouetteDetailsActivity.start(adapter.context, id);
						} catch (Exception ex) {
						}
					} 
					else if (url.startsWith("act")) {
						try {
							int id = Integer.parseInt(url.split("_")[1]);
							ActivityDetailsActivity.start(adapter.context, id);
						} catch (Exception ex) {
						}
					}
					else if (url.startsWith("news")) {
						try {
							int id = Integer.parseInt(url.split("_")[1]);
							InformationDetailsActivity.start(adapter.context, id, 1);
						} catch (Exception ex) {
						}
					}
					else if (url.startsWith("agen")) {
						try{
							int id = Integer.parseInt(url.split("_")[1]);
							BrandDetailsActivity.start(adapter.context, id);
						}catch (Exception ex) {
						}
					}
					else {
						try {
							// Any url without a known prefix is sent as a view intent; if starting
							// it fails, the exception is swallowed and nothing happens.
							Uri uri = Uri.parse(url);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							adapter.context.startActivity(intent);
						} catch (Exception ex) {
						}
					}
				}
			}
		// Cancel and all other actions are consumed as well, so the view's own touch handling is
		// never reached.
		return true;
	}

}
