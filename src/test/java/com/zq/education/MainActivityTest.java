/*
 * Starts the app through Robolectric's normal path against a TestServer that is started before
 * each test and stopped after it, then waits for home. The first test checks that the application
 * object is MyApplication and the welcome is gone. It also checks that the home banner and three
 * lists match what HomeService, InformationService and ActivityService return. The second taps
 * each bottom-menu item. It checks the fragment that shows and that only the tapped item has the
 * selected drawable and colour.
 */
package com.zq.education;

import static com.zq.education.Waits.TABS;
import static com.zq.education.Waits.shownFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zq.common.res.XmlBottomMenu;
import com.zq.education.config.MyApplication;
import com.zq.education.interfaces.ActivityService;
import com.zq.education.interfaces.HomeService;
import com.zq.education.interfaces.InformationService;
import com.zq.education.interfaces.result.CourseResult;
import com.zq.stubserver.StubServer;
import com.zq.stubserver.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app started as Android starts it (MyApplication, then MainActivity) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.awaitHome(activity);
    }

    @After
    public void stopServer() throws Exception {
        TestServer.stop(server);
    }

    @Test
    public void homeTabListsTheStandInsItemsAfterTheWelcome() {
        // Robolectric builds the application class named in the manifest, so this proves
        // MyApplication is what runs.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // After awaitHome the welcome overlay is no longer shown.
        assertFalse(activity.findViewById(R.id.ibtn_welcome).isShown());
        assertEquals(new HomeService().getMarqueeList().getResults().get(0).getTitle(),
                ((TextView) activity.findViewById(R.id.txtSlideTitle)).getText().toString());
        CourseResult popular = new InformationService().getHotOrRecomList();
        ListView popularList = (ListView) activity.findViewById(R.id.lvPopularCourses);
        // Every popular course is in the adapter, and the first row's name matches the first
        // result.
        assertEquals(popular.getResults().size(), popularList.getAdapter().getCount());
        assertEquals(popular.getResults().get(0).getTitle(),
                ((TextView) popularList.getChildAt(0).findViewById(R.id.txtCourseName)).getText().toString());
        assertEquals(new InformationService().getRecomOrRecomHotList().getResults().size(),
                ((ListView) activity.findViewById(R.id.lvNewCourses)).getAdapter().getCount());
        // The recent-activities list shows page 1 with three per page, the same query made here.
        assertEquals(new ActivityService().getActivityList(1, 3).getResults().size(),
                ((ListView) activity.findViewById(R.id.lvRecentActivities)).getAdapter().getCount());
    }

    @Test
    public void bottomMenuSwitchesBetweenTheFiveTabs() {
        ViewGroup menu = (ViewGroup) activity.findViewById(R.id.layout_bottom_menu);
        // Tabs 1 to 4 and then back to 0, so home is checked after it has been left.
        for (int i : new int[] {1, 2, 3, 4, 0}) {
            menu.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // TABS maps each menu index to the fragment class that must be shown.
            assertEquals(TABS[i], shownFragment(activity).getClass());
            for (int j = 0; j < 5; j++) { // the tapped item alone shows its selected image and colour
                // Each item's tag holds its XmlBottomMenu entry, which names its normal and
                // selected drawables.
                XmlBottomMenu entry = (XmlBottomMenu) menu.getChildAt(j).getTag();
                // The drawable name is resolved to a resource id and compared with the id the
                // ImageView's drawable was created from.
                assertEquals(activity.getResources().getIdentifier(j == i ? entry.SelectImageRes : entry.ImageRes,
                        "drawable", activity.getPackageName()), shadowOf(((ImageView) menu.getChildAt(j)
                        .findViewById(R.id.item_img)).getDrawable()).getCreatedFromResId());
                assertEquals(activity.getColor(j == i ? R.color.menu_text_selected : R.color.menu_text_normal),
                        ((TextView) menu.getChildAt(j).findViewById(R.id.item_tv_name)).getCurrentTextColor());
            }
        }
    }
}
