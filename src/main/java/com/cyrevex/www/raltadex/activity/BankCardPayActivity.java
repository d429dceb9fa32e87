/*
 * Checkout screen for one order: it reads the order number, amount and payment stage from the
 * launching intent, shows the amount, and asks the version endpoint whether the lay_haier payment
 * option stays visible. Tapping lay_haier requests a trade token from the order endpoint and hands
 * it to the CashierManagerHelp SDK, together with a bind token built from the stored user id. The
 * SDK callback then decides how the screen closes. Both requests share one lazily created progress
 * HUD, and the back arrow and the Back key both open a confirmation popup instead of leaving
 * directly.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.allen.apputils.WeakRefHander;
import com.galdarix.cashier.sdk.CashierManagerHelp;
import com.galdarix.cashier.sdk.bean.CallbackData;
import com.galdarix.cashier.sdk.http.Environment;
import com.galdarix.cashier.sdk.http.JsonUtils;
import com.galdarix.cashier.sdk.onCashierCallback;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.AppVersionBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardPayActivity extends BaseActivity {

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
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.lay_haier)
    LinearLayout layHaier;
    @BindView(R.id.lay_wangying)
    LinearLayout layWangying;
    @BindView(R.id.tv_haier)
    TextView tvHaier;
    /**
     * Progress HUD created on first use by LoadVersion, LoadPay or the payment callback and reused
     * afterwards; each request's success and error handlers check isShowing before dismissing it.
     */
    private KProgressHUD hud;
    /**
     * Filled only from a ResultCode 0 response in LoadPay; when it is empty, the cashier SDK is
     * not started and an error toast is shown instead.
     */
    private String tradeToken = "";
    private String ContractNo = "";
    private String PayPrice = "";
    /**
     * Raw Code extra: only "1" selects the final-payment wording, and any other value, including a
     * missing extra, selects the prepayment wording and shows tvTishi.
     */
    private String type = "";
    /**
     * Stage suffix appended after the amount in tvPrice, with leading spaces as padding.
     */
    private String typerPrice = "";
    private PopupWindow popupWindow;
    private View popupView;
    private List<AppVersionBean.DataBean> list = new ArrayList<>();
    /**
     * Message for the leave-confirmation popup; set in Init, and because PayPop builds the popup
     * only once, the text present at first display is the one kept.
     */
    private String tishiyu = "";
    /**
     * When it equals "Confirm", a successful payment opens the order list instead of returning a
     * result to the calling screen.
     */
    private String ContextType = "";
    /**
     * Failure popup, built once by PayPopResult and reused on later calls.
     */
    private PopupWindow popupWindow1;
    private View resultView;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bank_card_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        tvTitle.setText("都市智造收银台");
        tvHaier.setText("支付金额<5万");
        // LoadVersion is started before the extras are read, so the payment-option check is
        // already running; its response can only hide lay_haier.
        LoadVersion();

        ContractNo = getIntent().getStringExtra("ContractNo");
        PayPrice = getIntent().getStringExtra("PayPrice");
        ContextType = getIntent().getStringExtra("ContextType");
        type = getIntent().getStringExtra("Code");
        // For example, Code "1" gives the final-payment suffix, hides tvTishi and picks the
        // ship-soon message, while Code "0" or no Code gives the prepayment suffix and the 72-hour
        // cancellation message.
        if ("1".equals(type)) {
            typerPrice = "    (尾款)";
            tvTishi.setVisibility(View.GONE);
            tishiyu = "请尽快完成支付，我们安排为您发货！";
        } else {
            tvTishi.setVisibility(View.VISIBLE);
            typerPrice = "    (预付款)";
            tishiyu = "您的订单在72小时内未付预付款将被取消，请尽快完成支付";
        }

        // The price text is rebuilt from empty: currency sign, then the amount in blue at 1.4
        // times size, then the stage suffix at 0.8 times; PayPrice "1200" with Code "1" reads
        // ￥1200 followed by the final-payment label.
        tvPrice.setText("");
        tvPrice.append("￥");
        tvPrice.append(TextUtils.setTextStyle(PayPrice, getResources().getColor(R.color.text_blue), 1.4f));
        tvPrice.append(TextUtils.setTextStyle(typerPrice, 0.8f));


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The back arrow takes the same path as the Back key through PayPop; lay_haier starts the SDK
     * payment; lay_wangying opens WebActivity with a fixed title and page address.
     */
    @OnClick({R.id.img_back, R.id.lay_haier, R.id.lay_wangying})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                PayPop();
                break;
            case R.id.lay_haier:
                LoadPay();
                break;
            case R.id.lay_wangying:
                startActivity(new Intent(this, WebActivity.class).putExtra("name", "网银付款流程")
                        .putExtra("url", "https://web.shop.example/onlinepaymentprocess"));
                break;

        }
    }

    /**
     * Requests a trade token for this order with PayType 3, the price and ContractNo as OrderNo;
     * the HUD stays up until the success or error handler dismisses it.
     */
    private void LoadPay() {
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();
        OkGo.<String>get("https://mallapi.shop.example/app/haier/order")
                .params("PayType", "3")
                .params("Price", PayPrice)
                .params("OrderNo", ContractNo)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String res = response.body().toString();
                        Log.e("=========", "=====res length " + res.length());
                        try {
                            JSONObject js = new JSONObject(res);
                            // ResultCode 0 means Data holds trade_token; any other code shows the
                            // server's ResultInfo text as a toast.
                            if (js.getInt("ResultCode") == 0) {
                                tradeToken = js.getJSONObject("Data").getString("trade_token");
                                Log.e("==========", "========tradeToken received");
                                // A missing user_id falls back to the stored default of an empty
                                // string; with dashes removed, "ab-12-cd" becomes "ab12cd".
                                String haier = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                                // the bind token is the user id without dashes
                                String BindToken = haier.replace("-", "");
                                Log.e("=========", "============BindToken" + BindToken);
                                if (!android.text.TextUtils.isEmpty(tradeToken)) {
                                    // Starts the cashier against the production environment; the
                                    // callback below receives the pay status once the SDK reports
                                    // it.
                                    CashierManagerHelp.builder().setTradeToken(tradeToken).setBindToken(BindToken).setCallback(new onCashierCallback() {
                                        @Override
                                        public void onCallback(CallbackData paramCallbackData) {
                                            Log.e("CallbackData", JsonUtils.toJson(paramCallbackData));
                                            String payResultStatus = paramCallbackData.getPayResultStatus();
                                            // S and PS (partial success) count as success; F shows
                                            // a failure toast, P a still-processing notice, and
                                            // any other status does nothing.
                                            if ("S".equals(payResultStatus) || "PS".equals(payResultStatus)) {
                                                //支付成功,部分支付成功

                                                if (hud == null) {
                                                    hud = KProgressHUD.create(BankCardPayActivity.this).setLabel("加载中..").setMaxProgress(100);

                                                }
                                                hud.show();
                                                // After 3000 ms the HUD is dismissed. With
                                                // ContextType "Confirm", the ordertishi and is_pay
                                                // flags are set to "0" and the order list opens with
                                                // TYPE 2; otherwise result code 2 carries ContractNo
                                                // back to the caller. finish() runs in both cases.
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (hud != null && hud.isShowing()) {
                                                            hud.dismiss();
                                                        }
                                                        if (!android.text.TextUtils.isEmpty(ContextType) && "Confirm".equals(ContextType)) {
                                                            SPUtils.put(getApplicationContext(), "ordertishi", "0");
                                                            SPUtils.put(getApplicationContext(), "is_pay", "0");
                                                            startActivity(new Intent(mContext, OrderListActivity.class).putExtra("TYPE", 2));
                                                        } else {
                                                            Intent intent = new Intent();
                                                            intent.putExtra("ContractNo", ContractNo);
                                                            //将值返回给上一页
                                                            setResult(2, intent);
                                                        }
                                                        finish();
                                                    }
                                                }, 3000);

                                            } else if ("F".equals(payResultStatus)) {
                                                toast("支付失败");
                                            } else if ("P".equals(payResultStatus)) {
                                                toast("处理中,请移步订单列表查看");
                                            }
                                        }
                                    }).setHttpUrl(Environment.PRODUCTION).start(BankCardPayActivity.this);
                                } else {
                                    toast("支付信息异常");
                                }
                            } else {
                                toast(js.getString("ResultInfo"));
                            }
                        } catch (JSONException e) {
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
     * Builds the leave-confirmation popup once and reuses it: btn_enter only dismisses it so the
     * user stays on the checkout, while btn_cancel finishes the activity and then dismisses it.
     */
    private void PayPop() {
        if (popupWindow == null) {
            popupView = LayoutInflater.from(this).inflate(R.layout.pop_bank_pay, null);
            popupWindow = PopupWindowFactory.getPopupWindow(popupView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            TextView enterButton = (TextView) popupView.findViewById(R.id.btn_enter);
            TextView cancelButton = (TextView) popupView.findViewById(R.id.btn_cancel);
            TextView tvtishi = (TextView) popupView.findViewById(R.id.tv_tishi);
            tvtishi.setText(tishiyu);
            enterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * Its callback handles no messages; the handler is used only to post the delayed close-out
     * after a successful payment.
     */
    private Handler handler = new WeakRefHander(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * Back is intercepted: the popup opens and super.onKeyDown is not called, so the key does not
     * close the screen on its own.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            PayPop();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the installed version name with app_type 2; if the package lookup fails, the name
     * stays empty and is still sent.
     */
    private void LoadVersion() {
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo;
        String versionName = "";
        try {
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        Log.e("=======", "========versionName" + versionName);
        OkGo.<String>get("https://mallapi.shop.example/web/app/version")
                .params("app_type", "2")
                .params("app_version", versionName)
                .execute(new MyStringCallBack(this) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String res = response.body().toString();
                        Log.e("=======", "========res" + res);
                        try {
                            AppVersionBean versionBean = CommonUtils.jsonToBean(res, AppVersionBean.class);
                            // Hides lay_haier when any returned entry with app_type "2" has
                            // haier_switch "0". No path makes it visible again, and any parse
                            // failure, including a null bean, is caught and leaves it shown.
                            if (versionBean.getResultCode() == 0) {
                                list = versionBean.getData();
                                if (list != null && list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if ("2".equals(list.get(i).getApp_type())) {
                                            if ("0".equals(list.get(i).getHaier_switch())) {
                                                layHaier.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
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
     * Builds the failure popup once, not focusable and not closable by outside touches; both its
     * retry button and close icon only dismiss it.
     */
    private void PayPopResult() {
        if (popupWindow1 == null) {
            resultView = LayoutInflater.from(BankCardPayActivity.this).inflate(R.layout.pop_store_order_list, null);
            popupWindow1 = new PopupWindow(resultView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            popupWindow1.setOutsideTouchable(false);
            popupWindow1.setFocusable(false);
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            ImageView cancelView = (ImageView) resultView.findViewById(R.id.tv_cancel);
            TextView enterButton = (TextView) resultView.findViewById(R.id.btn_enter);
            TextView tvresult = (TextView) resultView.findViewById(R.id.tv_result);
            tvresult.setText("支付失败");
            enterButton.setText("重新支付");
            enterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow1 != null) {
                        popupWindow1.dismiss();
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow1 != null) {
                        popupWindow1.dismiss();
                    }
                }
            });
        }
        popupWindow1.showAtLocation(resultView, Gravity.CENTER, 0, 0);
    }

}
