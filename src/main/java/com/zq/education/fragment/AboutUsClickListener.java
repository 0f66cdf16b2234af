/*
 * Click handler for an AboutUsFragment: on a click of an item_layout view it reads the XmlMenu
 * kept in that view's R.id.OBJ tag and returns when no tag is set.
 */
package com.zq.education.fragment;

import android.view.View;

import com.zq.common.res.XmlMenu;
import com.zq.education.R;

class AboutUsClickListener implements View.OnClickListener {
	final AboutUsFragment aboutUsFragment;

	AboutUsClickListener(AboutUsFragment fragment) {
		aboutUsFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.item_layout:
			XmlMenu menu = (XmlMenu) view.getTag(R.id.OBJ);
			if (menu == null) {
				return;
			}
			break;
		}
	}

}
