/*
 * Opens BrandDetailsActivity for brand 1 before each test and waits for the brand name. The tests
 * check that the logo, name and go link all open the qualification screen, and that each of the
 * four tabs, chosen through the tab strip, shows its item count, pages where there are more items,
 * and opens its first item's detail screen showing the same title. Two further tests cover tabs
 * whose first request failed while the server was down, and a re-created page for brand 2 whose
 * shown ids must equal what InformationService returns directly.
 */
package com.zq.education.details;

import static com.zq.education.Waits.fragment;
import static com.zq.education.Waits.ids;
import static com.zq.education.Waits.open;
import static com.zq.education.Waits.shownIds;
import static com.zq.education.Waits.started;
import static com.zq.education.Waits.text;
import static com.zq.education.Waits.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshGridView;
import com.zq.controls.pullrefreshview.Pulls;
import com.zq.education.R;
import com.zq.education.brand.activity.AgencyStarDetailsActivity;
import com.zq.education.brand.activity.BrandDetailsActivity;
import com.zq.education.brand.activity.CourseDetailsActivity;
import com.zq.education.brand.activity.CourseMienDetailsActivity;
import com.zq.education.brand.activity.QualificationDetailsActivity;
import com.zq.education.brand.activity.TeacherTalentDetailsActivity;
import com.zq.education.brand.fragment.AgencyStarFragment;
import com.zq.education.brand.fragment.CourseIntroductionFragment;
import com.zq.education.brand.fragment.CourseMienFragment;
import com.zq.education.brand.fragment.TeacherTalentFragment;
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
import org.robolectric.shadows.ShadowToast;

