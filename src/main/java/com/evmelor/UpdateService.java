/*
 * Background uploader that pushes local blood and ECG records whose updated flag is "0" to a
 * server chosen per user. Each pass takes one pending record at a time: it first trims that user's
 * history, then uploads the record and marks it updated. No network or a failed upload ends the
 * pass and leaves the record pending for the next intent. Blood records go out through a Task
 * request, and ECG records as a multipart POST with their parameters in headers. A UiHandler
 * message is sent when the pass ends, even after an error.
 */
package com.evmelor;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.bean.LocalBlood;
import com.bean.LocalEcg;
import com.bean.ServiceBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.evmelor.user.R;
import com.ralvoro.FormatUtils;
import com.ralvoro.UiHandler;
import com.ralvoro.net.Nets;
import com.ralvoro.net.ResultInfo;
import com.ralvoro.net.Task;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.litepal.crud.DataSupport;

public class UpdateService extends IntentService {

	/**
	 * Per-user history limits: once a user has more than 125 rows of one kind, the oldest are
	 * deleted until 100 remain.
	 */
	public static final int maxLimit = 125;
	public static final int minLimit = 100;

	public static Gson gson = new Gson();

	public static class T {
		public String fid;
	}

	public UpdateService() {
		super("us");
	}

	/**
	 * Checked before the database in getService; nothing in this class adds entries to it.
	 */
	HashMap<String, String> ss = new HashMap<String, String>();

	/**
	 * Returns the server URL for a user: the ss map entry if present, else the url of that user's
	 * ServiceBean row, else Configs.getService().
	 */
	protected String getService(String userNo) {
		String result = ss.get(userNo);
		if (result == null) {
			ServiceBean sb = DataSupport.getObject(ServiceBean.class, "userNo = ?", userNo);
			if (sb != null)
				result = sb.getUrl();
			if (result == null)
				result = Configs.getService();
		}
		return result;
	}

