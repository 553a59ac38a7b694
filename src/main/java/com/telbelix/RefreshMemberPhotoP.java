/*
 * Shows the member's head photo in an ImageView, using the member from Configs when there is one
 * and otherwise fetching it with a Task, saving the reply locally, then loading its photo.
 */
package com.telbelix;

import android.os.Message;
import android.widget.ImageView;

import com.bean.UserInfo;
import com.evmelor.user.R;
import com.user.Configs;
import com.ralvoro.ImageLoader;
import com.ralvoro.net.Task;

public class RefreshMemberPhotoP extends BaseP<BaseV> {
    final ImageView iv;

    public RefreshMemberPhotoP(ImageView iv) {
        this.iv = iv;
    }

    private int getInfoWhat;

    @Override
    public void handle(Message msg) {
        // A successful fetch is saved with saveOrUpdate before its photo is loaded.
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
        UserInfo userInfo = Configs.getMember();
        if (userInfo != null) {
            load(userInfo);
        } else {
            // The default head image shows while the fetch is pending.
            iv.setImageResource(R.drawable.img_head88);
            getInfoWhat = Task.create()
                    .setRes(R.array.req_C014, Configs.getMemberNo())
                    .setClazz(UserInfo.class)
                    .start();
        }

    }

    private void load(UserInfo user) {
        ImageLoader.load(iv, user.getHeadPhoto(), R.drawable.img_head88);
    }
}
