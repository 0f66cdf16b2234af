/*
 * Activity base that keeps one fragment visible in a container. initFragments stores the manager,
 * tag list and container id and must run before the other methods, which all use those fields.
 * showFragment builds one transaction that hides every listed tag and then shows or adds the
 * requested one.
 */
package com.zq.common.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * 以tag管理同一容器中的多个Fragment：同时只显示一个，其余隐藏，已添加的按tag复用
 */
public class BaseFragmentActivity extends FragmentActivity {

	protected FragmentManager fragmentManager;

	/**
	 * Only fragments whose tags are listed here are hidden when another is shown.
	 */
	private List<String> fragmentTags;
	private int containerId;

	/**
	 * tags为容器中各Fragment的tag，containerId为容器。事务以commitAllowingStateLoss提交
	 */
	protected void initFragments(List<String> tags, int containerId, boolean allowStateLoss,
			Bundle savedInstanceState) {
		this.fragmentManager = getSupportFragmentManager();
		this.fragmentTags = tags;
		this.containerId = containerId;
	}

	/**
	 * 显示tag对应的Fragment并隐藏其余的；已添加过的复用原有实例，否则添加fragment
	 */
	protected void showFragment(String tag, Fragment fragment) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		Fragment existing = fragmentManager.findFragmentByTag(tag);
		if (existing != null) {
			transaction.show(existing);
		} else {
			// fragment is used only here; if the tag is already present, the passed instance is
			// ignored.
			transaction.add(containerId, fragment, tag);
		}
		// Commits even after state saving, so the change may be lost if the activity is restored.
		transaction.commitAllowingStateLoss();
	}

	protected boolean hasFragment(String tag) {
		return fragmentManager.findFragmentByTag(tag) != null;
	}

	/**
	 * 在transaction中隐藏全部已添加的Fragment
	 */
	protected void hideFragments(FragmentTransaction transaction) {
		for (String tag : fragmentTags) {
			Fragment fragment = fragmentManager.findFragmentByTag(tag);
			if (fragment != null) {
				transaction.hide(fragment);
			}
		}
	}
}
