/*
 * Robolectric tests that drive the identity, card, partner and qualification certification screens
 * against canned server replies and check what they show, what they send and which screen they
 * open next. Each test starts from a cleared preference store holding only the user's phone, with
 * the user-info reply registered on both hosts the mine tab and home page use. The tests load
 * data, wait on the UI or on a private field until it arrives, tap controls by their visible text
 * or picture, and then read back the recorded requests, toasts, popups and started intents.
 * Requests are counted before an action so that an assertion only looks at what that action sent.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.baidu.ocr.ui.camera.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.cyrevex.www.raltadex.activity.RegisterJobTest.follow;
import static com.cyrevex.www.raltadex.activity.RegisterJobTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A certified user opens the identity certification from the mine tab and edits it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CertificationJobTest {

    /**
     * Host that serves the certification load, the certification save and the identity list.
     */
    private static final String HOST = "api.example";

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Clears earlier replies and recorded requests so that counts and last-request lookups
        // only see this test.
        Server.reset();
        app = RuntimeEnvironment.getApplication();
        // Empties the stored preferences so that no login or is_auth flag carries over from
        // another test.
        SPUtils.clear(app);
        SPUtils.put(app, "user_phone", "13812345678");
        // the mine tab and the home page each load the user, from two hosts, in either order
        for (String host : new String[]{"mallapi.app.example", "api.shop.example"}) {
            // IsAuth "1" in this reply is what the mine tab turns into the "已认证" label that the
            // first test waits for.
            Server.answer(host, "/user/info", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"UserId\":\"u-17\","
                    + "\"MobileNumber\":\"13812345678\",\"NickName\":\"Zhang\",\"IsAuth\":\"1\",\"UserAccount\":{\"TotalCashIn\":0}}}");
        }
    }

    @Test
    public void aCertifiedUserEditsTheNameOfTheCertification() throws Exception {
        // The ".GET" and ".POST" suffixes give separate replies for loading and saving the same
        // path. The loaded fields are the ones the later save must echo back unchanged.
        Server.answer(HOST, "/app/customer/auth.GET", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"IsBusiness\":\"0\",\"IsPersonal\":\"1\","
                + "\"RealName\":\"张三\",\"WeiXinNo\":\"zs-wx\",\"Province\":\"上海市\",\"Region\":\"上海市\",\"AuthIdentity\":\"经销商|工厂\"}}");
        Server.answer(HOST, "/app/customer/auth.POST", "{\"ResultCode\":0,\"ResultInfo\":\"\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = com.cyrevex.www.raltadex.MineTab.tab(main);
        final TextView state = (TextView) main.findViewById(R.id.tv_renzhen);
        // The tap on "认证" only comes after the mine tab has shown the certified state, so the
        // screen it opens belongs to a certified user.
        Server.waitFor(() -> "已认证".equals(state.getText().toString()));
        Screens.tap(mine, "认证");
        final NewCertificationActivity cert = follow(main, NewCertificationActivity.class);
        final EditText name = (EditText) cert.findViewById(R.id.et_name);
        Server.waitFor(() -> "张三".equals(name.getText().toString()));
        // The service area is Province and Region joined by two spaces, so "上海市" and "上海市" become
        // "上海市  上海市".
        assertEquals("上海市  上海市", ((TextView) cert.findViewById(R.id.tv_fuwu)).getText().toString());
        // A loaded certification is read-only until "编辑" is tapped.
        assertEquals(false, name.isEnabled());

        Screens.tap(cert, "编辑");
        assertTrue(name.isEnabled());
        name.setText("张三丰");
        Screens.tap(cert, "完成");
        final TextView edit = (TextView) cert.findViewById(R.id.tv_gengai);
        // The button label going back from "完成" to "编辑" marks the end of the save round trip, so
        // the request and the popup below are checked only after it.
        Server.waitFor(() -> "编辑".equals(edit.getText().toString()));

        List<String> posts = Server.requests("POST https://" + HOST + "/app/customer/auth");
        // The last POST is the one sent by "完成", even if an earlier one was recorded.
        String post = posts.get(posts.size() - 1);
        // Only the name changed. Identity, personal flag and WeChat number must still carry the
        // loaded values, which shows the save resends the whole record.
        assertTrue(post, post.contains("\"RealName\":\"张三丰\"") && post.contains("\"AuthIdentity\":\"经销商|工厂\"")
                && post.contains("\"IsPersonal\":\"1\"") && post.contains("\"WeiXinNo\":\"zs-wx\""));
        PopupWindow done = shadowOf(app).getLatestPopupWindow();
        assertEquals("认证信息已修改", ((TextView) done.getContentView().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aNewPersonalCertificationNeedsAnIdentity() throws Exception {
        Server.answer(HOST, "/console/userauthidlist", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"ConfigContent\":\"经销商|工厂\"}}");
        // Counted before the screen opens, so the final assertion shows that no save was sent at
        // all.
        int before = Server.requests("POST https://" + HOST + "/app/customer/auth").size();
        NewCertificationActivity cert = Robolectric.buildActivity(NewCertificationActivity.class).setup().get();
        // Chooses the personal form and leaves the identity unset, the case under test.
        Screens.tap(cert, "个人");

        Screens.tap(cert, "确定");

        // The missing identity is caught on the device. The toast asks for it and the request
        // count stays as it was.
        assertEquals("请选择身份", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Server.requests("POST https://" + HOST + "/app/customer/auth").size());
    }

    /** My card (nothing in the app opens it; started as the host would): changing the card photo opens the card upload. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aNewCardPhotoWithNoCompanyIsNotSaved() throws Exception {
        // Called first, before any card photo is written or picked.
        RegisterJobTest.forgetFileProviderRoots();
        Server.answer("mallapi.example", "/user/info", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"UserId\":\"u-17\","
                + "\"RawCardUrl\":\"https://img.shop.example/card/u-17.png\",\"RealName\":\"张三\",\"TelCell\":\"13812345678\","
                + "\"Company\":\"示例机械\",\"Address\":\"人民路8号\",\"Province\":\"上海市\",\"City\":\"上海市\"}}");
        Server.answer("api.mall.example", "/user/card", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"RealName\":\"张三\","
                + "\"TelCell\":\"13812345678\",\"Address\":\"人民路8号\",\"Province\":\"上海市\",\"City\":\"上海市\"}}");
        // Started directly with no extras, as the comment on the test says.
        final PersonalCardActivity mine = Robolectric.buildActivity(PersonalCardActivity.class).setup().get();
        final RecyclerView cards = (RecyclerView) mine.findViewById(R.id.personal_card_rv);
        // tv_confirm becoming visible is taken as the sign that the card data has arrived and been
        // bound.
        Server.waitFor(() -> mine.findViewById(R.id.tv_confirm).getVisibility() == View.VISIBLE);
        // The RecyclerView has no parent to lay it out, so it is measured at 720 px wide and laid
        // out by hand to create child 0. A height spec of 0 is UNSPECIFIED.
        cards.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        cards.layout(0, 0, 720, 1280);
        assertEquals("示例机械", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_company)).getText().toString());
        // The area is Province and City run together with no separator.
        assertEquals("上海市上海市", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_area)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.empty_rl).getVisibility());

        Screens.tap(mine, "更换");
        // Picks the album in the latest popup, which starts the picker for a result.
        Screens.tap(shadowOf(app).getLatestPopupWindow().getContentView(), "相册");
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(mine).getNextStartedActivityForResult();
        // A 60×40 JPEG written to the cache stands as the chosen photo, and its file Uri comes
        // back as the picker's result.
        File photo = new File(app.getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(mine).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // the card upload, passing over the picker the host may still list among the started screens
        Server.waitFor(() -> {
            // Implicit intents, which have no component, are consumed and skipped. The wait only
            // ends at a started screen with an explicit component, which the next line expects to
            // be the upload.
            Intent next = shadowOf(mine).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(mine).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        final PersonalCardUpLoadActivity upload = follow(mine, PersonalCardUpLoadActivity.class);
        assertEquals("上传名片", ((TextView) upload.findViewById(R.id.tv_title)).getText().toString());
        // Waits until the upload form's company field exists before reading the fields it
        // pre-fills.
        Server.waitFor(() -> upload.findViewById(R.id.et_company) != null);
        assertEquals("人民路8号", ((TextView) upload.findViewById(R.id.et_address)).getText().toString());
        int before = Server.requests("PUT https://api.mall.example/user/info").size();

        Screens.tap(upload, "上传");

        // The company was left empty, so the upload stops at the toast. No PUT is recorded and the
        // screen stays open.
        assertEquals("请输入单位", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Server.requests("PUT https://api.mall.example/user/info").size());
        assertEquals(false, upload.isFinishing());
    }

    /**
     * The partner form of a user who has not applied (started as the host would): once the OCR token has come, the bank-card
     * photo opens the camera, and the ID card's front fills in the name and number and is uploaded.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theIdCardFrontFillsInTheNameAndNumberAndIsUploaded() throws Exception {
        Server.answer("api.mall.example", "/image", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"ImageUrl\":\"https://img.shop.example/id/z.png\"}}");
        final CertificationActivity form = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // The photo frames are only tapped after the form's hasGotToken field turns true.
        Server.waitFor(() -> Views.<Boolean>field(form, "hasGotToken"));

        Screens.tapPicture(form.getWindow().getDecorView(), R.id.iv_card);
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        // The bank-card frame starts the camera with the bank-card content type. The test only
        // checks that request and does not answer it.
        assertEquals(CameraActivity.CONTENT_TYPE_BANK_CARD, camera.intent.getStringExtra(CameraActivity.KEY_CONTENT_TYPE));
        idle();
        Screens.tapPicture(form.getWindow().getDecorView(), R.id.iv_shenfen_z);
        camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The JPEG is written to the output path the form passed to the camera, so the form reads
        // it back as if the camera had taken it.
        try (FileOutputStream out = new FileOutputStream(camera.intent.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH))) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT));

        // The "上传成功" toast comes after both the recognition and the image upload, so the fields
        // and requests below are settled by then.
        Server.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张三", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        assertEquals("11010519491231002X", ((EditText) form.findViewById(R.id.et_shenfen)).getText().toString());
        // The recognition call is a form POST with the token in the query string. The body must
        // hold the image data and id_card_side=front.
        String read = Server.requests("POST https://aip.baidubce.com/rest/2.0/ocr/v1/idcard?access_token=ocr-token-1").get(0);
        assertTrue(read, read.contains("image=%2F9j%2F") && read.contains("id_card_side=front"));
        // The image upload is JSON, so the slashes in the image data arrive escaped.
        assertTrue(Server.requests("POST http://api.mall.example/image").get(0).contains("\"Image\":\"\\/9j\\/"));
    }

    /** Taps a control that shows its art only (a photo frame), as a user taps it. */
    /** The qualification list (nothing in the app opens it; started as the host would) leads to the certification form. */
    @Test
    public void theSystemCertificationRowOpensItsForm() throws Exception {
        QualificationCertificationActivity list = Robolectric.buildActivity(QualificationCertificationActivity.class).setup().get();
        // Screens.texts collects the visible texts. The list must show the system row and the
        // type-test prompt.
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.contains("体系认证") && shown.contains("如果你想进行型式试验，请提交相关资料"));
        android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.qualification_certification_lv);

        Screens.tapRow(rows, "体系认证");

        CertificationDetailsActivity form = follow(list, CertificationDetailsActivity.class);
        shown = Screens.texts(form);
        assertTrue(shown.toString(), shown.contains("认证详情") && shown.contains("企业名称") && shown.contains("添加图片"));
        RecyclerView fields = (RecyclerView) form.findViewById(R.id.certification_detials_rv);
        // The form has 17 rows in its adapter, more than are laid out on screen.
        assertEquals(17, fields.getAdapter().getItemCount());
        // Row 1 is a typed field and row 2 is a chosen one, told apart by et_info and tv_info and
        // by their hints.
        assertEquals("请输入企业名称", ((TextView) fields.getChildAt(1).findViewById(R.id.et_info)).getHint().toString());
        assertEquals("请选择认证证书", ((TextView) fields.getChildAt(2).findViewById(R.id.tv_info)).getHint().toString());
    }

    @Test
    public void aCertifiedEnterprisesLicenceOpensLarge() throws Exception {
        // IsBusiness "1" with LicenseImg gives the enterprise version of the screen, which shows
        // the licence picture.
        Server.answer(HOST, "/app/customer/auth.GET", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"IsBusiness\":\"1\",\"IsPersonal\":\"0\","
                + "\"RealName\":\"示例机械有限公司\",\"LicenseImg\":\"https://img.shop.example/licence/u-17.png\",\"Province\":\"上海市\",\"Region\":\"上海市\","
                + "\"AuthIdentity\":\"工厂\"}}");
        SPUtils.put(app, "is_auth", "1"); // as the mine tab stores it for a certified user
        final NewCertificationActivity cert = Robolectric.buildActivity(NewCertificationActivity.class).setup().get();
        final EditText company = (EditText) cert.findViewById(R.id.et_name_enterprise);
        // Waits for the company name in the enterprise field as the sign that the certification
        // has loaded.
        Server.waitFor(() -> "示例机械有限公司".equals(company.getText().toString()));

        Screens.tapPicture(cert.getWindow().getDecorView(), R.id.iv_business);

        OneImagePreviewActivity large = follow(cert, OneImagePreviewActivity.class);
        assertEquals("大图展示", ((TextView) large.findViewById(R.id.tv_title)).getText().toString());
        // The preview gets the licence URL unchanged in its ImgURL extra.
        assertEquals("https://img.shop.example/licence/u-17.png", large.getIntent().getStringExtra("ImgURL"));
    }
}
