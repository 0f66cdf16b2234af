/*
 * Sign-up form for one activity. start passes the activity details as a serializable extra, and
 * onCreate reads them back: when they are missing it toasts and closes the screen, otherwise it
 * binds the form. Pressing submit validates the name and then the phone, and runs RegistrationTask
 * in the background behind a loading dialog. When ret is 1, a two-button dialog handled by
 * RegistrationDialogListener offers the user's activity list. Any other ret shows the server
 * message with one button.
 */
package com.zq.education.activities.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zq.common.dialog.AlertDialogs;
import com.zq.common.util.StringUtil;
import com.zq.education.BaseActivity;
import com.zq.education.R;
import com.zq.education.interfaces.ActivityService;
import com.zq.education.interfaces.result.ActivityDetailsResult;
import com.zq.education.interfaces.result.InterfaceResult;

/**
 * 活动报名
 */
public class RegistrationActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Callers must pass details whose results are set, because initViews and onClick call
     * getResults() without a null check.
     */
    public static void start(Context context, ActivityDetailsResult actRes) {
        Intent intent = new Intent(context, RegistrationActivity.class);
        intent.putExtra("actRes", actRes);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_layout);
        bindNavButtons();
        // The key "actRes" must match the one used in start.
        activityDetails = (ActivityDetailsResult) getIntent().getSerializableExtra("actRes");
        if (activityDetails == null) {
            Toast.makeText(this, "当前没有选择要报名的活动", Toast.LENGTH_SHORT).show();
            // initViews is skipped on this path, so no click listener is ever set on the submit
            // button.
            app.finishActivity(this);
        }
        else {
            initViews();
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.layout_tv_title);
        titleView.setText(R.string.activities_registration_title);
        activityTitleView = (TextView) findViewById(R.id.txtActivityTitle);
        activityTitleView.setText(activityDetails.getResults().getTitle());
        nameInput = (EditText) findViewById(R.id.txtName);
        phoneInput = (EditText) findViewById(R.id.txtPhoneNumber);
        remarkInput = (EditText) findViewById(R.id.txtRemark);
        submitButton = (Button) findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(this);
    }

    private ActivityDetailsResult activityDetails;
    private TextView titleView;
    private TextView activityTitleView;
    private EditText nameInput;
    private EditText phoneInput;
    private EditText remarkInput;
    private Button submitButton;
	private ActivityService api = new ActivityService();
    /**
     * A new dialog is created for each submit in onClick. The task's showResult reads this field
     * to dismiss it.
     */
    private com.zq.controls.dialog.LoadingDialog progressDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (validateInputs()) {
                    String name = nameInput.getText().toString().trim();
                    String phone = phoneInput.getText().toString().trim();
                    String remark = remarkInput.getText().toString().trim();
                    // user is inherited from BaseActivity, and its results must be set here or
                    // this line throws.
                    String userId = user.getResults().getId();
                    String activityId = activityDetails.getResults().getId().toString();
                    progressDialog = new com.zq.controls.dialog.LoadingDialog(this, "提交中......");
                    RegistrationTask task = new RegistrationTask();
                    progressDialog.bindTask(progressDialog, task, true);
                    // Order matters: request passes these by position to signUp as userId, phone,
                    // name, remark, activityId.
                    task.execute(userId, phone, name, remark, activityId);
                }
                break;
        }
    }

    /**
     * The name is checked first and the check stops at the first failure, so only one toast shows.
     * For example, an empty name reports the name error even when the phone is also empty.
     */
    private boolean validateInputs() {
        String errorMessage = validateName(nameInput.getText().toString());
        if (errorMessage != null) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
        else {
            errorMessage = validatePhone(phoneInput.getText().toString());
            if (errorMessage != null) {
                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
            }
            else {
                return true;
            }
        }
        return false;
    }

    private String validateName(String str) {
        if (StringUtil.isEmpty(str)) {
            return "姓名不能为空";
        }
        // The length is measured after trimming and must be 1 to 20. A 21-character name gets the
        // length message.
        str = str.trim();
        if (str.length() < 1 || str.length() > 20) {
            return "姓名长度1-20个字符，支持中英文";
        }
        return null;
    }

    private String validatePhone(String str) {
        if (StringUtil.isEmpty(str)) {
            return "电话号码不能为空";
        }
        str = str.trim();
        // Same 1 to 20 range as the name, checked on the trimmed text. Only the length is checked
        // here.
        if (str.length() < 1 || str.length() > 20) {
            return "电话号码长度1-20个字符，仅支持数字";
        }
        return null;
    }

    /**
     * Runs signUp off the main thread, then shows the outcome in a dialog on the main thread.
     */
    class RegistrationTask extends AsyncTask<String, Void, InterfaceResult> {

        /**
         * Exposes the outer screen so RegistrationDialogListener can start the next screen and
         * finish this one.
         */
        final RegistrationActivity activity = RegistrationActivity.this;

        private RegistrationTask() {
        }

        protected InterfaceResult request(String... params) {
            return api.signUp(params[0], params[1], params[2], params[3], params[4]);
        }

        protected void showResult(InterfaceResult result) {
            // Closes the loading dialog before either result dialog appears.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A ret of 1 counts as success. Any other ret shows the message with a single button.
            // A null result only closes the loading dialog.
            if (result != null && result.getRet() == 1) {
                AlertDialogs.showDialog(RegistrationActivity.this, result.getMsg(), "我的活动", "确定",
                        "button_text_style", "button_text_style", "btn_circle_style", "btn_circle_style",
                        16.0F, 16.0F, new RegistrationDialogListener(this));
            }
            else if (result != null) {
                AlertDialogs.showDialog(RegistrationActivity.this, result.getMsg(), "知道了", null,
                        "button_text_style", null, "btn_circle_style", null,
                        16.0F, 16.0F, null);
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected InterfaceResult doInBackground(String... params) {
            return request(params);
        }

        @Override
        protected void onPostExecute(InterfaceResult result) {
            showResult(result);
        }

    }

}
