/*
 * Fetches the member's LocationPositionBean through request C037, bracketed by startP() and
 * stopP(). handle() checks the reply's type rather than arg1. Both a bean with an empty latitude
 * and any non-bean reply go to fail(true, ...), and only a bean with a latitude reaches
 * initValue().
 */
package com.telbelix.service;

import android.os.Message;
import android.text.TextUtils;

import com.bean.LocationPositionBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.net.Task;

public class LocationPositionP extends BaseP<LocationPositionP.LocationPositionV> {
    int getHeartWhat;
    LocationPositionBean location;

    @Override
    public void start() {
        mBaseV.startP();
        getHeartWhat = Task
                .create()
                .setRes(R.array.req_C037, Configs.getMemberNo())
                .setClazz(LocationPositionBean.class).start();

    }

    public interface LocationPositionV extends BaseV {
        void initValue(LocationPositionBean list);

        void stopP();

        void startP();

        void fail(boolean must_show, String msg);
    }

    @Override
    public void handle(Message msg) {
        if (msg.what == getHeartWhat) {
            mBaseV.stopP();
            if (msg.obj instanceof LocationPositionBean) {
                location = (LocationPositionBean) msg.obj;
                // TextUtils.isEmpty treats null and "" alike, so a bean with no latitude is
                // reported with a fixed failure text instead of being shown.
                if (TextUtils.isEmpty(location.latitude)) {
                    mBaseV.fail(true, "定位失败");
                } else {
                    mBaseV.initValue(location);
                }
            } else {
                // Any other reply is reported with the error text carried in msg.obj.
                mBaseV.fail(true, String.valueOf(msg.obj));
            }
        }
    }


}
