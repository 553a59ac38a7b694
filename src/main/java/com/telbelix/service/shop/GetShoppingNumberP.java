/*
 * Fetches the current user's cart count through req_C106. The reply is parsed into a new
 * GetShoppingNumberP, and that object's number is passed to initValue. Failures are ignored
 * silently.
 */
package com.telbelix.service.shop;

import android.os.Message;

import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.net.Task;

public class GetShoppingNumberP extends BaseP<GetShoppingNumberP.GetShoppingNumberV> {

    int what;
    /**
     * handle reads this field from the parsed reply object, not from this presenter's own
     * instance.
     */
    int number;

    @Override
    public void handle(Message msg) {

        if (msg.what == what) {
            if (msg.arg1 == 0) {
                GetShoppingNumberP p = (GetShoppingNumberP) msg.obj;
                mBaseV.initValue(p.number);
            }
        }
    }

    @Override
    public void start() {
        what = Task.create()
                .setRes(R.array.req_C106, Configs.getUserNo())
                .setClazz(GetShoppingNumberP.class)
                .start();

    }



    public interface GetShoppingNumberV extends BaseV{
        void initValue(int num);

    }
}
