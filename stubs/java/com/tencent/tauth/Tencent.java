/*
 * Stand-in for Tencent's QQ sign-in (a service, not rebuilt). There is no QQ client here: login
 * signs in the device's own account at once, whose openid is "qq-" and the device's ANDROID_ID
 * ("qq-device" where the device has none), and keeps that session until logout.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final Context context;
    private QQToken token;

    private Tencent(Context context) {
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(context);
    }

    public boolean isSessionValid() {
        return token != null;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        token = new QQToken("qq-" + (id == null ? "device" : id));
        try {
            listener.onComplete(new JSONObject().put("openid", token.getOpenId()));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
        return 0;
    }

    public void logout(Context context) {
        token = null;
    }

    public QQToken getQQToken() {
        return token;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
