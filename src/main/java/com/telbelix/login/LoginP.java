/*
 * Logs in with a user name and password. start() reads both and stops with a toast if either is
 * empty or the network is down; otherwise it sends the name and the MD5 of the password. On
 * success, handle() stores the name and hashed password on the returned LoginUser, saves it, logs
 * in with its user number and calls toMain. On failure it toasts and calls endLogin.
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
import com.ralvoro.net.NetUtils;
import com.ralvoro.net.Task;

public class LoginP extends BaseP<LoginP.LoginV> {
    public interface LoginV extends BaseV {
        String getUserName();

        String getPassWord();

        void toMain();

        void beginLogin();

        void endLogin();
    }

    /**
     * user and pwd are kept from start() because handle() needs them when the response arrives.
     */
    String user;
    String pwd;
    int loginWhat;

    @Override
    public void handle(Message msg) {
        if (msg.what == loginWhat) {
            if (msg.arg1 == 0) {
                LoginUser lu = (LoginUser) msg.obj;
                lu.setLoginId(user);
                lu.setPassword(MD5Utils.md5(pwd));
                lu.saveOrUpdate();
                Configs.login(lu.getUserNo());
                mBaseV.toMain();
            } else {
                XApp.showToast(msg.obj.toString());
                mBaseV.endLogin();
            }
        }
    }

    @Override
    public void start() {
        user = mBaseV.getUserName();
        pwd = mBaseV.getPassWord();
        // Checks run in order (name, password, network) and only the first failure is toasted;
        // getUserName and getPassWord must not return null, since isEmpty is called on them.
        if (user.isEmpty()) {
            XApp.showToast(R.string.plase_input_name);
            return;
        } else if (pwd.isEmpty()) {
            XApp.showToast(R.string.plase_input_pass);
            return;
        } else if (!NetUtils.isNetworkConnected()) {
            XApp.showToast(R.string.isNetworkConnected);
            return;
        }
        mBaseV.beginLogin();
        loginWhat = Task.create()
                .setRes(R.array.req_C011, user, MD5Utils.md5(pwd))
                .setClazz(LoginUser.class)
                .start();
    }
}
