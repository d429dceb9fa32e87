/*
 * Follows a sales contract from its web page through signing to the download of the signed PDF,
 * with Server answering the contract-state query, the signing call and the PDF lookup.
 * contractPage builds WebActivity with the extras for contract T0419. ContractState in the state
 * answer decides the sign bar: 0 keeps it visible and 1 hides it. Signing goes through a
 * confirmation dialog. Success finishes the page and leads on to ContractSuccessActivity and
 * MyContractActivity, where granting storage access saves the PDF, while a refusal shows the
 * server's ResultInfo and leaves the page open.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static com.cyrevex.www.raltadex.activity.RegisterJobTest.follow;
import static com.cyrevex.www.raltadex.activity.RegisterJobTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A sales contract sent in the chat is signed on its web page, and the signed PDF is fetched for viewing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ContractJobTest {

    private static final String HOST = "mallapi.shop.example";
    /**
     * This URL is the Data of two answers, and its host and path reappear in the file written
     * under target/server-data.
     */
    private static final String PDF = "http://files.example:3000/static/contractpdf/T0419.pdf";

    private Application app;

    @Before
    public void setUp() throws Exception {
        Server.reset();
        app = RuntimeEnvironment.getApplication();
        // Preferences are cleared first so that values from an earlier test cannot change the
        // page; only the user phone is set afterwards.
        SPUtils.clear(app);
        SPUtils.put(app, "user_phone", "13812345678");
    }

    /** WebActivity as the chat room opens it for a contract still to be signed. */
    private WebActivity contractPage() {
        // The contract number T0419 ties together the state query, the sign path and the name of
        // the saved file.
        return Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)
                .putExtra("url", "http://web.shop.example/contract/T0419").putExtra("name", "销售合同")
                .putExtra("contract", "T0419").putExtra("type", 1).putExtra("IsIncludeTax", "0")).setup().get();
    }

    @Test
    public void aSignedContractShowsItsPdf() throws Exception {
        Server.answer(HOST, "/web/make/contract/chat", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"ContractState\":\"0\"}}");
        Server.answer(HOST, "/web/contract/sign/T0419", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":\"" + PDF + "\"}");
        Server.answer("api.mall.example", "/app/contractpdf", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":\"" + PDF + "\"}");
        // basedir falls back to the working directory when the property is unset; the bytes
        // written here are what the saved download must match at the end.
        File pdf = new File(System.getProperty("basedir", "."), "target/server-data/files.example/static/contractpdf/T0419.pdf");
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), "%PDF-1.4 contract T0419".getBytes(StandardCharsets.UTF_8));

        final WebActivity page = contractPage();
        assertEquals("签订合同", ((TextView) page.findViewById(R.id.tv_enter)).getText().toString());
        // Visibility is checked only after the state query for T0419 has been recorded, because
        // the sign bar depends on its answer.
        Server.waitFor(() -> !Server.requests("GET http://" + HOST + "/web/make/contract/chat?ContractNo=T0419").isEmpty());
        idle();
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.lay_enter).getVisibility());

        Views.tap(page.getWindow().getDecorView(), "签订合同");
        // Tapping 签订合同 opens a confirmation dialog, and signing starts only when its 确定 is tapped.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        Views.tap(confirm.getWindow().getDecorView(), "确定");
        // The page finishing is what marks a successful signature here.
        Server.waitFor(page::isFinishing);
        List<String> signs = Server.requests("GET http://" + HOST + "/web/contract/sign/T0419");
        // The last sign request must carry IsPost=0; the request text doubles as the failure
        // message, so a mismatch shows what was sent.
        assertTrue(signs.get(signs.size() - 1), signs.get(signs.size() - 1).contains("IsPost=0"));

        ContractSuccessActivity done = follow(page, ContractSuccessActivity.class);
        Views.tap(done.getWindow().getDecorView(), "查看合同");
        idle();
        MyContractActivity mine = follow(done, MyContractActivity.class);
        // the user allows storage access when asked
        org.robolectric.shadows.ShadowActivity.PermissionsRequest ask = shadowOf(mine).getLastRequestedPermission();
        // Both results are granted, answering the request the screen made with its own request
        // code and permissions.
        mine.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED, android.content.pm.PackageManager.PERMISSION_GRANTED});
        // The download is expected under download/ in external storage, named after the contract,
        // and the wait ends once that file exists with content.
        final File saved = new File(Environment.getExternalStorageDirectory(), "download/T0419.pdf");
        Server.waitFor(() -> saved.isFile() && saved.length() > 0);
        assertEquals("%PDF-1.4 contract T0419", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void anAlreadySignedContractHidesTheSignBar() throws Exception {
        Server.answer(HOST, "/web/make/contract/chat", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"ContractState\":\"1\"}}");
        final WebActivity page = contractPage();
        // With ContractState 1, the wait ends as soon as the sign bar is gone.
        Server.waitFor(() -> page.findViewById(R.id.lay_enter).getVisibility() == android.view.View.GONE);
    }

    @Test
    public void aRefusedSignatureStaysOnThePage() throws Exception {
        Server.answer(HOST, "/web/make/contract/chat", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"ContractState\":\"0\"}}");
        // The signing is refused with ResultCode 1, and its ResultInfo is the toast text the test
        // waits for.
        Server.answer(HOST, "/web/contract/sign/T0419", "{\"ResultCode\":1,\"ResultInfo\":\"合同已作废\",\"Data\":\"\"}");
        final WebActivity page = contractPage();
        Views.tap(page.getWindow().getDecorView(), "签订合同");
        Views.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Server.waitFor(() -> "合同已作废".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(false, page.isFinishing());
        // No next activity means ContractSuccessActivity was never started.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }
}
