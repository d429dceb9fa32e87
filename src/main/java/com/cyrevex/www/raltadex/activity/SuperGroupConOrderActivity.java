/*
 * Confirms a group-buy order: the screen fills in store, product, price, deposit and countdown
 * details from the two beans passed in the launching intent, and lets the user pick a delivery
 * address. Tapping the confirm button starts a chain of requests: a submit check, then adding the
 * item to the cart, then creating the order, then opening the payment screen. The activity result
 * then sends the user on to the group page or updates the address. The requests share one progress
 * HUD, while the order number and the chosen address are held in fields so that later steps can
 * use them.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.cyrevex.www.raltadex.bean.SuperGroupBean;
import com.cyrevex.www.raltadex.bean.SuperGroupChildBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.AddressListModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.cyrevex.www.raltadex.wxapi.WXPayEntryActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuperGroupConOrderActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_main_type)
    TextView tvMainType;
    @BindView(R.id.tv_suilv)
    TextView tvSuilv;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_suilv_text)
    TextView tvSuilvText;
    @BindView(R.id.tv_shuxing)
    TextView tvShuxing;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;//订购量
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;//还剩
    @BindView(R.id.tv_people_number)
    TextView tvPeopleNumber;
    @BindView(R.id.tv_super_pirce)
    TextView tvSuperPirce;
    @BindView(R.id.lay_add)
    LinearLayout layAdd;
    @BindView(R.id.tv_name_address)
    TextView tvNameAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.lay_address)
    LinearLayout layAddress;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    /**
     * One progress HUD, created on first use and reused by Loadall, LoadAddCart and LoadOrder. It
     * is shown by one request and dismissed by whichever callback ends the chain.
     */
    private KProgressHUD hud;
    private View view;
    private PopupWindow popupWindow;
    /**
     * Stays empty until LoadOrder succeeds. It is then sent to the payment screen and passed on to
     * MyGroupActivity.
     */
    private String contractOrderNo = "";
    private DropMenu dropMenu;
    private SuperGroupBean.DataBean dataBean;
    private SuperGroupChildBean.DataBean childdataBean;
    private DecimalFormat decimalFormat;
    private String[] timelist;
    /**
     * Null until an address is picked. LoadOrder sends an empty address string while it is null.
     */
    private AddressListModel.DataBean addressBean;
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    };
    private Handler handler = new WeakRefHander(callback);
    private CountDownTimer countDownTimer;
    private long stringToDate = 0L;
    private String dateToString = "";
    /**
     * Parts of the remaining time, all in seconds. allI is their sum and sets how long the
     * countdown runs.
     */
    private long dayI = 0;
    private long hourI = 0;
    private long minI = 0;
    private long sonI = 0;
    private long allI = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_super_group_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    /**
     * Reads the two beans from the intent, wires the drop menu, fills every label and starts the
     * countdown. Both beans are dereferenced right away, so the launching intent must carry
     * "SuperGroupData" and "ChildBean".
     */
    private void Init() {
        tvTitle.setText("确认拼团");
        ivXiala.setVisibility(View.VISIBLE);
        decimalFormat = new DecimalFormat("0.##");
        dropMenu = new DropMenu(mContext);
        dataBean = getIntent().getParcelableExtra("SuperGroupData");
        childdataBean = (SuperGroupChildBean.DataBean) getIntent().getSerializableExtra("ChildBean");
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens MainActivity with data 0. Position 1 opens messages only when a
                // phone number is stored, otherwise it opens login. The menu is dismissed after
                // any click, including other positions.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        if (TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                            startActivity(new Intent(SuperGroupConOrderActivity.this, LoginActivity.class));
                        } else {
                            startActivity(new Intent(mContext, MessageActivity.class));
                        }
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        Glide.with(mContext).load(dataBean.getStorePhoto()).crossFade().into(ivLogo);
        tvMainType.setText(dataBean.getStoreName());
        // The tax badge is shown only when the tax description equals exactly this text. Any other
        // value leaves the badge in its layout default.
        if ("含税".equals(dataBean.getTaxDesc())) {
            tvSuilv.setVisibility(View.VISIBLE);
        }
        String img = dataBean.getGoodsSeriesPhotos();
        // The photos field holds a JSON array of URLs and only the first is loaded. If the array
        // is empty or the string cannot be parsed, the icon is left unloaded and the exception is
        // only logged.
        try {
            JSONArray array = new JSONArray(img);
            if (array.length() > 0) {
                Glide.with(mContext).load(array.getString(0)).crossFade().into(ivIcon);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tvName.setText(dataBean.getGroupName());
        tvPrice.setText("￥" + decimalFormat.format(childdataBean.getGroupPrice()));
        tvNumber.setText("x" + childdataBean.getSetNum());

        // The total is unit group price times quantity, formatted with "0.##". For example, 2.5 ×
        // 3 gives "￥7.5", and a whole total like 50.0 shows as "￥50".
        String price = "￥" + decimalFormat.format(childdataBean.getGroupPrice() * childdataBean.getSetNum());
        // The text is cleared first because the line is then built from appended pieces. The
        // amount is appended as a styled span in the blue text color.
        tvAllPrice.setText("");
        tvAllPrice.append("共" + childdataBean.getSetNum() + "件商品   合计: ");
        tvAllPrice.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(price, getResources().getColor(R.color.text_blue), 1.0f));
        tvSuilvText.setText("(" + dataBean.getGoodsAddValue() + ")");//增值税
        tvPeopleNumber.setText(childdataBean.getPeopleNumber() + "人团");
        tvSuperPirce.setText("￥"+decimalFormat.format(childdataBean.getGroupPrice()));
        // The unit suffix and the label are appended at 0.6 size so they appear smaller than the
        // price.
        if (!TextUtils.isEmpty(dataBean.getUnit())) {
            tvSuperPirce.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("/" + dataBean.getUnit(), 0.6f));
        }
        tvSuperPirce.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("  拼团价", 0.6f));
        String date = childdataBean.getDeliveryDate();
        // Only the first 10 characters are kept, so a longer date-time string shows just its
        // leading date part.
        if (!TextUtils.isEmpty(date)) {
            if (date.length() > 10) {
                date = date.substring(0, 10);
            }
        }
        tvTime.setText("交货期: " + date);
