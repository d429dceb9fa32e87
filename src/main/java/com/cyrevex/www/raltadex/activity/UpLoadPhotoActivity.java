/*
 * Lets the user pick contract photos by camera or gallery, uploads each one as soon as it is
 * picked, and then submits the collected server image URLs with the contract number. compressPaths
 * is the single list behind the grid: one map with type "0" is the add tile, and each uploaded
 * photo adds a map with type "1". The popup's click listener configures TakePhoto, whose
 * takeSuccess callback starts uploadPhoto; a successful upload appends to the list and posts
 * GET_PHOTO_SUCCESS so the handler re-sorts and refreshes the grid. The confirm button builds JSON
 * from the type "1" entries, and the dialog's confirm button passes it to uploadContract.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.allen.apputils.WeakRefHander;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseTakePhotoActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.CustomAlertDialog;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传合同照片
 */
public class UpLoadPhotoActivity extends BaseTakePhotoActivity {

    private static final String TAG = "UpLoadPhotoActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.upload_photo_rv)
    RecyclerView uploadPhotoRv;
    @BindView(R.id.activity_up_load_photo)
    LinearLayout activityUpLoadPhoto;

    private AppManger appManager;
    private View headerView;
    private String contractNo;//合同号 ------》上传的订单对应的合同号
    Dialog dialog;//确认上传弹窗
    CustomAlertDialog customAlertDialog;
    private KProgressHUD hud;
    private JSONObject confirmParams;//确认上传时提交的参数
    /**
     * Every map has a "type" key: "0" marks the add tile, and "1" marks a photo that also carries
     * "imageUrl" (the server URL) and "compressPath" (the local compressed file).
     */
    private List<Map<String, String>> compressPaths;//存放压缩后图片的地址
    private MultiItemTypeAdapter<Map<String, String>> mapMultiItemTypeAdapter;
    private PopupWindow popupWindow;
    private static final int GET_PHOTO_SUCCESS = 1;
    /**
     * Runs after a photo upload succeeds; sorting before notifying matters because the new photo
     * was appended behind the add tile, and the sort moves the tile back to the end.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GET_PHOTO_SUCCESS:
                    sort();
                    mapMultiItemTypeAdapter.notifyDataSetChanged();
                    break;
            }
            return true;
        }
    };
    private Handler handler = new WeakRefHander(callback);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_load_photo);
        ButterKnife.bind(this);
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
        initViews();
        contractNo = getIntent().getStringExtra("ContractNo");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow = null;
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
            hud = null;
        }
        // Drops any pending GET_PHOTO_SUCCESS so the callback cannot touch the adapter after
        // destruction; cancelTag then stops requests tagged with this activity, as uploadPhoto's
        // are.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 初始化
     */
    public void initViews() {
        tvTitle.setText("上传合同");
        tvConfirm.setText("上传");
        // Seeds the list once with the add tile, so an empty grid still shows a way to add photos.
        if (compressPaths == null) {
            compressPaths = new ArrayList<>();
            Map<String, String> map = new HashMap<>();
            map.put("type", "0");
            compressPaths.add(map);
        }
        sort();//排序
        mapMultiItemTypeAdapter = new MultiItemTypeAdapter<>(this, compressPaths);
        mapMultiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<Map<String, String>>() {
            @Override
            public boolean isForViewType(Map<String, String> item, int position) {
                // Each delegate is chosen by the type stored at that position; "1" renders a photo
                // cell with a delete button.
                return "1".equals(compressPaths.get(position).get("type"));
            }

            @Override
            public void convert(final ViewHolder holder, Map<String, String> s, final int position) {
                ImageView image_photo = holder.getView(R.id.image_photo);
                ImageView image_delete = holder.getView(R.id.image_delete);
                // Glide loads the local compressed file rather than the server URL, so showing a
                // cell needs no download.
                final String imagePath = s.get("compressPath");
                Glide.with(UpLoadPhotoActivity.this)
                        .load(imagePath)
                        .fitCenter()//跟随界面大小
                        .crossFade()//淡入淡出效果
                        .into(image_photo);
                image_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the entry also drops its server URL from the next confirm,
                        // because the confirm payload is rebuilt from this list on every tap.
                        compressPaths.remove(position);
                        mapMultiItemTypeAdapter.notifyDataSetChanged();//通知RecyclerView更新UI
                    }
                });
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.upload_photo_item;
            }
        });
        mapMultiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<Map<String, String>>() {

            @Override
            public boolean isForViewType(Map<String, String> item, int position) {
                return "0".equals(compressPaths.get(position).get("type"));
            }

            @Override
            public void convert(ViewHolder holder, Map<String, String> s, int position) {
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The add tile counts toward the size, so with 13 photos (size 14) one
                        // more can be picked, bringing the size to 15; after that the tile no
                        // longer opens the popup.
                        if (compressPaths.size() < 15){
                            showPhotoPopupWindow();
                        }
                    }
                });
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.add_photo;
            }
        });
        uploadPhotoRv.setLayoutManager(new GridLayoutManager(this, 4));
        uploadPhotoRv.setAdapter(mapMultiItemTypeAdapter);
    }

    //给数据排序
    private void sort() {
        // Orders by type descending, so every "1" photo comes before the "0" add tile; for example
        // [add, A] becomes [A, add]. Collections.sort is stable, so photos keep their upload
        // order. Every map built in this class carries a "type", which Integer.valueOf needs.
        Collections.sort(compressPaths, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> o1, Map<String, String> o2) {
                String type1 = o1.get("type");
                String type2 = o2.get("type");
                Integer from1 = Integer.valueOf(type1);
                return Integer.valueOf(type2).compareTo(from1);
            }
        });
    }

    /**
     * 获取图片
     */
    private void showPhotoPopupWindow() {
        // A new popup is inflated on each call and replaces the field, so onDestroy and the option
        // listener only see the latest one.
        View contentView = LayoutInflater.from(UpLoadPhotoActivity.this).inflate(R.layout.set_user_icon_pop, null);
        popupWindow = PopupWindowFactory.getPopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        TextView tv_photograph = (TextView) contentView.findViewById(R.id.tv_photograph);
        TextView tv_album = (TextView) contentView.findViewById(R.id.tv_album);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_photograph.setOnClickListener(onClickListener);
        tv_album.setOnClickListener(onClickListener);
        tv_cancel.setOnClickListener(onClickListener);
    }

    private int clickCount = 0;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TakePhoto takePhoto = getTakePhoto();
            // Each tap names a fresh output file from the current time under a temp folder in
            // external storage, creating that folder first; the Uri is what TakePhoto is given as
            // the output location.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            Uri imageUri = Uri.fromFile(file);
            // Compression and options are applied before either pick, so the later takeSuccess
            // result carries a compressed path.
            configCompress(takePhoto);
            configTakePhotoOption(takePhoto);
            switch (v.getId()) {
                case R.id.tv_photograph:
                    takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                    break;
                case R.id.tv_album:
                    takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                    break;
                case R.id.tv_cancel://取消
                    break;
            }
            // The counter only feeds the debug log.
            clickCount++;
            Log.d(TAG, "onClick: " + clickCount);
            // Every choice, cancel included, closes the popup.
            if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        }
    };

    @OnClick({R.id.img_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                appManager.finishActivity(this);
                break;
            case R.id.tv_confirm:
                //上传合同号
                try {
                    final JSONObject params = new JSONObject();
                    // Only type "1" entries contribute, with their server URLs in list order, so
                    // the add tile is never sent.
                    if (compressPaths != null) {
                        int size = compressPaths.size();
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < size; i++) {
                            Map<String, String> stringMap = compressPaths.get(i);
                            if ("1".equals(stringMap.get("type"))) {
                                jsonArray.put(stringMap.get("imageUrl"));
                            }
                        }
                        params.put("ContractPhotos", jsonArray)
                                .put("ContractNo", contractNo);
                        // Checked after params are filled, so with no photos nothing is stored in
                        // confirmParams and no dialog opens.
                        if (jsonArray.length() == 0) {
                            CommonUtils.showToast(getApplicationContext(), "请先添加图片");
                            return;
                        }
                        confirmParams = params;
                        //创建对话框
                        if (customAlertDialog == null) {
                            // The dialog and its listener are built once, on the first confirm tap
                            // that has at least one photo. The listener sends the params object
                            // built during the latest tap.
                            customAlertDialog = new CustomAlertDialog(this);
                            //下面带确定的方法的弹出框
                            dialog = customAlertDialog.showDialog("合同提交后将无法修改,不能再添加合同照片,是否确认提交?", "取消", "确定", true);
                            //监听对话框的确定按钮
                            dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    uploadContract(confirmParams);
                                }
                            });
                        } else {
                            // Later taps only re-show the dialog that was built on the first tap.
                            dialog.show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 上传合同
     * @param object
     */
    private void uploadContract(JSONObject object) {
        showProgressDialog();
        // Posts the object as a JSON body; the response is read as JSON holding ResultCode and
        // ResultInfo.
        OkGo.<String>post("https://mallapi.shop.example/user/contract/photo")
                .upJson(object)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.d(TAG, "  UPLOAD_CONTRACT onSuccess: " + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int ResultCode = jsonObject.getInt("ResultCode");
                            String ResultInfo = jsonObject.getString("ResultInfo");
                            // Only code 0 shows the message and closes this screen; any other code
                            // leaves it open with no message, while the dialog and the HUD are
                            // dismissed below in both cases.
                            if (ResultCode == 0) {//合同上传成功
                                UpLoadPhotoActivity.this.toast(ResultInfo);
                                AppManger.getAppManager().finishActivity(UpLoadPhotoActivity.this);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            UpLoadPhotoActivity.this.toast("服务器异常..JSONException");
                        }
                        // Reached after a success and after a JSON parse failure alike.
                        dialog.dismiss();
                        if (hud != null && hud.isShowing()) hud.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (hud != null && hud.isShowing()) hud.dismiss();
                        dialog.dismiss();
                    }
                });
    }

