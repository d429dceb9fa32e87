/*
 * Settings screen for the signed-in account. It shows the stored mobile number and logo, and lets
 * the user change the phone number, replace the logo, or log out. Replacing the logo runs from the
 * photo menu to the camera or gallery result in onActivityResult. The image is then scaled,
 * uploaded to object storage on a worker thread, and its URL is posted back through the shared
 * Handler to requestModifyHead, which saves it and broadcasts "modify_head". A receiver registered
 * in initView refreshes the phone text on a "modify_phone" broadcast, and onDestroy unregisters it
 * and drops pending Handler posts.
 */
package com.cyrevex.www.raltadex.moudles.my.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lihang.ShadowLayout;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.base.TitleBarActivity;
import com.cyrevex.www.raltadex.bean.LoginModelBean;
import com.cyrevex.www.raltadex.help.UserInfoHelp;
import com.cyrevex.www.raltadex.utils.CheckPermissionUtil;
import com.cyrevex.www.raltadex.utils.GlideRoundTransform;
import com.cyrevex.www.raltadex.utils.OSSImageUtil;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.StringUtils;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;

import java.io.ByteArrayOutputStream;

public class MySetActivity extends TitleBarActivity {
    private ImageView iv_modify_head;
    private TextView tv_phone;
    private TextView tv_modify;
    private ShadowLayout sl_logout;
    /**
     * Request codes that tell onActivityResult whether the result came from the camera or from the
     * gallery picker.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 相册
    /**
     * Created and registered in initView and unregistered in onDestroy, so initView must have run
     * before the activity is destroyed.
     */
    private BroadcastReceiver receiver;
    /**
     * Created when the activity is constructed, which happens on the main thread, so runnables
     * posted from the upload thread run on the main thread and may touch views.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_set;
    }

    @Override
    protected void initView() {
        mTabTitleBar.setCenterText("设置");


        iv_modify_head = (ImageView) findViewById(R.id.iv_modify_head);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_modify = (TextView) findViewById(R.id.tv_modify);
        sl_logout = (ShadowLayout) findViewById(R.id.sl_logout);

        tv_phone.setText(StringUtils.checkString(TaxaSystemApplication.getUserInfo().mobileNumber));
        // The logo is centre-cropped and then given rounded corners with radius 5; if loading
        // fails, icon_default is shown instead.
        Glide.with(mContext).load(TaxaSystemApplication.getUserInfo().enterpriseLogo).
                error(R.drawable.icon_default).transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5)).into(iv_modify_head);
        // Re-reads the mobile number from the application's user info on each "modify_phone"
        // broadcast, so the text follows a change made on another screen.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tv_phone.setText(StringUtils.checkString(TaxaSystemApplication.getUserInfo().mobileNumber));
            }
        };
        mActivity.registerReceiver(receiver, new IntentFilter("modify_phone"));
    }

    @Override
    protected void setListener() {
        sl_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutPopwindow();
            }
        });
        tv_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ModifyPhoneActivity.class));
            }
        });
        iv_modify_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only account type "1" may change the logo. Any other non-empty type gets a
                // toast, and an empty or null type makes the tap do nothing.
                if (!TextUtils.isEmpty(TaxaSystemApplication.getUserInfo().acountType)) {
                    if ("1".equals(TaxaSystemApplication.getUserInfo().acountType)) {
                        // Permissions are only checked here, never requested. If either the camera
                        // or the storage permission is missing, the dialog sends the user to the
                        // system page for this app instead.
                        if (CheckPermissionUtil.checkPermission(Manifest.permission.CAMERA, mContext)
                                && CheckPermissionUtil.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, mContext)) {
                            showPhotoPopwindow();
                        } else {
                            new AlertDialog.Builder(mActivity).setTitle("请去应用权限里面开启拍照权限和存储权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // A "package:" URI with this app's package name tells the
                                    // details-settings screen which app to open.
                                    Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);
                                }
                            }).setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }

                                    }).show();
                        }
                    } else {
                        ShowUtil.showToast(mContext, "暂无修改权限");
                    }
                }
            }

        });
    }

    public void showPhotoPopwindow() {
        // The popup is anchored to the first child of the content frame and shown at the bottom
        // centre.
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        View viewRoot = rootView.getChildAt(0);
        View view = View.inflate(mContext, R.layout.popwindow_photo, null);
        TextView tv_take_photo = (TextView) view.findViewById(R.id.tv_take_photo);
        TextView tv_my_photo = (TextView) view.findViewById(R.id.tv_my_photo);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Undoes the 0.40 dimming applied just before showAtLocation. Because it runs on every
        // dismissal (either button or the back key), the window is always restored.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // Focusable lets the back key close the popup, while outside touches are not treated as
        // dismissals.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        tv_take_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 激活相机
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With no output extra, the camera returns a small thumbnail in the "data" extra,
                // and that is what the PHOTO_REQUEST_TAKEPHOTO case uploads.
                startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
                popWindow.dismiss();
            }
        });
        tv_my_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Picks one image from external media. The returned content URI is later resolved
                // to a file path by getRealPathFromURI.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                popWindow.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.40f;
        getWindow().setAttributes(params);
        popWindow.showAtLocation(viewRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Builds the logout confirmation popup with the same dimming, anchoring and
     * dismiss-restores-alpha scheme as showPhotoPopwindow.
     */
    public void showLogoutPopwindow() {
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        View viewRoot = rootView.getChildAt(0);
        View view = View.inflate(mContext, R.layout.popwindow_logout, null);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoading();
                // On success, the in-memory user info is cleared first, then the saved "user_info"
                // preferences, and then the application-level logout runs. On failure, the
                // server's message is shown and all stored data stays untouched.
                new HttpRequestUtils(mContext).url("logout").getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String message) {
                        hideLoading();
                        TaxaSystemApplication.clearUserInfo();
                        //清空共享参数
                        getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().clear().commit();
                        TaxaSystemApplication.getApplication().logout();

                    }

