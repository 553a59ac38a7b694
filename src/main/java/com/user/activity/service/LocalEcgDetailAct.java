/*
 * Shows a locally stored ECG recording passed as an EcgBean under "value". init fills in the
 * duration, the capture time and the report text, then starts a background thread running run. run
 * reads the whole recording file, decodes it into sample values and posts them through UiHandler
 * under a freshly generated id. handle then passes the buffer that matches that id to the ECG
 * display layer, so file reading stays off the UI thread.
 */
package com.user.activity.service;

import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import ble.BleUtils;

import com.bean.EcgBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.BaseAct;
import com.ralvoro.UiHandler;
import com.ralvoro.net.NetUtils;
import com.ralvoro.widget.EcgDisplayLayer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@ContentView(R.layout.act_local_ecg_detail)
public class LocalEcgDetailAct extends BaseAct implements Runnable {
    @ViewInject(value = {R.id.longTime, R.id.beginTime})
    TextView[] tvs = new TextView[2];
    @ViewInject(R.id.edl)
    EcgDisplayLayer edl;
    EcgBean result;
    int what;
    @ViewInject(R.id.result)
    TextView tv;

    @Override
    protected void handle(Message msg) {
        // Only messages carrying the id generated in run are taken; other messages passing through
        // the same handler are ignored.
        if (msg.what == what) {
            int[] buffer = (int[]) msg.obj;
            edl.setBuffer(buffer);
        }
    }

    @Override
    protected void init() {
        setTitle("心电详情");
        result = (EcgBean) getIntent().getSerializableExtra("value");
        long longTime = result.getLongTime();
        StringBuilder sb = new StringBuilder();
        // longTime is in seconds and zero parts are left out, so 125 gives "2min 5s", 60 gives
        // "1min " and 0 gives an empty string.
        long minutes = longTime / 60;
        sb.append(minutes == 0 ? "" : minutes + "min ");

        long seconds = longTime % 60;
        sb.append(seconds == 0 ? "" : seconds + "s");
        String s = sb.toString();
        tvs[0].setText("采集时长：" + s);
        tvs[1].setText("采集时间：" + result.getTakeTime());

        if (!TextUtils.isEmpty(result.getReport())) {
            tv.setText(result.getReport());
        } else {
            // With no report and a working network connection, the result text is left as it is.
            if (!NetUtils.isNetworkConnected())
                tv.setText("请打开网络,后台将会为您自动上传心电数据,请耐心等待");

        }
        new Thread(this).start();
    }

    @Override
    public void run() {
        File file = result.getFile();
        if (file == null)
            return;
        long length = file.length();
        BufferedInputStream bis = null;
        byte[] buffer = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            buffer = new byte[(int) length];
            bis.read(buffer);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The output holds four values for every five input bytes; for example, a 1000-byte file
        // gives 800 ints.
        int[] DecodeBuffer = new int[(int) (length * 4 / 5)];
        BleUtils.DecodeData5BTo4W(0, buffer, DecodeBuffer);
        what = UiHandler.generateViewId();
        UiHandler.create(what).obj(DecodeBuffer).send();
    }
}
