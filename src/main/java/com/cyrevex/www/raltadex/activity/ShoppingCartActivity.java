/*
 * Shows the user's order cart: it loads cart rows from the server, regroups them so rows of the
 * same store sit together, and lets the user select rows, change quantities or delete rows before
 * handing the checked rows to ConfirmOrderActivity. getShoppingCartList runs on every onResume and
 * on pull-to-refresh. It replaces the shared `data` list and builds a new NewShoppingCartAdapter
 * wired to the check, amount and click listeners. Those listeners change DataBean objects inside
 * `data` in place, recompute the price with getTotalPirce and the counts with
 * arithmeticTotalCount, then push `data` back into the adapter. The `isbianji` flag decides
 * whether the bottom button checks out or deletes the checked rows.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.allen.apputils.Arith;
import com.allen.apputils.WeakRefHander;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.adapter.NewShoppingCartAdapter;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyOnclickListener;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.listener.OnNewCheckListtener;
import com.cyrevex.www.raltadex.listener.OnNewShoppingCartAmountChangedListener;
import com.cyrevex.www.raltadex.model.ShoppingCartModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies its layout through getContentLayoutId and sets up its views in initView, both overrides
 * of BaseActivity hooks. Every adapter callback receives a position that indexes directly into
 * `data`.
 */
public class ShoppingCartActivity extends BaseActivity {
    private static final String TAG = "ShoppingCartActivity";
    /**
     * Message code handled by `callback`; its only job is to redraw the adapter from the current
     * `data` list.
     */
    private static final int SHOPPING_CART_REFRESH_SUCCESS = 2;
    private static final int DELETE_SUCCESS = 3;

