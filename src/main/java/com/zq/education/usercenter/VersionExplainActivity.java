/*
 * Shows the release notes as HTML in a web view. A background task asks UserService for version
 * data, takes the first entry's HTML remark, wraps it with buildHtml and loads it. The web view
 * client shows the loading dialog when the page starts and cancels it when it finishes.
 */
package com.zq.education.usercenter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.widget.controls.SuperWebView;
import com.zq.controls.dialog.LoadingDialog;
import com.zq.education.BaseActivity;
import com.zq.education.R;
import com.zq.education.bean.AppVersion;
import com.zq.education.interfaces.UserService;
import com.zq.education.util.ImageOptionUtils;

import java.util.List;

/**
 * 版本说明
 *
 */
public class VersionExplainActivity extends BaseActivity{
	SuperWebView webView;
	LoadingDialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.use_agreement_layout);
		bindNavButtons();
		initViews();
	}
	
	private void initViews(){
		// The dialog is created before the web view client is set, because that client shows and
		// cancels it.
		loadingDialog = new LoadingDialog(this,null);
		((TextView)findViewById(R.id.layout_tv_title)).setText(getString(R.string.str_version));
		webView = (SuperWebView)findViewById(R.id.webView);
		webView.setKeyValueItem(ImageOptionUtils.createDefaultConfig());
		webView.setSupportZoom(true);
		webView.setWebViewClient(new VersionWebViewClient(this));
		// The task starts only after the web view is configured, since its result is loaded
		// straight into it.
		new VersionLoadTask().execute();
	}
	
	public class VersionLoadTask extends AsyncTask<Integer, Integer, AppVersion>{

    	@Override
    	protected AppVersion doInBackground(Integer... params) {
    		return fetchVersion(params);
    	}
    	
    	@Override
    	protected void onPostExecute(AppVersion result) {			
    		showVersion(result);
    	}
    	
    	protected AppVersion fetchVersion(Integer... params){
    		UserService service = new UserService();
    		AppVersion result = service.getAppVersion(1, "");
    		// No reply or no results gives null, and nothing is loaded into the web view.
    		if (result==null || result.getResults()==null){
    			return null;
    		}
    		return result;
    	}
    	
    	protected void showVersion(AppVersion result){
    		super.onPostExecute(result);
    		if (result!=null){
    			List<AppVersion.VersionDetails> list = result.getResults();
    			// Only the first entry's remark is shown; any other entries are ignored.
    			if (list!=null && list.size()>0){
    				String content = list.get(0).getHtmlRemark();
    				if (content!=null){
    					// The HTML is passed as data with a UTF-8 mime type, so no URL is fetched.
    					webView.loadData(webView.buildHtml(content),"text/html; charset=UTF-8", null);
    				}
    			}
    		}
    	}
    }
}
