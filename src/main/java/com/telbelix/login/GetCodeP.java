/*
 * Requests a verification code for the view's mobile number and runs a 60-second resend countdown.
 * initSub builds the timer; start() validates the number, sends it with type, and starts the
 * timer. Each tick passes the remaining seconds as text to beginGetCode. handle() leaves the
 * countdown running on success but ends it early on failure.
 */
package com.telbelix.login;

import android.os.CountDownTimer;
import android.os.Message;

import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.Utils;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class GetCodeP extends BaseP<GetCodeP.GetCodeV> {

    public interface GetCodeV extends BaseV {
        void beginGetCode(String f);

        void endGetCode();

        String getMobile();

    }

    CountDownTimer cdt;
    final String type;

    public GetCodeP(String type) {
        this.type = type;
    }

    @Override
    protected void initSub() {
        // 60000 ms total with 1000 ms ticks; for example, millisUntilFinished 59400 divides to 59,
        // so the label begins with 59.
        cdt = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String f = (millisUntilFinished / 1000) + "秒后重发";
                mBaseV.beginGetCode(f);
            }

            @Override
            public void onFinish() {
                cdt.cancel();
                mBaseV.endGetCode();
            }
        };
    }

    int getCodeWhat;


    @Override
    public void handle(Message message) {
        if (getCodeWhat == message.what) {
            if (message.arg1 == 0) {
                XApp.showToast("验证码发生成功，请注意查收");
            } else {
                // Calling onFinish directly cancels the timer and calls endGetCode, so a failed
                // send does not hold the view in countdown for the full minute.
                cdt.onFinish();
                XApp.showToast(message.obj.toString());
            }
        }
    }

    @Override
    public void start() {
        String moblie = mBaseV.getMobile();
        // An invalid number returns before any request or timer starts, so getCodeWhat keeps its
        // previous value.
        if (!Utils.isPhoneNo(moblie)) {
            XApp.showToast("手机号码不正确");
            return;
        }
        getCodeWhat = Task.create()
                .setRes(R.array.req_C001, moblie, type)
                .start();
        cdt.start();
    }

}
