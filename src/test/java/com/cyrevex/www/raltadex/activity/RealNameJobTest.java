/*
 * Robolectric tests for the real-name certification form, its photo-scan path, the business
 * category picker and the partner qualification form, all run against the fake Server. setUp
 * clears preferences, stores a phone and user_state 1, and answers the user-info route with a full
 * profile that most tests read; single tests answer it differently or add routes. Tests drive
 * screens by tapping visible text, pass results between activities themselves with receiveResult,
 * and check the request log, preferences, toasts and result codes.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.cyrevex.www.raltadex.activity.RegisterJobTest.follow;
import static com.cyrevex.www.raltadex.activity.RegisterJobTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-name certification from account security, on the data the server holds, then on to the partner
 * qualification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RealNameJobTest {

    /**
     * Host of the user-info and update routes this class answers and checks.
     */
    private static final String HOST = "mallapi.shop.example";

    /**
     * Set in setUp; tests read and write preferences through it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        Server.reset();
        app = RuntimeEnvironment.getApplication();
        // Preferences are cleared before seeding, so values left by another test cannot leak in.
        SPUtils.clear(app);
        SPUtils.put(app, "user_phone", "13812345678");
        // user_state starts at 1; a confirmed real-name submit moves it to 2, and 3 opens the form
        // read-only.
        SPUtils.put(app, "user_state", 1);
        // Default profile: the form shows RealName, joins Province and City for the area, and
        // shows BusinessCategoryName as the category.
        Server.answer(HOST, "/user/info", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"UserId\":\"u-17\","
                + "\"MobileNumber\":\"13812345678\",\"RawCardUrl\":\"https://img.shop.example/card/u-17.png\",\"RealName\":\"张三\","
                + "\"PSPDId\":\"11010519491231002X\",\"Province\":\"上海市\",\"City\":\"上海市\",\"BusinessCategory\":\"c-5\","
                + "\"BusinessCategoryName\":\"消费品\"}}");
    }

    @Test
    public void theUserConfirmsTheRealNameAndGoesOnToTheQualification() throws Exception {
        Server.answer(HOST, "/user/info/update", "{\"ResultCode\":0,\"ResultInfo\":\"提交成功\"}");
        UserAndSafeActivity safe = Robolectric.buildActivity(UserAndSafeActivity.class).setup().get();
        Screens.tap(safe, "认证");
        final RealNameCertificationActivity realName = follow(safe, RealNameCertificationActivity.class);
        final EditText name = (EditText) realName.findViewById(R.id.et_realname);
        Server.waitFor(() -> "张三".equals(name.getText().toString()));
        // The area is Province then City with no separator: "上海市" + "上海市" gives "上海市上海市".
        assertEquals("上海市上海市", ((TextView) realName.findViewById(R.id.tv_area)).getText().toString());
        assertEquals("消费品", ((TextView) realName.findViewById(R.id.tv_pinglei)).getText().toString());

        // The confirm button first raises a warning dialog; the PUT follows only after that
        // dialog's own confirm.
        Screens.tap(realName, "确认");
        Dialog warn = ShadowDialog.getLatestDialog();
        Screens.tap(warn.getWindow().getDecorView(), "确认");
        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        Server.waitFor(() -> shadowOf(realName).peekNextStartedActivity() != null);

        assertEquals(CertificationActivity.class.getName(), shadowOf(realName).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, SPUtils.get(app, "user_state", 0));
        List<String> puts = Server.requests("PUT https://" + HOST + "/user/info/update");
        // The last PUT is taken because the log keeps every matching request.
        String put = puts.get(puts.size() - 1);
        // The message argument prints the body when the check fails.
        assertTrue(put, put.contains("\"PSPDId\":\"11010519491231002X\"") && put.contains("\"RealName\":\"张三\""));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aUserWithNoCardPhotographsOneAndConfirmsTheScannedFields() throws Exception {
        // The picker hands the photo on through FileProvider, whose cached roots must match this
        // test's data folder.
        RegisterJobTest.forgetFileProviderRoots();
        // The profile route is answered again with only id and phone, so the form opens with no
        // card data.
        Server.answer(HOST, "/user/info", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"UserId\":\"u-17\",\"MobileNumber\":\"13812345678\"}}");
        Server.answer("api.mall.example", "/user/card", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"RealName\":\"李四\","
                + "\"TelCell\":\"13900001111\",\"Company\":\"示例五金\",\"Address\":\"长江路1号\",\"Province\":\"江苏省\",\"City\":\"南京市\","
                + "\"BusinessCategory\":\"c-5\",\"BusinessCategoryName\":\"消费品\",\"PSPDId\":\"11010519491231002X\"}}");
        Server.answer("api.mall.example", "/user/info.PUT", "{\"ResultCode\":0,\"ResultInfo\":\"\"}");
        final RealNameCertificationActivity realName = Robolectric.buildActivity(RealNameCertificationActivity.class).setup().get();
        // Both conditions are awaited, the hint view shown and the profile request made, so
        // loading has finished before the picture tap.
        Server.waitFor(() -> realName.findViewById(R.id.tv_describe).getVisibility() == android.view.View.VISIBLE
                && !Server.requests("GET https://" + HOST + "/user/info").isEmpty());
        Screens.tapPicture(realName.getWindow().getDecorView(), R.id.image_card);
        // The picture tap opens a popup; its option labelled 相册 starts a pick for result, which is
        // taken on the next line.
        Screens.tap(shadowOf(app).getLatestPopupWindow().getContentView(), "相册");
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(realName).getNextStartedActivityForResult();
        // A 60×40 bitmap, compressed as JPEG at quality 90, is written to the cache folder and
        // returned as the picked file.
        java.io.File photo = new java.io.File(app.getCacheDir(), "card.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The pick comes back with RESULT_OK and a file Uri in the result data.
        shadowOf(realName).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        // Once the scan is answered, the form starts the card upload screen for a result.
        Server.waitFor(() -> shadowOf(realName).peekNextStartedActivityForResult() != null);

        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(realName).getNextStartedActivityForResult();
        assertEquals(PersonalCardUpLoadActivity.class.getName(), open.intent.getComponent().getClassName());
        // from is 1 on this path, and the upload screen then shows the real-name title.
        assertEquals(1, open.intent.getIntExtra("from", 0));
        final PersonalCardUpLoadActivity card = Robolectric.buildActivity(PersonalCardUpLoadActivity.class, open.intent).setup().get();
        assertEquals("实名认证", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        Server.waitFor(() -> card.findViewById(R.id.et_company) != null);
        List<String> scans = Server.requests("POST https://api.mall.example/user/card");
        // In the Java literal, "\\/" is a backslash followed by a slash, matching the escaped
        // slashes in the JSON body.
        assertTrue(scans.get(scans.size() - 1).contains("\"Image\":\"\\/9j\\/")); // a JPEG, in base64
        assertEquals("李四", ((TextView) card.findViewById(R.id.et_name)).getText().toString());
        // Province and City from the scan are joined the same way: "江苏省" + "南京市".
        assertEquals("江苏省南京市", ((TextView) card.findViewById(R.id.tv_area)).getText().toString());
        assertEquals("消费品", ((TextView) card.findViewById(R.id.tv_business_category)).getText().toString());
        ((EditText) card.findViewById(R.id.et_company)).setText("示例五金厂");

        Screens.tap(card, "上传");
        // The upload screen finishes after saving, and the toast, preference and result code below
        // are checked only then.
        Server.waitFor(card::isFinishing);

        List<String> puts = Server.requests("PUT https://api.mall.example/user/info");
        String put = puts.get(puts.size() - 1);
        assertTrue(put, put.contains("\"Company\":\"示例五金厂\"") && put.contains("\"RealName\":\"李四\""));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("示例五金厂", SPUtils.get(app, "user_company", ""));
        // Result code 22 is what the real-name screen gets back from the upload.
        assertEquals(22, shadowOf(card).getResultCode());
        // The number of profile loads is taken before result 22 is delivered, so the wait below
        // shows that the result starts a fresh load.
        int loads = Server.requests("GET https://" + HOST + "/user/info").size();
        shadowOf(realName).receiveResult(open.intent, 22, null);
        Server.waitFor(() -> Server.requests("GET https://" + HOST + "/user/info").size() > loads);
    }

    @Test
    public void aWrongIdNumberIsNotSent() throws Exception {
        final RealNameCertificationActivity realName = Robolectric.buildActivity(RealNameCertificationActivity.class).setup().get();
        final EditText card = (EditText) realName.findViewById(R.id.et_card_number);
        // The id field fills from the profile; waiting first makes sure the edit below replaces
        // the loaded text instead of being overwritten by it.
        Server.waitFor(() -> card.getText().length() > 0);
        // This number differs from the profile's only in its last character.
        card.setText("110105194912310021");

        Screens.tap(realName, "确认");

        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        // no warning dialog to confirm (the latest dialog, if any, is the loading indicator)
        Dialog latest = ShadowDialog.getLatestDialog();
        // A loading dialog may exist; the warning dialog is told apart by its btn_close view.
        assertTrue(latest == null || latest.findViewById(R.id.btn_close) == null);
    }

    @Test
    public void aCertifiedUserCannotEditTheForm() throws Exception {
        // user_state 3 opens the screen read-only: the name field is disabled and confirm is
        // hidden.
        SPUtils.put(app, "user_state", 3);
        RealNameCertificationActivity realName = Robolectric.buildActivity(RealNameCertificationActivity.class).setup().get();

        assertEquals(false, realName.findViewById(R.id.et_realname).isEnabled());
        assertEquals(android.view.View.GONE, realName.findViewById(R.id.btn_confirm).getVisibility());
    }

    /**
     * Two categories, so the picker grid is ready once its adapter counts 2.
     */
    private static final String CATEGORIES = "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":[{\"CategoryId\":\"c-4\",\"CategoryName\":\"工业品\"},"
            + "{\"CategoryId\":\"c-5\",\"CategoryName\":\"消费品\"}]}";

    @Test
    public void anotherBusinessCategoryIsPickedForTheForm() throws Exception {
        Server.answer(HOST, "/app/business/category", CATEGORIES);
        final RealNameCertificationActivity realName = Robolectric.buildActivity(RealNameCertificationActivity.class).setup().get();
        final TextView category = (TextView) realName.findViewById(R.id.tv_pinglei);
        Server.waitFor(() -> "消费品".equals(category.getText().toString()));
        Screens.tap(realName, "品类");
        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(realName).getNextStartedActivityForResult();
        // The category the user holds goes to the picker as the "id" extra: c-5 from the profile.
        assertEquals("c-5", open.intent.getStringExtra("id"));
        final CategoryActivity pick = Robolectric.buildActivity(CategoryActivity.class, open.intent).setup().get();
        final android.widget.GridView grid = (android.widget.GridView) pick.findViewById(R.id.gr_category);
        Server.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);

        Screens.tapRow(grid, "工业品");
        Screens.tap(pick, "确定");

        // Picking a different category finishes with result code 2; its result intent is handed
        // back to the form here, which then shows the new name.
        assertEquals(2, shadowOf(pick).getResultCode());
        shadowOf(realName).receiveResult(open.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("工业品", category.getText().toString());
    }

    @Test
    public void theCategoryAlreadyHeldCannotBePickedAgain() throws Exception {
        Server.answer(HOST, "/app/business/category", CATEGORIES);
        final CategoryActivity pick = Robolectric.buildActivity(CategoryActivity.class,
                new android.content.Intent(app, CategoryActivity.class).putExtra("id", "c-5")).setup().get();
        final android.widget.GridView grid = (android.widget.GridView) pick.findViewById(R.id.gr_category);
        Server.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);

        // Tapping the category whose id was passed in, c-5, is refused with a toast and the picker
        // stays open.
        Screens.tapRow(grid, "消费品");
        Screens.tap(pick, "确定");

        assertEquals("你已认证该品类,请选择其他品类.", ShadowToast.getTextOfLatestToast());
        assertEquals(false, pick.isFinishing());
    }

    /** The partner qualification as the sales team screen opens it. */
    private CertificationActivity qualification() {
        // setup() runs the full lifecycle, so each call gives a fresh, resumed form.
        return Robolectric.buildActivity(CertificationActivity.class,
                new android.content.Intent(app, CertificationActivity.class).putExtra("type", 1)).setup().get();
    }

    @Test
    public void thePartnerQualificationIsSubmittedForAudit() throws Exception {
        Server.answer("api.mall.example", "/user/info/update", "{\"ResultCode\":0,\"ResultInfo\":\"提交成功\",\"Data\":{\"EditWhen\":\"2026-12-16 09:30\"}}");
        // The stored business_category, not a form field, supplies BusinessCategory c-5 in the
        // PUT.
        SPUtils.put(app, "business_category", "c-5");
        final CertificationActivity form = qualification();
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_shenfen)).setText("11010519491231002X");

        Screens.tap(form, "提交审核");
        final TextView time = (TextView) form.findViewById(R.id.tv_time);
        // After a successful submit, the EditWhen value from the response is shown after a fixed
        // prefix.
        Server.waitFor(() -> "提交时间: 2026-12-16 09:30".equals(time.getText().toString()));

        // A successful submit sets user_state to 2 and the result code to 2.
        assertEquals(2, SPUtils.get(app, "user_state", 0));
        assertEquals(2, shadowOf(form).getResultCode());
        List<String> puts = Server.requests("PUT http://api.mall.example/user/info/update");
        String put = puts.get(puts.size() - 1);
        assertTrue(put, put.contains("\"RealName\":\"张三\"") && put.contains("\"BusinessCategory\":\"c-5\""));
    }

    @Test
    public void theIdCardPhotoWaitsForTheOcrToken() throws Exception {
        // the OCR service refuses the keys: its error shows, no token arrives and the camera does not open
        Server.answer("aip.baidubce.com", "/oauth/2.0/token", "{\"error\":\"invalid_client\",\"error_description\":\"unknown client id\"}");
        CertificationActivity form = qualification();
        // The form asks for the token on start; the toast shows the error_description from the
        // response.
        Server.waitFor(() -> ShadowToast.showedToast("unknown client id"));

        Screens.tapPicture(form.getWindow().getDecorView(), R.id.iv_shenfen_z);

        // With no token, the photo tap only shows a toast and no activity is started.
        assertTrue(ShadowToast.showedToast("token获取中,请稍后"));
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    /** The real-name result screen (nothing opens it; started as the host would) shows only its layout. */
    @Test
    public void theRealNameResultScreenShowsItsHeading() throws Exception {
        RealNameCertificationResultActivity result = Robolectric.buildActivity(RealNameCertificationResultActivity.class).setup().get();

        // Screens.texts gathers the texts shown on the screen; the heading must be among them.
        assertTrue(Screens.texts(result).contains("实名名称认证结果"));
    }
}
