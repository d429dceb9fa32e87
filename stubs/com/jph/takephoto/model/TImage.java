// Local replacement for TakePhoto 4.x's com.jph.takephoto.model.TImage (library not served).
package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * One picked picture: the file it was read into and, once compressed, the compressed file.
 */
public class TImage implements Serializable {
    private String originalPath;
    private String compressPath;

    public static TImage of(String originalPath) {
        TImage image = new TImage();
        image.originalPath = originalPath;
        return image;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** Path of the compressed file; null when compression was not enabled. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
