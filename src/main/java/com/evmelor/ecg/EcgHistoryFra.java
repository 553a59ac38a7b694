/*
 * Shows a pull-to-refresh list of ECG records for the current member, mixing records fetched by a
 * network task with a cached copy and with locally stored measurements that are not uploaded yet.
 * update() and onRefresh start a list request and keep its message id in what; handle() matches
 * the reply and passes it to mergeData, which caches or falls back to the cache, appends local
 * rows, sorts and refills the adapter. A row's upload button posts the record file on a background
 * thread and reports back under updateWhat, which reloads the list. Tapping a row requests a
 * report download, opens a detail screen or shows a toast, depending on upload state and leads.
 */
package com.evmelor.ecg;

import com.user.activity.service.EcgDetailsAct;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.EcgBean;
import com.bean.EcgComparator;
import com.bean.Local24Ecg;
import com.bean.LocalEcg;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evmelor.BaseFra;
import com.evmelor.Configs;
import com.user.DownFileHelper;
import com.evmelor.UpdateService;
import com.evmelor.clm.EcgDetailsActivity;
import com.user.activity.info.InfomationAct;
import com.evmelor.user.R;
import com.ralvoro.XApp;
import com.ralvoro.FormatUtils;
import com.ralvoro.ObjectCache;
import com.ralvoro.UiHandler;
import com.ralvoro.XBaseAdapter;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.net.Nets;
import com.ralvoro.net.ResultInfo;
import com.ralvoro.net.Task;
import google.zxing.client.android.view.PromptDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.litepal.crud.DataSupport;

