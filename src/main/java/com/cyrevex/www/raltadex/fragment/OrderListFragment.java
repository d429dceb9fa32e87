/*
 * Loads the user's orders from the order endpoint, sorts them into per-state lists, and shows one
 * of those lists in a RecyclerView whose row layout depends on each order's state. initOrder
 * fetches and parses the orders, initData rebuilds the adapter over whichever list a radio button
 * selects, and initItemData fills the fields that every row type shares. adapterClick routes row
 * taps to a bank-info popup, to child screens, or to the invoice lookup in LoadInvoice. The orderA
 * flag is set before leaving for a child screen, so the next call to Re skips one reload. Delete
 * patches the lists in place, while recover and a result code of 3 from a child screen trigger a
 * full refetch.
 */
package com.cyrevex.www.raltadex.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.apputils.Arith;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.PutRequest;
import com.umeng.analytics.MobclickAgent;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.AddInvoiceActivity;
import com.cyrevex.www.raltadex.activity.InsuranceActivity;
import com.cyrevex.www.raltadex.activity.InvoiceManagementActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.activity.MyContractActivity;
import com.cyrevex.www.raltadex.activity.OrderDetailActivity;
import com.cyrevex.www.raltadex.adapter.OrderGoodsAdapter;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.bean.InvoiceManagementBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.OrederInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.utils.TextUtils;
import com.cyrevex.www.raltadex.view.MyListView;
import com.cyrevex.www.raltadex.view.NestedExpandableListView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment extends BaseFragment implements MainActivity.PageChangedCallBack {
    private static final String TAG = "OrderListFragment";
    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release the bound
     * view references.
     */
    Unbinder unbinder;
    @BindView(R.id.all_order_rv)
    RecyclerView allOrderRv;
    @BindView(R.id.enmpty_rl)
    RelativeLayout enmptyRl;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    /**
     * Rebuilt on every initData call; the delete handler notifies it so rows shift without a full
     * rebind.
     */
    private MultiItemTypeAdapter<OrederInfoModel> multiItemTypeAdapter;
    /**
     * Every parsed order from the last successful fetch, in server order and whatever its state;
     * backs the "all" tab and stays null until the first successful fetch.
     */
    private List<OrederInfoModel> allData;
    /**
     * The list currently on screen, always the same object as one of the five order lists. Row
     * positions index into it, so adapterClick and both dialogs read orders from here.
     */
    private List<OrederInfoModel> allOrderData;
    /**
     * Only state-0 orders whose IsOut is "1"; state-0 orders with any other IsOut value appear
     * under the "all" tab only.
     */
    private List<OrederInfoModel> waitPayOrderData;
    /**
     * Orders with state 3.
     */
    private List<OrederInfoModel> completedOrderData;
    /**
     * Orders with state 2.
     */
    private List<OrederInfoModel> warehousingOrderData;
    /**
     * Orders with state 1.
     */
    private List<OrederInfoModel> waitProductReceiptOrderData;
    /**
     * Scratch value reused by each invoice-capable row while it binds: the remaining invoice
     * amount rounded to at most two decimals.
     */
    private double priceT = 0;
    /**
     * Uses US symbols so the formatted text always uses '.' as the decimal mark and
     * Double.parseDouble can read it back.
     */
    private DecimalFormat decimalFormat;
    /**
     * Kept in a field so the asynchronous delete callbacks can dismiss the dialog after the
     * request ends.
     */
    private AlertDialog deleteDialog;
    /**
     * Kept in a field so the asynchronous recover callbacks can dismiss the dialog after the
     * request ends.
     */
    private AlertDialog recoverDialog;
    /**
     * Created lazily and shared by initOrder and LoadInvoice; each network callback hides it only
     * if it is showing.
     */
    private KProgressHUD hud;
    /**
     * Kept so the dismiss icon's listener can reach the popup; replaced each time the popup is
     * shown.
     */
    private PopupWindow bankInfoPopupWindow;
    /**
     * 0 means the next Re call should reload; adapterClick and LoadInvoice set it to 1 before
     * opening another screen, and Re consumes it by resetting it to 0.
     */
    private int orderA=0;
    /**
     * Invoice entries from the last successful LoadInvoice response; a non-empty list sends the
     * user to the management screen instead of the add screen.
     */
    private List<InvoiceManagementBean.DataBean> list=new ArrayList<>();
    /**
     * Tab group; code that refetches checks the "all" button so the selected tab matches the list
     * initOrder shows.
     */
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.rg_quanbu)
    RadioButton rgQuanbu;
    @BindView(R.id.rg_daifukuan)
    RadioButton rgDaifukuan;
    @BindView(R.id.rg_shengcan)
    RadioButton rgShengcan;
    @BindView(R.id.rg_dyiruku)
    RadioButton rgDyiruku;
    @BindView(R.id.rg_yifahuo)
    RadioButton rgYifahuo;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Binding must come before Init, which writes to the bound title and icon views.
        unbinder = ButterKnife.bind(this, view);
         Init();
        return view;
    }

    /**
     * Reloads the orders and resets the tab to "all" unless a child screen was just opened. In
     * that case it skips this one reload and clears the flag, so the following call reloads again.
     */
    public void Re(){
        if(orderA==0){
            initOrder();
            radio.check(R.id.rg_quanbu);
        }else{
            orderA=0;
        }


    }
    /**
     * Sets the header title and hides the dropdown and back icons for this page, then creates the
     * two-decimal formatter used while binding invoice rows.
     */
    private void Init(){
        tvTitle.setText("全部订单");
        ivXiala.setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);
        decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
    }
    /**
     * After unbinding, the bound view fields must not be touched, so network callbacks that land
     * later would hit released views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Shows the progress HUD, requests every order, and on success rebuilds all five order lists
     * and displays the full list. The HUD is hidden on success, on a non-zero result code, on a
     * parse failure and on a network error.
     */
    public void initOrder() {

        if (hud == null) {
            hud = KProgressHUD.create(getActivity()).setLabel("请稍后..").setMaxProgress(100);
        }
        hud.show();
        OkGo.<String>get("http://api.orders.example/app/user/order").execute(new MyStringCallBack(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().toString();
                Log.e("==", "=========s" + s);
                // Every response replaces all five lists with new objects. The list the adapter is
                // showing keeps its old contents until initData runs with a new one; clearing a
                // freshly created list changes nothing.
                allData = new ArrayList<>();
                allData.clear();
                waitPayOrderData = new ArrayList<>();
                waitPayOrderData.clear();
                waitProductReceiptOrderData = new ArrayList<>();
                waitProductReceiptOrderData.clear();
                completedOrderData = new ArrayList<>();
                completedOrderData.clear();
                warehousingOrderData = new ArrayList<>();
                waitPayOrderData.clear();
                try {
                    JSONObject totalJSONObject = new JSONObject(s);
                    // A ResultCode of 0 means success; any other code shows the server's
                    // ResultInfo text as a toast and leaves the current lists and adapter
                    // untouched.
                    int resultCode = totalJSONObject.getInt("ResultCode");
                    if (resultCode == 0) {
                        JSONArray dataArray = totalJSONObject.getJSONArray("Data");
                        int allLength = dataArray.length();
                        for (int i = 0; i < allLength; i++) {
                            JSONObject orderDetailJSONObject = dataArray.getJSONObject(i);
                            Log.e("===========", "=======" + orderDetailJSONObject.toString());
                            OrederInfoModel orderInfo = CommonUtils.jsonToBean(orderDetailJSONObject.toString(), OrederInfoModel.class);
                            // OrderState arrives as a string; a non-numeric value throws here, and
                            // the catch below abandons the whole response, so no list is shown for
                            // that fetch.
                            switch (Integer.valueOf(orderInfo.getOrderState())) {
                                // Closed orders (state -1) are placed only in allData, so they are
                                // reachable only from the "all" tab.
                                case -1:
                                    break;
                                case 0:
                                    // Example: a state-0 order with IsOut "0" skips the pay tab
                                    // but is still added to allData below, where initItemData
                                    // labels it expired.
                                    if("1".equals(orderInfo.getIsOut())){
                                        waitPayOrderData.add(orderInfo);
                                    }
                                    break;
                                case 1:
                                    waitProductReceiptOrderData.add(orderInfo);
                                    break;
                                case 2:
                                    warehousingOrderData.add(orderInfo);
                                    break;
                                case 3:
                                    completedOrderData.add(orderInfo);
                                    break;
                            }
                            // Runs for every element, including states that no case matches, so
                            // allData always holds the complete response.
                            allData.add(orderInfo);
                        }

                        // Displays the full list; the tab buttons are not touched here, so callers
                        // that also check the "all" button keep the tabs in sync.
                        initData(allData);
                    } else {
                        String errorMessage = totalJSONObject.getString("ResultInfo");
                        CommonUtils.showToast(getActivity().getApplicationContext(), errorMessage);
                    }
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast(getActivity().getApplicationContext(), "JSON解析异常");
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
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
     * Makes orderData the current list and toggles between the empty view and the RecyclerView: a
     * null or empty list shows the empty view. For a non-null list it installs a new layout
     * manager and adapter. The adapter has five delegates, chosen per row by OrderState: 0, 1, 2,
     * 3 and -1. Each delegate inflates its own layout, lets initItemData fill the shared fields,
     * then wires that layout's buttons. With null, nothing is rebuilt, so the previous adapter
     * stays attached but hidden.
     */
    public void initData(List<OrederInfoModel> orderData) {
        this.allOrderData = orderData;
        enmptyRl.setVisibility(orderData == null || orderData.size() == 0 ? View.VISIBLE : View.GONE);
        allOrderRv.setVisibility(orderData == null || orderData.size() == 0 ? View.GONE : View.VISIBLE);
        if (orderData != null) {
            allOrderRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            multiItemTypeAdapter = new MultiItemTypeAdapter<OrederInfoModel>(getActivity(), orderData);
            //待付款订单适配
            multiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<OrederInfoModel>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.new_order_item;
                }

                @Override
                public boolean isForViewType(OrederInfoModel item, int position) {
                    // Each delegate parses the state again, so all five must agree with the switch
                    // in initOrder on which number maps to which layout.
                    return Integer.valueOf(item.getOrderState()) == 0;
                }

                @Override
                public void convert(ViewHolder holder, final OrederInfoModel o, final int position) {
                    // Each listener captures the position at bind time; after a delete, the
                    // range-changed notification rebinds later rows so their captured positions
                    // match the shortened list again.
                    initItemData(holder, o, position);
                    holder.setOnClickListener(R.id.tv__buy_number, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_baoe, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.lay_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_service, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_contract, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_delete_order, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteDialog(position);
                        }
                    });
                }
            });
            //生产中
            multiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<OrederInfoModel>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.new_order_producing_item;
                }

                @Override
                public boolean isForViewType(OrederInfoModel item, int position) {
                    return Integer.valueOf(item.getOrderState()) == 1;
                }

                @Override
                public void convert(ViewHolder holder, final OrederInfoModel o, final int position) {
                    initItemData(holder, o, position);
                    TextView tvInvoice = (TextView) holder.getView(R.id.tv_apply_invoice);
                    // Parses the remaining amount and rounds it through the formatter. Example:
                    // "0.004" becomes "0" and then 0.0, so an amount below half a cent counts as
                    // fully invoiced and the button is disabled.
                    priceT = Double.valueOf(o.getRemainInvoiceAmount());
                    priceT = Double.parseDouble(decimalFormat.format(priceT));
                    if (priceT <= 0) {
                        tvInvoice.setEnabled(false);
                        tvInvoice.setText("已开票");
                        tvInvoice.setTextColor(getResources().getColor(R.color.lineColor));
                    } else {
                        tvInvoice.setEnabled(true);
                        tvInvoice.setText("申请开票");
                        tvInvoice.setTextColor(getResources().getColor(R.color.app_black_color));
                    }
                    holder.setOnClickListener(R.id.tv__buy_number, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_baoe, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.lay_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_service, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_contract, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    // Set on the view directly; adapterClick routes its id to LoadInvoice. A
                    // disabled view does not deliver clicks, so fully invoiced rows never start
                    // the lookup.
                    tvInvoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                }
            });
            //生产完成订单适配
            multiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<OrederInfoModel>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.warehousing_order_item;
                }

                @Override
                public boolean isForViewType(OrederInfoModel item, int position) {
                    return Integer.valueOf(item.getOrderState()) == 2;
                }

                @Override
                public void convert(ViewHolder holder, final OrederInfoModel o, final int position) {
                    initItemData(holder, o, position);
                    TextView tvInvoice = (TextView) holder.getView(R.id.tv_apply_invoice);
                    priceT = Double.valueOf(o.getRemainInvoiceAmount());
                    priceT = Double.parseDouble(decimalFormat.format(priceT));
                    if (priceT <= 0) {
                        tvInvoice.setEnabled(false);
                        tvInvoice.setText("已开票");
                        tvInvoice.setTextColor(getResources().getColor(R.color.lineColor));
                    } else {
                        tvInvoice.setEnabled(true);
                        tvInvoice.setText("申请开票");
                        tvInvoice.setTextColor(getResources().getColor(R.color.app_black_color));
                    }
                    holder.setOnClickListener(R.id.tv_service, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    tvInvoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.lay_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_contract, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_baoe, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv__buy_number, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                }
            });
            //已完成订单适配
            multiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<OrederInfoModel>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.new_completed_order_item;
                }

                @Override
                public boolean isForViewType(OrederInfoModel item, int position) {
                    return Integer.valueOf(item.getOrderState()) == 3;
                }

                @Override
                public void convert(ViewHolder holder, final OrederInfoModel o, final int position) {
                    initItemData(holder, o, position);
                    TextView tvInvoice = (TextView) holder.getView(R.id.tv_apply_invoice);
                    priceT = Double.valueOf(o.getRemainInvoiceAmount());
                    priceT = Double.parseDouble(decimalFormat.format(priceT));
                    if (priceT <= 0) {
                        tvInvoice.setEnabled(false);
                        tvInvoice.setText("已开票");
                        tvInvoice.setTextColor(getResources().getColor(R.color.lineColor));
                    } else {
                        tvInvoice.setEnabled(true);
                        tvInvoice.setText("申请开票");
                        tvInvoice.setTextColor(getResources().getColor(R.color.app_black_color));
                    }
                    final NestedExpandableListView logisticsEl = (NestedExpandableListView) holder.getView(R.id.logistics_el);
                    final CheckBox tvSeeLogistics = (CheckBox) holder.getView(R.id.tv_see_logistics);
                    // Only the first group of the nested expandable list is toggled, based on its
                    // current expanded state.
                    holder.setOnClickListener(R.id.tv_see_logistics, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (logisticsEl.isGroupExpanded(0)) {
                                logisticsEl.collapseGroup(0);
                            } else {
                                logisticsEl.expandGroup(0);
                            }

                        }
                    });
                    holder.setOnClickListener(R.id.btn_baoe, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_service, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.lay_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_contract, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    tvInvoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                }
            });
            //交易关闭订单适配
            multiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<OrederInfoModel>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.transaction_closed_order_item;
                }

                @Override
                public boolean isForViewType(OrederInfoModel item, int position) {
                    return Integer.valueOf(item.getOrderState()) == -1;
                }

                @Override
                public void convert(ViewHolder holder, final OrederInfoModel o, final int position) {
                    initItemData(holder, o, position);
                    holder.setOnClickListener(R.id.tv_delete_order, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteDialog(position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_recover_order, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRecoverDialog(position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_service, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.lay_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_baoe, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                }
            });
            allOrderRv.setAdapter(multiItemTypeAdapter);
        }

    }


    /**
     * Fills the views that every row layout shares, so each layout used above must contain every
     * id looked up here. It sets the divider, the goods list, the optional insurance block, the
     * item count, the status label, the contract number, the date, the amounts and the payment
     * progress bar.
     */
    private void initItemData(ViewHolder holder, OrederInfoModel o, int position) {
        // Uses the default locale and always shows two decimals, unlike the "0.##" formatter used
        // for invoice amounts.
        DecimalFormat decimalformat = new DecimalFormat("0.00");
        String status = o.getOrderState();
        int statusInt = Integer.parseInt(status);
        Log.d(TAG, "initItemData: " + status);

        // The first row has no divider above it.
        holder.getView(R.id.tv_line).setVisibility(position == 0 ? View.GONE : View.VISIBLE);//控制横线的显示隐藏
        double contractAmount = o.getContractAmount();//合同总额
        double paidAmount = o.getHasPayFee();//已付金额
        int seekBarProgress = 0;
        if (paidAmount > 0) {
            // Example: 2500 paid of 10000 gives 0.25 × 100 = 25. When nothing is paid the division
            // is skipped and progress stays 0, even if the contract amount is 0.
            seekBarProgress = (int) Math.round(Arith.mul(Arith.div(paidAmount, contractAmount), 100));
        }
        ((TextView) holder.getView(R.id.tv_contract)).setText("销售合同");
        List<OrederInfoModel.ProductListBean> goodsList = o.getProductList();
        MyListView goods_lv = (MyListView) holder.getView(R.id.goods_lv);
        // Each bind creates a new goods adapter for the nested list, so a recycled row never shows
        // the previous order's goods.
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(getActivity(), goodsList);
        goods_lv.setAdapter(orderGoodsAdapter);
        LinearLayout lay_baodan= (LinearLayout) holder.getView(R.id.lay_baodan);
        // The insurance block depends on the stored "is_store" preference; only "0" shows it, and
        // then only when the insured amount is positive.
        if ("0".equals(SPUtils.get(getActivity(), "is_store", "").toString())) {
            TextView tv_baofei = (TextView) holder.getView(R.id.tv_baofei);
            TextView tv_toubaoe = (TextView) holder.getView(R.id.tv_toubaoe);
            double business_amount = o.getInsurdAmount();
            if(business_amount>0){
                lay_baodan.setVisibility(View.VISIBLE);
            }else{
                lay_baodan.setVisibility(View.GONE);
            }
            // Premium is 0.5% of the insured amount. Example: 200000 gives 1000.0 before
            // CommonUtils.PriceRoundingDown formats it.
            tv_baofei.setText("人保保费0.5%: ￥" + CommonUtils.PriceRoundingDown(business_amount * ((double) 5 / 1000)));
            // Cleared first because append would otherwise add to text left over from a recycled
            // row.
            tv_toubaoe.setText("");
            tv_toubaoe.append(TextUtils.setTextStyle("投保金额:￥" + decimalformat.format(business_amount), getActivity().getResources().getColor(R.color.text_attribute), 1.0f));
        } else {
            lay_baodan.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_describe_count, "共" + o.getContractQuantity() + "件商品");
        //0-初始，1-生产中 ，2-生产完成，3-发货，-1-交易关闭
        if ("0".equals(status)) {
            String isOut=o.getIsOut();
            TextView deleteOrderTv = (TextView) holder.getView(R.id.tv_delete_order);
            TextView paymentAccountTv = (TextView) holder.getView(R.id.tv__buy_number);//付款账号
            // IsOut "0" marks a state-0 order as expired: its delete button is shown and its
            // payment account button hidden. Any other IsOut value shows the normal label and the
            // payment account button.
            if ("0".equals(isOut)) {
                holder.setText(R.id.order_status, "已失效");
                deleteOrderTv.setVisibility(View.VISIBLE);
                paymentAccountTv.setVisibility(View.GONE);
            } else {
                deleteOrderTv.setVisibility(View.GONE);
                paymentAccountTv.setVisibility(View.VISIBLE);
                // Inside this branch the status string is "0", so only case 0 can match here.
                switch (statusInt) {
                    case 0:
                        holder.setText(R.id.order_status, "待付款");
                        break;
                    case 1:
                        holder.setText(R.id.order_status, "生产中");
                        break;
                    case 2:
                        holder.setText(R.id.order_status, "生产完成");
                        break;
                    case 3:
                        holder.setText(R.id.order_status, "已发货");
                        break;
                }
            }

        } else {
            // State -1 has no case, so the status text for closed rows comes from their own
            // layout.
            switch (statusInt) {
                case 0:
                    holder.setText(R.id.order_status, "待付款");
                    break;
                case 1:
                    holder.setText(R.id.order_status, "生产中");
                    break;
                case 2:
                    holder.setText(R.id.order_status, "生产完成");
                    break;
                case 3:
                    holder.setText(R.id.order_status, "已发货");
                    break;
            }
        }
        holder.setText(R.id.order_num, "合同号：" + o.getContractNo());
        holder.setText(R.id.order_date, o.getAddWhen());
        String s = decimalformat.format(o.getContractAmount());

        TextView feilv = (TextView) holder.getView(R.id.tv_feilv);
        TextView feilvpirce = (TextView) holder.getView(R.id.tv_feilv_price);
        holder.setText(R.id.tv_total_price, "￥" + decimalformat.format(o.getContractAmount()));
        // Example: 2500 paid of 10000 reads "2500.00/10000.00" in a locale that uses '.'.
        holder.setText(R.id.tv_payment_progress, decimalformat.format(paidAmount) + "/" + decimalformat.format(contractAmount));
        ProgressBar payment_progress = (ProgressBar) holder.getView(R.id.payment_progress);
        payment_progress.setProgress(seekBarProgress);
    }

    /**
     * Dispatches a row tap by view id; postion indexes into allOrderData. Every branch that leaves
     * for another screen first sets orderA to 1 so the next Re does not reload. The details branch
     * launches itself with request code 3 and clears the intent. The insurance and contract
     * branches leave their intent for the single startActivity at the end. The invoice branch
     * defers the choice of screen to LoadInvoice.
     */
    private void adapterClick(View v, int postion) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv__buy_number://点击付款账号，弹出pop
                // Records an analytics event, then shows the receiving party's name, bank and
                // account for this order in a popup.
                MobclickAgent.onEvent(getActivity(),"PaymentAccount");
                OrederInfoModel orederInfoModel = allOrderData.get(postion);
                String partyA_name = orederInfoModel.getNameOfPartyA();
                String partyA_bankName = orederInfoModel.getBankOfPartyA();
                String partyA_number = orederInfoModel.getAccountOfPartyA();
                showBankInfoPopWindow(v, partyA_name, partyA_bankName, partyA_number);
                break;
            case R.id.btn_item:
            case R.id.lay_btn:
                orderA=1;
                OrederInfoModel order = allOrderData.get(postion);
                intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orederInfo", order);
                // Request code 3 lets onActivityResult refetch when the detail screen returns
                // result 3; nulling the intent stops the shared launch at the end from opening the
                // screen twice.
                startActivityForResult(intent,3);
                intent = null;
                break;
            case R.id.btn_baoe:
                orderA=1;
                // Opens the insurance screen without passing any order data.
                intent = new Intent(getActivity(), InsuranceActivity.class);//保单
                break;
            case R.id.tv_service:
                orderA=1;
                break;
            case R.id.tv_contract:
               orderA=1;
                intent = new Intent(getActivity(), MyContractActivity.class);
                // The contract number is placed into both document addresses, one for the page and
                // one for the PDF, and the tax flag is sent as "0".
                String ContractNo = allOrderData.get(postion).getContractNo();
                intent.putExtra("contractNumber",ContractNo);
                intent.putExtra("url", "http://docs.orders.example:5000/contract/" + ContractNo);
                intent.putExtra("Pdf", "http://docs.orders.example:3000/static/contractpdf/"+ ContractNo +".pdf");
                intent.putExtra("IsIncludeTax", "0");
                break;
            case R.id.tv_apply_invoice:
                LoadInvoice(postion);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Builds a new full-screen, focusable popup over a translucent background, fills in the three
     * bank fields, and shows it centered in the window of the tapped view. Outside touches and the
     * dismiss icon close it.
     */
    private void showBankInfoPopWindow(View v, String partyA_name, String partyA_bankName, String partyA_number) {
        View bankInfoView = LayoutInflater.from(getActivity()).inflate(R.layout.bank_info_pop, null);
        bankInfoPopupWindow = new PopupWindow(bankInfoView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        bankInfoPopupWindow.setFocusable(true);
        bankInfoPopupWindow.setOutsideTouchable(true);
        bankInfoPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bankInfoPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        TextView tvCompany = (TextView) bankInfoView.findViewById(R.id.tv_company);
        TextView tvBankName = (TextView) bankInfoView.findViewById(R.id.tv_bank_name);
        TextView tvBankNumber = (TextView) bankInfoView.findViewById(R.id.tv_bank_number);
        ImageView imageView = (ImageView) bankInfoView.findViewById(R.id.image_dismiss);
        tvCompany.setText("收款方:" + partyA_name);
        tvBankName.setText("开户行：" + partyA_bankName);
        tvBankNumber.setText("开户账号:" + partyA_number);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bankInfoPopupWindow != null && bankInfoPopupWindow.isShowing()) {
                    bankInfoPopupWindow.dismiss();
                }
            }
        });
        bankInfoPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }


    /**
     * 恢复dialog
     */
    private void showRecoverDialog(final int postion) {
        // Asks for confirmation, then sends a PUT with the order's contract number as OrderNo and
        // OrderState "0". On ResultCode 0 it refetches every order and resets the tab to "all";
        // otherwise it shows ResultInfo. The dialog is dismissed after a response, a parse failure
        // or a network error.
        AlertDialog.Builder recoverDialogBulider = new AlertDialog.Builder(getActivity());
        recoverDialogBulider.setTitle("确恢复订单？");
        recoverDialogBulider.setNegativeButton("取消", null);
        recoverDialog = recoverDialogBulider.setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The order is looked up only when the user confirms, using the position
                    // captured when the dialog opened.
                    jsonObject.put("OrderNo", allOrderData.get(postion).getContractNo())
                            .put("OrderState", "0");
                    PutRequest<String> recoverOrderRequest = OkGo.<String>put("http://api.orders.example/app/user/order").upJson(jsonObject);
                    recoverOrderRequest.execute(new MyStringCallBack(getActivity()) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String orderStringInfo = response.body().toString();
                            Log.d(TAG, "onSuccess: " + orderStringInfo);
                            try {
                                JSONObject responseJsonInfo = new JSONObject(orderStringInfo);
                                int resultCode = responseJsonInfo.getInt("ResultCode");
                                String resultInfo = responseJsonInfo.getString("ResultInfo");
                                if (resultCode == 0) {
                                    initOrder();
                                    radio.check(R.id.rg_quanbu);
                                } else {
                                    toast(resultInfo);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                toast("JSONException--服务器返回数据异常");
                            }
                            recoverDialog.dismiss();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            recoverDialog.dismiss();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }).create();
        recoverDialog.show();
    }

    /**
     * 删除订单的dialog
     */
    private void showDeleteDialog(final int postion) {
        // Asks for confirmation, then sends a DELETE with the order's ContractNo as a parameter.
        // On ResultCode 0 it removes the order locally instead of refetching; otherwise it shows
        // ResultInfo. The dialog is dismissed after every response or error.
        AlertDialog.Builder deleteDialogBulider = new AlertDialog.Builder(getActivity());
        deleteDialogBulider.setTitle("确认删除订单？");
        deleteDialogBulider.setNegativeButton("取消", null);
        deleteDialog = deleteDialogBulider.setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DeleteRequest<String> deleteOrderRequest = OkGo.<String>delete("http://api.orders.example/app/user/order").params("ContractNo", allOrderData.get(postion).getContractNo());
                deleteOrderRequest.execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String orderStringInfo = response.body().toString();
                        Log.d(TAG, "onSuccess: " + orderStringInfo);
                        try {
                            JSONObject responseJsonInfo = new JSONObject(orderStringInfo);
                            int resultCode = responseJsonInfo.getInt("ResultCode");
                            String resultInfo = responseJsonInfo.getString("ResultInfo");
                            if (resultCode == 0) {
                                // Removes by position from the displayed list, then by object from
                                // all five lists so the order leaves every tab. The list that is
                                // the same object as allOrderData has already lost it, so that
                                // removal changes nothing.
                                OrederInfoModel removedOrder = allOrderData.remove(postion);
                                allData.remove(removedOrder);
                                waitPayOrderData.remove(removedOrder);
                                waitProductReceiptOrderData.remove(removedOrder);
                                warehousingOrderData.remove(removedOrder);
                                completedOrderData.remove(removedOrder);
                                multiItemTypeAdapter.notifyItemRemoved(postion);
                                // Example: deleting position 2 from five rows leaves four, so rows
                                // 2 and 3 rebind and their click listeners capture their new
                                // positions.
                                multiItemTypeAdapter.notifyItemRangeChanged(postion, allOrderData.size() - postion);

                            } else {
                                toast(resultInfo);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("JSONException--服务器返回数据异常");
                        }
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
     * Implements the page callback from MainActivity with no action.
     */
    @Override
    public void pageChanged(int position) {
    }

    @OnClick({R.id.rg_quanbu, R.id.rg_daifukuan, R.id.rg_shengcan, R.id.rg_dyiruku, R.id.rg_yifahuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rg_quanbu:
                initData(allData);
                break;
            case R.id.rg_daifukuan:
                initData(waitPayOrderData);
                break;
            case R.id.rg_shengcan:
                initData(waitProductReceiptOrderData);
                break;
            case R.id.rg_dyiruku:
                initData(warehousingOrderData);
                break;
            case R.id.rg_yifahuo:
                initData(completedOrderData);
                break;
        }
    }

    /**
     * Shows the HUD and fetches the user's invoice entries. On ResultCode 0 it sets orderA and
     * opens the invoice management screen if any entries exist. If none exist, it opens the
     * add-invoice screen with type 3, or shows a toast when the contract number is empty. Both
     * screens use request code 3 so a matching result triggers a refetch. Any other code does
     * nothing beyond hiding the HUD.
     */
    private void LoadInvoice(final int postion){
        if (hud == null) {
            hud = KProgressHUD.create(getActivity()).setLabel("请稍后..").setMaxProgress(100);
        }
        hud.show();
        OkGo.<String>get("http://api.orders.example/user/invoice/manage").execute(new MyStringCallBack(getActivity()){
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String json=response.body().toString();
                Log.e("==========","=======信息列表"+json);
                try {
                    // Parse failures and an out-of-range position both land in the catch below,
                    // which shows a toast; the HUD is hidden afterwards either way.
                    final InvoiceManagementBean result=CommonUtils.jsonToBean(json, InvoiceManagementBean.class);
                    if (result.getResultCode() == 0) {
                        list=result.getData();
                        orderA=1;
                        OrederInfoModel order2 = allOrderData.get(postion);
                        if(list!=null&&list.size()>0){
                            Intent intent=new Intent(getActivity(), InvoiceManagementActivity.class);
                            intent.putExtra("ContractNo",order2.getContractNo());
                            startActivityForResult(intent, 3);
                        }else{
                            String CONTRACT_NO=order2.getContractNo();
                            if(android.text.TextUtils.isEmpty(CONTRACT_NO)){
                                toast("合同号错误");
                            }else{
                                startActivityForResult(new Intent(getActivity(), AddInvoiceActivity.class).
                                                putExtra("type", 3).
                                                putExtra("ContractNo",order2.getContractNo())
                                        , 3);
                            }


                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                    toast("JSONException---服务器返回数据异常..");
                }
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network error only hides the HUD; no screen is opened and orderA is unchanged.
                super.onError(response);
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }

            }
        });
    }

    /**
     * The detail and invoice screens are launched with request code 3. When one of them returns
     * result 3, all orders are refetched and the tab is reset to "all"; any other result leaves
     * the list as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 3 && resultCode == 3){
            initOrder();
            radio.check(R.id.rg_quanbu);
        }
    }
}
