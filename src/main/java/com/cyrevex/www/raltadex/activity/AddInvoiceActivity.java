/*
 * Screen that adds, edits or applies for an invoice; the integer "type" intent extra picks the
 * mode: 0 adds a new invoice profile, 2 and 3 submit an invoice application with an amount, and
 * any other value edits an existing profile. Init() fills the form from a serialized record in
 * mode 2 and in the edit mode, fetches the invoice-type list, and in modes 2 and 3 fetches the
 * contract's remaining invoiceable amount. The type popup writes invoiceTypeCode, and the address
 * picker listener writes province, city, area and the street list. The submit button runs
 * InitValue, which copies the form into the m-prefixed fields, validates them in a fixed order and
 * calls one of three request methods. Those methods share one progress HUD, send JSON built from
 * the copied fields, and on a zero ResultCode set a result code and close the screen.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.InvoiceManagementBean;
import com.cyrevex.www.raltadex.bean.InvoiceTypeBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.AreaModel;
import com.cyrevex.www.raltadex.utils.AddressPickerUtils;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加发票信息
 */
public class AddInvoiceActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.et_invoice_head)
    EditText etInvoiceHead;
    @BindView(R.id.et_invoice_card)
    EditText etInvoiceCard;
    @BindView(R.id.et_invoice_bank_name)
    EditText etInvoiceBankName;
    @BindView(R.id.et_invoice_bank_card)
    EditText etInvoiceBankCard;
    @BindView(R.id.et_invoice_address)
    EditText etInvoiceAddress;
    @BindView(R.id.et_invoice_call)
    EditText etInvoiceCall;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.lay_invoice)
    LinearLayout layInvoice;
    @BindView(R.id.lay_province)
    LinearLayout layProvince;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.lay_street)
    LinearLayout layStreet;
    @BindView(R.id.et_invoice_price)
    EditText etInvoicePrice;
    @BindView(R.id.tv_street)
    TextView tvStreet;
    @BindView(R.id.et_receipt_name)
    EditText etReceiptName;
    @BindView(R.id.et_receipt_call)
    EditText etReceiptCall;
    @BindView(R.id.et_receipt_address)
    EditText etReceiptAddress;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.lay_invoice_price)
    LinearLayout layInvoicePrice;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    /**
     * Mode read from the "type" extra: 0 add, 2 and 3 apply, any other value edit. Init uses it to
     * set up the form and InitValue uses it again to choose the request.
     */
    private int type = 0;
    /**
     * Record passed in the "beanlist" extra; it is set only in mode 2 and in the edit branch, and
     * LoadModifyInvoice reads its RefNo.
     */
    private InvoiceManagementBean.DataBean dataBean;
    /**
     * Rebuilt on every type-row click and kept in a field so the close button and the item click
     * handler can dismiss it.
     */
    private PopupWindow invoicePop;
    /**
     * Stays null until initInvoiceType's request returns ResultCode 0, which is why the type-row
     * click checks for null or empty before opening the popup.
     */
    private List<InvoiceTypeBean.DataBean> invoiceTypelist;
    /**
     * Code sent as InvoiceType; the readable name goes to tvInvoice while the code lives here, set
     * from the record or from a popup selection.
     */
    private String invoiceTypeCode = "";
    private AddressPickerUtils addressPickerUtils;
    private DropMenu dropMenu;
    /**
     * province, city and area are kept as separate parts because each is sent as its own JSON key,
     * while tvProvince shows only their concatenation.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    /**
     * One HUD shared by every request method and by the address loader; it is created lazily and
     * dismissed only if showing.
     */
    private KProgressHUD hud;
    /**
     * These m-prefixed strings are snapshots of the form that InitValue fills just before
     * validation; the request methods read them rather than the views.
     */
    private String mInvoiceHead = "";
    private String InvoiceCard = "";
    private String mInvoiceBankName = "";
    private String mInvoiceAddress = "";
    private String mReceiptName = "";
    private String mReceiptCall = "";
    private String mReceiptAddress = "";
    private String mprovince = "";
    private String mstreet = "";
    private String mprice = "";
    /**
     * Requested amount after rounding to two decimals in LoadApplyInvoice.
     */
    private double priceT = 0.0;
    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    /**
     * Locale.US makes the formatted string use '.' as the decimal separator, so Double.parseDouble
     * can read it back on devices whose locale uses a comma.
     */
    private DecimalFormat decimalFormat;
    private void Init() {
        type = getIntent().getIntExtra("type", 0);
        decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        // Mode 0 hides the amount row because adding a profile sends no amount; modes 2 and 3 show
        // it and load the remaining amount.
        if (type == 0) {
            tvTitle.setText("新增开票");
            btnEnter.setText("提交");
            vLine.setVisibility(View.GONE);
            layInvoicePrice.setVisibility(View.GONE);
        } else if (type == 2) {
            dataBean = (InvoiceManagementBean.DataBean) getIntent().getSerializableExtra("beanlist");
            // RefNo is copied here so LoadApplyInvoice can send it; in mode 3 it stays the empty
            // string it was initialized to.
            RefNo = dataBean.getRefNo();
            // Asynchronous: the amount field and invoiceAmount are filled only when the response
            // arrives, after the rest of this branch has run.
            LoadInvoicePrice();
            tvTitle.setText("申请开票");
            btnEnter.setText("提交申请");
            vLine.setVisibility(View.VISIBLE);
            layInvoicePrice.setVisibility(View.VISIBLE);
            tvInvoice.setText(dataBean.getInvoiceTypeName());
            invoiceTypeCode = dataBean.getInvoiceType();
            etInvoiceHead.setText(dataBean.getInvoiceTitle());
            etInvoiceCard.setText(dataBean.getCustomerTaxCode());
            etInvoiceBankName.setText(dataBean.getCustomerBankAccount());
            etInvoiceAddress.setText(dataBean.getCustomerAddressTel());
            etReceiptName.setText(dataBean.getReceiver());
            etReceiptCall.setText(dataBean.getReceiverPhone());
            province = dataBean.getProvince();
            city = dataBean.getCity();
            area = dataBean.getArea();
            street = dataBean.getStreet();
            // tvProvince holds the joined text only for display and for the non-empty check in
            // InitValue; the parts are sent from the separate fields.
            tvProvince.setText(province + city + area);
            tvStreet.setText(street);
            etReceiptAddress.setText(dataBean.getAddress());
        } else if (type == 3) {
            LoadInvoicePrice();
            tvTitle.setText("申请开票");
            btnEnter.setText("提交申请");
            vLine.setVisibility(View.VISIBLE);
            layInvoicePrice.setVisibility(View.VISIBLE);
        } else {
            dataBean = (InvoiceManagementBean.DataBean) getIntent().getSerializableExtra("beanlist");
            tvTitle.setText("开票信息");
            btnEnter.setText("修改");
            vLine.setVisibility(View.GONE);
            layInvoicePrice.setVisibility(View.GONE);
            tvInvoice.setText(dataBean.getInvoiceTypeName());
            invoiceTypeCode = dataBean.getInvoiceType();
            etInvoiceHead.setText(dataBean.getInvoiceTitle());
            etInvoiceCard.setText(dataBean.getCustomerTaxCode());
            etInvoiceBankName.setText(dataBean.getCustomerBankAccount());
            etInvoiceAddress.setText(dataBean.getCustomerAddressTel());
            etReceiptName.setText(dataBean.getReceiver());
            etReceiptCall.setText(dataBean.getReceiverPhone());
            province = dataBean.getProvince();
            city = dataBean.getCity();
            area = dataBean.getArea();
            street = dataBean.getStreet();
            tvProvince.setText(province + city + area);
            tvStreet.setText(street);
            etReceiptAddress.setText(dataBean.getAddress());
        }
        // The invoice-type list is requested in every mode, so the user can change the type even
        // when it is prefilled.
        initInvoiceType();
        addressPickerUtils = new AddressPickerUtils(this);
        addressPickerUtils.setLoadChangedListner(loadChangedListner);
        ivXiala.setVisibility(View.VISIBLE);
        addressPickerUtils = new AddressPickerUtils(this);
        addressPickerUtils.setLoadChangedListner(loadChangedListner);
        // Drop menu position 0 opens MainActivity with "data" 0 and position 1 opens
        // MessageActivity; any position then dismisses the menu.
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
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_invoice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Single handler for every clickable row; the street row and the submit button depend on state
     * set by the picker listener and the form.
     */
    @OnClick({R.id.img_back, R.id.lay_invoice, R.id.lay_province, R.id.lay_street, R.id.btn_enter, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.lay_invoice:
                // The popup indexes invoiceTypelist by position, so it is opened only once the
                // list has loaded with at least one entry.
                if (invoiceTypelist != null && invoiceTypelist.size() > 0) {
                    showInvoiceTypePopupWindow(view);
                } else {
                    toast("数据异常");
                }
                break;
            case R.id.lay_province:
                addressPickerUtils.show(onOptionsSelectListener);
                break;
            case R.id.lay_street:
                // isNotStreet is set when the chosen area has no street data; the street text
                // already shows a placeholder, so the click is ignored.
                if (isNotStreet) {
                    return;
                }
                // streets stays null until an area is picked, so this blocks street selection
                // before the region picker has been used.
                if (streets == null || streets.size() == 0) {
                    toast("请先选择区域");
                    return;
                }
                addressPickerUtils.show(streets, onOptionsSelectListener);
                break;
            case R.id.btn_enter:
                // Submission goes through InitValue, which validates the form and dispatches by
                // mode.
                InitValue();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
        }
    }

    /**
     * Fetches the invoice-type options; on ResultCode 0 it replaces invoiceTypelist, and on any
     * other code the list keeps its previous value.
     */
    private void initInvoiceType() {
        OkGo.<String>get("http://mallapi.shop.example/user/params?ParamName=InvoiceType")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body().toString();
                        Log.d("AliYunPushReceiver", "onSuccess: " + body);
                        try {
                            InvoiceTypeBean invoiceTypeBean = CommonUtils.jsonToBean(body, InvoiceTypeBean.class);
                            // A parse failure or a non-zero code leaves invoiceTypelist unchanged,
                            // so the type row keeps showing the data error toast.
                            if (invoiceTypeBean.getResultCode() == 0) {
                                invoiceTypelist = invoiceTypeBean.getData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("JSONException--JSON数据解析异常");
                        }

                    }
                });
    }

    /**
     * Shows a full-screen focusable popup listing invoice types, dims the activity to alpha 0.5,
     * and restores alpha 1 in the dismiss listener however the popup closes.
     */
    private void showInvoiceTypePopupWindow(View v) {
        View popView = LayoutInflater.from(AddInvoiceActivity.this).inflate(R.layout.specification_popupwindow, null);
        invoicePop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        invoicePop.setTouchable(true);
        invoicePop.setOutsideTouchable(true);
        // A non-null background drawable is what lets PopupWindow react to outside touches and the
        // back key on older Android releases; the bitmap itself is empty.
        invoicePop.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        CommonUtils.setBackgroundAlpha(AddInvoiceActivity.this, 0.5f);
        // 获取焦点
        invoicePop.getContentView().setFocusableInTouchMode(true);
        invoicePop.getContentView().setFocusable(true);
        invoicePop.showAtLocation(v,
                Gravity.NO_GRAVITY, 0, 0);
        invoicePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(AddInvoiceActivity.this, 1f);
            }
        });
        ListView productSpecificationLv = (ListView) popView
                .findViewById(R.id.specification_detail_lv);
        ImageView imgClose = (ImageView) popView.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (invoicePop != null && invoicePop.isShowing()) {
                    invoicePop.dismiss();
                }
            }
        });
        // Each row shows ParamValue; the item click listener reads the same invoiceTypelist by
        // position, so the list must not change while the popup is open.
        productSpecificationLv
                .setAdapter(new CommonAdapter<InvoiceTypeBean.DataBean>(AddInvoiceActivity.this, R.layout.product_specification_child_item, invoiceTypelist) {
                    @Override
                    protected void convert(ViewHolder viewHolder, InvoiceTypeBean.DataBean item, int position) {
                        viewHolder.setText(R.id.tv_specification_detail, item.getParamValue());
                    }
                });
        productSpecificationLv.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Creates a new invoice profile with a POST; no RefNo is sent. Street comes from mstreet, the
     * text read from tvStreet, not from the street field.
     */
    private void LoadAddInvoice() {
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("请稍后..").setMaxProgress(100);
        }
        hud.show();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("InvoiceType", invoiceTypeCode)
                    .put("InvoiceTitle", mInvoiceHead)
                    .put("CustomerTaxCode", InvoiceCard)
                    .put("CustomerBankAccount", mInvoiceBankName)
                    .put("CustomerAddressTel", mInvoiceAddress)
                    .put("Receiver", mReceiptName)
                    .put("ReceiverPhone", mReceiptCall)
                    .put("Province", province)
                    .put("City", city)
                    .put("Area", area)
                    .put("Street",mstreet)
                    .put("Address", mReceiptAddress);
            OkGo.<String>post("http://mallapi.shop.example/user/invoice/manage")
                    .upJson(jsonObject)
                    .execute(new MyStringCallBack(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body().toString();
                            Log.d("AliYunPushReceiver", "onSuccess: " + body);
                            try {
                                JSONObject jsonObject1 = new JSONObject(body);
                                int resultCode = jsonObject1.getInt("ResultCode");
                                String resultInfo = jsonObject1.getString("ResultInfo");
                                if (resultCode == 0) {
                                    // The result code 2 is set before closing so the calling
                                    // screen can tell that the profile list changed.
                                    setResult(2);
                                    AppManger.getAppManager().finishActivity(AddInvoiceActivity.this);
                                    toast("提交成功");
                                } else {
                                    toast(resultInfo);
                                }
                                // The HUD is dismissed on every path (success, server error code,
                                // bad JSON, network error) so it never stays on screen.
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                toast("JSONException---服务器返回数据异常..");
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

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Edits an existing profile with a PUT to the same path as the add request, adding RefNo from
     * the record passed in the intent.
     */
    private void LoadModifyInvoice() {
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("请稍后..").setMaxProgress(100);
        }
        hud.show();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("InvoiceType", invoiceTypeCode)
                    .put("InvoiceTitle", mInvoiceHead)
                    .put("CustomerTaxCode", InvoiceCard)
                    .put("CustomerBankAccount", mInvoiceBankName)
                    .put("CustomerAddressTel", mInvoiceAddress)
                    .put("Receiver", mReceiptName)
                    .put("ReceiverPhone", mReceiptCall)
                    .put("Province", province)
                    .put("City", city)
                    .put("Area", area)
                    .put("Street", mstreet)
                    .put("RefNo", dataBean.getRefNo())
                    .put("Address", mReceiptAddress);
            OkGo.<String>put("http://mallapi.shop.example/user/invoice/manage")
                    .upJson(jsonObject)
                    .execute(new MyStringCallBack(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body().toString();
                            Log.d("AliYunPushReceiver", "onSuccess: " + body);
                            try {
                                JSONObject jsonObject1 = new JSONObject(body);
                                int resultCode = jsonObject1.getInt("ResultCode");
                                String resultInfo = jsonObject1.getString("ResultInfo");
                                if (resultCode == 0) {
                                    setResult(2);
                                    AppManger.getAppManager().finishActivity(AddInvoiceActivity.this);
                                    toast("提交成功");
                                } else {
                                    toast(resultInfo);
                                }
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                toast("JSONException---服务器返回数据异常..");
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

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Readable type name from tvInvoice; it is used only to check that a type has been chosen.
     */
    private String mInvoice = "";
    /**
     * Contract number from the "ContractNo" extra; it is the query for the remaining amount and is
     * sent again with the application.
     */
    private String ContractNo = "";
    private String RefNo = "";
    /**
     * Remaining amount that can be invoiced; it stays 0 until LoadInvoicePrice succeeds, so until
     * then the upper-bound check rejects any positive amount.
     */
    private double invoiceAmount = 0;
    /**
     * Fetches the remaining invoiceable amount for ContractNo and writes it into the amount field,
     * which is then disabled, so the application amount equals this value.
     */
    private void LoadInvoicePrice() {
        ContractNo = getIntent().getStringExtra("ContractNo");
        OkGo.<String>get("http://mallapi.shop.example/user/remaininvoiceamount")
                .params("ContractNo", ContractNo)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body().toString();
                        Log.d("AliYunPushReceiver", "onSuccess: " + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int resultCode = jsonObject.getInt("ResultCode");
                            if (resultCode == 0) {
                                JSONObject Data = jsonObject.getJSONObject("Data");
                                invoiceAmount = Data.getDouble("RemainInvoiceAmount");
                                DecimalFormat df = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
                                // "0.##" drops trailing zeros and keeps at most two decimals, so
                                // 120.5 shows as "120.5" and 300.0 shows as "300".
                                String str = df.format(invoiceAmount);
                                etInvoicePrice.setEnabled(false);
                                etInvoicePrice.setText(str);
                                etInvoicePrice.setHint("可开票金额:" + str);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("JSONException--服务器返回数据异常");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }
    /**
     * Sends the invoice application with the amount; in mode 3 RefNo is empty and only the
     * contract number ties the request to a record.
     */
    private void LoadApplyInvoice(){                                                //申请开票
        mprice = etInvoicePrice.getText().toString().trim();
        if (TextUtils.isEmpty(mprice)) {

            toast("请输入开票金额");
            return;
        }

        // Example: "12.3456" parses to 12.3456, formats to "12.35" and parses back to 12.35, so
        // the limit check and the request both use the two-decimal value.
        priceT = Double.valueOf(mprice);
        priceT = Double.parseDouble(decimalFormat.format(priceT));

        // The comparison uses the rounded value, so with 50 remaining an input of 50.004 rounds to
        // 50 and passes.
        if (priceT > invoiceAmount) {

            CommonUtils.showToast(mContext, "开票金额不能超出最大开票金额");
            return;
        }
        // Zero or negative amounts are rejected after rounding, so 0.001 becomes 0 and fails here.
        if (priceT <= 0) {

            CommonUtils.showToast(mContext, "请输入正确的开票金额");
            return;
        }
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("请稍后..").setMaxProgress(100);
        }
        hud.show();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("InvoiceType", invoiceTypeCode)
                    .put("InvoiceTitle", mInvoiceHead)
                    .put("InvoiceAmount", priceT)
                    .put("CustomerTaxCode", InvoiceCard)
                    .put("CustomerBankAccount", mInvoiceBankName)
                    .put("CustomerAddressTel", mInvoiceAddress)
                    .put("Receiver", mReceiptName)
                    .put("ReceiverPhone", mReceiptCall)
                    .put("Province", province)
                    .put("City", city)
                    .put("Area", area)
                    .put("Street", mstreet)
                    .put("RefNo", RefNo)
                    .put("ContractNo", ContractNo)
                    .put("Address", mReceiptAddress);
            OkGo.<String>post("http://mallapi.shop.example/user/invoice")
                    .upJson(jsonObject)
                    .execute(new MyStringCallBack(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body().toString();
                            Log.d("AliYunPushReceiver", "onSuccess: " + body);
                            try {
                                JSONObject jsonObject1 = new JSONObject(body);
                                int resultCode = jsonObject1.getInt("ResultCode");
                                String resultInfo = jsonObject1.getString("ResultInfo");
                                if (resultCode == 0) {
                                    // Result code 3, unlike the 2 used by add and edit, lets the
                                    // caller tell an application apart from a profile change.
                                    setResult(3);
                                    toast("提交成功");
                                    AppManger.getAppManager().finishActivity(AddInvoiceActivity.this);
                                } else {
                                    toast(resultInfo);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                toast("JSONException---服务器返回数据异常..");
                            }
                            // The HUD is dismissed after both the success and the parse-failure
                            // paths, while onError handles network failures.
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

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every field into the m-prefixed snapshots, stops at the first empty or invalid one
     * with a toast, and only then calls the request method for the current mode.
     */
    private void InitValue() {                                                //请求提交前检查数据是否为空
        mInvoice = tvInvoice.getText().toString().trim();
        mInvoiceHead = etInvoiceHead.getText().toString().trim();
        InvoiceCard = etInvoiceCard.getText().toString().trim();
        mInvoiceBankName = etInvoiceBankName.getText().toString().trim();
        mInvoiceAddress = etInvoiceAddress.getText().toString().trim();
        mReceiptName = etReceiptName.getText().toString().trim();
        mReceiptCall = etReceiptCall.getText().toString().trim();
        mReceiptAddress = etReceiptAddress.getText().toString().trim();
        mprovince = tvProvince.getText().toString().trim();
        mstreet = tvStreet.getText().toString().trim();
        // Checks run in form order: type, title, tax number, bank, address and phone, receiver,
        // contact number (existence then format), region, street, detailed address.
        if (TextUtils.isEmpty(mInvoice)) {

            toast("请选择发票类型");
            return;
        } else if (TextUtils.isEmpty(mInvoiceHead)) {

            toast("请输入发票抬头");
            return;
        } else if (TextUtils.isEmpty(InvoiceCard)) {

            toast("请输入企业税号");
            return;
        } else if (TextUtils.isEmpty(mInvoiceBankName)) {

            toast("请输入开户行和账号");
            return;
        } else if (TextUtils.isEmpty(mInvoiceAddress)) {

            toast("请输入地址及电话");
            return;
        } else if (TextUtils.isEmpty(mReceiptName)) {

            toast("请输入收件人");
            return;
        } else if (TextUtils.isEmpty(mReceiptCall)) {

            toast("请输入联系电话");
            return;
        } else if (!CommonUtils.checkPhone(mReceiptCall) && !CommonUtils.checkFixedTel(mReceiptCall)) {

            // The contact number passes if it fits either the mobile or the fixed-line format;
            // this toast appears only when it fits neither.
            toast("请输入正确的联系电话");
            return;
        } else if (TextUtils.isEmpty(mprovince)) {

            toast("请选择所在地区");
            return;
        } else if (TextUtils.isEmpty(mstreet)) {

            toast("请选择所在街道");
            return;
        } else if (TextUtils.isEmpty(mReceiptAddress)) {

            toast("请输入详细地址");
            return;
        }
        // Modes 2 and 3 share the application request; any mode other than 0, 2 or 3 sends the
        // edit request.
        if (type == 0) {
            LoadAddInvoice();
        } else if (type == 2) {
            LoadApplyInvoice();
        } else if (type == 3) {
            LoadApplyInvoice();
        } else {
            LoadModifyInvoice();
        }
    }

    /**
     * Handles a type selection: the code goes to invoiceTypeCode for the request and the readable
     * name goes to tvInvoice for validation and display.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // position indexes invoiceTypelist directly because the adapter was built on that same
            // list.
            InvoiceTypeBean.DataBean dataBean = invoiceTypelist.get(position);

            String paramValue = dataBean.getParamValue();
            String paramCode = dataBean.getParamCode();
            try {
                invoiceTypeCode = paramCode;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                toast("获取数据异常");
            }
            tvInvoice.setText(paramValue);
            if (invoicePop != null && invoicePop.isShowing()) {
                invoicePop.dismiss();
            }
        }
    };

    /**
     * Shows a HUD while the address data loads; load() creates a new HUD each time and replaces
     * the shared reference, and success() and error() dismiss it.
     */
    private AddressPickerUtils.LoadChangedListner loadChangedListner = new AddressPickerUtils.LoadChangedListner() {
        @Override
        public void load() {
            hud = KProgressHUD.create(AddInvoiceActivity.this).setLabel("请稍后..").setMaxProgress(100).show();
        }

        @Override
        public void success() {
            if (hud != null && hud.isShowing()) {
                hud.dismiss();
            }
        }

        @Override
        public void error() {
            if (hud != null && hud.isShowing()) {
                hud.dismiss();
            }
        }
    };
    /**
     * Street chosen in the picker or prefilled from the record; it is shown in tvStreet, and
     * requests send the text read back from tvStreet.
     */
    private String street;
    /**
     * True when the selected area has no street list; the street row click is then ignored.
     */
    private boolean isNotStreet;
    /**
     * Street names for the last chosen area; they are offered by the street picker and indexed in
     * onSimpleOptionsSelect.
     */
    List<String> streets;
    /**
     * Applies a region pick: it stores the three parts, updates tvProvince, and loads the street
     * list for the chosen area, which controls the state of the street row.
     */
    private AddressPickerUtils.OnOptionsSelectListener onOptionsSelectListener = new AddressPickerUtils.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(List<AreaModel> provinces, int options1, List<ArrayList<String>> cities, int options2, ArrayList<ArrayList<ArrayList<String>>> areas, int options3, View v) {
            province = provinces.get(options1).getPickerViewText();
            city = cities.get(options1).get(options2);
            try {
                // An index lookup that fails (for example, a city with no areas) leaves area
                // empty, and the region text shows only province and city.
                area = areas.get(options1).get(options2).get(options3);
            } catch (Exception e) {
                area = "";
            }
            tvProvince.setText(province + city + area);
            try {
                // The street list is taken from the nested model, not from the flattened lists;
                // any missing level sends control to the no-street state.
                streets = provinces.get(options1).getCities().get(options2).getAreas().get(options3).getStreets();
            } catch (Exception e) {
                e.printStackTrace();
                isNotStreet = true;
                streets = null;
            }
            if (streets == null || streets.size() == 0) {
                isNotStreet = true;
                // The placeholder text makes tvStreet non-empty, so InitValue's street check
                // passes and this text is sent as Street.
                tvStreet.setText("无");
            } else {
                isNotStreet = false;
                // When streets exist, the street text is cleared so the user must pick one before
                // the street check in InitValue passes.
                tvStreet.setText("");
                tvStreet.setHint("请选择");
            }
        }

        @Override
        public void onSimpleOptionsSelect(int options1, View v) {
            // options1 indexes streets, which onViewClicked offers to the picker only after
            // checking that it is non-empty.
            street = streets.get(options1);
            tvStreet.setText(street);
        }
    };
}
