/*
 * Plays the video whose path arrives in the "VIDEO_PATH" extra as soon as the screen is built,
 * with the standard media controls. Leaving the screen pauses playback, and the back image closes
 * it.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;

/**
 * 播放聊天中的视频消息，路径由 "VIDEO_PATH" 传入（本地文件或网址）。
 */
public class VideoActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.video_view)
    VideoView videoView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The MediaController gives the VideoView play, pause and seek controls.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("VIDEO_PATH"));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing after super.onPause() stops playback while the activity is not in the
        // foreground.
        videoView.pause();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
