/*
 * Glide target that shows a loaded bitmap and then sets the ImageView's height so the image keeps
 * its aspect ratio at the view's current width.
 */
package com.cyrevex.www.raltadex.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {

    private ImageView target;

    public TransformationUtils(ImageView target) {
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        int bitmapWidth = resource.getWidth();
        int bitmapHeight = resource.getHeight();
        double viewHeight = (target.getWidth()) * 0.1;
        double vieWidth = bitmapWidth * 0.1;
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        // The two 0.1 factors cancel, so height = bitmapHeight * viewWidth / bitmapWidth; a 200 by
        // 100 bitmap in a 400-pixel-wide view gets height 200.
        layoutParams.height = (int) (bitmapHeight * ((float) viewHeight / (float) vieWidth));
        target.setLayoutParams(layoutParams);
    }
}
