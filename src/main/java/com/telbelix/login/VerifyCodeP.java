/*
 * Checks a verification code for a mobile number. start() requires a valid phone number and a code
 * of at least 4 characters, then sends mobile, type and code. handle() either passes the mobile
 * kept from start() to toNext on success, or toasts and calls failVerifyCode.
 */
package com.telbelix.login;

import android.os.Message;

import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.Utils;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class VerifyCodeP extends BaseP<VerifyCodeP.VerifyCodeV> {
    public interface VerifyCodeV extends BaseV {
        void startVerfyCode();

        String getMobile();

        String getCode();

        void failVerifyCode();

        void toNext(String moblie);
    }

    final String type;

    public VerifyCodeP(String t) {
        type = t;
    }

    private int what_next;
    /**
     * Stored in start() so handle() passes on the same number that was verified, even if the
     * view's field changed in the meantime.
     */
    String mobile;

    @Override
    public void handle(Message msg) {
        if (msg.what == what_next) {
            if (msg.arg1 == 0) {
                mBaseV.toNext(mobile);
            } else {
                XApp.showToast(msg.obj.toString());
                mBaseV.failVerifyCode();
            }
        }
    }

    @Override
    public void start() {
        mobile = mBaseV.getMobile();
        String code = mBaseV.getCode();
        if (!Utils.isPhoneNo(mobile)) {
            XApp.showToast("手机号码不正确");
            return;
        }
        // getCode must not return null; a code such as "123" stops here without a request.
        if (code.length() < 4) {
            XApp.showToast("验证码不能少于4位!");
            return;
        }
        mBaseV.startVerfyCode();
        what_next = Task.create()
                .setRes(R.array.req_C002, mobile, type, code)
                .start();
    }
}