                    @Override
                    public void onFailure(String result, String message) {
                        hideLoading();
                        ShowUtil.showToast(mContext, message);
                    }
                }, true);
                // The popup closes as soon as the request is sent; the loading indicator covers
                // the wait for the response.
                popWindow.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.40f;
        getWindow().setAttributes(params);
        popWindow.showAtLocation(viewRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void initData() {
        // Shows the change-phone link for account type "1" and hides it for "2". Any other value
        // leaves the visibility set by the layout.
        if (!TextUtils.isEmpty(TaxaSystemApplication.getUserInfo().acountType)) {
            if ("1".equals(TaxaSystemApplication.getUserInfo().acountType)) {
                tv_modify.setVisibility(View.VISIBLE);
            } else if ("2".equals(TaxaSystemApplication.getUserInfo().acountType)) {
                tv_modify.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gallery branch does not check resultCode; it proceeds whenever an Intent carrying a
        // URI comes back.
        switch (requestCode) {
            case PHOTO_REQUEST_GALLERY:
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // The image is decoded with a 480 px width and 800 px height target. A
                        // null path or a failed decode gives a null bitmap, so nothing is
                        // uploaded.
                        Bitmap bitmap = getSmallBitmap(getRealPathFromURI(uri), 480, 800);
                        if (bitmap != null) {
                            uploadImageInBackground(bitmap);
                        }
                    }
                }
                break;
            case PHOTO_REQUEST_TAKEPHOTO:
                if (resultCode == RESULT_OK) {
                    // The camera branch needs RESULT_OK and reads the thumbnail Bitmap from the
                    // extras.
                    if (data.getExtras() != null) {
                        Bundle extras = data.getExtras();
                        Bitmap head = (Bitmap) extras.get("data");
                        uploadImageInBackground(head);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadImageInBackground(final Bitmap bitmap) {
        // uploadImage performs a blocking putObject, so it runs on a new thread. All UI work it
        // triggers comes back through the Handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadImage(bitmap);
            }
        }).start();
    }

    public void uploadImage(Bitmap bitmap) {
        // The object key is a newly generated name plus ".jpg", and the upload body is the bytes
        // produced by Bitmap2Bytes.
        String file = OSSImageUtil.GetNewFileName() + ".jpg";
        PutObjectRequest put = new PutObjectRequest("img-bucket", file, Bitmap2Bytes(bitmap));
        //调用上传
        try {
            OSSImageUtil ossImageUtil = new OSSImageUtil(mContext);
            OSS oss = ossImageUtil.initOssIntance();
            PutObjectResult putObjectResult = oss.putObject(put);
            // A non-empty ETag counts as a successful upload. The public URL is then built from
            // the bucket host and the same object key.
            if (!TextUtils.isEmpty(putObjectResult.getETag())) {
                final String url = "http://img-bucket.oss-cn-shanghai.example/" + file;
                // requestModifyHead shows a loading view and later updates iv_modify_head, so it
                // is posted to the main thread rather than called here.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        requestModifyHead(url);
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ShowUtil.showToast(mContext, "头像上传失败");
                    }
                });
            }
        } catch (ClientException clientExcepion) {
            // 本地异常，如网络异常等
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ShowUtil.showToast(mContext, "头像上传失败");
                }
            });
            clientExcepion.printStackTrace();
        } catch (ServiceException serviceException) {
            // 服务异常
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ShowUtil.showToast(mContext, "头像上传失败");
                }
            });
        }
    }

    /**
     * Sends the new logo URL with the current account type as a PUT. Only after the server accepts
     * it is the image reloaded, the copy kept by UserInfoHelp updated, and "modify_head" broadcast
     * for other listeners.
     */
    public void requestModifyHead(final String head) {
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/user/repairHead/").params("enterpriseLogo", head)
                .params("acountType", TaxaSystemApplication.getUserInfo().acountType).putReturnAll(new ResultCallback() {
            @Override
            public void onSuccess(String result, String message) {
                hideLoading();
                Glide.with(mContext).load(head).
                        error(R.drawable.icon_default).transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5)).into(iv_modify_head);
                LoginModelBean userInfo = UserInfoHelp.getUserInfo(mContext);
                userInfo.enterpriseLogo = head;
                UserInfoHelp.saveUserInfo(mContext, userInfo);
                sendBroadcast(new Intent("modify_head"));
            }

            @Override
            public void onFailure(String result, String message) {
                hideLoading();
                ShowUtil.showToast(mContext, message);
            }
        }, true);
    }

    //（1）、将bitmap转化为字节流
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 计算出所需要压缩的大小
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        int height = options.outHeight;
        // The source size comes from a bounds-only decode, so outHeight and outWidth are filled
        // but no pixels have been loaded.
        int width = options.outWidth;

        int inSampleSize = 1;

        // If both dimensions fit within the target, the sample size stays 1. Example with a 480 by
        // 800 target: a 1200-wide, 1600-high image gives heightRatio round(2.0)=2 and widthRatio
        // round(2.5)=3, so the result is 2 and the decode is roughly 600 by 800.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高都大于等于目标宽高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        // inSampleSize = 2表示图片宽高都为原来的二分之一，即图片为原来的四分之一。
        return inSampleSize;
    }

    // 1、根据路径获得图片并压缩，返回bitmap用于显示
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        // 只解析图片边沿，获取宽高
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode fills only outWidth and outHeight and returns no bitmap; it exists just
        // to feed calculateInSampleSize.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // 计算缩放比
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 完整解析图片返回bitmap
        options.inJustDecodeBounds = false;
        // The second decode applies the sample size and returns null if the path is null or the
        // file cannot be decoded.
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Returns the MediaStore DATA column from the first row if it exists. With no cursor it falls
     * back to the URI's own path, and it returns null for an empty cursor or a missing column.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String res = null;
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (null == cursor) {
            res = contentUri.getPath();
        } else {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index >= 0) {
                    res = cursor.getString(column_index);
                }
            }
            cursor.close();
        }
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. Removing the Handler's callbacks drops toasts
        // or requestModifyHead calls still queued by an unfinished upload.
        mActivity.unregisterReceiver(receiver);
        handler.removeCallbacksAndMessages(null);
    }
}
