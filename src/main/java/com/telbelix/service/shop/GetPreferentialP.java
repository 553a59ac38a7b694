/*
 * Asks the server through req_C130 for the discount that applies to the view's amount and coupon
 * number, and passes the parsed PreferentialBean to toNext. The request starts before startP. The
 * matching reply stops progress whatever its result and shows the server's message on failure.
 */
package com.telbelix.service.shop;

import android.os.Message;

import com.bean.PreferentialBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class GetPreferentialP extends BaseP<GetPreferentialP.GetPreferentialV> {

    int getPreferenwhat;

    @Override
    public void handle(Message msg) {
        if (getPreferenwhat == msg.what) {
            mBaseV.stopP();
            if (msg.arg1 == 0) {
                PreferentialBean value = (PreferentialBean) msg.obj;
                mBaseV.toNext(value);
            } else
                XApp.showToast(msg.obj.toString());
        }
    }

    @Override
    public void start() {
        //优惠方案金额
        String amount =  mBaseV.getAmount();
        //优惠券编号
        String couponNo =  mBaseV.getCouponNo();

        // Both strings go out exactly as the view returned them, with no empty or null check here.
        getPreferenwhat =Task.create()
                .setRes(R.array.req_C130,Configs.getUserNo(), amount, couponNo)
                .setClazz(PreferentialBean.class)
                .start();

        mBaseV.startP();
    }

    public interface GetPreferentialV extends BaseV {
        void startP();

        void stopP();

        void toNext(PreferentialBean value);


        String getAmount();

        String getCouponNo();


    }


}
