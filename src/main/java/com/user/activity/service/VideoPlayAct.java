/*
 * Plays a video page in a WebView. init reads the address from the "url" extra, enables zoom,
 * turns off the app cache, keeps normal text size and loads the page.
 */
package com.user.activity.service;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.BaseAct;
import com.ralvoro.adapter.Adapters;

@ContentView(R.layout.act_video_play)
public class VideoPlayAct extends BaseAct{
    private String url;

    @ViewInject(R.id.web_view)
    WebView webView;

    @Override
    protected void init() {
        setTitle("视频播放");


        url=getIntent().getStringExtra("url");
        final WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true); // 设置是否支持缩放

        Adapters.loadAdapter(this,R.xml.pinglun);
        settings.setAppCacheEnabled(false);// 不使用应用缓存
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        // Returning false lets this WebView load the links the page follows, rather than passing
        // them to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回false，链接由WebView自行加载
                return false;
            }
        });

        webView.loadUrl(url);
    }
}
