package com.zq.education.usercenter;

import static com.zq.education.Waits.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.zenleren.woshare.activity.GSTipDialog;
import com.zenleren.woshare.activity.WoShareCarAuntActivity;
import com.zenleren.woshare.entiy.WoShareParam;
import com.zenleren.woshare.entiy.WoShareResult;
import com.zq.education.R;
import com.zq.stubserver.StubServer;
import com.zq.stubserver.TestServer;
import com.zq.woshare.auth.AuthCallback;
import com.zq.woshare.auth.AuthManager;
import com.zq.woshare.auth.AuthRequestInfo;
import com.zq.woshare.auth.AuthResponeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The WoShare SDK's prompt, its generic web flow (on the stand-in's sign-in page) and the app-to-app auth. */
@RunWith(RobolectricTestRunner.class)
public class WoShareAuthTest {

    private static final String CALLBACK = "http://app.example/woshare/callback";

    public static class TipDialog extends GSTipDialog {
        final List<String> clicks = new ArrayList<>();

        @Override
        public void onRegisterClick() {
            clicks.add("register");
        }

        @Override
        public void onLoginClick() {
            clicks.add("login");
        }

        @Override
        public void onCloseClick() {
            clicks.add("close");
        }
    }

    public static class CarAunt extends WoShareCarAuntActivity {
        static WoShareParam param;
        WoShareResult result;
        int failures;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initWithParam(param);
        }

        @Override
        public void onResult(WoShareResult woShareResult) {
            result = woShareResult;
        }

        @Override
        public void onLoginFailed() {
            failures++;
        }
    }

    private static class Answers implements AuthCallback {
        final List<Object> calls = new ArrayList<>();

        @Override
        public void onSuccess(AuthResponeInfo info) {
            calls.add(info);
        }

        @Override
        public void onFailure() {
            calls.add("failure");
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }
    }

    @Test
    public void notLoggedInPromptHandsEachButtonToItsHook() {
        TipDialog tip = Robolectric.buildActivity(TipDialog.class).setup().get();
        for (int id : new int[] {R.id.btn_register, R.id.btn_login, R.id.ibtn_close}) {
            tip.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList("register", "login", "close"), tip.clicks);
    }

    @Test
    public void webFlowReportsTheSignedInUserOrTheRefusal() throws Exception {
        StubServer server = TestServer.start();
        String link = "http://www.sharehub.example/auth?SiteCode=S1&CallBackUrl=" + CALLBACK;
        CarAunt.param = new WoShareParam();
        CarAunt.param.setLinkUrl(link);
        CarAunt.param.setCallBackUrl(CALLBACK);
        CarAunt.param.setWoShareType("2");
        CarAunt flow = Robolectric.buildActivity(CarAunt.class).setup().get();
        assertEquals(link, shadowOf(flow.webView).getLastLoadedUrl());
        load(flow, link + "&UserName=zhangsan");
        WoShareResult result = flow.result;
        assertEquals(Arrays.asList("1", "zhangsan", "小张", "OPEN10001", "upload/head/1.png", "WS10001", "2"), Arrays.asList(
                result.getResultCode(), result.getAccount(), result.getNickName(), result.getOpenId(), result.getPic(),
                result.getUserCode(), result.getWoShareType()));
        load(flow, link + "&UserName=lisi"); // no nickname: an empty value in the callback
        assertEquals(Arrays.asList("WS10002", ""), Arrays.asList(flow.result.getUserCode(), flow.result.getNickName()));
        // each value comes encoded; a parameter without '=' is read as empty
        shadowOf(flow.webView).getWebViewClient().onPageStarted(flow.webView,
                CALLBACK + "?ResultCode=1&NickName=Tom%26Jerry%3D1&UserCode=WS10009&Pic", null);
        assertEquals(Arrays.asList("Tom&Jerry=1", "WS10009", ""),
                Arrays.asList(flow.result.getNickName(), flow.result.getUserCode(), flow.result.getPic()));
        load(flow, link + "&UserName=nobody");
        assertEquals("用户名不存在", ShadowToast.getTextOfLatestToast());
        load(flow, link + "&Cancel=1");
        assertEquals(2, flow.failures);
        CarAunt.param = null;
        CarAunt none = Robolectric.buildActivity(CarAunt.class).setup().get();
        assertTrue(none.isFinishing() && none.failures == 1);
        TestServer.stop(server);
    }

    /** Submits the sign-in page as the web view would and hands the page it redirects to to the web view's client. */
    private static void load(CarAunt flow, String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        shadowOf(flow.webView).getWebViewClient().onPageStarted(flow.webView, connection.getHeaderField("Location"), null);
    }

    private static AuthRequestInfo request() {
        AuthRequestInfo request = new AuthRequestInfo();
        request.setSchemes("com.zq.education");
        return request;
    }

    private static void answer(Intent launch, AuthResponeInfo info) {
        String action = ((AuthRequestInfo) launch.getSerializableExtra("obj")).getAction();
        assertEquals("com.zq.education.intent.action.AuthReceiver", action);
        // the companion app answers with a broadcast
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra("obj", info));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void appToAppAuthLaunchesTheCompanionAndReturnsItsAnswer() {
        ComponentName companion = install("com.zq.gtowoshare");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Answers answers = new Answers();
        AuthManager.authorize(activity, request(), answers);
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(companion, launch.getComponent());
        AuthResponeInfo info = new AuthResponeInfo();
        info.setToken("token-1");
        info.setUserCode("WS10001");
        answer(launch, info);
        answer(launch, info); // answered once: the receiver is gone
        assertEquals(1, answers.calls.size());
        assertEquals("token-1", ((AuthResponeInfo) answers.calls.get(0)).getToken());
        assertEquals("WS10001", ((AuthResponeInfo) answers.calls.get(0)).getUserCode());
    }

    @Test
    public void authIsCancelledWithoutTheCompanionAndFailsWithoutAToken() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Answers answers = new Answers();
        AuthManager.authorize(activity, request(), answers);
        assertNull(shadowOf(activity).getNextStartedActivity());
        install("com.zq.gtowoshare");
        AuthManager.authorize(activity, request(), answers);
        answer(shadowOf(activity).getNextStartedActivity(), new AuthResponeInfo());
        assertEquals(Arrays.asList("cancel", "failure"), answers.calls);
    }
}
