/*
 * Activity that inflates a tip layout and wires its register, login and close buttons, each looked
 * up by resource name through ResourceUtil. All three share one GSTipDialogClickListener, which
 * sends each click to onRegisterClick, onLoginClick or onCloseClick. Those bodies are empty, so
 * any behaviour comes from a subclass overriding them.
 */
package com.zenleren.woshare.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.zenleren.woshare.util.ResourceUtil;

/**
 * 未登录提示界面
 * 
 */
public class GSTipDialog extends Activity {

	private Button btnRegister;
	private Button btnLogin;
	private ImageButton btnClose;
	
	//初始化监听器
    private View.OnClickListener clickListener = new GSTipDialogClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById lookups below, or they return null and
		// setOnClickListener throws.
		setContentView(ResourceUtil.getLayoutId(this,"gs_tip_dialog"));
		
		btnRegister = (Button) this.findViewById(ResourceUtil.getViewId(this,"btn_register"));
		btnLogin = (Button) this.findViewById(ResourceUtil.getViewId(this,"btn_login"));
		btnClose = (ImageButton)this.findViewById(ResourceUtil.getViewId(this,"ibtn_close"));
		
		btnRegister.setOnClickListener(clickListener);
		btnLogin.setOnClickListener(clickListener);
		btnClose.setOnClickListener(clickListener);
	}

	public void onRegisterClick() {

	}

	public void onLoginClick() {

	}

	public void onCloseClick(){
		
	}
	
}
