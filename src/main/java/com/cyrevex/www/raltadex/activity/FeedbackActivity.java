/*
 * Collects a written feedback entry plus up to three photos and posts them as JSON. Tapping a
 * photo slot opens a popup that starts the TakePhoto camera (with crop) or gallery picker.
 * takeSuccess uploads the compressed image to OSS and stores its local path and remote url in the
 * slot at clickPosition of list, which the horizontal RecyclerView renders. An empty "native" slot
 * at the end of list serves as the add button while fewer than three images are present. On
 * confirm, the text length is checked, the uploaded urls are gathered into Photos, and
 * uploadFeedBack swaps the form for a success panel when ResultCode is 0.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseTakePhotoActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.OssManager;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseTakePhotoActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.img_rv)
    RecyclerView imgRv;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.lay_all)
    LinearLayout layAll;
    @BindView(R.id.lay_success)
    LinearLayout laySuccess;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    private PopupWindow popupWindow;
    private DropMenu dropMenu;
    private KProgressHUD hud;
    /**
     * Index of the slot the user last tapped; takeSuccess writes the uploaded image into this
     * slot, so it must be set before the picker opens.
     */
    private int clickPosition;
    private CommonAdapter<Map<String, String>> commonAdapter;
    /**
     * Each map holds "native" (local image path, empty for the add placeholder) and, once
     * uploaded, "url"; the adapter renders this list directly.
     */
    private List<Map<String, String>> list;
    /**
     * Caps the number of slots; the delete handler in initImageRv uses a literal 3 for the same
     * limit.
     */
    private int maxImageSize = 3;
    private static final String TAG = FeedbackActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        tvTitle.setText("意见反馈");
        ivXiala.setVisibility(View.VISIBLE);
        AppManger.getAppManager().addActivity(this);
