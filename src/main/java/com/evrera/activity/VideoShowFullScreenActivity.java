package com.evrera.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrera.R;

/**
 * Plays one YouTube video full screen: the video id from the "VideoId" extra, in the YouTube
 * embed player of a WebView.
 */
public class VideoShowFullScreenActivity extends AppCompatActivity {

    WebView webVideoView;
    String VideoId;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_show_full_screen);

        VideoId = getIntent().getExtras().getString("VideoId");

        webVideoView = (WebView) findViewById(R.id.web_video_view);
        // the embed player needs JavaScript, and a chrome client to play inline
        webVideoView.getSettings().setJavaScriptEnabled(true);
        webVideoView.setWebChromeClient(new WebChromeClient());
        webVideoView.loadUrl("https://www.youtube.com/embed/" + VideoId);
    }
}
