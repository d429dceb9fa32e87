/*
 * Exercises the image picker screens under Robolectric: the grid that picks pictures from a fake
 * media store, the preview that deletes a picture, and the adapter that shows chosen images with
 * an add tile. setUp registers the fake provider under the media store authority, grants image
 * read permission, installs an image loader that draws nothing and turns the camera tile on. All
 * of these settings live on the ImagePicker singleton, so each test sets its own select limit.
 * Grid cells are clicked through tap, which idles the looper first. Results are read from the
 * shadow activity and compared as comma-joined paths built by paths.
 */
package com.cyrevex.www.raltadex.utils.imagepicker;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.activity.RegisterJobTest;
import com.cyrevex.www.raltadex.utils.imagepicker.bean.ImageItem;
import com.cyrevex.www.raltadex.utils.imagepicker.imagewidget.ImageWidgetAdapter;
import com.cyrevex.www.raltadex.utils.imagepicker.loader.ImageLoader;
import com.cyrevex.www.raltadex.utils.imagepicker.ui.ImageGridActivity;
import com.cyrevex.www.raltadex.utils.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * UploadAgreementActivity's contract pictures: the add tile (-1) opens ImageGridActivity with the
 * free slots as limit and takes "extra_result_items" back with 1004; an image opens
 * ImagePreviewDelActivity and takes the images left back as "extra_image_items" with 1005.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerScreensTest {

    /**
     * The device's media store: three pictures, newest first by DATE_ADDED.
     */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Returns the same three rows for any uri, selection or sort order, so the grid always
            // sees c, b, a in that order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED});
            cursor.addRow(new Object[]{"/sdcard/DCIM/c.jpg", "c.jpg", 300L});
            cursor.addRow(new Object[]{"/sdcard/DCIM/b.jpg", "b.jpg", 200L});
            cursor.addRow(new Object[]{"/sdcard/DCIM/a.jpg", "a.jpg", 100L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Queries made against MediaStore.AUTHORITY go to Media instead of the device's store.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // The loader's methods do nothing, so binding cells loads no image files.
        ImagePicker.getInstance().setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            }

            @Override
            public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
            }

            @Override
            public void clearMemoryCache() {
            }
        });
        // With the camera on, grid position 0 is the camera tile and the pictures start at
        // position 1.
        ImagePicker.getInstance().setShowCamera(true);
    }

    private static ArrayList<ImageItem> items(String... paths) {
        ArrayList<ImageItem> list = new ArrayList<>();
        for (String path : paths) {
            ImageItem item = new ImageItem();
            // Only the path is set, and paths relies on it alone.
            item.path = path;
            list.add(item);
        }
        return list;
    }

    private static String paths(ArrayList<ImageItem> items) {
        StringBuilder sb = new StringBuilder();
        for (ImageItem item : items) {
            // The separator goes only before items after the first: a and b give "a,b", and an
            // empty list gives an empty string.
            sb.append(sb.length() == 0 ? "" : ",").append(item.path);
        }
        return sb.toString();
    }

    private static void tap(RecyclerView grid, int position) {
        // lets the grid lay its cells out again after the last change
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out, and the
        // click would then throw.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void gridReturnsTheChosenPicturesUpToTheLimit() {
        // with 5 allowed and 3 already chosen, the picker allows 2
        ImagePicker.getInstance().setSelectLimit(5 - 3);
        ImageGridActivity activity = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_picker_images);
        // position 0 is the camera tile; then the pictures, newest first
        tap(grid, 2);
        tap(grid, 1);
        tap(grid, 3);
        Views.tap(activity.getWindow().getDecorView(), "完成(2/2)");

        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        ArrayList<ImageItem> chosen = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        // The result keeps the order of selection, b before c, not the grid's order.
        assertEquals("/sdcard/DCIM/b.jpg,/sdcard/DCIM/c.jpg", paths(chosen));
    }

    @Test
    public void gridKeepsTheCameraPhotoWhenRecreatedWhileTheCameraIsOpen() throws Exception {
        // on a phone the app's external files lie inside the external storage that file_paths shares
        RegisterJobTest.forgetFileProviderRoots();
        // The directory three parent steps up from the app's external files directory becomes the
        // external storage root, so those files lie inside it.
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getApplication().getExternalFilesDir(null).getParentFile().getParentFile().getParentFile().toPath());
        ImagePicker.getInstance().setSelectLimit(2);
        ActivityController<ImageGridActivity> controller = Robolectric.buildActivity(ImageGridActivity.class).setup();
        // Tapping the camera tile at position 0 starts the camera. recreate then destroys and
        // rebuilds the grid, as a system kill while the camera is open would.
        tap((RecyclerView) controller.get().findViewById(R.id.rv_picker_images), 0);
        ImageGridActivity activity = controller.recreate().get();
        // The camera result arrives at the recreated activity with request code 1001 and no data
        // intent, and exactly one picture must come back.
        shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_OK, null);

        ArrayList<ImageItem> chosen = (ArrayList<ImageItem>) shadowOf(activity).getResultIntent().getSerializableExtra("extra_result_items");
        assertEquals(1, chosen.size());
    }

    @Test
    public void previewDeletesTheShownPictureAndReturnsTheRest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewDelActivity.class);
        // Three images are passed, a remote URL first, and position 1, b.jpg, is the one shown.
        intent.putExtra("extra_image_items", items("http://img.example/1.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/DCIM/c.jpg"));
        intent.putExtra("selected_image_position", 1);
        ActivityController<ImagePreviewDelActivity> controller = Robolectric.buildActivity(ImagePreviewDelActivity.class, intent).setup();
        ImagePreviewDelActivity activity = controller.get();

        Views.tap(activity.getWindow().getDecorView(), "删除");
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Deleting goes through a confirmation dialog. Idling then lets whatever the confirm
        // posted run before going back.
        Views.tap(dialog.getWindow().getDecorView(), "确定");
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();

        assertEquals(ImagePicker.RESULT_CODE_BACK, shadowOf(activity).getResultCode());
        ArrayList<ImageItem> left = (ArrayList<ImageItem>) shadowOf(activity).getResultIntent().getSerializableExtra("extra_image_items");
        // b.jpg is gone and the others keep their order. The result is set on back, with
        // RESULT_CODE_BACK.
        assertEquals("http://img.example/1.jpg,/sdcard/DCIM/c.jpg", paths(left));
    }

    @Test
    public void widgetShowsTheAddTileOnlyBelowTheMaximumAndKeepsTheCallersImages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ImageItem> selImageList = new ArrayList<>();
        // The adapter allows at most 3 images.
        ImageWidgetAdapter adapter = new ImageWidgetAdapter(activity, selImageList, 3, ImagePicker.getInstance());
        // Neither a picture position nor the add tile's -1 uses -2, so the value shows whether a
        // click arrived.
        final int[] clicked = {-2};
        adapter.setOnItemClickListener(new ImageWidgetAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked[0] = position;
            }
        });
        // the caller adds to the same list it gave the adapter, then hands it over again
        selImageList.addAll(items("a", "b"));
        adapter.setImages(selImageList);
        // Two images plus the add tile make three cells. The caller's images survive being handed
        // back in the very list the adapter already holds.
        assertEquals(3, adapter.getItemCount());
        assertEquals("a,b", paths((ArrayList<ImageItem>) adapter.getImages()));

        FrameLayout parent = new FrameLayout(activity);
        // The raw type lets the test call onCreateViewHolder and onBindViewHolder without naming
        // the adapter's holder class.
        RecyclerView.Adapter rawAdapter = adapter;
        RecyclerView.ViewHolder holder = rawAdapter.onCreateViewHolder(parent, 0);
        // Position 2, just past the images, is the add tile and is reported as -1. Binding
        // position 1 reports that position itself.
        rawAdapter.onBindViewHolder(holder, 2);
        holder.itemView.performClick();
        assertEquals(-1, clicked[0]);
        rawAdapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertEquals(1, clicked[0]);

        selImageList.addAll(items("c"));
        adapter.setImages(selImageList);
        // At the maximum of three images the add tile is gone, so the count stays at 3.
        assertEquals(3, adapter.getItemCount());
        assertEquals("a,b,c", paths((ArrayList<ImageItem>) adapter.getImages()));
    }
}
