// Local replacement for TakePhoto 4.x's com.jph.takephoto.model.TResult (library not served).
package com.jph.takephoto.model;

/**
 * The result of one pick; holds the picked picture, or none when the pick failed.
 */
public class TResult {
    private TImage image;

    public static TResult of(TImage image) {
        TResult result = new TResult();
        result.image = image;
        return result;
    }

    public TImage getImage() {
        return image;
    }
}
