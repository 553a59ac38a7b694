/*
 * Loads the video list by user number, not member number, and passes it to its view.
 */
package com.telbelix;

import android.os.Message;

import com.bean.VideoBean;
import com.evmelor.user.R;
import com.user.Configs;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class GetVideoP extends BaseP<GetVideoP.GetVideoV> {

    /**
     * Holds the request id returned by Task.start.
     */
    int what;

    public interface GetVideoV extends BaseV {
        void end();

        void initVideoValue(ArrayList<VideoBean> videoBeans);
    }

    @Override
    public void handle(Message msg) {
        if (what == msg.what) {
            // The view's end runs for every matching reply, but initVideoValue gets the list only
            // when arg1 is 0.
            mBaseV.end();
            if (msg.arg1 == 0) {
                @SuppressWarnings("unchecked") ArrayList<VideoBean> videoBeans = (ArrayList<VideoBean>) msg.obj;
                mBaseV.initVideoValue(videoBeans);
            }

        }
    }

    @Override
    public void start() {
        what = Task.create().setRes(R.array.req_C029, Configs.getUserNo()).setArrayClass().setClazz(VideoBean.class).start();
    }
}
