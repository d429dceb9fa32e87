// Local replacement for OkGo 3.x com.lzy.okgo.model.Progress (not served by any registry): how far an
// upload or download has gone.
package com.lzy.okgo.model;

public class Progress {
    /** Share done, from 0 to 1. */
    public float fraction;

    public Progress(long currentSize, long totalSize) {
        fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
    }
}
