/*
 * Back-button listener for the login screen that leaves it through finishWithoutLogin.
 */
package com.zq.education.usercenter;

import android.view.View;

import com.zq.education.R;

class LoginBackClickListener implements View.OnClickListener{
	final LoginWoShareActivity activity;
	
	
	
	LoginBackClickListener(LoginWoShareActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only the GSBtnGoback view triggers the exit; clicks on any other view are ignored.
		if(v.getId()==R.id.GSBtnGoback){
			activity.finishWithoutLogin();
		}
	}
}
