/*
 * Loads a list for the current user through req_C139, parsed as GoodsBean items, and passes it to
 * initValue on success. Its fixed arguments are 1 and 100, unlike the 0 and 100 used by the other
 * list requests here. end runs on every matching reply, before the result is checked.
 */
package com.telbelix.service.shop;

import android.os.Message;

import com.bean.GoodsBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class GetMyCommentP extends BaseP<GetMyCommentP.GetMyCommentV> {

    int what;

    @Override
    public void handle(Message msg) {

        if (msg.what == what) {
            mBaseV.end();
            if (msg.arg1 == 0) {
                mBaseV.initValue((ArrayList<GoodsBean>) msg.obj);
            } else
                XApp.showToast(msg.obj.toString());
        }
    }


    @Override
    public void start() {

       what = Task.create()
                .setRes(R.array.req_C139, Configs.getUserNo(), 1, 100)
                .setArrayClass()
                .setClazz(GoodsBean.class)
                .start();
    }

    public interface GetMyCommentV extends BaseV {

        void initValue(ArrayList<GoodsBean> list);

        void end();

    }

}