	public boolean saveBlood() {
		// Loops until a return. Every exit returns false, whether nothing is left, the network is
		// down or an upload failed.
		while (true) {
			LocalBlood result = DataSupport.getObject(LocalBlood.class, "updated = ?", "0");

			if (result == null)
				return false;

			// Rows without a user number cannot be routed, so they are deleted and the next
			// pending row is fetched.
			if (result.getUserNo() == null) {
				result.delete();
				continue;
			}

			int count = DataSupport.where("userNo = ?", result.getUserNo()).count(LocalBlood.class);
			// Example: with 130 rows for a user, limit(30) ordered by time selects the 30 oldest,
			// and deleting them leaves 100.
			if (count > maxLimit) {
				List<LocalBlood> temp = DataSupport.where("userNo = ?", result.getUserNo()).limit(count - minLimit).order("time")
						.find(LocalBlood.class);
				for (int i = temp.size(); --i >= 0;)
					temp.get(i).delete();
			}

			if (!Nets.isNetworkConnected())
				return false;

			boolean flag = true;

			// Success means the request's handler reports an arg1 of 0; the record time is sent
			// formatted as yyyy-MM-dd HH:mm:ss.
			if (result.getUserNo() == null)
				result.delete();
			else if (Task
					.create()
					.setUrl(getService(result.getUserNo()))
					.setRes(
							R.array.req_C073,
							result.getUserNo(),
							result.getDeviceId(),
							"TE8000Y3109B",
							result.getShr(),
							result.getDia(),
							result.getHeart(),
							FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(result.getTime())),
							result.getLongitude(),
							result.getLatitude()).getHandler().getArg1() == 0)
				flag = true;
			else
				flag = false;

			if (!flag)
				return false;
			// Setting updated to 1 is what stops getObject from returning the same row on the next
			// iteration.
			result.setUpdated(1);
			result.saveOrUpdate();
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		System.out.println("onHandleIntent(Intent intent) ------------------");
		try {
			saveBlood();

			while (true) {
				LocalEcg result = DataSupport.getObject(LocalEcg.class, "updated = ?", "0");

				if (result == null)
					break;
				System.out.println(result);
				int count = DataSupport.where("userNo = ?", result.getUserNo()).count(LocalEcg.class);
				if (count > maxLimit) {
					List<LocalEcg> temp = DataSupport.where("userNo = ?", result.getUserNo()).limit(count - minLimit).order("time")
							.find(LocalEcg.class);
					// Each trimmed ECG row has its file deleted as well as its database row.
					for (int i = temp.size(); --i >= 0;) {
						temp.get(i).delete();
						temp.get(i).getFile().delete();
					}
				}
				if (!Nets.isNetworkConnected())
					break;

				boolean flag = false;

				// A record with no user or an empty file is deleted together with its file; flag
				// stays false, so this also ends the pass.
				if (result.getUserNo() == null || result.getFile().length() <= 0) {
					result.delete();
					result.getFile().delete();
				} else {
					HttpPost hp = new HttpPost(getService(result.getUserNo()));
					HashMap<String, Object> hm = new HashMap<String, Object>();
					hm.put("terminalType", "2");
					hm.put("terminalId", "");
					hm.put("functionId", "C074");
					hm.put("transTime", System.currentTimeMillis());
					hm.put("version", "V1.0.0");
					hm.put("userNo", result.getUserNo());
					hm.put("deviceId", result.getDeviceId());
					hm.put("deviceType", "TE8000Y3502B");
					hm.put("ecgWaves", "2");
					hm.put("ecgFeq", "128");
					hm.put("ecgLen", result.getLongTime());
					hm.put("beginTime", FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(result.getBeginTime())));
					hm.put("endTime", FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(result.getEndTime())));
					hm.put("takeTime", FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(result.getBeginTime())));
					hm.put("longitude", result.getLongitude());
					hm.put("latitude", result.getLatitude());
					// Every non-null parameter goes into a request header, while the body carries
					// only the ECG file.
					setParamsFile(hp, hm);
					System.out.println(hm);
					setFiles(hp, result.getFile());
					String str = Nets.getResult(hp, false);
					ResultInfo ri = new Gson().fromJson(str, ResultInfo.class);
					// The upload counts only when the response code is 0 and the body holds a
					// non-empty fid, which is then stored on the record.
					if (ri.getCode() == 0) {
						JsonElement msg = ri.body;
						System.out.println(msg);
						T t = gson.fromJson(msg, T.class);
						if (t != null && !TextUtils.isEmpty(t.fid)) {
							result.setFid(t.fid);
							flag = true;
						}
					}
				}
				if (!flag)
					break;
				result.setUpdated(1);
				result.saveOrUpdate();
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		UiHandler.create(R.id.action_settings).send();
	}

	public static void setParamsFile(HttpPost httpPost, HashMap<String, Object> params) {
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			if (entry.getValue() != null)
				httpPost.addHeader(entry.getKey(), entry.getValue().toString());
		}
	}

	public static void setFiles(HttpPost httpPost, File f) {
		httpPost.setHeader("Content-Encoding", "UTF-8");
		MultipartEntityBuilder mEBuilder = MultipartEntityBuilder.create();
		mEBuilder.setCharset(Charset.forName("utf-8"));// 设置请求的编码格式
		mEBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);// 设置浏览器兼容模式
		mEBuilder.setBoundary("Boundary+0xAbCdEfGbOuNdArY"); // 边界分隔符

		FileBody pfBody = new FileBody(f);

		// The file is sent as the multipart part named "url", with UTF-8, browser-compatible mode
		// and a fixed boundary.
		mEBuilder.addPart("url", pfBody);
		HttpEntity fileEntity = mEBuilder.build();
		httpPost.setEntity(new HttpEntityWrapper(fileEntity) {
			@Override
			public void writeTo(OutputStream out) throws IOException {
				wrappedEntity.writeTo(out);
			}
		});
	}
}
