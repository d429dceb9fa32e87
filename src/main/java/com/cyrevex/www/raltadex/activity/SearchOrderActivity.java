/*
 * Runs an order search screen. It restores a list of recent search terms from shared preferences,
 * where they are stored as a JSON array. Each search, whether started from the keyboard, the
 * search button or a tapped history row, adds the term to that list (capped at ten) and opens
 * SearchOrderDetailActivity with request code 3. The list is written back to the same preference
 * key when the user leaves by the back key, the back icon, or a result code 2 for request 3; that
 * last case also passes the contract number on to the caller. The order-card adapter shows each
 * order's state as a four-step progress row and sends its buttons to payment, logistics, deletion
 * or a chat room seeded with an order message. A version check decides whether to show the payee's
 * bank details or open a bank card payment screen.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.cyrevex.www.raltadex.constant.SPNameConstant;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.wxapi.WXPayEntryActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchOrderActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lay_moren)
    LinearLayout layMoren;
    @BindView(R.id.tv_delete)
    ImageView tvDelete;
    @BindView(R.id.rv_recently)
    RecyclerView rvRecently;
    @BindView(R.id.layout_meiy_n)
    LinearLayout layoutMeiyN;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.lay_search)
    LinearLayout laySearch;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    /**
     * Layout manager for the history list; replaced whenever the history adapter is rebuilt.
     */
    private LinearLayoutManager linearLayouthistory;
    /**
     * Adapter over listhistory itself, so adds, removes and clears on that list appear after a
     * notifyDataSetChanged call. It stays null until Init finds saved terms or LoadSearch records
     * the first term.
     */
    private BaseQuickRecycleAdapter<String> historyadapter;
    /**
     * Recent search terms, oldest at index 0. Filled from the "search_order_history" preference on
     * start, appended by LoadSearch, cleared by the delete icon, and serialized back on every exit
     * path.
     */
    private List<String> listhistory = new ArrayList<>();
    /**
     * Term of the latest search, read from etSearch just before each LoadSearch call. LoadSearch
     * both stores it in history and passes it as the "mSearchContent" extra.
     */
    private String mSearchContent = "";
    /**
     * Kept as a field so the popup's own dismiss icon can close the window it belongs to.
     */
    private PopupWindow bankInfoPopupWindow;
    /**
     * Version entries from the last successful LoadVersion response with ResultCode 0.
     */
    private List<AppVersionBean.DataBean> list = new ArrayList<>();
    /**
     * Adapter for rvGoodsList. It is built in InitAdapter over orderbean, so removals from
     * orderbean must be followed by notify calls on it.
     */
    private BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean> orderadapter;
    /**
     * Orders shown in rvGoodsList. Click handlers read rows from it by position, and a successful
     * delete removes a row from it.
     */
    private List<StoreOrderBean.DataBean.OrdersBean> orderbean = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Held so the delete request's success and error callbacks can dismiss the dialog that started
     * the request.
     */
    private AlertDialog deleteDialog;
    /**
     * Progress overlay, created once on the first LoadVersion call and reused for every later
     * call.
     */
    private KProgressHUD hud;
    /**
     * Identity categories parsed from the stored "vip_bean" JSON. In the contract chat path they
     * are compared against the first product's CategoryBId to choose the chat user type.
     */
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList = new ArrayList<>();
    /**
     * Overwritten on every order row bind, so each row's product list gets its own adapter; the
     * field only ever holds the most recently bound one.
     */
    private BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean.ProductListBean> goodadapter;
    /**
     * The product list of the row bound most recently, trimmed to its first two entries.
     */
    private List<StoreOrderBean.DataBean.OrdersBean.ProductListBean> productListBeen = new ArrayList<>();
    private LinearLayoutManager goodsmanger;
    /**
     * Pattern "0.##" prints at most two decimals and drops trailing zeros, so 1200.0 prints as
     * "1200", 1234.5 as "1234.5" and 3.456 as "3.46".
     */
    private DecimalFormat decimalFormat;


    /**
     * Registers this activity with AppManger's activity stack, then restores history and wires the
     * search field through Init.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    /**
     * Restores saved history into the recent-search RecyclerView and attaches the keyboard search
     * action. Init is the only place where an existing saved list is shown before any new search.
     */
    private void Init() {

        decimalFormat = new DecimalFormat("0.##");

        // 搜索历史记录
        String searchContent = SPUtils.get(getApplicationContext(), SPNameConstant.SP_NAME, "search_order_history", "").toString();
        // SPUtils.get falls back to "" when the key is missing, so a first launch skips this
        // block. A saved value of ["a","b"] produces two rows, "a" above "b".
        if (!TextUtils.isEmpty(searchContent)) {
            JSONArray array = null;
            try {
                array = new JSONArray(searchContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Cleared before filling, so the restored list holds exactly what was saved.
            listhistory.clear();
            for (int i = 0; i < array.length(); i++) {
                try {
                    // Each entry is read back as a String, matching how the exit paths write terms
                    // with JSONArray.put.
                    listhistory.add((String) array.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The history adapter is built only for a non-empty restored list. A saved "[]"
            // (written after the delete icon empties the list) parses to nothing, so the adapter
            // is left for LoadSearch to create.
            if (listhistory == null || listhistory.size() <= 0) {
            } else {
                layMoren.setVisibility(View.VISIBLE);
                rvRecently.setVisibility(View.VISIBLE);
                linearLayouthistory = new LinearLayoutManager(this);
                // Binds each term into the tv_name view of an item_zuijin row.
                historyadapter = new BaseQuickRecycleAdapter<String>(R.layout.item_zuijin, listhistory) {
                    @Override
                    protected void convert(BaseViewHolder holder, final String s, final int position) {
                        TextView tv_name = holder.getView(R.id.tv_name);
                        tv_name.setText(s);
                    }
                };
                rvRecently.setLayoutManager(linearLayouthistory);
                rvRecently.setAdapter(historyadapter);
                historyadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A tapped term goes back through the edit text and then LoadSearch.
                        // Repeating an old search therefore appends that term again instead of
                        // moving it, and duplicates are kept.
                        etSearch.setText(listhistory.get(position));
                        mSearchContent = etSearch.getText().toString();
                        // Guards against a stored empty string, which would otherwise start an
                        // empty search.
                        if (TextUtils.isEmpty(mSearchContent)) {
                            toast("请输入搜索内容");
                        } else {
                            LoadSearch();
                        }
                    }
                });

            }
        }

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is consumed by returning true; any other editor
                // action returns false so the default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchContent = etSearch.getText().toString();
                    if (TextUtils.isEmpty(mSearchContent)) {
                        toast("请输入搜索商品");
                    } else {
                        LoadSearch();
                    }
                    return true;
                }
                return false;
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Handles the four clickable views in the layout: back icon, clear-field icon, clear-history
     * icon and search text.
     */
    @OnClick({R.id.img_back, R.id.iv_null, R.id.tv_delete, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:

                // Serializes history in list order, e.g. ["a","b"], under the same
                // "search_order_history" key that Init reads. It is saved before finish() so the
                // next launch restores it.
                JSONArray array = new JSONArray();
                for (int i = 0; i < listhistory.size(); i++) {
                    array.put(listhistory.get(i));
                }
                String reswords = array.toString();
                Log.e("========", "=======reswords" + reswords);
                SPUtils.put(getApplicationContext(), SPNameConstant.SP_NAME, "search_order_history", reswords);

                finish();
                break;
            // Clears only the typed text; history and results are untouched.
            case R.id.iv_null:
                etSearch.setText("");
                break;
            case R.id.tv_delete:
                // Empties the in-memory history only. The preference keeps the old terms until an
                // exit path saves the now-empty list as "[]".
                listhistory.clear();
                layMoren.setVisibility(View.GONE);
                // Tells the adapter its backing list is now empty so the rows disappear.
                historyadapter.notifyDataSetChanged();

                break;
            case R.id.tv_search:
                // Same empty check and search as the keyboard action, so button and keyboard
                // behave alike.
                mSearchContent = etSearch.getText().toString();
                if (TextUtils.isEmpty(mSearchContent)) {
                    toast("请输入搜索内容");
                } else {
                    LoadSearch();
                }
                break;
        }
    }


    /**
     * Saves history in the same format and under the same key as the back icon, so leaving by the
     * hardware back key keeps the terms as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        JSONArray array = new JSONArray();
        for (int i = 0; i < listhistory.size(); i++) {
            array.put(listhistory.get(i));
        }
        String reswords = array.toString();
        Log.e("========", "=======reswords" + reswords);
        SPUtils.put(getApplicationContext(), SPNameConstant.SP_NAME, "search_order_history", reswords);

        finish();
    }

    /**
     * Request code 3 is used by every startActivityForResult call in this class: search detail,
     * payment, order detail and bank card payment. Result code 2 means a child returned a contract
     * number, which is relayed to this activity's caller as result 2 before the screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == 2) {
            String ContractNo = data.getStringExtra("ContractNo");
            //取出后回传
            Intent intent = new Intent();
            intent.putExtra("ContractNo", ContractNo);
            this.setResult(2, intent);

            // History is saved here too, because this path closes the screen without going through
            // the back handlers.
            JSONArray array = new JSONArray();
            for (int i = 0; i < listhistory.size(); i++) {
                array.put(listhistory.get(i));
            }
            String reswords = array.toString();
            Log.e("========", "=======reswords" + reswords);
            SPUtils.put(getApplicationContext(), SPNameConstant.SP_NAME, "search_order_history", reswords);

            //关闭
            finish();
        }
    }

    /**
     * Records mSearchContent in history and opens the search detail screen with it, using request
     * code 3 so a result code 2 from there is handled in onActivityResult.
     */
    private void LoadSearch() {
        // An empty list means the adapter may not exist yet (Init builds it only for saved terms)
        // or may hold a cleared list. This branch adds the first term and creates a fresh adapter
        // and click listener.
        if (listhistory.size() == 0) {
            listhistory.add(mSearchContent);
            layMoren.setVisibility(View.VISIBLE);
            rvRecently.setVisibility(View.VISIBLE);
            linearLayouthistory = new LinearLayoutManager(this);
            // Same row binding as in Init; it replaces any earlier adapter on rvRecently.
            historyadapter = new BaseQuickRecycleAdapter<String>(R.layout.item_zuijin, listhistory) {
                @Override
                protected void convert(BaseViewHolder holder, String s, int position) {
                    TextView tv_name = holder.getView(R.id.tv_name);
                    tv_name.setText(s);
                }
            };
            rvRecently.setLayoutManager(linearLayouthistory);
            rvRecently.setAdapter(historyadapter);
            historyadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    etSearch.setText(listhistory.get(position));
                    mSearchContent = etSearch.getText().toString();
                    // A tapped row re-enters LoadSearch, which appends the term again and opens
                    // the detail screen.
                    if (TextUtils.isEmpty(mSearchContent)) {
                        toast("请输入搜索商品");
                    } else {
                        LoadSearch();
                    }
                }
            });
        } else {
            // The header is shown again here because the delete icon hides it while an existing
            // adapter is kept.
            layMoren.setVisibility(View.VISIBLE);
            // Caps history at ten terms. With 3 stored terms the new one is appended, making 4.
            // With 10 stored terms index 0, the oldest, is removed first, so the size stays 10.
            if (listhistory.size() < 10) {
                listhistory.add(mSearchContent);
            } else {
                listhistory.remove(0);
                listhistory.add(mSearchContent);
            }
            historyadapter.notifyDataSetChanged();
        }

        // The detail screen receives the term as the "mSearchContent" extra.
        startActivityForResult(new Intent(SearchOrderActivity.this, SearchOrderDetailActivity.class).
                putExtra("mSearchContent", mSearchContent), 3);

    }

    /**
     * Builds the adapter for rvGoodsList over orderbean. Each row shows store, contract number,
     * state, a four-node progress line, payment progress, total and up to two products, and wires
     * its buttons by order state.
     */
    private void InitAdapter() {
        //垂直方向的线性布局管理器
        layoutManager = new LinearLayoutManager(this);

        orderadapter = new BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean>(R.layout.item_store_order_goods, orderbean) {
            @Override
            protected void convert(final BaseViewHolder holder, final StoreOrderBean.DataBean.OrdersBean item, final int position) {
                //商家
                TextView name = holder.getView(R.id.tv_name);
                //进度节点文字
                TextView type1 = holder.getView(R.id.tv_type1);
                // Nodes 1 to 4 of the progress line; each state below colours a prefix of them
                // blue and the rest grey.
                TextView type2 = holder.getView(R.id.tv_type2);
                TextView type3 = holder.getView(R.id.tv_type3);
                TextView type4 = holder.getView(R.id.tv_type4);
                //线
                View v_type1 = holder.getView(R.id.v_type1);
                // Connectors between nodes: v_type1 joins nodes 1 and 2, and so on.
                View v_type2 = holder.getView(R.id.v_type2);
                View v_type3 = holder.getView(R.id.v_type3);
                //箭头图片
                ImageView iv_img1 = holder.getView(R.id.iv_img1);
                ImageView iv_img2 = holder.getView(R.id.iv_img2);
                ImageView iv_img3 = holder.getView(R.id.iv_img3);
                ImageView iv_img4 = holder.getView(R.id.iv_img4);

                //含税
                TextView tv_suilv = holder.getView(R.id.tv_suilv);

                //订单状态
                TextView tv_status = holder.getView(R.id.tv_status);
                //团购
                TextView tv_team = holder.getView(R.id.tv_team);
                //预付款
                TextView tv_pay = holder.getView(R.id.tv_pay);
                //总价
                TextView tv_price = holder.getView(R.id.tv_price);
                //头像
                ImageView iv_logo = holder.getView(R.id.iv_logo);

                //付款进度
                TextView tv_payment_progress = holder.getView(R.id.tv_payment_progress);
                // Paid-amount block, shown in every state except -2.
                LinearLayout lay_yifu = holder.getView(R.id.lay_yifu);
                LinearLayout lay_jindu = holder.getView(R.id.lay_jindu);
                //进度
                ProgressBar payment_progress = holder.getView(R.id.payment_progress);
                //客服
                LinearLayout tv_service = holder.getView(R.id.tv_service);
                //操作按钮
                TextView tv_qita = holder.getView(R.id.tv_qita);
                //合同号
                TextView tv_contract = holder.getView(R.id.tv_contract);
                // Logistics toggle, visible only in states 3 and 4.
                CheckBox tv_see_logistics = holder.getView(R.id.tv_see_logistics);

                //增值税
                TextView tv_zhengzhisui = holder.getView(R.id.tv_zhengzhisui);

                //商品列表
                RecyclerView rv_goods = holder.getView(R.id.rv_goods);
                //所有
                LinearLayout lay_all = holder.getView(R.id.lay_all);

                // Fills the store name and, in brackets, the order's value-added tax text.
                name.setText(item.getStoreName());
                tv_zhengzhisui.setText("( " + item.getGoodsAddValue() + " )");
                // Only IsIncludeTax "1" shows the tax label; any other value, including null,
                // hides it.
                if ("1".equals(item.getIsIncludeTax())) {
                    tv_suilv.setVisibility(View.VISIBLE);
                } else {
                    tv_suilv.setVisibility(View.GONE);
                }
                // GoodsKind "0" hides the group-buy and prepayment tags; any other value,
                // including null, shows them.
                if ("0".equals(item.getGoodsKind())) {
                    tv_team.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                } else {
                    tv_team.setVisibility(View.VISIBLE);
                    tv_pay.setVisibility(View.VISIBLE);
                }

                //加载头像
                Glide.with(SearchOrderActivity.this).load(item.getStorePhoto())
                        .error(R.drawable.dianpuicon)
                        .crossFade()
                        .into(iv_logo);
                //设置合同号
                tv_contract.setText("订单号: " + item.getContractNo());

                //判断合同状态
                int OrderState = Integer.parseInt(item.getOrderState());
                // str collects the state label and is written to tv_status after the switch.
                String str = "";
                // OrderState is parsed from a string, so a non-numeric value throws during bind.
                // States other than -2 and 0 to 4 leave str empty and leave the row's views as
                // they were last set.
                switch (OrderState) {
                    // State -2 splits on IsOut. "0" is shown as expired, and its button deletes
                    // the order. Any other IsOut is shown as awaiting signing, and its button
                    // opens the contract chat. No progress colours are set for either case.
                    case -2:
                        if ("0".equals(item.getIsOut())) {
                            str = "已失效";
                            lay_yifu.setVisibility(View.GONE);
                            lay_jindu.setVisibility(View.GONE);
                            tv_service.setVisibility(View.VISIBLE);
                            tv_qita.setVisibility(View.VISIBLE);
                            tv_see_logistics.setVisibility(View.GONE);
                            tv_qita.setText("删除订单");
                        } else {
                            str = "待签订";
                            tv_service.setVisibility(View.GONE);
                            lay_yifu.setVisibility(View.GONE);
                            lay_jindu.setVisibility(View.GONE);
                            tv_see_logistics.setVisibility(View.GONE);
                            tv_qita.setVisibility(View.VISIBLE);
                            tv_qita.setText("合同洽谈");
                        }
                        break;
                    // Awaiting payment: every node, label and connector uses the grey
                    // text_attribute colour, and the button leads to the prepayment.
                    case 0:
                        str = "待付款";
                        tv_service.setVisibility(View.VISIBLE);
                        lay_yifu.setVisibility(View.VISIBLE);
                        lay_jindu.setVisibility(View.GONE);
                        tv_qita.setVisibility(View.VISIBLE);
                        tv_see_logistics.setVisibility(View.GONE);
                        tv_qita.setText("付预付款");
                        iv_img1.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                        iv_img2.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                        iv_img3.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                        iv_img4.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                        type1.setTextColor(getResources().getColor(R.color.text_attribute));
                        type2.setTextColor(getResources().getColor(R.color.text_attribute));
                        type3.setTextColor(getResources().getColor(R.color.text_attribute));
                        type4.setTextColor(getResources().getColor(R.color.text_attribute));
                        v_type1.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                        v_type2.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                        v_type3.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                        break;
                    // States 1 and 2 share one view: nodes 1 and 2 are blue, joined by the first
                    // connector.
                    case 1:
                    case 2:
                        lay_yifu.setVisibility(View.VISIBLE);
                        lay_jindu.setVisibility(View.GONE);
                        tv_qita.setText("  付尾款  ");
                        tv_service.setVisibility(View.VISIBLE);
                        tv_see_logistics.setVisibility(View.GONE);
                        // The final-payment button is hidden once the paid fee reaches the
                        // contract amount, e.g. 1000 paid of 1000. At 600 of 1000 it stays
                        // visible.
                        if (item.getHasPayFee() >= item.getContractAmount()) {
                            tv_qita.setVisibility(View.GONE);
                        } else {
                            tv_qita.setVisibility(View.VISIBLE);
                        }
                        iv_img1.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        iv_img2.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        iv_img3.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                        iv_img4.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                        type1.setTextColor(getResources().getColor(R.color.text_blue));
                        type2.setTextColor(getResources().getColor(R.color.text_blue));
                        type3.setTextColor(getResources().getColor(R.color.text_attribute));
                        type4.setTextColor(getResources().getColor(R.color.text_attribute));
                        v_type1.setBackgroundColor(getResources().getColor(R.color.text_blue));
                        v_type2.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                        v_type3.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                        str = "备货中";
                        break;
                    // Shipping: three nodes and two connectors are blue, logistics can be viewed,
                    // and the same full-payment rule hides the button.
                    case 3:
                        str = "发货中";
                        lay_yifu.setVisibility(View.VISIBLE);
                        lay_jindu.setVisibility(View.GONE);
                        tv_see_logistics.setVisibility(View.VISIBLE);
                        tv_service.setVisibility(View.VISIBLE);
                        tv_qita.setText("  付尾款  ");
                        if (item.getHasPayFee() >= item.getContractAmount()) {
                            tv_qita.setVisibility(View.GONE);
                        } else {
                            tv_qita.setVisibility(View.VISIBLE);
                        }
                        iv_img1.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        iv_img2.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        iv_img3.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        iv_img4.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                        type1.setTextColor(getResources().getColor(R.color.text_blue));
                        type2.setTextColor(getResources().getColor(R.color.text_blue));
                        type3.setTextColor(getResources().getColor(R.color.text_blue));
                        type4.setTextColor(getResources().getColor(R.color.text_attribute));
                        v_type1.setBackgroundColor(getResources().getColor(R.color.text_blue));
                        v_type2.setBackgroundColor(getResources().getColor(R.color.text_blue));
                        v_type3.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                        break;
                    // Completed: the whole line is blue and the action button is hidden, so the
                    // text set here is never shown.
                    case 4:
                        str = "已完成";
                        tv_qita.setVisibility(View.GONE);
                        tv_see_logistics.setVisibility(View.VISIBLE);
                        lay_yifu.setVisibility(View.VISIBLE);
                        lay_jindu.setVisibility(View.GONE);
                        tv_service.setVisibility(View.VISIBLE);
                        iv_img1.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        iv_img2.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        iv_img3.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        iv_img4.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        type1.setTextColor(getResources().getColor(R.color.text_blue));
                        type2.setTextColor(getResources().getColor(R.color.text_blue));
                        type3.setTextColor(getResources().getColor(R.color.text_blue));
                        type4.setTextColor(getResources().getColor(R.color.text_blue));
                        v_type1.setBackgroundColor(getResources().getColor(R.color.text_blue));
                        v_type2.setBackgroundColor(getResources().getColor(R.color.text_blue));
                        v_type3.setBackgroundColor(getResources().getColor(R.color.text_blue));
                        tv_qita.setText("确认收货");
                        break;
                }

                //操作按钮点击
                tv_qita.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (OrderState) {
                            case -2:
                                if ("0".equals(item.getIsOut())) {
                                    // Asks before deleting; position identifies the row in
                                    // orderbean.
                                    showDeleteDialog(position);
                                } else {
                                    //获取个人信息
                                    SPUtils.get(getApplicationContext(), "user_phone", "").toString();
                                    // Sender details for the chat message come from shared
                                    // preferences; missing keys fall back to "".
                                    String userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                                    String nickname = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
                                    String usericon = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
                                    String isstore = SPUtils.get(getApplicationContext(), "is_store", "").toString();
                                    JSONObject obj = new JSONObject();

                                    String ContractQuantity = String.valueOf(item.getContractQuantity());
                                    //合同价格(待签订时不含运费)
                                    double Amount = 0.0;
                                    // Inside case -2 this test takes the first branch, so the
                                    // amount leaves out shipping. Contract 1000 with product
                                    // shipping fees 30 and 20 gives 1000 - 50 = 950, formatted as
                                    // "950".
                                    if (OrderState == -2) {
                                        double totalShippingFee = 0;
                                        for (int j = 0; j < item.getProductList().size(); j++) {
                                            totalShippingFee += item.getProductList().get(j).getTotalShippingFee();
                                        }
                                        Amount = item.getContractAmount() - totalShippingFee;
                                    } else {
                                        Amount = item.getContractAmount();
                                    }

                                    String ContractAmount = decimalFormat.format(Amount);
                                    Log.e("=========", "======ContractAmount" + ContractAmount);
                                    String GoodsSeriesIcon;
                                    // The first product supplies the card image. The first URL of
                                    // its photo JSON array is used; an empty array, empty text or
                                    // malformed JSON falls back to GoodsSeriesIcon. At least one
                                    // product must exist, because of get(0).
                                    String atlas = item.getProductList().get(0).getGoodsSeriesPhotos();
                                    if (!TextUtils.isEmpty(atlas)) {
                                        JSONArray array = null;
                                        try {
                                            array = new JSONArray(atlas);
                                            if (array.length() > 0) {
                                                GoodsSeriesIcon = array.getString(0);
                                            } else {
                                                GoodsSeriesIcon = item.getProductList().get(0).getGoodsSeriesIcon();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            GoodsSeriesIcon = item.getProductList().get(0).getGoodsSeriesIcon();
                                        }
                                    } else {
                                        GoodsSeriesIcon = item.getProductList().get(0).getGoodsSeriesIcon();
                                    }

                                    // The ImMessageBean and the JSON text carry the same order
                                    // fields. The bean goes to the chat room as an extra; the JSON
                                    // becomes the message body text.
                                    ImMessageBean bean = new ImMessageBean();
                                    bean.setContractAmount(ContractAmount);
                                    bean.setContractNo(item.getContractNo());
                                    bean.setContractQuantity(ContractQuantity);
                                    bean.setGoodsTitle(item.getProductList().get(0).getGoodsTitle());
                                    bean.setGoodsExplain(item.getProductList().get(0).getGoodsExplain());
                                    bean.setGoodsSeriesIcon(GoodsSeriesIcon);

                                    try {
                                        obj.put("ContractNo", item.getContractNo());
                                        obj.put("GoodsTitle", item.getProductList().get(0).getGoodsTitle());
                                        obj.put("ContractAmount", ContractAmount);
                                        obj.put("ContractQuantity", ContractQuantity);
                                        obj.put("GoodsSeriesIcon", GoodsSeriesIcon);
                                        obj.put("GoodsExplain", item.getProductList().get(0).getGoodsExplain());
                                        obj.put("IsStore", isstore);
                                        obj.put("IsStandard", item.getProductList().get(0).getIsStandard());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    String orderjson = obj.toString();
                                    MqttMessageModel messageModel = new MqttMessageModel();
                                    MqttMessageModel.FromBean fromBean = new MqttMessageModel.FromBean();
                                    fromBean.setUserId(userId);
                                    fromBean.setDisplayName(nickname);
                                    fromBean.setAvatar(usericon);
                                    messageModel.setFrom(fromBean);

                                    // updateTime holds milliseconds as text and timestamp holds
                                    // whole seconds, so 12345 ms gives "12345" and 12.
                                    long timeStamp = System.currentTimeMillis();
                                    messageModel.setUpdateTime("" + timeStamp);
                                    messageModel.setTimestamp(timeStamp / 1000);

                                    MqttMessageModel.MessageBodyBean bodyBean = new MqttMessageModel.MessageBodyBean();
                                    // Type "Order" marks the body text as the order JSON built
                                    // above.
                                    bodyBean.setType("Order");
                                    bodyBean.setText(orderjson);

                                    messageModel.setMessageBody(bodyBean);
                                    Log.e("==========", "=======orderjson" + orderjson);
                                    Log.e("==========", "=======messageModel" + CommonUtils.bean2Json(messageModel));

                                    String category_aid = SPUtils.get(getApplicationContext(), "category_aid", "").toString();

                                    // Describes the chat partner. Group is JSON holding the store
                                    // name, store photo and stored category_aid, and the client ID
                                    // is "user/" plus the current user ID.
                                    Members members = new Members();
                                    members.setUserId("");
                                    try {
                                        JSONObject object = new JSONObject();
                                        object.put("GroupName", item.getStoreName());
                                        object.put("GroupPhoto", item.getStorePhoto());
                                        object.put("CategoryId", category_aid);
                                        String group = object.toString();
                                        members.setGroup(group);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    members.setClientID("user/" + userId);
                                    Log.e("========", "=======getStoreId" + item.getStoreId());
                                    members.setAvatar(item.getStorePhoto());
                                    members.setPhoneNumber("");
                                    String UserType = "0";
                                    String UserBean = SPUtils.get(getApplicationContext(), "vip_bean", "").toString();
                                    Log.e("========", "========vipbean" + UserBean);
                                    // UserType starts at "0". If any stored identity category
                                    // matches the first product's CategoryBId it becomes "2", and
                                    // that category's discount is saved under "vip_zk"; with
                                    // several matches the last one's discount wins. A parse
                                    // failure is caught and leaves beanList as it was.
                                    if (!TextUtils.isEmpty(UserBean)) {
                                        UserInfoModel infoModel = null;
                                        try {
                                            infoModel = CommonUtils.jsonToBean(UserBean, UserInfoModel.class);
                                            beanList = infoModel.getData().getIdentityCategorys();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        if (beanList != null && beanList.size() > 0) {
                                            UserType = "0";
                                            for (int j = 0; j < beanList.size(); j++) {
                                                if (beanList.get(j).getCategoryBId().equals(item.getProductList().get(0).getCategoryBId())) {
                                                    UserType = "2";
                                                    SPUtils.put(getApplicationContext(), "vip_zk", String.valueOf(beanList.get(j).getDisCount()));
                                                }
                                            }
                                        }
                                    }

                                    members.setUserType(UserType);

                                    // Double-brace initialization builds a one-element ArrayList,
                                    // which works here because members is effectively final.
                                    ArrayList<Members> memberList = new ArrayList<Members>() {{
                                        add(members);
                                    }};
                                    // The category is saved and the chat list entry recorded under
                                    // userId before the chat room opens.
                                    SPUtils.put(getApplicationContext(), "CategoryBId", item.getProductList().get(0).getCategoryBId());
                                    ChatDBManager.getInstance().putChatListItem(userId, memberList, null);

                                    // The chat room is keyed by the user's own ID and gets the
                                    // prepared message, the order bean, the category ID and name,
                                    // and the user type.
                                    Intent chatRoom = new Intent(SearchOrderActivity.this, ChatRoomActivity.class);
                                    chatRoom.putExtra("ChatroomId", userId);
                                    chatRoom.putExtra("ChatroomMessage", messageModel);
                                    chatRoom.putExtra("ImMessageBean", bean);
                                    chatRoom.putExtra("bid", item.getProductList().get(0).getCategoryBId());
                                    chatRoom.putExtra("title", item.getProductList().get(0).getCategoryBName());
                                    chatRoom.putExtra("type", UserType);
                                    startActivity(chatRoom);
                                }

                                break;
                            // States 0 to 3 all open the payment screen with PayClass "3",
                            // MinPayAmount formatted as the price, and request code 3. State 4 has
                            // no case because its button is hidden.
                            case 0:
                                //支付预付款
                                startActivityForResult(new Intent(SearchOrderActivity.this, WXPayEntryActivity.class).
                                        putExtra("PayClass", "3").
                                        putExtra("price", decimalFormat.format(item.getMinPayAmount())).
                                        putExtra("ContractNo", item.getContractNo()), 3);
                                break;
                            case 1:
                            case 2:
                            case 3:
                                //个人支付尾款
                                startActivityForResult(new Intent(SearchOrderActivity.this, WXPayEntryActivity.class).
                                        putExtra("PayClass", "3").
                                        putExtra("price", decimalFormat.format(item.getMinPayAmount())).
                                        putExtra("ContractNo", item.getContractNo()), 3);
                                break;
                        }
                    }
                });
                //查看物流
                tv_see_logistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens logistics for this contract, passing its quantity as well.
                        startActivity(new Intent(SearchOrderActivity.this, NewLogisticsDetailsActivity.class).
                                putExtra("ContractNo", item.getContractNo()).
                                putExtra("ContractQuantity", item.getContractQuantity()));
                    }
                });
                //客服服务
                tv_service.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The customer service entry builds the same kind of order chat as the
                        // contract chat path, but always as user type "0".
                        LoadService(item);
                    }
                });

                // Shows paid over total, e.g. "300/1000". The percentage is 300/1000 = 0.3, times
                // 100 = 30, rounded to the progress value 30. With nothing paid the division is
                // skipped and progress stays 0.
                tv_payment_progress.setText(decimalFormat.format(item.getHasPayFee()) + "/" + decimalFormat.format(item.getContractAmount()));
                int per = 0;
                if (item.getHasPayFee() > 0) {
                    Double per1 = Arith.div(item.getHasPayFee(), item.getContractAmount());
                    per1 = Arith.mul(per1, 100);
                    per = (int) Math.round(per1);
                }
                payment_progress.setProgress(per);

                tv_status.setText(str);
                //价格
                double Amount = 0.0;
                // Same rule as the contract chat: state -2 totals exclude summed shipping fees,
                // and other states show the full contract amount.
                if (OrderState == -2) {
                    double totalShippingFee = 0;
                    for (int j = 0; j < item.getProductList().size(); j++) {
                        totalShippingFee += item.getProductList().get(j).getTotalShippingFee();
                    }
                    Amount = item.getContractAmount() - totalShippingFee;
                } else {
                    Amount = item.getContractAmount();
                }
                // The text is reset before appending styled pieces, since the recycled view may
                // hold an earlier row's total. A 3-item order reads "共3件商品   合计: ¥950".
                tv_price.setText("");
                tv_price.append("共" + item.getContractQuantity() + "件商品   合计");
                // A non-empty SuperGroupDetailId inserts the group-price marker in red_app before
                // the colon.
                if (!TextUtils.isEmpty(item.getSuperGroupDetailId())) {
                    tv_price.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" (拼团价) ", mContext.getResources().getColor(R.color.red_app), 1));
                }
                tv_price.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(": ", mContext.getResources().getColor(R.color.text_title), 1));
                tv_price.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("¥" + decimalFormat.format(Amount), mContext.getResources().getColor(R.color.text_blue), 1));
                //商家商品
                productListBeen = item.getProductList();
                if (productListBeen != null && productListBeen.size() > 0) {
                    if (productListBeen.size() > 2) {
                        productListBeen = productListBeen.subList(0, 2);
                    }
                    //垂直方向的线性布局管理器
                    goodsmanger = new LinearLayoutManager(SearchOrderActivity.this);
                    goodadapter = new BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean.ProductListBean>(R.layout.item_contrcat_goods, productListBeen) {
                        @Override
                        protected void convert(BaseViewHolder holder, StoreOrderBean.DataBean.OrdersBean.ProductListBean item, final int position) {
                            TextView product_name = holder.getView(R.id.product_name); //商品名称
                            TextView goods_specs = holder.getView(R.id.tv_params); //商品属性
                            TextView goods_price = holder.getView(R.id.goods_price); //商品数量
                            ImageView order_icon = holder.getView(R.id.order_icon); //图标
                            TextView tv_leibie = holder.getView(R.id.tv_leibie); //类别
                            // Same image fallback as the chat message: first photo URL if there is
                            // one, otherwise GoodsSeriesIcon.
                            String atlas = item.getGoodsSeriesPhotos();
                            if (!TextUtils.isEmpty(atlas)) {
                                JSONArray array = null;
                                try {
                                    array = new JSONArray(atlas);
                                    if (array.length() > 0) {
                                        Glide.with(mContext)
                                                .load(array.getString(0))
                                                .crossFade()
                                                .into(order_icon);
                                    } else {
                                        Glide.with(mContext)
                                                .load(item.getGoodsSeriesIcon())
                                                .crossFade()
                                                .into(order_icon);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Glide.with(mContext)
                                            .load(item.getGoodsSeriesIcon())
                                            .crossFade()
                                            .into(order_icon);
                                }

                            } else {
                                Glide.with(mContext)
                                        .load(item.getGoodsSeriesIcon())
                                        .crossFade()
                                        .into(order_icon);
                            }

                            // IsStandard "1" gets the standard badge on a blue background; every
                            // other value gets the design badge on yellow.
                            if ("1".equals(item.getIsStandard())) {
                                tv_leibie.setText("标准品");
                                tv_leibie.setBackground(getResources().getDrawable(R.drawable.bg_blue_all));
                            } else {
                                tv_leibie.setText("设计品");
                                tv_leibie.setBackground(getResources().getDrawable(R.drawable.bg_yellow_all));
                            }
                            product_name.setText(item.getGoodsTitle()); //商品名称
                            goods_specs.setText(item.getGoodsExplain());//商品属性
                            // The quantity is shown as "x" plus GoodsNumber, e.g. "x2".
                            goods_price.setText("x" + item.getGoodsNumber()); //商品数量

                        }
                    };
                    //设置Adapter
                    rv_goods.setLayoutManager(goodsmanger);
                    rv_goods.setAdapter(goodadapter);
                }

                // Tapping anywhere on the card opens the order detail with the whole order as the
                // "storebean" extra, using request code 3 so a returned contract number is
                // relayed.
                lay_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StoreOrderBean.DataBean.OrdersBean orderroom = orderbean.get(position);
                        Intent intent = new Intent(SearchOrderActivity.this, StoreOrderDetailActivity.class);
                        intent.putExtra("storebean", orderroom);
                        Log.e("=======", "===========size" + orderroom.getProductList().size());
                        startActivityForResult(intent, 3);
                    }
                });

            }
        };
        // Attaches the order adapter; the item click listener below opens the same detail screen
        // as the card's lay_all click.
        rvGoodsList.setLayoutManager(layoutManager);
        rvGoodsList.setAdapter(orderadapter);
        orderadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StoreOrderBean.DataBean.OrdersBean orderroom = orderbean.get(position);
                Intent intent = new Intent(SearchOrderActivity.this, StoreOrderDetailActivity.class);
                intent.putExtra("storebean", orderroom);
                Log.e("=======", "===========size" + orderroom.getProductList().size());
                startActivityForResult(intent, 3);
            }
        });

    }





    /**
     * Shows the progress overlay, sends the installed versionName with app_type "2" to the version
     * endpoint, and uses the response to choose how this order's payment is shown: the payee bank
     * popup or the bank card payment screen. The code value is passed through to that screen.
     */
    private void LoadVersion(final StoreOrderBean.DataBean.OrdersBean item, final String code,final View view) {
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();

        // If the package lookup fails, versionName stays "" and is still sent.
        PackageManager pm = mContext.getPackageManager();
        String versionName = "";
        try {
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionName = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("=======", "========versionName" + versionName);

        OkGo.<String>get("https://api.shop.example/web/app/version")
                .params("app_type", "2")
                .params("app_version", versionName)
                .execute(new MyStringCallBack(SearchOrderActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String res = response.body().toString();
                        Log.e("=======", "========res" + res);
                        try {
                            AppVersionBean versionBean = CommonUtils.jsonToBean(res, AppVersionBean.class);
                            // Only ResultCode 0 leads to a payment view; any other code just
                            // dismisses the overlay. An empty or missing entry list shows the bank
                            // popup.
                            if (versionBean.getResultCode() == 0) {
                                list = versionBean.getData();
                                if (list != null && list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        // Each entry with app_type "2" acts on its own. A switch
                                        // value of "0" shows the bank popup. Otherwise a
                                        // tax-included order shows the popup and any other order
                                        // opens BankCardPayActivity with the formatted
                                        // MinPayAmount, contract number and code, using request
                                        // code 3.
                                        if ("2".equals(list.get(i).getApp_type())) {
                                            if ("0".equals(list.get(i).getHaier_switch())) {
                                                showBankInfoPopWindow(view, item.getNameOfPartyA(), item.getBankOfPartyA(), item.getAccountOfPartyA());
                                            } else {
                                                if ("1".equals(item.getIsIncludeTax())) {
                                                    showBankInfoPopWindow(view, item.getNameOfPartyA(), item.getBankOfPartyA(), item.getAccountOfPartyA());
                                                } else {
                                                    startActivityForResult(new Intent(SearchOrderActivity.this, BankCardPayActivity.class)
                                                            .putExtra("PayPrice", decimalFormat.format(item.getMinPayAmount()))
                                                            .putExtra("ContractNo", item.getContractNo())
                                                            .putExtra("Code", code), 3);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    showBankInfoPopWindow(view, item.getNameOfPartyA(), item.getBankOfPartyA(), item.getAccountOfPartyA());
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs after any parse failure too, since the exception is caught above,
                        // so the overlay never stays up after a response.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // On a network or server error the overlay is dismissed and no payment
                        // view is opened.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });

    }

    /**
     * Shows the payee's company, bank and account number in a full-screen focusable popup anchored
     * to v's window. The soft input mode resizes the popup when a keyboard appears.
     */
    private void showBankInfoPopWindow(View v, String companyname, String bankname, String bankNumber) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bank_info_pop, null);
        bankInfoPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        bankInfoPopupWindow.setFocusable(true);
        bankInfoPopupWindow.setOutsideTouchable(true);
        bankInfoPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background drawable is set together with outside-touchable, which lets touches outside
        // the content and the back key close the popup.
        bankInfoPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));

        TextView tv_company = (TextView) view.findViewById(R.id.tv_company);
        TextView tv_bank_name = (TextView) view.findViewById(R.id.tv_bank_name);
        TextView tv_bank_number = (TextView) view.findViewById(R.id.tv_bank_number);
        ImageView image_dismiss = (ImageView) view.findViewById(R.id.image_dismiss);

        tv_company.setText("收款方:"+companyname);
        tv_bank_name.setText("开户行：" + bankname);
        tv_bank_number.setText("开户账号:" + bankNumber);

        // The close icon dismisses the popup only while it is showing, so repeated taps do
        // nothing.
        image_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bankInfoPopupWindow != null && bankInfoPopupWindow.isShowing()) {
                    bankInfoPopupWindow.dismiss();
                }
            }
        });

        // Centred in the window that holds v, with no offset.
        bankInfoPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

    }

    //删除合同
    private void showDeleteDialog(final int pos) {
        // The negative button only closes the dialog. The neutral button confirms and sends the
        // delete request for the contract at pos.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("确认删除订单？");
        builder.setNegativeButton("取消", null);

        deleteDialog = builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The contract number is read from orderbean when the user confirms, so pos must
                // still match that row at that moment.
                OkGo.<String>delete("https://api.shop.example/app/user/order")
                        .params("ContractNo", orderbean.get(pos).getContractNo())
                        .execute(new MyStringCallBack(SearchOrderActivity.this) {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String res = response.body().toString();
                                Log.d("=======", "onSuccess: " + res);
                                try {
                                    JSONObject jsonObject = new JSONObject(res);
                                    int code = jsonObject.getInt("ResultCode");
                                    String ResultInfo = jsonObject.getString("ResultInfo");
                                    // ResultCode 0 removes the row locally. Any other code shows
                                    // the server's ResultInfo and keeps the row. A body that is
                                    // not JSON shows a fixed error toast.
                                    if (code == 0) {
                                        orderbean.remove(pos);
                                        orderadapter.notifyItemRemoved(pos);
                                        // Rows after pos are rebound so their click handlers
                                        // capture the new positions. Deleting position 1 of 4
                                        // leaves 3 rows and rebinds positions 1 to 2.
                                        orderadapter.notifyItemRangeChanged(pos, orderbean.size() - pos);
                                    } else {
                                        toast(ResultInfo);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    toast("JSONException--服务器返回数据异常");
                                }

                                // The dialog is closed after every outcome of the response,
                                // success or error.
                                deleteDialog.dismiss();

                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                deleteDialog.dismiss();
                            }
                        });
            }
        }).create();

        deleteDialog.show();
    }

    /**
     * Builds an order message for the customer service chat from this order and opens
     * ChatRoomActivity. It differs from the contract chat path in three ways: the user type is
     * always "0", GoodsKind and IsIncludeTax are added to both the bean and the JSON, and shipping
     * is left out of the amount only when the parsed state is -2.
     */
    private void LoadService(StoreOrderBean.DataBean.OrdersBean item) {
        decimalFormat = new DecimalFormat("0.##");
        // Records an analytics event for the contract negotiation entry through CommonUtils before
        // building the message.
        CommonUtils.umeng(getApplicationContext(), "IndustryOrderSubmit", "ConsumerMyOrderContractNeg", "", "");
        //获取个人信息
        SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        String userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
        String nickname = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
        String usericon = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
        String isstore = SPUtils.get(getApplicationContext(), "is_store", "").toString();
        JSONObject obj = new JSONObject();

        String ContractQuantity = String.valueOf(item.getContractQuantity());
        //合同价格(待签订时不含运费)
        double Amount = 0.0;
        // The state is parsed again here because only the order object is passed in. Contract 1000
        // with shipping fees 30 and 20 in state -2 gives "950"; any other state gives "1000".
        if (Integer.parseInt(item.getOrderState()) == -2) {
            double totalShippingFee = 0;
            for (int j = 0; j < item.getProductList().size(); j++) {
                totalShippingFee += item.getProductList().get(j).getTotalShippingFee();
            }
            Amount = item.getContractAmount() - totalShippingFee;
        } else {
            Amount = item.getContractAmount();
        }

        String ContractAmount = decimalFormat.format(Amount);
        Log.e("=========", "======ContractAmount" + ContractAmount);
        String GoodsSeriesIcon;
        // The first product must exist; its photo array's first URL or its series icon becomes the
        // message image.
        String atlas = item.getProductList().get(0).getGoodsSeriesPhotos();
        if (!TextUtils.isEmpty(atlas)) {
            JSONArray array = null;
            try {
                array = new JSONArray(atlas);
                if (array.length() > 0) {
                    GoodsSeriesIcon = array.getString(0);
                } else {
                    GoodsSeriesIcon = item.getProductList().get(0).getGoodsSeriesIcon();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                GoodsSeriesIcon = item.getProductList().get(0).getGoodsSeriesIcon();
            }
        } else {
            GoodsSeriesIcon = item.getProductList().get(0).getGoodsSeriesIcon();
        }

        ImMessageBean bean = new ImMessageBean();
        bean.setContractAmount(ContractAmount);
        bean.setContractNo(item.getContractNo());
        bean.setContractQuantity(ContractQuantity);
        bean.setGoodsTitle(item.getProductList().get(0).getGoodsTitle());
        bean.setGoodsExplain(item.getProductList().get(0).getGoodsExplain());
        bean.setGoodsSeriesIcon(GoodsSeriesIcon);
        bean.setGoodsKind(item.getGoodsKind());
        bean.setIsIncludeTax(item.getIsIncludeTax());

        try {
            obj.put("ContractNo", item.getContractNo());
            obj.put("GoodsTitle", item.getProductList().get(0).getGoodsTitle());
            obj.put("ContractAmount", ContractAmount);
            obj.put("ContractQuantity", ContractQuantity);
            obj.put("GoodsSeriesIcon", GoodsSeriesIcon);
            obj.put("GoodsExplain", item.getProductList().get(0).getGoodsExplain());
            obj.put("IsStore", isstore);
            obj.put("IsStandard", item.getProductList().get(0).getIsStandard());
            obj.put("GoodsKind", item.getGoodsKind());
            obj.put("IsIncludeTax", item.getIsIncludeTax());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String orderjson = obj.toString();
        MqttMessageModel messageModel = new MqttMessageModel();
        MqttMessageModel.FromBean fromBean = new MqttMessageModel.FromBean();
        fromBean.setUserId(userId);
        fromBean.setDisplayName(nickname);
        fromBean.setAvatar(usericon);
        messageModel.setFrom(fromBean);

        // Same time fields as the contract chat: milliseconds as text for updateTime, whole
        // seconds for timestamp.
        long timeStamp = System.currentTimeMillis();
        messageModel.setUpdateTime("" + timeStamp);
        messageModel.setTimestamp(timeStamp / 1000);

        MqttMessageModel.MessageBodyBean bodyBean = new MqttMessageModel.MessageBodyBean();
        bodyBean.setType("Order");
        bodyBean.setText(orderjson);

        messageModel.setMessageBody(bodyBean);
        Log.e("==========", "=======orderjson" + orderjson);
        Log.e("==========", "=======messageModel" + CommonUtils.bean2Json(messageModel));

        String category_aid = SPUtils.get(getApplicationContext(), "category_aid", "").toString();

        // The chat member is built the same way as in the contract chat, but the type is fixed at
        // "0" and the stored VIP data is not consulted.
        Members members = new Members();
        members.setUserId("");
        try {
            JSONObject object = new JSONObject();
            object.put("GroupName", item.getStoreName());
            object.put("GroupPhoto", item.getStorePhoto());
            object.put("CategoryId", category_aid);
            String group = object.toString();
            members.setGroup(group);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        members.setClientID("user/" + userId);
        Log.e("========", "=======getStoreId" + item.getStoreId());
        members.setAvatar(item.getStorePhoto());
        members.setPhoneNumber("");
        members.setUserType("0");

        ArrayList<Members> memberList = new ArrayList<Members>() {{
            add(members);
        }};
        // The first product's category is saved and the chat list entry registered under the
        // user's ID before the chat room starts.
        SPUtils.put(getApplicationContext(), "CategoryBId", item.getProductList().get(0).getCategoryBId());
        ChatDBManager.getInstance().putChatListItem(userId, memberList, null);

        Intent chatRoom = new Intent(SearchOrderActivity.this, ChatRoomActivity.class);
        chatRoom.putExtra("ChatroomId", userId);
        chatRoom.putExtra("ChatroomMessage", messageModel);
        chatRoom.putExtra("ImMessageBean", bean);
        chatRoom.putExtra("bid", item.getProductList().get(0).getCategoryBId());
        chatRoom.putExtra("title", item.getProductList().get(0).getCategoryBName());
        chatRoom.putExtra("type", "0");
        startActivity(chatRoom);
    }


    /**
     * Supplies the layout that the base class inflates for this screen.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_order;
    }
}
