/*
 * Runs the partner qualification screen, covering the application form, the audit-progress view
 * and the pass or fail result. Init reads the cached "user_state" and "is_confirm" values from
 * SPUtils and the launching intent's "type" extra, then chooses which of these layouts to show. To
 * fill the form, the activity first requests an OCR access token. The camera screen then writes an
 * ID card or bank card photo to the FileUtil save file, and onActivityResult passes that file to
 * recIDCard/uploadPhoto or scanPhoto, which fill fields and the urlM/urlZ/urlF image URLs.
 * Submitting PUTs the user info as JSON and switches to the audit view. One shared KProgressHUD
 * spans the requests, and the callbacks dismiss it.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.CategoryBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.AreaModel;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.utils.AddressPickerUtils;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.FileUtil;
import com.cyrevex.www.raltadex.utils.FileUtils;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合伙人资质认证页面
 */
public class CertificationActivity extends BaseActivity {
    /**
     * Log tag used by the Log.d calls in the upload and user-info callbacks.
     */
    final String TAG = CertificationActivity.this.getClass().getSimpleName();
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.iv_success)
    ImageView ivSuccess;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_why)
    TextView tvWhy;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_xiaye)
    ImageView ivXiaye;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.bt_enter)
    Button btEnter;
    @BindView(R.id.lay_enter)
    LinearLayout layEnter;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_shenfen)
    EditText etShenfen;
    @BindView(R.id.et_call)
    EditText etCall;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_fuwu)
    TextView tvFuwu;
    @BindView(R.id.lay_fuwu)
    LinearLayout layFuwu;
    @BindView(R.id.tv_pinglei)
    TextView tvPinglei;
    @BindView(R.id.lay_pinglei)
    LinearLayout layPinglei;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.lay_complete)
    LinearLayout layComplete;
    @BindView(R.id.lay_audit)
    LinearLayout layAudit;
    @BindView(R.id.lay_certication)
    ScrollView layCertication;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.iv_card_down)
    ImageView ivCardDown;
    @BindView(R.id.iv_shenfen_z)
    ImageView ivShenfenZ;
    @BindView(R.id.iv_down_z)
    ImageView ivDownZ;
    @BindView(R.id.iv_shenfen_f)
    ImageView ivShenfenF;
    @BindView(R.id.iv_down_f)
    ImageView ivDownF;
    @BindView(R.id.iv_img1)
    ImageView ivImg1;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.iv_img3)
    ImageView ivImg3;
    @BindView(R.id.lay_kefu)
    LinearLayout layKefu;
    @BindView(R.id.lay_jindu)
    LinearLayout layJindu;
    /**
     * Top-right menu built at the end of Init and anchored to ivXiala when that icon is clicked.
     */
    private DropMenu dropMenu;
    /**
     * Shared spinner created lazily by showProgressDialog or getUserInfo; until one of them runs
     * it stays null, which is why every dismiss and show is null-checked.
     */
    private KProgressHUD hud;

    /**
     * Created only on the paths that make the form editable: Init's form branches and the state-4
     * retry in bt_enter. The lay_fuwu click calls show() on it.
     */
    private AddressPickerUtils addressPickerUtils;
    /**
     * Business category returned by getUserInfo, passed to CategoryActivity as the "id" extra.
     */
    private String id = "";
    /**
     * Becomes true only in the OCR token success callback; checkTokenStatus reads it before any
     * camera screen is opened.
     */
    private boolean hasGotToken = false;
    /**
     * User info bean, replaced by getUserInfo or scanPhoto and then overwritten and serialized by
     * the btn_enter submission.
     */
    private UserInfoModel.DataBean data;
    /**
     * Launch intent extra, 0 by default; with user_state 3 it picks the read-only/result views (0)
     * or the editable form, and in btn_enter a 0 opens the team screen instead of submitting.
     */
    private int type = 0;
    /**
     * Server image URLs: urlM for the bank card, urlZ for the ID front, urlF for the ID back,
     * filled by uploadPhoto types 0, 1 and 2, by scanPhoto (urlM) and by getUserInfo.
     */
    private String urlM = "";
    private String urlZ = "";
    private String urlF = "";
    /**
     * Service area, set by the address picker or getUserInfo and shown in tvFuwu as province and
     * city separated by two spaces.
     */
    private String province;
    private String city;
    private PopupWindow popupWindow;
    /**
     * Category id and bean taken from the CategoryActivity result (request code 3, result code 2),
     * or the id from getUserInfo.
     */
    private String catagoryid = "";
    private CategoryBean.DataBean beanda;
    /**
     * Bank card captures use their own request code; both ID card sides share REQUEST_CODE_CAMERA
     * and are told apart by the content type the camera returns.
     */
    private static final int REQUEST_CODE_BANKCARD = 111;
    private static final int REQUEST_CODE_CAMERA = 102;

    /**
     * Layout that BaseActivity inflates for this screen.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_certification;
    }

    /**
     * Single ButterKnife click handler for every clickable view; the switch dispatches on the view
     * id.
     */
    @OnClick({R.id.btn_enter, R.id.img_back, R.id.bt_enter, R.id.iv_card, R.id.tv_kefu, R.id.lay_fuwu,
            R.id.iv_xiala, R.id.lay_pinglei, R.id.iv_shenfen_z, R.id.iv_shenfen_f, R.id.iv_down_z, R.id.iv_down_f,
            R.id.iv_card_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:  //提交审核按钮
                // A type of 0 means the form is not being submitted from here, so the button only
                // opens the team screen with type 1.
                if (type == 0) {
                    startActivity(new Intent(CertificationActivity.this, SalesTeamActivity.class).putExtra("type", 1));
                } else {
                    // All form fields are read and trimmed, but only the name and the ID number
                    // are checked before sending.
                    String name = etName.getText().toString().trim();
                    String shengfen = etShenfen.getText().toString().trim();
                    String phone = etCall.getText().toString().trim();
                    String company = etCompany.getText().toString().trim();
                    String addr = etAddress.getText().toString().trim();
                    String fuwu = tvFuwu.getText().toString().trim();
                    String pinglei = tvPinglei.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        toast("请输入真实姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(shengfen)) {
                        toast("请输入身份证号");
                        return;
                    }

                    // The format check runs after the empty check, so an empty ID gets the "please
                    // enter" message rather than the "please check" one.
                    if (!CommonUtils.checkIdCard(shengfen)) {
                        toast("请核对身份证号");
                        return;
                    }
                    // With no user info loaded yet, a fresh bean is made so that the submission
                    // still has an object to serialize.
                    if (data == null) {
                        data = new UserInfoModel.DataBean();
                    }
                    // These fields go out as empty strings; from this method only realName, PSPDId
                    // and the business category carry values.
                    data.setRawCardUrl("");
                    data.setPSPDIdIconFront("");
                    data.setPSPDIdIconBack("");
                    data.setRealName(name);
                    data.setPSPDId(shengfen);
                    data.setProvince("");
                    data.setCity("");
                    data.setTelCell("");
                    // The category comes from the SPUtils key "business_category"; a missing or
                    // empty value is sent as an empty string.
                    String business_category = SPUtils.get(getApplicationContext(), "business_category", "").toString();
                    Log.e("======", "==========businessCategory" + business_category);
                    if (TextUtils.isEmpty(business_category)) {
                        data.setBusinessCategory("");
                    } else {
                        data.setBusinessCategory(business_category);
                    }
                    data.setAddress("");
                    data.setCompany(""); //公司
                    // bean2Json serializes the whole bean, and upJson sends it as the JSON body of
                    // the PUT request.
                    String json = CommonUtils.bean2Json(data); //提交接口需要json格式
                    Log.e("===========", "=========json" + json);
                    Log.e("===========", "=========data" + data);
                    // The spinner shown here is dismissed on every callback path below: success,
                    // JSON failure and network error.
                    showProgressDialog();
                    OkGo.<String>put("http://api.mall.example/user/info/update")
                            .upJson(json)
                            .execute(new MyStringCallBack(CertificationActivity.this) {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String body = response.body().toString();
                                    Log.d(TAG, "onSuccess:上传" + body);
                                    try {
                                        JSONObject jsonObject = new JSONObject(body);
                                        // The response is expected to hold ResultCode, ResultInfo
                                        // and, on success, Data.EditWhen; ResultInfo is toasted
                                        // whatever the code.
                                        int ResultCode = jsonObject.getInt("ResultCode");
                                        String ResultInfo = jsonObject.getString("ResultInfo");
                                        toast(ResultInfo);
                                        // On code 0 the cached state becomes 2 and the submission
                                        // time is stored, so the next Init opens on the audit view
                                        // and its state-2 branch shows this same "edit_When" time.
                                        if (ResultCode == 0) {
                                            String EditWhen = jsonObject.getJSONObject("Data").getString("EditWhen");
                                            //更新状态
                                            SPUtils.put(getApplicationContext(), "user_state", 2);
                                            //更新提交时间
                                            SPUtils.put(getApplicationContext(), "edit_When", EditWhen);
                                            layJindu.setVisibility(View.VISIBLE);
                                            layAudit.setVisibility(View.VISIBLE);
                                            layCertication.setVisibility(View.GONE);
                                            ivImg2.setImageDrawable(CertificationActivity.this.getResources().getDrawable(R.drawable.certificationb2));
                                            ivImg3.setImageDrawable(CertificationActivity.this.getResources().getDrawable(R.drawable.certification3));
                                            tvTime.setText("提交时间: " + EditWhen);
                                            // Hands result code 2 back to the activity that
                                            // started this one.
                                            setResult(2);
                                        }
                                        if (hud != null && hud.isShowing()) {
                                            hud.dismiss();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        toast("JSONException--服务器返回数据异常");
                                        if (hud != null && hud.isShowing()) {
                                            hud.dismiss();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // Besides the base callback's error handling, the only local
                                    // effect is hiding the spinner.
                                    super.onError(response);
                                    if (hud != null && hud.isShowing()) {
                                        hud.dismiss();
                                    }
                                }
                            });
                }
                break;
            case R.id.img_back:   // 点击后退键退出
                finish();
                break;
            // Button on the result screen. With cached state 4 (the failure screen, labelled
            // "重新审核") it turns the page back into an editable form: it creates the picker,
            // requests an OCR token, prefills from the server and shows the re-capture icons. Any
            // other state asks the server via LoadCheck.
            case R.id.bt_enter:
                int state = (Integer) SPUtils.get(getApplicationContext(), "user_state", 1);
                if (state == 4) {
                    addressPickerUtils = new AddressPickerUtils(this);
                    initAccessTokenWithAkSk();
                    getUserInfo();
                    ivImg2.setImageDrawable(CertificationActivity.this.getResources().getDrawable(R.drawable.certification2));
                    ivImg3.setImageDrawable(CertificationActivity.this.getResources().getDrawable(R.drawable.certification3));
                    layJindu.setVisibility(View.VISIBLE);
                    layAudit.setVisibility(View.GONE);
                    layCertication.setVisibility(View.VISIBLE);
                    layComplete.setVisibility(View.GONE);
                    btEnter.setVisibility(View.GONE);
                    ivCardDown.setVisibility(View.VISIBLE);
                    ivDownF.setVisibility(View.VISIBLE);
                    ivDownZ.setVisibility(View.VISIBLE);
                } else {
                    LoadCheck();
                }
                break;
            // The bank card and ID captures all need an OCR token; without one, checkTokenStatus
            // toasts, a new token is requested and the user has to tap again.
            case R.id.iv_card:  //银行卡图片地址
            case R.id.iv_card_down:
                if (!checkTokenStatus()) {
                    initAccessTokenWithAkSk();
                    return;
                }
                Intent intent = new Intent(CertificationActivity.this, CameraActivity.class);
                // All three captures write to the same FileUtil save file, so each capture
                // replaces the last and onActivityResult reads back that same path.
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_BANK_CARD);
                // The bank card result goes to scanPhoto through REQUEST_CODE_BANKCARD instead of
                // local OCR.
                startActivityForResult(intent, REQUEST_CODE_BANKCARD);
                break;
            case R.id.iv_shenfen_z: //身份证正面
            case R.id.iv_down_z:
                if (!checkTokenStatus()) {
                    initAccessTokenWithAkSk();
                    return;
                }
                Intent intentZ = new Intent(CertificationActivity.this, CameraActivity.class);
                intentZ.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intentZ.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                // The front and back sides share this request code; onActivityResult uses the
                // returned KEY_CONTENT_TYPE to choose the side.
                startActivityForResult(intentZ, REQUEST_CODE_CAMERA);
                break;
            case R.id.iv_shenfen_f:  //身份证反面拍照
            case R.id.iv_down_f:
                if (!checkTokenStatus()) {
                    initAccessTokenWithAkSk();
                    return;
                }
                Intent intentF = new Intent(CertificationActivity.this, CameraActivity.class);
                intentF.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intentF.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                startActivityForResult(intentF, REQUEST_CODE_CAMERA);
                break;
            case R.id.iv_xiala:  //下拉
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.lay_fuwu:  //服务范围
                // The soft keyboard is hidden before the picker opens; the chosen area arrives in
                // onOptionsSelectListener.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(CertificationActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                addressPickerUtils.show(2, onOptionsSelectListener);
                break;
            case R.id.lay_pinglei:  //点击进行选择经营品类
                Intent intent1 = new Intent(CertificationActivity.this, CategoryActivity.class);
                intent1.putExtra("id", id);
                // Request code 3 is matched in onActivityResult, which accepts only result code 2.
                startActivityForResult(intent1, 3);
                break;
            case R.id.tv_kefu:
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent2 = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "4000000000");
                intent2.setData(data);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers with AppManger's activity stack before the layout state is set up.
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    /**
     * Picks the layout from the cached user_state (default 1). With state 3 and type 0, a
     * confirmed user ("is_confirm" is "1") gets the form locked and prefilled, and anyone else
     * gets the success screen. State 3 with another type shows the editable form. State 2 shows
     * the audit view, state 4 the failure screen, and any other state the editable form.
     */
    private void Init() {
        tvTitle.setText("合伙人申请");
        ivXiala.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        String isConfirm = SPUtils.get(getApplicationContext(), "is_confirm", "").toString();
        // With no cached value the state reads as 1 and falls through to the editable form branch.
        int ints = (Integer) SPUtils.get(getApplicationContext(), "user_state", 1);
        if (ints == 3) {
            Log.e("=====", "=======type" + type);
            if (type == 0) {
                //判断是否提交审核成功，没有的话进入就显示审核状态
                if ("1".equals(isConfirm)) {
                    getUserInfo();
                    //成功了之后就不可编辑了
                    ivCard.setEnabled(false);
                    ivShenfenZ.setEnabled(false);
                    ivShenfenF.setEnabled(false);
                    etName.setEnabled(false);
                    etShenfen.setEnabled(false);
                    etCall.setEnabled(false);
                    etCompany.setEnabled(false);
                    etAddress.setEnabled(false);
                    layFuwu.setEnabled(false);
                    ivXiaye.setVisibility(View.GONE);
                    layKefu.setVisibility(View.GONE);
                    layJindu.setVisibility(View.GONE);
                    btnEnter.setText("查看我的团队");
                    layAudit.setVisibility(View.GONE);
                    layCertication.setVisibility(View.VISIBLE);
                    layComplete.setVisibility(View.GONE);
                    ivCardDown.setVisibility(View.GONE);
                    ivDownF.setVisibility(View.GONE);
                    ivDownZ.setVisibility(View.GONE);
                } else {
                    // Approved but not yet confirmed: the result layout shows the success text,
                    // blue reason colour and the completed progress images.
                    layJindu.setVisibility(View.VISIBLE);
                    //一般审核进度页面
                    layAudit.setVisibility(View.GONE);
                    layCertication.setVisibility(View.GONE);
                    layComplete.setVisibility(View.VISIBLE);
                    btEnter.setVisibility(View.VISIBLE);
                    tvSuccess.setText("恭喜您，您的合伙人申请审核成功！");
                    tvWhy.setText("您可以邀请好友，组建团队啦！");
                    btEnter.setText("查看我的团队");
                    ivSuccess.setImageDrawable(CertificationActivity.this.getResources().getDrawable(R.drawable.audit_success));
                    tvWhy.setTextColor(CertificationActivity.this.getResources().getColor(R.color.text_blue));
                    ivImg2.setImageDrawable(CertificationActivity.this.getResources().getDrawable(R.drawable.certificationb2));
                    ivImg3.setImageDrawable(CertificationActivity.this.getResources().getDrawable(R.drawable.certificationb3));
                }
            } else {  //申请合伙人页面,需要填数据
                // Same editable setup as the final else branch: address picker, OCR token request
                // and hidden re-capture icons.
                layJindu.setVisibility(View.VISIBLE);
                addressPickerUtils = new AddressPickerUtils(this);
                initAccessTokenWithAkSk();
                ivCardDown.setVisibility(View.GONE);
                ivDownF.setVisibility(View.GONE);
                ivDownZ.setVisibility(View.GONE);
            }
        } else if (ints == 2) {
            layJindu.setVisibility(View.VISIBLE);
            layAudit.setVisibility(View.VISIBLE);
            layCertication.setVisibility(View.GONE);
            ivImg2.setImageDrawable(CertificationActivity.this.getResources().getDrawable(R.drawable.certificationb2));
            ivImg3.setImageDrawable(CertificationActivity.this.getResources().getDrawable(R.drawable.certification3));
            // The submission time shown is the one cached by a successful submit; if none was
            // cached it is empty.
            tvTime.setText("提交时间: " + SPUtils.get(getApplicationContext(), "edit_When", "").toString());
        } else if (ints == 4) {
            layJindu.setVisibility(View.VISIBLE);
            layAudit.setVisibility(View.GONE);
            layCertication.setVisibility(View.GONE);
            layComplete.setVisibility(View.VISIBLE);
            btEnter.setVisibility(View.VISIBLE);
            tvSuccess.setText("很抱歉，您的合伙人申请审核失败！");
            //失败原因
            String failure = SPUtils.get(getApplicationContext(), "failure_why", "").toString();
            tvWhy.setText("失败原因：" + failure);
            btEnter.setText("重新审核");
            ivSuccess.setImageDrawable(CertificationActivity.this.getResources().getDrawable(R.drawable.audit_failure));
            tvWhy.setTextColor(CertificationActivity.this.getResources().getColor(R.color.orange));
            ivImg2.setImageDrawable(CertificationActivity.this.getResources().getDrawable(R.drawable.certificationb2));
            ivImg3.setImageDrawable(CertificationActivity.this.getResources().getDrawable(R.drawable.certificationo3));
        } else {
            layJindu.setVisibility(View.VISIBLE);
            addressPickerUtils = new AddressPickerUtils(this);
            initAccessTokenWithAkSk();
            ivCardDown.setVisibility(View.GONE);
            ivDownF.setVisibility(View.GONE);
            ivDownZ.setVisibility(View.GONE);
        }

        // The menu is built for every state: item 0 opens MainActivity with "data" 0, item 1 opens
        // MessageActivity, and any tap dismisses the menu.
        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0: //首页
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent.putExtra("data", 0));
                        break;
                    case 1: //消息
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                if (resultCode == RESULT_OK && data != null) {
                    // The spinner stays up through OCR and is dismissed by the OCR error path or
                    // by the upload callbacks.
                    showProgressDialog();
                    String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                    // The image path is rebuilt from FileUtil rather than read from the returned
                    // intent; it matches the path given to the camera.
                    String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                    if (!TextUtils.isEmpty(contentType)) {
                        if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                            // OCR mode 0 is the front, which also fills name and ID number; mode 1
                            // is the back.
                            recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath, 0);
                        } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                            recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath, 1);
                        }
                    }
                }
                break;
            case 3:
                if (resultCode == 2) {
                    // The category screen returns a Serializable "bean"; a null bean leaves the
                    // current category unchanged.
                    beanda = (CategoryBean.DataBean) data.getSerializableExtra("bean");
                    if (beanda != null) {
                        tvPinglei.setText(beanda.getCategoryName());
                        catagoryid = beanda.getCategoryId();
                        // The category's name is shown, its id kept in catagoryid, and layEnter
                        // made visible.
                        layEnter.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case REQUEST_CODE_BANKCARD:
                if (resultCode == RESULT_OK && data != null) {
                    String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                    // The spinner is shown only if it already exists; before any
                    // showProgressDialog or getUserInfo call the bank card scan runs without one.
                    if (hud != null && !hud.isShowing()) {
                        hud.show();
                    }
                    scanPhoto(filePath);
                    Log.e("=========", "========文件路径" + filePath);
                }
                break;
        }
    }

    /**
     * 拍照和相册选择的popwindow
     */
    private void showPhotoPopupWindow() {
        //加载popWindow的布局
        View contentView = LayoutInflater.from(CertificationActivity.this).inflate(R.layout.set_user_icon_pop, null);
        //初始化popWindow
        popupWindow = PopupWindowFactory.getPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //设置pop的动画效果
        popupWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        //显示popWindow在屏幕的位置
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        //给popWindow上面的控件初始化，并添加监听器
        TextView photograph = contentView.findViewById(R.id.tv_photograph);
        // The popup fills the screen, slides in from the bottom, and each of its three options
        // only dismisses it.
        TextView album = contentView.findViewById(R.id.tv_album);
        TextView cancel = contentView.findViewById(R.id.tv_cancel);

        photograph.setOnClickListener(onClickListener);
        album.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
    }

    //拍照和相册选择方法
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // None of the three cases does anything itself; every click ends in the dismissal
            // below.
            switch (v.getId()) {
                case R.id.tv_photograph://拍照
                    break;
                case R.id.tv_album:   //相册
                    break;
                case R.id.tv_cancel: //取消
                    break;
            }
            //取消popWindow
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * Token request is asynchronous; only its success sets hasGotToken, and an error only toasts
     * the SDK message, leaving the flag false.
     */
    private void initAccessTokenWithAkSk() {
        // The app's own OCR access keys are not part of its sources. These name the account for the
        // OCR service the build points at; a real account needs its real keys here.
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                toast(error.getMessage());
            }
        }, getApplicationContext(), "raltadex-ocr", "raltadex-ocr-secret");
    }


    /**
     * 识别身份证信息
     */
    private void recIDCard(String idCardSide, String filePath, int type) {
        // Runs the SDK's ID card OCR on the saved photo with direction detection on and image
        // quality 20, then uploads the same file. The type argument maps to upload types: 0
        // (front) becomes upload type 1 and 1 (back) becomes upload type 2, while upload type 0 is
        // the bank card. A null result does nothing further.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    switch (type) {
                        case 0:
                            // Only the front side has text to fill the name and ID number; the
                            // back is just uploaded.
                            etName.setText(result.getName().toString());
                            etShenfen.setText(result.getIdNumber().toString());
                            uploadPhoto(filePath, 1);
                            break;
                        case 1:
                            uploadPhoto(filePath, 2);
                            break;
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // An OCR failure toasts the message and dismisses the spinner; no upload happens.
                toast(error.getMessage());
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 判断是否获取了token,否则拍照不能使用
     */
    private boolean checkTokenStatus() {
        // Returns the flag unchanged and toasts a wait message when it is false; it does not fetch
        // a token itself.
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "token获取中,请稍后", Toast.LENGTH_SHORT).show();
        }
        return hasGotToken;
    }

    /**
     * 上传银行卡图片进行识别
     */
    private void scanPhoto(final String realPath) {
        // Sends the bank card photo as Base64 under "Image" to the card endpoint. The response is
        // parsed into UserInfoModel, and on code 0 its bean replaces data, sets urlM and fills
        // phone, company and address. Any parsing or field exception only toasts "JSON解析异常".
        JSONObject jsonObject = new JSONObject();
        File file = new File(realPath);
        String imageBase64 = FileUtils.getInstance().fileToBase64(file);
        try {
            jsonObject.put("Image", imageBase64);
            OkGo.<String>post("http://api.mall.example/user/card")
                    .upJson(jsonObject)
                    .execute(new MyStringCallBack(CertificationActivity.this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            String body = response.body().toString();
                            Log.e("============", "========扫描结果" + body);
                            try {
                                UserInfoModel infoModel = CommonUtils.jsonToBean(body, UserInfoModel.class);
                                int resultCode = infoModel.getResultCode();
                                if (resultCode == 0) {
                                    data = infoModel.getData();
                                    if (hud != null && hud.isShowing()) {
                                        hud.dismiss();
                                    }
                                    if (data != null) {
                                        urlM = data.getRawCardUrl();
                                        // The card preview is drawn from the local file, not from
                                        // the server URL.
                                        Drawable drawable = Drawable.createFromPath(realPath);
                                        ivCard.setImageDrawable(drawable);
                                        etCall.setText(data.getTelCell());
                                        etCompany.setText(data.getCompany());
                                        String address = data.getAddress();

                                        String finalAddr = "";
                                        // Keeps the text after the first ASCII colon. For example
                                        // "地址:XX路1号" becomes "XX路1号", while an address with no ':'
                                        // (or only a full-width '：') is kept whole.
                                        if (address.indexOf(":") != -1) {  //包含：
                                            finalAddr = address.substring(address.indexOf(":") + 1);
                                        } else {
                                            finalAddr = address;
                                        }
                                        etAddress.setText(finalAddr);
                                    }
                                } else {
                                    // A non-zero code toasts the server's ResultInfo and leaves
                                    // the form as it was.
                                    CommonUtils.showToast(getApplicationContext(), infoModel.getResultInfo());
                                    if (hud != null && hud.isShowing()) {
                                        hud.dismiss();
                                    }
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
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传照片
     */
    private void uploadPhoto(final String realPath, final int type) {
        // Uploads a photo as Base64 under "Image" and stores the returned Data.ImageUrl. Type 0
        // fills urlM and ivCard, 1 fills urlZ and ivShenfenZ, and 2 fills urlF and ivShenfenF. In
        // each case the preview comes from the local file. A non-zero code only dismisses the
        // spinner.
        File file = new File(realPath);
        String imageBase64 = FileUtils.getInstance().fileToBase64(file);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Image", imageBase64);
            OkGo.<String>post("http://api.mall.example/image")
                    .upJson(jsonObject)
                    .execute(new MyStringCallBack(CertificationActivity.this) {

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            String body = response.body().toString();
                            Log.e("========", "=======上传返回数据" + body);
                            try {
                                JSONObject jsonObject1 = new JSONObject(body);
                                int resultCode = jsonObject1.getInt("ResultCode");
                                if (resultCode == 0) {
                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("Data");
                                    switch (type) {
                                        case 0:
                                            urlM = jsonObject2.getString("ImageUrl");
                                            ivCard.setImageDrawable(Drawable.createFromPath(realPath));
                                            break;
                                        case 1:
                                            urlZ = jsonObject2.getString("ImageUrl");
                                            ivShenfenZ.setImageDrawable(Drawable.createFromPath(realPath));
                                            break;
                                        case 2:
                                            urlF = jsonObject2.getString("ImageUrl");
                                            ivShenfenF.setImageDrawable(Drawable.createFromPath(realPath));
                                            break;
                                    }
                                    toast("上传成功");
                                }
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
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

                        @Override
                        public void uploadProgress(Progress progress) {
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                            super.uploadProgress(progress);
                            Log.d(TAG, "uploadProgress: " + progress.fraction);
                        }
                    });
        } catch (JSONException e) {
            // If building the request JSON fails, no request is sent and only the spinner is
            // cleared.
            if (hud != null && hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * 显示加载框
     */
    private void showProgressDialog() {
        // Creates the spinner once and reuses it for all later requests; getUserInfo repeats the
        // same lazy creation.
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("请稍后..")
                    .setMaxProgress(100);
        }
        hud.show();
    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Fetches the current user info and prefills the form. On code 0 it caches IsCheck as
        // "is_confirm" and copies the image URLs, area, category and text fields, then switches
        // their text colour to text_title. The category value fills both id and catagoryid and is
        // shown as-is in tvPinglei. Any exception only dismisses the spinner.
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("请稍后..")
                    .setMaxProgress(100);
        }
        hud.show();
        OkGo.<String>get("http://api.mall.example/user/info")
                .execute(new MyStringCallBack(CertificationActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        Log.d(TAG, " getUserInfo   onSuccess");
                        Log.e("=============", "========信息");
                        try {
                            UserInfoModel infoModel = CommonUtils.jsonToBean(s, UserInfoModel.class);
                            int resultCode = infoModel.getResultCode();
                            if (resultCode == 0) {
                                data = infoModel.getData();
                                SPUtils.put(getApplicationContext(), "is_confirm", data.getIsCheck());
                                if (data != null) {
                                    //搜索到渲染页面
                                    urlM = data.getRawCardUrl();
                                    urlZ = data.getPSPDIdIconFront();
                                    urlF = data.getPSPDIdIconBack();
                                    province = data.getProvince();
                                    city = data.getCity();
                                    catagoryid = data.getBusinessCategory();
                                    city = data.getCity();
                                    id = data.getBusinessCategory();
                                    String business_category = data.getBusinessCategory();
                                    if (!TextUtils.isEmpty(business_category)) {
                                        tvPinglei.setText(business_category);
                                        tvPinglei.setTextColor(CertificationActivity.this.getResources().getColor(R.color.text_title));
                                    }
                                    etName.setText(data.getRealName());
                                    etShenfen.setText(data.getPSPDId());
                                    etCall.setText(data.getTelCell());
                                    etCompany.setText(data.getCompany());
                                    etAddress.setText(data.getAddress());
                                    // The area reads as province and city separated by two spaces,
                                    // the same format the picker writes.
                                    tvFuwu.setText(province + "  " + city);
                                    etName.setTextColor(CertificationActivity.this.getResources().getColor(R.color.text_title));
                                    etShenfen.setTextColor(CertificationActivity.this.getResources().getColor(R.color.text_title));
                                    etCall.setTextColor(CertificationActivity.this.getResources().getColor(R.color.text_title));
                                    etCompany.setTextColor(CertificationActivity.this.getResources().getColor(R.color.text_title));
                                    etAddress.setTextColor(CertificationActivity.this.getResources().getColor(R.color.text_title));
                                    tvFuwu.setTextColor(CertificationActivity.this.getResources().getColor(R.color.text_title));
                                }
                            } else {
                                toast(infoModel.getResultInfo());
                            }
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        } catch (Exception e) {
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
     * 地址加载状态监听
     */
    private AddressPickerUtils.LoadChangedListner loadChangedListner = new AddressPickerUtils.LoadChangedListner() {
        // Of the three load states only error has an effect, which is to dismiss the spinner.
        @Override
        public void load() {
        }

        @Override
        public void success() {
        }

        @Override
        public void error() {
            if (hud != null && hud.isShowing()) {
                hud.dismiss();
            }
        }
    };
    /**
     * 使用选择器
     */
    private AddressPickerUtils.OnOptionsSelectListener onOptionsSelectListener = new AddressPickerUtils.OnOptionsSelectListener() {
        @Override
        public void onSimpleOptionsSelect(int id, View v) {
        }

        // Province comes from the first list at options1, and the city from the second list's row
        // options1, column options2. For example options1 = 2 and options2 = 0 gives the third
        // province's first city. The third level is ignored.
        @Override
        public void onOptionsSelect(List<AreaModel> options1Items, int options1, List<ArrayList<String>> options2Items,
                                    int options2, ArrayList<ArrayList<ArrayList<String>>> options3Items, int options3, View v) {
            province = options1Items.get(options1).getPickerViewText();
            city = options2Items.get(options1).get(options2);
            tvFuwu.setText(province + "  " + city);
        }
    };

    /**
     * 手机号码验证
     */
    private boolean isMobileNo(String mobiles) {
        // An 11-digit number: "1", then one of 3, 4, 5, 7 or 8, then nine digits; "13812345678"
        // matches and "12812345678" does not. The empty case returns false before the regex, and
        // matches() needs the whole string to fit.
        String telRegex = "[1][34578]\\d{9}";
        if (mobiles.isEmpty()) {
            return false;
        } else {
            return mobiles.matches(telRegex);
        }
    }

    /**
     * 判断资质是否验证成功
     */
    private void LoadCheck() {
        // Asks the server whether the qualification passed. Code 0 caches "is_confirm" as "1",
        // opens the team screen with type 1 and closes this one. Any other code or a parse failure
        // changes nothing on screen.
        OkGo.<String>get("http://api.mall.example/user/check")
                .execute(new MyStringCallBack(CertificationActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.e("=======", "========" + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int resultCode = jsonObject.getInt("ResultCode");
                            if (resultCode == 0) {
                                startActivity(new Intent(CertificationActivity.this, SalesTeamActivity.class).putExtra("type", 1));
                                SPUtils.put(getApplicationContext(), "is_confirm", "1");
                                CertificationActivity.this.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
