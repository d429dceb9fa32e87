// Local replacement for TakePhoto 4.x's com.jph.takephoto.app.TakePhotoImpl (library not served),
// written from this app's calls. Pictures come from the platform's own screens: the gallery
// (ACTION_PICK / ACTION_GET_CONTENT), the camera (MediaStore.ACTION_IMAGE_CAPTURE) and the system
// crop screen.
package com.jph.takephoto.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture for an Activity or a Fragment. The picture is copied into a file the app owns,
 * cropped into the caller's output file when asked, turned upright when the options say so, and
 * compressed into the cache when a CompressConfig is set; the listener then gets takeSuccess,
 * takeFail or (when the user backs out of a screen) takeCancel.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int PICK_FROM_GALLERY = 1001;
    private static final int PICK_FROM_GALLERY_CROP = 1002;
    private static final int PICK_FROM_CAPTURE_CROP = 1003;
    private static final int CROP = 1004;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    private TakePhotoOptions takePhotoOptions;
    private CropOptions cropOptions;
    /** File Uri the crop writes into. */
    private Uri outPutUri;
    /** File Uri the camera writes into before the crop. */
    private Uri captureUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("takephoto.compressConfig");
            showCompressDialog = savedInstanceState.getBoolean("takephoto.showCompressDialog");
            takePhotoOptions = (TakePhotoOptions) savedInstanceState.getSerializable("takephoto.takePhotoOptions");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("takephoto.cropOptions");
            outPutUri = savedInstanceState.getParcelable("takephoto.outPutUri");
            captureUri = savedInstanceState.getParcelable("takephoto.captureUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("takephoto.compressConfig", compressConfig);
        outState.putBoolean("takephoto.showCompressDialog", showCompressDialog);
        outState.putSerializable("takephoto.takePhotoOptions", takePhotoOptions);
        outState.putSerializable("takephoto.cropOptions", cropOptions);
        outState.putParcelable("takephoto.outPutUri", outPutUri);
        outState.putParcelable("takephoto.captureUri", captureUri);
    }

    @Override
    public void onPickFromGallery() {
        start(pickIntent(), PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        start(pickIntent(), PICK_FROM_GALLERY_CROP);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        File out = new File(outPutUri.getPath());
        captureUri = Uri.fromFile(new File(out.getParentFile(), "capture_" + out.getName()));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shareable(captureUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, PICK_FROM_CAPTURE_CROP);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY && requestCode != PICK_FROM_GALLERY_CROP
                && requestCode != PICK_FROM_CAPTURE_CROP && requestCode != CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            switch (requestCode) {
                case PICK_FROM_GALLERY:
                    // The gallery picture is copied into the app's cache, so the reported path is
                    // that copy; TakePhoto reports the path of the gallery file itself.
                    File picked = new File(workDir(), "pick_" + System.currentTimeMillis() + ".jpg");
                    copy(data.getData(), picked);
                    deliver(picked);
                    break;
                case PICK_FROM_GALLERY_CROP:
                    crop(data.getData());
                    break;
                case PICK_FROM_CAPTURE_CROP:
                    crop(captureUri);
                    break;
                case CROP:
                    if (captureUri != null) {
                        new File(captureUri.getPath()).delete();
                        captureUri = null;
                    }
                    deliver(new File(outPutUri.getPath()));
                    break;
            }
        } catch (IOException e) {
            listener.takeFail(TResult.of(null), e.getMessage());
        }
    }

    private Intent pickIntent() {
        // withOwnGallery only switches to ACTION_PICK here, while TakePhoto opens its own album
        // screen for it.
        if (takePhotoOptions != null && takePhotoOptions.isWithOwnGallery()) {
            return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return intent;
    }

    /** Sends source to the system crop screen, or, where the device has none, uses it uncropped. */
    private void crop(Uri source) throws IOException {
        // No field of cropOptions reaches this request: no aspect ratio or output size is asked
        // for, and the system crop screen is always used, unlike TakePhoto, which puts the
        // CropOptions aspect and output size into the crop request and uses its own crop screen
        // when withOwnCrop is set.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(shareable(source), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shareable(outPutUri));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(contextWrap.getActivity().getPackageManager()) != null) {
            start(intent, CROP);
        } else {
            File out = new File(outPutUri.getPath());
            copy(source, out);
            if (captureUri != null) {
                new File(captureUri.getPath()).delete();
                captureUri = null;
            }
            deliver(out);
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            contextWrap.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "没有可用的相机或相册应用");
        }
    }

    /** From Android 7 on, a file Uri handed to another app goes through the app's FileProvider. */
    private Uri shareable(Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && "file".equals(uri.getScheme())) {
            Activity activity = contextWrap.getActivity();
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(uri.getPath()));
        }
        return uri;
    }

    private void copy(Uri source, File target) throws IOException {
        InputStream in = contextWrap.getActivity().getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("无法读取图片: " + source);
        }
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private File workDir() {
        File dir = new File(contextWrap.getActivity().getCacheDir(), "takephoto");
        dir.mkdirs();
        return dir;
    }

    /** Turns the picture upright and compresses it off the main thread, then reports the result. */
    private void deliver(final File file) {
        final TImage image = TImage.of(file.getPath());
        final CompressConfig config = compressConfig;
        final boolean correct = takePhotoOptions != null && takePhotoOptions.isCorrectImage();
        final File dir = workDir();
        final ProgressDialog dialog = config != null && showCompressDialog
                ? ProgressDialog.show(contextWrap.getActivity(), null, "正在压缩照片...") : null;
        new Thread(() -> {
            String error = null;
            try {
                if (correct) {
                    correctRotation(file);
                }
                if (config != null) {
                    image.setCompressPath(compress(file, config, dir).getPath());
                    if (!config.isEnableReserveRaw()) {
                        file.delete();
                    }
                }
            } catch (IOException e) {
                error = e.getMessage();
            }
            final String msg = error;
            mainHandler.post(() -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (msg == null) {
                    listener.takeSuccess(TResult.of(image));
                } else {
                    listener.takeFail(TResult.of(image), msg);
                }
            });
        }).start();
    }

    private static void correctRotation(File file) throws IOException {
        int orientation = new ExifInterface(file.getPath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            throw new IOException("无法读取图片: " + file);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        OutputStream out = new FileOutputStream(file);
        try {
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
    }

    /**
     * Scales the picture down to maxPixel on its longer side and lowers the JPEG quality step by step
     * until it fits in maxSize bytes (or the lowest step is reached).
     */
    private static File compress(File source, CompressConfig config, File dir) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        if (longer <= 0) {
            throw new IOException("无法读取图片: " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= config.getMaxPixel()) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("无法读取图片: " + source);
        }
        float scale = (float) config.getMaxPixel() / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > config.getMaxSize() && quality > 0);
        File target = new File(dir, "compress_" + System.currentTimeMillis() + "_" + source.getName());
        OutputStream out = new FileOutputStream(target);
        try {
            bytes.writeTo(out);
        } finally {
            out.close();
        }
        return target;
    }
}