@ContentView(R.layout.layout_list_view)
public class EcgHistoryFra extends BaseFra  implements XBaseAdapter.XFactory<EcgBean>,
        PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener{

    /**
     * Created only when init receives a view; mergeData is the only place that fills it.
     */
    XBaseAdapter<EcgBean> adapter;
    /**
     * Id returned by the latest list request's Task.start; each new request overwrites it, so
     * handle() only treats the newest request's reply as list data.
     */
    int what;
    /**
     * Written by the upload threads with a freshly generated id just before sending, so handle()
     * can recognise the upload result message.
     */
    int updateWhat;

    @ViewInject(R.id.list)
    PullToRefreshListView listView;
    /**
     * Read from resources through the XApp context when the class loads, so that context must
     * already exist at that point.
     */
    public final static String checkType=XApp.getContext().getResources().getString(R.string.ecg_checkType);
    public final static String check24Type=XApp.getContext().getResources().getString(R.string.ecg_check24Type);

    // Combines server (or cached) records with local records that are not uploaded yet
    private void mergeData(ArrayList<EcgBean> allList) {

        // A non-empty result is cached under "Ecg" for this member; a null or empty one is
        // replaced by a new list holding the cached copy, so a failed request still shows the last
        // good data.
        if(allList!=null&&allList.size()>=1){
            ObjectCache.create().put("Ecg", Configs.getMemberNo(), allList);
        }else{
            allList=new ArrayList<EcgBean>() ;
            ArrayList<EcgBean> tmp=ObjectCache.create().get("Ecg",Configs.getMemberNo(),EcgBean.class);
            if(tmp!=null)
                allList.addAll(tmp);
        }
        // Only this member's rows with updated "0" are appended; each is converted with create()
        // and null conversions are skipped.
        List<LocalEcg> bList=DataSupport.where("userNo=? and updated=?", Configs.getMemberNo(),"0").order("beginTime").find(LocalEcg.class);
        if(bList!=null&&bList.size()>0){
            for(LocalEcg lb:bList){
                EcgBean bb=lb.create();
                if(bb!=null)
                    allList.add(bb);
            }
        }
        // The same step for 24-hour records, which go through their own table and conversion.
        List<Local24Ecg> aList=DataSupport.where("userNo=? and updated=?", Configs.getMemberNo(),"0").order("beginTime").find(Local24Ecg.class);
        if(aList!=null&&aList!=null&&aList.size()>0){
            for(Local24Ecg lb:aList){
                EcgBean bb=lb.create();
                if(bb!=null)
                    allList.add(bb);
            }
        }
        // The combined list is re-sorted here, so the beginTime order from the queries does not
        // survive; the final order is whatever EcgComparator defines.
        Collections.sort(allList,new EcgComparator());

        // Also stops the refresh indicator when update() calls this directly without a pull.
        listView.onRefreshComplete();
        if (allList != null|(allList != null)&(allList.size() > 0)) {

            // allList is non-null at this point, so the adapter contents are always replaced with
            // the merged list.
            adapter.clear();
            adapter.addAll(allList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void handle(Message msg) {
        // arg1 0 carries the record list in obj; any other arg1 falls back to cached and local
        // data through mergeData(null).
        if (what == msg.what) {
            listView.onRefreshComplete();
            if (msg.arg1 == 0) {
                @SuppressWarnings("unchecked")
                ArrayList<EcgBean> list = (ArrayList<EcgBean>) msg.obj;
                mergeData(list);
            }else{
                mergeData(null);
            }
        } else if (msg.what == R.layout.act_main||msg.what==R.id.action_settings||msg.what==R.id.what_ecg) {
            update();
        }else if(msg.what==updateWhat){
            init((View) null);
            onDismissDialog();
            if(msg.arg1==1){
                startActivity(new Intent(act,InfomationAct.class));
                Toast.makeText(act, "请完善个人信息之后再上传", Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(act, msg.obj.toString(), Toast.LENGTH_LONG).show();
            }
        }else if(ecgWhat==msg.what){
            onDismissDialog();
            if(msg.arg1==0) {
                if(msg.obj instanceof EcgDetailsAct.EcgDetails){
                    ed=(EcgDetailsAct.EcgDetails) msg.obj;
                    if(ed!=null){
                        if(TextUtils.isEmpty(ed.url))
                            showToast("暂无分析报告");
                        else{
                            // The download helper is built with auto-install on and its network
                            // check off.
                            DownFileHelper.Builder builder = new DownFileHelper.Builder(getActivity());
                            DownFileHelper updateHelper = builder.isAutoInstall(true).setCheckNetWork(false).build();
                            updateHelper.showUpdateUI(ed.url);
                        }
                    }

                }
            } else{
                if(msg.obj!=null)
                    showToast(msg.obj.toString());
            }
        }
    }
    /**
     * Last report details received, kept after the download starts.
     */
    EcgDetailsAct.EcgDetails ed;
    /**
     * Id of the pending report request, set in onItemClick.
     */
    int ecgWhat;
    @Override
    protected void init(View fragmentView) {
        // A null view means the call came from handle() after an upload; the adapter and listeners
        // already exist, so only the reload runs.
        if (fragmentView != null) {
            adapter = new XBaseAdapter<EcgBean>(getActivity(),
                    R.layout.item_ecg, this);
            listView.setAdapter(adapter);
            listView.setOnRefreshListener(this);
            listView.setOnItemClickListener(this);
            listView.getRefreshableView().setDivider(null);
            listView.getRefreshableView().setDividerHeight(8);
            // Empty view shown while the adapter holds no rows, telling the user to take a
            // measurement.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout,
                    null);
            ((TextView) v.findViewById(android.R.id.empty))
                    .setText("你还没有心电数据,赶快去测量吧~");
            listView.setEmptyView(v);
        }
        update();
    }

    @Override
    public XBaseAdapter.XHolder<EcgBean> getTag(View v) {
        return new XBaseAdapter.XHolder<EcgBean>() {
                @ViewInject(R.id.name)
                TextView name;
                @ViewInject(R.id.time)
                TextView time;
                @ViewInject(R.id.state)
                TextView state;
                @ViewInject(R.id.update)
                ImageButton update;

                @OnClick(R.id.update)
                public void onClick(View v) {
                    // The progress dialog is shown on the UI thread before the network work moves
                    // to a background thread.
                    showProgressDialog("请稍候...");
                    new Thread() {
                        @Override
                        public void run() {
                            boolean isSuc = false;

                            // leads "0" marks a 24-hour record, which needs a confirmation dialog;
                            // every other record uploads directly.
                            if(!"0".equals(t.leads)){
                                final LocalEcg result=t.create();

                                // A missing conversion or a row already marked updated sends a
                                // success message without any request, so the list still reloads.
                                if(result!=null&&result.getUpdated()!=1){

                                    // The request carries fixed terminal, function and device
                                    // fields plus the record's user, device, length, times and
                                    // location.
                                    HttpPost hp = new HttpPost(Configs.getService());
                                    HashMap<String, Object> hm = new HashMap<String, Object>();
                                    hm.put("terminalType", "2");
                                    hm.put("terminalId", "");
                                    hm.put("functionId", "C074");
                                    hm.put("transTime", System.currentTimeMillis());
                                    hm.put("version", "V1.0.0");

                                    hm.put("userNo", result.getUserNo());
                                    hm.put("deviceId", result.getDeviceId());
                                    hm.put("deviceType","TE8000Y3502B");
                                    hm.put("ecgWaves", " 2");
                                    hm.put("ecgFeq", "128");
                                    hm.put("ecgLen", result.getLongTime());
                                    // Millisecond times are formatted as "yyyy-MM-dd HH:mm:ss";
                                    // takeTime reuses the begin time.
                                    hm.put("beginTime", FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(result.getBeginTime())));
                                    hm.put("endTime", FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(result.getEndTime())));
                                    hm.put("takeTime", FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(result.getBeginTime())));
                                    hm.put("longitude", result.getLongitude());
                                    hm.put("latitude", result.getLatitude());
                                    // Parameters are set first and the ECG file attached second on
                                    // the same request.
                                    UpdateService.setParamsFile(hp, hm);
                                    System.out.println(hm);

                                    UpdateService.setFiles(hp, result.getFile());

                                    String str = Nets.getResult(hp, false);
                                    // Server code 0 means success; any other code sends the
                                    // server's message to handle().
                                    ResultInfo ri = new Gson().fromJson(str, ResultInfo.class);
                                    if (ri.getCode() == 0) {
                                        isSuc = true;
                                    }
                                    if(isSuc){
                                        JsonElement msg = ri.body;
                                        System.out.println(msg);
                                        UpdateService.T t = UpdateService.gson.fromJson(msg, UpdateService.T.class);
                                        // Only a non-empty fid marks the row uploaded and saves
                                        // it; a success without fid leaves the row unuploaded
                                        // although "成功" is still reported.
                                        if(t!=null&&!TextUtils.isEmpty(t.fid)){
                                            result.setFid(t.fid);
                                            result.setUpdated(1);
                                            result.saveOrUpdate();
                                        }
                                    }
                                    // A new id is generated and stored in updateWhat before
                                    // sending, so handle() compares against the id of this
                                    // message.
                                    UiHandler.create(updateWhat = UiHandler.generateViewId()).obj(isSuc ? "成功" : ri.getRespMsg()).send();
                                }else {
                                    UiHandler.create(updateWhat = UiHandler.generateViewId()).obj("成功").send();
                                }
                            }else{

                                // A null 24-hour conversion is reported as success, which just
                                // reloads the list.
                                final Local24Ecg result=t.create24();

                                if(result==null){
                                    UiHandler.create(updateWhat = UiHandler.generateViewId()).obj("成功").send();
                                }else{
                                    // The 24h upload asks for confirmation on the main thread first
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The progress dialog closes while the user decides;
                                            // cancel has no listener, so cancelling ends the flow
                                            // with no dialog left open.
                                            onDismissDialog();
                                            new PromptDialog.Builder(getActivity()).
                                                    setViewStyle(3).
                                                    setTitle("是否上传" + FormetFileSize(result.getFile().length()) + "心电数据?").
                                                    setButton1("上传", new PromptDialog.OnClickListener() {
                                                        @Override
                                                        public void onClick(Dialog dialog, int which) {
                                                            dialog.dismiss();
                                                            showProgressDialog("请稍候...");
                                                            // The upload runs on a second background thread,
                                                            // since the click arrives on the main thread.
                                                            new Thread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    HttpPost hp = new HttpPost(Configs.getService());
                                                                    HashMap<String, Object> hm = new HashMap<String, Object>();
                                                                    hm.put("terminalType", "2");
                                                                    hm.put("terminalId", "");
                                                                    hm.put("functionId", "C074");
                                                                    hm.put("transTime", System.currentTimeMillis());
                                                                    hm.put("version", "V1.0.0");

                                                                    hm.put("userNo", result.getUserNo());
                                                                    hm.put("deviceId", result.getDeviceId());
                                                                    hm.put("deviceType", "TE8000Y3502B");
                                                                    hm.put("ecgWaves", " 2");
                                                                    hm.put("ecgFeq", "128");
                                                                    // Only the 24-hour request adds type "1"; the other
                                                                    // fields match the regular upload.
                                                                    hm.put("type", "1");
                                                                    hm.put("ecgLen", result.getLongTime());
                                                                    hm.put("beginTime", FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(result.getBeginTime())));
                                                                    hm.put("endTime", FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(result.getEndTime())));
                                                                    hm.put("takeTime", FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(result.getBeginTime())));
                                                                    hm.put("longitude", result.getLongitude());
                                                                    hm.put("latitude", result.getLatitude());
                                                                    UpdateService.setParamsFile(hp, hm);
                                                                    System.out.println(hm);

                                                                    UpdateService.setFiles(hp, result.getFile());

                                                                    String str = Nets.getResult(hp, true);
                                                                    ResultInfo ri = new Gson().fromJson(str, ResultInfo.class);
                                                                    boolean isSuc;
                                                                    if (ri.getCode() == 0) {
                                                                        isSuc = true;
                                                                    } else {
                                                                        isSuc = false;
                                                                    }
                                                                    if (isSuc) {
                                                                        JsonElement msg = ri.body;
                                                                        System.out.println(msg);
                                                                        UpdateService.T t = UpdateService.gson.fromJson(msg, UpdateService.T.class);
                                                                        // Unlike the regular upload, success with a fid
                                                                        // deletes the local 24-hour row, so mergeData no
                                                                        // longer lists it locally.
                                                                        if (t != null && !TextUtils.isEmpty(t.fid)) {
                                                                            result.delete();
                                                                        }
                                                                    }
                                                                    // Server code 22 sets arg1 1, which makes handle()
                                                                    // open the personal info screen instead of showing
                                                                    // the message.
                                                                    UiHandler.create(updateWhat = UiHandler.generateViewId()).obj(isSuc ? "成功" : ri.getRespMsg()).arg1(22 == ri.getCode() ? 1 : 0).send();
                                                                }
                                                            }).start();
                                                        }
                                                    }).setButton2("取消", null)
                                                    .create().show();
                                        }
                                    });
                                }
                            }

                        }
                    }.start();

                }

                // Record bound to this row by init(), read by the upload click.
                EcgBean t;
                @Override
                public void init(EcgBean t, int position) {
                    this.t=t;
                    name.setText(t.checkType);
                    time.setText("检测时间：" + t.takeTime);
                    // isUpdate decides the state text, its colour, and whether the upload button
                    // is visible.
                    if (!t.isUpdate) {
                        state.setText("数据未上传");
                        state.setTextColor(getResources().getColor(
                                R.color.t_red));
                        update.setVisibility(View.VISIBLE);
                    } else {
                        state.setText("数据已上传");
                        state.setTextColor(getResources().getColor(
                                R.color.light_green));
                        update.setVisibility(View.GONE);
                    }

                }
            };
    }

    /**
     * Scales by powers of 1024 and keeps two decimals: 1536 gives 1536/1024 = 1.5, shown as
     * "1.50KB"; 512 gives "512.00B"; exactly 0 gives "0B"; a negative value falls into the bytes
     * branch.
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "0B";
        if (fileS != 0) {
            if (fileS < 1024) {
                fileSizeString = df.format((double) fileS) + "B";
            } else if (fileS < 1048576) {
                fileSizeString = df.format((double) fileS / 1024) + "KB";
            } else if (fileS < 1073741824) {
                fileSizeString = df.format((double) fileS / 1048576) + "MB";
            } else {
                fileSizeString = df.format((double) fileS / 1073741824) + "GB";
            }
        }
        return fileSizeString;
    }

    /**
     * Shows cached and local data at once through mergeData(null), then requests fresh data whose
     * reply handle() merges again.
     */
    public void update() {
        mergeData(null);
        what = Task.create()
                .setRes(R.array.req_C042, Configs.getMemberNo()).setArrayClass()
                .setClazz(EcgBean.class).start();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Unlike update(), only starts the request; the shown list stays until the reply arrives.
        what = Task.create()
                .setRes(R.array.req_C042, Configs.getMemberNo()).setArrayClass()
                .setClazz(EcgBean.class).start();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row is looked up by the id argument.
        EcgBean bb = adapter.getItem((int) id);
        if(bb.isUpdate){
            // Uploaded 3-, 12- and 24-lead records request a report with their ids and file info,
            // and the reply is matched by ecgWhat; other leads open EcgDetailsAct with the bean
            // itself.
            if("3".equals(bb.leads)||"12".equals(bb.leads)||"24".equals(bb.leads)){
                ecgWhat=Task.create().setRes(R.array.req_C043, Configs.getMemberNo(),bb.rid,bb.leads,bb.fileId,bb.fileName,bb.filePath)
                        .setClazz(EcgDetailsAct.EcgDetails.class)
                        .start();
                showProgressDialog("请稍候");
            } else{
                Intent intent = new Intent(getActivity(), EcgDetailsAct.class);
                intent.putExtra("value", bb);
                startActivity(intent);
            }

        }else {
            // An unuploaded 24-hour record has no local viewer, so only a toast appears; other
            // unuploaded records open EcgDetailsActivity with their converted local data.
            boolean is24="0".equals(bb.leads);
            if(is24){
                showToast("您还没有上传24小时心率数据故不能查看报告");
            }else{
                Intent intent = new Intent(getActivity(), EcgDetailsActivity.class);
                intent.putExtra("data", bb.create());
                startActivity(intent);
            }
        }
    }
}
