package com.cyrevex.www.raltadex.moudles.homepage.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.base.TitleBarActivity;
import com.cyrevex.www.raltadex.utils.OSSImageUtil;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;
import com.cyrevex.www.raltadex.utils.imageload.GlideImageLoader;
import com.cyrevex.www.raltadex.utils.imagepicker.ImagePicker;
import com.cyrevex.www.raltadex.utils.imagepicker.bean.ImageItem;
import com.cyrevex.www.raltadex.utils.imagepicker.imagewidget.ImageWidgetAdapter;
import com.cyrevex.www.raltadex.utils.imagepicker.ui.ImageGridActivity;
import com.cyrevex.www.raltadex.utils.imagepicker.ui.ImagePreviewDelActivity;
import com.cyrevex.www.raltadex.utils.imagepicker.view.CropImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * 上传合同
 */
public class UploadAgreementActivity extends TitleBarActivity {

    /**
     * Holds the ImagePicker singleton, so the settings made here also apply wherever else the
     * picker is used.
     */
    private ImagePicker imagePicker;
    private RecyclerView rv_photo;
    private TextView tv_confirm;
    private ImageWidgetAdapter adapter;                      //图片九宫格适配器
    private ArrayList<ImageItem> selImageList;               //当前选择的所有图片的集合
    /**
     * Addresses sent by request(): remote paths first, then uploaded files in the order their puts
     * succeed. It is rebuilt on each confirm.
     */
    private List<String> imgUrlList;
    private int maxImgCount = 5;               //允许选择图片最大数
    /**
     * Request code for the preview screen. The picker screen uses the literal 100, and
     * onActivityResult matches both codes.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Number of local files in the current upload, compared with imgOrder to detect the last one.
     */
    private int lastImage;
    /**
     * Local files handled so far, counted on the io thread. Failed puts are counted too.
     */
    private int imgOrder = 0;
    /**
     * Set when a local file fails to upload; reset to false at the start of each upload.
     */
    private boolean uploadFailed = false;

    /**
     * Created with the activity, which Android builds on the main thread. Posts from the io thread
     * therefore run on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * Taken from the "businessId" extra and sent as the "userId" parameter. It becomes null if the
     * extra is absent.
     */
    private String businessId = "";

    public int getLayoutID() {
        return R.layout.activity_upload_agreement;
    }

