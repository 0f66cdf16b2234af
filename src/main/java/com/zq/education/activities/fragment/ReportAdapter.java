/*
 * Binds each information item in ActivityReportFragment's list to a row built from the layout
 * passed as resId. The title, the face image with ImageOptionUtils' no-picture options and the
 * creation time are set on their views.
 */
package com.zq.education.activities.fragment;

import android.content.Context;

import com.zq.base.adapter.CommonAdapter;
import com.zq.ui.adapter.ViewHolder;
import com.zq.education.R;
import com.zq.education.interfaces.result.InformationResult;
import com.zq.education.util.ImageOptionUtils;

class ReportAdapter extends CommonAdapter<InformationResult.InformationItemResult> {
    final ActivityReportFragment fragment;

    ReportAdapter(ActivityReportFragment fragment, Context context, int resId) {
        super(context, resId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder helper, InformationResult.InformationItemResult item) {
        helper.setText(R.id.txtTitle, item.getTitle());
        helper.setImage(R.id.imgFace, ImageOptionUtils.createNotPicOptions(item.getFaceImg()));
        helper.setText(R.id.txtDate, item.getCreateTime());
    }
}
