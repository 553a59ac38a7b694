/*
 * Sends action C091 with the view's value as arguments, plus userNo and adviceId. On success it
 * reads the jssid string from the returned JsonObject and passes it to toNext(). startP() precedes
 * the request and stopP() follows the matching reply; a failure calls fail() and shows the reply
 * text as a toast.
 */
package com.telbelix.service;

import android.os.Message;

import com.google.gson.JsonObject;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class OpenMelP extends BaseP<OpenMelP.OpenMelV> {
    int what;

    @Override
    public void start() {
        mBaseV.startP();
        what = Task.create()
                .setActionId("C091")
                .setArgs(mBaseV.getValue())
                .put("userNo", Configs.getMemberNo())
                .put("adviceId", mBaseV.getAdviceId())
                .start();
    }

    public interface OpenMelV extends BaseV {
        void stopP();

        void startP();

        void toNext(String jssid);

        void fail();

        Object getValue();

        String getAdviceId();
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
