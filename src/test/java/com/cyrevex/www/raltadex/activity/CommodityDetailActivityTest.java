/*
 * Robolectric tests for the goods detail screen, always opened for series GS100 with a logged-in
 * user, a stored member discount of 0.9 and category_aid "001". open() waits for the series title,
 * openSpecs() taps "我要下单" and waits until the private spec popup is showing with its options, and
 * the tests then tap spec, tax and add-on options and read the regular and member prices in the
 * popup. The cart, buy-now and collect tests read the last recorded request body and the started
 * intent. The guest, uncertified and own-store tests check the toast, popup or login screen that
 * replaces the request.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevex.www.raltadex.LoggedIn;
import com.cyrevex.www.raltadex.MallShell;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The goods detail against the stored series GS100 (6 m at 100, 12 m at 200, tax 13 %, an add-on
 * "上门安装" at +20, member discount 0.9): the prices follow spec, tax and add-ons, and the cart gets them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CommodityDetailActivityTest {

    /**
     * Host of the cart, add-on and collect endpoints used here.
     */
    private static final String SHOP = "mallapi.shop.example";

    @Before
    public void setUp() throws Exception {
        Server.reset();
        Context context = RuntimeEnvironment.getApplication();
        LoggedIn.user(context);
        // Member discount factor that every member price in these tests is multiplied by.
        SPUtils.put(context, "vip_zk", "0.9");
        // Category "001" offers every add-on kind. The consumer-goods test switches it to "002".
        SPUtils.put(context, "category_aid", "001");
    }

    /** Opens the detail as a search result opens it and waits for the series to show. */
    private static CommodityDetailActivity open() throws Exception {
        // The extras that a search result puts on the intent. CategoryId carries the series code
        // GS100.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailActivity.class)
                .putExtra("GoodsSeriesName", "无缝钢管").putExtra("type", "goods").putExtra("Store", "store")
                .putExtra("CategoryId", "GS100");
        final CommodityDetailActivity screen = Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup().get();
        final TextView name = (TextView) screen.findViewById(R.id.tv_name);
        // The full title only shows once the series has loaded, so the screen is returned ready
        // for taps.
        Server.waitFor(() -> "无缝钢管 Q235 热轧".equals(name.getText().toString()));
        return screen;
    }

    /** Taps "我要下单" and waits for the spec popup. */
    private static View openSpecs(final CommodityDetailActivity screen) throws Exception {
        Views.tap(screen.getWindow().getDecorView(), "我要下单");
        Server.waitFor(() -> {
            PopupWindow pop = Views.field(screen, "paramsPopupWindow");
            // The popup is read through its private field. It counts as ready only when it is
            // showing and its spec options, with "12米" among them, have been filled in.
            return pop != null && pop.isShowing() && Views.withText(pop.getContentView(), "12米") != null;
        });
        PopupWindow pop = Views.field(screen, "paramsPopupWindow");
        return pop.getContentView();
    }

    private static void chooseSpec(View pop, String option) {
        Views.tap(pop, option);
    }

    private static String text(View pop, int id) {
        return ((TextView) pop.findViewById(id)).getText().toString();
    }

    @Test
    public void theChosenSpecTaxAndAddOnGiveThePriceAndGoIntoTheCart() throws Exception {
        CommodityDetailActivity screen = open();
        assertTrue(((TextView) screen.findViewById(R.id.tv_price)).getText().toString().startsWith("￥100.00"));
        final View pop = openSpecs(screen);
        // Before a spec is chosen, the popup shows the series' price range.
        assertEquals("￥100.00-200.00 普通价", text(pop, R.id.tv_jiage));

        Views.tap(pop, "含税");
        chooseSpec(pop, "12米");
        // 200 × 1.13 = 226; the member price is 226 × 0.9
        assertEquals("￥226.00 普通价", text(pop, R.id.tv_jiage));
        // The member price is the taxed price times the discount: 226 × 0.9 = 203.40.
        assertEquals("￥203.40 会员价", text(pop, R.id.tv_putong));

        // the add-ons of product p2 arrive and their page opens
        Server.waitFor(() -> Views.withText(pop, "上门安装") != null);
        Views.tap(pop, "上门安装");
        // 226 + 20, and 203.40 + 20 × 0.9
        assertEquals("￥246.00 普通价", text(pop, R.id.tv_jiage));
        assertEquals("￥221.40 会员价", text(pop, R.id.tv_putong));
        Views.tap(pop, "确定");
        // The "添加" tap raises the amount that later reaches the cart as GoodsNumber.
        Views.tap(pop.findViewById(R.id.amount_view), "添加");

        int before = Server.requests("POST http://" + SHOP + "/app/user/shopping").size();
        Views.tap(pop, "加入购物车");
        // The wait compares against the earlier count, so it ends only on the POST that this tap
        // sent.
        Server.waitFor(() -> Server.requests("POST http://" + SHOP + "/app/user/shopping").size() > before);
        List<String> posts = Server.requests("POST http://" + SHOP + "/app/user/shopping");
        String body = posts.get(posts.size() - 1);
        assertTrue(body, body.contains("\"GoodsSeriesCode\":\"GS100\""));
        assertTrue(body, body.contains("\"GoodsNumber\":3"));
        // IsInvoice "1" records that "含税" was chosen.
        assertTrue(body, body.contains("\"IsInvoice\":\"1\""));
        assertTrue(body, body.contains("\"StoreId\":\"s-9\""));
        // The product list holds the chosen spec's product p2 and then the add-on a1, each with a
        // count of 1.
        assertTrue(body, body.contains("{\"ProductId\":\"p2\",\"ProductNumber\":1},{\"ProductId\":\"a1\",\"ProductNumber\":1}"));
    }

    @Test
    public void withoutTaxTheSpecPriceIsTheBarePrice() throws Exception {
        View pop = openSpecs(open());
        chooseSpec(pop, "6米");
        assertEquals("￥100.00 普通价", text(pop, R.id.tv_jiage));
        // Without tax the member price is the bare price times the discount: 100 × 0.9 = 90.00.
        assertEquals("￥90.00 会员价", text(pop, R.id.tv_putong));
    }

    @Test
    public void anAddOnKindLeftUnchosenKeepsTheAddOnPage() throws Exception {
        final View pop = openSpecs(open());
        chooseSpec(pop, "6米");
        Server.waitFor(() -> Views.withText(pop, "上门安装") != null);

        Views.tap(pop, "确定");

        assertEquals("请选择安装", ShadowToast.getTextOfLatestToast());
        // With an add-on kind unchosen, the popup stays on the add-on page lay_two and keeps
        // btn_enter hidden.
        assertEquals(View.VISIBLE, pop.findViewById(R.id.lay_two).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.btn_enter).getVisibility());
    }

    @Test
    public void theSellersOwnGoodsCannotBeBought() throws Exception {
        // Makes the user's own store the goods' store s-9, which triggers the refusal below.
        SPUtils.put(RuntimeEnvironment.getApplication(), "store_id", "s-9");
        final View pop = openSpecs(open());
        chooseSpec(pop, "6米");
        Server.waitFor(() -> Views.withText(pop, "上门安装") != null);
        // "无" answers the add-on choice so that "确定" can pass the add-on page.
        Views.tap(pop, "无");
        Views.tap(pop, "确定");
        int before = Server.requests("POST http://" + SHOP + "/app/user/shopping").size();

        Views.tap(pop, "加入购物车");

        assertEquals("不能购买自己店铺的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Server.requests("POST http://" + SHOP + "/app/user/shopping").size());
    }

    @Test
    public void aGuestIsSentToLoginToCollect() throws Exception {
        // An empty phone is what makes the user a guest.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_phone", "");
        CommodityDetailActivity screen = open();
        Views.tap(screen.getWindow().getDecorView(), "收藏");
        Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void buyNowSendsTheOrderAndOpensItsConfirmation() throws Exception {
        // the cart as it stands after the line was added: the line SN-1 and another one
        Server.answer(SHOP, "/app/user/shopping.GET", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":["
                + "{\"OrderNo\":\"SN-0\",\"StoreId\":\"s-3\"},{\"OrderNo\":\"SN-1\",\"StoreId\":\"s-9\"}]}");
        final CommodityDetailActivity screen = open();
        final View pop = openSpecs(screen);
        chooseSpec(pop, "6米");
        Server.waitFor(() -> Views.withText(pop, "上门安装") != null);
        Views.tap(pop, "无");
        Views.tap(pop, "确定");

        Views.tap(pop, "立即下单");

        Server.waitFor(() -> org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Intent confirm = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The cart reply holds lines for stores s-3 and s-9. The confirmation gets SN-1, the line
        // of this goods' store s-9.
        assertEquals("SN-1", confirm.getStringExtra("orders"));
        assertEquals(0, confirm.getIntExtra("type", -1));
        assertEquals("0", confirm.getStringExtra("IsCheck"));
        assertEquals(1, ((List<?>) confirm.getSerializableExtra("dataList")).size());
        List<String> posts = Server.requests("POST http://" + SHOP + "/app/user/shopping");
        String body = posts.get(posts.size() - 1);
        assertTrue(body, body.contains("\"OrderNow\":\"1\""));
        // Tax was never chosen, so the order goes out without an invoice. The 6 m spec sends
        // product p1 alone with a count of 1.
        assertTrue(body, body.contains("\"IsInvoice\":\"0\""));
        assertTrue(body, body.contains("\"ProductIds\":[{\"ProductId\":\"p1\",\"ProductNumber\":1}]"));
    }

    @Test
    public void anUncertifiedUserAskingForASampleIsSentToCertify() throws Exception {
        // is_auth "0" marks an uncertified user, which makes the sample request show a popup
        // instead.
        SPUtils.put(RuntimeEnvironment.getApplication(), "is_auth", "0");
        CommodityDetailActivity screen = open();
        Views.tapArt(screen.getWindow().getDecorView(), R.id.iv_yangping);
        // The popup is read from the screen's private successPop field.
        PopupWindow pop = Views.field(screen, "successPop");
        assertEquals("您还没有填写认证资料，请尽快填写哦~", ((TextView) pop.getContentView().findViewById(R.id.tv_content)).getText().toString());
        Views.tap(pop.getContentView(), "去填写");
        assertEquals(NewCertificationActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGoodsPicturesOpenInThePreview() throws Exception {
        CommodityDetailActivity screen = open();
        com.cyrevex.www.raltadex.view.FlyBanner banner = (com.cyrevex.www.raltadex.view.FlyBanner) screen.findViewById(R.id.banner);
        // The banner's pictures are read from its private list, and the first one is clicked as a
        // user would.
        java.util.List<android.widget.ImageView> pictures = Views.field(banner, "mImageViews");
        pictures.get(0).performClick();
        Intent preview = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        ImagePreviewActivity shown = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        // The preview title shows the position and count, 1 of 1, then two spaces and the series
        // name.
        assertEquals("1/1  无缝钢管", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aBrandAddOnIsAShareOfThePriceBeforeTax() throws Exception {
        // A brand add-on whose GoodsPrice is 0.05 is a share of the price, not an amount. For 12 m
        // that is 200 × 0.05 = 10.
        Server.answer(SHOP, "/app/make/addservice", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":[{\"GoodsType\":\"3\","
                + "\"GoodsTypeName\":\"品牌\",\"GoodsList\":[{\"ProductId\":\"b1\",\"GoodsTitle\":\"宝钢\",\"GoodsPrice\":0.05}]}]}");
        final View pop = openSpecs(open());
        chooseSpec(pop, "12米");
        Server.waitFor(() -> Views.withText(pop, "宝钢") != null);
        Views.tap(pop, "宝钢");
        // 200 + 200 × 0.05, and 200 × 0.9 + 10 × 0.9
        assertEquals("￥210.00 普通价", text(pop, R.id.tv_jiage));
        assertEquals("￥189.00 会员价", text(pop, R.id.tv_putong));
        Views.tap(pop, "确定");

        Views.tap(pop, "含税");
        // 200 × 1.13 + 10, and 226 × 0.9 + 10 × 0.9: the brand's share stays on the untaxed price
        assertEquals("￥236.00 普通价", text(pop, R.id.tv_jiage));
        assertEquals("￥212.40 会员价", text(pop, R.id.tv_putong));
    }

    @Test
    public void consumerGoodsOfferOnlyTheMultipleChoiceAddOns() throws Exception {
        // Category "002" marks consumer goods. With it, the brand kind is left out and the
        // installation kind is labelled as a multiple choice.
        SPUtils.put(RuntimeEnvironment.getApplication(), "category_aid", "002");
        Server.answer(SHOP, "/app/make/addservice", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":["
                + "{\"GoodsType\":\"3\",\"GoodsTypeName\":\"品牌\",\"GoodsList\":[{\"ProductId\":\"b1\",\"GoodsTitle\":\"宝钢\",\"GoodsPrice\":0.05}]},"
                + "{\"GoodsType\":\"2\",\"GoodsTypeName\":\"安装\",\"GoodsList\":[{\"ProductId\":\"a1\",\"GoodsTitle\":\"上门安装\",\"GoodsPrice\":20}]}]}");
        final View pop = openSpecs(open());
        chooseSpec(pop, "6米");
        Server.waitFor(() -> Views.withText(pop, "上门安装") != null);
        assertEquals(null, Views.withText(pop, "宝钢"));
        assertNotNull(Views.withText(pop, "安装  (可多选)"));
    }

    @Test
    public void customerServiceOpensTheChatWithTheGoodsCard() throws Exception {
        CommodityDetailActivity screen = open();
        Views.tap(screen.getWindow().getDecorView(), "客服");
        Intent chat = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(com.cyrevex.www.raltadex.mqt.ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        // The goods chat is keyed by the user id alone and carries the series' bid.
        assertEquals("u-17", chat.getStringExtra("ChatroomId"));
        assertEquals("b-1", chat.getStringExtra("bid"));
        // The chat message body is a JSON goods card holding the price, the name and the web
        // detail URL of GS100.
        String card = chat.<com.cyrevex.www.raltadex.model.MqttMessageModel>getParcelableExtra("ChatroomMessage").getMessageBody().getText();
        org.json.JSONObject goods = new org.json.JSONObject(card);
        assertEquals("100.00", goods.getString("GoodsPriceValue"));
        assertEquals("无缝钢管", goods.getString("GoodsSeriesName"));
        assertEquals("https://web.shop.example/ngoodsdetails/GS100", goods.getString("GoodsDetailUrl"));
    }

    @Test
    public void theDetailShowsItsParameterPage() throws Exception {
        CommodityDetailActivity screen = open();
        final android.webkit.WebView page = (android.webkit.WebView) screen.findViewById(R.id.iv_xiangqing);
        Server.waitFor(() -> org.robolectric.Shadows.shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The parameter page is loaded into the WebView as HTML data with a base URL, not as a
        // link.
        assertEquals("<p>规格表</p>", org.robolectric.Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void theGoodsAreCollectedAndUncollected() throws Exception {
        CommodityDetailActivity screen = open();
        Views.tap(screen.getWindow().getDecorView(), "收藏");
        Server.waitFor(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        List<String> posts = Server.requests("POST http://" + SHOP + "/app/collect/make");
        String body = posts.get(posts.size() - 1);
        // The collect body ends with the store and series it collects.
        assertTrue(body, body.endsWith("{\"StoreId\":\"s-9\",\"GoodsSeriesCode\":\"GS100\"}"));

        Views.tap(screen.getWindow().getDecorView(), "收藏");
        // A second tap removes the collection, sending a DELETE with the RefNo that the collect
        // reply gave.
        Server.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Server.requests("DELETE http://" + SHOP + "/app/collect/make?RefNo=RG-1").size() > 0);
    }
}
