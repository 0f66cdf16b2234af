/*
 * Returns a new 500 ms fade from fully opaque to fully transparent on every call, so callers never
 * share one.
 */
package com.zq.common.anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 常用动画
 */
public class AnimationFactory {

	/**
	 * 淡出
	 */
	public static Animation getHideAnimation() {
		Animation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(500);
		return animation;
	}
}
