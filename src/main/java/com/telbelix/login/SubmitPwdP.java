/*
 * Submits a new password for a mobile number, either registering or recovering depending on
 * isRegister. start() requires at least 6 characters and matching entries. It then sends the
 * mobile, the MD5 of the password and the clinic id, to req_C010 when registering or req_C012
 * otherwise. On success, handle() toasts, logs in with the returned user number and calls toNext.
 * On failure it toasts the error, or a default text when msg.obj is null, and calls endSubmit.
 */
package com.telbelix.login;

import android.os.Message;

import com.bean.LoginUser;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.MD5Utils;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class SubmitPwdP extends BaseP<SubmitPwdP.SubmitPwdV> {
    public interface SubmitPwdV extends BaseV {
        void startSubmit();

        String getClinicId();

        void endSubmit();

        void toNext();

        String getPwd();

        String getRePwd();

        String getMoblie();
    }

    final boolean isRegister;

    public SubmitPwdP(boolean isRegister) {
        this.isRegister = isRegister;
    }

    private int what_submit;

    @Override
    public void handle(Message msg) {
        if (msg.what == what_submit) {
            if (msg.arg1 == 0) {
                XApp.showToast(isRegister ? "注册成功" : "找回密码成功!");
                Configs.login(((LoginUser)msg.obj).getUserNo());
                mBaseV.toNext();
            } else {
                XApp.showToast(msg.obj != null ? msg.obj.toString() : "失败");
                mBaseV.endSubmit();
            }
        }
    }

    @Override
    public void start() {
        String pwd = mBaseV.getPwd();
        String rePwd = mBaseV.getRePwd();
        // Only the first failing check is toasted: "12345" stops here on length, while "123456"
        // with a retype of "123457" passes this check and stops on the mismatch.
        if (pwd.length() < 6) {
            XApp.showToast("密码不能少于6位!");
            return;
        } else if (!pwd.equals(rePwd)) {
            XApp.showToast("密码不一致!");
            return;
        }
        mBaseV.startSubmit();
        what_submit = Task.create()
                .setRes(isRegister ? R.array.req_C010 : R.array.req_C012,
                        mBaseV.getMoblie(), MD5Utils.md5(pwd), mBaseV.getClinicId())
                .setClazz(LoginUser.class)
                .start();
    }
}
