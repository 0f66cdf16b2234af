/*
 * Binds each activity item for ActivitySpecialFragment: title, face image, start time, end time
 * and state text. The state text also chooses the background image of the state label.
 */
package com.zq.education.activities.fragment;

import android.content.Context;

import com.zq.base.adapter.CommonAdapter;
import com.zq.ui.adapter.ViewHolder;
import com.zq.education.R;
import com.zq.education.interfaces.result.ActivityResult;
import com.zq.education.util.ImageOptionUtils;
import com.zq.education.util.Logger;

class SpecialAdapter extends CommonAdapter<ActivityResult.ActivityItemResult> {
    final ActivitySpecialFragment fragment;

    SpecialAdapter(ActivitySpecialFragment fragment, Context context, int resId) {
        super(context, resId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder helper, ActivityResult.ActivityItemResult item) {
        helper.setText(R.id.txtTitle, item.getTitle());
        helper.setImage(R.id.imgFace, ImageOptionUtils.createNotPicOptions(item.getFaceImg()));
        helper.setText(R.id.txtBeginTime, item.getStartTime());
        helper.setText(R.id.txtEndTime, item.getEndTime());
        helper.setText(R.id.txtState, item.getStrState());
        Logger.logDebug("State", item.getStrState());
        // Only three exact state strings set a background, and each one picks a different
        // drawable. Any other text leaves the label with whatever background its view already had.
        if (item.getStrState().equals("已结束"))
            helper.setBackgroundRes(R.id.txtState, R.drawable.icon_biaoqian22x);
        else if(item.getStrState().equals("进行中"))
            helper.setBackgroundRes(R.id.txtState, R.drawable.icon_biaoqian2x);
        else if(item.getStrState().equals("未开始"))
            helper.setBackgroundRes(R.id.txtState, R.drawable.icon_biaoqian12x);
    }
}
