/*
 * Shows one store's product catalogue, switching stores through a tab strip of business
 * categories. Init restores the saved tab index and calls LoadAPPID, which fetches the business
 * categories and adds one tab per entry. After 200 ms it selects the saved tab, records that
 * entry's CategoryBId and StoreID, and calls LoadCloudFactory. LoadCloudFactory fetches the store
 * detail and fills the left category list; binding the selected row rebuilds the two-column goods
 * grid. The fields StoreID, CategoryBId, CategoryId and the two position indexes carry state
 * between these steps, the click handlers and LoadType. Later tab taps reload the store, but only
 * once isOne has been set by a first detail response.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.allen.apputils.WeakRefHander;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.AppIdBean;
import com.cyrevex.www.raltadex.bean.CloudFactoryBean;
import com.cyrevex.www.raltadex.bean.VipBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云工厂
 */
@Deprecated
public class CloudFactoryActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_factory)
    ImageView ivFactory;
    @BindView(R.id.lay_factory)
    LinearLayout layFactory;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.lay_goods)
    LinearLayout layGoods;
    @BindView(R.id.btn_service)
    Button btnService;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.layout_meiy_n)
    LinearLayout layoutMeiyN;
    private DropMenu dropMenu;
    /**
     * One progress HUD shared by LoadAPPID and LoadCloudFactory. Whichever runs first creates it
     * lazily, and both success and error paths dismiss it only when it is showing.
     */
    private KProgressHUD hud;

    /**
     * Both adapters and their layout managers are rebuilt from scratch on every store-detail
     * response, not updated in place.
     */
    private BaseQuickRecycleAdapter<String> nameAdapter;
    private LinearLayoutManager nameManager;
    private BaseQuickRecycleAdapter<CloudFactoryBean.DataBean.CategoryListBean.CategorySeriesBean> goodAdapter;
    private GridLayoutManager goodGridManger;
    /**
     * nameList and idList are parallel lists filled in the same loop, so index i in one matches
     * index i in the other and matches row i of the category RecyclerView.
     */
    private List<String> nameList = new ArrayList<>();
    private List<String> idList = new ArrayList<>();
    /**
     * Reassigned to the selected category's series list whenever the selected category row is
     * bound; the goods item click reads this field at click time.
     */
    private List<CloudFactoryBean.DataBean.CategoryListBean.CategorySeriesBean> goodList = new ArrayList<>();
    /**
     * Category to preselect in the store's category list. It comes from the launching intent, and
     * a tap on a category row replaces it.
     */
    private String CategoryId = "";
    /**
     * Store whose detail is loaded. It is set from the chosen tab's entry in listID and also forms
     * part of the chat client and room identifiers.
     */
    private String StoreID = "";//店铺id
    private String CategoryBId = "";//经营品类id
    /**
     * Index of the highlighted row in the store's category list. It is separate from cbposition,
     * which indexes the tab strip.
     */
    private int cbpoition = 0;

    private String mStoreCotent = "";
    private String mStoreName = "";
    private String mStoreUrl = "";
    /**
     * Store owner taken from the last detail response; its user id and mobile number are passed to
     * the goods detail screen.
     */
    private CloudFactoryBean.DataBean.StoreOwnerBean storeOwnerBean = new CloudFactoryBean.DataBean.StoreOwnerBean();
    /**
     * Business-category entries from LoadAPPID. Tab positions index directly into this list, so it
     * must hold exactly the tabs that were added.
     */
    List<AppIdBean.DataBean> listID = new ArrayList<>();

    /**
     * Index of the selected tab. It is restored from the "selected_item" preference and reset to 0
     * in LoadAPPID when it falls outside the fetched list.
     */
    private int cbposition = 0;
    private List<VipBean.DataBean.IdentifyCategorysBean> mylist = new ArrayList<>();//我的vip
    private List<VipBean.DataBean.CategorysBean> openlist = new ArrayList<>();//开通vip列表
    /**
     * Stays false until the first store-detail response arrives. Until then, tab selection events
     * are ignored, so the tab adding and programmatic selection in LoadAPPID do not trigger a
     * duplicate load.
     */
    private boolean isOne = false;

    /**
     * Last identity categories parsed in LoadType. If parsing fails, the list from the previous
     * call remains in use.
     */
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList = new ArrayList<>();

    /**
     * Consumes every message without acting on it; the handler below is only used to post delayed
     * Runnables.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    };
    /**
     * Posts the delayed tab selection in LoadAPPID. onDestroy clears its queue so that selection
     * never runs after the activity is gone.
     */
    private Handler handler = new WeakRefHander(callback);

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cloud_factory;
    }

    @Override
    protected void initView(Bundle extras) {
        AppManger.getAppManager().addActivity(this);//加入管理
        Init();
    }

    private void Init() {
        tvTitle.setText("云工厂");
        ivXiala.setVisibility(View.VISIBLE);
        // May be absent from the intent. It is compared against each category id once the store
        // detail arrives.
        CategoryId = getIntent().getStringExtra("CategoryId");
        // Restores the tab index saved the last time a tab was chosen, defaulting to the first
        // tab.
        cbposition = (int) SPUtils.get(getApplicationContext(), "selected_item", 0);

        // Starts the load chain (categories, then delayed tab selection, then store detail). The
        // listeners registered below are set up before any response can arrive.
        LoadAPPID();
        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Menu position 0 opens MainActivity on its first page. Position 1 opens the
                // message list only when a phone number is stored, meaning a login exists, and
                // otherwise opens login.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                            startActivity(new Intent(mContext, MessageActivity.class));
                        } else {
                            startActivity(new Intent(CloudFactoryActivity.this, LoginActivity.class));
                        }
                        break;
                }
                // The menu is dismissed after every item, including positions with no case.
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        tabTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (isOne) {
                    int position = tab.getPosition();
                    // The tab position indexes listID directly, because tabs were added in listID
                    // order.
                    CategoryBId = listID.get(position).getCategoryBId();
                    StoreID = listID.get(position).getStoreId();
                    // Saves the chosen category's discount as a string. LoadType may later
                    // overwrite it with the user's own discount for the same category.
                    SPUtils.put(getApplicationContext(), "vip_zk", String.valueOf(listID.get(position).getDisCount()));
                    // Persists the tab so the next opening of this screen restores it through
                    // cbposition.
                    SPUtils.put(getApplicationContext(), "selected_item", position);
                    // Resets the category highlight to the first row. A category whose id equals
                    // the current CategoryId will still take precedence once the detail arrives.
                    cbpoition = 0;
                    Log.e("========", "========1111");
                    LoadCloudFactory();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_kefu, R.id.btn_service, R.id.img_back, R.id.lay_factory, R.id.iv_factory, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_kefu:
            case R.id.btn_service:
                // Both the text and the button start a chat with the current store. The user must
                // be logged in, judged by a stored phone number.
                String UserPhone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
                String storeid = SPUtils.get(getApplicationContext(), "store_id", "").toString();
                if (TextUtils.isEmpty(UserPhone)) {
                    startActivity(new Intent(CloudFactoryActivity.this, LoginActivity.class));
                } else {
                    // The user's own store id comes from preferences. Chatting is refused when the
                    // loaded store is the user's own.
                    if (StoreID.equals(storeid)) {
                        toast("不能对自己的店铺发起聊天");
                    } else {
                        // Builds the single chat member representing the store. Its group JSON
                        // carries the store name and photo so the chat list can display them.
                        Members members = new Members();
                        members.setUserId("");
                        try {
                            JSONObject group = new JSONObject();
                            group.put("GroupName", mStoreName);
                            group.put("GroupPhoto", mStoreUrl);
                            members.setGroup(group.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Returns "2" when the user holds VIP status for the current CategoryBId,
                        // otherwise "0". The value is sent both as the member's user type and as
                        // an extra to the chat room.
                        String type = LoadType();
                        Log.e("=======", "========CategoryBId" + CategoryBId);
                        Log.e("=======", "========type" + type);
                        members.setUserType(type);
                        // For example, StoreID "s1" gives the client id "customer/s1/".
                        members.setClientID("customer/" + StoreID + "/");
                        Log.e("=======", "========StoreID" + StoreID);
                        members.setAvatar(mStoreUrl);
                        members.setPhoneNumber("");
                        List<Members> listmembers = new ArrayList<Members>() {{
                            add(members);
                        }};

                        String User_Id = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                        // The room id joins store and user, so StoreID "s1" and user id "u9" give
                        // "s1/u9". Each user gets one room per store.
                        String ChatroomId = StoreID + "/" + User_Id;
                        // Registers the room and its member in the local chat store before
                        // ChatRoomActivity opens it by the same id.
                        ChatDBManager.getInstance().putChatListItem(ChatroomId, listmembers, null);
                        // Saves the current category for later reading under the "CategoryBId"
                        // preference key.
                        SPUtils.put(getApplicationContext(), "CategoryBId", CategoryBId);

                        startActivity(new Intent(CloudFactoryActivity.this, ChatRoomActivity.class)
                                .putExtra("ChatroomId", ChatroomId)
                                .putExtra("type", type));
                    }

                }

                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.lay_factory:
            case R.id.iv_factory:
                // Opens the store introduction with the values captured from the last detail
                // response. Before any response these are still the empty strings they were
                // initialised with.
                String type = LoadType();
                startActivity(new Intent(CloudFactoryActivity.this, StoreIntroductionActivity.class)
                        .putExtra("name", mStoreName)
                        .putExtra("mStoreUrl", mStoreUrl)
                        .putExtra("CategoryBId", CategoryBId)
                        .putExtra("content", mStoreCotent)
                        .putExtra("StoreID", StoreID)
                        .putExtra("mtype", type));
                break;
            case R.id.iv_xiala:
                // The drop menu is anchored below the arrow icon that opens it.
                dropMenu.showDropMenu(ivXiala);
                break;
        }
    }

    //加载云工厂
    private void LoadCloudFactory() {
        // Reuses the HUD that LoadAPPID may already have created.
        if (hud == null) {
            hud = KProgressHUD.create(CloudFactoryActivity.this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        // Hides both lists and shows the empty view while loading. They stay that way if the
        // response has no categories or fails.
        rvGoods.setVisibility(View.GONE);
        rvCategory.setVisibility(View.GONE);
        layoutMeiyN.setVisibility(View.VISIBLE);
        // The store is identified only by StoreID, which must already be set from the chosen tab.
        OkGo.<String>get("http://api.store.example/app/factory/detail").params("StoreId", StoreID)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // Set on any successful HTTP response, even when the result code reports
                        // an error, so later tab taps always trigger loads.
                        isOne = true;
                        String datas = response.body().toString();
                        Log.e("=========", "===========店铺详情" + datas);
                        try {
                            CloudFactoryBean cloudFactoryBean = CommonUtils.jsonToBean(datas, CloudFactoryBean.class);
                            if (cloudFactoryBean.getResultCode() == 0) {
                                CloudFactoryBean.DataBean dataBean = cloudFactoryBean.getData();
                                // Cleared before refilling so a store with fewer categories leaves
                                // no stale rows.
                                nameList.clear();
                                idList.clear();
                                if (dataBean.getCategoryList() != null && dataBean.getCategoryList().size() > 0) {
                                    for (int i = 0; i < dataBean.getCategoryList().size(); i++) {
                                        nameList.add(dataBean.getCategoryList().get(i).getCategoryName());
                                        idList.add(dataBean.getCategoryList().get(i).getCategoryId());
                                    }
                                }

                                // With no categories, the store photo, name and owner fields keep
                                // their previous values and the empty view stays visible.
                                if (nameList != null && nameList.size() > 0) {
                                    rvCategory.setVisibility(View.VISIBLE);
                                    Glide.with(CloudFactoryActivity.this).load(dataBean.getStorePhoto()).crossFade().into(ivFactory);
                                    mStoreUrl = dataBean.getStorePhoto();
                                    // Chooses the highlighted row by CategoryId. With ids
                                    // ["a","b","a"] and CategoryId "a", the last match (index 2)
                                    // wins; with no match, cbpoition keeps its current value.
                                    for (int i = 0; i < idList.size(); i++) {
                                        String cids = idList.get(i);
                                        if (CategoryId.equals(cids)) {
                                            cbpoition = i;
                                        }
                                    }


                                    storeOwnerBean = dataBean.getStoreOwner();
                                    mStoreCotent = dataBean.getStoreSummary();
                                    mStoreName = dataBean.getStoreName();
                                    tvName.setText(dataBean.getStoreName() + " >");
                                    nameManager = new LinearLayoutManager(CloudFactoryActivity.this);
                                    // Binds category names. Row selection state is driven by
                                    // cbpoition, so any rebind re-evaluates which row is selected.
                                    nameAdapter = new BaseQuickRecycleAdapter<String>(R.layout.item_cloud_factory_classification, nameList) {
                                        @Override
                                        protected void convert(BaseViewHolder holder, String s, final int position) {
                                            TextView tvName = holder.getView(R.id.text_name);

                                            // Only the row at cbpoition builds the goods grid. The
                                            // grid is therefore rebuilt each time that row is
                                            // bound, including after notifyDataSetChanged.
                                            if (cbpoition == position) {
                                                tvName.setSelected(true);
                                                // cbpoition is used as an index into the store's
                                                // category list, which has the same order as
                                                // nameList.
                                                goodList = dataBean.getCategoryList().get(cbpoition).getCategorySeries();


                                                // Toggles between the goods grid and the empty view
                                                // for the selected category.
                                                if (goodList != null && goodList.size() > 0) {
                                                    rvGoods.setVisibility(View.VISIBLE);
                                                    layoutMeiyN.setVisibility(View.GONE);
                                                } else {
                                                    rvGoods.setVisibility(View.GONE);
                                                    layoutMeiyN.setVisibility(View.VISIBLE);
                                                }


                                                // Two columns of goods cards.
                                                goodGridManger = new GridLayoutManager(CloudFactoryActivity.this, 2);
                                                goodAdapter = new BaseQuickRecycleAdapter<CloudFactoryBean.DataBean.CategoryListBean.CategorySeriesBean>(R.layout.item_store_detail_goods, goodList) {
                                                    @Override
                                                    protected void convert(BaseViewHolder holder, CloudFactoryBean.DataBean.CategoryListBean.CategorySeriesBean categorySeriesBean, int position) {
                                                        ImageView img = holder.getView(R.id.iv_logo);
                                                        TextView tvName = holder.getView(R.id.tv_name);
                                                        TextView tvPrice = holder.getView(R.id.tv_price);
                                                        TextView tvNumber = holder.getView(R.id.tv_number);
                                                        String GoodsSeriesPhotos = categorySeriesBean.getGoodsSeriesPhotos();

                                                        // The photo field holds a JSON array of image
                                                        // addresses, and only the first is shown. A
                                                        // malformed array is logged and leaves the image
                                                        // view as it was.
                                                        if (!TextUtils.isEmpty(GoodsSeriesPhotos)) {
                                                            try {
                                                                JSONArray array = new JSONArray(GoodsSeriesPhotos);
                                                                Glide.with(CloudFactoryActivity.this).load(array.getString(0)).crossFade().into(img);
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                        tvName.setText(categorySeriesBean.getGoodsSeriesName());
                                                        tvPrice.setText(categorySeriesBean.getPriceRange());
                                                        // The sales count is shown between the prefix and
                                                        // the unit suffix.
                                                        tvNumber.setText("销量: " + categorySeriesBean.getGoodsSale() + "笔");

                                                    }
                                                };


                                                rvGoods.setLayoutManager(goodGridManger);
                                                rvGoods.setAdapter(goodAdapter);
                                                goodAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                                    @Override
                                                    public void onItemClick(View view, int position) {
                                                        Intent intent = new Intent(CloudFactoryActivity.this, CommodityDetailActivity.class);
                                                        // The position indexes goodList, which holds the
                                                        // selected category's series at the time of the
                                                        // click.
                                                        intent.putExtra("GoodsSeriesName", goodList.get(position).getGoodsSeriesName());
                                                        intent.putExtra("type", "goods");
                                                        // The series code is passed under the "CategoryId"
                                                        // extra, with the "type" extra marking the goods
                                                        // view.
                                                        intent.putExtra("CategoryId", goodList.get(position).getGoodsSeriesCode());
                                                        intent.putExtra("StoreId", dataBean.getStoreId());
                                                        intent.putExtra("getUserId", storeOwnerBean.getUserId());
                                                        intent.putExtra("getMobileNumber", storeOwnerBean.getMobileNumber());
                                                        intent.putExtra("title", dataBean.getStoreName());
                                                        intent.putExtra("photo", dataBean.getStorePhoto());
                                                        intent.putExtra("mtype", LoadType());
                                                        startActivity(intent);
                                                    }
                                                });

                                            } else {
                                                tvName.setSelected(false);
                                            }
                                            tvName.setText(s);
                                        }
                                    };
                                    rvCategory.setLayoutManager(nameManager);
                                    rvCategory.setAdapter(nameAdapter);
                                    nameAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            // Moving the highlight and remembering the category
                                            // id, then notifying the adapter, makes convert rebind
                                            // the rows. The newly selected row rebuilds the goods
                                            // grid.
                                            cbpoition = position;
                                            CategoryId = dataBean.getCategoryList().get(position).getCategoryId();
                                            nameAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            } else {
                                // A nonzero result code shows the server's message and leaves the
                                // views as reset before the request.
                                toast(cloudFactoryBean.getResultInfo());
                            }
                        } catch (Exception e) {
                            // Any parsing or data exception, such as a missing data object, is
                            // caught here and reported with a generic network toast.
                            e.printStackTrace();
                            toast("网络走丢了，请稍后重试。");
                        }
                        // Dismissed after both success and failure branches of parsing.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base callback handles the error itself; this override only dismisses
                        // the HUD.
                        super.onError(response);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }


    //加载品类
    private void LoadAPPID() {
        if (hud == null) {
            hud = KProgressHUD.create(CloudFactoryActivity.this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        // The parent category id is read from preferences; when none is stored, the request is
        // sent with an empty value.
        String category_aid = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
        OkGo.<String>get("http://api.store.example/app/category_b").params("CategoryAId", category_aid)
                .execute(new MyStringCallBack(CloudFactoryActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String datas = response.body().toString();
                        Log.e("=========", "======数据" + datas);
                        // Dismissed before parsing. The delayed LoadCloudFactory call will show
                        // the HUD again.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                        try {
                            AppIdBean appIdBean = CommonUtils.jsonToBean(datas, AppIdBean.class);
                            if (appIdBean.getResultCode() == 0) {
                                // Keeps the raw category response under "new_vip_bean" for reading
                                // elsewhere.
                                SPUtils.put(getApplicationContext(), "new_vip_bean", datas);
                                listID = appIdBean.getData();
                                if (listID != null && listID.size() > 0) {
                                    for (int i = 0; i < listID.size(); i++) {
                                        // One tab per entry in listID order, which keeps tab
                                        // positions and list indexes aligned.
                                        tabTitle.addTab(tabTitle.newTab().setText(listID.get(i).getCategoryBName()));
                                    }
                                    // A saved index beyond the fetched list, for example 5 with
                                    // only 3 entries, falls back to the first tab.
                                    if (cbposition >= listID.size()) {
                                        cbposition = 0;
                                        // The selection and load run 200 ms later on the main
                                        // thread through the handler, after the new tabs have been
                                        // added.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // isOne is still false at this point, so the tab
                                                // listener ignores this selection and the load is
                                                // started directly below.
                                                tabTitle.getTabAt(cbposition).select();
                                                CategoryBId = listID.get(cbposition).getCategoryBId();
                                                StoreID = listID.get(cbposition).getStoreId();
                                                SPUtils.put(getApplicationContext(), "vip_zk", String.valueOf(listID.get(cbposition).getDisCount()));
                                                Log.e("========", "========22222");
                                                LoadCloudFactory();
                                            }
                                        }, 200);
                                    } else {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                tabTitle.getTabAt(cbposition).select();
                                                CategoryBId = listID.get(cbposition).getCategoryBId();
                                                StoreID = listID.get(cbposition).getStoreId();
                                                SPUtils.put(getApplicationContext(), "vip_zk", String.valueOf(listID.get(cbposition).getDisCount()));
                                                Log.e("========", "========22222");
                                                LoadCloudFactory();
                                            }
                                        }, 200);
                                    }
                                } else {
                                    // An empty or missing category list adds no tabs and never
                                    // loads a store.
                                    toast("经营品类异常");
                                }
                            } else {
                                toast(appIdBean.getResultInfo());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("网络走丢了，请稍后重试。");
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();

                        }
                    }
                });
    }

    //加载经销商vip
    private void LoadVip() {
        // Runs only for logged-in users, judged by a stored phone number; otherwise nothing is
        // requested.
        String UserPhone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        if (TextUtils.isEmpty(UserPhone)) {
            return;
        }
        OkGo.<String>get("http://api.store.example/app/user/vip")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String data = response.body().toString();
                        Log.e("========", "=========vip" + data);
                        try {
                            VipBean vipBean = CommonUtils.jsonToBean(data, VipBean.class);
                            if (vipBean.getResultCode() == 0) {
                                mylist = vipBean.getData().getIdentifyCategorys();
                                openlist = vipBean.getData().getCategorys();
                                // Marks each category available for opening that the user already
                                // holds, by setting its flag to 1. The results are kept in mylist
                                // and openlist.
                                if (mylist != null && mylist.size() > 0 && openlist != null && openlist.size() > 0) {
                                    for (int i = 0; i < mylist.size(); i++) {
                                        for (int j = 0; j < openlist.size(); j++) {
                                            // A held category matches an open category when the
                                            // held CategoryBId equals the open CategoryId, which
                                            // needs a full pass over openlist for every held
                                            // entry.
                                            if (mylist.get(i).getCategoryBId().equals(openlist.get(j).getCategoryId())) {
                                                VipBean.DataBean.CategorysBean categorysBean = openlist.get(j);
                                                categorysBean.setIskaitong(1);
                                                openlist.set(j, categorysBean);
                                            }
                                        }
                                    }
                                }
                            } else {
                                toast(vipBean.getResultInfo());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("网络走丢了，请稍后重试。");
                        }
                    }
                });
    }

    //判断是否vip
    private String LoadType() {
        // Defaults to "0" when no VIP data is stored, it cannot be parsed, or no category matches.
        String type = "0";
        String vip_bean = SPUtils.get(getApplicationContext(), "vip_bean", "").toString();
        Log.e("========", "========vipbean" + vip_bean);
        if (!TextUtils.isEmpty(vip_bean)) {
            try {
                // Parses the stored user info and takes its identity categories. A parse failure
                // leaves beanList from the previous call.
                beanList = CommonUtils.jsonToBean(vip_bean, UserInfoModel.class).getData().getIdentityCategorys();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (beanList != null && beanList.size() > 0) {
                for (int i = 0; i < beanList.size(); i++) {
                    // Matches the user's identity categories against the current CategoryBId; if
                    // several match, the last one's discount is stored.
                    if (beanList.get(i).getCategoryBId().equals(CategoryBId)) {
                        type = "2";
                        // Overwrites the discount saved from the tab entry with the user's own
                        // discount for this category.
                        SPUtils.put(getApplicationContext(), "vip_zk", String.valueOf(beanList.get(i).getDisCount()));
                    }
                }
            }
        }
        Log.e("========", "===type" + type);
        return type;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed tab selection so it cannot touch views or start a request
        // after destruction. Clearing the field then ends the handler's use.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
