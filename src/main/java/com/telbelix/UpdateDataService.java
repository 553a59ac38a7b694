/*
 * Uploads locally stored health measurements one record at a time on a background HandlerThread.
 * Each start command, and each finished upload that reaches the end of handleMessage, calls
 * sendCmd, which schedules doit one second later. doit picks the first pending kind in the order
 * blood pressure, new blood pressure with file, single-lead ECG, then BioBean, and starts one Task
 * whose reply comes back to handleMessage. A successful reply deletes the record and schedules the
 * next round; a 7777 or other nonzero reply returns without scheduling, so the chain stops until
 * the next start command.
 */
package com.telbelix;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.bean.BioBean;
import com.bean.BpBean;
import com.bean.EcgBean;
import com.bean.NewBpBean;
import com.evmelor.user.R;
import com.ralvoro.UiHandler;
import com.ralvoro.net.NetUtils;
import com.ralvoro.net.Task;

import java.util.List;

public class UpdateDataService extends Service implements Handler.Callback {

    /**
     * Bound to the updateData thread's looper, so doit and handleMessage run on that thread one
     * message at a time.
     */
    Handler handler;

    /**
     * Set when a Task starts and cleared when its reply arrives; while set, doit returns without
     * starting another upload.
     */
    boolean isRunning = false;
    /**
     * Record being uploaded for each kind; doit resets result, ecgValue and bioValue before each
     * pass, and handleMessage deletes or flags the one the reply belongs to.
     */
    BpBean result;
    NewBpBean newResult;
    private int wnbp;

    BioBean bioValue;
    EcgBean ecgValue;
    /**
     * what code of the delayed self-message that triggers doit.
     */
    private int send = -1;
    /**
     * Request ids from the blood pressure and ECG Task starts; flag holds the BioBean one and wnbp
     * the new blood pressure one, and handleMessage routes replies by comparing msg.what with
     * each.
     */
    private int wbp;
    private int wecg;
    private int flag;

