/*
 * Opens each detail screen with its id extra and, through assertShows, waits until every listed
 * view holds the expected text, then checks the picture and video forms of the course-mien screen.
 * The second test sets up MainActivity first. Then, for each of ten screens, it checks that the
 * back view finishes the screen, and that a menu entry finishes it, drops it from MyApplication's
 * activity records, leaves MainActivity on top and shows the matching tab from Waits.TABS.
 */
package com.zq.education.details;

import static com.zq.education.Waits.TABS;
import static com.zq.education.Waits.html;
import static com.zq.education.Waits.open;
import static com.zq.education.Waits.shownFragment;
import static com.zq.education.Waits.text;
import static com.zq.education.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zq.education.MainActivity;
import com.zq.education.R;
import com.zq.education.activities.activity.ActivityDetailsActivity;
import com.zq.education.activities.activity.ActivityReportDetailsActivity;
import com.zq.education.activities.activity.ActivitySilhouetteDetailsActivity;
import com.zq.education.brand.activity.AgencyStarDetailsActivity;
import com.zq.education.brand.activity.BrandDetailsActivity;
import com.zq.education.brand.activity.CourseDetailsActivity;
import com.zq.education.brand.activity.CourseMienDetailsActivity;
import com.zq.education.brand.activity.QualificationDetailsActivity;
import com.zq.education.brand.activity.TeacherTalentDetailsActivity;
import com.zq.education.config.MyApplication;
import com.zq.education.information.activity.InformationDetailsActivity;
import com.zq.stubserver.StubServer;
import com.zq.stubserver.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The detail screens the lists open: each shows the stand-in's record, goes back and leads to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    private StubServer server;
    private Context context;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() throws Exception {
        TestServer.stop(server);
    }

    private Intent screen(Class<?> cls, String key, int id) {
        // putExtra returns the same intent, so callers can chain more extras such as infotype.
        return new Intent(context, cls).putExtra(key, id);
    }

    /** Opens the screen and waits until each view shows its text (a web view: holds it in its HTML). */
    private Activity assertShows(Intent intent, Object... viewAndText) throws Exception {
        Activity screen = open(intent);
        // viewAndText alternates view ids and expected texts. Text views must match exactly, while
        // web views need only contain the text in their HTML. The whole check is retried by until,
        // so views filled by late responses are waited for.
        until(() -> {
            for (int i = 0; i < viewAndText.length; i += 2) {
                View view = screen.findViewById((Integer) viewAndText[i]);
                String shown = view instanceof WebView ? html(view) : ((TextView) view).getText().toString();
                if (view instanceof WebView ? !shown.contains((String) viewAndText[i + 1]) : !shown.equals(viewAndText[i + 1])) {
                    return false;
                }
            }
            return true;
        });
        return screen;
    }

    @Test
    public void eachDetailScreenShowsTheRecordForItsId() throws Exception {
        assertShows(screen(ActivityReportDetailsActivity.class, "activityid", 601), R.id.txtTitle, "春季亲子运动会圆满落幕",
                R.id.txtCreateTime, "2025-03-20", R.id.wvInfoDetails, "三百组家庭参加了亲子运动会");
        assertShows(screen(InformationDetailsActivity.class, "infoid", 101).putExtra("infotype", 1),
                R.id.txtInfoTitle, "本市发布中小学课后服务新规", R.id.txtStartDate, "2025-03-21",
                R.id.wvInfoDetails, "新规要求中小学课后服务实现全覆盖");
        assertShows(screen(CourseDetailsActivity.class, "id", 401), R.id.txtCourseName, "小学奥数思维训练",
                R.id.txtLecturerName, "王老师", R.id.txtStartDate, "2025-03-20", R.id.wvInfoDetails, "每周两课时");
        assertShows(screen(TeacherTalentDetailsActivity.class, "id", 1001), R.id.txtName, "王明",
                R.id.txtTitle, "数学高级教师", R.id.wvInfoDetails, "从教十五年");
        assertShows(screen(AgencyStarDetailsActivity.class, "agencyid", 1101), R.id.txtName, "张同学获市数学竞赛一等奖",
                R.id.txtStartDate, "2025-03-02", R.id.wvInfoDetails, "在市数学竞赛中荣获一等奖");
        assertShows(screen(QualificationDetailsActivity.class, "agency_id", 1),
                R.id.wvSummary, "启明教育专注中小学课外辅导", R.id.wvQualification, "办学许可证：教民000001号");

        // Course mien 901 is a picture set: it starts at index 1 of 3 with the video layout
        // hidden, and setCurrentItem(1) moves to the second picture, shown as 2.
        Activity pictures = assertShows(screen(CourseMienDetailsActivity.class, "courseid", 901),
                R.id.txtTitle, "奥数课堂剪影", R.id.txtIndex, "1", R.id.txtCount, "3");
        assertEquals(View.GONE, pictures.findViewById(R.id.layoutVideo).getVisibility());
        ((ViewPager) pictures.findViewById(R.id.vpPictures)).setCurrentItem(1);
        assertEquals("2", text(pictures, R.id.txtIndex));
        // Course mien 902 is a video: its web view holds the video path, and both the picture
        // layout and the count are hidden.
        Activity video = assertShows(screen(CourseMienDetailsActivity.class, "courseid", 902),
                R.id.txtTitle, "物理公开课视频", R.id.wvVideo, "upload/video/902.mp4");
        assertEquals(View.GONE, video.findViewById(R.id.layoutPicture).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.txtCount).getVisibility());
    }

    @Test
    public void eachDetailScreenGoesBackAndItsMenuOpensAMainTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent[] screens = {screen(ActivityDetailsActivity.class, "id", 5),
                screen(ActivitySilhouetteDetailsActivity.class, "id", 701),
                screen(ActivityReportDetailsActivity.class, "activityid", 601),
                screen(InformationDetailsActivity.class, "infoid", 101).putExtra("infotype", 1),
                screen(BrandDetailsActivity.class, "id", 1), screen(CourseDetailsActivity.class, "id", 401),
                screen(CourseMienDetailsActivity.class, "courseid", 901),
                screen(TeacherTalentDetailsActivity.class, "id", 1001),
                screen(AgencyStarDetailsActivity.class, "agencyid", 1101),
                screen(QualificationDetailsActivity.class, "agency_id", 1)};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = open(screens[i]);
            // ActivityDetailsActivity goes back through layoutBack, while the other screens use
            // imgBack.
            screen.findViewById(screen instanceof ActivityDetailsActivity ? R.id.layoutBack : R.id.imgBack).performClick();
            assertTrue(screen.getLocalClassName(), screen.isFinishing());

            // The back tap finished the first copy, so a fresh one is opened for the menu.
            screen = open(screens[i]);
            screen.findViewById(R.id.imgMenu).performClick();
            ViewGroup menu = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layout_menu);
            // type runs 1 to 5 over the ten screens: i = 0..4 give 1..5 and i = 5..9 give them
            // again. type - 1 is both the menu child and the TABS index.
            int type = i % 5 + 1;
            menu.getChildAt(type - 1).performClick();
            // Idling lets the finish and the main screen's tab switch run before the asserts.
            ShadowLooper.idleMainLooper();
            assertTrue(screen.isFinishing());
            // findActivity returning null shows the finished screen left the application's
            // records, and the MainActivity built at the start must be the top activity.
            assertNull(app.findActivity(screen.getClass()));
            assertSame(main, app.getTopActivity());
            assertEquals(TABS[type - 1], shownFragment(main).getClass());
        }
    }
}
