/*
 * Submits the view's ChangRequestBean fields (userNo, age, height, weight, occupation) and a type
 * string through request C240, then hands the parsed FxpgResult back to the view. startP() is
 * called before the request and stopP() on the matching reply. When arg1 is nonzero, the view gets
 * fail() and the reply text is shown as a toast.
 */
package com.telbelix.service;

import android.os.Message;

import com.bean.ChangRequestBean;
import com.bean.FxpgResult;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class GetMealsP extends BaseP<GetMealsP.GetMealsPV> {
    int what_week;

    @Override
    public void start() {
        mBaseV.startP();
        // getBean() is called five times here, so every call must return the same bean for the
        // fields to come from one record.
        what_week = Task
                .create()
                .setRes(R.array.req_C240, mBaseV.getBean().userNo, mBaseV.getBean().age,
                        mBaseV.getBean().height, mBaseV.getBean().weight,
                        mBaseV.getBean().occupation, mBaseV.getType())
                .setClazz(FxpgResult.class).start();
    }

    public interface GetMealsPV extends BaseV {

        void stopP();

        void startP();

        void initValue(FxpgResult mealsBean);

        void fail();

        ChangRequestBean getBean();

        String getType();
    }

    @Override
    public void handle(Message msg) {
        if (what_week == msg.what) {
            mBaseV.stopP();
            if (msg.arg1 == 0) {
                mBaseV.initValue((FxpgResult) msg.obj);
            } else {
                mBaseV.fail();
                XApp.showToast(msg.obj.toString());
            }
        }

    }


}
