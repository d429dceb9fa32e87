/*
 * Shows the server's store list in a two-column grid and fetches it again on every resume and on
 * each tap of one of three sort buttons. The type field picks the order of the results: 0 keeps
 * the server's order, 1 sorts by sales from highest to lowest, and 2 sorts by order count from
 * highest to lowest. Each load parses the response, sorts it, then builds a new adapter whose
 * cards open store details, or open a chat with the store owner after login and own-store checks.
 * A drop-down menu from the header leads to the main screen or to messages. Login state and ids
 * are read from SPUtils at the moment of each use.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.AllStoreBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有店铺
 */
@Deprecated
public class AllStoreActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_store)
    RecyclerView rvStore;
    @BindView(R.id.lay_null)
    LinearLayout layNull;
    @BindView(R.id.bt_commodity)
    RadioButton btCommodity;
    @BindView(R.id.all_mark_my_middle)
    RadioButton allMarkMyMiddle;
    @BindView(R.id.all_mark_my_order)
    RadioButton allMarkMyOrder;
    @BindView(R.id.all_mark_radio_group)
    RadioGroup allMarkRadioGroup;
    /**
     * Built once in Init, shown under ivXiala, and dismissed after any item tap.
     */
    private DropMenu dropMenu;
    /**
     * Replaced by each successful response and passed to the new adapter as its data. The grid's
     * item-click handler reads stores from it by position.
     */
    private List<AllStoreBean.DataBean> list = new ArrayList<>();
    private List<AllStoreBean.DataBean> all = new ArrayList<>();
    private BaseQuickRecycleAdapter<AllStoreBean.DataBean> adapter;
    private GridLayoutManager layoutManager;
    /**
     * Sort mode kept between loads, so a refresh on resume reuses the last chosen order.
     */
    private int type = 0;
    /**
     * Created on the first load and reused for every later load.
     */
    private KProgressHUD hud;

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        tvTitle.setText("店铺");
        ivXiala.setVisibility(View.VISIBLE);

        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens MainActivity with extra data 0. Position 1 opens messages when
                // a phone number is stored and the login screen when it is not. Any other position
                // only closes the menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class)
                                .putExtra("data", 0));
                        break;
                    case 1:
                        // An empty stored phone number is treated as not logged in; the default ""
                        // covers a missing key.
                        String phone = SPUtils.get(getApplicationContext(),
                                "user_phone", "").toString();
                        if (TextUtils.isEmpty(phone)) {
                            startActivity(new Intent(AllStoreActivity.this, LoginActivity.class));
                        } else {
                            startActivity(new Intent(mContext, MessageActivity.class));
                        }
                        break;
                }
                // Runs for every position, including ones the switch does not handle.
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate as well as after returning from another screen, so the list
        // loads on first display and refreshes each time the screen comes back.
        LoadStore();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_all_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler to the views of this
        // activity's content.
        ButterKnife.bind(this);
    }

    /**
     * Each sort button sets type and then issues a new request, so sorting always works on fresh
     * data rather than on the list already shown.
     */
    @OnClick({R.id.img_back,R.id.iv_xiala,R.id.bt_commodity, R.id.all_mark_my_middle, R.id.all_mark_my_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.bt_commodity:
                type = 0;
                LoadStore();
                break;
            case R.id.all_mark_my_middle:
                type = 1;
                LoadStore();
                break;
            case R.id.all_mark_my_order:
                type = 2;
                LoadStore();
                break;
        }
    }

    /**
     * 获取店铺
     */
    private void LoadStore() {
        // The progress dialog is built lazily with a label and a maximum progress of 100, then
        // shown for every request.
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        // Both values default to "" when the key is missing. BusinessCategory is sent as a query
        // parameter even when it is empty.
        String businessCategory = SPUtils.get(getApplicationContext(), "business_category", "").toString();
        String userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
        String Url;
        // Without a stored user id the request carries no UserId parameter.
        if (TextUtils.isEmpty(userId)) {
            Url = "http://mallapi.shop.example/app/store";
        } else {
            Url = "http://mallapi.shop.example/app/store?UserId=" + userId;
        }
        OkGo.<String>get(Url)
                .params("BusinessCategory", businessCategory)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.e("==========", "==========店铺" + body);
                        try {
                            // Any exception while parsing, sorting or building the adapter lands
                            // in the catch below, which shows the empty layout.
                            AllStoreBean bean = CommonUtils.jsonToBean(body, AllStoreBean.class);
                            list = bean.getData();
                            // Worked example for type 1: stores with sales 12.5, 30.0 and 7.0 end
                            // up in the order 30.0, 12.5, 7.0. With type 0 no case matches and the
                            // server's order is kept.
                            switch (type) {
                                case 1:
                                    Comparator comparator = new Comparator<AllStoreBean.DataBean>() {
                                        @Override
                                        public int compare(AllStoreBean.DataBean bean1, AllStoreBean.DataBean bean2) {
                                            // The arguments are swapped (bean2 before bean1),
                                            // which makes the order descending.
                                            return Double.compare(bean2.getStoreSales(), bean1.getStoreSales());
                                        }
                                    };
                                    Collections.sort(list, comparator);
                                    break;
                                case 2:
                                    Comparator comparator1 = new Comparator<AllStoreBean.DataBean>() {
                                        @Override
                                        public int compare(AllStoreBean.DataBean bean1, AllStoreBean.DataBean bean2) {
                                            // Worked example: with order counts 3 and 8, compare
                                            // returns 8 - 3 = 5, which is positive, so the store
                                            // with 8 orders sorts first.
                                            return bean2.getStoreOrders() - bean1.getStoreOrders();
                                        }
                                    };
                                    Collections.sort(list, comparator1);
                                    break;
                            }

                            // When the data is null or empty, the grid is hidden and the
                            // empty-state layout is shown.
                            if (list == null || list.size() <= 0) {
                                rvStore.setVisibility(View.GONE);
                                layNull.setVisibility(View.VISIBLE);
                            } else {
                                rvStore.setVisibility(View.VISIBLE);
                                layNull.setVisibility(View.GONE);
                                // A new layout manager and a new adapter are created on every
                                // load, so the grid always shows the latest list.
                                layoutManager = new GridLayoutManager(mContext, 2);
                                adapter = new BaseQuickRecycleAdapter<AllStoreBean.DataBean>(R.layout.item_all_store, list) {
                                    @Override
                                    protected void convert(BaseViewHolder holder, final AllStoreBean.DataBean item, int position) {
                                        ImageView ivLogo = holder.getView(R.id.iv_logo);
                                        TextView tvName = holder.getView(R.id.tv_name);
                                        TextView tvPrice = holder.getView(R.id.tv_price);
                                        TextView tvNumber = holder.getView(R.id.tv_number);
                                        TextView tvKefu = holder.getView(R.id.tv_kefu);
                                        LinearLayout layCollection = holder.getView(R.id.lay_collection);
                                        Glide.with(AllStoreActivity.this).load(item.getStorePhoto()).crossFade().into(ivLogo);
                                        tvName.setText(item.getStoreName());
                                        tvPrice.setText("销售额: ￥" + item.getStoreSales());
                                        tvNumber.setText("订单数: " + item.getStoreOrders() + "单");
                                        // The collection marker is hidden only when IsCollect
                                        // equals "0". Any other value, null included, shows it.
                                        if ("0".equals(item.getIsCollect())) {
                                            layCollection.setVisibility(View.GONE);
                                        } else {
                                            layCollection.setVisibility(View.VISIBLE);
                                        }
                                        // Set on every bind, so the listener always acts on the
                                        // item currently shown in that row.
                                        tvKefu.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                String phone = SPUtils.get(getApplicationContext(),
                                                        "user_phone", "").toString();
                                                String storeId = SPUtils.get(getApplicationContext(),
                                                        "store_id", "").toString();
                                                // The login check comes first. A logged-in user
                                                // whose stored store_id equals this store's id gets
                                                // a toast instead of a chat.
                                                if (TextUtils.isEmpty(phone)) {
                                                    startActivity(new Intent(AllStoreActivity.this,
                                                            LoginActivity.class));
                                                } else if (item.getStoreId().equals(storeId)) {
                                                    toast("不能对自己的店铺发起聊天");
                                                } else {
                                                    AllStoreBean.DataBean.StoreOwnerBean storeOwner = item.getStoreOwner();
                                                    // Describes the store owner as the chat member. The
                                                    // group JSON holds the store's name and photo. The
                                                    // ClientID takes the form
                                                    // "customer/storeId/ownerUserId"; for example, store
                                                    // 12 with owner 34 gives "customer/12/34".
                                                    final Members members = new Members();
                                                    members.setUserId(storeOwner.getUserId());
                                                    try {
                                                        members.setGroup(new JSONObject()
                                                                .put("GroupName", item.getStoreName())
                                                                .put("GroupPhoto", item.getStorePhoto()).toString());
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    members.setClientID("customer/"
                                                            + item.getStoreId() + "/"
                                                            + storeOwner.getUserId());
                                                    members.setAvatar(item.getStorePhoto());
                                                    members.setPhoneNumber(storeOwner.getMobileNumber());

                                                    ArrayList<Members> members1 = new ArrayList<Members>() {{
                                                        add(members);
                                                    }};
                                                    String userId1 = SPUtils.get(getApplicationContext(),
                                                            "user_id", "").toString();
                                                    // The chat room id joins the store id and the
                                                    // current user's id, for example "12/56". It is
                                                    // saved to the chat database with the member list
                                                    // and then passed to ChatRoomActivity as an extra.
                                                    String ChatroomId = item.getStoreId() + "/" + userId1;
                                                    ChatDBManager.getInstance().putChatListItem(ChatroomId, members1, null);

                                                    startActivity(new Intent(AllStoreActivity.this, ChatRoomActivity.class)
                                                            .putExtra("ChatroomId", ChatroomId));
                                                }
                                            }
                                        });
                                    }
                                };
                                rvStore.setLayoutManager(layoutManager);
                                rvStore.setAdapter(adapter);
                                // A tap opens the store's details, with StoreId and name taken
                                // from list at the tapped position.
                                adapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        startActivity(new Intent(AllStoreActivity.this, StoreDetailActivity.class)
                                                .putExtra("StoreId", list.get(position).getStoreId())
                                                .putExtra("name", list.get(position).getStoreName()));
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse or bind failures leave the grid hidden and the empty-state
                            // layout visible.
                            rvStore.setVisibility(View.GONE);
                            layNull.setVisibility(View.VISIBLE);
                        }
                        // Dismissed after both the normal path and the catch path, so the dialog
                        // closes whatever the response contained.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request also closes the dialog and leaves the list as it was.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }
}