// 下拉框
        dropMenu = new DropMenu(this);
        // Position 0 opens MainActivity with data 0 and position 1 opens MessageActivity; any
        // other position only dismisses the menu.
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(FeedbackActivity.this, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(FeedbackActivity.this, MessageActivity.class));
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // 时间显示
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The timestamp is set once when the screen is created and is not refreshed.
        tvDate.setText(sdf.format(new Date(System.currentTimeMillis())));
        // 图片
        list = new ArrayList<>();
        // Seeds the single empty placeholder slot, which shows the upload image and hides the
        // delete icon.
        Map<String, String> map = new HashMap<>();
        map.put("native", "");
        list.add(map);
        initImageRv();
    }

    private void initImageRv() {
        imgRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter holds the same list instance, so every change to list must be followed by
        // notifyDataSetChanged.
        commonAdapter = new CommonAdapter<Map<String, String>>(this, R.layout.select_img_item, list) {
            @Override
            protected void convert(ViewHolder holder, Map<String, String> map, final int position) {
                final String path = map.get("native");
                Log.d(TAG, "convert: " + path);
                ImageView img_photo = holder.getView(R.id.img_photo);
                final ImageView iv_down_z = holder.getView(R.id.iv_down_z);
                // The delete icon appears only on filled slots, so the placeholder itself can
                // never be removed.
                if (TextUtils.isEmpty(map.get("native"))) {
                    iv_down_z.setVisibility(View.GONE);
                } else {
                    iv_down_z.setVisibility(View.VISIBLE);
                }
                // An empty path cannot load, so the placeholder falls back to the error drawable,
                // which serves as the add button.
                Glide.with(FeedbackActivity.this).load(path).asBitmap().error(R.drawable.shangchuantupian).fitCenter().into(img_photo);
                img_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickPosition = position;
                        // Opens a new popup only when none is showing, so repeated taps do not
                        // stack popups; tapping a filled slot re-picks and replaces that image.
                        if (popupWindow == null || (popupWindow != null && !popupWindow.isShowing())) {
                            showPhotoPopupWindow();
                        }
                    }
                });
                iv_down_z.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With three slots the last may be a filled third image; removing any slot
                        // then leaves no placeholder, so an empty one is appended. Example:
                        // [a,b,c] delete b gives [a,c,""], while [a,b,""] delete a gives [b,""].
                        if (list.size() == 3) {
                            Map<String, String> map1 = list.get(2);
                            String aNative = map1.get("native");
                            list.remove(position);
                            if (!TextUtils.isEmpty(aNative)) {
                                Map<String, String> mmp = new HashMap<>();
                                mmp.put("native", "");
                                list.add(mmp);
                            }
                        } else {
                            // With fewer than three slots the placeholder is still at the end
                            // after the removal, so nothing is appended.
                            list.remove(position);
                        }
                        commonAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        imgRv.setAdapter(commonAdapter);
    }

    /**
     * 选择图片PopupWindow
     */
    private void showPhotoPopupWindow() {
        // The popup is inflated anew each time, fills the screen and is anchored to the bottom of
        // layAll.
        View view = LayoutInflater.from(this).inflate(R.layout.set_user_icon_pop, null);
        popupWindow = PopupWindowFactory.getPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        popupWindow.showAtLocation(layAll, Gravity.BOTTOM, 0, 0);
        TextView tv_photograph = view.findViewById(R.id.tv_photograph);
        TextView tv_album = view.findViewById(R.id.tv_album);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_photograph.setOnClickListener(popOnClickListener);
        tv_album.setOnClickListener(popOnClickListener);
        tv_cancel.setOnClickListener(popOnClickListener);
    }

    private View.OnClickListener popOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TakePhoto takePhoto = getTakePhoto();
            // Temporary file named by the current millis under /temp/ on external storage; only
            // the camera branch uses this Uri, the gallery branch ignores it.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            Uri imageUri = Uri.fromFile(file);
            // Compression and options are applied before either pick so that takeSuccess receives
            // a compressed path.
            configCompress(takePhoto);  // 配置压缩
            configTakePhotoOption(takePhoto); // 是否开启自定义相册
            switch (v.getId()) {
                case R.id.tv_photograph:
                    takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                    break;
                case R.id.tv_album:
                    takePhoto.onPickFromGallery();
                    break;
            }
            // Any choice, including cancel, closes the popup.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * 提交反馈
     */

    private void uploadFeedBack(String strings) {
        // The body is the JSON string built in onViewClicked; the progress HUD is shown from
        // onStart until success or error.
        OkGo.<String>post("http://api.mall.example/app/feedback")
                .upJson(strings)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isShowProgress(true);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        isShowProgress(false);
                        try {
                            // The response must carry ResultCode and ResultInfo; 0 hides the form
                            // and shows the success panel, any other code toasts the server's
                            // message, and a missing field or malformed body falls into the catch
                            // with a generic failure toast.
                            JSONObject jsonObject = new JSONObject(response.body());
                            int resultCode = jsonObject.getInt("ResultCode");
                            String resultInfo = jsonObject.getString("ResultInfo");
                            if (resultCode == 0) {
                                layAll.setVisibility(View.GONE);
                                laySuccess.setVisibility(View.VISIBLE);
                            } else {
                                toast(resultInfo);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("提交失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        isShowProgress(false);
                    }
                });
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed path exists because configCompress was applied before picking; this file
        // is what gets uploaded.
        String compressPath = result.getImage().getCompressPath();
        Log.e("====", "=======takeSuccess" + compressPath);
        //图片上传OSS
        OSS oss = OssManager.getInstance().init(getApplicationContext()).getOss();
        // Dashes are stripped from the UUID, giving an object key of the form images/<32 hex
        // chars>.png whatever the source image format.
        String uuid = UUID.randomUUID().toString().replace("-", "");
//获取文件名
        isShowProgress(true);
        final String fileName = "images/" + uuid + ".png";
        final String finalCompressPath = compressPath;
//构造上传请求
        PutObjectRequest put = new PutObjectRequest("img-bucket-demo", fileName, finalCompressPath);
//异步上传，设置回调
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("====", "=======URLhttps://img-bucket-demo.oss.example/" + fileName);
                Log.d(TAG, "onSuccess: " + clickPosition);
                // The OSS completion callback is not on the UI thread, so the list update and
                // adapter refresh are posted to the view.
                imgRv.post(new Runnable() {
                    @Override
                    public void run() {
// 上传成功
                        Map<String, String> map = list.get(clickPosition);
                        String aNative = map.get("native");
                        map.put("native", finalCompressPath);
                        map.put("url", "https://img-bucket-demo.oss.example/" + fileName);
                        list.set(clickPosition, map);
                        if (TextUtils.isEmpty(aNative)) {
                            if (list.size() < maxImageSize) {
                                Map<String, String> mp = new HashMap<>();
                                mp.put("native", "");
                                list.add(mp);
                            }
                        }

                        isShowProgress(false);
                        commonAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                isShowProgress(false);
                Log.e("====", "=======onFailure");
                toast("图片上传失败");
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.e("====", "=======takeFail");
    }

    @Override
    public void takeCancel() {
        Log.e("====", "=======takeCancel");
    }

    /**
     * 获取压缩图片配置
     */
    private void configCompress(TakePhoto takePhoto) {

        // Limits output to 1024*1024 bytes and 700 pixels on the longer side, and does not keep
        // the raw file.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(1024 * 1024)
                .setMaxPixel(700)
                .enableReserveRaw(false)
                .create();
        takePhoto.onEnableCompress(config, true);
    }

    /**
     * 获取裁剪参数
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // False selects the system crop screen instead of TakePhoto's own cropper.
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        //设置过ture--使用TakePhoto自带相册，false--使用系统相册
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // True uses TakePhoto's own album screen rather than the system gallery.
        builder.setWithOwnGallery(true);
//设置纠正拍照的照片旋转图片方向
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.btn_confirm, R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.btn_confirm:
                Editable text = etContent.getText();
                // Empty text and anything under 10 characters are rejected before any request; for
                // example 9 characters shows the length toast.
                if (TextUtils.isEmpty(text)) {
                    toast("请填写反馈内容");
                    return;
                } else if (text.length() < 10) {
                    toast("请填写不小于10个字的评论");
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Content",text);
                    JSONArray jsonArray = new JSONArray();
                    // Only slots with an uploaded url are sent; the placeholder, which has no url,
                    // is skipped.
                    for (int i = 0; i < list.size(); i++) {
                        String url = list.get(i).get("url");
                        if (!TextUtils.isEmpty(url)) {
                            jsonArray.put(url);
                        }
                    }
                    // Photos is sent as a string holding the array's JSON text, not as a nested
                    // array; with no photos it is the string "[]".
                    jsonObject.put("Photos",jsonArray.length()>0?jsonArray.toString():"[]");
                    uploadFeedBack(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // The enter button sits on the success panel and simply closes the screen.
            case R.id.btn_enter:
                finish();
                break;
        }
    }
    /**
     * 提交进度loading
     */
    public void isShowProgress(boolean b) {
        // The HUD is created lazily on first use and reused for every later show and dismiss.
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("加载中..").setMaxProgress(100);
        }
        if (b) {
            hud.show();
        } else {
            hud.dismiss();
        }
    }
}
