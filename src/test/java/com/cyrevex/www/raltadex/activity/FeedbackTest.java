/*
 * Checks FeedbackActivity end to end: an empty text and a too-short text are each refused with a
 * toast and send nothing. Valid text is then POSTed, and the success layout replaces the form. The
 * POST count taken before the first tap proves the refusals never reached the network.
 */
package com.cyrevex.www.raltadex.activity;

import android.view.View;
import android.widget.EditText;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback: Mine tab → 反馈 → FeedbackActivity; the text it needs, then the thanks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class FeedbackTest {

    private static final String URL = "POST http://api.mall.example/app/feedback";

    @Before
    public void setUp() throws Exception {
        Server.reset();
        Screens.logIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        final FeedbackActivity feedback = Screens.fromMineTab("意见反馈", FeedbackActivity.class);
        assertEquals(View.GONE, feedback.findViewById(R.id.lay_success).getVisibility());
        final int before = Server.requests(URL).size();
        Screens.tap(feedback, "确认");
        // An empty field is checked first, ahead of the length rule.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("太短了");
        Screens.tap(feedback, "确认");
        // "太短了" is 3 characters, below the 10 the message asks for.
        assertEquals("请填写不小于10个字的评论", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Server.requests(URL).size());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("结算页面的发票选项不太好找");
        Screens.tap(feedback, "确认");
        // The request is sent asynchronously, and the success layout appears only after its
        // answer, hence the two waits in this order.
        Server.waitFor(() -> Server.requests(URL).size() == before + 1);
        Server.waitFor(() -> feedback.findViewById(R.id.lay_success).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, feedback.findViewById(R.id.lay_all).getVisibility());
        List<String> sent = Server.requests(URL);
        String body = sent.get(sent.size() - 1);
        assertTrue(body, body.contains("\"Content\":\"结算页面的发票选项不太好找\""));
        // Photos goes out as a string holding the JSON text "[]" when none were picked, not as a
        // JSON array.
        assertTrue(body, body.contains("\"Photos\":\"[]\""));
    }
}
