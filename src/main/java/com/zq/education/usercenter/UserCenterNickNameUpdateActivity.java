/*
 * Lets the user edit the stored nickname. On create, a background task reads the stored user into
 * the inherited user field and fills the edit box. Save trims the input, checks it is 2 to 20
 * characters long, writes it into the user object and stores the whole user again as JSON through
 * SharedPrefsHelper.saveEncryptedValue under the login preference name. After any save attempt
 * that passes the checks, exitApp is called.
 */
package com.zq.education.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zq.common.util.StringUtil;
import com.zq.education.BaseActivity;
import com.zq.education.R;
import com.zq.education.bean.User;
import com.zq.education.config.PreferenceKeys;
import com.zq.education.config.SharedPrefsHelper;

/**
 * 修改昵称
 *
 */
public class UserCenterNickNameUpdateActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView saveButton;
	private EditText nickNameEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_nickname_update_layout);
		initViews();
		new NicknameUserLoadTask().execute();
	}
	
	private void initViews(){
		backButton = (ImageView)findViewById(R.id.layout_btn_back);
		backButton.setOnClickListener(this);
		saveButton = (TextView)findViewById(R.id.txtSave);
		nickNameEdit = (EditText)findViewById(R.id.txtNickName);

		// The title view is optional in this layout, so it is set only when found.
		if (findViewById(R.id.layout_tv_title)!=null){
			((TextView)findViewById(R.id.layout_tv_title)).setText(R.string.usercenter_user_info_nickname_update);
		}
		saveButton.setOnClickListener(this);
	}
	
	public static void start(Context context){
		Intent intent = new Intent(context,UserCenterNickNameUpdateActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_btn_back:
			finish();
			break;
		case R.id.txtSave:{
			String nickname = nickNameEdit.getText().toString();
			// The emptiness check runs on the raw text; the length rule below is applied after
			// trimming.
			if(StringUtil.isEmpty(nickname)){
				Toast.makeText(this, "请填写昵称", Toast.LENGTH_SHORT).show();
			}else{
				String text = nickname.trim();
				// Example: " ab " trims to "ab", length 2, and is accepted; a 21-character name or
				// a blank one that trims to length 0 shows the tip and stops.
				if (text.length()<2 || text.length()>20){
					Toast.makeText(this, getText(R.string.usercenter_user_info_nickname_update_tip), Toast.LENGTH_SHORT).show();
					return;
				}
				
				// The user is null when the load task has not finished or nothing is stored, and
				// the save then reports failure.
				if (user!=null && user.getResults()!=null){
					user.getResults().setNickName(text);
					//保存到本地
					String userStr = new Gson().toJson(user, User.class);
					SharedPrefsHelper.saveEncryptedValue(PreferenceKeys.LOGIN_PREF_NAME, userStr, 
							Context.MODE_PRIVATE, this);
					Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
				}
				// exitApp runs after both the success and the failure toast.
				exitApp();
			}
			break;
		}
		}
	}
	
	private void fillNickName(){
		// fillNickName assumes user is not null; its only caller, applyUser, checks that first.
		if (user.getResults() != null && StringUtil.isNotEmpty(user.getResults().getNickName())){
			nickNameEdit.setText(user.getResults().getNickName());
		}
	}
	
	class NicknameUserLoadTask extends AsyncTask<Void, Integer, User>{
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
			return SharedPrefsHelper.getUser(UserCenterNickNameUpdateActivity.this);
		}
		
		protected void applyUser(User user){
			super.onPostExecute(user);
			// A null result leaves the user field and the edit box as they were.
			if (user!=null){
				UserCenterNickNameUpdateActivity.this.user = user;
				fillNickName();
			}
		}
	}
}
