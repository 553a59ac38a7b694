/*
 * Shows the member photo and lets the user replace it. init binds an UpdatePhotoP to this activity
 * and a RefreshMemberPhotoP to the photo view, and starts the RefreshMemberPhotoP at once. A tap
 * requests the camera permission, and requestCameraOk starts the update presenter; activity
 * results are forwarded to that presenter. begin and end wrap the work in a progress dialog, and
 * toNext returns RESULT_OK.
 */
package com.user.activity.info;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.telbelix.RefreshMemberPhotoP;
import com.telbelix.info.UpdatePhotoP;
import com.ralvoro.BaseAct;
import com.ralvoro.widget.RoundImageView;

/**
 * 更改用户头像
 *
 */
@ContentView(R.layout.act_editinfo_photo)
public class EditInfoPhotoAct extends BaseAct implements UpdatePhotoP.UpdatePhotoV {

    @ViewInject(R.id.photo)
    RoundImageView photo;

    BaseP<UpdatePhotoP.UpdatePhotoV> updatePhotoP;
    BaseP<BaseV> fr;

    @Override
    protected void init() {
        updatePhotoP = new UpdatePhotoP().init(this);
        fr = new RefreshMemberPhotoP(photo).init(this);
        fr.start();
    }

    @OnClick({R.id.photo})
    public void onClick(View v) {
        requestPermissionsCamera();
    }

    @Override
    public void begin() {
        showProgressDialog("请稍候");
    }

    @Override
    public void end() {
        onDismissDialog();
    }

    @Override
    public void toNext() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Forwards every result to UpdatePhotoP without filtering by request code. The cast requires
     * updatePhotoP to hold an UpdatePhotoP instance.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((UpdatePhotoP) updatePhotoP).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void requestCameraOk() {
        updatePhotoP.start();
    }

    @Override
    public Activity getAct() {
        return this;
    }
}
