/*
 * Runs an identity-certification screen with two forms, enterprise and personal, chosen by radio
 * buttons and tracked in cbCheack ("0" enterprise, "1" personal). On open, the stored is_auth flag
 * picks the path. When it is "1", LoadSuccess fetches the saved certification, fills the matching
 * form read-only, and tv_gengai toggles editing. Otherwise blank forms show and LoadUserList
 * fetches the selectable personal identities. Photos from TakePhoto arrive in takeSuccess and are
 * uploaded to Alibaba OSS by upload, landing in businessUrl (type "1") or in the brand-image slot
 * at clickPosition (type "0"). LoadPush validates the active form, posts it as JSON and on success
 * shows PopSuccess, whose button stores is_auth="1" and closes the screen.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.allen.apputils.AppManger;
import com.allen.apputils.WeakRefHander;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseTakePhotoActivity;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.CerUserListBean;
import com.cyrevex.www.raltadex.bean.NewCertificationBean;
import com.cyrevex.www.raltadex.bean.UserListBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.AreaModel;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.AddressPickerUtils;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.OssManager;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The photo picker comes from BaseTakePhotoActivity through getTakePhoto(), and picked images come
 * back through the overridden takeSuccess.
 */
public class NewCertificationActivity extends BaseTakePhotoActivity {

