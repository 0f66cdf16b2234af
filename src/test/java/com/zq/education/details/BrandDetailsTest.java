package com.zq.education.details;

import static com.zq.education.details.Screens.await;
import static com.zq.education.details.Screens.next;
import static com.zq.education.details.Screens.open;
import static com.zq.education.details.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshGridView;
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
import com.zq.education.interfaces.result.CourseResult;
import com.zq.stubserver.StubServer;
import com.zq.stubserver.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A brand's page (from the brand grid): its header, its four tabs with paging, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class BrandDetailsTest {

    private StubServer server;
    private BrandDetailsActivity brand;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        brand = open(new Intent(RuntimeEnvironment.getApplication(), BrandDetailsActivity.class).putExtra("id", 1));
        await(() -> text(brand, R.id.txtBrandName).length() > 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void logoNameAndGoOpenTheQualification() {
        assertEquals("启明教育", text(brand, R.id.txtBrandName));
        for (int id : new int[] {R.id.imgBrandFace, R.id.txtBrandName, R.id.tv_go}) {
            brand.findViewById(id).performClick();
            Intent intent = next(brand);
            assertEquals(QualificationDetailsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(1, intent.getIntExtra("agency_id", -1));
        }
    }

    @Test
    public void eachTabListsTheBrandsItemsPagesAndOpensTheirDetails() throws Exception {
        Class<?>[] tabs = {CourseIntroductionFragment.class, CourseMienFragment.class, TeacherTalentFragment.class,
                AgencyStarFragment.class};
        int[] counts = {10, 3, 4, 3};
        Class<?>[] details = {CourseDetailsActivity.class, CourseMienDetailsActivity.class,
                TeacherTalentDetailsActivity.class, AgencyStarDetailsActivity.class};
        String[] keys = {"id", "courseid", "id", "agencyid"};
        int[] titleViews = {R.id.txtCourseName, R.id.txtTitle, R.id.txtName, R.id.txtName};
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) brand.findViewById(R.id.pageTabBrand)).getChildAt(0);
        for (int i = 0; i < tabs.length; i++) {
            tabStrip.getChildAt(i).performClick();
            PullToRefreshGridView list = (PullToRefreshGridView) fragment(tabs[i]).getView()
                    .findViewById(R.id.pullToRefreshGridView);
            GridView grid = list.getRefreshableView();
            await(() -> grid.getAdapter() != null);
            assertEquals(counts[i], grid.getAdapter().getCount());
            if (i == 0) {
                // the brand has eleven courses: scrolling to the end of the first ten loads the last
                Screens.scrollToEnd(list);
                await(() -> grid.getAdapter().getCount() > 10);
                assertEquals(11, grid.getAdapter().getCount());
                assertEquals("高考数学压轴题", ((CourseResult.CourseItemResult) grid.getAdapter().getItem(10)).getTitle());
            }
            CourseResult.CourseItemResult item = (CourseResult.CourseItemResult) grid.getAdapter().getItem(0);
            grid.performItemClick(null, 0, 0);
            Intent intent = next(brand);
            assertEquals(details[i].getName(), intent.getComponent().getClassName());
            assertEquals(item.getId().intValue(), intent.getIntExtra(keys[i], -1));
            Activity detail = open(intent);
            int titleView = titleViews[i];
            await(() -> text(detail, titleView).equals(item.getTitle()));
        }
    }

    private Fragment fragment(Class<?> type) {
        for (Fragment fragment : brand.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName());
    }
}
