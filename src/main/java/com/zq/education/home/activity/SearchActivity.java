/*
 * Search screen, started through startSearch with an optional search type that preselects an entry
 * of the type spinner. onCreate inflates the layout, reads the type from the intent and only then
 * wires the views, because initViews needs the type. Clicks on the search and back images go to
 * one shared SearchActivityClickListener.
 */
package com.zq.education.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zq.education.BaseActivity;
import com.zq.education.R;

public class SearchActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// -1 is the default when the extra is absent and marks a launch without a type.
		searchType = getIntent().getIntExtra("search_type", -1);
		initViews();
	}

    private void initViews() {
        searchImage = (ImageView) findViewById(R.id.imgSearch);
        backImage = (ImageView) findViewById(R.id.imgBack);
        searchImage.setOnClickListener(clickListener);
        backImage.setOnClickListener(clickListener);
        typeSpinner = (Spinner) findViewById(R.id.spinnerType);
        // The type is used directly as a spinner position, so a type of 2 selects the third entry.
        if (searchType != -1)
            typeSpinner.setSelection(searchType, true);
        historyLayout = (LinearLayout) findViewById(R.id.layoutHistory);
        historyList = (ListView) findViewById(R.id.lvSearchHistory);
        clearHistoryText = (TextView) findViewById(R.id.txtClearSearchHistory);
    }

    /**
     * A null searchType leaves the extra out, so onCreate reads -1 and the spinner keeps its
     * default selection.
     */
    public static void startSearch(Context context, Integer searchType) {
        Intent intent = new Intent(context, com.zq.education.home.activity.SearchActivity.class);
        if (searchType != null)
            intent.putExtra("search_type", searchType);
        context.startActivity(intent);
    }

    /**
     * Created along with the instance, before onCreate runs, so it is ready when initViews
     * attaches it.
     */
    private View.OnClickListener clickListener = new SearchActivityClickListener(this);
    private Spinner typeSpinner;
    private ImageView searchImage;
    private ImageView backImage;
    private GridView searchGrid;
    private LinearLayout historyLayout;
    private ListView historyList;
    private TextView clearHistoryText;
    private int searchType;
}
