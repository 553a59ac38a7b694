/*
 * Shows a live ECG trace, battery level and heart rate pushed through handle(), and lets the user
 * pick or delete stored ECG devices and start the ECG service. Status messages drive the state
 * text and animation, data messages feed the trace and battery label, and a self-rescheduling
 * R.id.heart message refreshes the heart-rate label every two seconds. The selected device lives
 * in Cache under "EcgDevName" and the candidate list comes from DevListCache. onResume must load
 * the heart-rate threshold before heart messages are handled, because the colouring reads it
 * without a null check.
 */
package com.ixreno;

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

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

@ContentView(R.layout.fragment_ecg)
public class EcgFragment extends BaseFragment {

    @ViewInject(R.id.edl)
    ShowEcgDisplayLayer edl;
    @ViewInject(R.id.devId)
    TextView devId;

    @ViewInject(R.id.heart)
    public TextView heart;
    @ViewInject(R.id.energy)
    public TextView energy;


    /**
     * Offers to switch devices when the device was not found, but only if DevListCache holds
     * candidates; "yes" opens the same picker as tapping the device label.
     */
    private void show() {
        ArrayList<String> devs = DevListCache.create().getEcgDevList();
        if (devs == null || devs.isEmpty()) {
            return;
        }
        new PromptDialog.Builder(getActivity()).setViewStyle(3)
                .setTitle("是否切换设备").setButton1("是", new PromptDialog.OnClickListener() {

                    @Override
                    public void onClick(Dialog dialog, int which) {
                        // The view argument is never read by onClick, so passing null is harmless.
                        EcgFragment.this.onClick(null);
                        dialog.dismiss();
                    }
                }).setButton2("否", new PromptDialog.OnClickListener() {

                    @Override
                    public void onClick(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Shows the stored device name without its prefix: "BD1234" becomes "1234", and any other name
     * loses one character, so "X1234" also becomes "1234".
     */
    private void initDevId() {
        String t = Cache.create().get("EcgDevName");
        if (t == null) {
            return;
        }
        String dev = null;
        if (t.startsWith("BD")) {
            dev = t.substring(2);
        } else {
            dev = t.substring(1);
        }
        devId.setText(dev);
    }

    @Override
    protected int getColors(int id) {
        return getResources().getColor(id);
    }

    /**
     * Builds a picker of stored devices, highlighting the current one in green and the rest in
     * gray.
     */
    @OnClick(R.id.devId)
    public void onClick(View v) {
        Context mContent = getActivity();
        ArrayList<String> devs = DevListCache.create().getEcgDevList();
        if (devs == null || devs.isEmpty()) {
            Toast.makeText(mContent, "没有可选设备", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(mContent);
        final XBaseAdapter<String> adapter = new XBaseAdapter<String>(mContent,
                R.layout.item_login_name);
        // Read once when the dialog opens, so highlighting stays on the device that was selected
        // at that moment even if the list changes.
        final String old = Cache.create().get("EcgDevName");
        adapter.setFactory(new XBaseAdapter.XFactory<String>() {

            @Override
            public XBaseAdapter.XHolder<String> getTag(View v) {
                return new XBaseAdapter.XHolder<String>() {

                    @ViewInject(android.R.id.text1)
                    TextView tv;
                    String t;

                    @Override
                    public void init(String t, int position) {
                        String dev = null;
                        if (t.startsWith("BD")) {
                            dev = t.substring(2);
                        } else {
                            dev = t.substring(1);
                        }
                        if (old != null && old.equals(t)) {
                            tv.setTextColor(EcgFragment.this.getColors(R.color.light_green));
                        } else {
                            tv.setTextColor(EcgFragment.this.getColors(R.color.light_gray));
                        }
                        tv.setText(dev);
                        this.t = t;
                    }

                    // Deletes this row's device from both the persistent list and the visible
                    // adapter, so a removed device will not reappear on the next open.
                    @OnClick(2131427658)
                    public void onClick(View v) {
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
                // Choosing a row saves it as the current device and refreshes the label at once.
                String t = (String) adapter.getItem(which);
                Cache.create().put("EcgDevName", t);
                initDevId();
                dialog.dismiss();
            }
        });
        b.setTitle("切换设备");
        b.create().show();
    }

    /**
     * isSendHeart keeps only one delayed heart refresh loop pending; heartValue holds the latest
     * positive reading for that loop to display.
     */
    boolean isSendHeart = false;
    int heartValue;
    int energyValue;
    HeartRateThreshold hearReat;

    /**
     * Dispatches on msg.what: R.layout.fragment_ecg carries an EcgStatus, R.id.data_ecg carries
     * samples plus battery and heart values, and R.id.heart redraws the heart-rate label.
     */
    @Override
    protected void handle(Message msg) {
        if (msg.what == R.layout.fragment_ecg) {
            if (msg.obj instanceof EcgStatus) {
                EcgStatus temp = (EcgStatus) msg.obj;
                setState(temp.status);
                if (temp.anim) {
                    startAnimation();
                } else {
                    stopAnimation(temp.flag);
                }
                // A not-found status offers a device switch; a connected status updates the label
                // to the newly connected device.
                if ("未找到设备".equals(temp.status)) {
                    show();
                } else if ("连接了设备".equals(temp.status)) {
                    initDevId();
                }
            }
        } else if (msg.what == R.id.data_ecg) {
            int energyValue = msg.arg2;
            // the low 7 bits carry the battery level
            energy.setText("电量:" + ((energyValue << 25) >>> 25) + "%");
            // The sign test uses the whole arg2, not the masked value, so any positive arg2 stops
            // the heart loop below.
            boolean nep = energyValue > 0;
            int[] data = (int[]) msg.obj;
            if (data != null) {
                edl.setBuffer(data);
            }
            // The first positive heart reading schedules a refresh after one second; later
            // readings only update heartValue for the loop already running.
            if (!nep && msg.arg1 > 0) {
                heartValue = msg.arg1;
                if (!isSendHeart) {
                    isSendHeart = true;
                    UiHandler.create(R.id.heart).sendDelayed(1000);
                }
            }
            // Cancels the pending refresh and clears the flag, so the next positive reading with
            // arg2 at or below zero starts a fresh loop.
            if (nep) {
                stopAnimation(false);
                UiHandler.remove(R.id.heart);
                isSendHeart = false;
            }
        } else if (msg.what == R.id.heart) {
            // A reading of zero or less shows placeholder dashes instead of a number.
            if (heartValue <= 0) {
                heart.setText(" -- bpm");
            } else {
                String s = String.valueOf(heartValue);
                // Limits are inclusive: with limits 60 and 100, a value of 100 is white and 101 is
                // red.
                if (hearReat.getLowerLimit() <= heartValue
                        && hearReat.getUpperLimit() >= heartValue) {
                    heart.setTextColor(getResources().getColor(R.color.white));
                } else {
                    heart.setTextColor(getResources().getColor(R.color.red));
                }
                // Pads two-digit rates with a leading space so "72" and "120" take the same width.
                if (s.length() < 3) {
                    s = " " + s;
                }
                heart.setText(s + " bpm");
            }
            // Reschedules itself every two seconds until the data branch removes it.
            UiHandler.create(R.id.heart).sendDelayed(2000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the threshold for the current member on every resume; a blank HeartRateThreshold
        // replaces a missing record so the heart branch always has an object to read.
        hearReat = DataSupport.getObject(HeartRateThreshold.class, "userNo=?",
                Configs.getMemberNo());
        if (hearReat == null) {
            hearReat = new HeartRateThreshold();
        }
    }

    @Override
    protected void init(View fragmentView) {
        if (getActivity() != null) {
            // Asks EcgService for a status update once the fragment's view exists, if it is still
            // attached.
            EcgService.send(R.id.service_update, getActivity(), false);
        }
    }

    @OnClick(R.id.clm)
    public void clm(View v) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter
                .getDefaultAdapter();
        // When Bluetooth is off, the system enable prompt is shown with request code 110 and the
        // service is not started; the user must tap again after enabling.
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, 110);
        } else {
            final PromptDialog.Builder builder = new PromptDialog.Builder(
                    getActivity()).setViewStyle(3)
                    .setTitle("是否进行24小时心率分析");
            // Both answers start the service; the boolean only tells it whether to run 24-hour
            // heart-rate analysis.
            builder.setButton1("是", new PromptDialog.OnClickListener() {

                @Override
                public void onClick(Dialog dialog, int which) {
                    if (getActivity() != null) {
                        EcgService.send(R.id.service_start, getActivity(),
                                true);
                    }
                    dialog.dismiss();
                }
            }).setButton2("否", new PromptDialog.OnClickListener() {

                @Override
                public void onClick(Dialog dialog, int which) {
                    if (getActivity() != null) {
                        EcgService.send(R.id.service_start, getActivity(),
                                false);
                    }
                    dialog.dismiss();
                }
            }).show();
        }
    }

}
