/*
 * Sends an add or edit request for the view's value, with isAdd fixed at construction. start()
 * shows progress and sends actionId, getValue(), the member number and operFlag. handle() matches
 * the stored id, stops progress, and then either calls toNext on arg1 0 or toasts msg.obj.
 */
package com.telbelix.info.history;

import android.os.Message;

import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class EditAddHP extends BaseP<EditAddHP.EditeAddHV> {

    public interface EditeAddHV extends BaseV {
        void toNext();

        void startP();

        Object getValue();

        void stopP();
    }

    public final boolean isAdd;
    private String actionId;
    int what;


    public EditAddHP(boolean isAdd) {
        this.isAdd = isAdd;
    }

    @Override
    public void handle(Message msg) {
        if (what == msg.what) {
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
        // operFlag is 1 when isAdd is true and 2 otherwise, so a single action id serves both
        // modes.
        what = Task.create()
                .setActionId(actionId)
                .setArgs(mBaseV.getValue())
                .put("userNo", Configs.getMemberNo())
                .put("operFlag", isAdd ? 1 : 2)
                .start();
    }

    /**
     * Must run before start(), since actionId is only read there; returns this for chaining.
     */
    public EditAddHP setActionId(String actionId) {
        this.actionId = actionId;
        return this;
    }
}
