/*
 * Routes clicks from GSTipDialog's buttons by comparing the clicked view's id with ids resolved by
 * name, then calls the dialog's matching hook.
 */
package com.zenleren.woshare.activity;

import android.view.View;

import com.zenleren.woshare.util.ResourceUtil;

class GSTipDialogClickListener implements View.OnClickListener{

	  	final GSTipDialog dialog;

	  	GSTipDialogClickListener(GSTipDialog dialog) {
	  			this.dialog = dialog;
	    }
	  	
	    @Override
	    public void onClick(View v) {
	            // These are separate ifs, not else-ifs, so every click resolves all three ids by
	            // name.
	            if (v.getId() == ResourceUtil.getViewId(dialog,"btn_register")) {
	            	dialog.onRegisterClick();
	            }
	            if (v.getId() == ResourceUtil.getViewId(dialog,"btn_login")) {
	            	dialog.onLoginClick();
	            }
	            if (v.getId() == ResourceUtil.getViewId(dialog,"ibtn_close")) {
	            	dialog.onCloseClick();
	            }
	    }
}