    private PopupWindow popupWindow;
    private PopupWindow editPopupWindow;
    private Dialog warnAlertDialog;
    private String orderNo;
    private KProgressHUD hud;
    private String CategoryAId = "";
    /**
     * True means normal mode, where the bottom button checks out the selected rows. False means
     * edit mode, where the same button deletes them. onResume always sets it back to true.
     */
    private boolean isbianji = true;
    private DropMenu dropMenu;
    /**
     * Replaced each time showEditNumberPop inflates a new popup. The add, subtract and confirm
     * listeners all read the field, so they always act on the most recently opened popup.
     */
    private EditText et_number;
    private Integer number;
    @BindView(R.id.activity_shopping_cart)
    LinearLayout activityShoppingCart;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    @BindView(R.id.tv_bianjiA)
    TextView tvBianjiA;
    @BindView(R.id.sc_all)
    LinearLayout scAll;
    @BindView(R.id.shopping_cart_rv)
    RecyclerView shoppingCartRv;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.bt_commodity)
    RadioButton btCommodity;
    @BindView(R.id.all_mark_my_middle)
    RadioButton allMarkMyMiddle;
    @BindView(R.id.all_mark_radio_group)
    RadioGroup allMarkRadioGroup;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_negotiate)
    Button btnNegotiate;
    @BindView(R.id.shopping_total)
    TextView shoppingTotal;
    @BindView(R.id.shopping_total_ll)
    LinearLayout shoppingTotalLl;
    @BindView(R.id.lay_bottom)
    RelativeLayout layBottom;
    @BindView(R.id.tv_content_null)
    TextView tvContentNull;
    @BindView(R.id.tv_enter_null)
    TextView tvEnterNull;
    @BindView(R.id.lay_null_network)
    LinearLayout layNullNetwork;
    @BindView(R.id.iv_logo_null)
    ImageView ivLogoNull;


    private List<String> list;
    /**
     * Distinct store IDs in first-seen order, rebuilt on every successful load and used only to
     * regroup `data` by store.
     */
    private List<String> storelist;
    /**
     * The list the adapter displays and every handler reads and writes. A successful load replaces
     * it, and the two tab buttons replace it too, so never keep a reference to an older list
     * across those calls.
     */
    private List<ShoppingCartModel.DataBean> data = new ArrayList<>();
    private NewShoppingCartAdapter newShoppingCartAdapter;
    /**
     * Created in initView with two decimals and HALF_UP rounding. Every handler that shows the
     * total depends on initView having run first.
     */
    private DecimalFormat decimalFormat;

    //刷新使用
    @BindView(R.id.shopping_card_sr)
    SmartRefreshLayout shoppingCardSr;


    /**
     * Runs on the handler's thread and redraws the whole list from `data`. Any other message code
     * is consumed with no effect, because the method returns true.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SHOPPING_CART_REFRESH_SUCCESS:
                    newShoppingCartAdapter.setData(data);
                    newShoppingCartAdapter.notifyDataSetChanged();
                    break;
            }
            return true;
        }
    };
    /**
     * Used for the refresh-success message and for the one-second delayed reset of the refresh
     * label.
     */
    private Handler handler = new WeakRefHander(callback);
    /**
     * Set by pull-to-refresh and cleared when the load succeeds or fails. When isAdd is true,
     * ConfirmOrder and refreshShoppingCart read it to choose between a full reload and a simple
     * redraw.
     */
    private boolean isRefresh;
    private SwipeMenuLayout swipeMenuLayout;
    /**
     * Reused buffer for the store-grouped order. After a load, `data` points to this same object.
     * The next load clears it only after `data` has already been set to the fresh server list, so
     * the rows on screen are not emptied early.
     */
    private List<ShoppingCartModel.DataBean> newdata = new ArrayList<>();
    /**
     * Lists that the two tab radio buttons swap into `data`.
     */
    private List<ShoppingCartModel.DataBean> taxdata = new ArrayList<>();
    private List<ShoppingCartModel.DataBean> notaxdata = new ArrayList<>();
    /**
     * Selects which tab label, and which of istaxcount or notaxcount, arithmeticTotalCount
     * updates.
     */
    private boolean istax = true;
    private int istaxcount = 0;
    private int notaxcount = 0;
    /**
     * Sum of the last count recorded for each tab. Example: istaxcount 5 and notaxcount 2 give 7.
     */
    private int allnumber = 0;
    @BindView(R.id.view_line)
    View viewLine;

    // 正在刷新的标记
    private boolean isDown = false;
    @BindView(R.id.tv_shuaxin)
    TextView tvShuaxin;
    @BindView(R.id.tv_enter_network)
    TextView tvEnterNetwork;
    @BindView(R.id.lay_network)
    LinearLayout layNetwork;

    /**
     * Load-more is turned off in initView, so only onRefresh fires.
     */
    private OnRefreshLoadmoreListener onRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Sets isDown so that the load callbacks switch the header label to success or failure
            // and reset it one second later.
            isDown = true;
            tvShuaxin.setText("正在刷新");
            isRefresh = true;
            getShoppingCartList();
        }
    };
    /**
     * Handles both checkbox kinds in the list. A store-header box (cb_main_type) checks or
     * unchecks every row of that store. A product box (cb_product_check) changes only its own row.
     * Afterwards it syncs the select-all box, hides the keyboard, recomputes the total and redraws
     * the whole list.
     */
    private OnNewCheckListtener onNewCheckListtener = new OnNewCheckListtener() {
        @Override
        public void onChecked(View v, int position, boolean isChecked) {
            Log.d(TAG, "onChecked: " + isChecked);
            // The store ID is read before the switch because the header case needs it. An
            // out-of-range position throws here.
            String StoreId = data.get(position).getStoreId();
            switch (v.getId()) {
                case R.id.cb_main_type:
                    setSeriesChecked(StoreId, isChecked);

                    break;
                case R.id.cb_product_check:
                    ShoppingCartModel.DataBean bean = data.get(position);
                    bean.setChecked(isChecked);

                    break;
            }
            // Checking a row can only complete a full selection, so the whole list is scanned
            // again. Example: with 3 rows and 2 already checked, checking the third makes
            // isCheckedAll true. Unchecking any row means the list can't be fully selected, so the
            // select-all box is cleared without a scan.
            if (isChecked) {
                boolean isAll = isCheckedAll();
                cbAll.setChecked(isAll);
            } else {

                cbAll.setChecked(false);
            }
            // Hides the keyboard, for example one left open by a quantity field, whenever a
            // selection changes.
            InputMethodManager inputsp = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputsp.hideSoftInputFromWindow(getWindow().getDecorView().
                    getWindowToken(), 0);
            String totalPirce = getTotalPirce();

            // getTotalPirce always returns text with a '.' separator, such as "17.5" shown as
            // "17.50". Double.valueOf parses it, and decimalFormat formats it again for display.
            tvTotalPrice.setText(decimalFormat.format(Double.valueOf(totalPirce)));
            newShoppingCartAdapter.setData(data);
            newShoppingCartAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Called when a row's quantity changes in place. The new amount arrives as a double and is
     * compared with the stored int. Only a real change sends the update to the server and
     * recomputes the count and total. Example: a stored 3 and an incoming 4.0 give mygoodsNum 4. A
     * fractional value such as 4.7 is cut to 4 by the cast.
     */
    private OnNewShoppingCartAmountChangedListener onNewShoppingCartAmountChangedListener = new OnNewShoppingCartAmountChangedListener() {
        @Override
        public void onAmountChanged(int position, double number) {
            Log.d(TAG, "onAmountChanged: " + position + "amount" + number);
            int myGoodsNumber = 0;
            ShoppingCartModel.DataBean bean4 = data.get(position);
            myGoodsNumber = bean4.getGoodsNumber();
            String orderNo = bean4.getOrderNo();
            if (myGoodsNumber != number) {
                int mygoodsNum = (int) number;

                // The server call runs asynchronously and the row is updated at once. The local
                // quantity is not rolled back if the server rejects the change.
                LoadAmount(mygoodsNum, orderNo);
                bean4.setGoodsNumber(mygoodsNum);
                arithmeticTotalCount();

                String totalPirce = getTotalPirce();
                tvTotalPrice.setText(decimalFormat.format(Double.valueOf(totalPirce)));
                newShoppingCartAdapter.setData(data);
                // Only the changed row is rebound, not the whole list.
                newShoppingCartAdapter.notifyItemChanged(position);
            }
        }

        @Override
        public void onAmountClick(int position) {
            // Tapping the amount opens the full-screen editor popup instead of changing the value
            // in place.
            showEditNumberPop(position);
        }
    };

    /**
     * Used only in the out-of-range toast text. The real upper bound is the five-character length
     * check in the confirm handler, which allows at most 99999.
     */
    private int maxCount = 99999;
    private MyOnclickListener myOnclickListener = new MyOnclickListener() {

        @Override
        public void onClick(View view, final int position) {
            switch (view.getId()) {


                case R.id.lay_all:
                    ShoppingCartModel.DataBean bean = data.get(position);
                    break;


                // Deletes one row from its swipe menu. The order number is wrapped in a JSON
                // array. Example: order X becomes the OrderNos parameter `["X"]`, the same format
                // LoadDeleta sends for several rows.
                case R.id.btn_delete:
                    JSONArray params = new JSONArray();

                    String OrderNos = data.get(position).getOrderNo();
                    MobclickAgent.onEvent(ShoppingCartActivity.this, "DeleteGoods");
                    try {

                        params.put(OrderNos);
                        String orderNos = params.toString();
                        String is_store = SPUtils.get(getApplicationContext(), "is_store", "").toString();
                        String uri = "";
                        if ("0".equals(is_store)) {
                            uri = "http://mall-api.example/app/user/shopping";
                        } else {
                            uri = "http://mall-api.example/app/user/shopping";
                        }
                        // The DELETE request is asynchronous. `position` is captured when the tap
                        // happens, so the row is removed by that index once the reply arrives.
                        OkGo.<String>delete(uri)
                                .params("OrderNos", orderNos)
                                .execute(new MyStringCallBack(ShoppingCartActivity.this) {
                                    @Override
                                    public void onSuccess(Response<String> response) {

                                        String body = response.body().toString();
                                        Log.d(TAG, "onSuccess: " + body);

                                        try {
                                            JSONObject jsonObject = new JSONObject(body);
                                            int resultCode = jsonObject.getInt("ResultCode");
                                            String resultInfo = jsonObject.getString("ResultInfo");
                                            // `size` is taken before removal to tell whether the
                                            // deleted row was the last one.
                                            if (resultCode == 0) {
                                                int size = data.size();

                                                data.remove(position);
                                                newShoppingCartAdapter.setData(data);
                                                newShoppingCartAdapter.notifyItemRemoved(position);

                                                // Rebinds the row that moved into the freed slot.
                                                // Example: with 5 rows, deleting position 2 moves
                                                // the old row 3 into slot 2, and that row is
                                                // redrawn. Deleting position 4, the last row, skips
                                                // this step.
                                                if (position < size - 1) {
                                                    newShoppingCartAdapter.notifyItemChanged(position);
                                                }
                                                // Swaps to the empty-cart view once the last row is
                                                // gone.
                                                layNullNetwork.setVisibility(data == null || data.size() < 1 ? View.VISIBLE : View.GONE);
                                                shoppingCartRv.setVisibility(data == null || data.size() < 1 ? View.GONE : View.VISIBLE);
                                                layBottom.setVisibility(data == null || data.size() < 1 ? View.GONE : View.VISIBLE);
                                                String totalPirce = getTotalPirce();
                                                tvTotalPrice.setText(decimalFormat.format(Double.valueOf(totalPirce)));
                                                // Recounts quantities after the row is gone. In the
                                                // non-store branch this also refreshes the active
                                                // tab label.
                                                arithmeticTotalCount();
                                            }

                                            // The server's ResultInfo is shown whether the delete
                                            // succeeded or not.
                                            toast(resultInfo);

                                        } catch (JSONException e) {
                                            e.printStackTrace();

                                            toast("JSON解析异常");
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast("数据获取异常");
                    }

                    break;
            }
            //隐藏虚拟键盘
            InputMethodManager inputsp = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputsp.hideSoftInputFromWindow(getWindow().getDecorView().
                    getWindowToken(), 0);
        }
    };

    @Override
    protected int getContentLayoutId() {
        // Layout resource for this screen, returned through the BaseActivity hook.
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers. Those fields stay null until this call
        // has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers this screen with AppManger. onDestroy and the back button finish it through
        // the same manager.
        AppManger.getAppManager().addActivity(this);
        tvTitle.setText("订货单");
        // Drop-down menu item 0 opens MainActivity with extra data=0, and item 1 opens
        // MessageActivity. The menu closes after any item tap.
        dropMenu = new DropMenu(mContext);
        tvBianji.setVisibility(View.GONE);
        tvBianjiA.setVisibility(View.VISIBLE);

        tvContentNull.setText("亲，您的订货单空空如也~");
        tvEnterNull.setText("去逛逛");
        ivLogoNull.setImageDrawable(getResources().getDrawable(R.drawable.konggouwuche));

        String business_category = SPUtils.get(getApplicationContext(), "business_category", "").toString();

        // The analytics event name depends on the stored business_category. Any other value falls
        // back to the generic event.
        if ("001-001".equals(business_category)) {
            MobclickAgent.onEvent(ShoppingCartActivity.this, "ShoppingCartA");
        } else if ("002-003".equals(business_category)) {
            MobclickAgent.onEvent(ShoppingCartActivity.this, "ShoppingCartB");
        } else {
            MobclickAgent.onEvent(ShoppingCartActivity.this, "ShoppingCart");
        }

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
                dropMenu.dismiss();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // 刷新
        shoppingCardSr.setEnableRefresh(true);
        // With load-more disabled, this screen always loads the whole cart in one request.
        shoppingCardSr.setEnableLoadmore(false);
        //刷新时禁止操作内容
        shoppingCardSr.setDisableContentWhenRefresh(true);
        // Blocks touches on the list while a refresh is running, so no row can be edited during a
        // reload.
        shoppingCardSr.setOnRefreshLoadmoreListener(onRefreshLoadmoreListener);

        list = new ArrayList<>();
        list.add("");


        // Display format for the total, with HALF_UP rounding. Example: 2.345 shows as "2.35" and
        // 0 shows as "0.00".
        decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
    }


    @Override
    protected void onResume() {
        // Reloads the cart every time the screen returns, for example from ConfirmOrderActivity.
        // It also leaves edit mode so the bottom button shows the checkout label again.
        super.onResume();
        getShoppingCartList();
        tvBianjiA.setText("编辑");
        isbianji = true;
        btnNegotiate.setText("确定");
        shoppingTotalLl.setVisibility(View.VISIBLE);
        tvTotalPrice.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    // 刷新购物车
    private void refreshShoppingCart(final boolean isAdd) {
        // Sends every row's quantity in one PUT as an array of {GoodsNumber, OrderNo} objects. A
        // JSONException on one row skips only that row. On success, isAdd true reloads or redraws.
        // isAdd false collects the checked rows and opens ConfirmOrderActivity with type 0 and
        // IsCheck "0".
        if (data != null) {
            JSONArray jsonArray = new JSONArray();
            int size = data.size();
            for (int index = 0; index < size; index++) {
                JSONObject jsonObject = new JSONObject();

                ShoppingCartModel.DataBean dataBean = data.get(index);
                String orderNo = dataBean.getOrderNo();
                int goodsNumber = dataBean.getGoodsNumber();
                try {
                    jsonObject.put("GoodsNumber", goodsNumber)
                            .put("OrderNo", orderNo);
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            OkGo.<String>put("http://mall-api.example/app/user/shopping")
                    .upJson(jsonArray)
                    .execute(new MyStringCallBack(ShoppingCartActivity.this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body().toString();

                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                int resultCode = jsonObject.getInt("ResultCode");
                                // The progress HUD is dismissed before the branch, so it closes
                                // even when ResultCode is not 0.
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                                if (resultCode == 0) {
                                    if (isAdd) {
                                        // A pending pull-to-refresh needs fresh server data, so it
                                        // reloads. Otherwise only the adapter is redrawn, through
                                        // the handler.
                                        if (isRefresh) {
                                            getShoppingCartList();
                                        } else {
                                            handler.sendEmptyMessage(SHOPPING_CART_REFRESH_SUCCESS);
                                        }
                                    } else {

                                        ArrayList<ShoppingCartModel.DataBean> list = new ArrayList<>();
                                        int size2 = data.size();
                                        for (int index = 0; index < size2; index++) {
                                            ShoppingCartModel.DataBean bean = data.get(index);
                                            if (bean.isChecked()) {
                                                list.add(bean);
                                            }
                                        }
                                        // The confirm screen opens only if at least one row is
                                        // checked.
                                        if (list.size() > 0) {
                                            Intent intent = new Intent(ShoppingCartActivity.this, ConfirmOrderActivity.class);
                                            intent.putExtra("dataList", list);
                                            intent.putExtra("type", 0);
                                            intent.putExtra("IsCheck", "0");
                                            startActivity(intent);
                                        }
                                    }

                                }
                                // The bottom button is enabled again on success, on a parse
                                // failure and in onError, so it can't stay disabled after a reply.
                                btnNegotiate.setEnabled(true);
                            } catch (JSONException e) {
                                e.printStackTrace();

                                toast("JSON解析异常");
                                btnNegotiate.setEnabled(true);
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();

                                }
                            }


                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            btnNegotiate.setEnabled(true);
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();

                            }
                        }
                    });
        }
    }

    private void getShoppingCartList() {
        // Clears select-all and sets the total text to "0" before loading, because every row in
        // the new list may start unchecked.
        if (cbAll != null) {

            cbAll.setChecked(false);
        }
        tvTotalPrice.setText("0");
        // The HUD is created once and reused by later loads and by checkout.
        if (hud == null) {
            hud = KProgressHUD.create(ShoppingCartActivity.this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        String is_store = SPUtils.get(getApplicationContext(), "is_store", "").toString();
        String uri = "";
        if ("0".equals(is_store)) {
            uri = "http://mall-api.example/app/user/shopping";
        } else {
            uri = "http://mall-api.example/app/user/shopping";
        }
        Log.e("===========", "=========url" + uri);

        // The category filter comes from a stored preference, with a fixed fallback when none is
        // saved.
        CategoryAId = SPUtils.get(getApplicationContext(), "category_aid", "002").toString();

        OkGo.<String>get(uri)
                .params("CategoryAId", CategoryAId)
                .execute(new MyStringCallBack(ShoppingCartActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Clears the refresh state first, so the pull-to-refresh spinner stops
                        // even if parsing below fails.
                        isRefresh = false;
                        shoppingCardSr.finishRefresh(true);//false表示刷新失败

                        String body = response.body().toString();
                        Log.d(TAG, "onSuccess: " + body);

                        try {
                            // Any exception from parsing onward, including a missing model, goes
                            // to the catch below. That catch shows a toast and closes the HUD.
                            ShoppingCartModel dataBean = CommonUtils.jsonToBean(body, ShoppingCartModel.class);
                            int resultCode = dataBean.getResultCode();
                            if (resultCode == 0) {

                                // The server's order is kept only long enough to count quantities.
                                // The rows are regrouped by store just below.
                                data = dataBean.getData();

                                arithmeticTotalCount();
                                layNullNetwork.setVisibility(data == null || data.size() < 1 ? View.VISIBLE : View.GONE);
                                shoppingCartRv.setVisibility(data == null || data.size() < 1 ? View.GONE : View.VISIBLE);
                                layBottom.setVisibility(data == null || data.size() < 1 ? View.GONE : View.VISIBLE);


                                if (data != null) {
                                    storelist = new ArrayList<>();
                                    storelist.clear();
                                    // Collects distinct store IDs in first-seen order. Example:
                                    // rows from stores A, B, A, C give storelist A, B, C.
                                    for (int i = 0; i < data.size(); i++) {
                                        String storeId = data.get(i).getStoreId();
                                        if (storelist != null && storelist.size() > 0) {

                                            if (!storelist.contains(storeId)) {
                                                storelist.add(storeId);
                                            }
                                        } else {
                                            storelist.add(storeId);
                                        }
                                    }
                                    // Rebuilds the list store by store. Example: rows A1, B1, A2,
                                    // C1 become A1, A2, B1, C1, so each store's rows are adjacent
                                    // for the store-header checkbox. The cost is stores × rows
                                    // comparisons.
                                    newdata.clear();
                                    for (int j = 0; j < storelist.size(); j++) {
                                        String StoreId = storelist.get(j);
                                        for (int m = 0; m < data.size(); m++) {
                                            ShoppingCartModel.DataBean bean5 = data.get(m);
                                            if (StoreId.equals(bean5.getStoreId())) {
                                                newdata.add(bean5);
                                            }
                                        }
                                    }
                                    // From here on, `data` and `newdata` are the same list object.
                                    data = newdata;

                                    Log.e("===========", "==========" + storelist.size() + "=====" + data.size());
                                    // A fresh adapter and layout manager are set on every
                                    // successful load, each wired to the three listeners defined
                                    // above.
                                    newShoppingCartAdapter = new NewShoppingCartAdapter(ShoppingCartActivity.this, data);
                                    newShoppingCartAdapter.setMyOnclickListener(myOnclickListener);
                                    newShoppingCartAdapter.setOnShoppingCartAmountChangedListener(onNewShoppingCartAmountChangedListener);
                                    newShoppingCartAdapter.setOnNewCheckListtener(onNewCheckListtener);

                                    shoppingCartRv.setLayoutManager(new LinearLayoutManager(ShoppingCartActivity.this));

                                    shoppingCartRv.setAdapter(newShoppingCartAdapter);
                                }


                            }
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }

                            // Only a pull-to-refresh load changes the header label. After one
                            // second it is set back to the in-progress text, ready for the next
                            // pull.
                            if (isDown) {
                                tvShuaxin.setText("刷新完成");
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvShuaxin.setText("正在刷新");

                                    }
                                }, 1000);
                                isDown = false;
                            }
                        } catch (Exception e) {
                            CommonUtils.showToast(getApplicationContext(), "JSON解析异常");
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        isRefresh = false;
                        shoppingCardSr.finishRefresh(false);//false表示刷新失败
                        if (isDown) {
                            tvShuaxin.setText("刷新失败");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tvShuaxin.setText("正在刷新");

                                }
                            }, 1000);
                            isDown = false;
                        }
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();

                        }
                    }
                });


    }

    /**
     * Sets the checked state of every row that belongs to StoreId. Example: rows A1, A2, B1 with
     * StoreId A and true check A1 and A2 and leave B1 as it was.
     */
    private void setSeriesChecked(String StoreId, boolean isChecked) {
        int size = data.size();
        for (int index = 0; index < size; index++) {
            ShoppingCartModel.DataBean dataBean = data.get(index);
            if (StoreId.equals(dataBean.getStoreId())) {
                dataBean.setChecked(isChecked);
            }
        }

    }

    /**
     * Sums quantity × unit price over the checked rows only. The unit price is the group price
     * when IsPriceTax is "1", otherwise the no-tax price. Example: 2 × 3.50 + 1 × 10.00 gives
     * "17.00". A null list, an empty list or no checked rows gives "0.00".
     */
    private String getTotalPirce() {
        double totalPirce = 0.00;
        if (data != null) {
            int size = data.size();
            for (int index = 0; index < size; index++) {
                ShoppingCartModel.DataBean dataBean = data.get(index);
                if (dataBean.isChecked()) {

                    String isPriceTax = dataBean.getIsPriceTax();
                    double price = 0.00;
                    if ("1".equals(isPriceTax)) {
                        price = dataBean.getProductGroupPrice();
                    } else {
                        price = dataBean.getProductGroupNoTax();
                    }

                    totalPirce = Arith.add(totalPirce, Arith.mul(dataBean.getGoodsNumber(), price));
                }
            }
        }
        // US symbols force '.' as the decimal separator, so callers can parse the result with
        // Double.valueOf under any device locale. The pattern keeps at least one integer digit and
        // exactly two decimals, using DecimalFormat's default HALF_EVEN rounding.
        DecimalFormat df = new DecimalFormat("##########0.00", DecimalFormatSymbols.getInstance(Locale.US));
        String format = df.format(totalPirce);
        Log.d(TAG, "getTotalPirce: " + format);
        return format;
    }


    /**
     * 接口方式 修改数量
     *
     * @param num
     * @param OrderNo
     */
    private void LoadAmount(int num, String OrderNo) {

        // Sends a single row's new quantity as one {GoodsNumber, OrderNo} object. A JSONException
        // here still sends whatever fields were added.
        JSONObject params = new JSONObject();

        try {
            params.put("GoodsNumber", num)
                    .put("OrderNo", OrderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        String is_store = SPUtils.get(getApplicationContext(), "is_store", "").toString();
        String uri = "";
        if ("0".equals(is_store)) {
            uri = "http://mall-api.example/app/user/shopping";
        } else {
            uri = "http://mall-api.example/app/user/shopping";
        }
        OkGo.<String>put(uri)
                .upJson(params)
                .execute(new MyStringCallBack(ShoppingCartActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String body = response.body().toString();

                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int resultCode = jsonObject.getInt("ResultCode");
                            // A ResultCode of 0 is only logged. No branch reacts to other codes,
                            // and the local quantity was already changed by the caller.
                            if (resultCode == 0) {
                                Log.e("==========", "=========" + resultCode);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                            toast("JSON解析异常");
                        }


                    }
                });
    }

    /**
     * 展示编辑数量对话框
     *
     * @param position
     */
    private void showEditNumberPop(final int position) {
        // Reads the current quantity first, so an out-of-range position throws before any popup
        // appears.
        int goodsNumber = data.get(position).getGoodsNumber();
        View view = LayoutInflater.from(this).inflate(R.layout.pop_edit_number, null);

        // A new full-screen popup is built on every call. Focusable is needed so the EditText can
        // take keyboard input.
        editPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        editPopupWindow.setOutsideTouchable(false);
        editPopupWindow.setFocusable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响到你的背景
        editPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));

        // Anchored at the center of the root layout, so it shows above the list.
        editPopupWindow.showAtLocation(activityShoppingCart, Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置

        //找到相应的控件
        TextView btn_sub = (TextView) view.findViewById(R.id.btn_sub);
        TextView btn_add = (TextView) view.findViewById(R.id.btn_add);

        et_number = (EditText) view.findViewById(R.id.et_number);


        // Prefills the current quantity with the cursor placed at the end, ready for editing.
        et_number.setText(goodsNumber + "");
        et_number.setSelection(et_number.getText().length());
        btn_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty field becomes 1. Otherwise the parsed value is increased by one with no
                // upper limit. The five-character limit is checked only on confirm.
                String nums = et_number.getText().toString().trim();

                if (TextUtils.isEmpty(nums)) {
                    et_number.setText("1");
                } else {
                    Integer intNum = Integer.valueOf(nums) + 1;
                    et_number.setText(intNum + "");
                }
            }
        });


        btn_sub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Decreases only while the value is above the row's GoodsSeriesSetNum, so stepping
                // down stops at that minimum. Example: with a minimum of 5, 6 becomes 5 and 5
                // stays 5. An empty field is left unchanged.
                String nums = et_number.getText().toString().trim();
                if (!TextUtils.isEmpty(nums)) {
                    Integer intNum = null;
                    intNum = Integer.valueOf(nums);
                    if (intNum > data.get(position).getGoodsSeriesSetNum()) {

                        intNum = intNum - 1;
                        et_number.setText(intNum + "");
                    }
                }
            }
        });

        Button btn_close = (Button) view.findViewById(R.id.btn_close);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        // Closes the popup without changing the row.
        btn_close.setOnClickListener(new View.OnClickListener() {//关闭按钮

            @Override
            public void onClick(View view) {

                if (editPopupWindow != null && editPopupWindow.isShowing()) {
                    editPopupWindow.dismiss();
                }

            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {//确定按钮

            @Override
            public void onClick(View view) {
                // An empty field falls back to the row's minimum. The value must be at least that
                // minimum and at most five characters long. Example: with a minimum of 10, "8" is
                // rejected as too low and "123456" as too long. An accepted value is sent to the
                // server, stored in the row, and the total and counts are recomputed.
                Integer intNum = null;
                String nums = et_number.getText().toString().trim();
                if (TextUtils.isEmpty(nums)) {
                    nums = data.get(position).getGoodsSeriesSetNum() + "";
                }
                intNum = Integer.valueOf(nums);
                if (intNum >= data.get(position).getGoodsSeriesSetNum()) {
                    if (nums.trim().length() <= 5) {

                        if (data != null) {
                            ShoppingCartModel.DataBean bean = data.get(position);
                            String orderNo = bean.getOrderNo();
                            LoadAmount(intNum, orderNo);
                            bean.setGoodsNumber(intNum);
                            newShoppingCartAdapter.setData(data);
                            newShoppingCartAdapter.notifyItemChanged(position);
                            String totalPirce = getTotalPirce();
                            tvTotalPrice.setText(decimalFormat.format(Double.valueOf(totalPirce)));
                            arithmeticTotalCount();
                        }

                    } else {
                        CommonUtils.showToast(mContext, "数量超出范围1-" + maxCount);
                    }
                } else {
                    CommonUtils.showToast(mContext, "不能低于起订量" + data.get(position).getGoodsSeriesSetNum());
                }


                // The popup closes whether the input was accepted or rejected.
                if (editPopupWindow != null && editPopupWindow.isShowing()) {
                    editPopupWindow.dismiss();
                }


            }
        });

    }

    /**
     * 计算总数
     */
    private void arithmeticTotalCount() {
        // Sums GoodsNumber over all rows, checked or not. When is_store is "0", the sum is saved
        // as the user_shopping_cart_count preference. Otherwise it refreshes the empty-state views
        // and writes the sum into the active tab's label. Example: on the tax tab with quantities
        // 3 and 2, the label shows 5 and istaxcount becomes 5.
        String is_store = SPUtils.get(getApplicationContext(), "is_store", "").toString();

        if ("0".equals(is_store)) {
            int count = 0;
            if (data != null) {
                int size = data.size();
                for (int index = 0; index < size; index++) {
                    count = (int) Arith.add(count, data.get(index).getGoodsNumber());
                }
            }
            SPUtils.put(getApplicationContext(), "user_shopping_cart_count", count);


        } else {

            int count = 0;
            if (data != null) {
                int size = data.size();
                for (int index = 0; index < size; index++) {
                    count = (int) Arith.add(count, data.get(index).getGoodsNumber());
                }
            }

            layNullNetwork.setVisibility(data == null || data.size() < 1 ? View.VISIBLE : View.GONE);
            shoppingCartRv.setVisibility(data == null || data.size() < 1 ? View.GONE : View.VISIBLE);
            layBottom.setVisibility(data == null || data.size() < 1 ? View.GONE : View.VISIBLE);

            if (istax) {
                btCommodity.setText("含税商品( " + count + " )");
                istaxcount = count;
            } else {
                allMarkMyMiddle.setText("不含税商品( " + count + " )");
                notaxcount = count;
            }
            // The other tab keeps the count stored when it was last active, so this total mixes a
            // current count with a possibly older one.
            allnumber = istaxcount + notaxcount;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in initView.
        AppManger.getAppManager().finishActivity(this);
    }

    @OnClick({R.id.btn_negotiate, R.id.tv_bianjiA, R.id.bt_commodity, R.id.all_mark_my_middle, R.id.iv_xiala, R.id.img_back, R.id.cb_all, R.id.tv_enter_null})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switching between checkout and edit mode first clears every selection, so rows
            // chosen for checkout are never deleted by accident. It also sets the total back to
            // "0".
            case R.id.tv_bianjiA:
                CommonUtils.umeng(getApplicationContext(), "IndustryEdited", "ConsumerOederEdite", "IEdited", "COederEdite");
                if (cbAll != null) {
                    cbAll.setChecked(false);
                }
                setCheckedAll(false);
                if (newShoppingCartAdapter != null) {
                    newShoppingCartAdapter.setData(data);
                    newShoppingCartAdapter.notifyDataSetChanged();
                }
                tvTotalPrice.setText("0");
                // Edit mode hides the total and relabels the bottom button as delete. Leaving edit
                // mode restores both.
                if (isbianji) {
                    tvBianjiA.setText("完成");
                    isbianji = false;
                    btnNegotiate.setText("删除");
                    shoppingTotalLl.setVisibility(View.GONE);
                    tvTotalPrice.setVisibility(View.GONE);

                } else {

                    tvBianjiA.setText("编辑");
                    isbianji = true;
                    btnNegotiate.setText("确定");
                    shoppingTotalLl.setVisibility(View.VISIBLE);
                    tvTotalPrice.setVisibility(View.VISIBLE);

                }


                break;
            // By the time this click handler runs, the CheckBox has already toggled itself, so
            // isChecked is the new state that gets applied to every row.
            case R.id.cb_all:
                boolean checked = cbAll.isChecked();
                setCheckedAll(checked);
                String totalPirce = getTotalPirce();
                tvTotalPrice.setText(decimalFormat.format(Double.valueOf(totalPirce)));
                if (newShoppingCartAdapter != null) {
                    newShoppingCartAdapter.setData(data);
                    newShoppingCartAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            // Swaps `data` to the tax list, clears its selection and resets the total. The
            // empty-state views follow the size of the new list.
            case R.id.bt_commodity:
                if (cbAll != null) {
                    cbAll.setChecked(false);
                }
                istax = true;
                data = taxdata;
                setCheckedAll(false);
                tvTotalPrice.setText("0");

                layNullNetwork.setVisibility(data == null || data.size() < 1 ? View.VISIBLE : View.GONE);
                shoppingCartRv.setVisibility(data == null || data.size() < 1 ? View.GONE : View.VISIBLE);
                layBottom.setVisibility(data == null || data.size() < 1 ? View.GONE : View.VISIBLE);

                if (newShoppingCartAdapter != null) {
                    newShoppingCartAdapter.setData(data);
                    newShoppingCartAdapter.notifyDataSetChanged();
                }
                break;
            // Same as the tax tab, but uses the no-tax list and sets istax false, so later counts
            // go to this tab's label.
            case R.id.all_mark_my_middle:
                if (cbAll != null) {
                    cbAll.setChecked(false);
                }
                istax = false;

                data = notaxdata;
                setCheckedAll(false);
                tvTotalPrice.setText("0");

                layNullNetwork.setVisibility(data == null || data.size() < 1 ? View.VISIBLE : View.GONE);
                shoppingCartRv.setVisibility(data == null || data.size() < 1 ? View.GONE : View.VISIBLE);
                layBottom.setVisibility(data == null || data.size() < 1 ? View.GONE : View.VISIBLE);
                if (newShoppingCartAdapter != null) {
                    newShoppingCartAdapter.setData(data);
                    newShoppingCartAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.img_back:
                AppManger.getAppManager().finishActivity(this);
                break;
            // Checks in order: an empty cart shows a toast, no checked row shows another toast.
            // After that, edit mode deletes the checked rows, and normal mode moves to checkout.
            case R.id.btn_negotiate:
                String business_category = SPUtils.get(getApplicationContext(), "business_category", "").toString();

                if ("001-001".equals(business_category)) {
                    MobclickAgent.onEvent(getApplicationContext(), "ShoppingA");
                } else if ("002-003".equals(business_category)) {
                    MobclickAgent.onEvent(getApplicationContext(), "ShoppingB");

                } else {
                    MobclickAgent.onEvent(getApplicationContext(), "Shopping");

                }
                if (data == null || data.size() == 0) {
                    toast("购物车中没有商品");
                    return;
                } else if (!isChecked()) {
                    toast("请先选择商品");
                    return;
                } else {
                    if (!isbianji) {
                        LoadDeleta();

                    } else {
                        // The button is disabled against repeated taps. ConfirmOrder enables it
                        // again when it finishes.
                        btnNegotiate.setEnabled(false);
                        if (hud == null) {
                            hud = KProgressHUD.create(ShoppingCartActivity.this)
                                    .setLabel("加载中..")
                                    .setMaxProgress(100);
                            Log.e("=========", "========dwdadw");
                        }
                        hud.show();
                        ConfirmOrder(false);
                    }

                }
                break;
            case R.id.tv_enter_null:
                // The empty-state button opens MainActivity with extra data=1, while the drop-down
                // menu uses 0.
                startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 1));
                break;
        }
    }

    /**
     * The popup is built only on the first call and reused later. It is shown below ivXiala, moved
     * up 15 pixels. It offers the same two destinations as the drop-down menu.
     */
    private void showPopup() {
        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_popup_order, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            LinearLayout layoutMain = (LinearLayout) view.findViewById(R.id.layout_main);
            LinearLayout layoutCar = (LinearLayout) view.findViewById(R.id.layout_car);
            layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(ShoppingCartActivity.this, MainActivity.class).putExtra("data", 0));
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });

            layoutCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(ShoppingCartActivity.this, MessageActivity.class));
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
        popupWindow.showAsDropDown(ivXiala, 0, -15);
    }

    /**
     * Posts the given order JSON. On ResultCode 0 it reads Data.OrderNo and opens
     * ConfirmOrderActivity with it as orderData. Inside this callback the local JSONObject named
     * data hides the cart field.
     */
    public void createOrder(JSONObject jsonObject) {
        OkGo.<String>post("http://mall-api.example/app/user/order")
                .upJson(jsonObject)
                .execute(new MyStringCallBack(ShoppingCartActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body().toString();
                        Log.d(TAG, "onSuccess: " + body);
                        try {
                            JSONObject object = new JSONObject(body);
                            int resultCode = object.getInt("ResultCode");
                            String resultInfo = object.getString("ResultInfo");

                            if (resultCode == 0) {
                                JSONObject data = object.getJSONObject("Data");
                                if (data != null) {
                                    String orderId = data.getString("OrderNo");

                                    //跳转到确认订单
                                    Intent intent = new Intent(ShoppingCartActivity.this, ConfirmOrderActivity.class);
                                    intent.putExtra("orderData", orderId);
                                    startActivity(intent);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                            CommonUtils.showToast(getApplicationContext(), "数据解析异常");

                        }

                    }
                });
    }

    /**
     * 是否全部选中
     *
     * @return
     */
    public boolean isCheckedAll() {
        if (data != null) {
            int size = data.size();
            for (int index = 0; index < size; index++) {
                ShoppingCartModel.DataBean dataBean = data.get(index);
                if (!dataBean.isChecked()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 设置全部选中/全部未选中
     *
     * @param checked
     */
    private void setCheckedAll(boolean checked) {
        // Changes the model only. Callers must redraw the adapter themselves.
        if (data != null) {
            int size = data.size();
            for (int index = 0; index < size; index++) {
                data.get(index).setChecked(checked);
            }
        }
    }

    /**
     * 是否有选择
     *
     * @return
     */
    public boolean isChecked() {
        // Returns true as soon as one checked row is found, and false for a null or empty list.
        if (data != null) {
            int size = data.size();
            for (int index = 0; index < size; index++) {
                if (data.get(index).isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Asks the server, using the stored business category, which IsCheck value to pass. On
     * ResultCode 0 it opens ConfirmOrderActivity with the given rows, type 0 and that server
     * value, whereas ConfirmOrder always passes "0".
     */
    private void LoadUserIsincludetax(final ArrayList<ShoppingCartModel.DataBean> list) {
        String business_category = SPUtils.get(mContext.getApplicationContext(), "business_category", "").toString();
        OkGo.<String>get("http://mall-api.example/user/isincludetax")
                .params("BusinessCategory", business_category)
                .execute(new MyStringCallBack(ShoppingCartActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int resultCode = jsonObject.getInt("ResultCode");
                            if (resultCode == 0) {

                                JSONObject object = jsonObject.getJSONObject("Data");
                                String IsCheck = object.getString("IsCheck");
                                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                                intent.putExtra("dataList", list);
                                intent.putExtra("type", 0);
                                intent.putExtra("IsCheck", IsCheck);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void LoadDeleta() {
        // Collects the checked rows. If none are checked it shows a toast and stops before any
        // request.
        ArrayList<ShoppingCartModel.DataBean> list = new ArrayList<>();
        int size = data.size();
        for (int index = 0; index < size; index++) {
            ShoppingCartModel.DataBean bean = data.get(index);
            if (bean.isChecked()) {
                list.add(bean);
            }
        }
        if (list.size() <= 0) {
            toast("请选择商品");
            return;
        }
        JSONArray params = new JSONArray();

        int size1 = list.size();
        String orderNos = "";
        // Each loop pass rewrites orderNos with the whole array so far, so after the loop it holds
        // every number. Example: orders A and B give `["A","B"]`.
        for (int i = 0; i < size1; i++) {
            String orderNo = list.get(i).getOrderNo();
            params.put(orderNo);
            orderNos = params.toString();
        }
        Log.e("=========", "====params" + params + list.size());
        MobclickAgent.onEvent(mContext, "DeleteGoods");
        try {
            String is_store = SPUtils.get(getApplicationContext(), "is_store", "").toString();
            String uri = "";
            if ("0".equals(is_store)) {
                uri = "http://mall-api.example/app/user/shopping";
            } else {
                uri = "http://mall-api.example/app/user/shopping";
            }
            OkGo.<String>delete(uri)
                    .params("OrderNos", orderNos)
                    .execute(new MyStringCallBack(ShoppingCartActivity.this) {
                        @Override
                        public void onSuccess(Response<String> response) {

                            String body = response.body().toString();
                            Log.d(TAG, "onSuccess: " + body);

                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                int resultCode = jsonObject.getInt("ResultCode");
                                String resultInfo = jsonObject.getString("ResultInfo");
                                // After a successful delete the whole cart is reloaded instead of
                                // removing rows locally. That reload also regroups the rows,
                                // recounts them and resets the selection.
                                if (resultCode == 0) {
                                    getShoppingCartList();

                                }

                                toast(resultInfo);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("===========", "==========Delete");

                                toast("JSON解析异常");
                            }


                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            toast("数据获取异常");
        }

    }

    /**
     * Works like the success path of refreshShoppingCart but sends no quantity update first. With
     * isAdd false it passes the checked rows to ConfirmOrderActivity as type 0 with IsCheck "0".
     * The HUD is dismissed only after that screen has been started.
     */
    private void ConfirmOrder(boolean isAdd) {

        if (isAdd) {
            if (isRefresh) {
                getShoppingCartList();
            } else {
                handler.sendEmptyMessage(SHOPPING_CART_REFRESH_SUCCESS);
            }
        } else {

            ArrayList<ShoppingCartModel.DataBean> list = new ArrayList<>();
            int size2 = data.size();
            for (int index = 0; index < size2; index++) {
                ShoppingCartModel.DataBean bean = data.get(index);
                if (bean.isChecked()) {
                    list.add(bean);
                }
            }
            if (list.size() > 0) {
                Intent intent = new Intent(ShoppingCartActivity.this, ConfirmOrderActivity.class);
                intent.putExtra("dataList", list);
                intent.putExtra("type", 0);
                intent.putExtra("IsCheck", "0");
                startActivity(intent);
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();

                }
            }

        }
        // Runs at once, since nothing here waits for a network reply, so the button is usable
        // again as soon as checkout has started.
        btnNegotiate.setEnabled(true);
    }
}
