/*
 * Binds each sketch item for ActivitySilhouetteFragment: title and face image, with the no-picture
 * options. On every bind it also sets the image view's height through
 * DimensionUtil.getScaledHeight, so a reused row gets the same height as a new one.
 */
package com.zq.education.activities.fragment;

import android.content.Context;
import android.view.ViewGroup;

import com.zq.base.adapter.CommonAdapter;
import com.zq.ui.adapter.ViewHolder;
import com.zq.common.util.DimensionUtil;
import com.widget.controls.NetImageView;
import com.zq.education.R;
import com.zq.education.interfaces.result.ActivitySketchListResult;
import com.zq.education.util.ImageOptionUtils;

class SilhouetteAdapter extends CommonAdapter<ActivitySketchListResult.ActivitySketchItemResult> {
    final ActivitySilhouetteFragment fragment;

    SilhouetteAdapter(ActivitySilhouetteFragment fragment, Context context, int resId) {
        super(context, resId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder helper, ActivitySketchListResult.ActivitySketchItemResult item) {
        helper.setText(R.id.txtTitle, item.getTitle());

        helper.setImage(R.id.imgFace, ImageOptionUtils.createNotPicOptions(item.getFaceImg()));

        NetImageView imgFace = (NetImageView) helper.getView(R.id.imgFace);
        ViewGroup.LayoutParams params = imgFace.getLayoutParams();
        // The layout params object is changed in place. The second argument is 12 * 2 = 24 dip
        // converted to pixels, plus 24. For example, at a density of 2 that is 48 + 24 = 72.
        params.height = DimensionUtil.getScaledHeight(context,
                DimensionUtil.dipToPx(fragment.getActivity(), 12 * 2) + 24, 2, 4f, 3f);
    }
}
