/*
 * Shows one ECG record with its duration, start time, analysis report and a waveform decoded from
 * the record's file. init reads the LocalEcg from extra "data", then shows a stored report,
 * requests one by fid through Task, or asks the user to enable the network. It then starts
 * UpdateService and a worker thread. run reads the file, decodes it and posts the samples through
 * UiHandler under the id what. handle matches each message's id: waveform data goes to edl, and a
 * report reply updates tv and the stored record.
 */
package com.evmelor.clm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.bean.LocalEcg;
import com.ixreno.BleUtils;
import com.evmelor.BaseAct;
import com.evmelor.UpdateService;
import com.evmelor.user.R;
import com.ralvoro.FormatUtils;
import com.ralvoro.UiHandler;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.ViewInjects;
import com.ralvoro.net.Task;
import com.view.EcgDisplayLayer;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;

@ContentView(R.layout.activity_ecg_details)
public class EcgDetailsActivity extends BaseAct implements Runnable {
	@ViewInject(R.id.edl)
	EcgDisplayLayer edl;
	@ViewInject(R.id.result)
	TextView tv;
	@ViewInjects({ R.id.longTime, R.id.beginTime })
	TextView[] tvs = new TextView[2];
	/**
	 * Message ids this screen answers to: what is set by the decoder thread, and fidWhat is the id
	 * returned when the report request starts.
	 */
	int what;
	private int fidWhat;
	LocalEcg result;

	@Override
	protected void handle(Message msg) {
		if (msg.what == what) {
			int[] data = (int[]) msg.obj;
			edl.setBuffer(data);
		} else if (msg.what == fidWhat) {
			// arg1 of 0 is taken as a successful reply; any other value is ignored.
			if (msg.arg1 == 0) {
				EcgDetailsActivity.T t = (T)msg.obj;
				if (t != null) {
					// A non-empty report is saved with saveOrUpdate, so the next open shows it
					// through init's first branch without a request. State "1" shows the
					// still-analysing text, "-1" shows the failure text, and any other state
					// leaves tv unchanged.
					if (!TextUtils.isEmpty(t.report)) {
						result.setReport(t.report);
						result.saveOrUpdate();
						tv.setText(t.report);
					} else if("1".equals(t.state)){
						tv.setText("系统正在快马加鞭地帮您分析心电数据！");
					} else if("-1".equals(t.state)){
						tv.setText("该心电图分析失败，请重新采集心电数据。");
					}
				}
			}
		}
	}

	/**
	 * Task is told through setClazz to deliver replies as instances of this class.
	 */
	static class T {
		public String report;
		public String state;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		
		setTitle("心电详情");
		result = (LocalEcg) getIntent().getSerializableExtra("data");
		long longTime = result.getLongTime();
		// Same formatting as the list, without the trailing space: 90 gives "1min 30s".
		String str = (longTime / 60 == 0 ? "" : (longTime / 60 + "min "))
				+ (longTime % 60 == 0 ? "" : longTime % 60 + "s");

		tvs[0].setText("采集时长：" + str);
		tvs[1].setText("采集时间："
				+ FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss",
						new Date(result.getBeginTime())));
		System.out.println(result);

		if (!TextUtils.isEmpty(result.getReport())) {
			tv.setText(result.getReport());
		} else if (!TextUtils.isEmpty(result.getFid())) {
			fidWhat = Task.create()
					.setRes(R.array.req_C075, result.getFid())
					.setClazz(T.class).start();
		} else {
			tv.setText("请打开网络,后台将会为您自动上传心电数据,请耐心等待");
		}

		// Runs on every open, whichever branch above was taken.
		startService(new Intent(this, UpdateService.class));
		new Thread(this).start();
	}

	@Override
	public void run() {
		BufferedInputStream bis = null;
		// The whole file is read into one buffer sized to its length, which is cast to int.
		long length = result.getFile().length();

		byte[] buffer = null;
		boolean isFinish = false;
		try {
			bis = new BufferedInputStream(new FileInputStream(result.getFile()));
			buffer = new byte[(int) length];
			bis.read(buffer);
			isFinish = true;
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			// Decoding happens only when the stream opened and the read returned. On any failure
			// nothing is posted and the waveform stays empty.
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (isFinish) {
					// Four samples are allocated for every five bytes, rounded down: 1000 bytes
					// give 800 ints, and 1002 give 801.
					long dlength = length * 4 / 5;
					int[] data = new int[(int) dlength];
					BleUtils.DecodeData5BTo4W(0, buffer, data);
					// A fresh id is stored in what before sending, so handle can recognise the
					// message.
					what = UiHandler.generateViewId();
					UiHandler.create(what).obj(data).send();

				}
			}
		}
	}

}
