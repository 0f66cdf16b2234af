/*
 * Shows the stored user's avatar, username and nickname, and opens the nickname editor from the
 * nickname row. A background task reads the stored user on create and again on restart, so coming
 * back from the editor shows the saved nickname. Results reach the views only through bindUser on
 * the UI thread.
 */
package com.zq.education.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zq.common.util.StringUtil;
import com.widget.controls.CircleImageView;
import com.zq.education.BaseActivity;
import com.zq.education.R;
import com.zq.education.bean.User;
import com.zq.education.config.SharedPrefsHelper;
import com.zq.education.util.ImageOptionUtils;

/**
 * 用戶詳情
 *
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
	private CircleImageView faceImage;
	private TextView usernameText;
	private TextView nicknameText;
	private RelativeLayout nicknameLayout;
	private ImageView backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_userinfo_layout);
		initViews();
		new UserInfoLoadTask().execute();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs when returning from another activity such as the nickname editor, so the
		// stored user is read again.
		new UserInfoLoadTask().execute();
	}
	
	private void initViews(){
		this.backButton = (ImageView)findViewById(R.id.layout_btn_back);
		this.backButton.setOnClickListener(this);
		this.faceImage = (CircleImageView)findViewById(R.id.imgUserFace);
		this.usernameText = (TextView)findViewById(R.id.txtUsername);
		this.nicknameText = (TextView)findViewById(R.id.txtNickName);
		this.nicknameLayout = (RelativeLayout)findViewById(R.id.layoutNickname);
		this.nicknameLayout.setOnClickListener(this);
		
		if (findViewById(R.id.layout_tv_title)!=null){
			((TextView)findViewById(R.id.layout_tv_title)).setText(R.string.usercenter_user_info);
		}
	}
	
	public static void start(Context context){
		Intent intent = new Intent(context,UserInfoActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_btn_back:
			finish();
			break;
		case R.id.layoutNickname:
			UserCenterNickNameUpdateActivity.start(this);
			break;
		}
	}
	
	private void bindUser(){
		// With no user or no results, the views are left as they are.
		if (user==null || user.getResults()==null){
		}else{
			// The head image uses a placeholder drawable while the URL loads or when it is empty.
			this.faceImage.setImageUrl(ImageOptionUtils.createPlaceholderOptions(
					user.getResults().getHeadImg(), R.drawable.icon_yonghutouxiang2x));
			// Each text is set only when non-empty, so an emptied field keeps the text shown
			// earlier.
			if (StringUtil.isNotEmpty(user.getResults().getUserName())){
				this.usernameText.setText(user.getResults().getUserName());
			}
			if (StringUtil.isNotEmpty(user.getResults().getNickName())){
				this.nicknameText.setText(user.getResults().getNickName());
			}
		}
	}
	
	class UserInfoLoadTask extends AsyncTask<Void, Integer, User>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected User doInBackground(Void... params) {
			return fetchUser(params);
		}
		
		@Override
		protected void onPostExecute(User result) {			
			applyUser(result);
		}
		
		protected User fetchUser(Void... params){
			return SharedPrefsHelper.getUser(UserInfoActivity.this);
		}
		
		protected void applyUser(User user){
			super.onPostExecute(user);
			// A null result keeps the previously loaded user and its display.
			if (user!=null){
				UserInfoActivity.this.user = user;
				bindUser();
			}
		}
	}
}
