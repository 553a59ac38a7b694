/*
 * Loads area lists for a region picker, one instance per view id, and caches them in memory under
 * the key the view supplies. start shows a cached list at once, or else requests req_C124 with
 * that key. handle stores and shows a reply only if the key has not changed since the request went
 * out.
 */
package com.telbelix.service.shop;

import android.os.Message;

import com.bean.AreaBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;
import java.util.HashMap;

public class GetAreaP extends BaseP<GetAreaP.GetAreaV> {

    int mWhat;
    /**
     * key is the most recently requested key; oldKey is the key of the request last sent to the
     * server.
     */
    String key, oldKey;
    final int viewId;

    public GetAreaP(int viewId) {
        this.viewId = viewId;
    }

    HashMap<String, ArrayList<AreaBean>> cache = new HashMap<>();

    @Override
    public void handle(Message msg) {


        if (mWhat == msg.what) {
            // An arg2 of -1 drops the message entirely, before the success check.
            if (msg.arg2 == -1) {
                return;
            }
            if (msg.arg1 == 0) {
                ArrayList<AreaBean> arrayList = (ArrayList<AreaBean>) msg.obj;
                // Stale replies are discarded. For example, after a request for "A", a later start
                // with "B" that hits the cache leaves key "B" and oldKey "A", so A's reply is
                // neither cached nor shown.
                if (oldKey.equals(key) && !cache.containsValue(key)) {
                    cache.put(key, arrayList);
                    mBaseV.initValue(viewId, arrayList);
                }
            } else
                XApp.showToast(msg.obj.toString());
        }
    }

    @Override
    public void start() {
        key = mBaseV.key(viewId);
        // A cache hit calls initValue at once and sends nothing, so mWhat and oldKey keep their
        // values from the last request.
        if (cache.containsKey(key))
            mBaseV.initValue(viewId, cache.get(key));
        else {
            oldKey = key;
            mWhat = Task.create()
                    .setRes(R.array.req_C124, key)
                    .setArrayClass().setClazz(AreaBean.class)
                    .setCache()
                    .start();
        }
    }

    public interface GetAreaV extends BaseV {
        String key(int viewId);

        void initValue(int viewId, ArrayList<AreaBean> value);

        void startP();

        void stopP();
    }

}
