/*
 * Sends action C090 with the view's value as arguments, plus userNo, adviceId and periodUnit, then
 * passes the jssid string from the JsonObject reply to toNext(). The view gets startP() before
 * sending and stopP() on the matching reply. A nonzero arg1 calls fail() and shows the reply text
 * as a toast.
 */
package com.telbelix.service;

import android.os.Message;

import com.google.gson.JsonObject;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class OpenPressureP extends BaseP<OpenPressureP.OpenPressureV> {
    int what;

    @Override
    public void start() {
        mBaseV.startP();
        what = Task.create()
                .setActionId("C090")
                .setArgs(mBaseV.getValue())
                .put("userNo", Configs.getMemberNo())
                .put("adviceId", mBaseV.getAdviceId()).put("periodUnit", mBaseV.getPeriodUnit())
                .start();
    }

    public interface OpenPressureV extends BaseV {
        void stopP();

        void startP();

        void toNext(String jssid);

        void fail();

        Object getValue();

        String getAdviceId();

        String getPeriodUnit();
    }

    @Override
    public void handle(Message msg) {
        if (msg.what == what) {
            mBaseV.stopP();
            if (msg.arg1 == 0) {
                // The success path requires msg.obj to be a JsonObject that holds a jssid member.
                JsonObject jsonObject = (JsonObject) msg.obj;
                mBaseV.toNext(jsonObject.get("jssid").getAsString());
            } else {
                mBaseV.fail();
                XApp.showToast(msg.obj.toString());
            }
        }
    }

}