    @Override
    public void onCreate() {
        super.onCreate();
        // A dedicated HandlerThread keeps database queries and task setup off the main thread; its
        // looper is quit in onDestroy.
        HandlerThread handlerThread = new HandlerThread("updateData");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        handler = new Handler(looper, this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request only schedules a pass; it does not upload directly.
        sendCmd();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void sendCmd() {
        // Without a network nothing is scheduled. Removing the pending trigger first collapses
        // calls within one second into a single doit, e.g. calls at 0 ms and 400 ms run doit once
        // at 1400 ms.
        if (!NetUtils.isNetworkConnected()) return;
        handler.removeMessages(send);
        handler.sendEmptyMessageDelayed(send, 1000);
    }

    private void doit() {
        // Keeps a second upload from overlapping one still awaiting its reply.
        if (isRunning || !NetUtils.isNetworkConnected())
            return;
        result = null;
        ecgValue = null;
        bioValue = null;
        // Blood pressure rows with error "0" go first; only the first is sent per pass and the
        // method returns, so other kinds wait for a later round.
        List<BpBean> list = BpBean.where("error = ?", "0").find(BpBean.class);
        if (!list.isEmpty()) {
            result = list.get(0);
            isRunning = true;
            wbp = Task.create().setRes(
                    R.array.req_C073,
                    result.getUserNo(),
                    result.getDev(),
                    "HM109B2", result.getShr(),
                    result.getDia(), result.getHr(), result.getDt(), result.getLon(), result.getLat()
            ).setHandler(
                    handler).start();
            return;
        }
        List<NewBpBean> newBpBeans = NewBpBean.where("error = ?", "0").find(NewBpBean.class);
        if (!newBpBeans.isEmpty()) {
            // Walks from the last row backwards, deleting rows whose file is gone, and stops at
            // the newest row whose file exists; if none has a file, newResult ends null and no
            // task starts.
            for (int i = newBpBeans.size(); --i >= 0; ) {
                newResult = newBpBeans.get(i);
                System.out.println(newResult);
                if (newResult.getFile().exists())
                    break;
                newResult.delete();
                newResult = null;
            }

            if (newResult != null) {
                isRunning = true;
                wnbp = Task.create()
                        .setActionId("C078")
                        .setArgs(newResult)
                        .setFile(newResult.getFile())
                        .setHandler(handler).start();
            }
            // Returns even when every row was dropped, so ECG and BioBean records wait until doit
            // runs again.
            return;
        }

        // Only ECG rows with leads "1" are picked up, using the same backward scan and file check
        // as the new blood pressure rows.
        List<EcgBean> list2 = EcgBean.where("error = ? and leads = ? ", "0", "1").find(EcgBean.class);
        if (!list2.isEmpty()) {
            for (int i = list2.size(); --i >= 0; ) {
                ecgValue = list2.get(i);
                System.out.println(ecgValue);
                if (ecgValue.getFile().exists())
                    break;
                ecgValue.delete();
                ecgValue = null;
            }
            if (ecgValue != null) {
                isRunning = true;
                wecg = Task.create().
                        setRes(R.array.req_C074,
                                ecgValue.getUserNo(),
                                ecgValue.getDeviceNo(),
                                "HM502B3",
                                2, "128",
                                ecgValue.getLongTime(),
                                ecgValue.getTakeTime(),
                                ecgValue.getEndTime(),
                                ecgValue.getTakeTime(),
                                ecgValue.getLon(),
                                ecgValue.getLat(),
                                "1".equals(ecgValue.getLeads()) ? "0" : "1"
                        )
                        .setFile(ecgValue.getFile())
                        .setHandler(handler)
                        .start();
            }
            return;
        }

        List<BioBean> list3 = BioBean.where("error = ?", "0").find(BioBean.class);
        // BioBean rows carry no file, so the first one is sent directly.
        if (!list3.isEmpty()) {
            isRunning = true;
            bioValue = list3.get(0);
            System.out.println(bioValue);
            flag = Task.create().
                    setRes(R.array.req_C076,
                            bioValue.getUserNo(),
                            bioValue.getCheckType(),
                            bioValue.getRemarks(),
                            bioValue.getVal(),
                            bioValue.getTakeTime())
                    .setHandler(handler).start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Quitting the looper stops the updateData thread, and messages still queued are
            // dropped.
            handler.getLooper().quit();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The delayed trigger from sendCmd runs one pass and returns without rescheduling.
        if (msg.what == send) {
            doit();
            return true;
        }
        if (msg.what == wbp) {
            // The UI message is sent for every blood pressure reply, before the outcome is
            // checked.
            UiHandler.create(R.layout.item_bp).send();
            isRunning = false;
            if (result != null) {
                // arg1 0 removes the uploaded row and falls through to sendCmd for the next
                // record; 7777 sets error to "1" so the error = "0" query skips the row from then
                // on, and any other value leaves the row untouched; both of these return without
                // scheduling another pass.
                if (msg.arg1 == 0) {
                    result.delete();
                } else if (msg.arg1 == 7777) {
                    result.setError("1");
                    result.saveOrUpdate();
                    return true;
                } else {
                    return true;
                }
            }
        } else if (msg.what == wecg) {
            UiHandler.create(R.layout.item_ecg).send();
            isRunning = false;
            if (ecgValue != null) {
                if (msg.arg1 == 0) {
                    ecgValue.delete();
                } else if (msg.arg1 == 7777) {
                    ecgValue.setError("1");
                    // Only the ECG branch keeps the reply object, storing its string form as the
                    // report on the flagged row.
                    ecgValue.setReport(msg.obj.toString());
                    ecgValue.saveOrUpdate();
                    return true;
                } else {
                    return true;
                }
            }
        } else if (msg.what == flag) {
            // BioBean replies clear isRunning without sending any UI message.
            isRunning = false;
            if (bioValue != null) {
                if (msg.arg1 == 0) {
                    bioValue.delete();
                } else if (msg.arg1 == 7777) {
                    bioValue.setError("1");
                    bioValue.saveOrUpdate();
                    return true;
                } else {
                    return true;
                }

            }
        } else if (msg.what == wnbp) {
            UiHandler.create(R.layout.item_bp).send();
            isRunning = false;
            if (newResult != null) {
                if (msg.arg1 == 0) {
                    newResult.delete();
                } else if (msg.arg1 == 7777) {
                    newResult.setError("1");
                    newResult.saveOrUpdate();
                    return true;
                } else {
                    return true;
                }
            }
        }
        // Reached after a successful delete, when the record field is null, or for a message
        // matching none of the ids, and schedules the next pass.
        sendCmd();
        return true;
    }
}
