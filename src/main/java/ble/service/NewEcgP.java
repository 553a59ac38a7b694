/*
 * Parses framed ECG messages from a byte stream through messageFactory, which is not assigned in
 * this class and must be set before doitNew runs. Cmd 35 decodes samples into tempbuffer, and cmd
 * 37 updates the link, loading and eng fields; each posts this object to the ECG screen. heart()
 * and save() follow the matching EcgService logic but use this object's own HeartData, CircleData
 * and saveTime.
 */
package ble.service;

import ble.BleUtils;
import ble.CircleData;
import ble.DevManager;
import ble.HeartData;
import ble.crc.MessageBean;
import ble.crc.MessageFactory;

import com.bean.EcgBean;
import com.evmelor.user.R;
import com.ralvoro.Cache;
import com.ralvoro.FormatUtils;
import com.ralvoro.UiHandler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Date;

public class NewEcgP {

	public boolean isData;
	public boolean isLink;
	public boolean isNoLoading;
	public CircleData cd = new CircleData();
	HeartData heartData = new HeartData();
	byte[] temp = new byte[10];
	MessageFactory messageFactory;
	int initStartValue = 0;
	public int eng;
	public int[] tempbuffer;
	public boolean init() {
		if (isData && isLink && isNoLoading) {
		}
		return isData;
	}

	public void doitNew(byte[] array) {
		for (int i = 0; i < array.length; i++) {
			MessageBean bean = messageFactory.init(array[i]);
			if (bean != null) {
				doit(bean);
			}
		}
	}

	private void doit(MessageBean bean) {
		switch (bean.cmd) {
		case 35:
			// Copies the first ten param bytes into temp and decodes them into eight values. A
			// shorter param throws BufferUnderflowException, which is caught and printed, so
			// nothing is posted.
			ByteBuffer bb = ByteBuffer.wrap(bean.param);
			try {
				bb.get(temp);
				if(tempbuffer==null){
					tempbuffer = new int[8];
				}
				BleUtils.DecodeData5BTo4W(6, temp,tempbuffer);
				UiHandler.create(R.layout.act_ecg).obj(this).send();
			} catch (Exception e) {
				e.printStackTrace();
				
			}
			break;
		case 37:
			bb = ByteBuffer.wrap(bean.param);
			// Reads three single status bytes: eng, zero for not loading, and zero for linked.
			// tempbuffer is cleared so this update carries no samples.
			eng = bb.get();
			isNoLoading = bb.get()==0;
			isLink = bb.get()==0;
			tempbuffer = null;
			UiHandler.create(R.layout.act_ecg).obj(this).send();
			break;
		}
	}

	public void heart() {
		double[] ds = heartData.toData();
		if (ds != null) {
			initStartValue = BleUtils.Analysis(ds);
		} else {
			initStartValue = 0;
		}
	}

	public void initSave() {
	}

	private long saveTime;
	private EcgBean teb;

	private boolean save() {
		if (teb == null) {
			return false;
		}
		boolean isok = false;
		// set when the recording was too short to be stored
		boolean tooShort = false;
		OutputStream ops = null;
		try {
			// Uses saveTime rather than the current time for both the file name and the take time.
			// Unlike EcgService, a recording of 30 or less keeps its file and only reports too
			// short.
			long tm = saveTime;
			File f = BleUtils.getFile(tm);
			ops = new BufferedOutputStream(new FileOutputStream(f));
			ops.write(cd.toByte());
			ops.flush();
			teb.setLat(Cache.create().get("Latitude"));
			teb.setLon(Cache.create().get("Longitude"));
			teb.setLeads("1");
			teb.setFileName(f.getAbsolutePath());
			teb.setTakeTime(FormatUtils.formatDate(
					"yyyy-MM-dd HH:mm:ss", new Date(saveTime)));
			if (teb.getLongTime() <= 30) {
				tooShort = true;
			} else {
				String eid = DevManager.getEcgNumber();
				if (eid != null) {
					String eidd = eid;
					teb.setDeviceNo(eidd);
					if (teb.saveOrUpdate()) {
						isok = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			isok = false;
		} finally {
			cd.init();
			UiHandler.remove(R.id.save);
			UiHandler.create(R.id.save).arg1(tooShort ? 1 : isok ? 0 : 2).send();
			if (ops != null) {
				try {
					ops.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		teb = null;
		return isok;
	}

}
