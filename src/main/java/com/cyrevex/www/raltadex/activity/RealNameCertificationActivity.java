/*
 * Lets a user submit real-name verification: a business-card photo, real name, ID number, service
 * area and business category. On create it loads the current profile from the server into the
 * form, and it locks the form and hides the confirm button when the stored user_state is 3. The
 * card photo is taken or picked through TakePhoto and handed to PersonalCardUpLoadActivity; a
 * result code of 22 from that screen reloads the profile. The category comes back from
 * CategoryActivity with result code 2. Confirming validates the fields and shows a warning dialog.
 * That dialog's confirm button writes the inputs into the loaded profile bean, PUTs it as JSON,
 * and stores user_state 2 when the server returns a ResultCode of 0.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseTakePhotoActivity;
import com.cyrevex.www.raltadex.bean.CategoryBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.AreaModel;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.utils.AddressPickerUtils;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 */
public class RealNameCertificationActivity extends BaseTakePhotoActivity {

    private static final String TAG = "RealNameCertification";
    /**
     * Request code for the card upload screen started in takeSuccess; it is not 3, so its result
     * falls to the default branch of onActivityResult.
     */
    private int REQUEST_CODE = 11;
    private PopupWindow popupWindow;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lay_pinglei)
    RelativeLayout layPinglei;
    @BindView(R.id.image_card)
    ImageView imageCard;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_area_describe)
    TextView tvAreaDescribe;
    @BindView(R.id.et_realname)
    EditText etRealname;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.activity_real_name_certification)
    LinearLayout activityRealNameCertification;
    @BindView(R.id.photo_rl)
    RelativeLayout photoRl;
    @BindView(R.id.tv_cardnumber)
    TextView tvCardnumber;
    @BindView(R.id.tv_pinglei)
    TextView tvPinglei;

    /**
     * Area picker created in initView and shown both from the area tap and from the ID-number
     * editor action.
     */
    private AddressPickerUtils addressPickerUtils;
    /**
     * Category id picked in CategoryActivity; onActivityResult compares it with id to decide
     * whether the confirm button reappears.
     */
    private String name_id = "";
    /**
     * Category id the server currently holds; getUserInfo fills it, and it is passed to
     * CategoryActivity under the key id.
     */
    private String id = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_certification);
        ButterKnife.bind(this);
        // initView must run before getUserInfo and the listeners below, because it creates
        // addressPickerUtils.
        initView();
        getUserInfo();
        // Defaults to 1 when nothing is stored; a value of 3 locks the form below, and a
        // successful submit stores 2.
        int user_state = (Integer) SPUtils.get(getApplicationContext(), "user_state", 1);
        //禁止编辑
        if (user_state == 3) {
            etCardNumber.setEnabled(false);
            etRealname.setEnabled(false);
            photoRl.setEnabled(false);
            tvArea.setEnabled(false);
            btnConfirm.setVisibility(View.GONE);
        }
        // Shows the right arrow on the area field only while the field is editable, that is, when
        // user_state is not 3.
        tvArea.setCompoundDrawablesWithIntrinsicBounds(null, null, user_state == 3 ? null : getResources().getDrawable(R.drawable.direction_right), null);
        // Pressing the keyboard action on the ID-number field hides the keyboard and moves
        // straight on to the area picker.
        etCardNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //服务区域
                addressPickerUtils.show(2, onOptionsSelectListener);

                // Returning true consumes the action, so the editor's default handling does not
                // also run.
                return true;
            }
        });
    }


    private void initView() {
        // Registers with the app-wide registry; the back tap and onDestroy later finish the
        // activity through it.
        AppManger.getAppManager().addActivity(this);
        addressPickerUtils = new AddressPickerUtils(this);
        tvTitle.setText("实名认证");

        // Connects the picker's loading callbacks to the progress HUD below.
        addressPickerUtils.setLoadChangedListner(loadChangedListner);
    }

    /**
     * load creates and shows a new hud, while success and error only dismiss it. hud therefore
     * stays non-null afterwards, which lets takeSuccess show it again.
     */
    private AddressPickerUtils.LoadChangedListner loadChangedListner = new AddressPickerUtils.LoadChangedListner() {
        @Override
        public void load() {
            hud = KProgressHUD.create(RealNameCertificationActivity.this)
                    .setLabel("请稍后..")
                    .setMaxProgress(100)
                    .show();
        }

        @Override
        public void success() {
            if (hud != null) {
                if (hud.isShowing()) {
                    hud.dismiss();
                }
            }
        }

        @Override
        public void error() {
            if (hud != null) {
                if (hud.isShowing()) {
                    hud.dismiss();
                }
            }
        }
    };


    /**
     * Shared by the area picker callbacks, takeSuccess, onActivityResult and onDestroy; it stays
     * null until the picker first loads.
     */
    private KProgressHUD hud;
    private String compressPath;

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Reuses the HUD only if the area picker has already created one; onActivityResult
        // dismisses it when the upload screen returns.
        if (hud != null) {
            hud.show();
        }
        Log.d("RealNameCertification", "takeSuccess: ");
        // The compressed file produced under configCompress is passed to the upload screen with
        // from set to 1.
        compressPath = result.getImage().getCompressPath();
        Intent intent = new Intent(this, PersonalCardUpLoadActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("nativeUrl", compressPath);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("RealNameCertification", "onActivityResult: " + resultCode);
        // Every returning screen first clears any HUD that takeSuccess left showing.
        if (hud != null) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
        }
        switch (requestCode) {
            //选择分类
            case 3:
                // CategoryActivity reports a pick with result code 2 and puts the chosen bean
                // under the key bean.
                if (resultCode == 2) {
                    beanda = (CategoryBean.DataBean) data.getSerializableExtra("bean");
                    categoryName = beanda.getCategoryName();
                    name_id = beanda.getCategoryId();
                    // Updates the loaded profile so that the later PUT carries the new category;
                    // while data is still null, only the local fields change.
                    if (this.data != null) {
                        this.data.setBusinessCategory(name_id);
                        this.data.setBusinessCategoryName(categoryName);
                    }
                    tvPinglei.setText(categoryName);
                    businessCategoryUpdate = "1";
                    // A category that differs from the server's id shows the confirm button even
                    // on a locked form. Picking the same id again hides it only when user_state is
                    // 3. Example: the server id is 5 and the user picks 7, so the button is
                    // visible; picking 5 again with state 3 hides it.
                    if (!name_id.equals(id)) {
                        btnConfirm.setVisibility(View.VISIBLE);
                    }else if ((Integer) SPUtils.get(getApplicationContext(), "user_state", 1) == 3) {
                        btnConfirm.setVisibility(View.GONE);
                    }

                }

                break;

            default:
                // Result code 22 reloads the profile so that cardUrl and the form match the
                // server. Every other result goes to BaseTakePhotoActivity.
                if (resultCode == 22) {
                    getUserInfo();
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    /**
     * Server-side card image URL. While it is empty, tapping the image opens the photo chooser and
     * submission is refused.
     */
    private String cardUrl;
    /**
     * Profile bean loaded by getUserInfo. The submit edits and re-sends this same object, so
     * fields not shown on screen are sent back as they were loaded.
     */
    private UserInfoModel.DataBean data;
    private String realName;
    private String city;
    private String cardNumber;
    private CategoryBean.DataBean beanda;
    private String categoryName;
    private String businessCategoryUpdate = "";

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Fetches the profile. A ResultCode of 0 fills the form, any other code toasts ResultInfo,
        // and a parse failure shows a fixed toast.
        OkGo.<String>get("https://mallapi.shop.example/user/info")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body().toString();
                        Log.d(TAG, " getUserInfo   onSuccess: " + body);
                        Log.e("=============","========信息"+body);
                        try {
                            UserInfoModel model = CommonUtils.jsonToBean(body, UserInfoModel.class);
                            if (model.getResultCode() == 0) {
                                data = model.getData();
                                if (data != null) {
                                    cardUrl = data.getRawCardUrl();
                                    // The hint text is visible only while no card has been
                                    // uploaded.
                                    tvDescribe.setVisibility(TextUtils.isEmpty(cardUrl) ? View.VISIBLE : View.GONE);
                                    Glide.with(RealNameCertificationActivity.this).load(cardUrl).asBitmap().fitCenter().into(imageCard);
                                    realName = data.getRealName();
                                    province = data.getProvince();
                                    city = data.getCity();
                                    // Keeps the server's category id for the comparison in
                                    // onActivityResult and for CategoryActivity.
                                    id = data.getBusinessCategory();
                                    String s = data.getBusinessCategoryName();
                                    if (!TextUtils.isEmpty(s)) {
                                        tvPinglei.setText(s);
                                    }
                                    etCardNumber.setText(data.getPSPDId());
                                    etRealname.setText(data.getRealName());
                                    // A null province or city is treated as empty, so the area
                                    // text never contains the word null.
                                    tvArea.setText((province == null ? "" : province) + (city == null ? "" : city));

                                }
                            } else {
                                toast(model.getResultInfo());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("JSONException--服务器返回数据异常");
                        }

                    }
                });
    }

    /**
     * Province and city come from the profile or the area picker and are written into data on
     * submit.
     */
    private String province;
    private String imageUrl;

    @OnClick({R.id.img_back, R.id.tv_area, R.id.image_card, R.id.lay_pinglei, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                AppManger.getAppManager().finishActivity(this);
                break;
            //选择服务区域
            case R.id.tv_area:
                // getCurrentFocus can return null when no view has focus, so the keyboard is
                // hidden only when a focused view exists.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                //服务区域
                addressPickerUtils.show(2, onOptionsSelectListener);
                break;
            //选择名片
            case R.id.image_card:
                // The chooser opens only when no card exists yet; once a URL is set, tapping the
                // image does nothing.
                if (TextUtils.isEmpty(cardUrl)) {
                    showPhotoPopupWindow();
                }
                break;
            //选择经营品类
            case R.id.lay_pinglei:
                // Started with request code 3, which onActivityResult handles as the category
                // branch.
                Intent intent = new Intent(this, CategoryActivity.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 3);
                break;
            //确定
            case R.id.btn_confirm:
                // The checks run in order and stop at the first failure: card, name, ID number,
                // area text, ID format, then the category on the loaded profile.
                realName = etRealname.getText().toString().trim();
                cardNumber = etCardNumber.getText().toString().trim();
                String trim = tvArea.getText().toString().trim();
                if (TextUtils.isEmpty(cardUrl)) {
                    toast("请上传名片");
                    return;
                }
                if (TextUtils.isEmpty(realName)) {
                    toast("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(cardNumber)) {
                    toast("请输入身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(trim)) {
                    toast("请选择服务区域");
                    return;
                }
                // The format check comes after the emptiness checks, so an empty ID field gets its
                // own message.
                if (!CommonUtils.checkIdCard(cardNumber)) {
                    toast("请输入正确的身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(data.getBusinessCategory())||TextUtils.isEmpty(data.getBusinessCategoryName())) {
                    toast("请选择经营品类");
                    return;
                }

                // The update is sent only from the dialog's confirm button, which uses the
                // realName and cardNumber captured here.
                showWarnDialog();
                break;
        }
    }

    /**
     * 点击选择地址
     */
    private AddressPickerUtils.OnOptionsSelectListener onOptionsSelectListener = new AddressPickerUtils.OnOptionsSelectListener() {
        @Override
        public void onSimpleOptionsSelect(int options1, View v) {

        }

        // option1 indexes the provinces and also selects the city list in options2Items, and
        // option2 indexes within that list. Example: option1 2 with option2 0 gives the first city
        // of the third province. The third level is ignored.
        @Override
        public void onOptionsSelect(List<AreaModel> options1Items, int option1, List<ArrayList<String>> options2Items, int option2, ArrayList<ArrayList<ArrayList<String>>> options3Items, int option3, View v) {
            province = options1Items.get(option1).getPickerViewText();
            city = options2Items.get(option1).get(option2);
            tvArea.setText(province + city);
        }
    };

    /**
     * 弹出拍照或相册选择
     */
    private void showPhotoPopupWindow() {
        // Full-screen popup whose three buttons all share popOnClickListener, and that listener
        // dismisses it after any tap.
        View contentView = LayoutInflater.from(this).inflate(R.layout.set_user_icon_pop, null);
        popupWindow = PopupWindowFactory.getPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        TextView tvPhotograph = (TextView) contentView.findViewById(R.id.tv_photograph);
        TextView tvAlbum = (TextView) contentView.findViewById(R.id.tv_album);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tvPhotograph.setOnClickListener(popOnClickListener);
        tvAlbum.setOnClickListener(popOnClickListener);
        tvCancel.setOnClickListener(popOnClickListener);


    }

    private View.OnClickListener popOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each tap builds a new timestamp-named jpg target under temp on external storage and
            // creates the directory if it is missing. Cancel also runs this setup but starts no
            // pick.
            TakePhoto takePhoto = getTakePhoto();
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(file);
            // Compression and the picker options are set before the pick call so that they apply
            // to this capture.
            configCompress(takePhoto);
            configTakePhotoOption(takePhoto);

            switch (view.getId()) {
                case R.id.tv_photograph:
                    takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                    break;
                case R.id.tv_album:
                    //相册
                    takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                    break;
                case R.id.tv_cancel:

                    break;
            }


            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };
    private AlertDialog warnAlertDialog;

    /**
     * A new dialog is built on each call; its layout is set after show(), and its buttons are then
     * looked up through the dialog window.
     */
    public void showWarnDialog() {
        warnAlertDialog = new AlertDialog.Builder(this).create();
        warnAlertDialog.show();
        warnAlertDialog.setContentView(R.layout.warn_dialog_item);
        Window window = warnAlertDialog.getWindow();

        Button btnClose = (Button) window.findViewById(R.id.btn_close);
        // This local btnConfirm is the dialog's button, not the form's confirm button bound above.
        Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);

        btnClose.setOnClickListener(onClickListener);
        btnConfirm.setOnClickListener(onClickListener);
    }

    /**
     * The close button only dismisses the dialog. The confirm button sends the update without
     * dismissing it; onDestroy dismisses it later.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                //关闭
                case R.id.btn_close:
                    if (warnAlertDialog != null) {
                        if (warnAlertDialog.isShowing()) {
                            warnAlertDialog.dismiss();
                        }
                    }
                    break;
                //确定
                case R.id.btn_confirm:
                    // Copies the validated inputs into the loaded profile bean. The category was
                    // already set in onActivityResult, and the card URL stays as it was loaded.
                    data.setPSPDId(cardNumber);
                    data.setRealName(realName);
                    data.setProvince(province);
                    data.setCity(city);
                    Log.d(TAG, "onClick: " + data);
                    String json = CommonUtils.bean2Json(data);

                    Log.d(TAG, "onClick: " + json);
                    // Sends the whole bean as JSON in a PUT. ResultInfo is toasted for any
                    // response that parses, and only a code of 0 stores user_state 2, opens
                    // CertificationActivity and closes this screen.
                    OkGo.<String>put("https://mallapi.shop.example/user/info/update")
                            .upJson(json)
                            .execute(new MyStringCallBack(RealNameCertificationActivity.this) {
                                @Override
                                public void onSuccess(Response<String> response) {

                                    String body = response.body().toString();
                                    Log.d(TAG, "onSuccess:上传" + body);
                                    try {
                                        JSONObject object = new JSONObject(body);
                                        int code = object.getInt("ResultCode");
                                        toast(object.getString("ResultInfo"));
                                        if (code == 0) {
                                            // 2 is not 3, so reopening this screen after a submit
                                            // leaves the form editable.
                                            SPUtils.put(getApplicationContext(), "user_state", 2);

                                            Intent intent = new Intent(RealNameCertificationActivity.this, CertificationActivity.class);
                                            startActivity(intent);
                                            AppManger.getAppManager().finishActivity(RealNameCertificationActivity.this);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        toast("JSONException--服务器返回数据异常");
                                    }

                                }
                            });
                    break;

            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open HUD and dialog and clears their references, then removes the activity
        // from the registry.
        if (hud != null) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            hud = null;
        }
        if (warnAlertDialog != null) {
            if (warnAlertDialog.isShowing()) {
                warnAlertDialog.dismiss();
            }
            warnAlertDialog = null;
        }
        AppManger.getAppManager().finishActivity(this);
    }

    /**
     * 配置TakePhoto选项
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses TakePhoto's own gallery picker and corrects the photo's rotation angle.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);//纠正照片旋转角度
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 配置压缩参数
     */
    private void configCompress(TakePhoto takePhoto) {
        CompressConfig config;
        // Limits the output to 1024 * 1024 bytes and 700 pixels and does not keep the uncompressed
        // original.
        config = new CompressConfig.Builder().setMaxSize(1024 * 1024)
                .setMaxPixel(700)
                .enableReserveRaw(false)
                .create();
        takePhoto.onEnableCompress(config, true);
    }

    /**
     * 裁剪参数
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Uses the system crop screen instead of TakePhoto's own cropper, with no aspect or size
        // limits set.
        builder.setWithOwnCrop(false);
        return builder.create();
    }

}
