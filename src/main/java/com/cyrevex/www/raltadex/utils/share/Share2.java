/*
 * Collects a content type, chooser title and file Uri in the nested Builder and sends them as an
 * ACTION_SEND through the system chooser. build() copies the Builder's values into final fields,
 * so a Share2 never changes once made.
 */
package com.cyrevex.www.raltadex.utils.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 调用系统分享：按 contentType 把 setShareFileUri 给的文件交给系统分享选择框。
 */
public class Share2 {

    private final Activity activity;
    private final String contentType;
    private final String title;
    private final Uri shareFileUri;

    private Share2(Builder builder) {
        this.activity = builder.activity;
        this.contentType = builder.contentType;
        this.title = builder.title;
        this.shareFileUri = builder.shareFileUri;
    }

    /**
     * 打开系统分享选择框
     */
    public void shareBySystem() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(contentType);
        // Without a Uri the intent carries only the type; with one, the read grant lets the chosen
        // app open a content Uri such as the one FileUtil.getFileUri returns.
        if (shareFileUri != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(Intent.createChooser(shareIntent, title));
    }

    public static class Builder {
        private final Activity activity;
        /**
         * The type stays ShareContentType.FILE unless setContentType is called.
         */
        private String contentType = ShareContentType.FILE;
        private String title;
        private Uri shareFileUri;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
