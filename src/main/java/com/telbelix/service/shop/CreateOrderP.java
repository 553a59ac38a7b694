/*
 * Places an order through req_C131 from the view's cart lines, coupon, discount, comment and
 * address. start refuses to send without an address. The reply is parsed into PayP.PayNo, and its
 * orderNo is passed to toNext; a failure shows the server's message. Bean holds one cart line as
 * three strings.
 */
package com.telbelix.service.shop;

import android.os.Message;

import com.bean.AddressBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class CreateOrderP extends BaseP<CreateOrderP.CreateOrderV> {

    int what;

    @Override
    public void handle(Message msg) {
        if (msg.what == what) {
            mBaseV.stopP();
            if (msg.arg1 == 0) {
                // msg.obj has this type because start set PayP.PayNo as the reply class.
                PayP.PayNo orderno = (PayP.PayNo) msg.obj;
                mBaseV.toNext(orderno.orderNo);
            } else {
                XApp.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public void start() {

        // A null address ends the call with a toast before startP, so there is no progress
        // indicator to stop.
        if (mBaseV.getAddress() == null) {
            XApp.showToast("请填写收货地址");
        } else {
            mBaseV.startP();
            what = Task.create()
                    .setClazz(PayP.PayNo.class)
                    .setRes(R.array.req_C131, Configs.getUserNo(), mBaseV.getAccount(), mBaseV.getCouponNo(), mBaseV.getDiscountAmount(), mBaseV.getValueBean(), mBaseV.getComment())
                    .setArgs(mBaseV.getAddress())
                    .start();
        }

    }

    public static class Bean {

        public String productId;
        public String productNum;
        public String price;

    }

    public interface CreateOrderV extends BaseV {

        String getDiscountAmount();

        String getAccount();

        String getCouponNo();

        void startP();

        void stopP();

        void toNext(String no);

        ArrayList<Bean> getValueBean();

        AddressBean getAddress();

        String getComment();

    }

}
