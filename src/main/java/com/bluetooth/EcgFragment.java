/*
 * Shows the ECG waveform, battery level, heart rate and selected device id, and lets the user
 * switch devices and start or stop collection. The base class delivers messages to handle:
 * R.layout.fragment_ecg carries connection status, R.id.data_ecg carries samples, and R.id.heart
 * is a self-rescheduling tick that redraws the heart rate. The selected device is the "BD" entry
 * in Cache, chosen from the DevListCache ECG list. The clm button sends EcgService command 100 or
 * 102, branching on the "h24" flag. onResume loads the member's HeartRateThreshold, which colours
 * the rate.
 */
package com.bluetooth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.HeartRateThreshold;
import com.ixreno.BaseFragment;
import com.ixreno.DevListCache;
import com.ixreno.EcgStatus;
import com.evmelor.Configs;
import com.evmelor.user.R;
import com.ralvoro.Cache;
import com.ralvoro.UiHandler;
import com.ralvoro.XBaseAdapter;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import google.zxing.client.android.view.PromptDialog;
import com.view.ShowEcgDisplayLayer;

import java.io.File;
import java.util.ArrayList;

import org.litepal.crud.DataSupport;

@ContentView(R.layout.fragment_ecg)
public class EcgFragment extends BaseFragment {

    @ViewInject(R.id.edl)
    ShowEcgDisplayLayer edl;
    @ViewInject(R.id.energy)
    public TextView energy;
    @ViewInject(R.id.heart)
    public TextView heart;
    /**
     * heartValue holds the latest rate taken from a data message; the R.id.heart tick renders it
     * later.
     */
    int heartValue, energyValue;
    /**
     * Loaded in onResume and replaced by a default instance when none is stored, so the heart tick
     * can read its limits.
     */
    HeartRateThreshold hearReat;

    /**
     * True while a chain of R.id.heart ticks is scheduled, so new data does not start a second
     * chain; cleared when arg2 is nonzero.
     */
    boolean isSendHeart = false;

    @ViewInject(R.id.devId)
    TextView devId;

    @Override
    protected int getColors(int resId) {
        return getResources().getColor(resId);
    }

