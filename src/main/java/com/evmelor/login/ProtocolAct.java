/*
 * Shows the registration agreement page in a WebView with zoom on and app cache off; the screen
 * handles no messages.
 */
package com.evmelor.login;

import android.os.Bundle;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evmelor.BaseAct;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_protocol)
public class ProtocolAct extends BaseAct{

	private static final String url = "http://www.server.example/jsp/register/reg_protocol.html";
	@ViewInject(R.id.textView1)
	WebView webView;
	
	@Override
	protected void handle(Message msg) {
		
	}
	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle("协议");
		WebSettings settings = webView.getSettings();
		settings.setSupportZoom(true);
		settings.setAppCacheEnabled(false);
		// The page loads from the network at each start because the app cache is disabled.
		webView.loadUrl(url);
	}

}
