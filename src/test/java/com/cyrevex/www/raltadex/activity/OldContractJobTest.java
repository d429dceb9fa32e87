/*
 * Tests the older contract screens in Robolectric with native graphics, so the bitmap written as a
 * JPEG for the album pick has real pixels. The contract screen's second page loads the photos for
 * its contract number, and its upload button opens the upload screen. The upload screen sends a
 * picked picture to the image endpoint and then posts the returned image address with the contract
 * number; it refuses to submit when no photo is added. The signing test follows the sign request,
 * the PDF download and the share intent, then calls the page's script interface to open the
 * viewer. Each test starts with cleared preferences holding only a phone number.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.Application;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.PopupWindow;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.cyrevex.www.raltadex.activity.RegisterJobTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older contract screen (nothing opens it; started as an order list would, with the contract number)
 * shows the contract page and the uploaded contract photos, and sends the user on to upload more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldContractJobTest {

    /**
     * The test application, set in setUp and used to build intents and to place the picture file.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        Server.reset();
        app = RuntimeEnvironment.getApplication();
        RegisterJobTest.forgetFileProviderRoots();
        // Preferences are cleared so values stored by earlier tests do not carry over; afterwards
        // only the user's phone is stored.
        SPUtils.clear(app);
        SPUtils.put(app, "user_phone", "13812345678");
    }

    @Test
    public void theContractPhotosAreListedAndMoreCanBeUploaded() throws Exception {
        // Contract state 5 with two photos, both for T0419; the list is expected to show both.
        Server.answer("api.store.example", "/user/contract/photo", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"ContractState\":\"5\","
                + "\"ContractPhotos\":[{\"RefNo\":\"p1\",\"ContractNo\":\"T0419\",\"ContractPhoto\":\"https://img.shop.example/c/p1.png\"},"
                + "{\"RefNo\":\"p2\",\"ContractNo\":\"T0419\",\"ContractPhoto\":\"https://img.shop.example/c/p2.png\"}]}}");
        final ContractFragmentActivity screen = Robolectric.buildActivity(ContractFragmentActivity.class,
                new Intent(app, ContractFragmentActivity.class).putExtra("contractNumber", "T0419")).setup().get();
        ViewPager pages = (ViewPager) screen.findViewById(R.id.contract_vp);
        // The photos sit on page 1 of the pager. Idling after the switch lets that page be created
        // and start its load.
        pages.setCurrentItem(1);
        idle();
        final RecyclerView photos = (RecyclerView) screen.findViewById(R.id.my_contract_rv);
        Server.waitFor(() -> photos.getAdapter() != null);
        assertEquals(2, photos.getAdapter().getItemCount());
        // The load asks by the number passed in the contractNumber extra.
        assertTrue(!Server.requests("GET http://api.store.example/user/contract/photo?ContractNo=T0419").isEmpty());

        Views.tap(screen.getWindow().getDecorView(), "上传合同");

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UpLoadPhotoActivity.class.getName(), next.getComponent().getClassName());
        // The number is passed on as ContractNo, the same extra that uploadScreen starts the
        // upload screen with.
        assertEquals("T0419", next.getStringExtra("ContractNo"));
    }

    /**
     * Builds the upload screen for contract T0419, as the contract screen's upload button would
     * start it.
     */
    private UpLoadPhotoActivity uploadScreen() {
        return Robolectric.buildActivity(UpLoadPhotoActivity.class,
                new Intent(app, UpLoadPhotoActivity.class).putExtra("ContractNo", "T0419")).setup().get();
    }

    @Test
    public void aPhotoFromTheAlbumIsUploadedAndSubmittedWithTheContract() throws Exception {
        // The image reply supplies the address the later submit must carry. The photo post's
        // ResultInfo becomes the toast checked at the end.
        Server.answer("mallapi.shop.example", "/image", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"ImageUrl\":\"https://img.shop.example/c/new.png\"}}");
        Server.answer("mallapi.shop.example", "/user/contract/photo", "{\"ResultCode\":0,\"ResultInfo\":\"上传成功\"}");
        final UpLoadPhotoActivity upload = uploadScreen();
        final RecyclerView grid = (RecyclerView) upload.findViewById(R.id.upload_photo_rv);
        // An exact width of 720 and height spec 0, which is unspecified, followed by a 720 × 1280
        // layout, give the grid child views that can be clicked.
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 720, 1280);
        // The last cell is the one that adds a photo; clicking it and idling brings up the chooser
        // popup.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        idle();
        PopupWindow choose = shadowOf(app).getLatestPopupWindow();
        Views.tap(choose.getContentView(), "相册");
        // Choosing the album starts an activity for result, and that request's intent is needed to
        // deliver the answer.
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        File picture = new File(app.getCacheDir(), "contract.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 × 40 bitmap compressed as a JPEG at quality 90 gives the screen a real picture
            // file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result points at the file through a file URI, as an album pick would.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The grid reaching 2 cells, together with a POST to the image endpoint, shows that the
        // picture was uploaded.
        Server.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertTrue(!Server.requests("POST https://mallapi.shop.example/image").isEmpty());

        Views.tap(upload.getWindow().getDecorView(), "上传");
        Views.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // After confirming the dialog, the screen finishes once the submit succeeds.
        Server.waitFor(upload::isFinishing);

        List<String> posts = Server.requests("POST https://mallapi.shop.example/user/contract/photo");
        String post = posts.get(posts.size() - 1);
        // The last post must carry the contract number and the address that the image upload
        // returned.
        assertTrue(post, post.contains("\"ContractNo\":\"T0419\"") && post.contains("new.png"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noPhotoMeansNothingToSubmit() throws Exception {
        UpLoadPhotoActivity upload = uploadScreen();

        // With no picture added, the submit is refused with a toast and the screen stays open.
        Views.tap(upload.getWindow().getDecorView(), "上传");

        assertEquals("请先添加图片", ShadowToast.getTextOfLatestToast());
        assertEquals(false, upload.isFinishing());
    }

    /**
     * The older contract screen, started with the contract page's address as an order screen would: signing it
     * sends the signature, downloads the signed PDF and hands it on; the page's confirm opens the PDF viewer.
     */
    @Test
    public void theContractIsSignedItsPdfSharedAndShown() throws Exception {
        Server.answer("api.shop.example", "/web/contract/sign/T0419", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":\"T0419\"}");
        Server.answer("files.shop.example", "/static/contractpdf/T0419.pdf", "%PDF-1.4 T0419");
        // Counts the sign requests before the screen opens, so exactly one more is expected after
        // the tap.
        final int signs = Server.requests("GET http://api.shop.example/web/contract/sign/T0419").size();
        // Starting with from = 1 and the page's address, as an order screen would, makes the
        // screen load that address into its web view.
        final ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, new Intent(app, ContractActivity.class)
                .putExtra("from", 1).putExtra("url", "http://files.shop.example:5000/contract/T0419")).setup().get();
        assertEquals("合同展示", ((android.widget.TextView) contract.findViewById(R.id.tv_title)).getText().toString());
        android.webkit.WebView page = (android.webkit.WebView) contract.findViewById(R.id.webview);
        assertEquals("http://files.shop.example:5000/contract/T0419", shadowOf(page).getLastLoadedUrl());

        Views.tap(contract.getWindow().getDecorView(), "签约合同");
        // Signing runs a request and a download before the share starts, so the test waits for any
        // started activity.
        Server.waitFor(() -> shadowOf(contract).peekNextStartedActivity() != null);

        assertEquals(signs + 1, Server.requests("GET http://api.shop.example/web/contract/sign/T0419").size());
        Intent share = shadowOf(contract).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        // The shared stream is a content URI for the downloaded file, named after the contract.
        Uri pdf = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("T0419.pdf", pdf.getLastPathSegment());
        try (java.io.InputStream in = contract.getContentResolver().openInputStream(pdf)) {
            // Reading it back through the content resolver must give exactly the bytes the server
            // sent.
            assertEquals("%PDF-1.4 T0419", new String(okio.Okio.buffer(okio.Okio.source(in)).readByteArray(), "UTF-8"));
        }

        // what the contract page calls when the user confirms it
        Object client = shadowOf(page).getJavascriptInterface("RaltaDexClient");
        // The interface object is only an Object here, so clickConfirm is called by reflection
        // with the PDF's address.
        client.getClass().getMethod("clickConfirm", String.class).invoke(client, "http://files.shop.example:3000/static/contractpdf/T0419.pdf");
        idle();
        Intent viewer = shadowOf(contract).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer's name, T0419, matches the PDF's file name without .pdf, and the contract
        // screen finishes after handing over.
        assertEquals("T0419", viewer.getStringExtra("name"));
        assertTrue(contract.isFinishing());
    }

    /** Screens nothing opens, started as the host would: the contract picture and the upload result. */
    @Test
    public void theContractPictureAndTheUploadResultShowTheirTitles() throws Exception {
        // Both screens are started with no extras; only their titles are checked.
        SeeContractAtivity picture = Robolectric.buildActivity(SeeContractAtivity.class).setup().get();
        assertEquals("合同展示", ((android.widget.TextView) picture.findViewById(R.id.tv_title)).getText().toString());
        UpLoadSuccessActivity done = Robolectric.buildActivity(UpLoadSuccessActivity.class).setup().get();
        assertEquals("上传成功", ((android.widget.TextView) done.findViewById(R.id.tv_title)).getText().toString());

        // The back arrow shows no text, so it is tapped by its id; tapping it finishes the screen.
        Views.tapArt(done.getWindow().getDecorView(), R.id.img_back);

        assertTrue(done.isFinishing());
    }
}
