/*
 * Binds a mobile number to an open id and clinic, then logs the user in. start() signals the view
 * and sends getOpenId(), getMobile() and getClinicId() as a LoginUser request. On success,
 * handle() logs in with the returned user number and calls toMain. On failure it calls
 * failVerifyCode and toasts the error.
 */
package com.telbelix.login;

import android.os.Message;

import com.bean.LoginUser;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class BindPhoneP extends BaseP<BindPhoneP.BindPhoneV> {

    /**
     * Id returned by the pending request; handle ignores messages whose what differs.
     */
    private int what_bind;

    public interface BindPhoneV extends BaseV {
        void startVerfyCode();

        String getOpenId();

        String getMobile();

        String getClinicId();

        void failVerifyCode();

        void toMain();
    }

    @Override
    public void handle(Message msg) {
        if (what_bind == msg.what) {
            if (msg.arg1 == 0) {
                Configs.login(((LoginUser) msg.obj).getUserNo());
                mBaseV.toMain();
            } else {
                mBaseV.failVerifyCode();
                XApp.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public void start() {
        mBaseV.startVerfyCode();
        what_bind = Task.create()
                .setRes(R.array.req_C019, mBaseV.getOpenId(), mBaseV.getMobile(), mBaseV.getClinicId())
                .setClazz(LoginUser.class)
                .start();
    }
}
