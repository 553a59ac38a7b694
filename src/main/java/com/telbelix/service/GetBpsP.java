/*
 * Requests a BpBean list for the member through cached request C072 with arguments 0 and 100, then
 * merges it with the BpBean and NewBpBean rows stored locally for the same member. start() must
 * run first, because it stores the request id that handle() matches against incoming messages.
 * Local rows already present in the server list are deleted from storage. The remaining local rows
 * are appended, and the combined list is sorted and passed to the view.
 */
package com.telbelix.service;

import android.os.Message;

import com.bean.BpBean;
import com.bean.NewBpBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetBpsP extends BaseP<GetBpsP.GetBpsV> {
    /**
     * Request id returned by Task.start(); handle() ignores any message whose what differs from
     * it.
     */
    int mWhat;

    @Override
    public void start() {
        mWhat = Task
                .create()
                .setRes(R.array.req_C072, Configs.getMemberNo(), 0, 100)
                .setCache().setArrayClass().setClazz(BpBean.class)
                .start();
    }

    public interface GetBpsV extends BaseV {

        void end();

        void initValue(ArrayList<BpBean> list);
    }

    @Override
    public void handle(Message msg) {
        if (mWhat == msg.what) {
            mBaseV.end();
            ArrayList<BpBean> arr;
            // An arg2 of -1 returns after a toast, so no local merge happens. Any other nonzero
            // arg1 still merges the local rows, into an empty list.
            if (msg.arg2 == -1) {
                XApp.showToast(msg.obj.toString());
                return;
            } else if (msg.arg1 == 0) {
                arr = (ArrayList<BpBean>) msg.obj;
            } else {
                XApp.showToast(msg.obj.toString());
                arr = new ArrayList<BpBean>();
            }
            //合并最新的结果
            List<BpBean> list = BpBean.where("userNo = ?", Configs.getMemberNo()).find(BpBean.class);
            int size = list.size();
            // Walks backwards from the last index, and contains() relies on BpBean equality. With
            // local rows A,B and server list [B], index 1 (B) is deleted and index 0 (A) is
            // appended, giving [B,A].
            while (--size >= 0) {
                BpBean bp = list.get(size);
                if (arr.contains(bp)) {
                    list.get(size).delete();
                } else {
                    arr.add(bp);
                }
            }

            // Each NewBpBean row is converted with toBpBean() before the contains check, so it
            // compares as a BpBean; a match deletes the NewBpBean row itself.
            List<NewBpBean> list2 = BpBean.where("userNo = ?", Configs.getMemberNo()).find(NewBpBean.class);
            size = list2.size();
            while (--size >= 0) {
                BpBean bp = list2.get(size).toBpBean();
                if (arr.contains(bp)) {
                    list2.get(size).delete();
                } else {
                    arr.add(bp);
                }
            }

            // Sorting uses BpBean's natural order, so the order the merge produced never reaches
            // the view.
            Collections.sort(arr);
            mBaseV.initValue(arr);
        }
    }

}
