/* Stand-in for Tencent's QQ sign-in (see com.tencent.tauth.Tencent): the account's profile. */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The profile holds only the token's openid; no server is asked.
 */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        try {
            listener.onComplete(new JSONObject().put("openid", token.getOpenId()));
        } catch (JSONException e) {
            listener.onCancel();
        }
    }
}
