/*
 * Sends a delete request built from the view's value and reports the result back to the view.
 * start() shows progress, builds a Task from actionId, getValue() and the member number, and keeps
 * the returned id. handle() reacts only to the message carrying that id: it stops progress, then
 * either advances on arg1 0 or toasts msg.obj.
 */
package com.telbelix.info.history;

import android.os.Message;

import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class DeleteHP<T> extends BaseP<DeleteHP.DeleteHV<T>> {

    int what;
    String actionId;

    /**
     * Must be called before start(), because start() reads actionId when it builds the request;
     * returns this so calls can be chained.
     */
    public DeleteHP<T> setActionId(String actionId) {
        this.actionId = actionId;
        return this;
    }

    @Override
    public void handle(Message msg) {
        if (msg.what == what) {
            mBaseV.stopP();
            if (msg.arg1 == 0) {
                mBaseV.toNext();
            } else {
                XApp.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public void start() {
        mBaseV.startP();
        what = Task.create()
                .setActionId(actionId)
                .setArgs(mBaseV.getValue())
                .put("userNo", Configs.getMemberNo())
                .start();
    }

    public interface DeleteHV<T> extends BaseV {
        void startP();

        void stopP();

        T getValue();

        void toNext();
    }


}
