/*
 * Binds each activity item to a row for the current-activities fragment: title, face image, start
 * and end time, and a state label. The label's background is chosen by matching the state text
 * exactly, and the label is hidden when the text matches none of the three known states.
 */
package com.zq.education.usercenter;

import android.content.Context;
import android.view.View;

import com.zq.base.adapter.CommonAdapter;
import com.zq.ui.adapter.ViewHolder;
import com.zq.education.R;
import com.zq.education.interfaces.result.ActivityResult;
import com.zq.education.util.ImageOptionUtils;

class ActivityItemAdapter extends CommonAdapter<ActivityResult.ActivityItemResult>{
	final CurrentActivitiesFragment fragment;
	
   	ActivityItemAdapter(CurrentActivitiesFragment fragment, Context context, int layoutId){
   		super(context,layoutId);
   		this.fragment = fragment;
   	}

	
	@Override
	protected void convert(ViewHolder holder, ActivityResult.ActivityItemResult item) {
		holder.setText(R.id.txtTitle, item.getTitle());
		holder.setImage(R.id.imgFace, ImageOptionUtils.createNotPicOptions(item.getFaceImg()));
		holder.setText(R.id.txtBeginTime,item.getStartTime());
		holder.setText(R.id.txtEndTime,item.getEndTime());
		holder.setText(R.id.txtState,item.getStrState());
		// Visibility is reset to visible on every bind because rows are reused, so a row hidden
		// for an unknown state would otherwise stay hidden when it shows a known one.
		holder.getView(R.id.txtState).setVisibility(View.VISIBLE);
		if(item.getStrState().equals("已结束")){
			//状态背景图
			holder.setBackgroundRes(R.id.txtState, R.drawable.icon_biaoqian22x);
		}else if(item.getStrState().equals("进行中")){
			holder.setBackgroundRes(R.id.txtState, R.drawable.icon_biaoqian2x);
		}else if(item.getStrState().equals("未开始")){
			holder.setBackgroundRes(R.id.txtState, R.drawable.icon_biaoqian12x);
		}else{
			holder.getView(R.id.txtState).setVisibility(View.GONE);
		}
	}

}
