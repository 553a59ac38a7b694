/*
 * Uploads one stored blood-pressure reading from the view and reports the outcome back to it.
 * start chooses between two requests. A reading whose lat is "new" is sent as its NewBpBean with
 * the attached file under action C078. Any other reading is sent field by field through req_C073.
 * The returned id is kept in requestWhat, so handle reacts only to the matching reply.
 */
package com.telbelix.service;

import android.os.Message;
import android.text.TextUtils;

import com.bean.BpBean;
import com.bean.NewBpBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

/**
 * 上传血压数据
 */
public class UpdateBpP extends BaseP<UpdateBpP.UpdateBpV> {

    private int requestWhat;

    @Override
    public void handle(Message msg) {
        if (msg.what == requestWhat) {
            mBaseV.stopP();
            // arg1 of 0 means success, and only then is the local reading deleted, so a failed
            // upload leaves it stored and shows the server's message.
            if (msg.arg1 == 0) {
                mBaseV.getBpValue().delete();
                mBaseV.ok();
            } else {
                XApp.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public void start() {
        mBaseV.startP();
        BpBean bp = mBaseV.getBpValue();
        // A lat of exactly "new" marks a reading whose data lives in a NewBpBean found by its dt
        // as the measurement time. Any other lat, null included, takes the plain field upload.
        if (TextUtils.isEmpty(bp.getLat()) == false && "new".equals(bp.getLat())) {
            NewBpBean newBp = NewBpBean.getObject(NewBpBean.class, "mesureTime = ? ", bp.getDt());
            // With no matching NewBpBean, or with its file gone, nothing is sent: any stale row is
            // removed and the view still gets stopP and ok, as if the upload had succeeded.
            if (newBp == null || newBp.getFile().exists() == false) {
                if (newBp != null)
                    newBp.delete();

                mBaseV.stopP();
                mBaseV.ok();
                return;
            }

            requestWhat = Task.create().setActionId("C078")
                    .setArgs(newBp)
                    .setFile(newBp.getFile())
                    .start();
        } else {
            requestWhat = Task.create()
                    .setRes(R.array.req_C073, bp.getUserNo(), bp.getDev(), "HM109B2", bp.getShr(), bp.getDia(), bp.getHr(), bp.getDt(), bp.getLon(), bp.getLat())
                    .start();
        }
    }


    public interface UpdateBpV extends BaseV {
        void startP();

        void stopP();

        BpBean getBpValue();

        void ok();
    }

}
