/*
 * Hides the system bars, builds a VideoView in code as the only content, starts the URI at once
 * and ends the activity from the completion listener.
 */
package com.example.egret_sdk;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.example.egret_sdk.util.EGComUtil;

/**
 * Plays the "videoUrl" extra full screen and finishes when the video ends.
 */
public class EGVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EGComUtil.NavigationBarStatusBar(this, true);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        // Uri.parse throws on null, so the "videoUrl" extra must be present.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl")));
        videoView.start();
    }
}
