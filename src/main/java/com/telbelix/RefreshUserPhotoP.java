/*
 * Fills a header with the user's photo, real name and hospital name, taking the user from
 * Configs.getUser or, when that is null, fetching it by user number, saving it and then filling
 * the views.
 */
package com.telbelix;

import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bean.UserInfo;
import com.evmelor.user.R;
import com.user.Configs;
import com.ralvoro.ImageLoader;
import com.ralvoro.net.Task;

public class RefreshUserPhotoP extends BaseP<BaseV> {
    final ImageView iv;
    /**
     * mtv shows the real name and htv the service hospital line.
     */
    final TextView mtv;
    final TextView htv;

    public RefreshUserPhotoP(ImageView iv, TextView mtv, TextView htv) {
        this.iv = iv;
        this.mtv = mtv;
        this.htv = htv;
    }

    private int getInfoWhat;

    @Override
    public void handle(Message msg) {
        if (msg.what == getInfoWhat) {
            if (msg.arg1 == 0) {
                UserInfo userInfo = (UserInfo) msg.obj;
                userInfo.saveOrUpdate();
                load(userInfo);
            }
        } else if (msg.what == R.id.changeMemberPhoto) {
            start();
        }
    }


    @Override
    public void start() {
        UserInfo userInfo = Configs.getUser();
        if (userInfo != null) {
            load(userInfo);
        } else {
            // Only the image gets a default while fetching; the two text views keep their old text
            // until the reply arrives.
            iv.setImageResource(R.drawable.img_head88);
            getInfoWhat = Task.create()
                    .setRes(R.array.req_C014, Configs.getUserNo())
                    .setClazz(UserInfo.class)
                    .start();
        }
    }

    private void load(UserInfo user) {
        ImageLoader.load(iv, user.getHeadPhoto(), R.drawable.img_head88);
        // Empty or null values fall back to "--", so a user without a hospital shows "服务医院:--".
        if (TextUtils.isEmpty(user.getRealName())) {
            mtv.setText("--");
        } else {
            mtv.setText(user.getRealName());
        }
        if (TextUtils.isEmpty(user.getHospitalName())) {
            htv.setText("服务医院:--");
        } else {
            htv.setText("服务医院:" + user.getHospitalName());
        }
    }
}
