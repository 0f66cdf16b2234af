/*
 * Fragment that shows one activity's details as a header image above HTML content. The id comes in
 * through the constructor and is also stored in the arguments. onCreateView inflates the layout,
 * sizes the image, prepares the web view and, when an id is present, starts DetailsLoadTask. That
 * task fetches the details in the background. Back on the main thread it sets the image and loads
 * the built HTML into the web view, and does nothing when the result or its results are null.
 */
package com.zq.education.activities.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zq.common.util.DimensionUtil;
import com.widget.controls.KeyValueItem;
import com.widget.controls.NetImageView;
import com.widget.controls.SuperWebView;
import com.zq.education.R;
import com.zq.education.config.ApiUrls;
import com.zq.education.interfaces.ActivityService;
import com.zq.education.interfaces.result.ActivityDetailsResult;
import com.zq.education.util.ImageOptionUtils;

public class ActivityDetailsFragment extends Fragment {
    /**
     * -1 means no id, and onCreateView then starts no load.
     */
    private int activityId = -1;
    private NetImageView imageView;
    private SuperWebView contentWebView;
    private ActivityService api = new ActivityService();

    public ActivityDetailsFragment() {
    }

    /**
     * The id also goes into the arguments, so a fragment the system recreates through the no-arg
     * constructor reads it back in onCreateView.
     */
    public ActivityDetailsFragment(int activityId) {
        this.activityId = activityId;
        Bundle arguments = new Bundle();
        arguments.putInt("id", activityId);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_details_fragment_layout, container, false);
        // The argument overrides the field, so a recreated fragment gets its id back. A missing
        // key gives -1.
        if (getArguments() != null)
            activityId = getArguments().getInt("id", -1);
        imageView = (NetImageView) view.findViewById(R.id.imgActivityImageFace);
        // height follows the width at a 4:3 ratio
        imageView.getLayoutParams().height = DimensionUtil.getScaledHeight(getActivity(), 0.0F, 1, 4.0F, 3.0F);
        contentWebView = (SuperWebView) view.findViewById(R.id.wvActivityContent);
        // Hands the web view the current base URL from ApiUrls, wrapped in a key-value item with
        // an empty key.
        contentWebView.setKeyValueItem(new KeyValueItem("", ApiUrls.currentBaseUrl));
        // Transparent, so the layout's background shows through behind the content.
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        contentWebView.setWebViewClient(new DetailsWebViewClient(this));
        if (activityId != -1) {
            new DetailsLoadTask().execute(activityId);
        }
        return view;
    }

    private class DetailsLoadTask extends AsyncTask<Integer, Void, ActivityDetailsResult> {
        @Override
        protected ActivityDetailsResult doInBackground(Integer... params) {
            return request(params);
        }

        @Override
        protected void onPostExecute(ActivityDetailsResult result) {
            showDetails(result);
        }

        protected ActivityDetailsResult request(Integer... params) {
            // params are ignored and the activityId field is read instead; it holds the same value
            // that was passed to execute.
            return api.getActivityDetails(activityId);
        }

        protected void showDetails(ActivityDetailsResult result) {
            if (result == null || result.getResults() == null) {
                return;
            }
            imageView.setImageUrl(ImageOptionUtils.createNotPicOptions(result.getResults().getFaceImg()));
            // Both the base URL and the history URL are null. The HTML is the content wrapped by
            // the web view's buildHtml.
            contentWebView.loadDataWithBaseURL(null,
                    contentWebView.buildHtml(result.getResults().getContent()),
                    "text/html",
                    "UTF-8", null);
        }
    }
}
