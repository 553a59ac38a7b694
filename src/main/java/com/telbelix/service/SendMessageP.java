/*
 * Sends the view's text as a message through request C095, together with the member's user number,
 * hospital id and area id. start() stops with a toast when there is no member or the text is
 * empty; only after both checks pass does it send and call begin(). The matching reply always ends
 * the dialog, and success calls setText(), shows a toast, then calls flush().
 */
package com.telbelix.service;

import android.os.Message;
import android.text.TextUtils;

import com.bean.UserInfo;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class SendMessageP extends BaseP<SendMessageP.SendMessageV> {
    int sendmessWhat;

    @Override
    public void start() {
        UserInfo member = Configs.getMember();
        if (member == null) {
            XApp.showToast("您暂时不能咨询");
            return;
        }
        String content = mBaseV.getValue();
        if (TextUtils.isEmpty(content)) {
            XApp.showToast("发送内容不能为空");
            return;
        }
        sendmessWhat = Task
                .create()
                .setRes(R.array.req_C095,
                        member.getUserNo(), member.getHospitalId(),
                        member.getAreaId(),
                        content)
                .start();
        // begin() runs only after the request has started, so neither early return opens the
        // dialog.
        mBaseV.begin();
    }

    public interface SendMessageV extends BaseV {
        String getValue();

        void flush();

        void setText();

        void endDialog();

        void begin();

    }


    @Override
    public void handle(Message msg) {
        if (sendmessWhat == msg.what) {
            mBaseV.endDialog();
            if (msg.arg1 == 0) {
                mBaseV.setText();
                XApp.showToast("发送成功");
                mBaseV.flush();
            } else {
                XApp.showToast("发送失败");
            }
        }
    }

}
