/*
 * Drives the delivery-address screens under Robolectric against the canned Server. It covers the
 * list fetched for the logged-in user, the edit form reached by tapping a row, and the chooser an
 * order uses. Each test starts with Server.reset and MineTab.logIn, so answers and recorded
 * requests from one test do not reach the next. editTheFirst is the shared path to an open edit
 * form. Saves are checked by counting PUT requests before and after the tap, then reading the last
 * recorded body.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MineTab;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Rows;
import com.cyrevex.www.raltadex.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Delivery addresses, from the mine tab's 地址 row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class DeliveryAddressJobTest {

    /**
     * Key under which Server.requests records the save: method, a space, then the URL. The save
     * goes to a different host from the one the list is read from.
     */
    private static final String PUT = "PUT https://mallapi.shop.example/user/address";

    @Before
    public void setUp() throws Exception {
        Server.reset();
        MineTab.logIn();
    }

    private static AddDeliveryAddressActivity editTheFirst() throws Exception {
        // The one answered row has RefNo 7. The save test later expects this RefNo and fields the
        // form never shows, such as District, in the PUT body, so the form must keep the whole
        // record.
        Server.answer("api.shop.example", "/user/address", "{\"ResultCode\":0,\"Data\":[{\"RefNo\":7,\"UserName\":\"Zhao Liu\","
                + "\"MobileNumber\":\"13800000017\",\"Province\":\"浙江省\",\"City\":\"杭州市\",\"County\":\"西湖区\",\"District\":\"灵隐街道\","
                + "\"Address\":\"Road 8 No. 9\"}]}");
        final DeliveryAddressActivity screen = MineTab.show(MineTab.open("地址"));
        final ListView list = (ListView) screen.findViewById(R.id.delivery_address_lv);
        // The list loads asynchronously, and an adapter appears only once the answer is bound.
        // Reading rows before that would find none.
        Server.waitFor(() -> list.getAdapter() != null);
        assertTrue(Server.requests("GET https://api.shop.example/user/address?AddressType=0").size() > 0);
        View row = Rows.of(list, 0);
        assertEquals("Zhao Liu", Rows.text(row, R.id.tv_name));
        // The row joins Province, City, County, District and Address with no separators.
        assertEquals("浙江省杭州市西湖区灵隐街道Road 8 No. 9", Rows.text(row, R.id.tv_delivery_address));
        Screens.tap(row, "Zhao Liu");
        // The tap only records the started intent; MineTab.show then builds the form from that
        // intent.
        return MineTab.show(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anAddressIsListedEditedAndSaved() throws Exception {
        final AddDeliveryAddressActivity form = editTheFirst();
        assertEquals("编辑地址", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        // The area line holds Province, City and County only, while District is still expected in
        // the saved body.
        assertEquals("浙江省杭州市西湖区", ((TextView) form.findViewById(R.id.tv_area)).getText().toString());
        ((TextView) form.findViewById(R.id.et_address_detail)).setText("Road 10 No. 11");

        Server.answer("mallapi.shop.example", "/user/address", "{\"ResultCode\":0,\"ResultInfo\":\"修改成功\"}");
        // Counting before the tap lets the check see exactly the one request this save makes.
        int before = Server.requests(PUT).size();
        Screens.tap(form, "保存");
        // The form finishes only after a ResultCode 0 answer, so waiting on isFinishing waits for
        // the whole round trip.
        Server.waitFor(form::isFinishing);
        List<String> sent = Server.requests(PUT);
        assertEquals(before + 1, sent.size());
        String body = sent.get(sent.size() - 1);
        assertTrue(body, body.contains("\"RefNo\":7") && body.contains("\"Address\":\"Road 10 No. 11\"")
                && body.contains("\"County\":\"西湖区\"") && body.contains("\"District\":\"灵隐街道\"")
                && body.contains("\"MobileNumber\":\"13800000017\""));
    }

    @Test
    public void aShortAddressIsRefusedBeforeSending() throws Exception {
        AddDeliveryAddressActivity form = editTheFirst();
        ((TextView) form.findViewById(R.id.et_address_detail)).setText("Rd 8");
        int before = Server.requests(PUT).size();
        Screens.tap(form, "保存");
        // "Rd 8" is 4 characters, one short of the 5 the toast names, so the refusal happens
        // locally and the PUT count stays unchanged.
        assertEquals("详细地址不得少于5字", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Server.requests(PUT).size());
    }

    @Test
    public void aRefusedSaveShowsTheReasonAndStays() throws Exception {
        final AddDeliveryAddressActivity form = editTheFirst();
        // A nonzero ResultCode makes the form toast ResultInfo and stay open. The wait is needed
        // because the toast follows the asynchronous answer.
        Server.answer("mallapi.shop.example", "/user/address", "{\"ResultCode\":1,\"ResultInfo\":\"地址不存在\"}");
        Screens.tap(form, "保存");
        Server.waitFor(() -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!form.isFinishing());
    }

    @Test
    public void anOrderPicksAnAddress() throws Exception {
        // The chooser reads its list from the save host. The empty District adds nothing to the
        // joined address checked below.
        Server.answer("mallapi.shop.example", "/user/address", "{\"ResultCode\":0,\"Data\":[{\"RefNo\":8,\"UserName\":\"Qian Qi\","
                + "\"MobileNumber\":\"13800000018\",\"Province\":\"江苏省\",\"City\":\"南京市\",\"County\":\"玄武区\",\"District\":\"\","
                + "\"Address\":\"Road 3 No. 4\"}]}");
        final ChooseAddressActivity screen = org.robolectric.Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        final android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) screen.findViewById(R.id.rv_address);
        Server.waitFor(() -> list.getAdapter() != null);
        View row = Rows.of(list, 0);
        assertEquals("江苏省南京市玄武区Road 3 No. 4", Rows.text(row, R.id.tv_delivery_address));
        Screens.tap(row, "Qian Qi");
        assertTrue(screen.isFinishing());
        // Result code 3 and the parcelable "Address" extra are what the calling order screen reads
        // back.
        assertEquals(3, shadowOf(screen).getResultCode());
        com.cyrevex.www.raltadex.model.AddressListModel.DataBean picked = shadowOf(screen).getResultIntent().getParcelableExtra("Address");
        assertEquals(8, picked.getRefNo());
        assertEquals("Qian Qi", picked.getUserName());
    }
}
