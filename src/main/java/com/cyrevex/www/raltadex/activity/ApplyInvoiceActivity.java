/*
 * Collects an invoice request for one contract and posts it to the server. initData reads
 * ContractNo from the launching Intent and asks for the remaining invoiceable amount; its success,
 * parse-error and error paths each post REMAIN_INVOICE to the handler. That message builds the
 * twelve-row form model in list, fetches invoice types and fetches past invoice records, and the
 * records answer creates the RecyclerView adapter. Each row is a Map whose "type" picks a view
 * delegate and whose "text" holds the user's value, and rows are read back by fixed position, so
 * initList's order must match every index used elsewhere. Region and street come from
 * AddressPickerUtils callbacks, and the confirm button validates the rows and the detail address
 * before submitting them as JSON.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.allen.apputils.WeakRefHander;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseAdjustResizeTakePhotoActivity;
import com.cyrevex.www.raltadex.bean.InvoiceRecordBean;
import com.cyrevex.www.raltadex.bean.InvoiceTypeBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.AreaModel;
import com.cyrevex.www.raltadex.utils.AddressPickerUtils;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请开票
 */
public class ApplyInvoiceActivity extends BaseAdjustResizeTakePhotoActivity {
    private static final String TAG = "ApplyInvoiceActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.invoice_rv)
    RecyclerView invoiceRv;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.activity_apply_invoice)
    LinearLayout activityApplyInvoice;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    /**
     * Invoice type popup, rebuilt on every open by showInvoiceTypePopupWindow and dismissed in
     * onDestroy if still showing.
     */
    private PopupWindow invoicePop;
    /**
     * Form model shared by the adapter, the text watchers and the submit code; positions are 0
     * header, 1 type, 2 title, 3 amount, 4 tax code, 5 bank account, 6 address and phone, 7
     * header, 8 receiver, 9 receiver phone, 10 region, 11 street.
     */
    private List<Map<String, Object>> list;
    /**
     * Stays null until initAdapter runs, so the picker and popup callbacks that call
     * notifyItemChanged rely on the form already being shown.
     */
    private MultiItemTypeAdapter<Map<String, Object>> mapMultiItemTypeAdapter;
    /**
     * Set by initInvoiceType only when the server answers ResultCode 0; popup row positions index
     * straight into it.
     */
    private List<InvoiceTypeBean.DataBean> invoiceTypelist;
    private int invoiceTypeCode = -1;//-1为尚未选择发票类型
    private List<String> searchList; //发票抬头集合
    /**
     * Runs the three setup steps on the main thread once the remaining amount is known; initList
     * must come first because the records request ends in initAdapter, which binds whatever list
     * holds at that moment.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == REMAIN_INVOICE) {
                initList();
                initInvoiceType();
                initInvoiceRecord();
            }
            return true;
        }
    };
    /**
     * Messages go through WeakRefHander, which wraps the callback above rather than subclassing
     * Handler.
     */
    private Handler handler = new WeakRefHander(callback);
    /**
     * Remaining invoiceable amount from the server; it stays 0.0 when that request fails or
     * returns a non-zero ResultCode, and it caps the value typed into row 3.
     */
    private double invoiceAmount;
    /**
     * Read from the launching Intent in initData; sent both as the query parameter for the
     * remaining amount and in the submit payload.
     */
    private String contractNo;
    private AddressPickerUtils addressPickerUtils;
    /**
     * Shows a progress HUD while the address picker loads its data and dismisses it when loading
     * succeeds or fails; the same hud field is also dismissed in onDestroy.
     */
    private AddressPickerUtils.LoadChangedListner loadChangedListner = new AddressPickerUtils.LoadChangedListner() {
        @Override
        public void load() {
            hud = KProgressHUD.create(ApplyInvoiceActivity.this).setLabel("请稍后..").setMaxProgress(100).show();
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
     * Chosen address parts, sent as they are; street stays null until a street is picked and is
     * reset whenever a new region is chosen.
     */
    private String area;
    private String city;
    private String province;
    private String street;
    private KProgressHUD hud;
    /**
     * Street names of the chosen area, null until a region is picked; onSimpleOptionsSelect
     * indexes into this same list.
     */
    List<String> streets;
    /**
     * True when the chosen area has no streets or they could not be read; the street row is then
     * optional and tapping it does nothing.
     */
    private boolean isNotStreet;
    /**
     * Receives both picker results: the three-level region choice and the single-level street
     * choice.
     */
    private AddressPickerUtils.OnOptionsSelectListener onOptionsSelectListener = new AddressPickerUtils.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(List<AreaModel> options1Items, int option1, List<ArrayList<String>> options2Items, int option2, ArrayList<ArrayList<ArrayList<String>>> options3Items, int option3, View v) {
            // Province and city always come from the first two levels; option indices are the
            // positions the user picked in each column.
            province = options1Items.get(option1).getPickerViewText();
            city = options2Items.get(option1).get(option2);
            // Starts empty so a region without a third level still yields a usable area; the catch
            // leaves it "" when that level is missing.
            area = "";
            try {
                area = options3Items.get(option1).get(option2).get(option3);
            } catch (Exception e) {

            }
            list.get(10).put("text", province + city + area);
            mapMultiItemTypeAdapter.notifyItemChanged(10);//这里刷新的是10位置的条目
            // Dropping the street text and value makes paramIsEmpty ask for a street again, so a
            // street from the previous region is never submitted with the new one.
            list.get(11).remove("text"); //清空该条目的text
            street = null;
            mapMultiItemTypeAdapter.notifyItemChanged(11);
            //处理街道问题
            try {
                // Any missing level along the path throws, and that case is handled the same way
                // as an area with no streets.
                streets = options1Items.get(option1).getCities().get(option2).getAreas().get(option3).getStreets();
            } catch (Exception e) {
                e.printStackTrace();
                streets = null;
                isNotStreet = true;
            }
            // The street row's hint becomes "无" when no streets exist, or "请选择" when there is a
            // list to choose from.
            if (streets == null || streets.size() == 0) {
                //说明该城市没有管辖街道或者获取失败
                isNotStreet = true;
                list.get(11).put("hint", "无");
            } else {
                isNotStreet = false;
                list.get(11).put("hint", "请选择");
            }
            mapMultiItemTypeAdapter.notifyItemChanged(11);
            Log.d(TAG, "onOptionsSelect: " + streets);
        }

        @Override
        public void onSimpleOptionsSelect(int options1, View view) {
            Log.d(TAG, "onSimpleOptionsSelect: ");
            //处理街道问题
            street = streets.get(options1);
            list.get(11).put("text", street);
            mapMultiItemTypeAdapter.notifyItemChanged(11);

        }
    };
    /**
     * Only message code the handler acts on; any other what value is ignored but still reported as
     * handled.
     */
    private final int REMAIN_INVOICE = 0;

    /**
     * Appends rows in the fixed order the rest of the code indexes by; type 0 is a header, 1 the
     * type picker row, 2 a text field, 3 an address picker row and 4 the title field with
     * suggestions.
     */
    private void initList() {
        HashMap<String, Object> item = new HashMap<>();
        item.put("type", 0);
        item.put("title", "发票详情");
        list.add(item);

        HashMap<String, Object> item1 = new HashMap<>();
        item1.put("type", 1);
        item1.put("title", "发票类型");
        item1.put("hint", "请选择发票类型");
        list.add(item1);


        HashMap<String, Object> item4 = new HashMap<>();
        item4.put("type", 4);
        item4.put("title", "发票抬头");
        item4.put("hint", "请填写发票抬头");
        list.add(item4);

        HashMap<String, Object> item2 = new HashMap<>();
        item2.put("type", 2);
        item2.put("title", "开票金额");
        // Prefilled as both hint and text, so with 1500.0 remaining the hint is "1500.0元" and the
        // text "1500.0"; the row passes paramIsEmpty untouched, while a 0.0 amount is later
        // rejected by the amount check on submit.
        item2.put("hint", invoiceAmount + "元");
        item2.put("text", invoiceAmount+"");
        list.add(item2);

        HashMap<String, Object> item5 = new HashMap<>();
        item5.put("type", 2);
        item5.put("title", "企业税号");
        item5.put("hint", "请填写企业纳税人识别号");
        list.add(item5);

        HashMap<String, Object> item6 = new HashMap<>();
        item6.put("type", 2);
        item6.put("title", "开户行及账号");
        item6.put("hint", "请填写企业纳税人开户行和账号");
        list.add(item6);

        HashMap<String, Object> item7 = new HashMap<>();
        item7.put("type", 2);
        item7.put("title", "地址及电话");
        item7.put("hint", "请填写企业纳税人地址和电话");
        list.add(item7);

        HashMap<String, Object> item8 = new HashMap<>();
        // Header row 7 never gets a "text" key, so paramIsEmpty has a branch that skips it.
        item8.put("type", 0);
        item8.put("title", "收件信息");
        list.add(item8);


        HashMap<String, Object> item11 = new HashMap<>();
        item11.put("type", 2);
        item11.put("title", "收件人");
        item11.put("hint", "请填写收件人姓名");
        list.add(item11);

        HashMap<String, Object> item12 = new HashMap<>();
        item12.put("type", 2);
        item12.put("title", "联系电话");
        item12.put("hint", "请填写联系电话");
        list.add(item12);

        HashMap<String, Object> item9 = new HashMap<>();
        item9.put("type", 3);
        item9.put("title", "所在地区");
        item9.put("hint", "请选择");
        list.add(item9);

        // Row 11's hint is replaced by onOptionsSelect once a region is chosen.
        HashMap<String, Object> item10 = new HashMap<>();
        item10.put("type", 3);
        item10.put("title", "街道");
        item10.put("hint", "请选择");
        list.add(item10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_invoice);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Registers the activity with AppManger, which finishActivity uses later to close it.
     */
    private void initView() {
        AppManger.getAppManager().addActivity(this);
        tvTitle.setText("申请开票");
        //获取发票金额
        list = new ArrayList<>();
        // The list must exist before initData, because the handler callback appends to it when the
        // amount request answers.
        initData();
        //设置条形地址选择器
        addressPickerUtils = new AddressPickerUtils(this);
        // The picker reports its loading state through loadChangedListner; its selection listener
        // is passed on each show call instead.
        addressPickerUtils.setLoadChangedListner(loadChangedListner);
    }

    /**
     * 获取开票记录
     */
    private void initInvoiceRecord() {
        // Fetches past invoices only to offer their titles as suggestions for row 2.
        OkGo.<String>get("https://api.shop.example/user/invoice")
                .execute(new MyStringCallBack(ApplyInvoiceActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resultJson = response.body().toString();
                        Log.d(TAG, "initInvoiceRecord  onSuccess: " + resultJson);
                        try {
                            InvoiceRecordBean invoiceRecordBean = CommonUtils.jsonToBean(resultJson, InvoiceRecordBean.class);
                            // A non-zero ResultCode still builds the form, only without
                            // suggestions.
                            if (invoiceRecordBean.getResultCode() == 0) {
                                List<InvoiceRecordBean.DataBean> data = invoiceRecordBean.getData();
                                initSearchList(data);
                            } else {
                                initSearchList(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("JSONException---服务器返回数据异常...");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error also builds the form, so the screen does not depend on
                        // this request succeeding.
                        initSearchList(null);
                    }
                });


    }

    /**
     * 初始化发票抬头列表
     *
     * @param data
     */
    private void initSearchList(List<InvoiceRecordBean.DataBean> data) {
        // Replaced on every call; titles keep record order and duplicates are not removed.
        searchList = new ArrayList<>();
        if (data != null) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                String invoiceTitle = data.get(i).getInvoiceTitle();
                searchList.add(invoiceTitle);
            }
        }
        Log.d(TAG, "initSearchList: " + searchList.toString());
        // The RecyclerView adapter is only created here. The form appears once the invoice records
        // request has answered; without records the title field has no suggestions.
        initAdapter();
    }

    private void initInvoiceType() {

        // Result is kept in invoiceTypelist for the popup; on failure or a non-zero ResultCode the
        // field is left unchanged.
        OkGo.<String>get("https://api.shop.example/user/params?ParamName=InvoiceType")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().toString();
                        Log.d(TAG, "onSuccess: " + json);
                        try {
                            InvoiceTypeBean invoiceTypeBean = CommonUtils.jsonToBean(json, InvoiceTypeBean.class);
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
     * Registers one delegate per "type" value over the same list instance, so edits written into
     * its maps are exactly what onViewClicked reads.
     */
    private void initAdapter() {
        //创建适配器
        mapMultiItemTypeAdapter = new MultiItemTypeAdapter<Map<String, Object>>(this, list);
        //添加item的类型
        //大标题
        mapMultiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<Map<String, Object>>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.certification_detials_item1;
            }

            @Override
            public boolean isForViewType(Map<String, Object> item, int position) {
                // Every row must carry a "type" key, or parsing it here throws while the view type
                // is resolved.
                return (Integer.valueOf(item.get("type").toString()) == 0);
            }

            @Override
            public void convert(ViewHolder holder, Map<String, Object> item, int position) {
                holder.setText(R.id.tv_title, item.get("title").toString());
            }
        });
        //发票信息
        mapMultiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<Map<String, Object>>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.certification_detials_item5;
            }

            @Override
            public boolean isForViewType(Map<String, Object> item, int position) {
                return (Integer.valueOf(item.get("type").toString()) == 1);
            }

            @Override
            public void convert(ViewHolder holder, Map<String, Object> item, int position) {
                holder.setText(R.id.tv_title, item.get("title").toString());
                // Shows the chosen type once the popup has stored it in "text"; otherwise only the
                // hint is visible.
                TextView tv_info = holder.getView(R.id.tv_info);
                tv_info.setHint(item.get("hint").toString());
                if (item.containsKey("text")) {
                    tv_info.setText(item.get("text").toString());
                }
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //弹出发票类型选择器
                        showInvoiceTypePopupWindow(view);
                    }
                });
            }
        });
        //文字编辑条目
        mapMultiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<Map<String, Object>>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.certification_detials_item2;
            }

            @Override
            public boolean isForViewType(Map<String, Object> item, int position) {
                return (Integer.valueOf(item.get("type").toString()) == 2);
            }

            @Override
            public void convert(ViewHolder holder, final Map<String, Object> item, final int position) {
                holder.setText(R.id.tv_title, item.get("title").toString());
                EditText et_info = holder.getView(R.id.et_info);
                // Row views are recycled, so the watcher stored in the tag by an earlier bind is
                // removed first; left attached, it would keep writing edits into that earlier
                // position.
                if (et_info.getTag() instanceof TextWatcher) {
                    et_info.removeTextChangedListener((TextWatcher) et_info.getTag());
                }
                et_info.setHint(item.get("hint").toString());
                if (item.containsKey("text")) {
                    // Restoring the stored text before the new watcher is attached keeps the
                    // binding itself from writing back into the row.
                    et_info.setText(item.get("text").toString());
                }

                // Positions here are adapter positions, which equal list indices: row 3 takes
                // decimal numbers and row 9 a phone number.
                if (position == 3) {
                    et_info.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                } else if (position == 9) {
                    et_info.setInputType(InputType.TYPE_CLASS_PHONE);
                    //联系电话
                } else {
                    et_info.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                //给editText添加文本变化监听
                final EditText finalEt_info = et_info;
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Trimmed value stored for every row except the amount row.
                        String trim = editable.toString().trim();
                        //处理金额的情况
                        if (position == 3) {
                            // Parse failures, such as an empty field or a lone ".", leave money at
                            // 0.0, which is then stored and rejected by the amount check on
                            // submit.
                            Double money = 0.0;
                            try {
                                String s = editable.toString();
                                int pointPosition = s.indexOf(".");
                                //小数点后最多保留两位
                                if (pointPosition > 0) {
                                    // With "12.345" the point is at 2, three digits follow, and
                                    // delete(5, 6) leaves "12.34"; each deletion calls this method
                                    // again, so longer tails are trimmed one character per call.
                                    if ((s.length() - pointPosition - 1) > 2) {
                                        editable.delete(pointPosition + 3, pointPosition + 4);
                                    }
                                }
                                // Parses the text after any trimming above.
                                money = Double.valueOf(editable.toString().trim());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            Map<String, Object> data = list.get(position);
                            // With 1000.0 remaining and 1500 typed, money becomes 1000.0, the
                            // field is reset to "1000.0", and the cursor moves to the end; setText
                            // calls this method again with the capped value.
                            if (invoiceAmount < money) {
                                money = invoiceAmount;
                                toast("目前可开票金额为" + money + "，详情可查看开票记录");
                                finalEt_info.setText(money + "");
                                finalEt_info.setSelection(money.toString().length());
                            }
                            // Stored as a Double, so submit reads it back through toString, for
                            // example "1000.0".
                            data.put("text", money);
                        } else {
                            // An all-space entry becomes "", which paramIsEmpty still treats as
                            // missing.
                            list.get(position).put("text", trim);
                        }

                    }
                };
                et_info.addTextChangedListener(watcher);
                // Keeping the watcher in the tag lets the next bind of this view remove it.
                et_info.setTag(watcher);
            }

        });
        //所在地区或街道条目
        mapMultiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<Map<String, Object>>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.certification_detials_item3;
            }

            @Override
            public boolean isForViewType(Map<String, Object> item, int position) {
                return (Integer.valueOf(item.get("type").toString()) == 3);
            }

            @Override
            public void convert(ViewHolder holder, Map<String, Object> item, final int position) {
                holder.setText(R.id.tv_title, item.get("title").toString());
                TextView tv_info = holder.getView(R.id.tv_info);
                // The hint is set as real text, so "请选择" or "无" shows as text until a value
                // replaces it.
                tv_info.setText(item.get("hint").toString());
                if (item.containsKey("text")) {
                    tv_info.setText(item.get("text").toString());
                }
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The soft keyboard is hidden first so the picker is not covered; position
                        // 10 opens the region picker and position 11 the street list.
                        toggleInput();
                        //处理地址选择
                        if (position == 10) {
                            addressPickerUtils.show(onOptionsSelectListener);
                        } else {
                            Log.d(TAG, "onClick: " + isNotStreet + streets);
                            // The area has no streets, so the tap is ignored and the row stays
                            // optional.
                            if (isNotStreet) {
                                //该城市没有街道信息
                                return;
                            } else {
                                // streets still null with isNotStreet false means no region has
                                // been chosen yet.
                                if (streets == null || streets.size() == 0) {
                                    toast("请先选择区域");
                                    return;
                                }
                                addressPickerUtils.show(streets, onOptionsSelectListener);
                            }
                        }
                    }
                });
            }
        });
        //搜索适配
        mapMultiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<Map<String, Object>>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.invoice_edit_search_item;
            }

            @Override
            public boolean isForViewType(Map<String, Object> item, int position) {
                //发票抬头
                return Integer.valueOf(item.get("type").toString()) == 4;
            }

            @Override
            public void convert(ViewHolder holder, Map<String, Object> item, final int position) {
                holder.setText(R.id.tv_title, item.get("title").toString());
                // Title field with suggestions drawn from searchList; its typed text goes into the
                // row's "text".
                final AutoCompleteTextView auto_tv = holder.getView(R.id.auto_tv);
                auto_tv.setHint(item.get("hint").toString());
                auto_tv.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String trim = editable.toString().trim();
                        // position is the row index (2), so the title is stored where
                        // onViewClicked reads InvoiceTitle.
                        list.get(position).put("text", trim);
                    }
                });
                // searchList is already filled, because initAdapter only runs from initSearchList.
                auto_tv.setAdapter(new ArrayAdapter<String>(ApplyInvoiceActivity.this, android.R.layout.simple_list_item_1, searchList));
                auto_tv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only logs the chosen suggestion; the AutoCompleteTextView fills in the
                        // text, which the watcher above then stores.
                        int listSelection = auto_tv.getListSelection();
                        Log.d(TAG, "onItemClick: " + position + "-------" + searchList.get(position) + "----" + listSelection);
                    }
                });
            }
        });

        // The list appears on screen only once this adapter is set.
        invoiceRv.setLayoutManager(new LinearLayoutManager(this));
        invoiceRv.setAdapter(mapMultiItemTypeAdapter);

    }

    /**
     * Back closes the screen through AppManger; confirm validates and then submits.
     */
    @OnClick({R.id.img_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                AppManger.getAppManager().finishActivity(this);
                break;
            case R.id.btn_confirm:
                // paramIsEmpty shows its own message for the first missing field.
                if (paramIsEmpty()) return;
                list.get(5).get("text").toString();
                String address = list.get(6).get("text").toString();
                // The greedy .* finds the last non-digit that is followed by a digit and drops
                // everything up to it, so "1号楼 13800138000" leaves "13800138000".
                String phone = address.replaceAll(".*[^\\d](?=(\\d+))", "");
                // A fixed-line number found anywhere in the text is accepted instead of a mobile
                // number; only when both checks fail is the entry refused.
                String tel = CommonUtils.matchFixedTel(address);
                if (!CommonUtils.checkPhone(phone) && TextUtils.isEmpty(tel)) {
                    toast("企业纳税人联系电话格式错误");
                    return;
                }
                // The receiver phone may be either a mobile or a fixed-line number.
                String receiverPhone = list.get(9).get("text").toString();
                if (!CommonUtils.checkPhone(receiverPhone) && !CommonUtils.checkFixedTel(receiverPhone)) {
                    toast("联系人电话格式错误");
                    return;
                }
                // Rechecked here because the field can hold "0.0" after a failed parse, which
                // counts as filled but is rejected by the check below.
                String amount = list.get(3).get("text").toString().trim();
                try {
                    Double moneyn = Double.valueOf(amount);
                    if (moneyn <= 0) {
                        toast("请输入开票金额");
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    toast("请输入开票金额");
                    return;
                }

                // invoiceTypeCode comes from the popup; org.json drops a key whose value is null,
                // so Street is left out when none was chosen and ContractNo when the Intent
                // carried none.
                try {
                    JSONObject params = new JSONObject();
                    params.put("InvoiceType", invoiceTypeCode)
                            .put("InvoiceTitle", list.get(2).get("text").toString())
                            .put("InvoiceAmount", Double.valueOf(amount))
                            .put("CustomerTaxCode", list.get(4).get("text").toString())
                            .put("CustomerBankAccount", list.get(5).get("text").toString())
                            .put("CustomerAddressTel", address)
                            .put("Receiver", list.get(8).get("text").toString())
                            .put("ReceiverPhone", receiverPhone)
                            .put("Province", province)
                            .put("City", city)
                            .put("Area", area)
                            .put("Street", street)
                            .put("ContractNo", contractNo)
                            .put("Address", etAddressDetail.getText().toString().trim());
                    Log.d(TAG, "params: " + params.toString());
                    // On ResultCode 0 the review screen opens and this one closes; any other code
                    // shows the server's ResultInfo.
                    OkGo.<String>post("https://api.shop.example/user/invoice")
                            .upJson(params)
                            .execute(new MyStringCallBack(ApplyInvoiceActivity.this) {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String json = response.body().toString();
                                    Log.d(TAG, "onSuccess: " + json);
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        int resultCode = jsonObject.getInt("ResultCode");
                                        String resultInfo = jsonObject.getString("ResultInfo");
                                        if (resultCode == 0) {
                                            startActivity(new Intent(ApplyInvoiceActivity.this, InvoiceReViewActivity.class));
                                            AppManger.getAppManager().finishActivity(ApplyInvoiceActivity.this);
                                        } else {
                                            toast(resultInfo);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        toast("JSONException---服务器返回数据异常..");
                                    }
                                }
                            });
                } catch (Exception e) {
                    // Errors while building the payload are only logged, so no request is sent and
                    // no message appears.
                    e.printStackTrace();
                }
        }
    }

    /**
     * 遍历所有条目判断是否存在key为text的条目，如果没有，则为没有填写完整
     */
    private boolean paramIsEmpty() {
        // Rows are checked in order and the method stops at the first gap, so only one message
        // shows; a gap is a row with no "text" key or an empty text, and row 0 is skipped.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Map<String, Object> stringObjectMap = list.get(i);
            if ((!stringObjectMap.containsKey("text") || TextUtils.isEmpty(stringObjectMap.get("text").toString())) && i != 0) {
                // The amount row, the header row 7 and the two address rows have their own
                // handling; every other row shows its hint.
                if (i == 3) {
                    toast("请输入开票金额");
                    return true;

                } else if (i == 7) {
                    //收件信息为标题条目，无需填写
                } else if (i == 10) {
                    toast("请选择所在区域");
                    return true;
                } else if (i == 11) {
                    // The street is required only when the chosen area has streets.
                    if (!isNotStreet) {
                        toast("请选择所在街道");
                        return true;
                    }
                } else {
                    // For example, an empty row 4 shows "请填写企业纳税人识别号".
                    toast(stringObjectMap.get("hint").toString());
                    return true;
                }
            }
        }
        // The detail address lives in its own EditText outside the list and is checked last.
        if (TextUtils.isEmpty(etAddressDetail.getText().toString().trim())) {
            toast("请输入详细地址");
            return true;
        }
        return false;
    }


    /**
     * Starts the setup chain; the remaining amount must be known before initList builds the amount
     * row.
     */
    private void initData() {
        contractNo = getIntent().getStringExtra("ContractNo");
        OkGo.<String>get("https://api.shop.example/user/remaininvoiceamount")
                .params("ContractNo", contractNo)
                .execute(new MyStringCallBack(ApplyInvoiceActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resultJson = response.body().toString();
                        Log.d(TAG, "onSuccess: " + resultJson);
                        try {
                            JSONObject jsonObject = new JSONObject(resultJson);
                            int resultCode = jsonObject.getInt("ResultCode");
                            // A non-zero ResultCode leaves invoiceAmount at 0.0 but still builds
                            // the form.
                            if (resultCode == 0) {
                                JSONObject data = jsonObject.getJSONObject("Data");
                                invoiceAmount = data.getDouble("RemainInvoiceAmount");
                                // Posting through the handler runs initList and the two later
                                // requests from the handler callback instead of inside this
                                // response callback.
                                handler.sendEmptyMessage(REMAIN_INVOICE);
                            } else {
                                handler.sendEmptyMessage(REMAIN_INVOICE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("JSONException--服务器返回数据异常");
                            handler.sendEmptyMessage(REMAIN_INVOICE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error also builds the form, with a remaining amount of 0.0.
                        handler.sendEmptyMessage(REMAIN_INVOICE);
                    }

                });
    }

    /**
     * 显示发票类型选择器
     */
    private void showInvoiceTypePopupWindow(View anchor) {
        // Inflated with no parent, so the popup supplies its own full-screen size below.
        View view = LayoutInflater.from(this).inflate(R.layout.specification_popupwindow, null);
        // Focusable, so it takes key and touch focus while shown.
        invoicePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        invoicePop.setTouchable(true);
        invoicePop.setOutsideTouchable(true);
        // A background drawable is set so outside touches and the back key can dismiss the popup.
        invoicePop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // The window is dimmed to half opacity; the dismiss listener restores full opacity on
        // every way of closing.
        CommonUtils.setBackgroundAlpha(this, 0.5f);
        invoicePop.getContentView().setFocusableInTouchMode(true);
        invoicePop.getContentView().setFocusable(true);//获取焦点
        invoicePop.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        // Registered after showAtLocation, but the listener still runs whenever the popup is later
        // dismissed.
        invoicePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(ApplyInvoiceActivity.this, 1f);
            }
        });
        ListView specification_detail_lv = (ListView) view.findViewById(R.id.specification_detail_lv);
        ImageView specification_close_img = (ImageView) view.findViewById(R.id.img_close);
        specification_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((invoicePop != null) && invoicePop.isShowing()) {
                    invoicePop.dismiss();
                }
            }
        });
        // Lists whatever invoiceTypelist holds. It stays null if the type request failed or
        // returned a non-zero ResultCode, and an empty list is shown then.
        specification_detail_lv.setAdapter(new CommonAdapter<InvoiceTypeBean.DataBean>(ApplyInvoiceActivity.this, R.layout.product_specification_child_item, invoiceTypelist != null ? invoiceTypelist : new ArrayList<InvoiceTypeBean.DataBean>()) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, InvoiceTypeBean.DataBean item, int position) {
                TextView textView = holder.getView(R.id.tv_specification_detail);
                textView.setText(item.getParamValue());
            }
        });

        // Row taps are handled by the shared onItemClickListener field.
        specification_detail_lv.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Records the chosen invoice type, updates row 1 and closes the popup.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes invoiceTypelist directly, which matches because the popup adapter
            // was built from this same list.
            InvoiceTypeBean.DataBean dataBean = invoiceTypelist.get(position);
            String paramValue = dataBean.getParamValue();
            String paramCode = dataBean.getParamCode();
            try {
                // A code that is not an integer keeps the previous invoiceTypeCode, -1 if none was
                // chosen, while row 1 still shows the new name.
                invoiceTypeCode = Integer.valueOf(paramCode);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                toast("获取数据异常");
            }
            // Setting "text" is what marks row 1 as filled for paramIsEmpty.
            list.get(1).put("text", paramValue);
            mapMultiItemTypeAdapter.notifyItemChanged(1);//这里刷新的是1位置的条目
            if (invoicePop != null && invoicePop.isShowing()) {
                invoicePop.dismiss();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Closes the popup and the progress HUD so neither window outlives the activity, then
        // removes the activity from AppManger.
        super.onDestroy();
        if (invoicePop != null) {
            if (invoicePop.isShowing()) {
                invoicePop.dismiss();
            }
            invoicePop = null;
        }
        if (hud != null) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            hud = null;
        }
        AppManger.getAppManager().finishActivity(this);
    }

    /**
     * Hides the soft keyboard for the focused view.
     */
    private void toggleInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // getCurrentFocus returns null when nothing has focus; the resulting exception is
            // caught and only logged.
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
