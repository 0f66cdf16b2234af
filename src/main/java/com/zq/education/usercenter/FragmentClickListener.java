/*
 * Handles every click in the user-center fragment: menu rows, the setting button and the head
 * image.
 */
package com.zq.education.usercenter;

import android.content.Intent;
import android.view.View;

import com.zq.common.helper.ActivityHelper;
import com.zq.common.util.StringUtil;
import com.zq.education.R;
import com.zq.education.bean.User;
import com.zq.education.config.SharedPrefsHelper;

class FragmentClickListener implements View.OnClickListener{
	final UserCenterFragment fragment;
	
	
	
	FragmentClickListener(UserCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}



	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Menu rows carry their menu type as a tag under R.id.OBJ, set by MenuItemAdapter, and
		// StringUtil.toInt is given 1 as its default argument.
		if (id==R.id.item_layout){
			int type = StringUtil.toInt(v.getTag(R.id.OBJ), 1);
			if (type==1){
				User user = SharedPrefsHelper.getUser(fragment.getActivity());
				// The activities list is opened only when a stored user with results exists;
				// otherwise the tap does nothing.
				if (user!=null && user.getResults()!=null){
					MyActivitiesListActivity.start(fragment.getActivity(), user.getResults().getId());
				}
			}else if(type==2){
				UserCenterBottomMenuWindow.start(fragment.getActivity());
			}
		}else if (id==R.id.layout_btn_setting){
			ActivityHelper.startActivity(fragment.getActivity(), SettingActivity.class, 1);
		}else if(id==R.id.layout_img_headimg){
			// A null user means nobody is logged in, so the tap starts the login screen for a
			// result with request code 0 instead of opening user info.
			if (fragment.user==null){
				Intent intent = new Intent(fragment.getActivity(), LoginWoShareActivity.class);
				fragment.getActivity().startActivityForResult(intent, 0);
			}else {
				UserInfoActivity.start(fragment.getActivity());
			}
		}
	}
}
