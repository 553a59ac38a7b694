/*
 * Sends the view's order number through req_C137, with progress shown until the reply matched by
 * mWhat arrives. Success calls toNext; failure shows a fixed toast rather than the server's
 * message.
 */
package com.telbelix.service.shop;

import android.os.Message;

import com.bean.OrderBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class ConfirmOrderP extends BaseP<ConfirmOrderP.ConfirmOrderV> {
    int mWhat;

    @Override
    public void handle(Message msg) {

        if (mWhat == msg.what) {
            mBaseV.stopP();
            if (msg.arg1 == 0)
                mBaseV.toNext();
            else {
                XApp.showToast("删除失败");
            }

        }

    }

    @Override
    public void start() {
        // getValue() must return a non-null order, because its number is read directly and is the
        // only request argument.
        String orderno = mBaseV.getValue().getOrderNo();
        mWhat = Task.create()
                .setRes(R.array.req_C137,  orderno )
                .start();

        mBaseV.startP();
    }


    public interface ConfirmOrderV extends BaseV {
        void startP();

        void stopP();

        void toNext();

        OrderBean getValue();

    }
}
