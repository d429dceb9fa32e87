// Local replacement for TakePhoto 4.x's com.jph.takephoto.model.TakePhotoOptions (library not served).
package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * Pick options. withOwnGallery picks from the gallery's picture list (ACTION_PICK on the media
 * store) rather than from the system's document chooser (ACTION_GET_CONTENT); correctImage turns a
 * photo upright according to its EXIF orientation.
 */
public class TakePhotoOptions implements Serializable {
    private boolean withOwnGallery;
    private boolean correctImage;

    public boolean isWithOwnGallery() {
        return withOwnGallery;
    }

    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
