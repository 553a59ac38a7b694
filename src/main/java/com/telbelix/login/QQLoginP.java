/*
 * Logs in through QQ OAuth with UMShareAPI. initSub gets the API for the view's activity, and
 * start() begins authorization. The host activity must forward results through onActivityResult.
 * When authorization completes, the listener stores the openid and sends it as a LoginUser
 * request. handle() calls toNext with that openId when the returned user number is "0", and
 * otherwise logs in and calls toMain. Errors, cancellation and a non-zero arg1 give no feedback.
 */
package com.telbelix.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.bean.LoginUser;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.user.Configs;
import com.ralvoro.net.Task;

import java.util.Map;

public class QQLoginP extends BaseP<QQLoginP.QQLoginV> {

    public interface QQLoginV extends BaseV {
        void toMain();

        Activity getAct();

        void toNext(String openId);
    }

    UMShareAPI mShareAPI;
    int qqLoginWhat;
    String openId;

    public String getOpenId() {
        return openId;
    }

    public int getWhat() {
        return qqLoginWhat;
    }

    @Override
    protected void initSub() {
        mShareAPI = UMShareAPI.get(mBaseV.getAct());
    }

    /**
     * Passes the activity result on to mShareAPI; the host activity must call this from its own
     * onActivityResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handle(Message msg) {
        if (msg.what == qqLoginWhat) {
            if (msg.arg1 == 0) {
                LoginUser lu = (LoginUser) msg.obj;
                if (lu.getUserNo().equals("0")) {
                    //未绑定
                    mBaseV.toNext(openId);

                } else {
                    Configs.login(lu.getUserNo());
                    mBaseV.toMain();
                }
            }
        }
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // qqLoginWhat is assigned only here, so handle cannot match a login response before
            // authorization completes.
            openId = map.get("openid");
            qqLoginWhat = Task.create()
                    .setRes(R.array.req_C018, openId)
                    .setClazz(LoginUser.class)
                    .start();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    @Override
    public void start() {
        SHARE_MEDIA platform = SHARE_MEDIA.QQ;
        mShareAPI.doOauthVerify(mBaseV.getAct(), platform, umAuthListener);
    }
}