    @Override
    protected void initView() {
        mTabTitleBar.setCenterText("合同");

        rv_photo = findViewById(R.id.rv_photo);

        // Three columns, so the five-image limit fills at most two rows.
        rv_photo.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));

        rv_photo.setHasFixedSize(true);
        rv_photo.setNestedScrollingEnabled(false);
        rv_photo.setItemAnimator(new DefaultItemAnimator());

        // Must run before the adapter is built, because the adapter receives imagePicker.
        initImagePicker();

        selImageList = new ArrayList<>();
        // The adapter gets the same list instance that the upload and result handlers change,
        // capped at maxImgCount.
        adapter = new ImageWidgetAdapter(this, selImageList, maxImgCount, imagePicker);
        rv_photo.setAdapter(adapter);

        tv_confirm = findViewById(R.id.tv_confirm);

    }

    //最多选择图片的图片选择器
    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Comma-separated image addresses to preload. For example, "a.jpg,b.jpg" becomes two items
        // whose path is each address.
        String content = intent.getStringExtra("content");
        businessId = intent.getStringExtra("businessId");
        if (!TextUtils.isEmpty(content)) {
            String images[] = content.split(",");
            for (int i = 0; i < images.length; i++) {
                ImageItem item = new ImageItem();
                item.path = images[i];
                selImageList.add(item);
            }

            // Only refreshes when something was preloaded. With null or empty content the grid
            // starts with no images.
            adapter.setImages(selImageList);
        }

    }

    @Override
    protected void setListener() {
        // 九宫格点击事件
        adapter.setOnItemClickListener(new ImageWidgetAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter reports -1 for the add cell and the image index for any other cell.
                if (position != -1) {//查看大图
                    Intent intentPreview = new Intent(mContext, ImagePreviewDelActivity.class);
                    intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                    intentPreview.putExtra("selected_image_position", position);
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                } else {//添加图片
                    // Narrows the picker to the free slots. For example, with two images chosen
                    // the picker allows 5 - 2 = 3. Because the picker is a singleton, this limit
                    // stays in force afterwards.
                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                    Intent intent = new Intent(mContext, ImageGridActivity.class);
                    startActivityForResult(intent, 100);
                }
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uploads the whole current selection, including addresses that are already
                // remote.
                uploadImgToService(selImageList);
            }
        });
    }

    /**
     * Shows the loading indicator first. It is hidden by request()'s callbacks or by any
     * upload-failure path.
     */
    private void uploadImgToService(ArrayList<ImageItem> imgFileList) {
        showLoading();
        if (imgFileList != null && imgFileList.size() > 0) {
            // Resets the per-upload state, so a retry after a failed attempt starts from zero.
            imgOrder = 0;
            uploadFailed = false;
            imgUrlList = new ArrayList<>();
            List<File> fileList = new ArrayList<>();//存放需要压缩的图片文件
            for (int i = 0; i < imgFileList.size(); i++) {
                //如果是url不需要压缩上传
                if (imgFileList.get(i).path.startsWith("http://") || imgFileList.get(i).path.startsWith("https://")) {
                    imgUrlList.add(imgFileList.get(i).path);
                } else {
                    File file = new File(imgFileList.get(i).path);
                    fileList.add(file);
                }
            }
            //记录需要上传图片的总数
            lastImage = fileList.size();
            //已经全是URL直接调接口
            if (fileList.isEmpty()) {
                // With nothing to upload, the joined remote addresses go out immediately.
                request();
            } else {
                //对图片进行压缩并上传
                compressFile(fileList);
            }

        } else {
            // An empty selection clears earlier addresses, so request() sends empty content.
            if (imgUrlList != null) {
                imgUrlList.clear();
            }

            //去调接口
            request();

        }

    }

    /**
     * Kept so that onDestroy can dispose the compression chain.
     */
    Disposable disposable;

    /**
     * fromIterable with subscribeOn(io) runs map and doOnNext for each file in turn on one io
     * thread. That is why imgOrder and imgUrlList are only changed from that thread.
     */
    private void compressFile(List<File> fileList) {
        disposable = Observable.fromIterable(fileList)
                .subscribeOn(Schedulers.io())
                //同步调用 map压缩图片 返回压缩后文件
                .map(new Function<File, File>() {
                    @Override
                    public File apply(File file) throws Exception {
                        // Compresses the file synchronously and returns the compressed file. A
                        // thrown exception ends the chain in the error consumer, and later files
                        // are skipped.
                        return Luban.with(mContext).get(file.getAbsolutePath());
                    }
                })
                //在子线程中逐个上传压缩后的文件
                .doOnNext(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // Incremented before the put, so the final check also fires after a failed
                        // last file (and is then suppressed by uploadFailed).
                        imgOrder++;
                        String sign = OSSImageUtil.GetNewFileName() + ".jpg";
                        // Puts the whole file's bytes, held in memory, under a fresh .jpg key in
                        // the named bucket.
                        final PutObjectRequest put = new PutObjectRequest("img-raltadex-cn", sign, OSSImageUtil.File2byte(file));
                        try {
                            // A new client is built for every file.
                            OSSImageUtil mOSSImageUtil = new OSSImageUtil(mContext);
                            OSS oss = mOSSImageUtil.initOssIntance();
                            // Blocking call, so it stays on the io thread.
                            PutObjectResult putObjectResult = oss.putObject(put);
                            // A non-empty ETag counts as success, and the public address is the
                            // fixed host plus the key.
                            if (!TextUtils.isEmpty(putObjectResult.getETag())) {
                                imgUrlList.add("http://img-bucket.oss.example/" + sign);
                            } else {
                                // Later files still upload, but the flag stays set, so request()
                                // is never posted. For example, with three files where the second
                                // fails, imgOrder reaches 3 with no request.
                                uploadFailed = true;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading();
                                        ShowUtil.showToast(mContext, "图片上传失败");
                                    }
                                });
                            }
                            // True once, after the last local file, unless an upload failed;
                            // request() then reads imgUrlList on the main thread.
                            if (imgOrder == lastImage && !uploadFailed) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //去调接口
                                        request();
                                    }
                                });
                            }

                        } catch (ClientException e) {
                            // Client and service exceptions are handled like an empty ETag: the
                            // flag is set, loading is hidden and a toast is shown.
                            uploadFailed = true;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    ShowUtil.showToast(mContext, "图片上传失败");
                                }
                            });
                        } catch (ServiceException e) {
                            uploadFailed = true;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    ShowUtil.showToast(mContext, "图片上传失败");
                                }
                            });
                        }
                    }
                })
                //切换回主线程接收结果
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Covers errors from compression or reading bytes, and any exception other
                        // than the two caught ones.
                        hideLoading();
                        ShowUtil.showToast(mContext, "图片上传失败");
                    }
                });
    }

    /**
     * Joins imgUrlList with commas and strips the trailing one. For example, ["u1","u2"] gives
     * "u1,u2,", which becomes "u1,u2". A null or empty list sends "".
     */
    private void request() {
        String content = "";
        if (imgUrlList != null && !imgUrlList.isEmpty()) {
            for (int j = 0; j < imgUrlList.size(); j++) {
                content = content + imgUrlList.get(j) + ",";
            }

            // Also turns the list [""] into "". The loop gives ",", and stripping the comma leaves
            // "".
            if (',' == content.charAt(content.length() - 1)) {
                content = content.substring(0, content.length() - 1);
            }
        }


        // Sends the business id, the joined addresses and the current user's account type.
        new HttpRequestUtils(mContext)
                .url("tax_sys/user/uploadContract/")
                .params("userId", businessId)
                .params("content", content)
                .params("acountType", TaxaSystemApplication.getUserInfo().acountType)
                .postReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String jsonStr, String message) {
                        hideLoading();
                        // RESULT_OK lets the caller know the contract was saved.
                        setResult(RESULT_OK);
                        finish();

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        hideLoading();
                        // Shows the server message. The selection is kept, so the user can confirm
                        // again.
                        ShowUtil.showToast(mContext, errorMsg);

                    }
                }, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code first tells the picker's return from the preview's return. The request
        // code is then checked.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {     //添加图片返回
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Picked images are appended to the existing selection.
                selImageList.addAll(images);
                adapter.setImages(selImageList);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // The preview returns the full remaining list after any deletions, so it replaces
                // the selection rather than adding to it.
                selImageList.clear();
                selImageList.addAll(images);
                adapter.setImages(selImageList);

                // Rebuilt from the remaining paths, skipping null items or paths. With no images
                // left it holds one empty string, which request() would join to "".
                imgUrlList = new ArrayList<>();
                if (selImageList == null || selImageList.size() == 0) {
                    imgUrlList.add("");
                } else {
                    for (int i = 0; i < selImageList.size(); i++) {
                        if (selImageList.get(i) != null && selImageList.get(i).path != null) {
                            imgUrlList.add(selImageList.get(i).path);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops pending posts, so request() and failure toasts do not run after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);

        if (disposable != null) {
            // Stops the compression and upload chain, so no further files are processed.
            disposable.dispose();
        }
    }
}
