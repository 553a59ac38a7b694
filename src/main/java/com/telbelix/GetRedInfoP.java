/*
 * Fetches a list of id strings for the member and passes it to the view, which shows a red dot for
 * each of those ids.
 */
package com.telbelix;

import android.os.Message;

import com.evmelor.user.R;
import com.user.Configs;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class GetRedInfoP extends BaseP<GetRedInfoP.GetRedInfoV> {

    int what;

    public interface GetRedInfoV extends BaseV {
        void begin();

        /**
         * 把needIds的数据显示小红点
         *
         * @param needIds id串
         */
        void init(ArrayList<String> needIds);

    }

    @Override
    public void handle(Message msg) {
        if (msg.what == what) {
            if (msg.arg1 == 0) {
                // A reply with nonzero arg1 or a payload that is not an ArrayList leaves the view
                // without an init call.
                if (msg.obj instanceof ArrayList) {
                    mBaseV.init((ArrayList<String>) msg.obj);
                }
            }
        }
    }

    @Override
    public void start() {
        // The view is told to begin before the request is sent.
        mBaseV.begin();
        what = Task
                .create()
                .setRes(R.array.req_C067, Configs.getMemberNo())
                .setArrayClass()
                .setClazz(String.class)
                .start();
    }
}
