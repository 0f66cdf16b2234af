/*
 * Builds the user-center screen: a header with avatar, nickname and a setting button, plus a list
 * of menu entries loaded from XmlUser.xml. Views are bound in onCreateView, the menu is loaded in
 * onActivityCreated, and on every resume a background task reads the stored user and refreshes the
 * header. All clicks, including those on menu rows, go to one FragmentClickListener that reads the
 * user field to choose between login and user info.
 */
package com.zq.education.usercenter;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zq.base.adapter.CommonAdapter;
import com.zq.common.util.DimensionUtil;
import com.zq.common.res.XmlMenu;
import com.zq.common.res.XmlMenuLoader;
import com.zq.common.util.StringUtil;
import com.widget.controls.CircleImageView;
import com.zq.education.R;
import com.zq.education.bean.User;
import com.zq.education.config.SharedPrefsHelper;
import com.zq.education.util.ImageOptionUtils;

import java.util.List;

/**
 * 用户中心
 */
public class UserCenterFragment extends Fragment{
	public static final String TAG = UserCenterFragment.class.getSimpleName();
	
	private ListView listView;
	private CircleImageView headImage;
	private TextView nicknameText;
	private RelativeLayout headLayout;
	
	/**
	 * One listener is shared by the head image, the setting button and every menu row, with views
	 * told apart by id.
	 */
	View.OnClickListener clickListener = new FragmentClickListener(this);
	/**
	 * Null when no user is stored; set only by UserLoadTask, so it reflects the last resume.
	 */
	User user;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The menu is loaded here because onCreateView has already run and listView exists.
		loadMenu();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mine_user_layout, container,false);
		listView = (ListView) view.findViewById(R.id.layout_listview);
		nicknameText = (TextView)view.findViewById(R.id.layout_tv_nickname);
		headImage = (CircleImageView)view.findViewById(R.id.layout_img_headimg);
		headLayout = (RelativeLayout)view.findViewById(R.id.layout_head);
		// A fully transparent selector removes the list's pressed highlight.
		listView.setSelector(new ColorDrawable(0));
		listView.setCacheColorHint(getResources().getColor(R.color.transparent));		
		headImage.setBorderColor(getResources().getColor(R.color.white));
		headImage.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.one));
		headImage.setOnClickListener(clickListener);
		
		ViewGroup.LayoutParams lp = headLayout.getLayoutParams();
		// The header height is computed from the screen through DimensionUtil rather than taken
		// from the layout.
		lp.height = DimensionUtil.getScaledHeight(getActivity(), 0, 1, 5, 2);
		headLayout.setLayoutParams(lp);
		
		view.findViewById(R.id.layout_btn_setting).setOnClickListener(clickListener);
		return view;
	}
	
	
	private void loadMenu(){
		List<XmlMenu> menus = XmlMenuLoader.load(getActivity(), "XmlUser.xml", "DevInfor", "Menu");
		// With no menu entries the list gets no adapter and stays empty.
		if (menus!=null && menus.size()>0){
			CommonAdapter<XmlMenu> adapter = new MenuItemAdapter(this,getActivity(),R.layout.usercenter_item);
			adapter.setItems(menus);
			listView.setAdapter(adapter);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloading on each resume lets the header pick up a login or a nickname change made in
		// another screen.
		new UserLoadTask().execute();
	}
	
	class UserLoadTask extends AsyncTask<Void, Integer, User>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected User doInBackground(Void... params) {
			// The stored user is read on a background thread; onPostExecute then runs on the UI
			// thread, where the views may be updated.
			return fetchUser(params);
		}
		
		@Override
		protected void onPostExecute(User result) {			
			applyUser(result);
		}
		
		protected User fetchUser(Void... params){
			return SharedPrefsHelper.getUser(getActivity());
		}
		
		protected void applyUser(User user){
			super.onPostExecute(user);
			// Both branches store the loaded value and rebind, so a null result clears a previous
			// user and shows the login prompt.
			if (user==null){
				UserCenterFragment.this.user = null;
				bindUser();
			}else{
				UserCenterFragment.this.user = user;
				bindUser();
			}
		}
	}
	
	private void bindUser(){
		// A user without results is shown the same as no user: default head image and a login
		// prompt.
		if (user==null || user.getResults()==null){
			headImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_weidenglu2x));
			nicknameText.setText("立即登录");
		}else{
			headImage.setImageUrl(ImageOptionUtils.createPlaceholderOptions(
					user.getResults().getHeadImg(), R.drawable.icon_yonghutouxiang2x));
			// Username is preferred over nickname; when both are empty the text is not changed and
			// keeps what was shown before.
			if (StringUtil.isNotEmpty(user.getResults().getUserName())){
				nicknameText.setText(user.getResults().getUserName());
			}else if (StringUtil.isNotEmpty(user.getResults().getNickName())){
				nicknameText.setText(user.getResults().getNickName());
			}
		}
	}
}
