/*
 * Loads EcgBean lists for the member and a lead type set at construction, through cached request
 * C042. It merges them with the EcgBean rows stored locally for that member and lead type.
 * handle() matches the id saved by start() and drops local rows that have no file or already
 * appear in the server list, deleting them from storage. It appends the remaining local rows and
 * sorts the result. A private helper builds 24-lead EcgBean entries from the files in a directory.
 */
package com.telbelix.service;

import android.os.Message;

import ble.CheckEcgTime;
import ble.DevManager;

import com.bean.EcgBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.Cache;
import com.ralvoro.FormatUtils;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetEcgP extends BaseP<GetEcgP.GetEcgV> {
    private int what;
    /**
     * Sent as the request argument and matched against the leads column in the local query.
     */
    final int type;

    public GetEcgP(int type) {
        this.type = type;
    }

    @Override
    public void start() {
        what = Task
                .create()
                .setRes(R.array.req_C042, Configs.getMemberNo(), type)
                .setCache().setArrayClass().setClazz(EcgBean.class)
                .start();
    }

    public interface GetEcgV extends BaseV {

        void end();

        void initValue(ArrayList<EcgBean> list);
    }

    @Override
    public void handle(Message msg) {
        if (what == msg.what) {
            mBaseV.end();
            ArrayList<EcgBean> arr;
            // An arg2 of -1 returns before the local merge; a nonzero arg1 merges the local rows
            // into an empty list.
            if (msg.arg2 == -1) {
                XApp.showToast(msg.obj.toString());
                return;
            } else if (msg.arg1 == 0) {
                arr = (ArrayList<EcgBean>) msg.obj;
            } else {
                XApp.showToast(msg.obj.toString());
                arr = new ArrayList<EcgBean>();
            }
            //合并服务器的结果
            List<EcgBean> list = EcgBean.where("userNo = ? and leads = ?", Configs.getMemberNo(),
                    String.valueOf(type)).find(EcgBean.class);
            int size = list.size();
            // Iterating from the end lets list.remove(size) run without shifting indices still to
            // be visited. For example, with three rows where index 1 is removed, index 0 is
            // visited next and is unaffected.
            while (--size >= 0) {
                EcgBean ecg = list.get(size);
                if (ecg.getFile() == null || arr.contains(ecg)) {
                    //去掉之前缓存的以前已经删除的ecg
                    list.remove(size);
                    ecg.delete();
                }
            }
            //保存可能没有更新的结果
            arr.addAll(list);

            // Natural EcgBean order decides what the view sees, not the order in which the lists
            // were joined.
            Collections.sort(arr);
            mBaseV.initValue(arr);
        }
    }

    // Builds local 24-lead ECG entries from the files in the given directory
    private void doit(List<EcgBean> list, File file) {
        // listFiles() returns null for a path that is not a directory, and length is read without
        // a check, so the argument must be an existing directory.
        File[] files = file.listFiles();
        int size = files.length;
        while (--size >= 0) {
            File f = files[size];
            EcgBean ecgbean = new EcgBean();
            // The times value is the CheckEcgTime sum divided by 250 using integer division; for
            // example, a sum of 7500 gives "30".
            ecgbean.setTimes(String.valueOf(CheckEcgTime.create().getSum(f) / 250L));
            ecgbean.setUserNo(Cache.create().get("EcgUserNo"));
            ecgbean.setLat(Cache.create().get("Latitude"));
            ecgbean.setLon(Cache.create().get("Longitude"));
            ecgbean.setLeads("24");
            ecgbean.setFileName(f.getAbsolutePath());
            String fname = f.getName();
            // The file name up to its first dot is read as a yyyyMMddHHmmss stamp and reformatted
            // with dashes and colons. A name with no dot makes indexOf return -1, and substring
            // then throws.
            ecgbean.setTakeTime(FormatUtils.formatDate("yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss", fname.substring(0, fname.indexOf('.'))));
            ecgbean.init();
            String ecgNumber = DevManager.getEcgNumber();
            // The bean is filled in before this check, but a file is skipped without being added
            // when there is no ECG device number or the file has zero length.
            if (ecgNumber == null || f.length() == 0)
                continue;
            ecgbean.setDeviceNo(ecgNumber);
            ecgbean.setLocal("1");
            // contains() keeps out an entry equal to one already in the list.
            if (!list.contains(ecgbean))
                list.add(ecgbean);
        }
    }
}
