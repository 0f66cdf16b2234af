/*
 * Click listener for one tab of a PagerSlidingTabStrip: a click switches the strip's pager to the
 * page index fixed at construction.
 */
package com.widget.controls;

import android.view.View;

  //标签的OnClick监听器
class TabItemClickListener implements View.OnClickListener {
    private final int position;
    final PagerSlidingTabStrip tabStrip;
    TabItemClickListener(PagerSlidingTabStrip tabStrip, int position) {  
    	this.tabStrip = tabStrip;
        this.position = position;  
    }  
  
    @Override
    public void onClick(View v) {  
    	this.tabStrip.pager.setCurrentItem(position);  //改变当前页
    }  
}
