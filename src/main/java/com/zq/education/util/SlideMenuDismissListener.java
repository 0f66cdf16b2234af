/*
 * Closes the slide menu dialog when its outer layout is tapped.
 */
package com.zq.education.util;

import android.view.View;

class SlideMenuDismissListener implements View.OnClickListener {

	final SlideMenuDialog dialog;

	SlideMenuDismissListener(SlideMenuDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
