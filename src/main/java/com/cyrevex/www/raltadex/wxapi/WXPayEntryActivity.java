/*
 * Runs a checkout screen that lets the user pay for an order with either WeChat Pay or Alipay,
 * then reports the outcome to the calling screen through setResult. On start, initView reads the
 * price and order details from the launching Intent, and LoadVersion asks the server which payment
 * channels are switched on, adjusting payType and the checkboxes. Tapping pay posts an order
 * request (LoadZfbPay or LoadWxPay), stores the returned payment payload in payInfo and passes
 * control to go2Pay, which launches the matching SDK. Alipay results return through mHandler and
 * WeChat results through onResp. On success both paths show the HUD, wait three seconds, pick a
 * result code from PayClass, Sale and ContextType, and finish, while failures open the retry popup
 * built by PopFailure.
 */
package com.cyrevex.www.raltadex.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.allen.apputils.AppManger;
import com.allen.apputils.WeakRefHander;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.AdvanceSaleActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.activity.MessageActivity;
import com.cyrevex.www.raltadex.activity.OrderListActivity;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.AppVersionBean;
import com.cyrevex.www.raltadex.bean.PayResult;
import com.cyrevex.www.raltadex.bean.WxPayBean;
import com.cyrevex.www.raltadex.bean.ZfbPayBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the WeChat SDK event handler, so when handleIntent is called with this activity
 * the SDK delivers pay responses to onResp here.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {


    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.lay_enter)
    LinearLayout layEnter;
    @BindView(R.id.lay_wx_pay)
    LinearLayout layWxPay;
    @BindView(R.id.wx_check)
    CheckBox wxCheck;
    @BindView(R.id.zfb_pay)
    LinearLayout zfbPay;
    @BindView(R.id.zfb_check)
    CheckBox zfbCheck;
    @BindView(R.id.tv_dingjin)
    TextView tvDingjin;

    /**
     * Selected channel: 3 for WeChat, 2 for Alipay, and 1 when LoadVersion finds both switched
     * off. Any value other than 2 or 3 makes the pay button show the maintenance toast instead of
     * placing an order.
     */
    int payType = 3;

    /**
     * Created and registered in onViewClicked when the user pays with WeChat selected, before
     * LoadWxPay runs, so go2Pay can call sendReq on it.
     */
    private IWXAPI api;

    /**
     * Payment payload from the server. For Alipay it is the order string passed straight to payV2.
     * For WeChat it is dataBean serialized to JSON, whose keys go2Pay copies into a PayReq. It is
     * overwritten by each order request.
     */
    String payInfo = "";


    /**
     * popupWindow backs PayPop and popupWindow1 backs BackPop. Each is built on its first show and
     * reused afterwards.
     */
    private PopupWindow popupWindow, popupWindow1;

    private View payPopView, backPopView;

    private DropMenu dropMenu;

    /**
     * Built once in PopFailure and reused for every failed or cancelled payment from either SDK.
     */
    private PopupWindow FailurePop;//支付失败的弹窗

    private View viewFailure;
    /**
     * Single progress indicator shared by the version check, both order requests and the
     * three-second success delay. Every user creates it only when it is null and dismisses it only
     * when it is showing.
     */
    private KProgressHUD hud;
    private String price = "";
    /**
     * Order kind from the Intent. "1" sends the coupon and CategoryBIds to the server, and any
     * other value sends OrderNo. "3" also reads Sale, ContractNo and ContextType, and changes
     * which result code is set on success.
     */
    private String PayClass = "";
    /**
     * Data object from the last successful WeChat order response; it is the source of payInfo for
     * the WeChat path.
     */
    private WxPayBean.DataBean dataBean;
    private String CouponCode = "";
    private String OrderNo = "";
    /**
     * Category ids sent with PayClass "1" orders; initView replaces this list with the Intent's
     * serializable extra.
     */
    private List<String> Bids = new ArrayList<>();
    /**
     * Channel switch entries returned by the version check.
     */
    private List<AppVersionBean.DataBean> list = new ArrayList<>();
    /**
     * When non-empty on a PayClass "3" order, a successful payment sets result 4 and opens
     * AdvanceSaleActivity.
     */
    private String Sale = "";
    /**
     * For PayClass "3" without Sale, the value "Confirm" resets two preference flags and opens the
     * order list after payment.
     */
    private String ContextType = "";

    /**
     * Returns false, so no message is consumed here; handler is only used to run postDelayed
     * runnables.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            return false;
        }
    };
    /**
     * Wraps callback in WeakRefHander. onDestroy clears it and sets it to null, and mHandler
     * checks for null, so an Alipay result that arrives after destruction is ignored.
     */
    private Handler handler = new WeakRefHander(callback);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Registers the activity with AppManger, starts the channel check, wires the menu and the two
     * checkboxes, then copies order details out of the launching Intent according to PayClass.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);

        tvTitle.setText("示例商城收银台");
        ivXiala.setVisibility(View.VISIBLE);

        // The request runs asynchronously, so its callback may later overwrite payType and the
        // checkbox states that are set up below.
        LoadVersion();

        dropMenu = new DropMenu(this);

        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens MainActivity with data 0 and position 1 opens MessageActivity;
                // any other position only closes the menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(WXPayEntryActivity.this, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(WXPayEntryActivity.this, MessageActivity.class));
                        break;
                    default:
                        break;
                }
                dropMenu.dismiss();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });


        // Checking one box unchecks the other, so only one channel stays selected. Unchecking
        // never changes payType: if the user unticks WeChat while it is selected, payType stays 3.
        wxCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = 3;
                    zfbCheck.setChecked(false);
                }
            }
        });

        zfbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = 2;
                    wxCheck.setChecked(false);
                }
            }
        });

        // Shown on the pay button after the currency sign; it is used for display only.
        price = getIntent().getStringExtra("price");

        btnEnter.setText("￥");
        btnEnter.append(price);

        tvDingjin.setText("付定金，即可购买预售，预售不成功，立即全额退款");

        PayClass = getIntent().getStringExtra("PayClass");
        // Example: PayClass "3" reads Sale, ContractNo (stored as OrderNo) and ContextType. Any
        // other non-empty PayClass reads CategoryBIds, CouponCode and OrderNo. A missing PayClass
        // reads only CategoryBIds and CouponCode, leaving OrderNo empty.
        if (!TextUtils.isEmpty(PayClass)) {
            if ("3".equals(PayClass)) {
                Sale = getIntent().getStringExtra("Sale");
                OrderNo = getIntent().getStringExtra("ContractNo");
                ContextType = getIntent().getStringExtra("ContextType");
            } else {
                Bids = (List<String>) getIntent().getSerializableExtra("CategoryBIds");
                CouponCode = getIntent().getStringExtra("CouponCode");
                OrderNo = getIntent().getStringExtra("OrderNo");
            }
        } else {
            Bids = (List<String>) getIntent().getSerializableExtra("CategoryBIds");
            CouponCode = getIntent().getStringExtra("CouponCode");
        }
    }

    /**
     * setIntent keeps getIntent in step with the newest Intent, and handleIntent lets the WeChat
     * SDK parse it and call onResp on this activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    // 调起支付
    private void go2Pay() {
        // Sends payInfo to the SDK chosen by payType. It is called only from the order callbacks,
        // after payInfo has been checked to be non-empty.
        switch (payType) {
            case 2://支付类型标示  2:支付宝，3微信

                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; the
                // second argument asks the SDK to show its own loading UI. The result map is sent
                // back to the main thread as message what=1 on mHandler.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(WXPayEntryActivity.this);
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();

                break;
            case 3:
                //微信支付

                PayReq request = new PayReq();
                // getString throws when a key is missing, and the catch only logs. Each key name
                // must match the JSON that LoadWxPay produced from dataBean.
                try {
                    JSONObject jsonObject = new JSONObject(payInfo);

                    request.appId = jsonObject.getString("appid");
                    request.partnerId = jsonObject.getString("partnerid");
                    request.prepayId = jsonObject.getString("prepayid");
                    request.nonceStr = jsonObject.getString("noncestr");
                    request.timeStamp = jsonObject.getString("timestamp");
                    request.packageValue = jsonObject.getString("package");
                    request.sign = jsonObject.getString("sign");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The outcome is not returned here; the SDK reports it later through onResp.
                api.sendReq(request);
                break;
            case 0:
                Toast.makeText(this, "支付方式有误", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Main-thread handler that receives the Alipay result map from the payment thread and turns it
     * into the success or failure flow.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // handler is null after onDestroy, so a result that arrives late does nothing.
            if (msg.what == 1 && handler != null) {

                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                Log.e("loge", "handleMessage:" + resultInfo);
                Log.e("loge", "handleMessage:" + resultStatus);

                final Intent intent = new Intent();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {

                    // On success the HUD stays visible for three seconds before the result is set
                    // and the activity finishes.
                    if (hud == null) {
                        hud = KProgressHUD.create(WXPayEntryActivity.this).setLabel("加载中..").setMaxProgress(100);
                    }
                    hud.show();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                            Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                            // Result selection. PayClass "3" with Sale set gives code 4 and opens
                            // AdvanceSaleActivity. PayClass "3" with no Sale and ContextType
                            // "Confirm" resets both preference flags to "0", gives code 4 and
                            // opens OrderListActivity with TYPE 2. PayClass "3" otherwise gives
                            // code 2 with ContractNo. Any other PayClass gives RESULT_OK.
                            if ("3".equals(PayClass)) {
                                if (!TextUtils.isEmpty(Sale)) {
                                    setResult(4, intent);
                                    startActivity(new Intent(WXPayEntryActivity.this, AdvanceSaleActivity.class));
                                } else {
                                    if (!TextUtils.isEmpty(ContextType) && "Confirm".equals(ContextType)) {
                                        SPUtils.put(getApplicationContext(), "ordertishi", "0");
                                        SPUtils.put(getApplicationContext(), "is_pay", "0");
                                        setResult(4, intent);
                                        startActivity(new Intent(mContext, OrderListActivity.class).putExtra("TYPE", 2));
                                    } else {
                                        intent.putExtra("ContractNo", OrderNo);
                                        setResult(2, intent);
                                    }
                                }
                            } else {
                                setResult(RESULT_OK, intent);
                            }

                            finish();
                        }
                    }, 3000);

                } else {
                    // Any status other than success, including a user cancel, opens the retry
                    // popup.
                    PopFailure();
                }
            }
        }
    };

    /**
     * Walks every installed package looking for the WeChat client package name and returns true at
     * the first match. It returns false when the list is null or holds no match.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Only pay responses are handled. errCode 0 counts as success, while a user cancel and every
     * other code both open the retry popup.
     */
    @Override
    public void onResp(BaseResp resp) {
        Log.e("========onResp:" + resp.errStr, "=======code" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                final Intent intent = new Intent();
                // For PayClass "3" the HUD is shown and the result is chosen after three seconds
                // by the same branching as mHandler. Other PayClass values set RESULT_OK and
                // finish at once.
                if ("3".equals(PayClass)) {

                    if (hud == null) {
                        hud = KProgressHUD.create(WXPayEntryActivity.this).setLabel("加载中..").setMaxProgress(100);
                    }
                    hud.show();

                    // Posted on handler, so onDestroy removes it if the activity goes away during
                    // the three-second wait.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                            Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                            if ("3".equals(PayClass)) {
                                if (!TextUtils.isEmpty(Sale)) {
                                    setResult(4, intent);
                                    startActivity(new Intent(WXPayEntryActivity.this, AdvanceSaleActivity.class));
                                } else {
                                    if (!TextUtils.isEmpty(ContextType) && "Confirm".equals(ContextType)) {
                                        SPUtils.put(getApplicationContext(), "ordertishi", "0");
                                        SPUtils.put(getApplicationContext(), "is_pay", "0");
                                        setResult(4, intent);
                                        startActivity(new Intent(mContext, OrderListActivity.class).putExtra("TYPE", 2));
                                    } else {
                                        intent.putExtra("ContractNo", OrderNo);
                                        setResult(2, intent);
                                    }
                                }
                            } else {
                                setResult(RESULT_OK, intent);
                            }

                            finish();

                        }
                    }, 3000);


                } else {
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                //用户取消
                PopFailure();
            } else {
                //支付失败
                PopFailure();
            }
        }


    }

    /**
     * The back arrow asks for confirmation through BackPop, the menu icon drops dropMenu below
     * itself, and both pay controls start an order for the current payType.
     */
    @OnClick({R.id.btn_enter, R.id.img_back, R.id.iv_xiala, R.id.lay_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                BackPop();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.btn_enter:
            case R.id.lay_enter:
                // WeChat requires its client to be installed. When it is missing, the method
                // returns before any order is created, so no server request is made.
                if (payType == 3) {
                    if (!isWeixinAvilible(this)) {
                        Toast.makeText(this, getResources().getString(R.string.ssdk_wechat_client_inavailable), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    api.handleIntent(getIntent(), this);
                }
                // payType 1, which LoadVersion sets when both channels are off, falls through to
                // the maintenance toast.
                if (payType == 2) {
                    LoadZfbPay();//支付宝支付
                } else if (payType == 3) {
                    LoadWxPay();//微信支付
                } else {
                    toast("支付维护中");
                }
                break;
            default:
                break;

        }
    }

    //支付宝付款
    private void LoadZfbPay() {
        // Posts the order to the Alipay endpoint while the HUD is shown. On ResultCode 0 with
        // non-empty Data it stores the order string and calls go2Pay; otherwise it toasts the
        // server's message. Both callbacks dismiss the HUD.
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();
        JSONObject object = new JSONObject();
        JSONObject object1 = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            // Body for PayClass "1": {CategoryAId:"002", RequestType:"0", PayClass:"1",
            // Params:{CouponCode, CategoryBIds:[...]}}; other classes put only OrderNo in Params.
            // Params is added before it is filled, and because the same object is referenced, the
            // filled values are what is sent.
            object.put("CategoryAId", "002");
            object.put("RequestType", "0");
            object.put("PayClass", PayClass);
            object.put("Params", object1);
            if ("1".equals(PayClass)) {
                object1.put("CouponCode", CouponCode);
                for (int i = 0; i < Bids.size(); i++) {
                    array.put(Bids.get(i));
                }
                object1.put("CategoryBIds", array);
            } else {
                object1.put("OrderNo", OrderNo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("==========", "=======参数" + object);
        // upJson sends the JSONObject as the request body; the result arrives on the main thread
        // in the callback below.
        PostRequest postRequest = OkGo.post("https://mallapi.example/app/alipay/order").upJson(object);

        postRequest.execute(new MyStringCallBack(this) {

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String result = response.body().toString();
                Log.e("======", "=======z支付宝" + result);
                // Parse errors and null fields are caught here, so the HUD below is still
                // dismissed.
                try {
                    ZfbPayBean bean = CommonUtils.jsonToBean(result, ZfbPayBean.class);
                    if (bean.getResultCode() == 0) {
                        payInfo = bean.getData();
                        if (TextUtils.isEmpty(payInfo)) {
                            toast("订单信息异常");
                        } else {
                            go2Pay();
                        }
                    } else {
                        toast(bean.getResultInfo());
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

    //微信支付
    private void LoadWxPay() {
        // Sends the same request body as LoadZfbPay, but to the WeChat endpoint. The returned data
        // object is serialized back to JSON so go2Pay can read its keys into a PayReq.
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();
        JSONObject object = new JSONObject();
        JSONObject object1 = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            object.put("CategoryAId", "002");
            object.put("PayClass", PayClass);
            object.put("RequestType", "0");
            object.put("Params", object1);
            if ("1".equals(PayClass)) {
                object1.put("CouponCode", CouponCode);
                for (int i = 0; i < Bids.size(); i++) {
                    array.put(Bids.get(i));
                }
                object1.put("CategoryBIds", array);
            } else {
                object1.put("OrderNo", OrderNo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("==========", "=======参数" + object);
        PostRequest postRequest = OkGo.post("https://mallapi.example/app/wechat/order").upJson(object);

        postRequest.execute(new MyStringCallBack(this) {

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String result = response.body().toString();
                Log.e("======", "=======微信" + result);
                try {
                    WxPayBean bean = CommonUtils.jsonToBean(result, WxPayBean.class);
                    if (bean.getResultCode() == 0) {
                        dataBean = bean.getData();
                        // payInfo is cleared first, so a null data object leaves it empty and
                        // triggers the error toast instead of reusing an earlier payload.
                        payInfo = "";

                        if (dataBean != null) {
                            payInfo = CommonUtils.bean2Json(dataBean);
                        }

                        Log.e("=====", "==========payInfo" + payInfo);

                        if (TextUtils.isEmpty(payInfo)) {
                            toast("订单信息异常");
                        } else {
                            go2Pay();
                        }
                    } else {
                        toast(bean.getResultInfo());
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


    //拼团已满
    private void PayPop() {
        // Builds a full-screen notice once, with the close icon hidden. Its confirm button sets
        // result code 6 and finishes the activity. Outside touches are disabled, so the popup
        // stays open until the button is tapped.
        if (popupWindow == null) {
            /*得到布局*/
            payPopView = LayoutInflater.from(this).inflate(R.layout.pop_group, null);
            //  参数1：使用view为我们编写的view布局
            //  参数2，3：宽高都填满父布局
            popupWindow = new PopupWindow(payPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 外部点击无法取消
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
            // 设置背景为透明
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            TextView tvResult = payPopView.findViewById(R.id.tv_result);
            TextView tvTent = payPopView.findViewById(R.id.tv_tent);
            ImageView ivCancel = payPopView.findViewById(R.id.tv_cancel);
            ivCancel.setVisibility(View.GONE);
            TextView popBtnEnter = payPopView.findViewById(R.id.btn_enter);
            tvResult.setText("提示");
            popBtnEnter.setText("    确定    ");
            tvTent.setText("此拼团已满\n请选择参与其他拼团");


            popBtnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    setResult(6, intent);
                    finish();

                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }

                }
            });

            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }


                }
            });

        }
        // Shown centred on each call, reusing the same view and listeners.
        popupWindow.showAtLocation(payPopView, Gravity.CENTER, 0, 0);
    }

    /**
     * Reads this app's versionName and asks the server for the channel switches under the HUD. If
     * the call fails, payType and the checkboxes stay as initView left them.
     */
    private void LoadVersion() {

        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();

        // 获取软件版本号
        String versionName = "";
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Log.e("=======", "========versionName" + versionName);
        GetRequest getRequest = (GetRequest) OkGo.get("https://mallapi.example/web/app/version")
                .params("app_type", "2")
                .params("app_version", versionName);

        getRequest.execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String res = response.body().toString();
                Log.e("=======", "========res" + res);

                try {
                    AppVersionBean bean = CommonUtils.jsonToBean(res, AppVersionBean.class);
                    if (bean.getResultCode() == 0) {
                        list = bean.getData();
                        // For each entry with app_type "2": both switches "0" sets payType 1.
                        // WeChat "0" alone hides WeChat and selects Alipay (2). Alipay "0" alone
                        // hides Alipay and selects WeChat (3). Later matching entries override
                        // earlier ones, and each setChecked(true) also fires its listener, which
                        // sets payType again.
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if ("2".equals(list.get(i).getApp_type())) {
                                    if ("0".equals(list.get(i).getWechat_switch()) && "0".equals(list.get(i).getAlipay_switch())) {//微信支付宝都不可用

                                        payType = 1;

                                    } else {
                                        if ("0".equals(list.get(i).getWechat_switch())) {//微信 0下架
                                            layWxPay.setVisibility(View.GONE);
                                            payType = 2;
                                            wxCheck.setChecked(false);
                                            zfbCheck.setChecked(true);
                                        }


                                        if ("0".equals(list.get(i).getAlipay_switch())) {//支付宝
                                            zfbPay.setVisibility(View.GONE);

                                            payType = 3;
                                            zfbCheck.setChecked(false);
                                            wxCheck.setChecked(true);
                                        }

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

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * Asks before the user leaves. Confirm only closes the popup and keeps the user on the page.
     * Cancel finishes the activity, first setting result code 4 when PayClass is "3". The
     * membership hint is hidden for PayClass "3" when the popup is first built.
     */
    private void BackPop() {
        if (popupWindow1 == null) {
            /*得到布局*/
            backPopView = LayoutInflater.from(this).inflate(R.layout.pop_bank_pay, null);
            //  参数1：使用view为我们编写的view布局
            //  参数2，3：宽高都填满父布局
            popupWindow1 = PopupWindowFactory.getPopupWindow(backPopView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            TextView btnEnterBack = backPopView.findViewById(R.id.btn_enter);
            TextView btnCancel = backPopView.findViewById(R.id.btn_cancel);
            TextView tvTishi = backPopView.findViewById(R.id.tv_tishi);
            tvTishi.setText("购买会员，即可享受会员优惠哦~");
            if ("3".equals(PayClass)) {
                tvTishi.setVisibility(View.GONE);
            }
            btnEnterBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow1 != null) {
                        popupWindow1.dismiss();
                    }
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("3".equals(PayClass)) {
                        Intent intent = new Intent();
                        setResult(4, intent);
                    }
                    finish();
                    if (popupWindow1 != null) {
                        popupWindow1.dismiss();
                    }
                }
            });
        }
        popupWindow1.showAtLocation(backPopView, Gravity.CENTER, 0, 0);
    }


    //支付失败
    private void PopFailure() {
        // Shared by both SDK paths. Its retry button reissues the order request for the current
        // payType, so a fresh payInfo is fetched instead of the old one being reused. The cancel
        // text only closes the popup.
        if (FailurePop == null) {
            // Inflated with mContext from the base class. The popup is full-screen and not
            // focusable, so it is closed only by its own buttons.
            viewFailure = LayoutInflater.from(mContext).inflate(R.layout.pop_member_success, null);
            FailurePop = new PopupWindow(viewFailure, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 点击外部不让窗口消失
            FailurePop.setOutsideTouchable(false);
            FailurePop.setFocusable(false);
            // 设置背景为透明
            FailurePop.setBackgroundDrawable(new BitmapDrawable());
            TextView tvCancel = viewFailure.findViewById(R.id.tv_cancel);
            TextView tvResult = viewFailure.findViewById(R.id.tv_result);
            TextView btnEnterFailure = viewFailure.findViewById(R.id.btn_enter);
            tvResult.setText("支付失败");
            btnEnterFailure.setText("重新支付");

            btnEnterFailure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payType == 2) {
                        LoadZfbPay();//支付宝支付
                    } else if (payType == 3) {
                        LoadWxPay();//微信支付
                    } else {
                        toast("支付维护中");
                    }

                    if (FailurePop != null && FailurePop.isShowing()) {
                        FailurePop.dismiss();
                    }

                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (FailurePop != null && FailurePop.isShowing()) {
                        FailurePop.dismiss();
                    }

                }
            });

        }

        FailurePop.showAtLocation(viewFailure, Gravity.CENTER, 0, 0);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens BackPop instead of leaving. Because super is not called for this key,
        // the default back handling does not start.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            BackPop();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Removes pending delayed runnables, such as the three-second success step, and sets
        // handler to null, which mHandler checks before acting.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