/** A brand's page (from the brand grid): its header, its four tabs with paging, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class BrandDetailsTest {

    private StubServer server;
    private BrandDetailsActivity brand;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        brand = open(new Intent(RuntimeEnvironment.getApplication(), BrandDetailsActivity.class).putExtra("id", 1));
        until(() -> text(brand, R.id.txtBrandName).length() > 0);
    }

    @After
    public void stop() throws Exception {
        TestServer.stop(server);
    }

    @Test
    public void logoNameAndGoOpenTheQualification() {
        assertEquals("启明教育", text(brand, R.id.txtBrandName));
        // All three views lead to the same screen; each click is checked against the next started
        // intent, so the intents are consumed one per loop pass.
        for (int id : new int[] {R.id.imgBrandFace, R.id.txtBrandName, R.id.tv_go}) {
            brand.findViewById(id).performClick();
            Intent intent = started(brand, QualificationDetailsActivity.class);
            assertEquals(1, intent.getIntExtra("agency_id", -1));
        }
    }

    @Test
    public void eachTabListsTheBrandsItemsPagesAndOpensTheirDetails() throws Exception {
        Class<?>[] tabs = {CourseIntroductionFragment.class, CourseMienFragment.class, TeacherTalentFragment.class,
                AgencyStarFragment.class};
        // The arrays run parallel by tab index: fragment class, first-page count, detail screen,
        // the extra key that carries the item id, and the title view on that screen; the keys
        // differ per screen, such as "courseid" and "agencyid".
        int[] counts = {10, 3, 4, 3};
        Class<?>[] details = {CourseDetailsActivity.class, CourseMienDetailsActivity.class,
                TeacherTalentDetailsActivity.class, AgencyStarDetailsActivity.class};
        String[] keys = {"id", "courseid", "id", "agencyid"};
        int[] titleViews = {R.id.txtCourseName, R.id.txtTitle, R.id.txtName, R.id.txtName};
        // The tab strip is the first child of pageTabBrand, and its children are the tab buttons
        // in order.
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) brand.findViewById(R.id.pageTabBrand)).getChildAt(0);
        for (int i = 0; i < tabs.length; i++) {
            tabStrip.getChildAt(i).performClick();
            PullToRefreshGridView list = (PullToRefreshGridView) fragment(brand, tabs[i]).getView()
                    .findViewById(R.id.pullToRefreshGridView);
            GridView grid = list.getRefreshableView();
            until(() -> grid.getAdapter() != null);
            assertEquals(counts[i], grid.getAdapter().getCount());
            // Only the course tab has more than one page: ten on the first, and the eleventh comes
            // after scrolling to the end.
            if (i == 0) {
                // the brand has eleven courses: scrolling to the end of the first ten loads the last
                Pulls.scrollToEnd(list);
                until(() -> grid.getAdapter().getCount() > 10);
                assertEquals(11, grid.getAdapter().getCount());
                assertEquals("高考数学压轴题", ((CourseResult.CourseItemResult) grid.getAdapter().getItem(10)).getTitle());
            }
            CourseResult.CourseItemResult item = (CourseResult.CourseItemResult) grid.getAdapter().getItem(0);
            // A null view is enough here; performItemClick still calls the grid's item listener
            // with position 0.
            grid.performItemClick(null, 0, 0);
            Intent intent = started(brand, details[i]);
            // The Integer id is unboxed to compare with the extra, where -1 marks a missing extra.
            assertEquals(item.getId().intValue(), intent.getIntExtra(keys[i], -1));
            Activity detail = open(intent);
            // The loop variable cannot be captured by the lambda, so the title view is copied into
            // a local first.
            int titleView = titleViews[i];
            until(() -> text(detail, titleView).equals(item.getTitle()));
        }
    }

    /** Two tabs whose first page did not come show their page 1 when shown again, once the server is back. */
    @Test
    public void aTabWhoseFirstPageFailedShowsPageOneWhenShownAgain() throws Exception {
        // With the server stopped, the new page's first tab fails its request with one toast;
        // selecting the fourth tab fails a second time.
        server.stop();
        BrandDetailsActivity failed = open(new Intent(RuntimeEnvironment.getApplication(), BrandDetailsActivity.class).putExtra("id", 1));
        until(() -> ShadowToast.shownToastCount() == 1);
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) failed.findViewById(R.id.pageTabBrand)).getChildAt(0);
        tabStrip.getChildAt(3).performClick();
        until(() -> ShadowToast.shownToastCount() == 2);
        // The new server is stored in the field so that the teardown stops this one and not the
        // stopped one.
        server = TestServer.start();
        Class<?>[] tabs = {CourseIntroductionFragment.class, AgencyStarFragment.class};
        int[] positions = {0, 3}, counts = {10, 3};
        for (int i = 0; i < tabs.length; i++) {
            // Showing each failed tab again must load its page 1, giving the same counts as a page
            // opened while the server was up.
            tabStrip.getChildAt(positions[i]).performClick();
            GridView grid = ((PullToRefreshGridView) fragment(failed, tabs[i]).getView()
                    .findViewById(R.id.pullToRefreshGridView)).getRefreshableView();
            until(() -> grid.getAdapter() != null);
            assertEquals(counts[i], grid.getAdapter().getCount());
        }
    }

    /** A brand page the system re-creates (a rotation) still lists that brand's courses. */
    @Test
    public void recreatedPageListsTheSameBrandsCourses() throws Exception {
        BrandDetailsActivity rotated = Robolectric.buildActivity(BrandDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrandDetailsActivity.class).putExtra("id", 2)).setup().recreate().get();
        GridView grid = ((PullToRefreshGridView) fragment(rotated, CourseIntroductionFragment.class).getView()
                .findViewById(R.id.pullToRefreshGridView)).getRefreshableView();
        until(() -> grid.getAdapter() != null);
        // The expected ids come from calling InformationService for brand 2 with the arguments 1
        // and 10, so the comparison follows whatever the server returns.
        assertEquals(ids(new InformationService().getCourseListByAgency(2, 1, 10).getResults()), shownIds(grid));
    }
}
