/*
 * Checks how MyStringCallBack turns raw OkHttp answers into results. A 200 answer converts to its
 * body string. A 403 makes convertResponse throw an IllegalStateException, and once that is passed
 * to onError, LoginActivity is started from the registered screen with the extra name set to
 * token.
 */
package com.cyrevex.www.raltadex.listener;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.allen.apputils.AppManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyStringCallBackTest {

    /**
     * Builds a finished OkHttp response with the given status and JSON body. The request URL and
     * message are fixed, since the tests vary only the code and body.
     */
    private static Response answer(int code, String body) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://mallapi.example/app/x").build())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message("m")
                .body(ResponseBody.create(MediaType.parse("application/json"), body))
                .build();
    }

    /**
     * Wraps the class in an anonymous subclass whose onSuccess only calls super, so the tests
     * exercise the class's own conversion and error paths.
     */
    private static MyStringCallBack callBack(Activity activity) {
        return new MyStringCallBack(activity) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                super.onSuccess(response);
            }
        };
    }

    @Test
    public void aTwoHundredAnswerGivesItsBody() throws Throwable {
        // No activity is given, and a 200 answer must come back as exactly the body text.
        assertEquals("{\"ResultCode\":0}", callBack(null).convertResponse(answer(200, "{\"ResultCode\":0}")));
    }

    @Test
    public void aForbiddenAnswerFailsAndSendsTheCurrentScreenToLogin() throws Throwable {
        Activity screen = Robolectric.buildActivity(Activity.class).create().get();
        // The screen is added to AppManger's list before the failing call, and the login start is
        // then read from this screen's shadow.
        AppManger.getAppManager().addActivity(screen);
        MyStringCallBack callBack = callBack(screen);
        Response raw = answer(403, "");
        try {
            callBack.convertResponse(raw);
            fail("a 403 must not reach onSuccess");
        } catch (IllegalStateException expected) {
            // Feeds the thrown exception and the raw response to onError; after that, the login
            // start must be visible.
            callBack.onError(com.lzy.okgo.model.Response.<String>error(expected, raw));
        }

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.cyrevex.www.raltadex.activity.LoginActivity", next.getComponent().getClassName());
        assertEquals("token", next.getStringExtra("name"));
        // Finishes every activity AppManger holds, this screen included, once the checks are done.
        AppManger.getAppManager().finishAllActivity();
    }
}
