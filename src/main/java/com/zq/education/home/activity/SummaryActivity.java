/*
 * Summary screen without a title bar. onCreate builds the views, wires a touch listener on the
 * summary layout and then starts LoadSummaryTask. The task fetches the platform overview from
 * InformationService on a background thread and, back on the UI thread, writes the first result's
 * title and content into the two text views. The views must be looked up before the task starts,
 * because showSummary writes to them.
 */
package com.zq.education.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zq.education.BaseActivity;
import com.zq.education.R;
import com.zq.education.interfaces.InformationService;
import com.zq.education.interfaces.result.PlatformResult;

public class SummaryActivity extends BaseActivity {

    /**
     * Takes no parameters and reports no progress; each load needs a new instance, because an
     * AsyncTask executes only once.
     */
    private class LoadSummaryTask extends AsyncTask<Void, Void, PlatformResult> {
        protected PlatformResult doInBackground(Void params[]) {
            return loadSummary(params);
        }

        protected void onPostExecute(PlatformResult result) {
            showSummary(result);
        }

        protected PlatformResult loadSummary(Void params[]) {
            // Runs on the background thread, so a blocking service call does not freeze the UI.
            return SummaryActivity.this.repository.getPlatformOverview();
        }

        protected void showSummary(PlatformResult result) {
            // A null result, a null list or an empty list leaves the text views with their layout
            // text; only element 0 is shown, and any further results are ignored.
            if (result == null || result.getResults() == null || result.getResults().size() == 0)
                return;
            titleText.setText(result.getResults().get(0).getTitle());
            contentText.setText(result.getResults().get(0).getContent());
        }

        LoadSummaryTask() {
        }
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be removed before setContentView, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_summary);
        summaryLayout = (LinearLayout) findViewById(R.id.layoutSummary);
        summaryLayout.setOnTouchListener(new SummaryActivityTouchListener(this));
        titleText = (TextView) findViewById(R.id.txtSummaryTitle);
        contentText = (TextView) findViewById(R.id.txtSummaryContent);
        new LoadSummaryTask().execute();
    }

    public static void startSummary(Context context) {
        Intent intent = new Intent(context, com.zq.education.home.activity.SummaryActivity.class);
        context.startActivity(intent);
    }

    private LinearLayout summaryLayout;
    private TextView titleText;
    private TextView contentText;
    /**
     * One service instance per activity, reached by the inner task through the outer-class
     * reference.
     */
    private InformationService repository = new InformationService();
}
