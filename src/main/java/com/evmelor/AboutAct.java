/*
 * Shows a fixed about page in a WebView and lets the user share that same page address to QQ and
 * QZone from the options menu. init sets the title and loads the page. The share menu item opens
 * the share panel, and the listener reports its outcome in a short toast.
 */
package com.evmelor;

import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

@ContentView(R.layout.act_about)
public class AboutAct extends BaseAct {

    @ViewInject(R.id.textView1)
    WebView webView;


    /**
     * The same address is loaded in init and used as the share target, so changing it changes
     * both.
     */
    private static final String url = "http://service.example/AppBaseServer/about.html";

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("关于");
        WebSettings set = webView.getSettings();
        set.setSupportZoom(true);
        set.setAppCacheEnabled(false);
        webView.loadUrl(url);
    }

    /**
     * No UiHandler messages are acted on here; BaseAct already finishes the activity on its close
     * code before this is reached.
     */
    @Override
    protected void handle(Message msg) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_shar) {
            new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .withTargetUrl(url)
                    .setListenerList(umShareListener, umShareListener)
                    .open();
        }
        // Falls through to BaseAct even after opening the share panel, so the home item still
        // finishes the activity and other items get the platform default.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passed twice to setListenerList; each callback prefixes the platform name to a success,
     * failure or cancel toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(AboutAct.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(AboutAct.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(AboutAct.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
