/*
 * Loads a list of T for the current member and hands it to the view. start() requests an array of
 * clazz under actionId, so setClazz and setActionId must both be called first. handle() matches
 * the stored id, calls end(), and then always calls initValue. It passes the cast response on arg1
 * 0, or an empty list after a toast on failure.
 */
package com.telbelix.info.history;

import android.os.Message;

import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.Collections;
import java.util.List;

public class GetHP<T> extends BaseP<GetHP.GetHV<T>> {
    Class<T> clazz;
    int what;
    String actionId;

    public GetHP<T> setClazz(Class<T> clazz) {
        this.clazz = clazz;
        return this;
    }

    public GetHP<T> setActionId(String actionId) {
        this.actionId = actionId;
        return this;
    }

    public interface GetHV<T> extends BaseV {
        void end();

        void initValue(List<T> list);
    }

    @Override
    public void handle(Message msg) {
        if (msg.what == what) {
            mBaseV.end();
            // The default is Collections.emptyList(), which is immutable, so initValue still runs
            // on failure but the view must not add to that list.
            List<T> list = Collections.emptyList();
            if (msg.arg1 == 0) {
                //noinspection unchecked
                list = (List<T>) msg.obj;

            } else {
                XApp.showToast(msg.obj.toString());
            }
            mBaseV.initValue(list);
        }
    }

    @Override
    public void start() {
        what = Task.create()
                .setActionId(actionId)
                .setClazz(clazz)
                .setArrayClass()
                .put("userNo", Configs.getMemberNo())
                .start();
    }
}