// 订购量
        tvOrderNumber.setText("订购量: " + childdataBean.getSetNum());
        // The unit is appended only when it is non-empty, so the quantity shows on its own
        // otherwise.
        if (!TextUtils.isEmpty(dataBean.getUnit())) {
            tvOrderNumber.append(dataBean.getUnit());
        }
        //定金
        tvOrderPrice.setText("定金: ￥" + decimalFormat.format(dataBean.getFrontMoney()));
        tvPayPrice.setText("定金: ￥" + decimalFormat.format(dataBean.getFrontMoney()));
        // Before the timer's first tick, the label shows the raw day and hour strings exactly as
        // received.
        tvEndTime.setText("还剩 ");
        tvEndTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(childdataBean.getDay() + "天" + childdataBean.getHour(), getResources().getColor(R.color.red_app), 1.0f));
        tvEndTime.append(" 结束");
        // Converts the day count to seconds. The day string must parse as an integer.
        dayI = Integer.parseInt(childdataBean.getDay()) * 60 * 60 * 24;
        // The hour field is expected as "HH:MM:SS". Anything that does not split into exactly
        // three parts leaves hours, minutes and seconds at 0 and shows a toast.
        String timeText = childdataBean.getHour();//00:00:00
        if (!TextUtils.isEmpty(timeText)) {
            timelist = timeText.split(":");
        }
        if (timelist != null && timelist.length == 3) {
            hourI = Integer.parseInt(timelist[0]) * 60 * 60;
            minI = Integer.parseInt(timelist[1]) * 60;
            sonI = Integer.parseInt(timelist[2]);
        } else {
            toast("时间异常");
        }
        // For example, day "1" and hour "02:03:04" give 86400 + 7200 + 180 + 4 = 93784 seconds.
        // The timer then runs for 93784000 ms and ticks each second.
        allI = dayI + hourI + minI + sonI;
        if (allI > 0) {
            countDownTimer = new CountDownTimer(allI * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                    long hour = (millisUntilFinished / (60 * 60 * 1000) - day * 24);
                    long min = ((millisUntilFinished / (60 * 1000)) - day * 24 * 60 - hour * 60);
                    long s = (millisUntilFinished / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

                    String dayS;
                    String houserS;
                    String minS;
                    String sS;

                    // Each part is zero-padded to two digits, so the example above renders as
                    // "01天02:03:04".
                    if (day < 10) {
                        dayS = "0" + day;
                    } else {
                        dayS = day + "";
                    }
                    if (hour < 10) {
                        houserS = "0" + hour;
                    } else {
                        houserS = hour + "";
                    }
                    if (min < 10) {
                        minS = "0" + min;
                    } else {
                        minS = min + "";
                    }
                    if (s < 10) {
                        sS = "0" + s;
                    } else {
                        sS = s + "";
                    }

                    tvEndTime.setText("还剩 ");
                    tvEndTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(dayS + "天" + houserS + ":" + minS + ":" + sS, getResources().getColor(R.color.red_app), 1.0f));
                    tvEndTime.append(" 结束");
                }

                @Override
                public void onFinish() {
                    tvEndTime.setText("还剩 ");
                    tvEndTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("00:00:00", getResources().getColor(R.color.red_app), 1.0f));
                    tvEndTime.append(" 结束");
                }
            };
            countDownTimer.start();
        } else {
            tvEndTime.setText("还剩 ");
            tvEndTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("00:00:00", getResources().getColor(R.color.red_app), 1.0f));
            tvEndTime.append(" 结束");
        }
    }

    /**
     * Cancelling stops further ticks, so the timer does not keep writing to the label after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both address rows use request code 3. That is the same code the payment screen uses, so
     * onActivityResult tells them apart by result code.
     */
    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.tv_enter, R.id.lay_address, R.id.lay_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.lay_address:
            case R.id.lay_add:
                startActivityForResult(new Intent(this, ChooseAddressActivity.class), 3);
                break;
            case R.id.tv_enter:
                Loadall();
                break;
        }
    }

    //    /super/group/pay
    private void LoadPay() {
        String phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();

        JSONObject object = new JSONObject();
        try {
            object.put("SuperGroupDetailId", childdataBean.getSuperGroupDetailId());
            object.put("PayType", "1");
            object.put("PayAccount", phone);
            object.put("MobileNumber", phone);
            object.put("OrderNo", contractOrderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("http://api.groupshop.example/app/super/group/pay").upJson(object).execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String result = response.body().toString();
                Log.e("======", "======支付信息" + result);
                try {
                    JSONObject object2 = new JSONObject(result);
                    if (object2.getInt("ResultCode") == 0) {

                        startActivity(new Intent(SuperGroupConOrderActivity.this, MyGroupActivity.class).putExtra("SuperGroupDetailId", childdataBean.getSuperGroupDetailId()).putExtra("SuperGroupId", dataBean.getSuperGroupId()).putExtra("OrderNo", contractOrderNo));
                        finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For request 3, the result code decides the path. -1 (RESULT_OK) goes to the group page with
     * the current order number. 3 carries a chosen address. 6 closes this screen. Any other code
     * is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            switch (resultCode) {
                case -1:
                    startActivity(new Intent(this, MyGroupActivity.class).putExtra("SuperGroupDetailId", childdataBean.getSuperGroupDetailId()).putExtra("SuperGroupId", dataBean.getSuperGroupId()).putExtra("OrderNo", contractOrderNo));
                    finish();
                    break;
                case 3://选择地址返回
                    // Hides the "add address" row and shows the filled address row in its place.
                    layAdd.setVisibility(View.GONE);
                    addressBean = data.getParcelableExtra("Address");
                    layAddress.setVisibility(View.VISIBLE);
                    tvNameAddress.setText(addressBean.getUserName());
                    tvPhone.setText(addressBean.getMobileNumber());

                    String province = addressBean.getProvince();//省
                    String city = addressBean.getCity();//市
                    String county = addressBean.getCounty();//区
                    String district = addressBean.getDistrict();
                    String address = addressBean.getAddress();//地址
                    // The address parts are joined with no separator between them, from province
                    // down to street address.
                    StringBuffer sbAddress = new StringBuffer();
                    sbAddress.append(province).append(city).append(county).append(district).append(address);
                    tvAddress.setText(sbAddress);
                    break;
                case 6:

                    finish();
                    break;
            }
        }
    }

    /**
     * Sends the single product to the cart endpoint. On ResultCode 0, the returned Data string is
     * passed to LoadOrder as the cart id and the HUD is left showing for LoadOrder to dismiss.
     * Every other outcome dismisses it here.
     */
    private void LoadAddCart() {
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject object1 = new JSONObject();
        // The object is added to the array before it is filled. This still works because the array
        // holds that same object, so the later puts appear in the request body.
        array.put(object1);
        try {
            object1.put("ProductId", dataBean.getProductId());//商品Id
            object1.put("ProductNumber", childdataBean.getSetNum());//购买数量
            object.put("SuperGroupDetailId", childdataBean.getSuperGroupDetailId());//拼团商品id
            object.put("GoodsSeriesCode", dataBean.getGoodsSeriesCode());//商品编码
            object.put("GoodsNumber", childdataBean.getSetNum());//数量
            object.put("IsInvoice", dataBean.getIsInvoice());//是否开发票
            object.put("StoreId", dataBean.getStoreId());//店铺id
            object.put("ProductIds", array);//商品列表
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("http://api.groupshop.example/app/user/shopping").upJson(object).execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String result = response.body().toString();
                Log.e("======", "======加入购物车" + result);
                try {
                    JSONObject object1 = new JSONObject(result);
                    if (object1.getInt("ResultCode") == 0) {
                        String Cartldid = object1.getString("Data");
                        LoadOrder(Cartldid);
                    } else {
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                        // The server's ResultInfo is shown as a toast. optString gives an empty
                        // string if the field is absent.
                        toast(object1.optString("ResultInfo"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
     * Creates the order from the cart id. The body is one MakeOrders entry whose OrderNos array
     * holds that cart id.
     */
    private void LoadOrder(String cart) {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject object1 = new JSONObject();
        JSONArray array1 = new JSONArray();
        array.put(object1);
        array1.put(cart);
        try {
            String address = "";
            if (addressBean != null) {
                // The chosen address bean is serialized to a JSON string and sent as a string
                // field, not as a nested object.
                address = CommonUtils.bean2Json(addressBean);
            }
            Log.e("=========", "========Address" + address);
            object.put("MakeOrders", array);
            object1.put("IsInvoice", dataBean.getIsInvoice());//是否开发票
            object1.put("InsurdAmount", "0");//商品保额
            object1.put("StoreId", dataBean.getStoreId());//店铺id
            object1.put("Address", address);//收货地址
            object1.put("CategoryBId", dataBean.getCategoryBId());//商品二级分类
            object1.put("OrderNos", array1);// 购物车id
            object1.put("SuperGroupDetailId", childdataBean.getSuperGroupDetailId());//超级拼团Id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("http://api.groupshop.example/app/make/order").upJson(object).execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String result = response.body().toString();
                Log.e("======", "======订单" + result);
                try {
                    JSONObject object1 = new JSONObject(result);
                    if (object1.getInt("ResultCode") == 0) {
                        // Takes the order number from the first element of Data and keeps it in
                        // contractOrderNo for onActivityResult. The payment screen receives pay
                        // class "2", the deposit amount formatted as the label shows it, and
                        // request code 3.
                        JSONArray array = object1.getJSONArray("Data");
                        JSONObject object2 = array.getJSONObject(0);
                        contractOrderNo = object2.getString("OrderNo");
                        startActivityForResult(new Intent(SuperGroupConOrderActivity.this, WXPayEntryActivity.class).putExtra("PayClass", "2").putExtra("price", decimalFormat.format(dataBean.getFrontMoney())).putExtra("OrderNo", contractOrderNo), 3);
                    } else {
                        toast(object1.optString("ResultInfo"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The HUD is dismissed after either result of the response, including a parse
                // failure.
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
     * Entry point of the confirm button. It asks the server whether this group-buy detail can be
     * submitted. ResultCode 0 continues to LoadAddCart, -1 shows the server message in a popup,
     * and any other code shows it as a toast.
     */
    private void Loadall() {
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        OkGo.<String>get("http://api.groupshop.example/app/super/group/submit").params("SuperGroupDetailId", childdataBean.getSuperGroupDetailId()).execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // The HUD is dismissed before the next step. LoadAddCart shows the same instance
                // again.
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
                String result = response.body().toString();
                Log.e("==========", "========res" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // getString throws when ResultInfo is missing, which ends up in the catch
                    // below with nothing shown to the user.
                    if (object.getInt("ResultCode") == 0) {
                        LoadAddCart();
                    } else if (object.getInt("ResultCode") == -1) {
                        PayPop(object.getString("ResultInfo"));
                    } else {
                        toast(object.getString("ResultInfo"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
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
     * 显示提示弹窗
     *
     * @param c 提示内容
     */
    private void PayPop(String c) {
        // The popup and its listeners are built only on the first call. Later calls reuse the same
        // view and only change its message text.
        if (popupWindow == null) {
            view = LayoutInflater.from(this).inflate(R.layout.pop_group, null);
            // A full-screen popup that is not focusable or outside-touchable, so the confirm
            // button is its intended way to close. The background drawable is set as well.
            popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            TextView tvResult = view.findViewById(R.id.tv_result);
            TextView tvTent = view.findViewById(R.id.tv_tent);
            ImageView iv_cancel = view.findViewById(R.id.tv_cancel);
            // The cancel icon is hidden, but it still receives the same dismiss listener as the
            // confirm button.
            iv_cancel.setVisibility(View.GONE);
            TextView btnEnter = view.findViewById(R.id.btn_enter);
            tvResult.setText("提示");
            btnEnter.setText("    确定    ");
            tvTent.setText(c);
            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
        ((TextView) view.findViewById(R.id.tv_tent)).setText(c);
        // The message is refreshed on each call because the popup may already exist from an
        // earlier call. The popup is then shown centered over the view.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
