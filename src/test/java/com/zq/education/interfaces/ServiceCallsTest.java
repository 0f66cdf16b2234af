/*
 * Calls the app's service classes directly, with no screens, against a StubServer that the before
 * hook starts and the after hook stops around every test, so each test begins from the server's
 * seeded data. Each test checks the typed result objects the services build from the server's
 * replies. Some tests also read server state, such as stored feedback, or create it, such as
 * tokens made with issueToken. Where a call changes server data, as sign-up, feedback and password
 * changes do, the same query is asserted before and after it, so the order of calls inside those
 * tests matters.
 */
package com.zq.education.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenleren.woshare.entiy.UserSession;
import com.zenleren.woshare.session.SoapSessionClient;
import com.zq.education.bean.User;
import com.zq.education.interfaces.result.ActivityResult;
import com.zq.education.interfaces.result.BrandAgencyResult;
import com.zq.education.interfaces.result.HomeMarqueeListResult;
import com.zq.education.interfaces.result.InformationDetailsResult;
import com.zq.education.interfaces.result.InformationResult;
import com.zq.stubserver.StubServer;
import com.zq.stubserver.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's services as the screens call them, answered by the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceCallsTest {

    /**
     * Replaced for every test; besides serving replies it issues login tokens and exposes the
     * feedback it received.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() throws Exception {
        TestServer.stop(server);
    }

    @Test
    public void homeBannersCarryTheirLinks() {
        HomeMarqueeListResult result = new HomeService().getMarqueeList();

        // Six banners are seeded, and checking the first one's link pins both their order and that
        // the link field is parsed.
        assertEquals(6, result.getResults().size());
        assertEquals("act_5", result.getResults().get(0).getUrl());
    }

    @Test
    public void informationListsPageAndDetailsLoad() {
        InformationService service = new InformationService();

        // With a page size of 10, page one is full and page two holds the last 2, so the seeded
        // news list has twelve items.
        assertEquals(10, service.getNewsList(1, 10).getResults().size());
        InformationResult second = service.getNewsList(2, 10);
        assertEquals(2, second.getResults().size());
        assertEquals(Integer.valueOf(1), second.getResults().get(0).getInfoType());
        assertEquals(1, service.getCourseListByAgency(2, 1, 10).getResults().size());
        // Item 902 read through the type-9 details call must report expand type "2", and its first
        // list entry's img field must hold video markup rather than a plain image address.
        InformationDetailsResult video = service.getType9Details(902);
        assertEquals("2", video.getResults().getExpandType());
        assertTrue(video.getResults().getList().get(0).getImg().startsWith("<video"));
    }

    @Test
    public void signUpIsRememberedForTheUser() {
        ActivityService service = new ActivityService();
        // User "3" has no sign-up for activity "6" yet, so the existence check answers with the
        // not-yet-signed-up message.
        assertEquals("还未报名参加该活动", service.existsSignUp("3", "6").getMsg());

        // A ret of 1 marks success; the null argument leaves one sign-up field out.
        assertEquals(1, service.signUp("3", "13800000003", "王五", null, "6").getRet());

        // After signing up, the same check must no longer give that message, and the user's
        // activity list (page 1, size 10) must start with activity "6".
        assertFalse("还未报名参加该活动".equals(service.existsSignUp("3", "6").getMsg()));
        ActivityResult current = new UserService().getUsersActivity("3", 1, 10, 1);
        assertEquals("6", current.getResults().get(0).getId());
    }

    @Test
    public void agencyListPagesAndDetailsLoad() {
        AgencyService service = new AgencyService();

        BrandAgencyResult second = service.getAgencyList(2, 10);
        assertEquals(2, second.getResults().size());
        assertEquals("博雅英语", service.getAgencyInfo(3).getResults().getAgencyName());
    }

    @Test
    public void userLogsInSendsFeedbackAndSetsPassword() {
        UserService service = new UserService();
        // The token is registered for this user code so that userLogin accepts it; changePassword
        // later reuses the same token.
        String token = server.issueToken("WS10001");

        User user = service.userLogin(token, "0");
        assertEquals("1", user.getResults().getId());
        assertEquals(1, service.addFeedBack("1", "张三", "13800000001", "希望增加更多课程").getRet());
        assertEquals("希望增加更多课程", server.feedback().get(0));
        // The password state changes from unset to set only through changePassword, so
        // isHavePassword is asserted on both sides of that call.
        assertFalse(service.isHavePassword("1"));
        assertEquals(1, service.changePassword("1", "abc123", token).getRet());
        assertTrue(service.isHavePassword("1"));
        assertEquals("1.0", service.getAppVersion(1, "").getResults().get(0).getVersion());
    }

    @Test
    public void checkTokenAcceptsIssuedTokensOnly() {
        SoapSessionClient client = new SoapSessionClient();

        // On success checkToken carries the user code back in the error-message field; a token
        // that was never issued fails.
        UserSession session = client.checkToken(server.issueToken("WS10002"));
        assertTrue(session.getSuccess());
        assertEquals("WS10002", session.getErrormessage());
        assertFalse(client.checkToken("not-issued").getSuccess());
    }
}
