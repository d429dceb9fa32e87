/*
 * Shows the orders that match a search text passed in the launching intent, fetched once from the
 * order search endpoint at startup, and lets the user act on each order. Init reads the intent and
 * starts LoadSearch; its first non-empty result builds the order adapter through InitAdapter.
 * orderbean is the one list that the adapter, the row click handlers and the delete dialog all
 * index by position. Each row's action button uses the order state to choose between LoadVersion
 * (a bank-details popup or card payment), showDeleteDialog and a chat room. Screens started with
 * request code 3 can send result code 2 back, which onActivityResult passes up before closing this
 * screen.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.allen.apputils.Arith;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.AppVersionBean;
import com.cyrevex.www.raltadex.bean.ImMessageBean;
import com.cyrevex.www.raltadex.bean.StoreOrderBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.model.UserInfoModel;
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

/**
 * Depends on the layout ids bound below; mContext, toast and the initView hook are inherited from
 * BaseActivity.
 */
public class SearchOrderDetailActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    /**
     * Search text taken from the intent extra mSearchContent and sent as SearchContent. Init
     * replaces the empty default, so it becomes null if the extra is absent.
     */
    private String mSearchContent = "";
    /**
     * Pattern "0.##" prints at most two decimals and drops trailing zeros: 100.0 gives "100", 12.3
     * gives "12.3" and 99.999 gives "100".
     */
    private DecimalFormat decimalFormat;
    /**
     * Created on first use by LoadSearch or LoadVersion and then reused. Each callback dismisses
     * it only if it is still showing.
     */
    private KProgressHUD hud;
    /**
     * Version entries from the last LoadVersion response; each successful parse replaces the whole
     * list with model.getData().
     */
    private List<AppVersionBean.DataBean> list = new ArrayList<>();
    /**
     * Holds the most recent bank popup so that its close icon can dismiss it. A new popup is built
     * on every call.
     */
    private PopupWindow bankInfoPopupWindow;
    /**
     * Backing list of orderadapter. LoadSearch clears and refills this same instance, so the
     * adapter sees new data without being rebuilt. Row handlers and the delete dialog look orders
     * up in it by adapter position.
     */
    private List<StoreOrderBean.DataBean.OrdersBean> orderbean = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Built once by InitAdapter after the first non-empty search; later searches only notify it.
     */
    private BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean> orderadapter;
    @BindView(R.id.iv_logo_null)
    ImageView ivLogoNull;
    @BindView(R.id.tv_content_null)
    TextView tvContentNull;
    @BindView(R.id.tv_enter_null)
    TextView tvEnterNull;
    @BindView(R.id.lay_null_network)
    LinearLayout layNullNetwork;
    /**
     * Kept in a field so the network callbacks can dismiss the dialog when the delete request
     * finishes.
     */
    private AlertDialog deleteDialog;
    /**
     * Recreated on every row bind for that row's product list, so the field only holds the most
     * recent one.
     */
    private LinearLayoutManager goodsmanger;
    /**
     * Like goodsmanger, replaced on each outer row bind; each inner RecyclerView keeps its own
     * instance once it is set.
     */
    private BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean.ProductListBean> goodadapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    /**
     * Sets the empty-result text and image before the request starts, because LoadSearch shows
     * that view first and keeps it unless orders arrive. The drop menu is built after the request
     * is sent. Its listener maps position 0 to MainActivity with data 0 and position 1 to
     * MessageActivity, and it dismisses the menu for every position.
     */
    private void Init() {
        tvTitle.setText("搜索结果");
        decimalFormat = new DecimalFormat("0.##");
        // Must be read before LoadSearch, which sends it as the SearchContent parameter.
        mSearchContent = getIntent().getStringExtra("mSearchContent");
        tvContentNull.setText("亲，暂无相关订单哦~");
        // The empty view has no enter button here, so only the image and text stay visible.
        tvEnterNull.setVisibility(View.GONE);
        ivLogoNull.setImageDrawable(getResources().getDrawable(R.drawable.wudingdan));
        LoadSearch();

        ivXiala.setVisibility(View.VISIBLE);
        // dropMenu has to exist before iv_xiala can be tapped, because onViewClicked calls
        // showDropMenu on it.
        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, MessageActivity.class));
                        break;
                }
                // Runs for every position, including positions that match no case above.
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler once super.onCreate has returned.
        ButterKnife.bind(this);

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

    /**
     * Requests page 1 of matching orders (RequestType 1), filtered by the category_aid preference
     * and the search text. The list is hidden and the empty view shown first. Only a ResultCode of
     * 0 with at least one order swaps them back, so an empty result, a parse exception or a
     * network error all leave the empty view. A non-zero code also shows ResultInfo as a toast.
     */
    private void LoadSearch() {
        rvGoodsList.setVisibility(View.GONE);
        layNullNetwork.setVisibility(View.VISIBLE);
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        // The same HUD instance is shown again on later calls instead of a new one being created.
        hud.show();
        // Read from shared preferences with an empty default; toString turns the stored value into
        // the request parameter.
        String categoryAid = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
        OkGo.<String>get("https://api.store.example/app/make/order")
                .params("RequestType", "1")
                .params("PageIndex", "1")
                .params("CategoryAId", categoryAid)
                .params("SearchContent", mSearchContent)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String res = response.body().toString();
                        Log.e("=======", "=======搜索结果" + res);
                        StoreOrderBean orderModel = null;
                        try {
                            orderModel = CommonUtils.jsonToBean(res, StoreOrderBean.class);
                            // ResultCode 0 is the only code treated as success; its orders replace
                            // the current list.
                            if (orderModel.getResultCode() == 0) {

                                // Clearing and then calling addAll keeps the list instance that
                                // the adapter holds, so notifyDataSetChanged is enough after the
                                // first search.
                                orderbean.clear();
                                orderbean.addAll(orderModel.getData().getOrders());
                                if (orderbean != null && orderbean.size() > 0) {
                                    rvGoodsList.setVisibility(View.VISIBLE);
                                    layNullNetwork.setVisibility(View.GONE);
                                    // The adapter is created lazily here, so InitAdapter runs at
                                    // most once for this activity.
                                    if (orderadapter == null) {
                                        InitAdapter();
                                    } else {
                                        orderadapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                toast(orderModel.getResultInfo());
                            }
                        } catch (Exception e) {
                            // Exceptions from parsing or reading the bean end up here, and the
                            // code below still dismisses the HUD.
                            e.printStackTrace();
                        }
                        // Dismissing after the try block keeps the HUD from staying up when
                        // parsing fails.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error only dismisses the HUD, so the empty view set at the
                        // start stays on screen.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();

                        }
                    }
                });
    }

    private DropMenu dropMenu;
    /**
     * Replaced by the vip_bean parse in the chat click handlers and read right after it.
     */
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList = new ArrayList<>();
    /**
     * Points at the product list of whichever order row was bound last.
     */
    private List<StoreOrderBean.DataBean.OrdersBean.ProductListBean> productListBeen = new ArrayList<>();


    /**
     * Builds the outer adapter over orderbean and attaches it to rvGoodsList. Each bound row reads
     * one OrdersBean, picks its status look and action from OrderState, wires click handlers that
     * capture the bound item and position, and builds a nested adapter for at most two of its
     * products. A tap on the whole row and a tap through the adapter's item listener both open the
     * order detail with request code 3.
     */
    private void InitAdapter() {
        layoutManager = new LinearLayoutManager(this);
        orderadapter = new BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean>(R.layout.item_store_order_goods, orderbean) {
            @Override
            protected void convert(BaseViewHolder holder, final StoreOrderBean.DataBean.OrdersBean item, final int position) {
                final TextView tvName = holder.getView(R.id.tv_name);
                final TextView tvType1 = holder.getView(R.id.tv_type1);
                final TextView tvType2 = holder.getView(R.id.tv_type2);
                final TextView tvType3 = holder.getView(R.id.tv_type3);
                final TextView tvType4 = holder.getView(R.id.tv_type4);
                final View vType1 = holder.getView(R.id.v_type1);
                final View vType2 = holder.getView(R.id.v_type2);
                final View vType3 = holder.getView(R.id.v_type3);
                final ImageView ivImg1 = holder.getView(R.id.iv_img1);
                final ImageView ivImg2 = holder.getView(R.id.iv_img2);
                final ImageView ivImg3 = holder.getView(R.id.iv_img3);
                final ImageView ivImg4 = holder.getView(R.id.iv_img4);

                final TextView tvSuilv = holder.getView(R.id.tv_suilv);
                final TextView tvStatus = holder.getView(R.id.tv_status);
                final TextView tvTeam = holder.getView(R.id.tv_team);
                final TextView tvPay = holder.getView(R.id.tv_pay);
                final TextView tvPrice = holder.getView(R.id.tv_price);

                final ImageView ivLogo = holder.getView(R.id.iv_logo);

                final TextView tvPaymentProgress = holder.getView(R.id.tv_payment_progress);
                final LinearLayout layYifu = holder.getView(R.id.lay_yifu);
                final LinearLayout layJindu = holder.getView(R.id.lay_jindu);
                final ProgressBar paymentProgress = holder.getView(R.id.payment_progress);
                final LinearLayout layService = holder.getView(R.id.tv_service);
                final TextView tvQita = holder.getView(R.id.tv_qita);
                final TextView tvContract = holder.getView(R.id.tv_contract);
                final CheckBox cbSeeLogistics = holder.getView(R.id.tv_see_logistics);
                final TextView tvZhengzhisui = holder.getView(R.id.tv_zhengzhisui);
                final RecyclerView rvGoods = holder.getView(R.id.rv_goods);
                LinearLayout layAll = holder.getView(R.id.lay_all);

                tvName.setText(item.getStoreName());
                // Wraps GoodsAddValue in parentheses, for example 13 shows as "( 13 )".
                tvZhengzhisui.setText("( " + item.getGoodsAddValue() + " )");
                // Only IsIncludeTax "1" shows the tax label; any other value, null included, hides
                // it.
                if ("1".equals(item.getIsIncludeTax())) {
                    tvSuilv.setVisibility(View.VISIBLE);
                } else {
                    tvSuilv.setVisibility(View.GONE);
                }

                // GoodsKind "0" hides tv_team and tv_pay; every other value shows both.
                if ("0".equals(item.getGoodsKind())) {
                    tvTeam.setVisibility(View.GONE);
                    tvPay.setVisibility(View.GONE);
                } else {
                    tvTeam.setVisibility(View.VISIBLE);
                    tvPay.setVisibility(View.VISIBLE);
                }
                // Falls back to the dianpuicon drawable when the store photo fails to load.
                Glide.with(SearchOrderDetailActivity.this)
                        .load(item.getStorePhoto())
                        .error(R.drawable.dianpuicon)
                        .crossFade()
                        .into(ivLogo);

                // The contract number is shown here and also used by the logistics, payment,
                // delete and chat actions below.
                tvContract.setText("订单号: " + item.getContractNo());
                String status = "";
                // OrderState is a numeric string. The four step icons, their labels and three
                // connectors form a progress strip: state 0 highlights none, states 1 and 2
                // highlight the first two icons and first connector, state 3 the first three icons
                // and two connectors, and state 4 everything. State -2 sets only the action area
                // and status text.
                switch (Integer.parseInt(item.getOrderState())) {
                    case 0://待付款
                        // Pending payment: the action button offers the prepayment, and the
                        // logistics check box is hidden.
                        layService.setVisibility(View.VISIBLE);
                        layYifu.setVisibility(View.VISIBLE);
                        layJindu.setVisibility(View.GONE);
                        tvQita.setVisibility(View.VISIBLE);
                        cbSeeLogistics.setVisibility(View.GONE);
                        tvQita.setText("付预付款");
                        status = "待付款";
                        ivImg1.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                        ivImg2.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                        ivImg3.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                        ivImg4.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));

                        tvType1.setTextColor(getResources().getColor(R.color.text_attribute));
                        tvType2.setTextColor(getResources().getColor(R.color.text_attribute));
                        tvType3.setTextColor(getResources().getColor(R.color.text_attribute));
                        tvType4.setTextColor(getResources().getColor(R.color.text_attribute));

                        vType1.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                        vType2.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                        vType3.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                        break;
                    case 1:
                    case 2://备货中
                        // States 1 and 2 share this layout, and the action button offers the
                        // balance payment.
                        layYifu.setVisibility(View.VISIBLE);
                        layJindu.setVisibility(View.GONE);
                        layService.setVisibility(View.VISIBLE);
                        cbSeeLogistics.setVisibility(View.GONE);
                        tvQita.setText("  付尾款  ");
                        // The balance button hides once the paid fee reaches the contract amount:
                        // 1000 paid of 1000 hides it, while 300 paid of 1000 shows it.
                        if (item.getHasPayFee() >= item.getContractAmount()) {
                            tvQita.setVisibility(View.GONE);
                        } else {
                            tvQita.setVisibility(View.VISIBLE);
                        }

                        status = "备货中";
                        ivImg1.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        ivImg2.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        ivImg3.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                        ivImg4.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));


                        tvType1.setTextColor(getResources().getColor(R.color.text_blue));
                        tvType2.setTextColor(getResources().getColor(R.color.text_blue));
                        tvType3.setTextColor(getResources().getColor(R.color.text_attribute));
                        tvType4.setTextColor(getResources().getColor(R.color.text_attribute));

                        vType1.setBackgroundColor(getResources().getColor(R.color.text_blue));
                        vType2.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                        vType3.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                        break;
                    case 3://发货中
                        status = "发货中";
                        layYifu.setVisibility(View.VISIBLE);
                        layJindu.setVisibility(View.GONE);
                        // From state 3 on, the logistics check box is shown.
                        cbSeeLogistics.setVisibility(View.VISIBLE);

                        layService.setVisibility(View.VISIBLE);
                        tvQita.setText("  付尾款  ");
                        // Same paid-versus-contract check as states 1 and 2.
                        if (item.getHasPayFee() >= item.getContractAmount()) {
                            tvQita.setVisibility(View.GONE);
                        } else {
                            tvQita.setVisibility(View.VISIBLE);
                        }

                        ivImg1.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        ivImg2.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        ivImg3.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        ivImg4.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));

                        tvType1.setTextColor(getResources().getColor(R.color.text_blue));
                        tvType2.setTextColor(getResources().getColor(R.color.text_blue));
                        tvType3.setTextColor(getResources().getColor(R.color.text_blue));
                        tvType4.setTextColor(getResources().getColor(R.color.text_attribute));

                        vType1.setBackgroundColor(getResources().getColor(R.color.text_blue));
                        vType2.setBackgroundColor(getResources().getColor(R.color.text_blue));
                        vType3.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                        break;
                    case 4://已完成
                        status = "已完成";
                        // State 4 hides the action button, and its click case below takes no
                        // action.
                        tvQita.setVisibility(View.GONE);
                        cbSeeLogistics.setVisibility(View.VISIBLE);
                        layYifu.setVisibility(View.VISIBLE);
                        layJindu.setVisibility(View.GONE);
                        layService.setVisibility(View.VISIBLE);
                        ivImg1.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        ivImg2.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        ivImg3.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        ivImg4.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));

                        tvType1.setTextColor(getResources().getColor(R.color.text_blue));
                        tvType2.setTextColor(getResources().getColor(R.color.text_blue));
                        tvType3.setTextColor(getResources().getColor(R.color.text_blue));
                        tvType4.setTextColor(getResources().getColor(R.color.text_blue));

                        vType1.setBackgroundColor(getResources().getColor(R.color.text_blue));
                        vType2.setBackgroundColor(getResources().getColor(R.color.text_blue));
                        vType3.setBackgroundColor(getResources().getColor(R.color.text_blue));

                        tvQita.setText("确认收货");
                        break;
                    case -2:
                        // For state -2, IsOut "0" marks a lapsed order whose only action is
                        // deletion. Any other IsOut marks an unsigned order: its service area is
                        // hidden and its button opens contract chat.
                        if ("0".equals(item.getIsOut())) {
                            status = "已失效";
                            layYifu.setVisibility(View.GONE);
                            layJindu.setVisibility(View.GONE);
                            layService.setVisibility(View.VISIBLE);
                            tvQita.setVisibility(View.VISIBLE);
                            cbSeeLogistics.setVisibility(View.GONE);
                            tvQita.setText("删除订单");
                        } else {
                            status = "待签订";
                            layService.setVisibility(View.GONE);
                            layYifu.setVisibility(View.GONE);
                            layJindu.setVisibility(View.GONE);
                            cbSeeLogistics.setVisibility(View.GONE);
                            tvQita.setVisibility(View.VISIBLE);
                            tvQita.setText("合同洽谈");
                        }
                        break;
                }

                // The state is parsed again at click time from the captured item, so the action
                // matches the data the row was bound with. State 0 passes code "0" to LoadVersion
                // and states 1, 2 and 3 pass "1"; LoadVersion forwards the code to
                // BankCardPayActivity.
                tvQita.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (Integer.parseInt(item.getOrderState())) {
                            case 0://待付款
                                LoadVersion(item, "0", v);
                                break;
                            case 1:
                                LoadVersion(item, "1", v);
                                break;
                            case 2://备货中
                                LoadVersion(item, "1", v);
                                break;
                            case 3://发货中
                                LoadVersion(item, "1", v);
                                break;
                            case 4://已完成
                                break;
                            case -2:
                                if ("0".equals(item.getIsOut())) {
                                    // Passes the bound position, which the delete callback uses
                                    // both to index orderbean and to notify the adapter.
                                    showDeleteDialog(position);
                                } else {
                                    // 合同洽谈
                                    SPUtils.get(getApplicationContext(), "user_phone", "").toString();
                                    // Contract chat: reads the user's id, nickname, avatar and
                                    // store flag from preferences, packs the order's first product
                                    // into an order card and opens the chat room with it. Every
                                    // step reads getProductList().get(0), so this branch needs at
                                    // least one product.
                                    String user_id = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                                    String nickname = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
                                    String icon = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
                                    String isStore = SPUtils.get(getApplicationContext(), "is_store", "").toString();
                                    JSONObject json = new JSONObject();
                                    // The contract quantity goes into the card as text.
                                    String num = String.valueOf(item.getContractQuantity());

                                    // Total without shipping: the contract amount minus the sum of
                                    // every product's TotalShippingFee. For example, 1000 with
                                    // fees 20 and 30 gives "950".
                                    String zongjia = "";
                                    if (Integer.parseInt(item.getOrderState()) == -2) {
                                        double yunfei = 0;
                                        for (int i = 0; i < item.getProductList().size(); i++) {
                                            yunfei += item.getProductList().get(i).getTotalShippingFee();
                                        }
                                        zongjia = decimalFormat.format(item.getContractAmount() - yunfei);
                                    } else {
                                        zongjia = decimalFormat.format(item.getContractAmount());
                                    }
                                    Log.e("=========", "======ContractAmount" + zongjia);
                                    // GoodsSeriesPhotos holds a JSON array of images, and its
                                    // first entry is used. An empty array, text that does not
                                    // parse as a JSON array, or an empty value all fall back to
                                    // GoodsSeriesIcon.
                                    String icon01 = item.getProductList().get(0).getGoodsSeriesPhotos();
                                    if (!TextUtils.isEmpty(icon01)) {
                                        try {
                                            JSONArray jsonArray = new JSONArray(icon01);
                                            if (jsonArray.length() > 0) {
                                                icon01 = jsonArray.getString(0);
                                            } else {
                                                icon01 = item.getProductList().get(0).getGoodsSeriesIcon();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            icon01 = item.getProductList().get(0).getGoodsSeriesIcon();
                                        }
                                    } else {
                                        icon01 = item.getProductList().get(0).getGoodsSeriesIcon();
                                    }

                                    // ImMessageBean carries the same card fields as the JSON
                                    // below, without IsStore and IsStandard, and reaches the chat
                                    // room as an extra.
                                    ImMessageBean imbean = new ImMessageBean();
                                    imbean.setContractAmount(zongjia);
                                    imbean.setContractNo(item.getContractNo());
                                    imbean.setContractQuantity(num);
                                    imbean.setGoodsTitle(item.getProductList().get(0).getGoodsTitle());
                                    imbean.setGoodsExplain(item.getProductList().get(0).getGoodsExplain());
                                    imbean.setGoodsSeriesIcon(icon01);

                                    // A JSONException here is only logged, so json keeps the
                                    // fields that were put before the failure.
                                    try {
                                        json.put("ContractNo", item.getContractNo());
                                        json.put("GoodsTitle", item.getProductList().get(0).getGoodsTitle());
                                        json.put("ContractAmount", zongjia);
                                        json.put("ContractQuantity", num);
                                        json.put("GoodsSeriesIcon", icon01);
                                        json.put("GoodsExplain", item.getProductList().get(0).getGoodsExplain());
                                        json.put("IsStore", isStore);
                                        json.put("IsStandard", item.getProductList().get(0).getIsStandard());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // This JSON text becomes the body text of a message whose type
                                    // is "Order".
                                    String message = json.toString();

                                    MqttMessageModel messageModel = new MqttMessageModel();
                                    MqttMessageModel.FromBean fromBean = new MqttMessageModel.FromBean();
                                    // The sender is the current user, built from the preference
                                    // values read above.
                                    fromBean.setUserId(user_id);
                                    fromBean.setDisplayName(nickname);
                                    fromBean.setAvatar(icon);
                                    messageModel.setFrom(fromBean);
                                    // One clock reading feeds both times: UpdateTime is
                                    // milliseconds as text and Timestamp is whole seconds. For
                                    // example, 1234567 ms gives "1234567" and 1234.
                                    long times = System.currentTimeMillis();
                                    messageModel.setUpdateTime(times + "");
                                    messageModel.setTimestamp(times / 1000);
                                    MqttMessageModel.MessageBodyBean messageBody = new MqttMessageModel.MessageBodyBean();
                                    messageBody.setType("Order");
                                    messageBody.setText(message);
                                    messageModel.setMessageBody(messageBody);
                                    Log.e("==========", "=======orderjson" + message);
                                    Log.e("==========", "=======messageModel" + CommonUtils.bean2Json(messageModel));


                                    // The group JSON names the store and its photo, together with
                                    // the category_aid preference.
                                    String bid = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
                                    Members member = new Members();
                                    member.setUserId("");
                                    try {
                                        member.setGroup(
                                                new JSONObject()
                                                        .put("GroupName", item.getStoreName())
                                                        .put("GroupPhoto", item.getStorePhoto())
                                                        .put("CategoryId", bid)
                                                        .toString()
                                        );
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // ClientID is "user/" plus the current user's id, and the
                                    // member's avatar is the store photo.
                                    member.setClientID("user/" + user_id);
                                    Log.e("========", "=======getStoreId" + item.getStoreId() + "");
                                    member.setAvatar(item.getStorePhoto());
                                    member.setPhoneNumber("");

                                    String vipbean = SPUtils.get(getApplicationContext(), "vip_bean", "").toString();
                                    Log.e("========", "========vipbean" + vipbean);
                                    // type stays "0" unless the stored vip_bean lists an identity
                                    // category whose CategoryBId equals the first product's. In
                                    // that case it becomes "2" and that category's discount is
                                    // saved as vip_zk. When several categories match, the discount
                                    // of the last match is kept.
                                    String type = "0";
                                    if (!TextUtils.isEmpty(vipbean)) {
                                        UserInfoModel model = null;
                                        try {
                                            // beanList is overwritten from the parsed vip_bean. If
                                            // parsing throws, it keeps its earlier contents and
                                            // the loop below uses those.
                                            model = CommonUtils.jsonToBean(vipbean, UserInfoModel.class);
                                            beanList = model.getData().getIdentityCategorys();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (beanList != null && beanList.size() > 0) {
                                            for (int i = 0; i < beanList.size(); i++) {
                                                // Compares with equals on the stored category, so a
                                                // null CategoryBId in vip_bean throws here rather
                                                // than being skipped.
                                                if (beanList.get(i).getCategoryBId().equals(item.getProductList().get(0).getCategoryBId())) {
                                                    type = "2";
                                                    SPUtils.put(getApplicationContext(), "vip_zk", String.valueOf(beanList.get(i).getDisCount()));
                                                }
                                            }
                                        }
                                    }
                                    member.setUserType(type);
                                    // The anonymous subclass with an initializer block builds a
                                    // list holding just this member.
                                    ArrayList<Members> members = new ArrayList<Members>() {{
                                        add(member);
                                    }};
                                    // Stores the first product's CategoryBId in preferences before
                                    // the chat room starts.
                                    SPUtils.put(getApplicationContext(), "CategoryBId", item.getProductList().get(0).getCategoryBId());
                                    // Passes the user's id as the key, with the one-member list,
                                    // to ChatDBManager before the chat room opens.
                                    ChatDBManager.getInstance().putChatListItem(user_id, members, null);

                                    // ChatroomId is the user's own id. The message model and card
                                    // bean travel as extras, along with the category id, its name
                                    // as title, and the user type.
                                    Intent intent = new Intent(SearchOrderDetailActivity.this, ChatRoomActivity.class);
                                    intent.putExtra("ChatroomId", user_id);
                                    intent.putExtra("ChatroomMessage", messageModel);
                                    intent.putExtra("ImMessageBean", imbean);
                                    intent.putExtra("bid", item.getProductList().get(0).getCategoryBId());
                                    intent.putExtra("title", item.getProductList().get(0).getCategoryBName());
                                    intent.putExtra("type", type);
                                    startActivity(intent);
                                }


                                break;
                        }
                    }
                });
                // Opens the logistics screen with this order's contract number and quantity.
                cbSeeLogistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(SearchOrderDetailActivity.this, NewLogisticsDetailsActivity.class)
                                .putExtra("ContractNo", item.getContractNo())
                                .putExtra("ContractQuantity", item.getContractQuantity())
                        );
                    }
                });

                // Opens the same chat room as contract chat, with the same member and user-type
                // rules, but sends no order card or message.
                layService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String user_id = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                        String bid = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
                        Members member = new Members();
                        member.setUserId("");
                        try {
                            member.setGroup(
                                    new JSONObject()
                                            .put("GroupName", item.getStoreName())
                                            .put("GroupPhoto", item.getStorePhoto())
                                            .put("CategoryId", bid)
                                            .toString()
                            );
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        member.setClientID("user/" + user_id);
                        member.setAvatar(item.getStorePhoto());
                        member.setPhoneNumber("");
                        String vipbean = SPUtils.get(getApplicationContext(), "vip_bean", "").toString();
                        Log.e("========", "========vipbean" + vipbean);
                        // Same rule as contract chat: "2" when a vip identity category matches the
                        // first product's CategoryBId, otherwise "0".
                        String type = "0";
                        if (!TextUtils.isEmpty(vipbean)) {
                            UserInfoModel model = null;
                            try {
                                model = CommonUtils.jsonToBean(vipbean, UserInfoModel.class);
                                beanList = model.getData().getIdentityCategorys();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (beanList != null && beanList.size() > 0) {
                                for (int i = 0; i < beanList.size(); i++) {
                                    if (beanList.get(i).getCategoryBId().equals(item.getProductList().get(0).getCategoryBId())) {
                                        type = "2";
                                        SPUtils.put(getApplicationContext(), "vip_zk", String.valueOf(beanList.get(i).getDisCount()));
                                    }
                                }
                            }
                        }
                        member.setUserType(type);
                        ArrayList<Members> members = new ArrayList<Members>() {{
                            add(member);
                        }};
                        // Unlike contract chat, the chat list entry is stored before the
                        // CategoryBId preference is written.
                        ChatDBManager.getInstance().putChatListItem(user_id, members, null);
                        SPUtils.put(getApplicationContext(), "CategoryBId", item.getProductList().get(0).getCategoryBId());
                        startActivity(new Intent(SearchOrderDetailActivity.this, ChatRoomActivity.class).putExtra("ChatroomId", user_id).putExtra("type", type).putExtra("bid", item.getProductList().get(0).getCategoryBId()).putExtra("title", item.getProductList().get(0).getCategoryBName()));

                    }
                });


                // Shows paid over total in the 0.## format, for example "300/1000".
                tvPaymentProgress.setText(decimalFormat.format(item.getHasPayFee()) + "/" + decimalFormat.format(item.getContractAmount()));
                // Progress stays 0 when nothing has been paid. Otherwise Arith.div and Arith.mul
                // scale the paid share to 100 and the result is rounded: 300 of 1000 gives 30, 1
                // of 3 gives 33.
                int progress = 0;
                //进度条
                if (item.getHasPayFee() > 0) {
                    progress = (int) Math.round(Arith.mul(Arith.div(item.getHasPayFee(), item.getContractAmount()), 100));
                }
                paymentProgress.setProgress(progress);

                // status stays empty for any OrderState outside the cases above, which leaves the
                // label blank.
                tvStatus.setText(status);

                // Same total as the contract chat card: shipping fees are subtracted only for
                // state -2.
                double zongjia;
                if (Integer.parseInt(item.getOrderState()) == -2) {
                    double yunfei = 0;
                    for (int i = 0; i < item.getProductList().size(); i++) {
                        yunfei += item.getProductList().get(i).getTotalShippingFee();
                    }
                    zongjia = item.getContractAmount() - yunfei;
                } else {
                    zongjia = item.getContractAmount();
                }
                // Cleared first because rows are reused, and append would otherwise add to the
                // previous order's text.
                tvPrice.setText("");
                // For example, a quantity of 3 starts the line as the three-item count followed by
                // the total label.
                tvPrice.append("共" + item.getContractQuantity() + "件商品   合计");
                // A non-empty SuperGroupDetailId inserts the red group-price tag between the count
                // and the colon.
                if (!TextUtils.isEmpty(item.getSuperGroupDetailId())) {
                    tvPrice.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" (拼团价) ", mContext.getResources().getColor(R.color.red_app), 1.0f));
                }
                tvPrice.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(": ", mContext.getResources().getColor(R.color.text_title), 1.0f));
                tvPrice.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("\u00A5" + decimalFormat.format(zongjia), mContext.getResources().getColor(R.color.text_blue), 1.0f));

                // The row shows only the first two products; subList is a view over the order's
                // own list. With no products, rv_goods is left as it was.
                productListBeen = item.getProductList();
                if (productListBeen != null && productListBeen.size() > 0) {
                    if (productListBeen.size() > 2) {
                        productListBeen = productListBeen.subList(0, 2);
                    }
                    goodsmanger = new LinearLayoutManager(SearchOrderDetailActivity.this);
                    // A new inner adapter and layout manager are made on every bind and replace
                    // whatever the reused rv_goods held.
                    goodadapter = new BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean.ProductListBean>(R.layout.item_contrcat_goods, productListBeen) {
                        @Override
                        protected void convert(BaseViewHolder holder, StoreOrderBean.DataBean.OrdersBean.ProductListBean item, int position) {
                            TextView productName = holder.getView(R.id.product_name);
                            TextView tvParams = holder.getView(R.id.tv_params);
                            TextView goodsPrice = holder.getView(R.id.goods_price);
                            ImageView orderIcon = holder.getView(R.id.order_icon);
                            TextView tvLeibie = holder.getView(R.id.tv_leibie);
                            // Same image choice as the order card: the first entry of the JSON
                            // array, otherwise GoodsSeriesIcon.
                            String icon01 = item.getGoodsSeriesPhotos();
                            if (!TextUtils.isEmpty(icon01)) {
                                try {
                                    JSONArray jsonArray = new JSONArray(icon01);
                                    if (jsonArray.length() > 0) {
                                        Glide.with(mContext).load(jsonArray.getString(0)).crossFade().into(orderIcon);
                                    } else {
                                        Glide.with(mContext).load(item.getGoodsSeriesIcon()).crossFade().into(orderIcon);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Glide.with(mContext).load(item.getGoodsSeriesIcon()).crossFade().into(orderIcon);
                                }
                            } else {
                                Glide.with(mContext).load(item.getGoodsSeriesIcon()).crossFade().into(orderIcon);
                            }
                            // IsStandard "1" shows the standard-product label on a blue
                            // background; any other value shows the design-product label on a
                            // yellow one.
                            if ("1".equals(item.getIsStandard())) {
                                tvLeibie.setText("标准品");
                                tvLeibie.setBackground(getResources().getDrawable(R.drawable.bg_blue_all));
                            } else {
                                tvLeibie.setText("设计品");
                                tvLeibie.setBackground(getResources().getDrawable(R.drawable.bg_yellow_all));
                            }
                            productName.setText(item.getGoodsTitle());
                            tvParams.setText(item.getGoodsExplain());
                            // Quantity is shown as "x" plus GoodsNumber, for example "x3".
                            goodsPrice.setText("x" + item.getGoodsNumber());
                        }
                    };
                    rvGoods.setLayoutManager(goodsmanger);
                    rvGoods.setAdapter(goodadapter);
                }


                layAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks the order up by the captured position rather than the item, so it
                        // depends on positions being refreshed after a deletion.
                        StoreOrderBean.DataBean.OrdersBean storebean = orderbean.get(position);
                        Intent intent = new Intent(SearchOrderDetailActivity.this, StoreOrderDetailActivity.class);
                        intent.putExtra("storebean", storebean);
                        Log.e("=======", "===========size" + storebean.getProductList().size());
                        // Request code 3 sends any result back to onActivityResult.
                        startActivityForResult(intent, 3);
                    }
                });


            }
        };

        rvGoodsList.setLayoutManager(layoutManager);
        rvGoodsList.setAdapter(orderadapter);

        // Taps routed through the adapter's item listener open the same detail screen as a tap on
        // lay_all.
        orderadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                StoreOrderBean.DataBean.OrdersBean storebean = orderbean.get(position);
                Intent intent = new Intent(SearchOrderDetailActivity.this, StoreOrderDetailActivity.class);
                intent.putExtra("storebean", storebean);
                Log.e("=======", "===========size" + storebean.getProductList().size());
                startActivityForResult(intent, 3);
            }
        });


    }

    /**
     * Decides how an order is paid. It sends this app's versionName with app_type 2 to the version
     * endpoint. With ResultCode 0 and an empty or missing list, it shows the bank popup. Otherwise
     * each entry whose app_type is "2" acts: Haier_switch "0", or an order with IsIncludeTax "1",
     * shows the bank popup for party A, and any other case starts BankCardPayActivity with
     * MinPayAmount, ContractNo and code. A non-zero ResultCode only dismisses the HUD.
     */
    private void LoadVersion(final StoreOrderBean.DataBean.OrdersBean item, final String code, final View v) {

        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();

        PackageManager manager = mContext.getPackageManager();
        String versionName = "";
        try {
            // versionName stays empty if the package lookup fails, and that empty value is still
            // sent.
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("=======", "========versionName" + versionName);
        OkGo.<String>get("https://api.store.example/web/app/version")
                .params("app_type", "2")
                .params("app_version", versionName)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String res = response.body().toString();
                        Log.e("=======", "========res" + res);
                        AppVersionBean model = null;
                        try {
                            model = CommonUtils.jsonToBean(res, AppVersionBean.class);
                            if (model.getResultCode() == 0) {
                                list = model.getData();
                                if (list != null && list.size() > 0) {
                                    // Every matching entry acts, so two entries with app_type "2"
                                    // would act twice.
                                    for (int i = 0; i < list.size(); i++) {
                                        if ("2".equals(list.get(i).getApp_type())) {
                                            if ("0".equals(list.get(i).getHaier_switch())) {
                                                showBankInfoPopWindow(
                                                        v,
                                                        item.getNameOfPartyA(),
                                                        item.getBankOfPartyA(),
                                                        item.getAccountOfPartyA()
                                                );
                                            } else {
                                                if ("1".equals(item.getIsIncludeTax())) {
                                                    showBankInfoPopWindow(
                                                            v,
                                                            item.getNameOfPartyA(),
                                                            item.getBankOfPartyA(),
                                                            item.getAccountOfPartyA()
                                                    );
                                                } else {
                                                    // MinPayAmount is formatted with 0.##, so 500.50
                                                    // becomes "500.5". Request code 3 brings the result
                                                    // back to onActivityResult.
                                                    startActivityForResult(new Intent(SearchOrderDetailActivity.this, BankCardPayActivity.class)
                                                            .putExtra("PayPrice", decimalFormat.format(item.getMinPayAmount()))
                                                            .putExtra("ContractNo", item.getContractNo())
                                                            .putExtra("Code", code), 3);
                                                }
                                            }
                                        }
                                    }

                                } else {
                                    showBankInfoPopWindow(
                                            v,
                                            item.getNameOfPartyA(),
                                            item.getBankOfPartyA(),
                                            item.getAccountOfPartyA()
                                    );
                                }
                            }
                        } catch (Exception e) {
                            // A parse exception skips every popup and payment screen, and the HUD
                            // is still dismissed below.
                            e.printStackTrace();
                        }
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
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


    /**
     * Builds a new full-screen, focusable popup that shows party A's payee name, bank and account,
     * centered in the window that holds v. A semi-transparent background fills the screen behind
     * the details. The close icon dismisses it through the bankInfoPopupWindow field, which always
     * points at the latest popup.
     */
    private void showBankInfoPopWindow(View v, String nameOfPartyA, String bankOfPartyA, String accountOfPartyA) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.bank_info_pop, null);
        bankInfoPopupWindow = new PopupWindow(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
        );
        bankInfoPopupWindow.setFocusable(true);
        bankInfoPopupWindow.setOutsideTouchable(true);
        bankInfoPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bankInfoPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        TextView tvCompany = view.findViewById(R.id.tv_company);
        TextView tvBankName = view.findViewById(R.id.tv_bank_name);
        TextView tvBankNumber = view.findViewById(R.id.tv_bank_number);
        ImageView ivDismiss = view.findViewById(R.id.image_dismiss);
        // The three values are shown exactly as they come from the order bean, after fixed labels.
        tvCompany.setText("收款方:" + nameOfPartyA);
        tvBankName.setText("开户行：" + bankOfPartyA);
        tvBankNumber.setText("开户账号:" + accountOfPartyA);
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bankInfoPopupWindow != null && bankInfoPopupWindow.isShowing()) {
                    bankInfoPopupWindow.dismiss();
                }
            }
        });
        // v must be attached to a window, because PopupWindow.showAtLocation uses its window token
        // to place the popup.
        bankInfoPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }


    /**
     * Asks for confirmation and then deletes one order. The neutral button sends a DELETE request
     * with the ContractNo of orderbean at position; the negative button has no listener and only
     * closes the dialog.
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SearchOrderDetailActivity.this);
        builder.setTitle("确认删除订单？");
        builder.setNegativeButton("取消", null);
        deleteDialog = builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OkGo.<String>delete("https://api.store.example/app/user/order")
                        .params("ContractNo", orderbean.get(position).getContractNo())
                        .execute(new MyStringCallBack(SearchOrderDetailActivity.this) {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String res = response.body().toString();
                                Log.d("=======", "onSuccess: " + res);
                                try {
                                    // ResultCode and ResultInfo must both be present. A missing
                                    // key or a body that is not JSON throws and shows the
                                    // server-data toast.
                                    JSONObject json = new JSONObject(res);
                                    int code = json.getInt("ResultCode");
                                    String info = json.getString("ResultInfo");
                                    // On success the row is removed from the shared list and the
                                    // rows below are bound again, so their listeners take their new
                                    // positions. Any other code shows ResultInfo as a toast.
                                    if (code == 0) {
                                        orderbean.remove(position);
                                        orderadapter.notifyItemRemoved(position);
                                        // For example, with 5 orders and a deletion at position 1,
                                        // the list drops to 4 and rows 1 to 3 are bound again.
                                        orderadapter.notifyItemRangeChanged(position, orderbean.size() - position);
                                    } else {
                                        toast(info);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    toast("JSONException--服务器返回数据异常");
                                }
                                // Dismissed after every response that reaches onSuccess, whatever
                                // its code.
                                deleteDialog.dismiss();
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // On a network error the order stays in the list and the dialog
                                // closes.
                                deleteDialog.dismiss();
                            }
                        });
            }
        }).create();
        deleteDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                if (resultCode == 2) {
                    // data is read without a null check, so a result of 2 has to come with an
                    // intent.
                    String contract = data.getStringExtra("ContractNo");
                    Intent intent = new Intent();
                    intent.putExtra("ContractNo", contract);
                    setResult(2, intent);
                    finish();
                }
                break;
        }

    }


}
