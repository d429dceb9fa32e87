// Local stand-in for ShareSDK 3.x's cn.sharesdk.onekeyshare.OnekeyShare (library not served).
// Sharing to other apps is not rebuilt here.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

/**
 * Collects what is to be shared (title, text, image and link) and to which platform. No share
 * client can be reached from here, so show() ends as the SDK does when the client is not installed:
 * nothing is shared, and no callback was set by the callers to be told.
 */
public class OnekeyShare {
    private String platform;
    private boolean disableSSO;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
        this.disableSSO = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void show(Context context) {
        Log.w("OnekeyShare", "no share client for " + platform + ": " + title + " " + url);
    }
}
