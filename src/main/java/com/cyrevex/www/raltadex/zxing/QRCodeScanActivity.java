/*
 * Reads a QR code from the camera preview or from a gallery image, then opens ScanLoginActivity
 * with the text as extra "QRId" and finishes. The camera opens only once the preview surface
 * exists and the camera permission is granted. For that reason openCamera is called from onResume,
 * surfaceCreated and the permission result, and whichever comes last opens it. Frames arrive one
 * at a time through a one-shot preview callback that is armed again after each frame with no code.
 * The camera is released on pause and when the surface is destroyed.
 */
package com.cyrevex.www.raltadex.zxing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.ScanLoginActivity;
import com.cyrevex.www.raltadex.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * 扫一扫：从相机预览帧或相册图片中识别二维码，识别到的内容作为 "QRId" 交给扫码登录页确认电脑端登录。
 */
public class QRCodeScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sv_preview)
    SurfaceView svPreview;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    private Camera camera;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; the preview needs a live surface to
     * draw into.
     */
    private boolean surfaceReady;
    /**
     * Makes onScanned act once, so a second code from a later frame or from the gallery cannot
     * start the login screen again.
     */
    private boolean handled;
    /**
     * The permission dialog pauses and resumes this screen, so without this flag a denial would
     * reach onResume and ask again at once; onStop clears it.
     */
    private boolean permissionAsked;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_qrcode_scan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        tvTitle.setText("扫一扫");
        svPreview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!permissionAsked) {
                permissionAsked = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            }
        } else {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera while the screen is not in front; onResume opens it again if the
        // surface is still there.
        releaseCamera();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // the permission dialog only pauses the screen: coming back to it asks again
        permissionAsked = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // An empty result array, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                toast("未获得相机权限，可从相册选取二维码");
            }
        }
    }

    @OnClick({R.id.img_back, R.id.tv_album})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_album:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no uri does nothing.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap bitmap = null;
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                // decodeStream returns null for data it cannot read, which ends in the same "no
                // code" message below.
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String text = bitmap == null ? null : decode(bitmap);
            if (text == null) {
                toast("未识别到二维码");
            } else {
                onScanned(text);
            }
        }
    }

    /**
     * 识别图片中的二维码，识别不到时返回 null
     */
    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel in rows of the bitmap width, e.g. 1080 x 1920 gives 2,073,600
        // ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    /**
     * QRCodeReader throws when it finds no code or cannot read one; every exception becomes null,
     * so callers check only for null.
     */
    private static String decode(LuminanceSource source) {
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    private void onScanned(String text) {
        if (handled) {
            return;
        }
        // Set before launching so a frame that arrives during the launch is ignored.
        handled = true;
        startActivity(new Intent(this, ScanLoginActivity.class).putExtra("QRId", text));
        finish();
    }

    private void openCamera() {
        // Returns early while the camera is already open, the surface is missing or the permission
        // is not granted, so the extra calls from the other entry points do nothing.
        if (camera != null || !surfaceReady
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Opens the first back-facing camera; it returns null on a device without one.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            // Turns only the on-screen preview for portrait; the bytes passed to onPreviewFrame
            // keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(svPreview.getHolder());
            camera.startPreview();
            // Delivers a single frame and then stops, so frames never queue up behind a slow
            // decode.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Any failure, such as a camera in use, releases whatever was opened and leaves the
            // gallery as the way to scan.
            releaseCamera();
            toast("无法打开相机，可从相册选取二维码");
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping so this activity gets no further frame from
            // a released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Back to null so the next openCamera call can open it again.
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame starts with width x height luminance bytes; the whole frame is read from
        // offset 0,0 and not mirrored.
        String text = decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
        if (text != null) {
            onScanned(text);
        } else if (this.camera != null) {
            this.camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }
}
