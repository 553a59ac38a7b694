/*
 * Changes a cart entry for the view's product through req_C108. The operation argument is the type
 * given to the constructor. A successful reply shows a toast and passes that same type back
 * through editOk; a failure shows the server's message.
 */
package com.telbelix.service.shop;

import android.os.Message;

import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class EditShoppingP extends BaseP<EditShoppingP.EditShoppingV> {

    /**
     * Fixed at construction, so each instance always sends the same kind of edit and echoes it to
     * editOk.
     */
    final int type;
    int what;

    public EditShoppingP(int type) {
        super();
        this.type = type;
    }

    @Override
    public void handle(Message msg) {

        if (msg.what == what) {
            if (msg.arg1 == 0) {
                XApp.showToast("成功");
                mBaseV.editOk(type);
            } else {
                XApp.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public void start() {
        what = Task.create()
                .setRes(R.array.req_C108, Configs.getUserNo(), mBaseV.productId(), type)
                .start();
    }

    public interface EditShoppingV extends BaseV {
        String productId();

        void startP();

        void stopP();

        void editOk(int type);
    }

}
