package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;

/**
 * 播放聊天中的视频消息，路径由 "VIDEO_PATH" 传入（本地文件或网址）。
 */
public class VideoActivity extends BaseActivity {
    private ImageView imgBack;
    private VideoView videoView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgBack = (ImageView) findViewById(R.id.img_back);
        videoView = (VideoView) findViewById(R.id.video_view);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("VIDEO_PATH"));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }
}
