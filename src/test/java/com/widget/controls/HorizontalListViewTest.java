/*
 * Robolectric test that scrolls a HorizontalListView to the end of ten 100 px items, cuts the data
 * down to three, and checks that the list then draws them from its left edge. Each step measures
 * and lays out the list at 300 by 100, so the list rebuilds its children each time.
 */
package com.widget.controls;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HorizontalListViewTest {
    /**
     * JUnit builds a new test instance per test, so each test gets a fresh list with null
     * attributes.
     */
    private final HorizontalListView list = new HorizontalListView(RuntimeEnvironment.getApplication(), null);

    private void layOut() {
        list.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 100);
    }

    @Test
    public void shrinkingTheDataAfterScrollingToTheEndKeepsTheItemsInView() {
        List<String> items = new ArrayList<String>(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(list.getContext(), 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The list measures items against its own width, so each item sets its 100 px itself.
                return new View(getContext()) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        setMeasuredDimension(100, 100);
                    }
                };
            }
        };
        list.setAdapter(adapter);
        layOut();
        // Drag left in 200 px steps until the last of the ten items is in view.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, 50, 0));
        // The finger goes from 250 to 50, -150, -350 and -550, which is 800 px in all. That is
        // more than the 700 px (10 × 100 − 300) of content that lies past the window.
        for (int x = 50; x >= -550; x -= 200) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 50, 0));
            layOut();
        }

        // This keeps items 0, 1 and 2. Together they are 300 px, which exactly fills the window,
        // so no scroll offset remains possible.
        items.subList(3, 10).clear();
        adapter.notifyDataSetChanged();
        layOut();

        assertEquals(3, list.getChildCount());
        // Expects left edges of 0, 100 and 200, so the old scroll offset must be gone.
        for (int i = 0; i < 3; i++) {
            assertEquals(i * 100, list.getChildAt(i).getLeft());
        }
    }
}
