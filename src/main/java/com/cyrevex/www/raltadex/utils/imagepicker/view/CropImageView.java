/*
 * An ImageView that adds no behavior; only its Style enum, naming the crop frame shape, is defined
 * here.
 */
package com.cyrevex.www.raltadex.utils.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 裁剪图片的控件；这里只用到裁剪框的形状
 */
public class CropImageView extends ImageView {

    /**
     * 裁剪框的形状：矩形或圆形(圆形取宽高的最小值)
     */
    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
