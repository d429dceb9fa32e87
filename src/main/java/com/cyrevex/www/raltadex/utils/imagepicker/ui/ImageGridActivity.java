/*
 * Lists the device's images in a three-column grid and lets the user pick up to the picker's
 * limit. The grid stays empty until the read-images permission is granted, then loadImages fills
 * images from MediaStore. Each tap toggles an item in selectedImages and then redraws every cell
 * and the complete button. When the camera cell is shown it sits at position 0 and pushes every
 * image one position down. takeImageFile survives recreation through the saved state, so the
 * camera result can still find the file it asked the camera to write.
 */
package com.cyrevex.www.raltadex.utils.imagepicker.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.utils.imagepicker.ImagePicker;
import com.cyrevex.www.raltadex.utils.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片：列出手机里的图片(新的在前)，最多选ImagePicker.getSelectLimit()张。
 * <p>
 * "完成" returns the chosen images as an ArrayList of ImageItem under
 * {@link ImagePicker#EXTRA_RESULT_ITEMS} with {@link ImagePicker#RESULT_CODE_ITEMS}. With
 * showCamera the first cell takes a photo, which is added to the chosen ones and returned at once.
 * Back returns nothing.
 */
public class ImageGridActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 0x01;
    /**
     * Request code matched in onActivityResult to recognise the camera's answer.
     */
    private static final int REQUEST_CODE_TAKE = 1001;

    private ImagePicker imagePicker;
    /**
     * Filled only by loadImages, newest first; the image at index i sits at adapter position i +
     * cameraCount().
     */
    private List<ImageItem> images = new ArrayList<>();          //手机里的所有图片
    /**
     * Kept in tap order, and this same list is put into the result; toggle and takePicture refuse
     * to grow it past getSelectLimit().
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>(); //已选的图片
    private TextView tvComplete;
    private ImageGridAdapter adapter;
    /**
     * Set by takePicture before the camera starts and read in onActivityResult; it is saved and
     * restored because the activity may be recreated while the camera app is in front.
     */
    private File takeImageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key matches the one written in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getString("takeImageFile") != null) {
            takeImageFile = new File(savedInstanceState.getString("takeImageFile"));
        }
        setContentView(R.layout.activity_image_grid);
        imagePicker = ImagePicker.getInstance();

        findViewById(R.id.iv_picker_back).setOnClickListener(this);
        tvComplete = (TextView) findViewById(R.id.tv_picker_complete);
        tvComplete.setOnClickListener(this);
        RecyclerView rvImages = (RecyclerView) findViewById(R.id.rv_picker_images);
        rvImages.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageGridAdapter();
        rvImages.setAdapter(adapter);
        // Runs before any image loads, so with a limit of 9 the button first reads "完成(0/9)" and
        // is disabled.
        refreshComplete();

        // From API 33 images are read with READ_MEDIA_IMAGES, earlier with READ_EXTERNAL_STORAGE;
        // without it the grid shows no images.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            // The answer arrives in onRequestPermissionsResult, which loads images only if it was
            // granted.
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            // An empty grantResults, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                // On denial only the camera cell, if shown, is left in the grid.
                Toast.makeText(this, "权限被禁止，无法选择本地图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 从媒体库读出所有图片，按添加时间倒序
     */
    private void loadImages() {
        // The columns are later looked up by name with getColumnIndexOrThrow, which throws if one
        // of them is missing from the cursor.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // Cleared first so a second call does not append duplicates.
        images.clear();
        // The query may return null; the list then stays empty and the grid shows no images.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                item.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                // DATE_ADDED is in seconds, which is why a taken photo's addTime divides
                // milliseconds by 1000.
                item.addTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                images.add(item);
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_picker_back) {
            finish();
        } else if (id == R.id.tv_picker_complete) {
            returnSelected();
        }
    }

    /**
     * Shared by the "完成" button and the camera result, so both hand back the same extra and result
     * code.
     */
    private void returnSelected() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selectedImages);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    /**
     * 选中或取消一张图片；已满时不能再选
     */
    private void toggle(ImageItem item) {
        // An item already chosen is removed even when the list is full, so a full selection can
        // still be changed.
        if (selectedImages.contains(item)) {
            selectedImages.remove(item);
        } else if (selectedImages.size() >= imagePicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedImages.add(item);
        }
        // Rebinds every cell, which redraws each checkmark from selectedImages.
        adapter.notifyDataSetChanged();
        refreshComplete();
    }

    private void refreshComplete() {
        tvComplete.setText("完成(" + selectedImages.size() + "/" + imagePicker.getSelectLimit() + ")");
        // Disabled at zero, so the button never returns an empty list.
        tvComplete.setEnabled(selectedImages.size() > 0);
    }

    private void takePicture() {
        // Checked before launching because the photo is added in onActivityResult without a second
        // check.
        if (selectedImages.size() >= imagePicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The name is "IMG_" plus the current time in milliseconds, so each capture gets a new
        // file.
        takeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The camera app needs a content Uri to write into; the authority is the package name plus
        // ".fileprovider", the same one FileUtil uses.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", takeImageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Gives the camera app the right to write to the Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_TAKE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (takeImageFile != null) {
            outState.putString("takeImageFile", takeImageFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the selection and the screen unchanged.
        if (requestCode == REQUEST_CODE_TAKE && resultCode == RESULT_OK) {
            ImageItem item = new ImageItem();
            item.path = takeImageFile.getAbsolutePath();
            item.name = takeImageFile.getName();
            // Seconds, to match the DATE_ADDED values of listed images.
            item.addTime = System.currentTimeMillis() / 1000;
            selectedImages.add(item);
            // The photo goes last in the list and the screen returns at once.
            returnSelected();
        }
    }

    private class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {

        /**
         * Read on every call, so positions follow isShowCamera as it is at bind time.
         */
        private int cameraCount() {
            return imagePicker.isShowCamera() ? 1 : 0;
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(getLayoutInflater().inflate(R.layout.item_image_grid, parent, false));
        }

        @Override
        public void onBindViewHolder(ImageHolder holder, int position) {
            // Camera cell: shows the camera label and hides the checkmark.
            if (position < cameraCount()) {
                holder.tvCamera.setVisibility(View.VISIBLE);
                holder.ivCheck.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePicture();
                    }
                });
                // Returns so the image binding below does not run for the camera cell.
                return;
            }
            // With the camera shown, position 1 maps to images[0]; without it, position 0 does.
            final ImageItem item = images.get(position - cameraCount());
            // Both branches set both visibilities because a holder can be reused between camera
            // and image cells.
            holder.tvCamera.setVisibility(View.GONE);
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.ivCheck.setImageResource(selectedImages.contains(item) ? R.drawable.select_yes : R.drawable.select_no);
            // Passes the thumbnail view's current width and height as the size to draw.
            imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, holder.ivThumb, holder.ivThumb.getWidth(), holder.ivThumb.getHeight());
            // The listener is replaced on every bind, so a reused holder toggles the item it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            // For example, 50 images with the camera cell give 51 cells.
            return cameraCount() + images.size();
        }

        class ImageHolder extends RecyclerView.ViewHolder {
            ImageView ivThumb;
            TextView tvCamera;
            ImageView ivCheck;

            ImageHolder(View itemView) {
                super(itemView);
                ivThumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
                tvCamera = (TextView) itemView.findViewById(R.id.tv_camera);
                ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
            }
        }
    }
}