    /**
     * The switch prompt appears only when the ECG device list is non-empty. Choosing yes opens
     * the same picker as the button, which checks the ECG list itself.
     */
    private void show() {

        ArrayList<String> devs = DevListCache.create().getEcgDevList();
        if (devs == null || devs.isEmpty()) {
            return;
        }

        new PromptDialog.Builder(getActivity())
                .setViewStyle(3)
                .setTitle("是否切换设备")
                .setButton1("是", new PromptDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        // Reuses the button handler, which ignores its view argument, so null is
                        // passed.
                        EcgFragment.this.onClick(null);
                        dialog.dismiss();
                    }
                })
                .setButton2("否", new PromptDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * Shows the stored id without its prefix: "BD1234" becomes "1234", while any other value loses
     * only its first character, so "X1234" also becomes "1234". With nothing stored, the text view
     * is left as it was.
     */
    private void initDevId() {
        String t = Cache.create().get("BD");
        if (t != null) {
            String dev;
            if (t.startsWith("BD")) {
                dev = t.substring(2);
            } else {
                dev = t.substring(1);
            }

            devId.setText(dev);
        }
    }

    @OnClick(R.id.btnBand)
    public void onClick(View v) {


        Context mContent = getActivity();

        ArrayList<String> devs = DevListCache.create().getEcgDevList();
        if (devs == null || devs.isEmpty()) {
            Toast.makeText(mContent, "没有可选设备", Toast.LENGTH_SHORT).show();
            return;
        }

        String st = getState();

        // Switching is refused while the inherited rotation animation exists or the state text
        // shows a save or lead-connection prompt.
        if (rotateAnimation != null || st.equals("保存") || st.equals("请连接导联线")) {
            Toast.makeText(mContent, "设备连接中不能切换设备", Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder b = new AlertDialog.Builder(mContent);
        final XBaseAdapter<String> adapter = new XBaseAdapter<String>(mContent, R.layout.item_login_name);

        // Read once when the dialog is built; the row matching it is drawn green and the others
        // grey.
        final String old = Cache.create().get("BD");

        adapter.setFactory(new XBaseAdapter.XFactory<String>() {
            @Override
            public XBaseAdapter.XHolder<String> getTag(View v) {
                return new XBaseAdapter.XHolder<String>() {

                    // Kept per row so the delete button knows which full id to remove.
                    String t;

                    @ViewInject(android.R.id.text1)
                    TextView tv;

                    @Override
                    public void init(String t, int position) {

                        String dev;
                        if (t.startsWith("BD")) {
                            dev = t.substring(2);
                        } else {
                            dev = t.substring(1);
                        }

                        if (old == null || !old.equals(t)) {
                            tv.setTextColor(EcgFragment.this.getColors(R.color.light_gray));
                        } else {
                            tv.setTextColor(EcgFragment.this.getColors(R.color.light_green));
                        }

                        tv.setText(dev);
                        this.t = t;
                    }

                    @OnClick(R.id.del)
                    public void onClick(View v) {
                        // Removes the id from the persistent list and from the open dialog's
                        // adapter; the dialog stays open.
                        DevListCache.create().del(t);
                        adapter.remove(t);
                        adapter.notifyDataSetChanged();
                    }

                };
            }
        });

        adapter.addAll(devs);
        adapter.notifyDataSetChanged();

        b.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Stores the full id, prefix included, under "BD", then refreshes the label; the
                // service is not sent a command here.
                String t = (String) adapter.getItem(which);

                Cache.create().put("BD", t);
                initDevId();

                dialog.dismiss();

            }
        });

        b.setTitle("切换设备");

        Dialog d = b.create();
        d.show();

    }

    @Override
    protected void handle(Message msg) {

        // For a status message: show the text, then start or stop the animation according to anim.
        // "Device not found" offers a device switch, and "device connected" refreshes the id
        // label.
        if (msg.what == R.layout.fragment_ecg) {
            if (msg.obj instanceof EcgStatus) {
                EcgStatus temp = (EcgStatus) msg.obj;
                setState(temp.status);

                if (temp.anim) {
                    startAnimation();
                } else {
                    stopAnimation(temp.flag);
                }

                if ("未找到设备".equals(temp.status)) {
                    show();
                } else if ("连接了设备".equals(temp.status)) {
                    initDevId();
                }
            }

        } else if (msg.what == R.id.data_ecg) {


            int arg2 = msg.arg2;
            // Battery percent is the low seven bits of arg2, so 0x85 (133) shows 5%.
            energy.setText("电量:" + (arg2 & 0x7f) + "%");

            // Any nonzero arg2 counts as out of line, so a heart rate is accepted only when arg2
            // is 0.
            boolean outLine = arg2 > 0;

            int[] data = (int[]) msg.obj;
            if (data != null) {
                edl.setBuffer(data);
            }

            // The first positive rate schedules a tick one second later; later ticks reschedule
            // themselves, so new data only updates heartValue.
            if (!outLine && msg.arg1 > 0) {
                heartValue = msg.arg1;
                if (!isSendHeart) {
                    isSendHeart = true;
                    UiHandler.create(R.id.heart).sendDelayed(1000);
                }
            }


            // Stops the animation, cancels the pending tick and clears the flag, so the next valid
            // rate starts a new chain; heartValue keeps its last value.
            if (outLine) {
                stopAnimation(false);
                UiHandler.remove(R.id.heart);
                isSendHeart = false;
            }
        } else if (msg.what == R.id.heart) {
            // A rate of 0 or below shows a placeholder instead of a number.
            if (heartValue <= 0) {
                heart.setText(" -- bpm");
            } else {

                String s = String.valueOf(heartValue);
                // The limits are inclusive: with 60 to 100, a rate of 100 is white and 101 is red.
                if (hearReat.getLowerLimit() <= heartValue && hearReat.getUpperLimit() >= heartValue) {
                    heart.setTextColor(getResources().getColor(R.color.white));
                } else {
                    heart.setTextColor(getResources().getColor(R.color.red));
                }

                // Two-digit rates get a leading space, so 72 renders as " 72 bpm" and lines up
                // with three-digit values.
                if (s.length() < 3) {
                    s = " " + s;
                }

                heart.setText(s + " bpm");

            }

            // Reschedules every two seconds whether or not new data arrived; only the out-of-line
            // branch removes it.
            UiHandler.create(R.id.heart).sendDelayed(2000);

        } else {
            // Other message codes are ignored.
            int what = msg.what;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Looks up the threshold row for the current member number.
        hearReat = DataSupport.getObject(HeartRateThreshold.class, "userNo=?", Configs.getMemberNo());

        if (hearReat == null) {
            hearReat = new HeartRateThreshold();
        }

        initDevId();
    }

    /**
     * Sends command 101 to EcgService once the view is set up, provided the fragment is attached.
     */
    @Override
    protected void init(View v) {
        if (getActivity() != null) {
            EcgService.sendCmd(getActivity(), 101);
        }
    }

    /**
     * Starts or stops collection. If Bluetooth is off, the system enable request is launched with
     * request code 110 and nothing else happens.
     */
    @OnClick(R.id.clm)
    public void clm(View view) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (!mBluetoothAdapter.isEnabled()) {
            //Bluetooth is disabled
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, 110);

            return;
        }

        // The "h24" flag selects the 24-hour flow; otherwise a tap simply sends command 100.
        boolean isH24 = Cache.create().getBoolean("h24", false);

        System.out.println(isH24 + "$$$$$");

        if (isH24) {

            // Outside a countdown, the prompt appears only when the state text is one of the idle
            // or failure states listed below; any other state ignores the tap.
            if (!getState().startsWith("倒计时")) {


                String[] flags = { "断开连接", "未找到设备", "连接服务失败", "采集失败", "设备连接失败", "开始采集" };

                boolean b = false;

                // Scans the list from its end; the order does not affect the result.
                for (int i = flags.length; (--i >= 0);) {
                    if (flags[i].equals(getState())) {
                        b = true;
                        break;
                    }
                }

                if (!b) {
                    return;
                }


                // "Yes" continues the 24-hour service with command 100. "No" deletes the stored
                // files, clears the flag and then still sends command 100.
                new PromptDialog.Builder(getActivity())
                        .setViewStyle(3)
                        .setTitle("是否继续24小时心率服务")
                        .setButton1("是", new PromptDialog.OnClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {

                                EcgService.sendCmd(getActivity(), 100);

                                dialog.dismiss();
                            }
                        })
                        .setButton2("否", new PromptDialog.OnClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {

                                // listFiles returns null when the path is not a readable
                                // directory, hence the check before deleting.
                                File f = EcgService.getBigDir();

                                File[] fs = f.listFiles();
                                if (fs != null) {
                                    for (File s : fs) {
                                        s.delete();
                                    }
                                }

                                Cache.create().edit().putBoolean("h24", false).commit();

                                EcgService.sendCmd(getActivity(), 100);

                                dialog.dismiss();
                            }
                        })
                        .show();
                return;
            }


            // During a countdown, "yes" sends command 102, deletes the stored files and clears the
            // 24-hour flag; "no" only closes the dialog.
            new PromptDialog.Builder(getActivity())
                    .setViewStyle(3)
                    .setTitle("是否放弃本次采集的数据")
                    .setButton1("是", new PromptDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {


                            EcgService.sendCmd(getActivity(), 102);

                            File f = EcgService.getBigDir();

                            File[] fs = f.listFiles();
                            if (fs != null) {
                                for (File s : fs) {
                                    s.delete();
                                }
                            }

                            Cache.create().edit().putBoolean("h24", false).commit();

                            dialog.dismiss();
                        }
                    })
                    .setButton2("否", new PromptDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {

            // Taps are ignored while the animation runs, so a start already in progress is not
            // sent again.
            if (rotateAnimation != null) {
                return;
            }

            if (getActivity() != null) {
                EcgService.sendCmd(getActivity(), 100);
            }
        }

    }

}