    /**
     * Caps the number of entries in list, including the trailing empty add-slot. A new empty slot
     * is appended only while size is below 6. Filling the sixth entry therefore leaves six images
     * and no add-slot.
     */
    private final int maxImageSize = 6;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.rb_enterprise)
    RadioButton rbEnterprise;
    @BindView(R.id.rb_personal)
    RadioButton rbPersonal;
    @BindView(R.id.all_group)
    RadioGroup allGroup;
    @BindView(R.id.iv_business)
    ImageView ivBusiness;
    @BindView(R.id.lay_biaoqian_business)
    LinearLayout layBiaoqianBusiness;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.et_name_enterprise)
    EditText etNameEnterprise;
    @BindView(R.id.lay_address_enterprise)
    LinearLayout layAddressEnterprise;
    @BindView(R.id.tv_fuwu_enterprise)
    TextView tvFuwuEnterprise;
    @BindView(R.id.iv_xiaye_enterprise)
    ImageView ivXiayeEnterprise;
    @BindView(R.id.et_call_enterprise)
    TextView etCallEnterprise;
    @BindView(R.id.lay_kefu_enterprise)
    LinearLayout layKefuEnterprise;
    @BindView(R.id.lay_enterprise)
    LinearLayout layEnterprise;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.tv_fuwu)
    TextView tvFuwu;
    @BindView(R.id.iv_xiaye)
    ImageView ivXiaye;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.lay_biaoqian)
    LinearLayout layBiaoqian;
    @BindView(R.id.lay_address)
    LinearLayout layAddress;
    @BindView(R.id.et_weix)
    EditText etWeix;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_call)
    TextView etCall;
    @BindView(R.id.lay_kefu)
    LinearLayout layKefu;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.lay_personal)
    LinearLayout layPersonal;
    @BindView(R.id.lay_brand)
    LinearLayout layBrand;
    @BindView(R.id.iv_card_down)
    ImageView ivCardDown;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_personal)
    RecyclerView rvPersonal;

    /**
     * The adapter for the editable brand grid. It is rebuilt by initImageRv whenever list is
     * replaced, because it binds to the list instance it is given.
     */
    private CommonAdapter<Map<String, String>> commonAdapter;
    /**
     * Each map holds "native", the local path or URL drawn in the cell (empty for the add-slot),
     * and, once uploaded, "url", the remote address sent in BrandPic. It stays null on the
     * already-certified path until editing rebuilds it.
     */
    private List<Map<String, String>> list;
    private PopupWindow popupWindow;

    /**
     * Created lazily by isShowProgress and reused for every later show and dismiss.
     */
    private KProgressHUD hud;
    /**
     * Set just before the photo popup opens. It is read in upload's success callback to route the
     * uploaded image, so it must hold the right value when that callback runs.
     */
    private String type = "";//上传类型  1营业执照 0多张
    /**
     * Remote address of the licence image. An empty value makes LoadPush reject an enterprise
     * submit. It is set by upload or LoadSuccess and cleared by the iv_card_down tap.
     */
    private String businessUrl = "";
    /**
     * Index in list of the grid cell last tapped; upload writes its result into that slot.
     */
    private int clickPosition; //点击的第几个

    /**
     * Local path of the last compressed photo. upload's grid branch stores it as the slot's
     * "native" value so the cell can draw it.
     */
    private String compressPath="";
    private AddressPickerUtils addressPickerUtils;

    /**
     * Returns false and so handles no messages itself; the handler is only used to post Runnables.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    };
    /**
     * Used to run UI updates after an OSS upload and to delay hiding the progress HUD after the
     * identity list loads.
     */
    private Handler handler = new WeakRefHander(callback);

    /**
     * Read by LoadPush to choose which fields to validate and send. It is set by the radio buttons
     * or by LoadSuccess from the saved IsBusiness value.
     */
    private String cbCheack = "0";//认证类型  0是企业  1是个人
    /**
     * Holds the pipe-joined names of the checked identities. LoadPush rebuilds it from userlist on
     * every personal submit.
     */
    String AuthIdentity = "";
    private String city;//城市
    private String province;
    /**
     * Identity options shown in rvPersonal. Each bean's ischeck is "1" when selected and "0" when
     * not.
     */
    private List<UserListBean> userlist = new ArrayList<>();
    private List<UserListBean> userlistnew = new ArrayList<>();
    private BaseQuickRecycleAdapter<UserListBean> userAdapter;
    /**
     * Copy of the stored is_auth flag. Only "1" takes the view-saved-data path in Init.
     */
    String IsAuth = "";//认证通过状态

    /**
     * 0 means viewing and 1 means editing. tv_gengai switches to 1, and only a successful submit
     * sets it back to 0.
     */
    private int mEditStatus = 0;
    /**
     * Raw BrandPic JSON array string from the saved certification. It is reparsed into list when
     * editing starts.
     */
    private String Brind ="";
    /**
     * Read-only adapter for the saved brand images, built by InitBrandPic.
     */
    private BaseQuickRecycleAdapter<String> imgAdapter; //品牌图片
    /**
     * Licence URL loaded from the server. When it is non-empty, tapping the licence opens a
     * preview unless editing is on.
     */
    private String isSuccess = "";
    /**
     * True for a first submit from tv_enter and false for an edit save; PopSuccess picks its
     * message from it.
     */
    private boolean isOne = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_certification);
        // Binding has to happen before Init, because Init reads and changes the bound views.
        ButterKnife.bind(this);
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    /**
     * Chooses between showing saved certification data and starting a new application, based on
     * the stored is_auth flag.
     */
    private void Init() {
        tvTitle.setText("身份认证");

        // The stored phone number fills both the personal and the enterprise contact fields.
        String phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        etCall.setText(phone);
        etCallEnterprise.setText(phone);

        IsAuth = SPUtils.get(getApplicationContext(), "is_auth", "").toString();

        // Already certified: the type selector and submit button are hidden, the edit button
        // shows, and the saved data is loaded into the forms.
        if ("1".equals(IsAuth)) {
            tvTishi.setText("变更地址请联系客服");
            tvGengai.setText("编辑");
            tvGengai.setVisibility(View.VISIBLE);
            tvTishi.setVisibility(View.GONE);
            allGroup.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            tvEnter.setVisibility(View.GONE);

            LoadSuccess();

        } else {
            // The address picker is created only on this new-application path.
            addressPickerUtils = new AddressPickerUtils(this);
            tvTishi.setVisibility(View.VISIBLE);
            allGroup.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
            tvEnter.setVisibility(View.VISIBLE);
            layBiaoqian.setVisibility(View.GONE);
            layBiaoqianBusiness.setVisibility(View.GONE);

            // The grid starts with a single empty-path map, which is the add-slot the user taps to
            // pick the first brand image.
            list = new ArrayList<>();
            Map<String, String> map = new HashMap<>();
            map.put("native", "");
            list.add(map);

            initImageRv();

            //加载身份列表
            LoadUserList();

        }
    }

    /**
     * One handler serves every bound click and branches on the view id.
     */
    @OnClick({R.id.img_back, R.id.lay_address,R.id.tv_enter, R.id.lay_kefu, R.id.rb_enterprise, R.id.rb_personal, R.id.tv_gengai, R.id.iv_business, R.id.lay_address_enterprise, R.id.lay_kefu_enterprise, R.id.iv_card_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_enter://提交申请
                // Marks the submit as a first application so PopSuccess shows the "submitted"
                // message.
                isOne = true;
                LoadPush();
                break;
            case R.id.iv_card_down:
                // Puts back the upload placeholder and clears businessUrl, so the enterprise form
                // will not submit until a new licence is uploaded.
                ivBusiness.setImageDrawable(getResources().getDrawable(R.drawable.shangchuanmingpian));
                ivCardDown.setVisibility(View.GONE);
                businessUrl = "";
                break;
            case R.id.img_back:
                finish();
                break;
            // With no saved licence the picker always opens. With a saved one, the picker opens
            // only in edit mode; otherwise the licence is shown full-size.
            case R.id.iv_business://营业执照
                type = "1";
                if (TextUtils.isEmpty(isSuccess) ){
                    showPhotoPopupWindow();
                }else {
                    if (mEditStatus == 1){
                        showPhotoPopupWindow();
                    }else {
                        startActivity(new Intent(this, OneImagePreviewActivity.class)
                                .putExtra("ImgURL",isSuccess));
                    }
                }

                break;
            case R.id.lay_address:
            case R.id.lay_address_enterprise:
                // 隐藏键盘
                InputMethodManager imm0 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    imm0.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                addressPickerUtils.show(2, onOptionsSelectListener);
                break;
            // First tap enters edit mode; the second tap submits through LoadPush with isOne
            // false. If validation fails, mEditStatus stays 1 and the button keeps reading "完成".
            case R.id.tv_gengai://编辑
                if (mEditStatus == 0) {
                    tvTishi.setVisibility(View.VISIBLE);
                    tvGengai.setText("完成");
                    mEditStatus = 1;

                    layKefu.setVisibility(View.VISIBLE);
                    layKefuEnterprise.setVisibility(View.VISIBLE);

                    // Enterprise edit rebuilds the brand grid from Brind. Each saved URL goes into
                    // both "native" and "url", so unchanged images are sent again. For example,
                    // three saved URLs give three entries plus an add-slot; six give no add-slot.
                    if ("0".equals(cbCheack)) {
                        ivCardDown.setVisibility(View.VISIBLE);
                        etNameEnterprise.setEnabled(true);
                        if (!TextUtils.isEmpty(Brind)){
                            list = new ArrayList<>();
                            try {
                                JSONArray array = new JSONArray(Brind);
                                for (int i = 0 ;i < array.length();i++){
                                    Map<String, String> map = new HashMap<>();
                                    map.put("native",array.getString(i));
                                    map.put("url",array.getString(i));
                                    list.add(map);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (list.size() < maxImageSize) {
                                Map<String, String> map = new HashMap<>();
                                map.put("native", "");
                                list.add(map);
                            }
                            // Replaces the read-only imgAdapter on rvPhoto with the editable
                            // adapter over the new list.
                            initImageRv();
                        }
                    } else {
                        // Personal edit unlocks only the WeChat and name fields. The identities
                        // and address stay as LoadSuccess set them.
                        etWeix.setEnabled(true);
                        etName.setEnabled(true);
                    }
                } else {
                    isOne = false;
                    LoadPush();
                }


                break;
            case R.id.lay_kefu:
            case R.id.lay_kefu_enterprise:
                // Opens customer-service chat. It registers the current user as a chat member
                // keyed by their user id and uses that id as the chat-room id.
                String id = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                String name = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
                //聊天室用的外部id，username
                String chatuserId = "user/" + id;   //外部id

                //用这个可以返回type
                String type = SPUtils.get(getApplicationContext(), "isvip", "0").toString();

                Members mMembers = new Members();
                mMembers.setUserId(id);
                mMembers.setDisplayName(name);
                mMembers.setClientID(chatuserId);
                mMembers.setAvatar("");
                mMembers.setPhoneNumber("");

                if ("1".equals(type)) {//VIP
                    mMembers.setUserType("2");//0普通  1客服  2 vip
                    type = "2";
                } else {
                    mMembers.setUserType("0");//0普通  1客服  2 vip
                    type = "0";
                }

                // The double-brace initializer builds an anonymous ArrayList subclass that holds
                // just this one member.
                ArrayList<Members> mMembersList = new ArrayList<Members>() {{
                    add(mMembers);
                }};

                ChatDBManager.getInstance().putChatListItem(id, mMembersList, null);
                SPUtils.put(getApplicationContext(), "CategoryBId", "");
                Intent intent = new Intent(NewCertificationActivity.this, ChatRoomActivity.class);
                intent.putExtra("ChatroomId", id);//咨询室的id就用聊天室自己的id
                intent.putExtra("type", type);
                // Pre-filled prompt asking which city the user wants to change to, matching the
                // hint that address changes go through customer service.
                intent.putExtra("TIP", "请问需要将原有城市变更成什么城市？");
                startActivity(intent);

                break;
            case R.id.rb_enterprise://企业
                // Switching type only swaps which form is visible. Values already typed in the
                // hidden form stay, but LoadPush ignores them.
                cbCheack = "0";
                layEnterprise.setVisibility(View.VISIBLE);
                layPersonal.setVisibility(View.GONE);
                break;
            case R.id.rb_personal://个人
                cbCheack = "1";
                layEnterprise.setVisibility(View.GONE);
                layPersonal.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * One listener serves all three popup buttons. Compression and options are set up before
     * either pick. Cancel matches no case, so it only dismisses the popup.
     */
    private View.OnClickListener popOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TakePhoto takePhoto = getTakePhoto();
            // A timestamped file under external storage /temp receives the camera capture. The
            // gallery pick does not use it.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            // The temp directory is created on first use; otherwise the camera would have no
            // target to write into.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(file);
            //压缩
            configCompress(takePhoto);
            configTakePhotoOption(takePhoto);
            switch (v.getId()) {
                case R.id.tv_photograph:
                    takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                    break;
                case R.id.tv_album:
                    takePhoto.onPickFromGallery();
                    break;
            }
            // The popup closes after any of the three buttons, once the pick has started.
            if (null != popupWindow && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * Inflates a new full-screen popup on every call and keeps it in popupWindow, which the grid's
     * tap handler checks to avoid opening a second one.
     */
    private void showPhotoPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.set_user_icon_pop, null);
        popupWindow = PopupWindowFactory.getPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        TextView tvPhotograph = contentView.findViewById(R.id.tv_photograph);
        TextView tvAlbum = contentView.findViewById(R.id.tv_album);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvPhotograph.setOnClickListener(popOnClickListener);
        tvAlbum.setOnClickListener(popOnClickListener);
        tvCancel.setOnClickListener(popOnClickListener);
    }

    /**
     * Compresses picked images to at most 1024*1024 bytes and 700 pixels, without keeping the
     * uncompressed original. takeSuccess reads the compressed path that results.
     */
    private void configCompress(TakePhoto takePhoto) {
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(1024 * 1024)
                .setMaxPixel(700)
                .enableReserveRaw(false)
                .create();

        takePhoto.onEnableCompress(config, true);
    }

    /**
     * 获得裁剪参数
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    /**
     * 设置参数
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        long uuid = UUID.randomUUID().getLeastSignificantBits();
        compressPath = result.getImage().getCompressPath();
        upload(uuid + "",compressPath);
    }

    /**
     * 上传阿里云
     */
    private void upload(String uuid, String compressPath) {
        Log.e("====", "=======takeSuccess" + compressPath);
        OSS oss = OssManager.getInstance().init(getApplicationContext()).getOss();
        isShowProgress(true);
        String objectKey = "images/" + uuid + ".png";
        PutObjectRequest put = new PutObjectRequest("img-bucket", objectKey, compressPath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("====type" + type, "=======URL" + "https://img-bucket.example/" + objectKey);

                // Type "1" is the licence: the URL is kept in businessUrl, and the image with its
                // delete icon is shown through the handler, off the OSS callback thread.
                if (type.equals("1")) {
                    businessUrl = "https://img-bucket.example/" + objectKey;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ivCardDown.setVisibility(View.VISIBLE);
                            Glide.with(NewCertificationActivity.this)
                                    .load(businessUrl)
                                    .asBitmap()
                                    .error(R.drawable.shangchuantupian)
                                    .fitCenter()
                                    .into(ivBusiness);
                        }
                    });
                } else {
                    Log.d("======", "onSuccess: " + clickPosition);
                    // Grid uploads change list inside a Runnable posted to rvPhoto, so the list
                    // and adapter are only touched on the UI thread.
                    rvPhoto.post(new Runnable() {
                        @Override
                        public void run() {
                    // Fills the tapped slot. For example, with [a, b, add] and a tap on index 2,
                    // slot 2 gets the path and URL. Because its old "native" was empty and size 3
                    // < 6, a new add-slot follows, giving 4 entries. Replacing a filled cell adds
                    // nothing.
                    Map<String, String> map = list.get(clickPosition);
                    String nativ = map.get("native");
                    map.put("native", compressPath);
                    map.put("url", "https://img-bucket.example/" + objectKey);
                    list.set(clickPosition, map);
                    if (TextUtils.isEmpty(nativ) && list.size() < maxImageSize) {
                        Map<String, String> map2 = new HashMap<>();
                        map2.put("native", "");
                        list.add(map2);
                    }

                            commonAdapter.notifyDataSetChanged();
                        }
                    });
                }
                isShowProgress(false);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                isShowProgress(false);
                Log.e("====", "=======onFailure");
                toast("图片上传失败");
            }
        });
    }

    /**
     * Shows or hides the single shared HUD, creating it on first use.
     */
    public void isShowProgress(boolean show) {
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }

        if (show) {
            hud.show();
        } else {
            hud.dismiss();
        }
    }

    /**
     * 加载图片
     */
    private void initImageRv() {
        layBrand.setVisibility(View.VISIBLE);
        rvPhoto.setLayoutManager(new GridLayoutManager(NewCertificationActivity.this, 3));
        commonAdapter = new CommonAdapter<Map<String, String>>(NewCertificationActivity.this, R.layout.select_img_item, list) {

            @Override
            protected void convert(ViewHolder holder, Map<String, String> stringStringMap, final int position) {
                String mUrl = stringStringMap.get("native");
                Log.d("===========", "convert: " + mUrl);
                ImageView imgPhoto = holder.getView(R.id.img_photo);
                ImageView iv = holder.getView(R.id.iv_down_z);
                // Only the empty add-slot hides its delete icon; every image cell, local or
                // remote, shows one.
                if (TextUtils.isEmpty(stringStringMap.get("native"))) {
                    iv.setVisibility(View.GONE);
                } else {
                    iv.setVisibility(View.VISIBLE);
                }
                Glide.with(NewCertificationActivity.this).load(mUrl)
                        .asBitmap()
                        .error(R.drawable.shangchuantupian)
                        .fitCenter().into(imgPhoto);
                // Every cell, filled or empty, opens the picker on tap. A filled cell is therefore
                // replaced by the next upload. The check stops a second popup while one is open.
                imgPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickPosition = position;
                        if (popupWindow == null || !popupWindow.isShowing()) {
                            type = "0";
                            showPhotoPopupWindow();
                        }

                    }
                });

                // At 6 entries, reads the last entry before removing. If it is a real image (the
                // grid was full with no add-slot), an empty add-slot is appended so adding is
                // possible again. For example, six images minus one gives five images plus an
                // add-slot. If the last entry was already the add-slot, the removal alone keeps
                // one.
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.size() == 6) {
                            String path = list.get(5).get("native");
                            list.remove(position);
                            if (!TextUtils.isEmpty(path)) {
                                Map<String, String> map = new HashMap<>();
                                map.put("native", "");
                                list.add(map);
                            }
                        } else {
                            list.remove(position);
                        }

                        commonAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvPhoto.setAdapter(commonAdapter);
    }

    /**
     * 提交信息
     */
    private void LoadPush() {
        // Enterprise needs an uploaded licence, a name and a chosen region. Brand images are
        // optional.
        if ("0".equals(cbCheack)) {
            if (TextUtils.isEmpty(businessUrl)) {
                toast("请上传营业执照");
                return;
            }

            if (TextUtils.isEmpty(etNameEnterprise.getText().toString().trim())) {
                toast("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(tvFuwuEnterprise.getText().toString().trim())) {
                toast("请选择所在区域");
                return;
            }

        } else {
            // Joins checked identity names with "|". For example, A checked, B unchecked and C
            // checked give "A|C". The assignment inside the loop only marks that the first name
            // has been added; the final value is set after the loop.
            AuthIdentity = "";
            StringBuffer sb = new StringBuffer();
            if (userlist != null && userlist.size() > 0) {
                for (int i = 0; i < userlist.size(); i++) {
                    UserListBean mBean = userlist.get(i);
                    if (mBean.getIscheck().equals("1")) {
                        if (TextUtils.isEmpty(AuthIdentity)) {
                            sb.append(mBean.getName());
                            AuthIdentity = String.valueOf(sb);
                        } else {
                            sb.append("|" + mBean.getName());
                        }
                    }
                }
                AuthIdentity = String.valueOf(sb);
                Log.e("========", "==========AuthIdentity" + AuthIdentity);
            }

            // Personal needs at least one identity, a WeChat id, a name and a region.
            if (TextUtils.isEmpty(AuthIdentity)) {
                toast("请选择身份");
                return;
            }

            if (TextUtils.isEmpty(etWeix.getText().toString().trim())) {
                toast("请输入微信号");
                return;
            }

            if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                toast("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(tvFuwu.getText().toString().trim())) {
                toast("请选择所在区域");
                return;
            }
        }

        // Both branches send the same keys, so the server always gets a full record. Fields that
        // do not apply to the chosen type are sent empty.
        JSONObject jsonObject = new JSONObject();
        try {
            if ("0".equals(cbCheack)) {
                jsonObject.put("RealName", etNameEnterprise.getText().toString().trim());//真实姓名
                jsonObject.put("IsBusiness", "1");//我是企业 1是企业 0是个人
                jsonObject.put("LicenseImg", businessUrl);//营业执照
                JSONArray array = new JSONArray();
                // BrandPic collects only entries that have a "url". The add-slot is skipped, so
                // [{native:p1, url:u1}, {native:""}] becomes ["u1"].
                for (int i = 0; list != null && i < list.size(); i++) {
                    String mString = list.get(i).get("url");
                    if (!TextUtils.isEmpty(mString)){
                        array.put(mString);
                    }
                }

                jsonObject.put("BrandPic", array.length() > 0? array.toString() : "[]");//品牌图片
                // Region and Province come from the picker or from LoadSuccess. Province is empty
                // when the picker found it equal to the city.
                jsonObject.put("Region", city);//地区
                jsonObject.put("IsPersonal", "0");//是否个人身份 1个人
                jsonObject.put("AuthIdentity", "");//身份
                jsonObject.put("WeiXinNo", "");//我的微信
                jsonObject.put("Province", province);//省份
            } else {
                jsonObject.put("RealName", etName.getText().toString().trim());
                jsonObject.put("IsBusiness", "0");
                jsonObject.put("LicenseImg", "");
                jsonObject.put("BrandPic", "");
                jsonObject.put("Region", city);
                jsonObject.put("IsPersonal", "1");
                jsonObject.put("AuthIdentity", AuthIdentity);
                jsonObject.put("Province", province);
                jsonObject.put("WeiXinNo", etWeix.getText().toString().trim());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        isShowProgress(true);
        OkGo.<String>post("https://api.example/app/customer/auth")
                .upJson(jsonObject)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String str = response.body().toString();
                        Log.e("========", "==========返回结果" + str);

                        try {
                            JSONObject object = new JSONObject(str);
                            // ResultCode 0 leaves edit mode, hides the customer-service rows and
                            // the licence delete icon, and shows PopSuccess. Any other code only
                            // shows the server's ResultInfo.
                            int code = object.getInt("ResultCode");
                            if (code == 0) {
                                mEditStatus = 0;
                                tvGengai.setText("编辑");

                                tvTishi.setVisibility(View.GONE);
                                layKefu.setVisibility(View.GONE);//左下客服显示
                                layKefuEnterprise.setVisibility(View.GONE);
                                ivCardDown.setVisibility(View.GONE);
                                PopSuccess();
                            } else {
                                toast(object.getString("ResultInfo"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The HUD is hidden even when the reply fails to parse.
                        isShowProgress(false);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        isShowProgress(false);
                    }
                });
    }

    /**
     * 加载用户身份列表
     */
    private void LoadUserList() {

        isShowProgress(true);
        OkGo.<String>get("https://api.example/console/userauthidlist")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String str = response.body().toString();
                        Log.e("=======", "==========身份列表" + str);
                        try {
                            CerUserListBean mBean = CommonUtils.jsonToBean(str, CerUserListBean.class);
                            if (mBean.getResultCode() == 0) {
                                String data = mBean.getData().getConfigContent();

                                if (!TextUtils.isEmpty(data)) {
                                    userlist.clear();
                                    // The pipe is escaped because split takes a regex. "A|B|C"
                                    // gives three options. Trailing empty parts are dropped, so
                                    // "|" gives none.
                                    String[] datas = data.split("\\|");
                                    if (datas.length > 0) {
                                        for (int i = 0; i < datas.length; i++) {
                                            UserListBean mListBean = new UserListBean();
                                            mListBean.setName(datas[i]);
                                            mListBean.setIscheck("0");
                                            userlist.add(mListBean);
                                        }
                                    }

                                    FlexboxLayoutManager manager = new FlexboxLayoutManager(NewCertificationActivity.this);
                                    manager.setFlexDirection(FlexDirection.ROW);
                                    manager.setJustifyContent(JustifyContent.FLEX_START);
                                    // Checked options use the blue text and background with the
                                    // check mark showing; unchecked ones use the attribute colour
                                    // and hide it.
                                    userAdapter = new BaseQuickRecycleAdapter<UserListBean>(R.layout.item_certification_user, userlist) {
                                        @Override
                                        protected void convert(BaseViewHolder holder, UserListBean item, int position) {
                                            TextView tv = holder.getView(R.id.tv_shuxing_child);
                                            ImageView iv = holder.getView(R.id.iv_check);
                                            tv.setText(item.getName());
                                            if (item.getIscheck().equals("1")) {
                                                tv.setTextColor(getResources().getColor(R.color.text_blue));
                                                tv.setBackground(getResources().getDrawable(R.drawable.bg_iv_blue));
                                                iv.setVisibility(View.VISIBLE);
                                            } else {
                                                tv.setTextColor(getResources().getColor(R.color.text_attribute));
                                                tv.setBackground(getResources().getDrawable(R.drawable.selector_bg_false));
                                                iv.setVisibility(View.GONE);
                                            }
                                        }
                                    };
                                    rvPersonal.setLayoutManager(manager);
                                    rvPersonal.setAdapter(userAdapter);

                                    // Toggles the tapped option and redraws only that row. The
                                    // flags stay in userlist, where LoadPush reads them.
                                    userAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {

                                            UserListBean bean = userlist.get(position);
                                            if (bean.getIscheck().equals("0")) {
                                                bean.setIscheck("1");
                                            } else {
                                                bean.setIscheck("0");
                                            }
                                            userlist.set(position, bean);
                                            userAdapter.notifyItemChanged(position);

                                        }
                                    });
                                }
                            } else {
                                toast(mBean.getResultInfo());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The HUD is dismissed one second after the reply, on success as well as
                        // on error.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isShowProgress(false);
                            }
                        }, 1000);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isShowProgress(false);
                            }
                        }, 1000);
                    }
                });
    }

    /**
     * Receives the picker's choice. Province comes from the first column, and city from the second
     * column's list for that province.
     */
    private AddressPickerUtils.OnOptionsSelectListener onOptionsSelectListener =
            new AddressPickerUtils.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(List<AreaModel> options1Items, int options1, List<ArrayList<String>> options2Items, int option2, ArrayList<ArrayList<ArrayList<String>>> options3Items, int option3, View v) {
                    province = options1Items.get(options1).getPickerViewText();
                    city = options2Items.get(options1).get(option2);
                    // When province and city are the same name, the name is shown once and
                    // province is cleared, so Province is sent empty. Otherwise both labels read
                    // "province  city" with two spaces.
                    if (province.equals(city)){
                        tvFuwu.setText(city);
                        tvFuwuEnterprise.setText(city);
                        province = "";
                    }else {
                        tvFuwu.setText(province + "  " + city);
                        tvFuwuEnterprise.setText(province + "  " + city);
                    }

                }

                @Override
                public void onSimpleOptionsSelect(int options1, View v) {

                }
            };

    /**
     * 弹出提交成功
     */
    private PopupWindow successPop;

    /**
     * Shows a centred full-screen confirmation. Its button stores is_auth "1", so the next visit
     * opens on the saved-data path, and then closes the screen.
     */
    private void PopSuccess() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_certification_success, null);
        successPop = PopupWindowFactory.getPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        successPop.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        TextView tvEnter = contentView.findViewById(R.id.tv_enter);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        if (isOne){
            tvContent.setText("您已成功提交认证");
        }else {
            tvContent.setText("认证信息已修改");
        }
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.put(getApplicationContext(), "is_auth", "1");
                finish();
                if (null != successPop && successPop.isShowing()) {
                    successPop.dismiss();
                }
            }
        });
    }

    /**
     * 认证通过后，再加载一次接口
     */
    private void LoadSuccess() {
        isShowProgress(true);
        OkGo.<String>get("https://api.example/app/customer/auth")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        isShowProgress(false);


                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String str = response.body().toString();
                        Log.e("===========", "=========认证资料" + str);
                        try {
                            NewCertificationBean mBean = CommonUtils.jsonToBean(str, NewCertificationBean.class);
                            if (mBean.getResultCode() == 0) {
                                NewCertificationBean.DataBean dataBean = mBean.getData();
                                if ("1".equals(dataBean.getIsBusiness())) {//企业
                                    cbCheack = "0";
                                    layEnterprise.setVisibility(View.VISIBLE);
                                    layPersonal.setVisibility(View.GONE);
                                    ivXiayeEnterprise.setVisibility(View.GONE);
                                    layBiaoqianBusiness.setVisibility(View.VISIBLE);
                                    Glide.with(NewCertificationActivity.this)
                                            .load(dataBean.getLicenseImg())
                                            .asBitmap()
                                            .fitCenter()
                                            .into(ivBusiness);
                                    // Setting businessUrl lets an edit save pass the licence check
                                    // without uploading a new one.
                                    businessUrl = dataBean.getLicenseImg();
                                    isSuccess = businessUrl;
                                    etNameEnterprise.setText(dataBean.getRealName());
                                    etNameEnterprise.setEnabled(false);
                                    tvFuwuEnterprise.setText(dataBean.getProvince() + "  " + dataBean.getRegion());//地区
                                    city = dataBean.getRegion();
                                    province = dataBean.getProvince();
                                    layAddressEnterprise.setEnabled(false);

                                    // The raw BrandPic string is kept so that entering edit mode
                                    // can rebuild the editable grid from it.
                                    Brind = dataBean.getBrandPic();
                                 //加载品牌图片
                                    if (!TextUtils.isEmpty(dataBean.getBrandPic())){
                                        InitBrandPic( dataBean.getBrandPic());
                                    }else {
                                        // With no saved brand images the section stays hidden.
                                        // Entering edit mode then does not rebuild the grid
                                        // either, because Brind is empty.
                                        layBrand.setVisibility(View.GONE);
                                    }

                                } else {//个人
                                    cbCheack = "1";
                                    layEnterprise.setVisibility(View.GONE);
                                    layPersonal.setVisibility(View.VISIBLE);
                                    ivXiaye.setVisibility(View.GONE);
                                    layBiaoqian.setVisibility(View.VISIBLE);
                                    etWeix.setText(dataBean.getWeiXinNo());
                                    etWeix.setEnabled(false);
                                    etName.setText(dataBean.getRealName());
                                    etName.setEnabled(false);
                                    city = dataBean.getRegion();
                                    province = dataBean.getProvince();
                                    tvFuwu.setText(dataBean.getProvince() + "  " + dataBean.getRegion());
                                    layAddress.setEnabled(false);

                                    //身份加载
                                    InitSuccessAuthIdentity(dataBean.getAuthIdentity());
                                }
                            } else {
                                toast(mBean.getResultInfo());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The HUD is hidden here after success, a server error or a parse failure;
                        // onError handles network failures.
                        isShowProgress(false);
                    }
                });
    }

    /**
     * 初始化个人身份成功
     */
    private void InitSuccessAuthIdentity(String authIdentity) {
        if (!TextUtils.isEmpty(authIdentity)) {
            userlist.clear();
            String[] datas = authIdentity.split("\\|");
            if (datas.length > 0) {
                for (int i = 0; i < datas.length; i++) {
                    UserListBean mListBean = new UserListBean();
                    mListBean.setName(datas[i]);
                    mListBean.setIscheck("1");
                    userlist.add(mListBean);
                }
            }

            FlexboxLayoutManager manager = new FlexboxLayoutManager(NewCertificationActivity.this);
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setJustifyContent(JustifyContent.FLEX_START);
            userAdapter = new BaseQuickRecycleAdapter<UserListBean>(R.layout.item_certification_user, userlist) {
                @Override
                protected void convert(BaseViewHolder holder, UserListBean item, int position) {
                    TextView tv = holder.getView(R.id.tv_shuxing_child);
                    ImageView iv = holder.getView(R.id.iv_check);
                    tv.setText(item.getName());
                    if (item.getIscheck().equals("1")) {
                        tv.setTextColor(getResources().getColor(R.color.text_blue));
                        tv.setBackground(getResources().getDrawable(R.drawable.bg_iv_blue));
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.text_attribute));
                        tv.setBackground(getResources().getDrawable(R.drawable.selector_bg_false));
                        iv.setVisibility(View.GONE);
                    }
                }
            };
            rvPersonal.setLayoutManager(manager);
            rvPersonal.setAdapter(userAdapter);


        }
    }

    /**
     * URLs from the saved BrandPic JSON array, backing the read-only grid.
     */
    private List<String> ImgList  = new ArrayList<>();
    /**
     * Parses the BrandPic JSON array into ImgList and shows a 3-column grid without delete icons,
     * where a tap previews an image full-size. A parse error keeps any entries read before it.
     */
    private void InitBrandPic(String data) {
        ImgList.clear();
        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0 ; i < array.length();i++){
                ImgList.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The section is hidden first and shown again only when at least one URL was parsed, so an
        // empty array "[]" leaves it hidden.
        layBrand.setVisibility(View.GONE);

        if (ImgList != null && ImgList.size() > 0) {
            layBrand.setVisibility(View.VISIBLE);
            rvPhoto.setLayoutManager(new GridLayoutManager(NewCertificationActivity.this, 3));
            imgAdapter = new BaseQuickRecycleAdapter<String>(R.layout.select_img_item, ImgList) {
                @Override
                protected void convert(BaseViewHolder holder, final String item, final int position) {
                    ImageView imgPhoto = holder.getView(R.id.img_photo);
                    ImageView iv = holder.getView(R.id.iv_down_z);

                    iv.setVisibility(View.GONE);


                    Glide.with(NewCertificationActivity.this)
                            .load(item)
                            .asBitmap()
                            .fitCenter()
                            .into(imgPhoto);

                    imgPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(NewCertificationActivity.this, OneImagePreviewActivity.class)
                                    .putExtra("ImgURL",item));
                        }
                    });
                }
            };
            rvPhoto.setAdapter(imgAdapter);
        }
    }
}
