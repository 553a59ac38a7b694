/*
 * Loads the current user's orders through req_C135 with the fixed arguments 0 and 100, parsed as
 * OrderBean items. On the matching reply it ends the view's loading state and always calls
 * initValue. The view gets the parsed list on success, or an empty list after the error toast on
 * failure.
 */
package com.telbelix.service.shop;

import android.os.Message;

import com.bean.OrderBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class OrdersP extends BaseP<OrdersP.OrdersV> {

    int mWhat;

    @Override
    public void handle(Message msg) {


        if (mWhat == msg.what) {
            mBaseV.end();

            ArrayList<OrderBean> list;

            if (msg.arg1 == 0)
                list = (ArrayList<OrderBean>) msg.obj;
            else {
                XApp.showToast(msg.obj.toString());
                list = new ArrayList<>();
            }

            mBaseV.initValue(list);
        }

    }

    @Override
    public void start() {


        mWhat = Task.create()
                .setRes(R.array.req_C135, Configs.getUserNo(), 0, 100)
                .setArrayClass().setClazz(OrderBean.class)
                .start();

    }

    public interface OrdersV extends BaseV {
        void initValue(ArrayList<OrderBean> value);

        void end();

        void stopP();
    }

}