//获取图片----------------------------------------------------------------------------------------------------------------

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uploads the compressed file; configCompress asked TakePhoto not to keep the raw image.
        uploadPhoto(result.getImage().getCompressPath());
    }

    /**
     * 上传图片
     * @param imageUrl 图片路径
     */
    private void uploadPhoto(final String imageUrl) {
        // Multipart POST with the file under the "Image" field; tagging it with this activity lets
        // onDestroy cancel it.
        OkGo.<String>post("https://mallapi.shop.example/image")
                .tag(this)
                .isMultipart(true)
                .params("Image", new File(imageUrl))
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The HUD appears when the request starts and is hidden in each outcome
                        // below: success, parse failure and error.
                        UpLoadPhotoActivity.this.showProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.d(TAG, "onSuccess: " + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int ResultCode = jsonObject.getInt("ResultCode");
                            // On code 0 the entry stores both the server URL, which confirm later
                            // sends, and the local path, which Glide uses for display.
                            if (ResultCode == 0) {
                                JSONObject jsonData = jsonObject.getJSONObject("Data");
                                Map<String, String> map = new HashMap<String, String>();
                                String remoteUrl = jsonData.getString("ImageUrl");
                                map.put("type", "1");
                                map.put("imageUrl", remoteUrl);
                                map.put("compressPath", imageUrl);
                                // The map is appended after the add tile; the posted message sorts
                                // it ahead of the tile and refreshes the grid.
                                compressPaths.add(map);
                                handler.sendEmptyMessage(GET_PHOTO_SUCCESS);
                            }
                            if (hud != null && hud.isShowing()) hud.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (hud != null && hud.isShowing()) hud.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        UpLoadPhotoActivity.this.toast("获取图片失败");
                        if (hud != null && hud.isShowing()) hud.dismiss();
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        Log.d(TAG, "uploadProgress: " + progress.fraction);
                    }
                });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        // Uses TakePhoto's own gallery and turns on its image correction; these options are set
        // again before every pick.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 压缩配置
     *
     * @param takePhoto
     */
    private void configCompress(TakePhoto takePhoto) {
        // Both limits go to TakePhoto's compressor together with the choice not to keep the raw
        // image, so only the compressed file's path reaches takeSuccess.
        int maxSize = 3048576;//压缩限定
        int width = 700;//压缩限定
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width)
                .enableReserveRaw(false)//是否保留原始图片
                .create();
        takePhoto.onEnableCompress(config, true);//开启压缩,显示进度条
    }

    /**
     * 配置裁剪文件
     *
     * @return
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Cropping is not done with TakePhoto's own crop tool.
        builder.setWithOwnCrop(false);
        return builder.create();
    }//配置裁剪资源-end

    /**
     * 显示进度条
     */
    private void showProgressDialog() {
        // The HUD is built once and then reused by both the image upload and the contract
        // submission, with a fixed label and maximum progress.
        if (hud == null) {
            hud = KProgressHUD.create(UpLoadPhotoActivity.this)
                    .setLabel("请稍后..")
                    .setMaxProgress(100);
        }
        hud.show();
    }
}
