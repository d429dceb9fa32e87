package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.CommodityBean;
import com.cyrevex.www.raltadex.bean.GuiGeBean;
import com.cyrevex.www.raltadex.bean.ImMessageBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.model.AddressListModel;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.MyImageSpan;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommodityDetailActivity extends BaseActivity {

    private String goodsphoto = "" ;
    private String photo;
    private String urldetail;
    private String mtype;
    private CommodityBean.DataBean detailsdataBean;
    private List<GuiGeBean> guiGelist;

    private BaseQuickRecycleAdapter<GuiGeBean> guigeadapter;
    private PopupWindow addressPop;
    private PopupWindow serviePopWindow;
    private PopupWindow successPop;
    private PopupWindow guigePopWindow;
    private LinearLayoutManager layoutManager;
    private PopupWindow peitaoPopWindow;
    private TextView tvname;
    private TextView tvaddress;
    private AddressListModel.DataBean dataBean;
    private TextView tventer;
    private LinearLayout layAdress;
    private LinearLayout layEdit;
    private TextView tvEdit;
    private TextView tvtishi;

    /**
     * Builds and shows a full-screen popup anchored at the bottom. The quality and after-sale
     * sections are hidden when their source text is empty. Otherwise each entry is shown as a "+ "
     * line.
     */
    private void ServicePop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_service, null);
        serviePopWindow = PopupWindowFactory.getPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        serviePopWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        serviePopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView enterTrips = (TextView) view.findViewById(R.id.tv_enter);
        TextView tvQualitys = (TextView) view.findViewById(R.id.tv_qualitys);
        TextView tvSales = (TextView) view.findViewById(R.id.tv_sales);
        LinearLayout llSales = (LinearLayout) view.findViewById(R.id.ll_sales);
        LinearLayout llQualitys = (LinearLayout) view.findViewById(R.id.ll_qualitys);
        if (TextUtils.isEmpty(detailsdataBean.getGoodsSeriesQuality())) {
            llQualitys.setVisibility(View.GONE);
        } else {
            String goodsSeriesQuality = detailsdataBean.getGoodsSeriesQuality();
            List<String> qualityList = new ArrayList<>();
            // A JSON array of lines, or else a single plain line
            try {
                JSONArray jsonArray = new JSONArray(goodsSeriesQuality);
                for (int i = 0; i < jsonArray.length(); i++) {
                    qualityList.add(jsonArray.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any string that does not parse as a JSON array becomes one line as it stands.
                qualityList.add(goodsSeriesQuality);
            }
            StringBuffer buffer = new StringBuffer();
            int size = qualityList.size();
            for (int i = 0; i < size; i++) {
                String line = qualityList.get(i);
                // Only the last line lacks a trailing newline, so ["A","B"] becomes "+ A\n+ B"
                // with no empty line at the end.
                if (i < size - 1) {
                    buffer.append("+ " + line + "\n");
                } else {
                    buffer.append("+ " + line);
                }
            }
            SpannableString spannable = new SpannableString(buffer);
            // Applied before the PICC image spans, over the same buffer and spannable.
            setDotSpan(buffer, spannable);
            // Show every "PICC" as the small PICC image
            int index = -1;
            // index starts at -1 so the first search begins at 0. After a hit at k the next search
            // starts at k+1. Each span covers the 4 characters of "PICC". For example, "+ PICC x
            // PICC" gets images at 2..6 and 9..13. The loop ends once indexOf returns -1.
            do {
                index++;
                index = buffer.indexOf("PICC", index);
                if (index > -1) {
                    spannable.setSpan(new MyImageSpan(this, R.drawable.picc_small), index, index + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } while (index > -1);
            tvQualitys.setText(spannable);
        }
        // After-sale text follows the same array-or-plain-line rule and "+ " layout, but gets no
        // PICC images.
        if (TextUtils.isEmpty(detailsdataBean.getGoodsSeriesAfterSale())) {
            llSales.setVisibility(View.GONE);
        } else {
            String goodsSeriesAfterSale = detailsdataBean.getGoodsSeriesAfterSale();
            List<String> salesList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(goodsSeriesAfterSale);
                for (int i = 0; i < jsonArray.length(); i++) {
                    salesList.add(jsonArray.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
                salesList.add(goodsSeriesAfterSale);
            }
            StringBuffer buffer = new StringBuffer();
            int size = salesList.size();
            for (int i = 0; i < size; i++) {
                String line = salesList.get(i);
                if (i < size - 1) {
                    buffer.append("+ " + line + "\n");
                } else {
                    buffer.append("+ " + line);
                }
            }
            SpannableString spannable = new SpannableString(buffer);
            setDotSpan(buffer, spannable);
            tvSales.setText(spannable);
        }
        enterTrips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviePopWindow != null && serviePopWindow.isShowing()) {
                    serviePopWindow.dismiss();
                }
            }
        });
    }

    /**
     * Shows the matching text as it stands, with no JSON parsing.
     */
    private void PeitaoPop(){
        View view = LayoutInflater.from(this).inflate(R.layout.pop_peitao, null);
        peitaoPopWindow = PopupWindowFactory.getPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        peitaoPopWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        peitaoPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView entertainTrips = (TextView) view.findViewById(R.id.tv_enter);
        TextView tvPeitao = (TextView) view.findViewById(R.id.tv_peitao);
        tvPeitao.setText(detailsdataBean.getGoodsSeriesMatch());
        entertainTrips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (peitaoPopWindow != null && peitaoPopWindow.isShowing()) {
                    peitaoPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * Refills guiGelist from the JSON array of {ParamName, ParamValue} objects. guiGelist must
     * already be non-null. It is cleared only after the array parses, so a parse failure leaves
     * the previous entries. A bad entry partway through leaves the entries before it.
     */
    private void GuigePop() {
        try {
            JSONArray jsonArray = new JSONArray(detailsdataBean.getGoodsSeriesParams());
            guiGelist.clear();
            for(int i = 0 ; i < jsonArray.length() ; i++){
                GuiGeBean bean = new GuiGeBean();
                bean.setParamName(jsonArray.getJSONObject(i).getString("ParamName"));
                bean.setParamValue(jsonArray.getJSONObject(i).getString("ParamValue"));
                guiGelist.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        View view = LayoutInflater.from(this).inflate(R.layout.pop_guige, null);
        guigePopWindow = PopupWindowFactory.getPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        guigePopWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        // Shown before the list is attached. Rows appear once the adapter is set below.
        guigePopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView enterTrips = (TextView) view.findViewById(R.id.tv_enter);
        RecyclerView rvGuige = (RecyclerView) view.findViewById(R.id.rv_guige);
        layoutManager = new LinearLayoutManager(this);
        // The adapter is bound to the guiGelist instance itself, so it shows what the refill above
        // left in it.
        guigeadapter = new BaseQuickRecycleAdapter<GuiGeBean>(R.layout.item_guige, guiGelist) {
            @Override
            protected void convert(BaseViewHolder holder, GuiGeBean item, int position) {
                TextView tvName = (TextView) holder.getView(R.id.tv_guige);
                // Rows are recycled and the text is built with append, so it is cleared first.
                // Otherwise a reused row would keep the previous parameter's text.
                tvName.setText("");
                // The name is followed by six spaces and then the value in the title colour.
                tvName.append(item.getParamName()+"      ");
                tvName.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(item.getParamValue(), getResources().getColor(R.color.text_title), 1.0f));
            }
        };
        rvGuige.setLayoutManager(layoutManager);
        rvGuige.setAdapter(guigeadapter);
        enterTrips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guigePopWindow != null && guigePopWindow.isShowing()) {
                    guigePopWindow.dismiss();
                }
            }
        });
    }

    /**
     * panduantype 0 asks the user to fill in certification data. 1 says a sample was already
     * claimed and offers customer service. Any other value keeps the layout's own text, and the go
     * button then only dismisses.
     */
    private void PopTishi(final int panduantype) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_renzheng_tishi, null);
        successPop = PopupWindowFactory.getPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        successPop.showAtLocation(view, Gravity.CENTER, 0, 0);
        TextView cloe = (TextView) view.findViewById(R.id.tv_cencle);
        TextView tVgo = (TextView) view.findViewById(R.id.tv_enter);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        switch (panduantype) {
            case 0:
                tvContent.setText("您还没有填写认证资料，请尽快填写哦~");
                tVgo.setText("去填写");
                break;
            case 1:
                tvContent.setText("您已经申领样品，申领进度请咨询客服");
                tVgo.setText("咨询客服");
                break;
        }
        cloe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (successPop != null && successPop.isShowing()) {
                    successPop.dismiss();
                }
            }
        });
        // The phone is read once, when the popup is built. An empty value is treated as not logged
        // in, and both actions then open LoginActivity instead.
        final String Phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        tVgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (panduantype) {
                    case 0:
                        if (TextUtils.isEmpty(Phone)) {
                            startActivity(new Intent(CommodityDetailActivity.this, LoginActivity.class));
                        } else {
                            startActivity(new Intent(CommodityDetailActivity.this, NewCertificationActivity.class));
                        }
                        break;
                    case 1:
                        if (TextUtils.isEmpty(Phone)) {
                            startActivity(new Intent(CommodityDetailActivity.this, LoginActivity.class));
                        } else {
                            String userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                            String userName = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
                            String userAvatar = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
                            String goodsSeriesPhotos = detailsdataBean.getGoodsSeriesPhotos();
                            // Only the first photo of the JSON array is used. If parsing fails or
                            // the array is empty, goodsphoto keeps its earlier value, which starts
                            // as "". The field persists across taps.
                            if (!TextUtils.isEmpty(goodsSeriesPhotos)) {
                                JSONArray jsonArray = null;
                                try {
                                    jsonArray = new JSONArray(goodsSeriesPhotos);
                                    goodsphoto = jsonArray.getString(0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            final ImMessageBean imBean = new ImMessageBean();
                            imBean.setCategoryId(detailsdataBean.getCategoryBId());
                            imBean.setGoodsPriceMin(CommonUtils.PriceRoundingDown(detailsdataBean.getGoodsPriceMin()));
                            imBean.setGoodsSeriesCode(detailsdataBean.getGoodsSeriesCode());
                            imBean.setGoodsSeriesIcon(detailsdataBean.getGoodsSeriesIcon());

                            imBean.setGoodsSeriesName(detailsdataBean.getGoodsSeriesName());
                            imBean.setGoodsSeriesTitle(detailsdataBean.getGoodsSeriesTitle());
                            imBean.setGoodsSeriesUnit(detailsdataBean.getGoodsSeriesUnit());

                            // A failing put still leaves the keys added before it, and that
                            // partial object is sent as the message text.
                            JSONObject json = new JSONObject();
                            try {
                                json.put("GoodsImageUrl", goodsphoto);
                                json.put("IsStandard", detailsdataBean.getIsStandard());
                                json.put("GoodsPriceValue", CommonUtils.PriceRoundingDown(detailsdataBean.getGoodsPriceMin()));
                                json.put("GoodsDetailUrl", urldetail);
                                json.put("GoodsSeriesName", detailsdataBean.getGoodsSeriesName());
                                json.put("GoodsSeriesUnit", detailsdataBean.getGoodsSeriesUnit());
                                json.put("GoodsSeriesTitle", detailsdataBean.getGoodsSeriesTitle());


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String orderjson = json.toString();
                            MqttMessageModel messageModel = new MqttMessageModel();
                            MqttMessageModel.FromBean fBean = new MqttMessageModel.FromBean();

                            fBean.setUserId(userId);
                            fBean.setDisplayName(userName);
                            fBean.setAvatar(userAvatar);
                            messageModel.setFrom(fBean);
                            // Timestamp is whole seconds while UpdateTime is milliseconds as a
                            // string. For example, 12345678 ms gives Timestamp 12345 and
                            // UpdateTime "12345678".
                            messageModel.setTimestamp(System.currentTimeMillis() / 1000);
                            messageModel.setUpdateTime(System.currentTimeMillis() + "");
                            MqttMessageModel.MessageBodyBean messageBean = new MqttMessageModel.MessageBodyBean();
                            messageBean.setType("Goods");
                            messageBean.setText(orderjson);
                            messageModel.setMessageBody(messageBean);
                            Log.e("==========", "=======orderjson" + orderjson);
                            Log.e("==========", "=======messageModel" + CommonUtils.bean2Json(messageModel));
                            String categoryId = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
                            final Members user = new Members();
                            // The member gets an empty user id, and its client id is "user/" plus
                            // the current user's id.
                            user.setUserId("");
                            JSONObject AgentGroup = new JSONObject();
                            try {
                                AgentGroup.put("GroupName", detailsdataBean.getStoreName());
                                AgentGroup.put("GroupPhoto", detailsdataBean.getStorePhoto());
                                AgentGroup.put("CategoryId", categoryId);
                                // Group is set only if all three puts succeed. Otherwise the
                                // member has no group.
                                user.setGroup(AgentGroup.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            user.setClientID("user/" + userId);
                            user.setAvatar(photo);
                            user.setPhoneNumber("");
                            user.setUserType(mtype);
                            ArrayList<Members> members = new ArrayList<Members>() {{
                                add(user);
                            }};
                            String name = SPUtils.get(getApplicationContext(), "cb_CategoryName", "").toString();
                            // The chat list item is keyed by userId, the same value passed as
                            // ChatroomId below.
                            ChatDBManager.getInstance().putChatListItem(userId, members, null);
                            SPUtils.put(getApplicationContext(), "CategoryBId", detailsdataBean.getCategoryBId());
                            Intent intent = new Intent(CommodityDetailActivity.this, ChatRoomActivity.class);
                            intent.putExtra("ChatroomId", userId);
                            intent.putExtra("ChatroomMessage", messageModel);
                            intent.putExtra("ImMessageBean", imBean);
                            intent.putExtra("bid", detailsdataBean.getCategoryBId());
                            intent.putExtra("title", name);
                            intent.putExtra("type", mtype);
                            intent.putExtra("TIP", "请问有什么需要帮助的么？");
                            startActivity(intent);
                        }
                        break;
                }
                // The popup closes after either action, including after opening LoginActivity.
                if (successPop != null && successPop.isShowing()) {
                    successPop.dismiss();
                }
            }
        });
    }

    /**
     * The enter button's label doubles as state. While it reads "关闭" ("close") a tap dismisses the
     * popup. Any other label, such as the "提交" set after choosing an address, makes a tap call
     * LoadSample.
     */
    private void EditAdress() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_edit_address, null);
        addressPop = PopupWindowFactory.getPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addressPop.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        addressPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        tventer = (TextView) view.findViewById(R.id.tv_enter);
        tvEdit = (TextView) view.findViewById(R.id.tv_edit);
        tvtishi = (TextView) view.findViewById(R.id.tV_tishi);
        layEdit = (LinearLayout) view.findViewById(R.id.lay_edit);
        tvaddress = (TextView) view.findViewById(R.id.tv_address);
        tvname = (TextView) view.findViewById(R.id.tv_name);
        layAdress = (LinearLayout) view.findViewById(R.id.lay_xianshi);
        tventer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tventer.getText().toString().trim().equals("关闭")) {
                    LoadSample();
                } else {
                    if (addressPop != null && addressPop.isShowing()) {
                        addressPop.dismiss();
                    }
                }
            }
        });
        layEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 3 is the one onActivityResult checks for.
                startActivityForResult(new Intent(CommodityDetailActivity.this, ChooseAddressActivity.class), 3);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when both the request and result codes are 3. It writes into views found in
        // EditAdress, so that popup must have been built first.
        if (requestCode == 3 && resultCode == 3) {
            // Changing the label from "关闭" makes the next tap on the button call LoadSample
            // instead of closing.
            tventer.setText("提交");
            tvtishi.setText("提交收货地址，领取样品");
            tvEdit.setVisibility(View.GONE);
            layAdress.setVisibility(View.VISIBLE);
            dataBean = (AddressListModel.DataBean) data.getParcelableExtra("Address");
            tvname.setText(dataBean.getUserName() + "    " + dataBean.getMobileNumber());
            String province = dataBean.getProvince();
            String city = dataBean.getCity();
            String county = dataBean.getCounty();
            String district = dataBean.getDistrict();
            String address = dataBean.getAddress();
            StringBuffer buffer = new StringBuffer();
            // The address parts are joined with no separator. A null part is appended as the text
            // "null".
            buffer.append(province).append(city).append(county).append(district).append(address);
            tvaddress.setText(buffer);
        }
    }

}
