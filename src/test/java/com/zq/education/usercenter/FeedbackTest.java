/*
 * Opens IdeaFeedbackActivity by clicking the feedback row of a real SettingActivity, fills its
 * fields with Waits.type and submits with the OK button. Input that fails validation only shows a
 * toast and leaves successDialog hidden. An accepted submission is stored by the StubServer with
 * its surrounding spaces trimmed and shows successDialog, whose countdown ends by finishing the
 * form. A refused or unanswered submission shows a separate failure dialog instead. The before and
 * after hooks give every test a fresh server.
 */
package com.zq.education.usercenter;

import static com.zq.education.Waits.logIn;
import static com.zq.education.Waits.next;
import static com.zq.education.Waits.text;
import static com.zq.education.Waits.type;
import static com.zq.education.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.zq.education.R;
import com.zq.stubserver.StubServer;
import com.zq.stubserver.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The feedback form, opened from the settings screen's feedback row. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stop() throws Exception {
        TestServer.stop(server);
    }

    /**
     * next returns the activity that settings started, so the form is launched the same way the
     * settings row launches it.
     */
    private IdeaFeedbackActivity openForm() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_feedback).performClick();
        return next(settings, IdeaFeedbackActivity.class);
    }

    /**
     * Only the content field changes between submissions; the name and contact fields keep
     * whatever they already hold.
     */
    private static void submit(IdeaFeedbackActivity form, String content) {
        type(form, R.id.txtContent, content);
        form.findViewById(R.id.layout_tv_ok).performClick();
    }

    @Test
    public void contentMustHoldTenToAThousandCharactersAfterTrimming() {
        IdeaFeedbackActivity form = openForm();
        type(form, R.id.txtName, "张三");
        type(form, R.id.txtContact, "13800000001");
        // Blanks trim to nothing and give the ask-for-input toast; "  123456789  " trims to 9
        // characters, one below the minimum of 10, and gives the range toast. Exactly two toasts
        // show that neither attempt led to anything more.
        submit(form, "   ");
        assertEquals(form.getString(R.string.str_input_ask), ShadowToast.getTextOfLatestToast());
        submit(form, "  123456789  ");
        assertEquals("内容请输入10-1000个字符", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(form.successDialog.isShowing());
    }

    @Test
    public void sentFeedbackIsKeptAndTheSuccessDialogCountsDownThenCloses() throws Exception {
        logIn(server, "WS10001");
        IdeaFeedbackActivity form = openForm();
        submit(form, "  课程页面希望增加搜索功能  ");
        // The dialog appears only after the server answers, so until waits for it to show.
        until(form.successDialog::isShowing);
        // The server received the content without its surrounding spaces, so trimming happens
        // before the content is sent.
        assertEquals(Arrays.asList("课程页面希望增加搜索功能"), server.feedback());
        assertEquals("感谢您的反馈，我们会尽快处理！", text(form.successDialog, R.id.txtResult));
        List<String> shown = new ArrayList<>();
        // Records each new value of the countdown label, skipping repeats between polls, until the
        // form finishes; the values must run 3, 2, 1 with none missed, and the dialog must then be
        // closed.
        until(() -> {
            String second = text(form.successDialog, R.id.txtTime);
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(second)) {
                shown.add(second);
            }
            return form.isFinishing();
        });
        assertEquals(Arrays.asList("3", "2", "1"), shown);
        assertFalse(form.successDialog.isShowing());
    }

    @Test
    public void aVisitorsFeedbackIsSentToo() throws Exception {
        // With no logIn call the form submits as a visitor, and the server still stores the text.
        IdeaFeedbackActivity form = openForm();
        submit(form, "课程页面希望增加搜索功能");
        until(form.successDialog::isShowing);
        assertEquals(Arrays.asList("课程页面希望增加搜索功能"), server.feedback());
    }

    @Test
    public void aRefusedFeedbackShowsTheFailureDialog() throws Exception {
        logIn(server, "WS10001");
        IdeaFeedbackActivity form = openForm();
        // Java's trim keeps U+3000, so these ten characters meet the client's minimum of 10 and
        // reach the server, whose refusal must bring up a dialog other than successDialog.
        submit(form, "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000"); // ideographic spaces: the server finds it empty
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog failure = ShadowDialog.getLatestDialog();
        assertFalse(failure == form.successDialog);
        // Closing the failure dialog with its OK button leaves the form open and nothing stored,
        // so the content can be edited and sent again.
        failure.findViewById(R.id.btnOK).performClick();
        assertFalse(failure.isShowing());
        assertTrue(server.feedback().isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test
    public void feedbackTheServerNeverGetsShowsTheFailureDialog() throws Exception {
        IdeaFeedbackActivity form = openForm();
        // The property is set only after the form is open, so just the submission gets no reply,
        // and that leads to the same failure dialog as a refusal.
        System.setProperty("http.proxyPort", "1"); // nothing listens there: no reply
        submit(form, "课程页面希望增加搜索功能");
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog() == form.successDialog);
    }
}
