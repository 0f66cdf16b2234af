/*
 * Collects a name, a contact and feedback text, checks the text length and sends all three to
 * UserService through SubmitFeedbackTask. Only the content field is validated. On success a dialog
 * shows the server's message and a Timer starts a CountdownTask every second. Otherwise a failure
 * dialog is shown, and its OK button comes back to onClick. timer is shared with onDestroy, which
 * cancels it.
 */
package com.zq.education.usercenter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.zq.common.util.DimensionUtil;
import com.zq.common.util.StringUtil;
import com.zq.common.util.ToastHelper;
import com.zq.education.BaseActivity;
import com.zq.education.R;
import com.zq.education.interfaces.UserService;
import com.zq.education.interfaces.result.InterfaceResult;

import java.util.Timer;

@SuppressLint({ "HandlerLeak", "InflateParams" })
public class IdeaFeedbackActivity extends BaseActivity implements View.OnClickListener{
	
public static final String TAG = IdeaFeedbackActivity.class.getSimpleName();
	
	private TextView titleView;
	Dialog successDialog;
	private Dialog failureDialog;
	
	private EditText nameEdit;
	private EditText contactEdit;
	private EditText contentEdit;
	
	private String name;
	private String contact;
	private String content;
	
	private UserService api = new UserService();
	// Created only after a successful submit. It stays null otherwise, which onDestroy checks.
	Timer timer;
	// Created with this activity. It is package-visible, like successDialog and timer, so other
	// classes in the package can reach it.
	Handler handler = new CountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.idea_feedback_layout);
		bindNavButtons();
		initViews();
	}

	private void initViews() {
		titleView = (TextView)findViewById(R.id.layout_tv_title);
		titleView.setText(this.getString(R.string.str_idea));
		TextView submitButton = (TextView)findViewById(R.id.layout_tv_ok);
		submitButton.setText(this.getString(R.string.str_submit));
		submitButton.setVisibility(View.VISIBLE);
		
		nameEdit = (EditText)findViewById(R.id.txtName);
		contactEdit = (EditText)findViewById(R.id.txtContact);
		contentEdit = (EditText)findViewById(R.id.txtContent);
		int contentEditHeight = DimensionUtil.getScaledHeight(
				this,
				DimensionUtil.dipToPx(this,
						20), 1, 2f, 1);
		// This sets the height on the view's existing layout params instead of replacing them.
		contentEdit.getLayoutParams().height=contentEditHeight;
		
		submitButton.setOnClickListener(this);
		
		// Both dialogs are built once here and reused for every submit.
		successDialog = new Dialog(this);
		successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		successDialog.setContentView(R.layout.usercenter_feedback_result_success_dialog);
		
		failureDialog = new Dialog(this);
		failureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		failureDialog.setContentView(R.layout.usercenter_feedback_result_failure_dialog);
		// The failure dialog's OK button shares this onClick, which dismisses the dialog when it
		// sees R.id.btnOK.
		failureDialog.findViewById(R.id.btnOK).setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		int btnId = v.getId();
		if(btnId == R.id.layout_btn_back){
			app.finishActivity(this);
		} else if(btnId ==R.id.layout_tv_ok){
			// Values are trimmed, so leading and trailing spaces do not count toward the length
			// limits.
			name = nameEdit.getText().toString().trim();
			contact = contactEdit.getText().toString().trim();
			content = contentEdit.getText().toString().trim();
			if(validateInput()){
				// Argument order is user id, name, contact, content, matching params[0] to
				// params[3] in submitFeedback. A visitor sends an empty user id.
				new SubmitFeedbackTask().execute(user == null || user.getResults() == null ? "" : user.getResults().getId(),name, contact, content);
			}
		} else if(btnId ==R.id.btnOK){
			failureDialog.dismiss();
		}
	}
	
	// Content must be non-empty and between 10 and 1000 characters after trimming. For example, 9
	// characters is rejected, 10 and 1000 pass, and 1001 is rejected. Name and contact can be
	// empty.
	private boolean validateInput(){
		 if(StringUtil.isEmpty(content)){
			ToastHelper.makeToast(this, this.getString(R.string.str_input_ask), ToastHelper.STYLE_DEFAULT).show();
			return false;
		} else if(content.length() < 10 || content.length() > 1000){
			ToastHelper.makeToast(this, "内容请输入10-1000个字符", ToastHelper.STYLE_DEFAULT).show();
			return false;
		}
		return true;
	}
	
	class SubmitFeedbackTask extends AsyncTask<String, Void, Object> {
		/**
		 * Keeps a direct reference to the enclosing activity on the task.
		 */
		final IdeaFeedbackActivity activity = IdeaFeedbackActivity.this;
		
		@Override
		protected Object doInBackground(String... params) {
			return submitFeedback(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showResult((InterfaceResult) result);
		}

		protected InterfaceResult submitFeedback(String... params) {
			return api.addFeedBack(params[0], params[1], params[2], params[3]);
		}

		protected void showResult(InterfaceResult result) {
			// Only ret == 1 counts as success; any other value or no reply shows the failure dialog.
			if (result != null && result.getRet() == 1) {
				TextView successText = (TextView) successDialog.findViewById(R.id.txtResult);
				successText.setText(result.getMsg());
				successDialog.show();
				// Each successful submit makes a new Timer. The task runs at once and then every
				// 1000 ms.
				timer = new Timer();
				timer.schedule(new CountdownTask(this), 0L, 1000L);
			}else{
				failureDialog.show();
			}
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it does not keep running after the activity is destroyed.
		if(timer != null){
			timer.cancel();
		}
	}
	
}
