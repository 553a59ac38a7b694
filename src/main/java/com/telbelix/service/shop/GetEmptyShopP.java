/*
 * Sends the current user number and the view's product id through req_C109, between startP and
 * stopP. When the matching reply succeeds, a fixed success toast is shown and the view's flush is
 * called. Otherwise the server's message is shown.
 */
package com.telbelix.service.shop;

import android.os.Message;

import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class GetEmptyShopP extends BaseP<GetEmptyShopP.GetEmptyShopV> {

    int mWhat;

    @Override
    public void handle(Message msg) {


        if (mWhat == msg.what) {
            mBaseV.stopP();
            if (msg.arg1 == 0) {
                XApp.showToast("删除成功");
                mBaseV.flush();
            }else {
                XApp.showToast(msg.obj.toString());
            }
        }

    }

    @Override
    public void start() {


        mBaseV.startP();
        mWhat = Task.create()
                .setRes(R.array.req_C109, Configs.getUserNo(), mBaseV.productId())
                .start();
    }

    public interface GetEmptyShopV extends BaseV {
        void startP();

        void stopP();


        void flush();

        String productId();
    }

}
