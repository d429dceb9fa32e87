/*
 * Profile screen: it shows the user's name, nickname and sex, changes the avatar, and binds or
 * unbinds the account from WeChat. On each resume it shows cached SharedPreferences values at
 * once, fetches fresh user info, caches it, and rebuilds the list through handler message 22. An
 * avatar change runs in this order: pick or capture with crop and compression in takeSuccess, then
 * an OSS upload in upload, then a PUT of the new address in updateUserIcon. updateUserIcon needs
 * the fields imageUrl and compressPath, which the earlier steps set. The ischeck flag and the
 * stored BindState drive the push switch. Binding goes through WeChat authorization and
 * WxBindActivity (request code 3), and unbinding goes through a confirmation popup and a POST.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.allen.apputils.AppManger;
import com.allen.apputils.WeakRefHander;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.adapter.PersonalInformationAdapter;
import com.cyrevex.www.raltadex.base.BaseTakePhotoActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.OssManager;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseTakePhotoActivity, which supplies getTakePhoto() and calls back into takeSuccess,
 * takeFail and takeCancel once a photo operation ends.
 */
public class PersonalDataActivity extends BaseTakePhotoActivity {

    private static final String TAG = "PersonalDataActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_direction)
    ImageView imgDirection;
    @BindView(R.id.personal_imformation_lv)
    ListView personalImformationLv;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.iv_gouwuche)
    ImageView ivGouwuche;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.user_icon_rl)
    RelativeLayout userIconRl;
    @BindView(R.id.activity_personal_data)
    LinearLayout activityPersonalData;
    @BindView(R.id.push_switch)
    ImageView pushSwitch;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.lay_push)
    RelativeLayout layPush;

    /**
     * Opened from ivXiala. Item 0 opens MainActivity with extra data 0, item 1 opens
     * MessageActivity, and any click dismisses it.
     */
    private DropMenu dropMenu;//下拉菜单
    private AppManger appManager;
    private KProgressHUD hud;
    //绑定状态
    private String BindState = "0";
    //微信openid
    private String Opneid = "";
    /**
     * Unbind confirmation popup. PayPop creates it the first time and reuses it after that;
     * LoadUnBind dismisses it on success.
     */
    private PopupWindow popupWindow1;
    /**
     * Content view of popupWindow1. It is also the anchor passed to showAtLocation.
     */
    private View view;
    /**
     * 装备上传到OSS成功
     */
    private final int SUCCESS_UPLOAD_ICON = 1;
    /**
     * Runs on handler. Case 22 comes from getUserInfo after the server data has been written to
     * preferences, so every value read here is already fresh.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case SUCCESS_UPLOAD_ICON:
                    String jsonStr = message.obj.toString();
                    Log.d(TAG, "handleMessage: " + jsonStr);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        int resultCode = jsonObject.getInt("ResultCode");
                        // ResultCode 0 goes on to updateUserIcon; any other code shows the
                        // server's ResultInfo text instead.
                        if (resultCode == 0) {
                            //再次更新用户资料
                            updateUserIcon();
                        } else {
                            CommonUtils.showToast(PersonalDataActivity.this, jsonObject.getString("ResultInfo"));
                        }
                    } catch (JSONException e) {
                        CommonUtils.showToast(getApplicationContext(), "服务器异常");
                    }
                    break;
                //用户信息已获取
                case 22:
                    // Row order is name, nickname, sex. onItemClickListener relies on this order:
                    // position 1 opens the nickname screen and position 2 the sex screen.
                    List<String> list = new ArrayList<>();
                    String default_name = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
                    String nickname = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
                    // With no stored user_name, the phone number is shown as the name.
                    list.add(SPUtils.get(getApplicationContext(), "user_name", default_name).toString());
                    String string;
                    if (TextUtils.isEmpty(default_name)) {
                        string = "还是空的，快来取个有逼格的名字吧";
                    } else {
                        // Uses the last four characters of the phone, e.g. a phone ending "1234"
                        // gives "用户1234".
                        string = "用户" + default_name.substring(default_name.length() - 4, default_name.length());
                    }
                    // A non-empty stored nickname wins. Otherwise the row shows the phone-based
                    // name, or the placeholder text when no phone is stored either.
                    if (TextUtils.isEmpty(nickname)) {
                        list.add(string);
                    } else {
                        list.add(nickname);
                    }
                    int sex = (int) SPUtils.get(getApplicationContext(), "user_sex", 2);
                    Log.d(TAG, "getUserInfo:--sex " + sex);
                    // Maps the stored int: 0 gives 男, 1 gives 女, and anything else, including the
                    // default 2, gives 保密.
                    list.add(sex == 0 ? "男" : (sex == 1 ? "女" : "保密"));
                    Log.d(TAG, "onSuccess: " + list);
                    PersonalInformationAdapter adapter = new PersonalInformationAdapter(PersonalDataActivity.this, list);
                    personalImformationLv.setAdapter(adapter);
                    personalImformationLv.setOnItemClickListener(onItemClickListener);
                    break;
            }
            // Returns true for every message, so each one counts as handled.
            return true;
        }
    };
    /**
     * Forwards messages to callback. onDestroy clears and nulls it.
     */
    private Handler handler = new WeakRefHander(callback);

    /**
     * Sends the stored nickname and imageUrl to the user endpoint by PUT, so upload must already
     * have set imageUrl. On ResultCode 0 it also updates the local avatar and the cached URL. The
     * HUD is dismissed on every outcome: success, server error code, parse failure and network
     * error.
     */
    private void updateUserIcon() {
        String nickName = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("NickName", nickName)
                    .put("HeadImageUrl", imageUrl);
            OkGo.<String>put("http://mallapi.shop.example/user")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new MyStringCallBack(PersonalDataActivity.this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject object = new JSONObject(response.body().toString());
                                int resultCode = object.getInt("ResultCode");
                                String resultInfo = object.getString("ResultInfo");
                                // The server's ResultInfo is shown whatever the code is, so a
                                // failure message reaches the user too.
                                CommonUtils.showToast(getApplicationContext(), resultInfo);
                                if (resultCode == 0) {
                                    // Loads the local compressed file, not the remote address, so
                                    // the new avatar appears without a download.
                                    Glide.with(PersonalDataActivity.this)
                                            .load(compressPath)
                                            .centerCrop()
                                            .crossFade()
                                            .into(userIcon);
                                    SPUtils.put(getApplicationContext(), "user_icon", imageUrl);
                                    // A new timestamp changes the Glide signature used in
                                    // onResume, so the next resume loads the new picture instead
                                    // of a stale one.
                                    SPUtils.put(getApplicationContext(), "user_icon_stamp", System.currentTimeMillis());
                                }
                                Log.d(TAG, "onSuccess:--- " + imageUrl);
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                            } catch (JSONException e) {
                                //关闭加载等待框
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                                e.printStackTrace();
                                CommonUtils.showToast(getApplicationContext(), "JSON解析异常");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            //关闭加载等待框
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            //关闭加载等待框
            if (hud != null && hud.isShowing()) {
                hud.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        ButterKnife.bind(this);
        //获取应用程序管理
        appManager = AppManger.getAppManager();
        // Registering here lets img_back close the screen through appManager.finishActivity.
        appManager.addActivity(this);
        ivXiala.setVisibility(View.VISIBLE);
        //下拉菜单
        dropMenu = new DropMenu(this);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions other than 0 and 1 start nothing but still close the menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(PersonalDataActivity.this, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(PersonalDataActivity.this, MessageActivity.class));
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        BindState = SPUtils.get(getApplicationContext(), "BindState", "").toString();
        Opneid = SPUtils.get(getApplicationContext(), "openid", "").toString();
        // Sets the switch image and ischeck from the stored bind state. This runs once per
        // creation, not on each resume.
        if ("0".equals(BindState)) {
            ischeck = false;
            pushSwitch.setImageDrawable(getResources().getDrawable(R.drawable.guanbi));
        } else {
            ischeck = true;
            pushSwitch.setImageDrawable(getResources().getDrawable(R.drawable.kaiqis));
        }
    }

    /**
     * Starts an async GET and, without waiting, fills the list from cached preferences so the
     * screen is never empty. When the response arrives, the fields are cached and message 22
     * rebuilds the list. The immediate build uses the placeholder only when the nickname key is
     * missing, while the message-22 build also treats an empty nickname as missing.
     */
    private void getUserInfo() {
        OkGo.get("http://mallapi.shop.example/user/info")
                .tag(this)
                .execute(new MyStringCallBack(PersonalDataActivity.this) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsonStr = response.body().toString();
                        Log.d(TAG, "GET_USER_INFO onSuccess");
                        try {
                            UserInfoModel userInfoModel = CommonUtils.jsonToBean(jsonStr, UserInfoModel.class);
                            int resultCode = userInfoModel.getResultCode();
                            if (resultCode == 0) {
                                UserInfoModel.DataBean data = userInfoModel.getData();
                                // A success code with a null data block caches nothing and sends
                                // no message 22, so the list keeps its cached rows.
                                if (data != null) {
                                    SPUtils.put(getApplicationContext(), "user_address", data.getAddress());
                                    SPUtils.put(getApplicationContext(), "user_card_url", data.getCardUrl());
                                    SPUtils.put(getApplicationContext(), "user_city", data.getCity());
                                    SPUtils.put(getApplicationContext(), "user_company", data.getCompany());
                                    SPUtils.put(getApplicationContext(), "user_department", data.getDepartment());
                                    SPUtils.put(getApplicationContext(), "user_email", data.getEmail());
                                    SPUtils.put(getApplicationContext(), "user_province", data.getProvince());
                                    SPUtils.put(getApplicationContext(), "user_rawcard_url", data.getRawCardUrl());
                                    SPUtils.put(getApplicationContext(), "user_realName", data.getRealName());
                                    // An empty sex is stored as 2 (shown as 保密). A non-numeric
                                    // value throws in Integer.valueOf, which the catch below turns
                                    // into a toast.
                                    SPUtils.put(getApplicationContext(), "user_sex", TextUtils.isEmpty(data.getSex()) ? 2 : Integer.valueOf(data.getSex()));
                                    SPUtils.put(getApplicationContext(), "user_tel_cell", data.getTelCell());
                                    SPUtils.put(getApplicationContext(), "user_tel_work", data.getTelWork());
                                    SPUtils.put(getApplicationContext(), "user_title", data.getTitle());
                                    SPUtils.put(getApplicationContext(), "user_idcard_number", data.getPSPDId());
                                    SPUtils.put(getApplicationContext(), "user_authentication_state", data.getRealNameAuthenticationState());
                                    SPUtils.put(getApplicationContext(), "business_category", data.getBusinessCategory());
                                    SPUtils.put(getApplicationContext(), "business_category_name", data.getBusinessCategoryName());
                                    // Hands the rebuild to the handler callback, which reads back
                                    // the values just stored.
                                    handler.sendEmptyMessage(22);
                                }
                            } else {
                                CommonUtils.showToast(getApplicationContext(), userInfoModel.getResultInfo());
                            }
                        } catch (Exception e) {
                            CommonUtils.showToast(getApplicationContext(), "JSON解析异常");
                        }
                    }
                });
        List<String> list = new ArrayList<>();
        String default_name = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        list.add(SPUtils.get(getApplicationContext(), "user_name", default_name).toString());
        // Uses the placeholder only when the nickname key is absent; an empty stored nickname
        // shows as an empty row here.
        list.add(SPUtils.get(getApplicationContext(), "user_nickname", "还是空的，快来取个有逼格的名字吧").toString());
        int sex = (int) SPUtils.get(getApplicationContext(), "user_sex", 2);
        Log.d(TAG, "getUserInfo:--sex " + sex);
        list.add(sex == 0 ? "男" : (sex == 1 ? "女" : "保密"));
        Log.d(TAG, "onSuccess: " + list);
        PersonalInformationAdapter adapter = new PersonalInformationAdapter(PersonalDataActivity.this, list);
        personalImformationLv.setAdapter(adapter);
        personalImformationLv.setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == 2) {
            ischeck = true;
            pushSwitch.setImageDrawable(getResources().getDrawable(R.drawable.kaiqis));
            SPUtils.put(getApplicationContext(), "BindState", "1");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //数据
        initView();
        getUserInfo();
        // Holds the full image address stored by updateUserIcon under "user_icon", despite the
        // variable name.
        String objectKey = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
        // Defaults to 0L before any avatar change, so the signature stays "0" until updateUserIcon
        // stores a new timestamp.
        long timeStamp = (long) SPUtils.get(getApplicationContext(), "user_icon_stamp", 0L);
        Log.d(TAG, "onResume: " + timeStamp);
        // Both the disk and memory caches are off, and the signature changes with each new avatar.
        // Together these keep a replaced picture from showing. A failed or empty load shows the
        // default drawable.
        Glide.with(this)
                .load(objectKey)
                .error(R.drawable.gerenziliaotouxiang)
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.NONE)//缓存尽量禁止掉
                .skipMemoryCache(true)
                .signature(new StringSignature("" + timeStamp))
                .error(R.drawable.gerenziliaotouxiang)
                .into(userIcon);
    }

    private void initView() {
        tvTitle.setText("个人资料");
    }


    /**
     * Shared by the three popup buttons. A new timestamp-named output file under external storage
     * /temp/ is created, and compression and options are set, before the switch, so even Cancel
     * does this work.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TakePhoto takePhoto = getTakePhoto();
            file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            // Creates the temp folder when missing so the crop output has a place to be written.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(file);
            configCompress(takePhoto);
            configTakePhotoOption(takePhoto);
            switch (v.getId()) {
                case R.id.tv_album:
                    // The cropped result is written to imageUri. When the library finishes,
                    // takeSuccess runs.
                    takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                    dissmissPopupwindow();
                    break;
                case R.id.tv_photograph:
                    takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                    dissmissPopupwindow();
                    break;
                case R.id.tv_cancel:
                    dissmissPopupwindow();
                    break;
                default:
                    break;
            }

        }
    };
    private PopupWindow popupWindow;
    /**
     * Position 0 (the name row) has no target, so clicking it does nothing.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = null;
            switch (position) {
                case 1:
                    intent = new Intent(PersonalDataActivity.this, SetNickNameActivity.class);
                    break;
                case 2:
                    intent = new Intent(PersonalDataActivity.this, SetUserSexActivity.class);
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    };

    /**
     * Inflates a new popup on every call and replaces the popupWindow reference. It is shown at
     * the bottom, anchored to its own content view.
     */
    private void showPhotoPopupWindow() {
        View v = LayoutInflater.from(this).inflate(R.layout.set_user_icon_pop, null);
        popupWindow = PopupWindowFactory.getPopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        TextView photographTv = (TextView) v.findViewById(R.id.tv_photograph);
        TextView albumTv = (TextView) v.findViewById(R.id.tv_album);
        TextView cancelTv = (TextView) v.findViewById(R.id.tv_cancel);
        photographTv.setOnClickListener(onClickListener);
        albumTv.setOnClickListener(onClickListener);
        cancelTv.setOnClickListener(onClickListener);
    }

    /**
     * Crop output target. A new one is made on each popup click.
     */
    private File file;

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        UUID uuid = UUID.randomUUID();
        //通过UUID生成随机的objectKey
        long uniqueId = uuid.getLeastSignificantBits();
        compressPath = result.getImage().getCompressPath();
        upload(uniqueId + "", compressPath);
    }

    /**
     * Public address of the uploaded avatar. upload sets it, and updateUserIcon sends it and
     * caches it.
     */
    private String imageUrl;
    /**
     * Local path of the compressed image, set in takeSuccess and shown by updateUserIcon after a
     * successful PUT.
     */
    private String compressPath;

    /**
     * Shows the shared HUD, which is created on first use, then starts the async OSS upload. Both
     * upload callbacks post to userIcon so their UI work runs on the main thread. The HUD stays up
     * until updateUserIcon or the failure branch closes it.
     */
    private void upload(String uniqueId, String itemPhotoPath) {
        if (hud == null) {
            hud = KProgressHUD.create(PersonalDataActivity.this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        // For example, uniqueId "42" gives the key "images/42user_icon".
        String objectKey = "images/" + uniqueId + "user_icon";
        //封装的OSS上传方法，
        OssManager.getInstance()
                .init(getApplicationContext())
                .upload(objectKey, itemPhotoPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The profile takes the new address only once the picture is stored.
                        userIcon.post(new Runnable() {
                            @Override
                            public void run() {
                                updateUserIcon();
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        userIcon.post(new Runnable() {
                            @Override
                            public void run() {
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                                CommonUtils.showToast(getApplicationContext(), "图片上传失败");
                            }
                        });
                    }
                });
        //图片上传的云服务器的地址
        imageUrl = "https://img.shop.example/" + objectKey + ".png";
    }

    /**
     * Only dismisses popupWindow when it is showing, so calling it twice is harmless.
     */
    private void dissmissPopupwindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.user_icon_rl, R.id.push_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                appManager.finishActivity(this);
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.user_icon_rl:
                showPhotoPopupWindow();
                break;
            case R.id.push_switch:
                if (ischeck) {
                    PayPop();
                } else {
                    // The variable is named mQQ but holds the WeChat platform. isClientValid gates
                    // the flow on a usable client being present.
                    Platform mQQ = ShareSDK.getPlatform(Wechat.NAME);
                    if (mQQ.isClientValid()) {
                        // Removes any stored account first. The listener is then set before
                        // showUser so the callbacks are in place when authorization returns.
                        mQQ.removeAccount(mQQ.isAuthValid());
                        mQQ.setPlatformActionListener(new PlatformActionListener() {
                            //完成的回调
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                // Only the openid and the stored phone are passed on. Request code
                                // 3 is matched in onActivityResult.
                                String name = hashMap.get("nickname").toString();
                                String Openid = hashMap.get("openid").toString();
                                String images = hashMap.get("headimgurl").toString();
                                Log.e("loge", "=====name" + name);
                                Log.e("loge", "=====hashMap" + hashMap);
                                String phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
                                startActivityForResult(new Intent(PersonalDataActivity.this, WxBindActivity.class)
                                        .putExtra("openid", Openid)
                                        .putExtra("name", "PersonalDataActivity")
                                        .putExtra("phone", phone), 3);
                            }

                            //失败的回调2
                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                Log.e("loge", "失败" + throwable.getMessage() + "---" + throwable.getLocalizedMessage());
                                Toast.makeText(PersonalDataActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                            }

                            //取消的回调3
                            @Override
                            public void onCancel(Platform platform, int i) {
                                Log.e("loge", "取消");
                                Toast.makeText(PersonalDataActivity.this, "用户取消", Toast.LENGTH_SHORT).show();
                            }
                        });
                        //获取用户资料
                        mQQ.showUser(null);//授权并获取用户信息
                    } else {
                        Toast.makeText(this, "微信版本过低或未安装微信", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }


    /**
     * True when the account counts as bound to WeChat. onCreate, onActivityResult and LoadUnBind
     * keep it in step with the switch image.
     */
    private boolean ischeck = false;

    /**
     * POSTs the stored Opneid to the unbind endpoint. On ResultCode 0 it turns the switch off,
     * stores "0" and closes the confirmation. Any other code leaves the bind state unchanged.
     */
    private void LoadUnBind() {
        if (hud == null) {
            hud = KProgressHUD.create(PersonalDataActivity.this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openid", Opneid);
            OkGo.<String>post("http://mallapi.shop.example/app/weixin/unbind")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new MyStringCallBack(PersonalDataActivity.this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            String json = response.body().toString();
                            try {
                                JSONObject object = new JSONObject(json);
                                int resultCode = object.getInt("ResultCode");
                                if (resultCode == 0) {
                                    ischeck = false;
                                    pushSwitch.setImageDrawable(getResources().getDrawable(R.drawable.guanbi));
                                    SPUtils.put(getApplicationContext(), "BindState", "0");
                                    if (popupWindow1 != null)
                                        popupWindow1.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Closes the HUD after a success response whatever its code, including
                            // when parsing fails.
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
        }
    }


    /**
     * Builds the confirmation popup only once and then shows it centered each time. The ids and
     * labels run opposite: btn_enter reads as cancel and only closes, while btn_cancel reads as
     * unbind and calls LoadUnBind.
     */
    private void PayPop() {

        if (popupWindow1 == null) {
            view = LayoutInflater.from(PersonalDataActivity.this).inflate(R.layout.pop_bank_pay, null);
            popupWindow1 = new PopupWindow(view, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            // Neither outside touches nor focus close the popup, so only its two buttons or
            // LoadUnBind dismiss it.
            popupWindow1.setOutsideTouchable(false);
            popupWindow1.setFocusable(false);
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            TextView btnenter = (TextView) view.findViewById(R.id.btn_enter);
            TextView btncancel = (TextView) view.findViewById(R.id.btn_cancel);
            TextView tvtishi = (TextView) view.findViewById(R.id.tv_tishi);
            TextView tvresult = (TextView) view.findViewById(R.id.tv_result);
            tvtishi.setText("确定要解除账号与微信的关联吗?");
            tvresult.setText("解除绑定");
            btnenter.setText("    取消    ");
            btncancel.setText("解除绑定");
            btnenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow1 != null) {
                        popupWindow1.dismiss();
                    }
                }
            });
            btncancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadUnBind();
                }
            });
        }
        popupWindow1.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭弹框
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (popupWindow1 != null && popupWindow1.isShowing()) {
            popupWindow1.dismiss();
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Turns on the library's own gallery picker and image correction for each pick or capture.
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Caps the output at 100 * 1024 = 102400 bytes and 260 pixels, and does not keep the raw file,
     * so only the compressed path reaches takeSuccess.
     */
    private void configCompress(TakePhoto takePhoto) {
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(260)//生成的图片大小
                .enableReserveRaw(false)
                .create();
        takePhoto.onEnableCompress(config, true);
    }

    /**
     * Only the own-crop flag is set. Aspect ratio and output size are left to the library's
     * defaults.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setWithOwnCrop(false);
        return builder.create();
    }
}
