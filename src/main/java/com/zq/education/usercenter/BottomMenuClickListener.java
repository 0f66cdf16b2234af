/*
 * Implements a view click listener that keeps the UserCenterBottomMenuWindow it was built with.
 */
package com.zq.education.usercenter;

import android.view.View;

class BottomMenuClickListener implements View.OnClickListener{
	final UserCenterBottomMenuWindow window;
	
	
	BottomMenuClickListener(UserCenterBottomMenuWindow window) {
		super();
		this.window = window;
	}


	@Override
	public void onClick(View v) {
	}
}
