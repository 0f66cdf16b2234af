/*
 * Gives a touched view focus while letting the touch go on to normal handling.
 */
package com.zq.education.util;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.requestFocusFromTouch();
		// Returning false leaves the event unconsumed, so scrolling and clicks still work.
		return false;
	}

}
