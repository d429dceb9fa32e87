/*
 * Drives the chat room's file, image and goods messages, and the contract PDF viewer, under
 * Robolectric. Each chat test gives the chat history request a reply holding one message of a
 * single type. It then builds ChatRoomActivity, waits for the message list to fill and lays the
 * list out so its rows exist. Next it taps the message and builds the activity named by the
 * started intent, to check what that viewer shows, loads or shares. The PDF test starts
 * PDFActivity directly and reads the PDFView's private file field to compare the downloaded bytes
 * with the file on disk.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cyrevex.www.raltadex.ChatLogin;
import com.cyrevex.www.raltadex.MallShell;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.joanzapata.pdfview.PDFView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import cn.jiguang.imui.messages.MessageList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The viewers. A file sent in the service room opens FileActivity, whose send button downloads the file
 * from the stand-in and shares it; PDFActivity downloads the contract it is given and hands it to the PDF view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ViewersTest {

    /**
     * Sent as the file message's FilePath; its path matches the file under
     * stubs/server/data/files.example that is read later, so the shared bytes can be compared with
     * it.
     */
    private static final String FILE_URL = "http://files.example:3000/static/files/quote.pdf";

    @Before
    public void logIn() throws Exception {
        // Runs before every test: Server is reset before the login, and each test then adds only
        // the answers it needs.
        Server.reset();
        ChatLogin.logIn();
    }

    @Test
    public void aFileOfTheServiceRoomOpensInTheFileViewerWhichDownloadsAndSharesIt() throws Exception {
        // The MsgContent of a File message is itself a JSON string with FileName, FilePath and
        // FileSize; the viewer shows FileName and FileSize as given, so "1KB" is display text, not
        // a number.
        String content = new JSONObject().put("FileName", "报价单.pdf").put("FilePath", FILE_URL)
                .put("FileSize", "1KB").toString();
        // The history reply holds exactly one message of MsgType "File" from sender 7, so the file
        // is the list's only row.
        Server.answer("mallapi.store.example", "/app/chat/recode", new JSONObject().put("ResultCode", 0)
                .put("Data", new JSONObject().put("ChatGroupId", "g16").put("Msgs", new org.json.JSONArray()
                        .put(new JSONObject().put("MsgCreateTime", "2026-12-15 10:00:00").put("MsgContent", content)
                                .put("MsgId", "f1").put("SenderId", "7").put("MsgType", "File")
                                .put("SenderInfo", new JSONObject().put("UserId", "7").put("RealName", "客服7")))))
                .toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the "客服" tab starts ChatRoomActivity; building the room from that started intent
        // gives it the same extras MainActivity passes.
        MallShell.tab(main, "客服");
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final MessageList list = (MessageList) room.findViewById(R.id.msg_list);
        // The history arrives asynchronously, so the test waits for a nonzero item count before
        // looking for the row.
        Server.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // A fixed 720x1280 measure and layout gives the list real bounds; without it no row views
        // are created for Views.tap to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        Views.tap(list, "报价单.pdf");
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(FileActivity.class.getName(), next.getComponent().getClassName());

        FileActivity viewer = Robolectric.buildActivity(FileActivity.class, next).setup().get();
        assertEquals("报价单.pdf", ((TextView) viewer.findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals("1KB", ((TextView) viewer.findViewById(R.id.tv_file_size)).getText().toString());
        // "发送文件" starts a download and shares the file only once it is saved, so the share intent
        // appears later; peekNextStartedActivity does not consume it, so getNextStartedActivity
        // below still returns it.
        Views.tap(viewer.getWindow().getDecorView(), "发送文件");
        Server.waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // EXTRA_STREAM carries the Uri of the saved copy, whose last segment keeps the message's
        // FileName rather than the URL's quote.pdf.
        Uri saved = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("报价单.pdf", saved.getLastPathSegment());
        // Reading the saved Uri back through the content resolver and comparing it with the file
        // on disk proves the whole file was written, not just created.
        try (java.io.InputStream in = viewer.getContentResolver().openInputStream(saved)) {
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files.example/static/files/quote.pdf")),
                    okio.Okio.buffer(okio.Okio.source(in)).readByteArray());
        }
    }

    @Test
    public void anImageOfTheServiceRoomOpensInTheImageViewer() throws Exception {
        // For an Image message the URL is the whole MsgContent, not a JSON object as for File.
        String image = "https://img.shop.example/chat/p1.png";
        Server.answer("mallapi.store.example", "/app/chat/recode", new JSONObject().put("ResultCode", 0)
                .put("Data", new JSONObject().put("ChatGroupId", "g16").put("Msgs", new org.json.JSONArray()
                        .put(new JSONObject().put("MsgCreateTime", "2026-12-15 10:00:00").put("MsgContent", image)
                                .put("MsgId", "p1").put("SenderId", "7").put("MsgType", "Image")
                                .put("SenderInfo", new JSONObject().put("UserId", "7").put("RealName", "客服7")))))
                .toString());
        // This room is built directly with the ChatroomId, type, bid and title extras instead of
        // going through the main screen's tab.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("ChatroomId", "16").putExtra("type", "0").putExtra("bid", "").putExtra("title", "");
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, open).setup().get();
        final MessageList list = (MessageList) room.findViewById(R.id.msg_list);
        Server.waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // An image row has no text to tap, so its photo view is tapped by id.
        Views.tapArt(list, R.id.imui_iv_msgitem_photo);
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(IMImageActivity.class.getName(), next.getComponent().getClassName());
        // The image_path extra carries the message content unchanged.
        assertEquals(image, next.getStringExtra("image_path"));

        IMImageActivity viewer = Robolectric.buildActivity(IMImageActivity.class, next).setup().get();
        assertEquals("图片展示", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
        final View spinner = viewer.findViewById(R.id.pb_item);
        // The progress view pb_item is hidden once loading ends; only then is the drawable
        // checked, and a GET for the image URL must have been made.
        Server.waitFor(() -> spinner.getVisibility() == View.GONE);
        assertNotNull(((android.widget.ImageView) viewer.findViewById(R.id.pv)).getDrawable());
        assertTrue(Server.requests("GET " + image).size() > 0);
    }

    /** A goods card of the room shows the goods and opens its detail page (its code + "/1") in WebActivity. */
    @Test
    public void aGoodsCardOfTheServiceRoomOpensTheGoodsPage() throws Exception {
        // The card's title comes from GoodsSeriesTitle, not GoodsSeriesName, and its price from
        // GoodsPriceMin with a "￥" prefix, as the asserts below check.
        String goods = new JSONObject().put("GoodsSeriesIcon", "").put("GoodsSeriesName", "螺纹钢")
                .put("GoodsPriceMin", "3500").put("GoodsSeriesUnit", "吨").put("GoodsSeriesTitle", "HRB400 螺纹钢")
                .put("GoodsKind", "0").put("GoodsSeriesCode", "G100").toString();
        Server.answer("mallapi.store.example", "/app/chat/recode", new JSONObject().put("ResultCode", 0)
                .put("Data", new JSONObject().put("ChatGroupId", "g16").put("Msgs", new org.json.JSONArray()
                        .put(new JSONObject().put("MsgCreateTime", "2026-12-15 10:00:00").put("MsgContent", goods)
                                .put("MsgId", "g1").put("SenderId", "16").put("MsgType", "Goods")
                                .put("SenderInfo", new JSONObject().put("UserId", "16").put("RealName", "张三")))))
                .toString());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("ChatroomId", "16").putExtra("type", "0").putExtra("bid", "").putExtra("title", "");
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, open).setup().get();
        final MessageList list = (MessageList) room.findViewById(R.id.msg_list);
        Server.waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Child 0 is the goods card because the reply holds a single message; it only exists after
        // the layout above.
        View card = list.getChildAt(0);
        assertEquals("HRB400 螺纹钢", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("￥3500", ((TextView) card.findViewById(R.id.aurora_tv_goods_price)).getText().toString());
        Views.tap(card, "HRB400 螺纹钢");
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        assertEquals("商品详情", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The shadow WebView records the URL passed to the last load call.
        assertEquals("https://web.store.example/ngoodsdetails/G100/1",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void thePdfViewerDownloadsTheContractAndHandsItToThePdfView() throws Exception {
        // what ContractActivity starts when the contract is signed
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class)
                .putExtra("url", "http://files.example:3000/static/contractpdf/C1.pdf").putExtra("name", "C1");
        // The title "合同展示" and the download both follow from the url and name extras alone.
        PDFActivity activity = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
        assertEquals("合同展示", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        final PDFView pdf = (PDFView) activity.findViewById(R.id.pdf);
        // PDFView keeps the file it was handed in a private field named file; the test waits until
        // that field is set, which marks the download as done and handed to the view.
        final java.lang.reflect.Field file = PDFView.class.getDeclaredField("file");
        file.setAccessible(true);
        Server.waitFor(() -> file.get(pdf) != null);
        File shown = (File) file.get(pdf);
        // The handed file is C1.pdf, and its bytes must equal the contract stored under
        // stubs/server/data/files.example.
        assertEquals("C1.pdf", shown.getName());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files.example/static/contractpdf/C1.pdf")),
                Files.readAllBytes(shown.toPath()));
    }
}
