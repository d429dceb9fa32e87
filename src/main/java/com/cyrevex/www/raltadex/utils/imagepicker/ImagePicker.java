package com.cyrevex.www.raltadex.utils.imagepicker;

import com.cyrevex.www.raltadex.utils.imagepicker.loader.ImageLoader;
import com.cyrevex.www.raltadex.utils.imagepicker.view.CropImageView;

/**
 * 图片选择器的设置，全局一份。
 * <p>
 * ImageGridActivity reads the selection limit, the camera tile switch and the image loader from
 * here; it returns the chosen images under {@link #EXTRA_RESULT_ITEMS} with
 * {@link #RESULT_CODE_ITEMS}. ImagePreviewDelActivity takes {@link #EXTRA_IMAGE_ITEMS} and
 * {@link #EXTRA_SELECTED_IMAGE_POSITION} and returns the images left with
 * {@link #RESULT_CODE_BACK}. The crop settings are kept for a cropping step; this picker does
 * not crop (its only caller turns cropping off).
 */
public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";

    private static ImagePicker mInstance;

    private ImageLoader imageLoader;     //图片加载器
    private boolean showCamera = true;   //显示拍照按钮
    private boolean crop = true;         //裁剪
    private boolean isSaveRectangle = false;  //裁剪后的图片是否是矩形
    private int selectLimit = 9;         //最大选择图片数量
    private CropImageView.Style style = CropImageView.Style.RECTANGLE; //裁剪框的形状
    private int focusWidth = 280;        //焦点框的宽度
    private int focusHeight = 280;       //焦点框的高度
    private int outPutX = 800;           //裁剪保存宽度
    private int outPutY = 800;           //裁剪保存高度

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (mInstance == null) {
            synchronized (ImagePicker.class) {
                if (mInstance == null) {
                    mInstance = new ImagePicker();
                }
            }
        }
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean isSaveRectangle) {
        this.isSaveRectangle = isSaveRectangle;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}
