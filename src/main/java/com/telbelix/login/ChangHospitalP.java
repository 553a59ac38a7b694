/*
 * Switches the logged-in user to the clinic of the hospital the view supplies. start() reads
 * hospital() before showing progress, then sends the user number and its clinicId. handle() stops
 * progress, then either calls Ok and shows a success toast, or toasts the error.
 */
package com.telbelix.login;

import android.os.Message;

import com.bean.TriagePointBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class ChangHospitalP extends BaseP<ChangHospitalP.ChangHospitalV> {
    int waht;

    public interface ChangHospitalV extends BaseV {
        TriagePointBean hospital();

        void startP();

        void stopP();

        void Ok();
    }

    @Override
    public void handle(Message msg) {
        if (waht == msg.what) {
            mBaseV.stopP();
            if (msg.arg1 == 0) {
                mBaseV.Ok();
                XApp.showToast("切换成功");
            } else {
                XApp.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public void start() {
        // hospital() must not return null, since its clinicId field is read directly below.
        TriagePointBean hospital = mBaseV.hospital();
        mBaseV.startP();
        waht = Task.create()
                .setRes(R.array.req_C020, Configs.getUserNo(), hospital.clinicId)
                .start();
    }
}
