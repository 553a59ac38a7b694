/*
 * Sends the view's order number through req_C136 and calls toNext when the matching reply
 * succeeds. Any failure shows a fixed message instead of the server's text.
 */
package com.telbelix.service.shop;

import android.os.Message;

import com.bean.OrderBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class CancelOrderP extends BaseP<CancelOrderP.CancelOrderV> {
    int mWhat;

    @Override
    public void handle(Message msg) {
        if (mWhat == msg.what) {
            this.mBaseV.stopP();
            if (msg.arg1 == 0)
                this.mBaseV.toNext();
            else
                XApp.showToast("删除失败");
        }
    }

    @Override
    public void start() {
        String orderno = this.mBaseV.getValue().getOrderNo();
        // The request starts before startP. mWhat must hold this id before any reply arrives, or
        // handle will not recognise it.
        this.mWhat = Task.create().setRes(R.array.req_C136, new Object[]{orderno}).start();
        this.mBaseV.startP();
    }

    public interface CancelOrderV extends BaseV {
        OrderBean getValue();

        void startP();

        void stopP();

        void toNext();
    }
}
