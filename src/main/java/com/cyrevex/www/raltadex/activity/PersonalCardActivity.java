/*
 * Shows the user's business card. Each onResume fetches user info from the mall API. When the
 * response carries a card image URL, the card appears in a one-item list along with the "更换"
 * button; otherwise an empty placeholder is shown. Tapping the placeholder or that button opens a
 * bottom popup whose shared click listener sets up compression and options and starts a camera or
 * album pick with cropping. takeSuccess passes the compressed image path to
 * PersonalCardUpLoadActivity as the "nativeUrl" extra. Requests are tagged with the activity and
 * cancelled in onDestroy.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：我的名片
 */
public class PersonalCardActivity extends BaseTakePhotoActivity {

    private static final String TAG = "PersonalCardActivity";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.personal_card_rv)
    RecyclerView personalCardRv;
    @BindView(R.id.empty_rl)
    RelativeLayout emptyRl;
    @BindView(R.id.img_back)
    ImageView imgBack;
    private AppManger appManager;
    /**
     * Replaced by a new window each time the popup is opened; the shared click listener dismisses
     * whichever one is current.
     */
    private PopupWindow popupWindow;
    private KProgressHUD hud;
    /**
     * Shared by the popup's camera, album and cancel buttons. The temp file and the compression
     * and option setup run before the switch, so they also run for cancel, whose id matches
     * neither case.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TakePhoto takePhoto = getTakePhoto();
            // 创建图片临时路径
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            // The temp folder must exist before the camera or crop step writes to this URI.
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            Uri imageUri = Uri.fromFile(file);
            configCompress(takePhoto); // 压缩配置
            configTakePhotoOption(takePhoto); // 设置照片参数
            switch (v.getId()) {
                case R.id.tv_photograph: // 调用相机拍照
                    // Both pick paths use the same crop options, which hand cropping to an outside
                    // crop tool instead of the library's own.
                    takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                    break;
                case R.id.tv_album: // 从相册选取
                    takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                    break;
            }
            // Runs after the pick is started, for every button including cancel, so the popup
            // closes whatever was chosen.
            if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss(); // 销毁弹出框

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_card);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any user info request still running, so its callback does not touch views after
        // the activity is gone.
        OkGo.getInstance().cancelTag(this);
    }

    private void initView() {
        tvTitle.setText("我的名片");
        tvConfirm.setText("更换");
        // Hidden until a response confirms that a card exists.
        tvConfirm.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        List<String> strings = new ArrayList<>();


        // Runs on every onResume, so coming back from the upload screen reloads the card.
        OkGo.<String>get("http://mallapi.example/user/info").tag(this).execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body().toString();
                Log.d(TAG, "onSuccess");
                try {
                    UserInfoModel userInfoModel = CommonUtils.jsonToBean(json, UserInfoModel.class);
                    // A result code of 0 is the only one treated as a usable response; any other
                    // code shows the empty state.
                    if (userInfoModel.getResultCode() == 0) {
                        UserInfoModel.DataBean data = userInfoModel.getData();
                        // A missing data object or an empty card URL counts as having no card.
                        // tvConfirm is made visible and then hidden again, so the change button
                        // ends up hidden.
                        if (data == null || TextUtils.isEmpty(data.getRawCardUrl())) { // 没有该字段
                            tvConfirm.setVisibility(View.VISIBLE);
                            emptyRl.setVisibility(View.VISIBLE);
                            tvConfirm.setVisibility(View.GONE);
                        } else {
                            emptyRl.setVisibility(View.GONE);
                            tvConfirm.setVisibility(View.VISIBLE);
                            // Wrapping the single DataBean in a list makes the adapter show
                            // exactly one card item.
                            List<UserInfoModel.DataBean> dataBeans = new ArrayList<>();
                            dataBeans.add(data);
                            personalCardRv.setLayoutManager(new LinearLayoutManager(PersonalCardActivity.this));
                            personalCardRv.setAdapter(new CommonAdapter<UserInfoModel.DataBean>(PersonalCardActivity.this, R.layout.personal_card_item, dataBeans) {
                                @Override
                                protected void convert(ViewHolder holder, UserInfoModel.DataBean dataBean, int position) {
                                    AutoUtils.autoSize(holder.getConvertView());
                                    Glide.with(PersonalCardActivity.this).load(dataBean.getRawCardUrl())
                                            .fitCenter().crossFade().into((ImageView) holder.getView(R.id.image_card));
                                    holder.setText(R.id.tv_name, dataBean.getRealName());
                                    holder.setText(R.id.tv_phone, dataBean.getTelCell());
                                    holder.setText(R.id.tv_company, dataBean.getCompany());
                                    holder.setText(R.id.tv_address, dataBean.getAddress());
                                    // Province and city are joined with no separator between them.
                                    holder.setText(R.id.tv_area, dataBean.getProvince()+dataBean.getCity());
                                }
                            });
                        }
                    } else {
                        emptyRl.setVisibility(View.VISIBLE);
                        tvConfirm.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast(getApplicationContext(), "JSON解析异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });


        // This runs right after the request is queued and before its response arrives, so the list
        // first gets an adapter over the empty list. The success callback later replaces it with
        // the card adapter.
        personalCardRv.setLayoutManager(new LinearLayoutManager(this));
        personalCardRv.setAdapter(new CommonAdapter<String>(this, R.layout.personal_card_item, strings) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                AutoUtils.autoSize(holder.getConvertView());
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_confirm, R.id.empty_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back: // 返回上页
                appManager.finishActivity(this);
                break;
            case R.id.tv_confirm: // 更换名片
            // Falls through to the same action as tv_confirm: both the change button and the empty
            // placeholder open the photo popup.
            case R.id.empty_rl: // 点击添加名片
                showPhotoPopupWindow();
                break;
        }
    }

    /**
     * (TakePhoto中获取图片成功后调用的方法)
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Reads the compressed path, which is filled because configCompress turned compression on
        // before the pick.
        String nativeUrl = result.getImage().getCompressPath(); // 获取压缩后的图片地址
        Intent intent = new Intent(this, PersonalCardUpLoadActivity.class);
        intent.putExtra("nativeUrl",nativeUrl);
        startActivity(intent);
    }

    /**
     * (从相机和相册获取图片失败调用的方法)
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * (用户取消拍照或取消相册的方法)
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * 显示加载进度框
     */
    private void showProgressDialog() {
        // Builds the HUD and shows it at once, keeping it in hud.
        hud = KProgressHUD.create(this)
                .setLabel("请稍后..")
                .setMaxProgress(100)
                .show();
    }

    /**
     * (打开图片对话框)
     */
    private void showPhotoPopupWindow() {
        // Inflated with no parent and shown full-size anchored to the bottom. The button lookups
        // run on this inflated view, not on the activity layout.
        View parent = LayoutInflater.from(this).inflate(R.layout.set_user_icon_pop, null);
        popupWindow = PopupWindowFactory.getPopupWindow(parent,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        TextView tv_photograph = (TextView) parent.findViewById(R.id.tv_photograph);
        TextView tv_album = (TextView) parent.findViewById(R.id.tv_album);
        TextView tv_cancel = (TextView) parent.findViewById(R.id.tv_cancel);
        tv_photograph.setOnClickListener(onClickListener);
        tv_album.setOnClickListener(onClickListener);
        tv_cancel.setOnClickListener(onClickListener);
    }

    /**
     * (设置照片参数)
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the library's own gallery picker and enables its image orientation correction.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * (设置压缩配置)
     */
    private void configCompress(TakePhoto takePhoto) {
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxSize(1024 * 1024)
                .setMaxPixel(700)
                .enableReserveRaw(false)
                .create();
        takePhoto.onEnableCompress(config, true);
    }

    /**
     * (裁剪配置，不使用自带裁剪工具)
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder;
        builder = new CropOptions.Builder();
        // False means cropping is handed to an outside crop tool rather than the library's
        // built-in one.
        builder.setWithOwnCrop(false);
        return builder.create();
    }


}
