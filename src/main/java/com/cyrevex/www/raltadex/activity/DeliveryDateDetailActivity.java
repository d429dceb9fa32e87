/*
 * Shows the products of one serialized order that have a delivery date, and lets the user start a
 * chat about that order. The order arrives as the "dataBean" intent extra. Init keeps only the
 * products whose delivery date is not empty and either binds them to the RecyclerView or shows the
 * empty-state layout. A drop-down menu opened from ivXiala leads to the main screen or to
 * messages. Messages need a stored phone number; without one the user is sent to login. A click on
 * tvEnterNull runs LoadService, which builds an "Order" chat message from the order, writes a
 * chat-list entry through ChatDBManager and starts ChatRoomActivity.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.ImMessageBean;
import com.cyrevex.www.raltadex.bean.StoreOrderBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryDateDetailActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.rv_delivery)
    RecyclerView rvDelivery;
    @BindView(R.id.iv_logo_null)
    ImageView ivLogoNull;
    @BindView(R.id.tv_content_null)
    TextView tvContentNull;
    @BindView(R.id.tv_enter_null)
    TextView tvEnterNull;
    @BindView(R.id.lay_null_network)
    LinearLayout layNullNetwork;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * productList takes the order's full product list in Init. NproductList keeps only the
     * products whose delivery date is not empty, in their original order, and is the adapter's
     * backing list.
     */
    List<StoreOrderBean.DataBean.OrdersBean.ProductListBean> productList = new ArrayList<>();
    List<StoreOrderBean.DataBean.OrdersBean.ProductListBean> NproductList = new ArrayList<>();
    /**
     * Read from the intent in Init and reused by LoadService when tvEnterNull is clicked, so Init
     * must run before that click.
     */
    private StoreOrderBean.DataBean.OrdersBean dataBean;
    private BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean.ProductListBean> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created on each LoadService call. The "0.##" pattern gives at most two decimals and no
     * trailing zeros: 1200.50 becomes "1200.5" and 1200.0 becomes "1200".
     */
    private DecimalFormat decimalFormat;
    /**
     * Built in Init. onViewClicked shows it anchored to ivXiala, so a click there before Init
     * would find it null.
     */
    private DropMenu dropMenu;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_delivery_date_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers this activity with the shared AppManger instance.
        AppManger.getAppManager().addActivity(this);
        Init();

    }

    private void Init() {
        tvTitle.setText("交货期详情");
        tvContentNull.setText("亲，暂无相关内容哦~");
        tvEnterNull.setText("联系客服");
        ivLogoNull.setImageDrawable(getResources().getDrawable(R.drawable.wufapiaocopy));
        dropMenu = new DropMenu(mContext);
        // Position 0 opens MainActivity with extra "data" = 0. Position 1 reads "user_phone",
        // which defaults to "". If it is empty the user goes to LoginActivity, otherwise to
        // MessageActivity. Any other position only dismisses the menu.
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        if (TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                            startActivity(new Intent(DeliveryDateDetailActivity.this, LoginActivity.class));
                        } else {
                            startActivity(new Intent(mContext, MessageActivity.class));
                        }
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
        ivXiala.setVisibility(View.VISIBLE);
        // The "dataBean" extra must be present, because getProductList is called on it without a
        // null check.
        dataBean = (StoreOrderBean.DataBean.OrdersBean) getIntent().getSerializableExtra("dataBean");
        productList  = dataBean.getProductList();
        // Example: products A (with a date), B (empty date) and C (with a date) give NproductList
        // [A, C]. A null or empty product list leaves NproductList empty.
        if(productList != null && productList.size()>0){
             for(int i=0;i<productList.size();i++){
                 StoreOrderBean.DataBean.OrdersBean.ProductListBean bean = productList.get(i);
                 if(!TextUtils.isEmpty(bean.getDeliveryDate())){
                     NproductList.add(bean);
                 }
             }
        }
        // With at least one dated product the list is shown. Otherwise the RecyclerView is hidden
        // and layNullNetwork is shown in its place.
        if(NproductList != null && NproductList.size()>0){
            layoutManager = new LinearLayoutManager(this);

            adapter = new BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean.ProductListBean>(R.layout.item_delibery_date,NproductList) {

                @Override
                protected void convert(BaseViewHolder helper, StoreOrderBean.DataBean.OrdersBean.ProductListBean dataBean, int position) {
                    TextView tvtime = helper.getView(R.id.tv_time);
                    TextView tvNumber = helper.getView(R.id.tv_number);
                    TextView tvname = helper.getView(R.id.tv_name);
                    tvtime.setText(dataBean.getDeliveryDate());
                    tvNumber.setText("交货数量:" + dataBean.getGoodsNumber() + dataBean.getGoodsSeriesUnit());
                    tvname.setText(dataBean.getGoodsTitle());
                }
            };
            rvDelivery.setLayoutManager(layoutManager);
            rvDelivery.setAdapter(adapter);
            //如果列表为空
        }else{
            rvDelivery.setVisibility(View.GONE);
            layNullNetwork.setVisibility(View.VISIBLE);
        }

    }


    /**
     * img_back finishes the screen, iv_xiala opens the drop-down menu below that icon, and
     * tv_enter_null starts the order chat through LoadService.
     */
    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.tv_enter_null})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.tv_enter_null:
                LoadService(dataBean);
                break;
            default:
                break;
        }
    }

    /**
     * Builds an "Order" chat message from the order, records a local chat-list entry for the
     * store, then opens the chat room. Title, icon, explanation and category all come from product
     * 0 when the order has one; otherwise they are left out.
     */
    private void LoadService(StoreOrderBean.DataBean.OrdersBean dataBean) {
        decimalFormat =new DecimalFormat("0.##");
        // Reports an analytics event through CommonUtils.umeng before the message is built.
        CommonUtils.umeng(getApplicationContext(), "IndustryOrderSubmit", "ConsumerMyOrderContractNeg", "", "");
        //1.拿到自己的手机号，id，nickname，icon，isStore
        SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        // The local user's identity comes from SPUtils, and each value falls back to "" when
        // unset. The id becomes the sender's userId, the "user/" client ID and the chatroom id.
        String id = SPUtils.get(getApplicationContext(), "user_id", "").toString();
        String nickname = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
        String icon = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
        String isStore = SPUtils.get(getApplicationContext(), "is_store", "").toString();
        List<StoreOrderBean.DataBean.OrdersBean.ProductListBean> products = dataBean.getProductList();
        // first is null when the product list is null or empty. Every product-derived value below
        // checks it, so an order without products still produces a message.
        StoreOrderBean.DataBean.OrdersBean.ProductListBean first = (products != null && !products.isEmpty()) ? products.get(0) : null;
        //2.生成一个json字符串，json字符串内容为oder信息，是否标品，和是否入驻信息
        JSONObject jsonobjOrder = new JSONObject();
        //合同数量
        String ContractQuantity;
        //合同金额
        String ContractAmount;
        String ContractNo;//合同号
            /*
            订单状态为-2时，合同金额是合同金额中减去物流费*/
        if (Integer.parseInt(dataBean.getOrderState()) == -2) {
            double logistics = 0;
            // The loop condition checks products for null on every pass, so a null list leaves
            // logistics at 0.
            for (int i = 0; products != null && i < products.size(); i++) {
                logistics+=dataBean.getProductList().get(i).getTotalShippingFee();
            }
            ContractAmount= decimalFormat.format(dataBean.getContractAmount() - logistics);
        } else {
            ContractAmount = decimalFormat.format(dataBean.getContractAmount());
        }
        ContractQuantity = String.valueOf(dataBean.getContractQuantity());
        Log.e("=========","======ContractAmount"+ContractAmount);
        ContractNo = dataBean.getContractNo();//合同号
        // The photos string is parsed as a JSON array and its first element is used:
        // '["a.jpg","b.jpg"]' gives "a.jpg". An empty array or a parse failure falls back to
        // product 0's series icon. An empty photos string uses first's series icon, or null when
        // there is no product.
        String goodIcon = first != null ? first.getGoodsSeriesPhotos() : null;
        if (!TextUtils.isEmpty(goodIcon)) {
            JSONArray array = null;
            String newIcon = "";
            try {
                array = new JSONArray(goodIcon);
                if (array.length() > 0) {
                    newIcon = array.getString(0);
                } else {
                    newIcon = dataBean.getProductList().get(0).getGoodsSeriesIcon();
                }
                goodIcon = newIcon;
            } catch (JSONException e) {
                e.printStackTrace();
                newIcon = dataBean.getProductList().get(0).getGoodsSeriesIcon();
                goodIcon = newIcon;
            }
        } else {
            goodIcon = first != null ? first.getGoodsSeriesIcon() : null;
        }

        // Carries the same figures as the order JSON and is passed to the chat room as the
        // "ImMessageBean" extra. Title and explanation are set only when a first product exists.
        ImMessageBean messageBean = new ImMessageBean();
        messageBean.setContractAmount(ContractAmount);
        messageBean.setContractNo(ContractNo);
        messageBean.setContractQuantity(ContractQuantity);
        if (first != null) {
            messageBean.setGoodsTitle(first.getGoodsTitle());
            messageBean.setGoodsExplain(first.getGoodsExplain());
        }
        messageBean.setGoodsSeriesIcon(goodIcon);
        messageBean.setGoodsKind(dataBean.getGoodsKind());
        messageBean.setIsIncludeTax(dataBean.getIsIncludeTax());
        // With org.json, putting a null value removes the key, so GoodsTitle, GoodsExplain and
        // GoodsSeriesIcon are left out when null. IsStandard is added only when there is a
        // product. A JSONException skips the remaining puts but keeps the keys already added.
        try {
            jsonobjOrder.put("ContractNo", ContractNo);
            jsonobjOrder.put("GoodsTitle", first != null ? first.getGoodsTitle() : null);
            jsonobjOrder.put("ContractAmount", ContractAmount);
            jsonobjOrder.put("ContractQuantity", ContractQuantity);

            jsonobjOrder.put("GoodsSeriesIcon", goodIcon);
            jsonobjOrder.put("GoodsExplain", first != null ? first.getGoodsExplain() : null);
            jsonobjOrder.put("IsStore", isStore);
            if (first != null) {
                jsonobjOrder.put("IsStandard",  first.getIsStandard());
            }
            jsonobjOrder.put("GoodsKind",  dataBean.getGoodsKind());
            jsonobjOrder.put("IsIncludeTax",  dataBean.getIsIncludeTax());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String orderJson = jsonobjOrder.toString();
        //3.构造消息
        MqttMessageModel messageModel = new MqttMessageModel();
        MqttMessageModel.FromBean fromBean = new MqttMessageModel.FromBean();
        fromBean.setUserId(id);
        fromBean.setDisplayName(nickname);
        fromBean.setAvatar(icon);
        messageModel.setFrom(fromBean);
        // One clock reading feeds both fields. updateTime holds milliseconds as text and timestamp
        // holds whole seconds: 5250 ms gives "5250" and 5.
        long currentTimeMillis = System.currentTimeMillis();
        messageModel.setUpdateTime(currentTimeMillis + "");
        messageModel.setTimestamp(currentTimeMillis / 1000);
        MqttMessageModel.MessageBodyBean bodyBean = new MqttMessageModel.MessageBodyBean();

        bodyBean.setType("Order");//传入Order类型

        bodyBean.setText(orderJson);
        messageModel.setMessageBody(bodyBean);

        Log.e("==========", "=======orderjson" + orderJson);
        Log.e("==========", "=======messageModel" + CommonUtils.bean2Json(messageModel));

        //4.本地聊天列表更新
        //产品类别aid
        String categoryAid = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
        // Chat-list entry for the store. Its group JSON holds the store name, the store photo and
        // the stored "category_aid". It has an empty userId and phone number, client ID "user/"
        // plus the local id, and userType "0".
        Members newMembers = new Members();
        newMembers.setUserId("");

        try {
            JSONObject jsonobjectGroup = new JSONObject();
            jsonobjectGroup.put("GroupName", dataBean.getStoreName())
                    .put("GroupPhoto", dataBean.getStorePhoto())
                    .put("CategoryId", categoryAid);
            newMembers.setGroup(jsonobjectGroup.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        newMembers.setClientID("user/" + id);
        Log.e("========","=======getStoreId"+ dataBean.getStoreId());
        newMembers.setAvatar(dataBean.getStorePhoto());
        newMembers.setPhoneNumber("");
        newMembers.setUserType("0");
        // A single-element list holding the new entry, which putChatListItem stores under the
        // local user's id.
        ArrayList<Members> memberslist = new ArrayList<Members>() {{
            add(newMembers);
        }};
        if (first != null) {
            // The product's CategoryBId is saved to SPUtils before the chat opens, and only when a
            // product exists.
            SPUtils.put(getApplicationContext(),"CategoryBId",first.getCategoryBId());
        }
        ChatDBManager.getInstance().putChatListItem(
                id,
                memberslist, null);
        // The chat room gets the local id as ChatroomId, the message model, the message bean and
        // type "0". It also gets bid and title from the first product when there is one.
        Intent intent = new Intent(this, ChatRoomActivity.class);
        intent.putExtra("ChatroomId"
                , id);
        intent.putExtra("ChatroomMessage", messageModel);
        intent.putExtra("ImMessageBean",messageBean);
        if (first != null) {
            intent.putExtra("bid",first.getCategoryBId());
            intent.putExtra("title",first.getCategoryBName());
        }
        intent.putExtra("type","0");
        startActivity(intent);
    }

}
