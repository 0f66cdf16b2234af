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
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenleren.woshare.activity.GSTipDialog;
import com.zenleren.woshare.activity.WoShareCarAuntActivity;
import com.zenleren.woshare.entiy.WoShareParam;
import com.zenleren.woshare.entiy.WoShareResult;
import com.zq.education.R;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The WoShare SDK's prompt, its generic web flow and the app-to-app auth, each played against the test. */
@RunWith(RobolectricTestRunner.class)
public class WoShareAuthTest {

    private static final Gson GSON = new Gson();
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
    public void webFlowLoadsTheLinkAndReportsTheCallbackPagesResult() {
        CarAunt.param = GSON.fromJson("{linkUrl:'http://www.sharehub.example/?SiteCode=S1&CallBackUrl=" + CALLBACK
                + "',callBackUrl:'" + CALLBACK + "',woShareType:'2'}", WoShareParam.class);
        CarAunt flow = Robolectric.buildActivity(CarAunt.class).setup().get();
        WebView web = flow.webView;
        assertEquals("http://www.sharehub.example/?SiteCode=S1&CallBackUrl=" + CALLBACK, shadowOf(web).getLastLoadedUrl());
        WebViewClient page = shadowOf(web).getWebViewClient();
        page.onPageStarted(web, "http://www.sharehub.example/login", null);
        page.onPageFinished(web, "http://www.sharehub.example/login");
        assertEquals(View.VISIBLE, flow.findViewById(R.id.GSBtnRefresh).getVisibility());
        page.onPageStarted(web, CALLBACK + "?ResultCode=1&UserCode=WS10001&NickName=%E5%B0%8F%E5%BC%A0&msg=ok", null);
        JsonObject result = GSON.toJsonTree(flow.result).getAsJsonObject();
        assertEquals("WS10001", result.get("userCode").getAsString());
        assertEquals("小张", result.get("nickName").getAsString());
        assertEquals("2", result.get("woShareType").getAsString());
        page.onPageStarted(web, CALLBACK + "?ResultCode=0&msg=denied", null);
        assertEquals("denied", ShadowToast.getTextOfLatestToast());
        page.onPageStarted(web, CALLBACK + "?CloseWoshare=1", null);
        assertEquals(2, flow.failures);
        CarAunt.param = null;
        CarAunt none = Robolectric.buildActivity(CarAunt.class).setup().get();
        assertTrue(none.isFinishing() && none.failures == 1);
    }

    private static AuthRequestInfo request() {
        return GSON.fromJson("{schemes:'com.zq.education'}", AuthRequestInfo.class);
    }

    private static void answer(Intent launch, AuthResponeInfo info) {
        String action = GSON.toJsonTree(launch.getSerializableExtra("obj")).getAsJsonObject().get("action").getAsString();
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
        answer(launch, info);
        answer(launch, info); // answered once: the receiver is gone
        assertEquals(1, answers.calls.size());
        assertEquals("token-1", ((AuthResponeInfo) answers.calls.get(0)).getToken());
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
