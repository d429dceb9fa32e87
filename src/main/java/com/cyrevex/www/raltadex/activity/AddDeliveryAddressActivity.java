/*
 * Lets the user create a new delivery address, or edit or delete an existing one passed in the
 * intent extra "data". On start a load message reaches the handler callback, which shows a
 * progress HUD and parses the bundled area.json on a worker thread into nested province, city and
 * county picker lists. The same handler then reports success and sets isLoaded, which gates both
 * pickers. The region and street pickers write the province, city, area and street fields, and
 * save validates the text inputs and sends those fields as JSON by POST for a new address or PUT
 * for an edit.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.allen.apputils.WeakRefHander;
import com.bigkoo.pickerview.OptionsPickerView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.AddressListModel;
import com.cyrevex.www.raltadex.model.AreaModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDeliveryAddressActivity extends BaseActivity {
    private static final String TAG = "AddDeliveryAddress";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_street)
    TextView tvStreet;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_addressee)
    EditText etAddressee;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.select_area)
    LinearLayout selectArea;
    @BindView(R.id.select_street)
    LinearLayout selectStreet;
    @BindView(R.id.lay_bianji)
    LinearLayout layBianji;

    /**
     * Three parallel lists indexed by picker positions: options1Items[p] is a province,
     * options2Items[p][c] a city name and options3Items[p][c][a] a county name; initJsonData fills
     * all three.
     */
    private List<AreaModel> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;


    private Thread thread;
    private KProgressHUD hud;
    private String province;
    private String city;
    private String area;
    private String street;
    private String areaStr;
    /**
     * MSG_LOAD_DATA starts the parse only when thread is still null, and thread is never reset, so
     * at most one parse runs; a second run would append duplicate rows to options2Items and
     * options3Items.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {
                        showProgressDialog();
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                        hud = null;
                    }
                    // Both picker branches in onViewClicked check isLoaded, so neither picker
                    // opens before this point.
                    isLoaded = true;
                    break;

                // initJsonData still sends MSG_LOAD_SUCCESS after parseData has posted this
                // message, so a parse failure ends with isLoaded true and possibly empty lists.
                case MSG_LOAD_FAILED:
                    toast("数据加载失败");


            }
            return true;
        }
    };
    private List<AreaModel> areaModels;
    private List<String> streets;
    private volatile AreaModel areaModel;
    private volatile boolean isLoaded;
    private Handler handler = new WeakRefHander(callback);
    /**
     * Taken from the edited address and sent by LoadDelete; for a new address it keeps the int
     * default of 0.
     */
    private int refNo;
    private AddressListModel.DataBean data;
    /**
     * Holds the addressee, phone and detail fields once initView() runs; the area click scans it
     * to hide the soft keyboard of whichever field has focus.
     */
    EditText[] editTexts = new EditText[3];
    private AppManger appManager;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_delivery_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
        data = getIntent().getParcelableExtra("data");
        initView();
        handler.sendEmptyMessage(MSG_LOAD_DATA);
        if (data != null) {
            btnEnter.setVisibility(View.GONE);
            layBianji.setVisibility(View.VISIBLE);
            refNo = data.getRefNo();
            String address = data.getAddress();
            etAddressDetail.setText(address);
            String mobileNumber = data.getMobileNumber();
            etPhone.setText(mobileNumber);
            province = data.getProvince();
            city = data.getCity();
            area = data.getCounty();
            // Same concatenation the area picker writes to tvArea, so both paths show the region
            // in the same form.
            tvArea.setText(data.getProvince() + data.getCity() + data.getCounty());
            tvStreet.setText(data.getDistrict());
            street = data.getDistrict();
            etAddressee.setText(data.getUserName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
            hud = null;
        }
        appManager.finishActivity(this);
    }

    public void initView() {
        tvTitle.setText(data == null ? "新增新地址" : "编辑地址");
        tvConfirm.setText("保存");

        editTexts[0] = etAddressee;
        editTexts[1] = etPhone;
        editTexts[2] = etAddressDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.img_back, R.id.select_area, R.id.select_street, R.id.btn_save, R.id.btn_enter, R.id.btn_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                appManager.finishActivity(this);
                break;
            case R.id.select_area:
                // Hiding the keyboard first keeps it from covering the picker; without loaded data
                // the picker lists would be empty, so a toast is shown instead.
                if (isLoaded) {
                    for (int i = 0; i < editTexts.length; i++) {
                        if (editTexts[i] != null && editTexts[i].isFocused()) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(editTexts[i].getWindowToken(), 0);
                        }
                    }
                    showPickerView(true);
                } else {
                    toast("数据加载未完成");
                }

                break;
            case R.id.select_street:
                if (isLoaded) {
                    // A single space is the marker the picker's catch block stores when the street
                    // lookup failed; the click is then ignored without a message.
                    if (" ".equals(street)) return;
                    // streets is only set by choosing a region, so the street picker needs an
                    // earlier area selection.
                    if (streets != null && streets.size() != 0)
                        showPickerView(false);
                    else {
                        toast("请先选择地区");
                        break;
                    }
                } else {
                    toast("数据加载未完成");
                }

                break;
            // All three save controls share one path: trimmed inputs are checked in order, and the
            // first failure shows a toast and returns.
            case R.id.tv_confirm:
            case R.id.btn_save:
            case R.id.btn_enter:
                String s = etAddressDetail.getText().toString().trim();
                String s1 = etAddressee.getText().toString().trim();
                String s2 = etPhone.getText().toString().trim();
                areaStr = tvArea.getText().toString().trim();
                // JSONObject.put with a null value removes the key, so null becomes "" to keep a
                // District field in the request body.
                if (street == null) street = "";
                if (TextUtils.isEmpty(s1)) {
                    toast("请填写收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(s2)) {
                    toast("请填写联系电话");
                    return;
                }
                if (TextUtils.isEmpty(areaStr)) {
                    toast("请选择区域");
                    return;
                }
                if (TextUtils.isEmpty(s)) {
                    toast("请填写您的详细地址");
                    return;
                }
                // Length rules run after the emptiness checks, e.g. a name "A" passes the first
                // check but fails here with fewer than 2 characters.
                if (s1.length() < 2) {
                    toast("名字不得能少于2字");
                    return;
                }
                if (s.length() < 5) {
                    toast("详细地址不得少于5字");
                    return;

                }
                if (!CommonUtils.checkPhone(s2)) {
                    toast("手机号码输入不合法");
                    return;
                }
                // data is non-null only in edit mode, which picks PUT with RefNo; otherwise a POST
                // creates the address.
                if (data != null) {
                    editAddress(s1, s2, s);
                } else
                    addAddress(s1, s2, s);
                break;

            case R.id.btn_cancel:
                LoadDelete();
                break;
        }
    }

    /**
     * Builds the same body as addAddress plus RefNo. ResultInfo is toasted whether or not
     * ResultCode is 0, and only 0 closes the screen.
     */
    private void editAddress(String s1, String s2, String s) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserName", s1)
                    .put("MobileNumber", s2)
                    .put("Province", province)
                    .put("City", city)
                    .put("County", area)
                    .put("District", street)
                    .put("Address", s)
                    .put("RefNo", data.getRefNo())
                    .put("AddressType", 0);

            OkGo.<String>put("https://mallapi.shop.example/user/address")
                    .upJson(jsonObject)
                    .execute(new MyStringCallBack(AddDeliveryAddressActivity.this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body().toString();
                            try {
                                JSONObject jsonObject1 = new JSONObject(body);
                                if (jsonObject1.getInt("ResultCode") == 0) {
                                    appManager.finishActivity(AddDeliveryAddressActivity.this);
                                }
                                toast(jsonObject1.getString("ResultInfo"));
                            } catch (JSONException e) {
                                toast("服务器异常");
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same fields as editAddress minus RefNo, sent by POST; AddressType is fixed at 0 in both.
     */
    private void addAddress(String s1, String s2, String s) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserName", s1)
                    .put("MobileNumber", s2)
                    .put("Province", province)
                    .put("City", city)
                    .put("County", area)
                    .put("District", street)
                    .put("Address", s)
                    .put("AddressType", 0);

            OkGo.<String>post("https://mallapi.shop.example/user/address")
                    .upJson(jsonObject)
                    .execute(new MyStringCallBack(AddDeliveryAddressActivity.this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body().toString();
                            Log.d(TAG, " USER_ADDRESS onSuccess: " + body);
                            try {
                                JSONObject jsonObject1 = new JSONObject(body);
                                if (jsonObject1.getInt("ResultCode") == 0) {
                                    appManager.finishActivity(AddDeliveryAddressActivity.this);
                                }
                                toast(jsonObject1.getString("ResultInfo"));
                            } catch (JSONException e) {
                                toast("服务器异常");
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isArea selects between the three-level region picker and the one-level street picker. Both
     * share one listener that writes the chosen values into the fields later read by the save
     * handlers.
     */
    private void showPickerView(final boolean isArea) {
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    if (isArea) {

                        //返回的分别是三个级别的选中位置
                        province = options1Items.get(options1).getPickerViewText();//省
                        // The listener's indexes address the nested lists directly, e.g. (3, 1, 0)
                        // gives options2Items[3][1] as the city and options3Items[3][1][0] as the
                        // county.
                        city = options2Items.get(options1).get(option2);//市
                        try {

                            // A city with no counties has an empty inner list, so get(0) throws
                            // and area falls back to "".
                            area = options3Items.get(options1).get(option2).get(options3);//区
                        } catch (Exception e) {
                            area = "";
                        }
                        areaStr = province + city + area;

                        tvArea.setText(areaStr);
                        // Choosing a new region clears the street, so a street from the old region
                        // is never saved with the new area.
                        street = "";
                        tvStreet.setText(street);

                        // Streets come from areaModels with the same three indexes. An empty list
                        // gets one placeholder entry, so the street picker still opens, and
                        // picking it stores the placeholder text as street.
                        streets = areaModels.get(options1).getCities().get(option2).getAreas().get(options3).getStreets();
                        if (streets != null && streets.size() == 0) {
                            streets.clear();
                            streets.add("暂无街道");
                            tvStreet.setText("暂无街道");
                        }
                    } else {
                        street = streets.get(options1);
                        tvStreet.setText(street);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    tvStreet.setText("暂无街道");
                    street = " ";
                }
            }
        }).setTitleText(" ")
                .setSubmitColor(Color.parseColor("#4dbecd"))
                .setCancelColor(Color.parseColor("#4dbecd"))
                .setDividerColor(Color.parseColor("#ebebeb"))
                .setTextColorCenter(Color.parseColor("#4dbecd"))
                .setContentTextSize(20);


        OptionsPickerView pvOptions;
        if (isArea) {
            // Only the province column wraps around; city and county columns stop at their ends.
            builder.setCyclic(true, false, false);
            pvOptions = builder.build();
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        } else {
            builder.setCyclic(false, false, false);
            pvOptions = builder.build();
            // With streets null the picker is shown without any options set.
            if (streets != null)
                pvOptions.setPicker(streets);
        }


        pvOptions.show();
    }

    /**
     * Runs on the worker thread. options1Items becomes the same list object as areaModels. For
     * each province it builds one list of city names and one list of county-name lists, e.g. a
     * province with 2 cities, the first having 3 counties, adds a 2-entry city list and a 2-entry
     * list whose first element holds 3 names. Success is signalled even if parsing failed.
     */
    private void initJsonData() {
        String JsonData = new GetJsonDataUtil().getJson(this, "area.json");//获取assets目录下的json文件数据
        areaModels = parseData(JsonData);
        options1Items = areaModels;

        int size = areaModels.size();
        for (int i = 0; i < size; i++) //遍历省份
        {
            List<AreaModel.CitiesBean> cities = areaModels.get(i).getCities();
            int citysize = cities.size();
            ArrayList<ArrayList<String>> citiesTemp = new ArrayList<>();
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            for (int j = 0; j < citysize; j++) {
                AreaModel.CitiesBean areaBean = cities.get(j);
                //遍历该省份的所有城市
                cityList.add(areaBean.getCity());
                //该城市的所有地区列表
                List<AreaModel.CitiesBean.AreasBean> areas = areaBean.getAreas();
                int areaSize = areas.size();
                ArrayList<String> areaList = new ArrayList<>();
                for (int f = 0; f < areaSize; f++) {
                    areaList.add(areas.get(f).getCounty());
                }
                citiesTemp.add(areaList);//添加该城市所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(citiesTemp);

        }
        handler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Each array element is converted with CommonUtils.jsonToBean. On any exception the models
     * parsed so far are kept, e.g. a bad third element returns two models, and MSG_LOAD_FAILED is
     * posted.
     */
    public List<AreaModel> parseData(String result) {
        List<AreaModel> detail = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                detail.add(CommonUtils.jsonToBean(((JSONObject) jsonArray.get(i)).toString(), AreaModel.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_LOAD_FAILED);
        }

        return detail;
    }

    /**
     * Reuses an existing hud; the load-success branch sets hud to null after dismissing, so a
     * later call creates a new one.
     */
    private void showProgressDialog() {
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("请稍后..")
                    .setMaxProgress(100);
        }
        hud.show();
    }


    /**
     * Deletes the address identified by refNo, which stays 0 when no address was passed in. The
     * HUD is dismissed on both success and error, and ResultCode 0 closes the screen with
     * finish().
     */
    private void LoadDelete() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("RefNo", refNo);
            showProgressDialog();

            OkGo.<String>delete("https://mallapi.shop.example/user/address")
                    .upJson(jsonObject)
                    .execute(new MyStringCallBack(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body().toString();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                int resultCode = jsonObject.getInt("ResultCode");
                                String resultInfo = jsonObject.getString("ResultInfo");
                                if (resultCode == 0) {
                                    finish();
                                }
                                toast(resultInfo);
                            } catch (JSONException e) {
                                toast("数据解析异常");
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
        } catch (JSONException e) {
            e.printStackTrace();
            toast("数据获取异常");
        }

    }

}
