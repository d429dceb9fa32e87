/*
 * Fetches the category tree for the id passed in the intent, lists category names in one vertical
 * list, and for the selected category shows its series in a horizontal list and its stores in a
 * vertical list. The fetch runs on every onResume behind a progress indicator that is dismissed on
 * success and on error. Selection lives in slpostion and isone: on first binding the row whose id
 * matches CategoryId is marked, and after a tap the tapped index is stored and the name list is
 * refreshed. Refreshing the name list rebuilds both child lists from that index. A store row's
 * service text opens a chat with the store owner, or the login screen when no phone number is
 * saved.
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
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.StoreCloudBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreCloudFactoryActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.rv_classification)
    RecyclerView rvClassification;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_store)
    RecyclerView rvStore;
    /**
     * Popup opened from ivXiala; its item clicks are handled in Init.
     */
    private DropMenu dropMenu;
    private String title = "";
    /**
     * Id of the category to highlight; starts from the intent, is replaced by the tapped
     * category's id, and is forwarded to StoreDetailActivity.
     */
    private String CategoryId = "";
    /**
     * Sent as the CategoryId query parameter of the fetch and forwarded unchanged to
     * StoreDetailActivity.
     */
    private String BId = "";
    /**
     * Index into listdata of the selected category; the series and store lists are always built
     * from this entry.
     */
    private int slpostion = 0;
    /**
     * True until the user taps a category; while true, selection is decided by matching CategoryId
     * rather than by slpostion.
     */
    private boolean isone = true;
    private List<StoreCloudBean.DataBean> listdata = new ArrayList<>();
    /**
     * Names in the same order as listdata, so a row position in rvClassification is also an index
     * into listdata.
     */
    private List<String> listname = new ArrayList<>();
    private List<StoreCloudBean.DataBean.CategorySeriesBean> listSeries = new ArrayList<>();
    private List<StoreCloudBean.DataBean.StoresBean> liststore = new ArrayList<>();
    /**
     * Created once on first load and reused on later resumes.
     */
    private KProgressHUD hud;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_store_cloud_factory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click handler to this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }


    private void Init() {
        // getStringExtra returns null for any extra the caller did not supply.
        CategoryId = getIntent().getStringExtra("CategoryId");
        title = getIntent().getStringExtra("name");
        BId = getIntent().getStringExtra("BId");
        tvTitle.setText("云工厂");
        ivXiala.setVisibility(View.VISIBLE);
        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Position 0 opens the main screen with data 0; position 1 opens messages only
                // when a phone number is stored, otherwise login. Any other position only closes
                // the menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        if (TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                            startActivity(new Intent(StoreCloudFactoryActivity.this, LoginActivity.class));
                        } else {
                            startActivity(new Intent(mContext, MessageActivity.class));
                        }
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on each resume, not just at creation, so coming back from login or a store detail
        // fetches the data again.
        LoadCloudStore();
    }

    @OnClick({R.id.img_back, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
        }
    }

    private void LoadCloudStore() {
        //初始化百分比加载
        if (hud == null) {
            hud = KProgressHUD.create(StoreCloudFactoryActivity.this).setLabel("加载中..").setMaxProgress(100);
        }
        // Shown before the request; both onSuccess and onError dismiss it.
        hud.show();
        Log.e("======", "========bid" + BId);
        String user_id = SPUtils.get(getApplicationContext(), "user_id", "").toString();
        String storeUrl = "http://api.store.example/app/store/category/series";
        // UserId is added as a query parameter only when a user id is stored.
        if (!TextUtils.isEmpty(user_id)) {
            storeUrl = "http://api.store.example/app/store/category/series?UserId=" + user_id;
        }
        // BId, not CategoryId, goes out as the CategoryId parameter; CategoryId only decides which
        // returned category starts highlighted.
        OkGo.<String>get(storeUrl).params("CategoryId", BId).execute(new MyStringCallBack(StoreCloudFactoryActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String jsonString = response.body().toString();
                Log.e("==========", "=========云工厂" + jsonString);
                try {
                    // Any exception while parsing or building the lists is caught and printed, so
                    // the progress indicator below is still dismissed.
                    StoreCloudBean beans = CommonUtils.jsonToBean(jsonString, StoreCloudBean.class);
                    listdata = beans.getData();
                    // Cleared first so repeated loads do not append names to those from an earlier
                    // resume.
                    listname.clear();
                    // With null or empty data no adapters are set, and listname stays empty.
                    if (listdata != null && listdata.size() > 0) {
                        for (int i = 0; i < listdata.size(); i++) {
                            listname.add(listdata.get(i).getCategoryName());
                        }
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StoreCloudFactoryActivity.this);
                        final BaseQuickRecycleAdapter<String> dataadapter = new BaseQuickRecycleAdapter<String>(R.layout.item_cloud_factory_classification, listname) {
                            @Override
                            protected void convert(BaseViewHolder holder, final String s, final int position) {
                                TextView tvname = holder.getView(R.id.text_name);
                                tvname.setText(s);
                                Log.e("===========", "============CategoryId" + CategoryId);
                                Log.e("===========", "============getCategoryId()" + listdata.get(position).getCategoryId());
                                // First-load rule, e.g. CategoryId "7" and row ids "3","7","9":
                                // row 1 matches, becomes slpostion and is selected. If no row
                                // matches but BId equals CategoryId, slpostion is 0 and only row 0
                                // is selected.
                                if (isone) {
                                    if (listdata.get(position).getCategoryId().equals(CategoryId)) {
                                        slpostion = position;
                                        tvname.setSelected(true);

                                    } else if (BId.equals(CategoryId)) {
                                        slpostion = 0;
                                        tvname.setSelected(position == 0 ? true : false);
                                    }
                                } else {
                                    // After a tap only the row at the stored slpostion is
                                    // selected.
                                    tvname.setSelected(slpostion == position ? true : false);
                                }
                                // Read after the selection logic so the child lists follow the
                                // slpostion just set.
                                listSeries = listdata.get(slpostion).getCategorySeries();
                                liststore = listdata.get(slpostion).getStores();
                                LinearLayoutManager lm = new LinearLayoutManager(StoreCloudFactoryActivity.this);
                                // Series are shown as a horizontal strip of icons and names.
                                lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                                BaseQuickRecycleAdapter<StoreCloudBean.DataBean.CategorySeriesBean> categoryAdapter = new BaseQuickRecycleAdapter<StoreCloudBean.DataBean.CategorySeriesBean>(R.layout.item_cloud_factory_category, listSeries) {
                                    @Override
                                    protected void convert(BaseViewHolder baseViewHolder, StoreCloudBean.DataBean.CategorySeriesBean bean, int position) {
                                        ImageView iv_logo = baseViewHolder.getView(R.id.iv_logo);
                                        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
                                        Glide.with(mContext).load(bean.getGoodsSeriesIcon()).crossFade().into(iv_logo);
                                        tv_name.setText(bean.getGoodsSeriesName());
                                    }
                                };

                                rvCategory.setLayoutManager(lm);
                                rvCategory.setAdapter(categoryAdapter);

                                LinearLayoutManager llm = new LinearLayoutManager(StoreCloudFactoryActivity.this);
                                BaseQuickRecycleAdapter<StoreCloudBean.DataBean.StoresBean> adapter = new BaseQuickRecycleAdapter<StoreCloudBean.DataBean.StoresBean>(R.layout.item_cloud_factory_store, liststore) {
                                    @Override
                                    protected void convert(BaseViewHolder baseViewHolder, final StoreCloudBean.DataBean.StoresBean bean, int position) {
                                        ImageView iv_logo = baseViewHolder.getView(R.id.iv_logo);
                                        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
                                        TextView tv_order = baseViewHolder.getView(R.id.tv_order);
                                        TextView tv_number = baseViewHolder.getView(R.id.tv_number);
                                        TextView tv_kefu = baseViewHolder.getView(R.id.tv_kefu);
                                        LinearLayout lay_collection = baseViewHolder.getView(R.id.lay_collection);
                                        Glide.with(mContext).load(bean.getStorePhoto()).crossFade().into(iv_logo);
                                        tv_name.setText(bean.getStoreName());
                                        tv_order.setText("订单额: ￥" + bean.getStoreSales());
                                        tv_number.setText("订单数: " + bean.getStoreOrders() + "单");
                                        // IsCollect "0" hides the collection marker; any other
                                        // value, including null, shows it.
                                        if ("0".equals(bean.getIsCollect())) {
                                            lay_collection.setVisibility(View.GONE);
                                        } else {
                                            lay_collection.setVisibility(View.VISIBLE);
                                        }
                                        tv_kefu.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Read at click time so a login made after the row
                                                // was bound is taken into account.
                                                String user_phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
                                                String store_id_current = SPUtils.get(getApplicationContext(), "store_id", "").toString();
                                                // Not logged in opens login; a store whose id equals
                                                // the saved store_id gets a toast and no chat;
                                                // otherwise a chat is started.
                                                if (TextUtils.isEmpty(user_phone)) {
                                                    startActivity(new Intent(StoreCloudFactoryActivity.this, LoginActivity.class));

                                                } else if (bean.getStoreId().equals(store_id_current)) {
                                                    toast("不能对自己的店铺发起聊天");
                                                } else {
                                                    StoreCloudBean.DataBean.StoresBean.StoreOwnerBean store_owner = bean.getStoreOwner();
                                                    // Describes the store owner for the chat list, with
                                                    // a group JSON holding the store name and photo.
                                                    final Members serviceMembers = new Members();
                                                    serviceMembers.setUserId(store_owner.getUserId());
                                                    try {
                                                        serviceMembers.setGroup(new JSONObject()
                                                                .put("GroupName", bean.getStoreName())
                                                                .put("GroupPhoto", bean.getStorePhoto())
                                                                .toString());//转换成String串
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // For store "12" and owner "34" the client id is
                                                    // "customer/12/34".
                                                    serviceMembers.setClientID("customer/" + bean.getStoreId() + "/" + store_owner.getUserId());
                                                    serviceMembers.setAvatar(bean.getStorePhoto());
                                                    serviceMembers.setPhoneNumber(store_owner.getMobileNumber());
                                                    final ArrayList<Members> memberList = new ArrayList<Members>() {
                                                        {
                                                            add(serviceMembers);
                                                        }
                                                    };
                                                    String User_id = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                                                    // Room id is store id then user id, e.g. "12/56".
                                                    // The member list is saved under this id before
                                                    // ChatRoomActivity is opened with the same id.
                                                    final String ChatroomId = bean.getStoreId() + "/" + User_id;
                                                    ChatDBManager.getInstance().putChatListItem(ChatroomId, memberList, null);
                                                    startActivity(new Intent(StoreCloudFactoryActivity.this, ChatRoomActivity.class).putExtra("ChatroomId", ChatroomId));
                                                }
                                            }
                                        });
                                    }
                                };
                                rvStore.setLayoutManager(llm);
                                rvStore.setAdapter(adapter);
                                // A store row tap opens its detail with the current CategoryId,
                                // that store's id and name from liststore, and BId.
                                adapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        startActivity(new Intent(StoreCloudFactoryActivity.this, StoreDetailActivity.class).putExtra("CategoryId", CategoryId).putExtra("StoreId", liststore.get(position).getStoreId()).putExtra("name", liststore.get(position).getStoreName()).putExtra("BId", BId));
                                    }
                                });
                            }
                        };

                        rvClassification.setLayoutManager(linearLayoutManager);
                        rvClassification.setAdapter(dataadapter);
                        dataadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // A tap stores the index, leaves first-load mode and records the
                                // tapped id as CategoryId. The refresh re-runs convert, so that
                                // row is highlighted and the child lists are rebuilt.
                                slpostion = position;
                                isone = false;
                                CategoryId = listdata.get(slpostion).getCategoryId();
                                dataadapter.notifyDataSetChanged();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not parsing succeeded.
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On request failure the lists keep whatever they last showed.
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }
        });
    }
}
