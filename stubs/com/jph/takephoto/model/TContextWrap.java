// Local replacement for TakePhoto 4.x's com.jph.takephoto.model.TContextWrap (library not served).
package com.jph.takephoto.model;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * The Activity, or the Fragment and its Activity, that hosts a TakePhoto: pick screens are started
 * from it so their results come back to its onActivityResult.
 */
public class TContextWrap {
    private final Activity activity;
    private final Fragment fragment;

    private TContextWrap(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity, null);
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(fragment.getActivity(), fragment);
    }

    public Activity getActivity() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
