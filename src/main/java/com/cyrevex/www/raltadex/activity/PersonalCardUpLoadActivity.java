/*
 * Shows a photo of a business card, sends it as Base64 JSON to a scan endpoint, and fills a
 * one-row editable form with the user data that comes back. The user can edit the text fields,
 * pick a province and city, pick a business category, or take a new photo, which runs the scan
 * again. On confirm, the whole data bean is sent back with a PUT request; on success, the fields
 * are stored locally and the screen closes. The shared `data` bean is the only source for the
 * form, the validation and the upload. Two flags, one for the scan and one for the address load,
 * decide when the progress dialog may close: whichever of the two finishes last closes it. The
 * call order is onCreate, then initView, then scanPhoto; takeSuccess starts scanPhoto again.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseAdjustResizeTakePhotoActivity;
import com.cyrevex.www.raltadex.bean.CategoryBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.AreaModel;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.utils.AddressPickerUtils;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.FileUtils;
import com.cyrevex.www.raltadex.utils.GlideRoundTransform;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCardUpLoadActivity extends BaseAdjustResizeTakePhotoActivity
{
    private static final String TAG = "PersonalCardUpLoad";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.image_card)
    ImageView imageCard;
    @BindView(R.id.photo_info_rv)
    RecyclerView photoInfoRv;
    @BindView(R.id.tv_shoot_again)
    TextView tvShootAgain;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private AppManger appManager;
    private TakePhoto takePhoto;
    private PopupWindow popupWindow;
    /**
     * Path of the card image. It starts as the "nativeUrl" intent extra and is replaced by the
     * compressed path after each new photo; scanPhoto both previews and uploads whatever it holds.
     */
    private String nativeUrl;
    /**
     * 1 selects the real-name flow, which changes the title and makes a successful upload return
     * result code 22; any other value, including the default 0, is the plain card upload.
     */
    private int from;
    private CommonAdapter<String> commonAdapter;
    /**
     * Card data from the last successful scan. It stays null until then, and confirm does nothing
     * while it is null. The text watchers, the area picker and the category result all write into
     * it.
     */
    private UserInfoModel.DataBean data;
    private AddressPickerUtils addressPickerUtils;
    /**
     * Created only in the address loader's load() callback, so it can still be null when a scan or
     * photo result arrives.
     */
    private KProgressHUD hud;
    /**
     * Province and city are kept here as well as in `data`, because confirm validates these
     * fields. The scan result and the area picker fill them.
     */
    private String province;
    private String city;
    /**
     * Set on every scan outcome: success, server error, parse failure and network error. The
     * address callbacks set isaddressfinish; the dialog is dismissed only once both are true.
     */
    private boolean isscanPhotofinish;
    private boolean isaddressfinish;
    /**
     * Each callback sets the address flag before checking the scan flag. If the scan is still
     * running, closing the dialog is left to the scan callback.
     */
    private AddressPickerUtils.LoadChangedListner loadChangedListner = new AddressPickerUtils.LoadChangedListner()
    {
        @Override
        public void load()
        {
            // Each load() call creates a new dialog and overwrites the reference; only the latest
            // one is dismissed later.
            hud = KProgressHUD.create(PersonalCardUpLoadActivity.this).setLabel("加载中..").setMaxProgress(100).show();
        }

        @Override
        public void success()
        {
            isaddressfinish = true;
            if (hud != null && hud.isShowing() && isscanPhotofinish)
            {
                hud.dismiss();
            }
        }

        @Override
        public void error()
        {
            isaddressfinish = true;
            //选择地址时加载失败
            if (hud != null && isscanPhotofinish)
            {
                if (hud.isShowing())
                {
                    hud.dismiss();
                }
            }
        }
    };

    /**
     * `from` must be read before initView, because initView uses it to choose the title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_card_up_load);
        ButterKnife.bind(this);
        //为1时为实名认证
        from = getIntent().getIntExtra("from", 0);
        initView();
    }

    private void initView()
    {
        // Registering with AppManger lets putCardInfo close this screen through finishActivity.
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
        tvTitle.setText(from == 1?"实名认证":"上传名片");
        tvConfirm.setText("上传");
        nativeUrl = getIntent().getStringExtra("nativeUrl");
        Log.d(TAG, "onCreate:nativeUrl ---" + nativeUrl);
        // The picker gets the load listener before the first scan starts, so the dialog shown
        // during loading is the one both flags close.
        addressPickerUtils = new AddressPickerUtils(this);
        addressPickerUtils.setLoadChangedListner(loadChangedListner);
        //上传照片至服务器进行扫码录入信息
        scanPhoto();
    }

    /**
     * 配置 TakePhoto
     */
    private void configTakePhotoOption(TakePhoto takePhoto)
    {
        // Applied before every pick, together with the compression settings, in the popup's click
        // listener.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //使用TakePhoto提供的图库
        builder.setWithOwnGallery(true);
        //设置修正图片
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 配置 压缩选项
     */
    private void configCompress(TakePhoto takePhoto)
    {
        //设置 选择/拍照 后的压缩 参数
        CompressConfig.Builder builder = new CompressConfig.Builder();
        // Images over 1024000 bytes or with a side over 700 pixels are compressed; with
        // enableReserveRaw(false), only the compressed file is kept for takeSuccess.
        builder.setMaxSize(1024000);
        builder.setMaxPixel(700);
        CompressConfig config = builder.enableReserveRaw(false).create();
        takePhoto.onEnableCompress(config, true);
    }

    /**
     * 配置 裁切选项
     */
    private CropOptions getCropOptions()
    {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Passing false uses the system crop screen instead of the library's own.
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    @Override
    protected void onDestroy()
    {
        // The dialog is dismissed here so it does not outlive the window it is attached to.
        super.onDestroy();
        if (hud != null && hud.isShowing())
        {
            hud.dismiss();
            hud = null;
        }
        // This cancels this screen's pending OkGo requests, so late callbacks cannot touch views
        // of a finished activity.
        OkGo.getInstance().cancelTag(this);
    }


    /**
     * 可在此处获取 数据
     */
    @Override
    public void takeSuccess(TResult result)
    {
        super.takeSuccess(result);
        // The compressed path replaces nativeUrl, so the preview and the Base64 upload both use
        // the smaller file.
        nativeUrl = result.getImage().getCompressPath();
        // The dialog is shown again only if it already exists; when it is null, the new scan runs
        // without a progress indicator.
        if (hud != null && !hud.isShowing())
            hud.show();
        scanPhoto();
    }

    @Override
    public void takeFail(TResult result, String msg)
    {
        super.takeFail(result, msg);
        Log.d(TAG, "takeFail: ");
    }

    /**
     * 监听方式
     * 给按钮设置点击事件监听
     *
     * @param view
     */
    @OnClick({R.id.tv_shoot_again, R.id.tv_confirm})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_shoot_again:
                showPhotoPopupWindow();
                break;
            case R.id.tv_confirm:
                // With no scan data yet, confirm is silently ignored. Otherwise the checks run in
                // field order and stop at the first empty value.
                if (data != null)
                {
                    if (TextUtils.isEmpty(data.getRealName()))
                    {
                        toast("请输入姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(data.getTelCell()))
                    {
                        toast("请输入手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(data.getCompany()))
                    {
                        toast("请输入单位");
                        return;
                    }
                    if (TextUtils.isEmpty(data.getAddress()))
                    {
                        toast("请输入地址");
                        return;
                    }
                    // Area is checked against this class's province and city fields, not against
                    // `data`.
                    if (TextUtils.isEmpty(province)||TextUtils.isEmpty(city))
                    {
                        toast("请选择区域");
                        return;
                    }
                    if (TextUtils.isEmpty(data.getBusinessCategory())||TextUtils.isEmpty(data.getBusinessCategoryName()))
                    {
                        toast("请选择经营品类");
                        return;
                    }
                    putCardInfo();
                }
                break;
        }
    }

    /**
     * 当CategoryActivity 选择一项结果的返回时(结果码 2)，
     * 不将事件传递给父类的 onActivityResult()，其余结果交给父类处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Result code 2 is how the category screen returns a choice; every other result, such as
        // camera or gallery results, goes to the superclass.
        if (resultCode != 2)
        {
            super.onActivityResult(requestCode, resultCode, data);
        } else
        {
            // The `data` parameter here is the returned Intent; `this.data` is the card bean that
            // receives the category id and name.
            CategoryBean.DataBean dataBean = (CategoryBean.DataBean) data.getSerializableExtra("bean");
            String name = dataBean.getCategoryName();
            String id = dataBean.getCategoryId();
            this.data.setBusinessCategory(id);
            this.data.setBusinessCategoryName(name);
            // Refreshes the single row so the category text replaces its placeholder.
            commonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示相机，相册popupwindow
     */
    private void showPhotoPopupWindow()
    {
        // The popup fills the screen and is anchored at the bottom with its slide animation; all
        // three buttons share onClickListener.
        View windowView = LayoutInflater.from(this).inflate(R.layout.set_user_icon_pop, null);
        popupWindow = PopupWindowFactory.getPopupWindow(windowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        popupWindow.showAtLocation(windowView, Gravity.BOTTOM, 0, 0);
        TextView tvTakePhoto = windowView.findViewById(R.id.tv_photograph);
        TextView tvPickPhoto = windowView.findViewById(R.id.tv_album);
        TextView tvCancel = windowView.findViewById(R.id.tv_cancel);
        tvTakePhoto.setOnClickListener(onClickListener);
        tvPickPhoto.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);
    }

    /*             以下为TakePhoto 需要小类           */
    private View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            TakePhoto takePhoto = getTakePhoto();
            // A new temp file is made on every click, named by the current time in milliseconds,
            // so repeated shots do not overwrite each other. The parent folder is created when it
            // is missing.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists())
            {
                file.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(file);
            // Compression and options are applied on every click, so both capture and gallery
            // picks get the same settings.
            configCompress(takePhoto);
            configTakePhotoOption(takePhoto);
            // Cancel matches neither case, so it only reaches the dismiss below.
            switch (v.getId())
            {
                case R.id.tv_photograph:
                    takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                    break;
                case R.id.tv_album:
                    takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                    break;
            }
            // The popup is dismissed after any button, including after a capture or gallery pick
            // has started.
            if (popupWindow != null && popupWindow.isShowing())
            {
                popupWindow.dismiss();
            }
        }
    };
    /**
     * 省市地址选择默认回调
     */
    private AddressPickerUtils.OnOptionsSelectListener onOptionsSelectListener = new AddressPickerUtils.OnOptionsSelectListener()
    {
        @Override
        public void onOptionsSelect(List<AreaModel> options1Items, int options1, List<ArrayList<String>> options2Items, int options2, ArrayList<ArrayList<ArrayList<String>>> options3Items, int options3, View v)
        {
            // options2Items is indexed first by the province index, then by the city index. For
            // example, options1 = 2 and options2 = 0 give the first city of the third province.
            // options3 is ignored, so no district is stored.
            province = options1Items.get(options1).getPickerViewText();
            data.setProvince(province);
            city = options2Items.get(options1).get(options2);
            Log.d(TAG, "onOptionsSelect: ");
            data.setCity(city);
            // Refreshes the row so the area text shows the new province and city.
            commonAdapter.notifyDataSetChanged();
        }

        @Override
        public void onSimpleOptionsSelect(int position, View v)
        {

        }
    };

    /**
     * 上传名片信息
     */
    private void putCardInfo()
    {
        // The whole bean is serialized, so edits the text watchers made to `data` are part of the
        // upload.
        String name = CommonUtils.bean2Json(data);
        Log.d(TAG, "putCardInfo: " + name.toString());
        // The request is tagged with this activity so that onDestroy can cancel it.
        PutRequest<String> request = OkGo.put("https://api.mall.example/user/info");
        request.tag(this).upJson(name).execute(new MyStringCallBack(this)
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                String res = response.body().toString();
                Log.d(TAG, "GET_USER_INFO   " + "onSuccess: " + res);
                try
                {
                    JSONObject jsonObject = new JSONObject(res);
                    int resultCode = jsonObject.getInt("ResultCode");
                    String resultInfo = jsonObject.getString("ResultInfo");
                    // ResultCode 0 means saved; any other code shows the server's ResultInfo and
                    // keeps the screen open.
                    if (resultCode == 0)
                    {
                        toast("保存成功");
                        //原生保存数据
                        nativeStorage();
                        //实名认证返回码 22
                        if (from == 1)
                            setResult(22);
                        appManager.finishActivity(PersonalCardUpLoadActivity.this);
                    } else
                    {
                        toast(resultInfo);
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                    toast("JSONException---服务器异常");
                }
            }
        });
    }

    /**
     * 扫码
     */
    private void scanPhoto()
    {
        // The preview loads first, with rounded corners of radius 6, and falls back to the
        // launcher icon if loading fails. The same file is then read as Base64 and sent under the
        // "Image" key.
        Glide.with(this).load(nativeUrl).fitCenter().crossFade()
                .transform(new GlideRoundTransform(getApplicationContext(), 6)).error(R.mipmap.ic_launcher).into(imageCard);
        JSONObject jsonObject = new JSONObject();
        File nativeFile = new File(nativeUrl);
        String fileToBase64 = FileUtils.getInstance().fileToBase64(nativeFile);
        try
        {
            jsonObject.put("Image", fileToBase64);
            // The post is tagged with this activity so that onDestroy can cancel it.
            PostRequest<String> postRequest = OkGo.post("https://api.mall.example/user/card");
            postRequest.tag(this).upJson(jsonObject).execute(new MyStringCallBack(this)
            {
                @Override
                public void onSuccess(Response<String> response)
                {
                    super.onSuccess(response);
                    String res = response.body().toString();
                    Log.d(TAG, "UPLOAD_USER_SCAN " + "---onSuccess: " + res);
                    try
                    {
                        // Any exception while parsing or reading the result, including a null
                        // bean, falls into the catch below. That catch still sets the scan flag.
                        UserInfoModel userInfoModel = CommonUtils.jsonToBean(res, UserInfoModel.class);
                        if (userInfoModel.getResultCode() == 0)
                        {
                            //扫描完成
                            isscanPhotofinish = true;
                            // A new scan replaces `data` entirely, discarding any edits made to
                            // the previous result.
                            data = userInfoModel.getData();
                            if (hud != null && isaddressfinish)
                            {
                                if (hud.isShowing())
                                    hud.dismiss();
                            }
                            if (data != null)
                            {
                                // Copying the scanned province and city lets confirm pass the area
                                // check without using the picker.
                                province = data.getProvince();
                                city = data.getCity();
                                initAdapter();
                            }
                        } else
                        {
                            CommonUtils.showToast(getApplicationContext(), userInfoModel.getResultInfo());
                            isscanPhotofinish = true;
                            if (hud != null && isaddressfinish)
                            {
                                if (hud.isShowing())
                                    hud.dismiss();
                            }
                        }
                    } catch (Exception e)
                    {
                        CommonUtils.showToast(getApplicationContext(), "JSON解析异常");
                        isscanPhotofinish = true;
                        if (hud != null && isaddressfinish)
                        {
                            if (hud.isShowing())
                                hud.dismiss();
                        }
                    }
                }

                @Override
                public void onError(Response<String> response)
                {
                    super.onError(response);
                    isscanPhotofinish = true;
                    if (hud != null && isaddressfinish)
                    {
                        if (hud.isShowing())
                            hud.dismiss();
                    }
                }
            });
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 设置适配器 形式
     */
    private void initAdapter()
    {
        // The list holds one empty string only to produce a single row; convert reads every value
        // from `data`, not from the list item.
        photoInfoRv.setLayoutManager(new LinearLayoutManager(this));
        List<String> list = new ArrayList<>();
        list.add("");
        // After a later scan, the existing adapter is only notified, so the row binds again
        // against the new `data`.
        if (photoInfoRv.getAdapter() != null)
        {
            photoInfoRv.getAdapter().notifyDataSetChanged();
            return;
        }
        commonAdapter = new CommonAdapter<String>(this, R.layout.photo_info_item, list)
        {
            @Override
            protected void convert(ViewHolder holder, String s, int position)
            {
                //获取 item 部件
                EditText name = holder.getView(R.id.et_name);
                EditText phone = holder.getView(R.id.et_phone);
                EditText company = holder.getView(R.id.et_company);
                EditText address = holder.getView(R.id.et_address);
                TextView area = holder.getView(R.id.tv_area);
                TextView businessCategory = holder.getView(R.id.tv_business_category);
                //为部件设置 数据
                holder.setText(R.id.et_name, data.getRealName());
                holder.setText(R.id.et_phone, data.getTelCell());
                holder.setText(R.id.et_company, data.getCompany());
                holder.setText(R.id.et_address, data.getAddress());
                // A null part shows as empty. For example, province "A" with city null displays
                // "A".
                holder.setText(R.id.tv_area, (data.getProvince() == null ? "" : data.getProvince()) + (data.getCity() == null ? "" : data.getCity()));
                // An empty category name shows the "please choose" placeholder.
                holder.setText(R.id.tv_business_category, TextUtils.isEmpty(data.getBusinessCategoryName()) ? "请选择" : data.getBusinessCategoryName());
                area.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        addressPickerUtils.show(2, onOptionsSelectListener);
                    }
                });
                //打开经营品类界面
                businessCategory.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(PersonalCardUpLoadActivity.this, CategoryActivity.class);
                        // The category screen answers request code 3 with result code 2, which
                        // onActivityResult handles.
                        startActivityForResult(intent, 3);
                    }
                });
                //以下监听部件所填写数据
                address.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                    }

                    @Override
                    public void afterTextChanged(Editable s)
                    {
                        // Each edit is trimmed and written straight to `data`, which keeps
                        // validation and upload in step with the screen.
                        data.setAddress(s.toString().trim());
                    }
                });
                name.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                    }

                    @Override
                    public void afterTextChanged(Editable s)
                    {
                        // Same write-back rule as for the address: the trimmed name goes into
                        // `data`.
                        data.setRealName(s.toString().trim());
                    }
                });
                phone.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                    }

                    @Override
                    public void afterTextChanged(Editable s)
                    {
                        // The trimmed phone number goes into `data` and is checked on confirm.
                        data.setTelCell(s.toString().trim());
                    }
                });
                company.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                    }

                    @Override
                    public void afterTextChanged(Editable s)
                    {
                        // The trimmed company name goes into `data` and is checked on confirm.
                        data.setCompany(s.toString().trim());
                    }
                });
            }
        };
        photoInfoRv.setAdapter(commonAdapter);
    }

    //将名片信息保存到本地
    private void nativeStorage()
    {
        // Province and city are reloaded from `data` into the class fields. Only non-empty values
        // are stored, so an empty field leaves any previously stored value unchanged.
        String address = data.getAddress();
        String cardUrl = data.getCardUrl();
        city = data.getCity();
        String company = data.getCompany();
        String department = data.getDepartment();
        String email = data.getEmail();
        province = data.getProvince();
        String rawCardUrl = data.getRawCardUrl();
        String telCell = data.getTelCell();
        String telWork = data.getTelWork();
        String title = data.getTitle();
        if (!TextUtils.isEmpty(address))
        {
            SPUtils.put(getApplicationContext(), "user_address", address);
        }
        if (!TextUtils.isEmpty(cardUrl))
        {
            SPUtils.put(getApplicationContext(), "user_card_url", cardUrl);
        }
        if (!TextUtils.isEmpty(city))
        {
            SPUtils.put(getApplicationContext(), "user_city", city);
        }
        if (!TextUtils.isEmpty(company))
        {
            SPUtils.put(getApplicationContext(), "user_company", company);
        }
        if (!TextUtils.isEmpty(department))
        {
            SPUtils.put(getApplicationContext(), "user_department", department);
        }
        if (!TextUtils.isEmpty(email))
        {
            SPUtils.put(getApplicationContext(), "user_email", email);
        }
        if (!TextUtils.isEmpty(province))
        {
            SPUtils.put(getApplicationContext(), "user_province", province);
        }
        if (!TextUtils.isEmpty(rawCardUrl))
        {
            SPUtils.put(getApplicationContext(), "user_rawcard_url", rawCardUrl);
        }
        if (!TextUtils.isEmpty(telCell))
        {
            SPUtils.put(getApplicationContext(), "user_tel_cell", telCell);
        }
        if (!TextUtils.isEmpty(telWork))
        {
            SPUtils.put(getApplicationContext(), "user_tel_work", telWork);
        }
        if (!TextUtils.isEmpty(title))
        {
            SPUtils.put(getApplicationContext(), "user_title", title);
        }
        // The ID card number is stored without the empty check the other fields get.
        SPUtils.put(getApplicationContext(),"user_idcard_number",data.getPSPDId());
    }
}
