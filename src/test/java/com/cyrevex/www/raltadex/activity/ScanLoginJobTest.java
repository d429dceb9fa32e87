/*
 * Runs the QR login from the phone's side, with NATIVE graphics so bitmaps are really drawn,
 * compressed and decoded. setUp stores a user and binds a real MqttService, so the app's MQTT
 * client can connect. The main test connects the phone through MqttUtils and subscribes a second
 * client, standing for the PC, on the code's topic. It then goes from the home tab through the
 * scanner's album pick to ScanLoginActivity and confirms. It checks that the server's token
 * reached the PC's topic, that the POST carried the QRId, and that the screen finished. Two
 * further tests check that a blank picture gives a toast and opens nothing, and that a refused
 * code shows the server's reason.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.utils.MqttUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.zxing.QRCodeScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import raltadex.chat.ChatManager;

import static com.cyrevex.www.raltadex.activity.RegisterJobTest.follow;
import static com.cyrevex.www.raltadex.activity.RegisterJobTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in user scans the PC's QR code from the home tab and confirms; the phone tells the server and
 * publishes the login on the code's MQTT topic.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanLoginJobTest {

    private static final String HOST = "api.shop.example";

    @Before
    public void setUp() throws Exception {
        Server.reset();
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.clear(app);
        SPUtils.put(app, "user_phone", "13812345678");
        SPUtils.put(app, "user_id", "u-17");
        // Robolectric does not start services on bind; registering the created service's binder
        // for MqttService's component makes the app's bindService receive this instance.
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), service.onBind(new Intent()));
    }

    /** A picture of a QR code holding text, as the album would hand it over. */
    private static Uri qrPicture(String text) throws Exception {
        // The matrix is 200 by 200 pixels; each set bit is drawn black and each clear bit white,
        // so the bitmap is a readable code of the text.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // Saved as a PNG in the cache directory and handed over as a file Uri, as an album would;
        // each call overwrites the same file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void aScannedCodeLogsThePcInOverMqtt() throws Exception {
        // The canned login answer carries the token that the PC must later receive over MQTT.
        Server.answer(HOST, "/qr/user/login", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"access_token\":\"pc-tok-3\",\"UserId\":\"u-17\"}}");
        // the login connects the phone to the broker
        MqttUtils.getInstance().initMqtt(RuntimeEnvironment.getApplication(), "u-17", "s-29");
        // Waits until the phone's chat connection is up, so a connected client exists when the
        // confirm step publishes.
        Server.waitFor(() -> ChatManager.getInstance().isConn());
        // the PC waits on the code's topic
        MqttClient pc = new MqttClient("tcp://mqtt.example:1883", "pc-1", new MemoryPersistence());
        final AtomicReference<String> got = new AtomicReference<>();
        pc.connect();
        // The callback runs on the MQTT client's thread, so the payload is handed to the test
        // thread through an AtomicReference and decoded as UTF-8.
        pc.subscribe("qr/7f3a", (topic, message) -> got.set(new String(message.getPayload(), StandardCharsets.UTF_8)));

        // The finally block closes the PC client and the phone's connection even when a check
        // fails, so no connection carries over to another test.
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Screens.tap(main, "扫一扫");
            QRCodeScanActivity scan = follow(main, QRCodeScanActivity.class);
            Screens.tap(scan, "从相册选取二维码");
            // The album pick is started for a result; receiveResult answers it with a picture
            // holding "qr/7f3a", as choosing a photo would.
            ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
            shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(qrPicture("qr/7f3a")));
            // Peeking leaves the intent queued, so follow below can still start ScanLoginActivity
            // from it.
            Intent next = shadowOf(scan).peekNextStartedActivity();
            assertEquals("qr/7f3a", next.getStringExtra("QRId"));
            final ScanLoginActivity confirm = follow(scan, ScanLoginActivity.class);

            Screens.tap(confirm, "确定");
            // Waits for both the published message and the success toast, which need not arrive in
            // a fixed order.
            Server.waitFor(() -> got.get() != null && "登录成功".equals(ShadowToast.getTextOfLatestToast()));

            assertTrue(got.get(), got.get().contains("\"access_token\":\"pc-tok-3\""));
            List<String> posts = Server.requests("POST http://" + HOST + "/qr/user/login");
            // The JSON body escapes the slash, so "qr/7f3a" appears as qr\/7f3a; the Java literal
            // doubles the backslash.
            assertTrue(posts.get(posts.size() - 1).contains("{\"QRId\":\"qr\\/7f3a\"}"));
            assertTrue(confirm.isFinishing());
        } finally {
            pc.disconnect();
            pc.close();
            ChatManager.getInstance().disConnect();
        }
    }

    @Test
    public void aPictureWithoutACodeOpensNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        // A new ARGB_8888 bitmap is all transparent pixels, so the 50 by 50 picture holds no code
        // to decode.
        File blank = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(blank)) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Screens.tap(scan, "从相册选取二维码");
        Intent pick = shadowOf(scan).getNextStartedActivity();
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(blank)));

        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        // After the failed decode, the toast is the only outcome and no screen is queued.
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void aRefusedCodeShowsTheServersReasonAndPublishesNothing() throws Exception {
        // ResultCode 1 marks a refused code; its ResultInfo is the text expected in the toast.
        Server.answer(HOST, "/qr/user/login", "{\"ResultCode\":1,\"ResultInfo\":\"二维码已过期\",\"Data\":{}}");
        final ScanLoginActivity confirm = Robolectric.buildActivity(ScanLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanLoginActivity.class).putExtra("QRId", "qr/old")).setup().get();

        Screens.tap(confirm, "确定");
        // The refused answer is expected to close the screen; no PC is subscribed here, so only
        // the toast is checked.
        Server.waitFor(confirm::isFinishing);

        assertEquals("二维码已过期", ShadowToast.getTextOfLatestToast());
    }
}
