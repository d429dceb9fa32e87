/*
 * Connects VideoActivity to its layout. The constructor stores the back image and the video view
 * in the activity's fields and fails if either id is missing or of the wrong type. It also hooks a
 * debouncing click listener onto the back image. unbind() clears both fields and the listener, and
 * only once.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of VideoActivity to the views under the given source.
 * unbind() clears them again and throws when called a second time.
 */
public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  private View viewImgBack;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no argument, so the clicked view p0 is dropped here.
        target.onViewClicked();
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.videoView = null;

    // The listener is removed through the kept view because the activity's field was nulled above.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
