/*
 * Loads one order's details through req_C134 by the view's order number. A dialog is shown from
 * showdiag until the matching reply arrives. handle always calls initValue: with the parsed
 * OrderDetialBean on success, or with a new empty bean after showing the server's message on
 * failure.
 */
package com.telbelix.service.shop;

import android.os.Message;

import com.bean.OrderDetialBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class OrderDetialP extends BaseP<OrderDetialP.OrderDetialV> {


    int mWhat;

    @Override
    public void handle(Message msg) {


        if (mWhat == msg.what) {
            mBaseV.ondismiss();

            OrderDetialBean bean;


            if (msg.arg1 == 0)

                bean = (OrderDetialBean) msg.obj;
            else {
                XApp.showToast(msg.obj.toString());
                // An empty bean is passed instead of nothing, so initValue runs on the failure
                // path as well.
                bean = new OrderDetialBean();
            }


            mBaseV.initValue(bean);

        }

    }

    @Override
    public void start() {

        mBaseV.showdiag();
        mWhat = Task.create()
                .setRes(R.array.req_C134, mBaseV.getOrderNO())
                .setClazz(OrderDetialBean.class)
                .start();

    }

    public interface OrderDetialV extends BaseV {


        void initValue(OrderDetialBean value);

        void showdiag();

        String getOrderNO();

        void ondismiss();

    }

}
