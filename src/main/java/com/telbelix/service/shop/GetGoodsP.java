/*
 * Loads a product list for the current user through req_C100 with the fixed arguments 0 and 100,
 * parsed as GoodsBean items. On the matching reply, end is called first. initValue then gets the
 * list on success; on failure the server's message is shown and initValue is not called.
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

public class GetGoodsP extends BaseP<GetGoodsP.GetGoodsV> {

    int what;

    @Override
    public void handle(Message msg) {

        if (msg.what == what) {
            mBaseV.end();
            if (msg.arg1 == 0) {
                ArrayList<GoodsBean> value = (ArrayList<GoodsBean>) msg.obj;
                mBaseV.initValue(value);
            } else
                XApp.showToast(msg.obj.toString());
        }

    }

    @Override
    public void start() {


        what = Task.create()
                .setRes(R.array.req_C100, Configs.getUserNo(), 0, 100)
                .setArrayClass().setClazz(GoodsBean.class)
                .start();


    }

    public interface GetGoodsV extends BaseV {
        void initValue(ArrayList<GoodsBean> list);

        void end();
    }

}
