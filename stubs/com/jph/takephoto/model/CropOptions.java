// Local replacement for TakePhoto 4.x's com.jph.takephoto.model.CropOptions (library not served).
package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * How a picked picture is cropped. withOwnCrop selects the library's own crop screen instead of the
 * system crop screen; this replacement has no crop screen of its own, so both use the system one.
 */
public class CropOptions implements Serializable {
    private boolean withOwnCrop;

    public boolean isWithOwnCrop() {
        return withOwnCrop;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
