/*
 * Loads the details of the view's product through req_C101 by its productId and parses the reply
 * into a GoodsBean. Progress is shown for the duration of the request. The parsed bean goes to
 * init on success, and the server's message is shown on failure.
 */
package com.telbelix.service.shop;

import android.os.Message;

import com.bean.GoodsBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class GetGoodsDetailP extends BaseP<GetGoodsDetailP.GetGoodsDetailV> {

    int what;

    @Override
    public void handle(Message msg) {

        if (msg.what == what) {
            mBaseV.stopP();
            if (msg.arg1 == 0) {
                GoodsBean value = (GoodsBean) msg.obj;
                mBaseV.init(value);
            } else {
                XApp.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public void start() {
        // Only productId is read from the view's bean; the full record comes back in the reply.
        GoodsBean bean = mBaseV.getValue();
        mBaseV.startP();
        what = Task.create()
                .setRes(R.array.req_C101, bean.productId)
                .setClazz(GoodsBean.class)
                .start();
    }


    public interface GetGoodsDetailV extends BaseV {
        GoodsBean getValue();

        void init(GoodsBean bean);

        void startP();

        void stopP();
    }

}
