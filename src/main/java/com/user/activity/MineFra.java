/*
 * Profile tab fragment: a presenter fills the avatar, mobile and hospital views on init, and the
 * clickable rows open shop, news, settings and profile screens. The avatar opens InfomationAct for
 * a result with request code 100. Only a RESULT_OK reply for that code runs the presenter again,
 * so the header shows the edited data.
 */
package com.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telbelix.BaseV;
import com.telbelix.RefreshUserPhotoP;
import com.user.activity.news.MyCollectionAct;
import com.user.activity.news.MyInterestAct;
import com.user.activity.info.InfomationAct;
import com.user.activity.service.shop.AddressManagerAct;
import com.user.activity.service.shop.OrderAct;
import com.user.activity.service.shop.ShoppingAct;
import com.user.activity.setting.SettingAct;
import com.ralvoro.BaseFra;

@ContentView(R.layout.fra_mine)
public class MineFra extends BaseFra implements BaseV {

    @ViewInject(R.id.icon)
    ImageView iv;
    @ViewInject(R.id.hispotal)
    TextView hispotal;
    RefreshUserPhotoP mRefreshUserPhotoP;

    /**
     * Each id in the annotation has a matching case; only the avatar uses startActivityForResult,
     * and the rest start plain activities.
     */
    @OnClick({R.id.address, R.id.mycollect, R.id.myinterest, R.id.orders, R.id.shopping_car, R.id.setting, R.id.icon})
    public void getclick(View v) {
        switch (v.getId()) {
            case R.id.icon:
                startActivityForResult(new Intent(getActivity(), InfomationAct.class), 100);
                break;
            case R.id.shopping_car:
                startActivity(new Intent(getActivity(), ShoppingAct.class));
                break;
            case R.id.orders:
                startActivity(new Intent(getActivity(), OrderAct.class));
                break;
            case R.id.address:
                startActivity(new Intent(getActivity(), AddressManagerAct.class));
                break;
            case R.id.myinterest:
                startActivity(new Intent(getActivity(), MyInterestAct.class));
                break;
            case R.id.mycollect:
                startActivity(new Intent(getActivity(), MyCollectionAct.class));
                break;
            case R.id.setting:
                startActivity(new Intent(getActivity(), SettingAct.class));
                break;
        }
    }

    @ViewInject(R.id.moblie)
    TextView moblie;

    @Override
    protected void init() {
        // The presenter receives all three header views and fills them when started;
        // onActivityResult starts this same instance again.
        mRefreshUserPhotoP = (RefreshUserPhotoP) new RefreshUserPhotoP(iv, moblie,hispotal).init(this);
        mRefreshUserPhotoP.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or any other request code leaves the header as it is.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mRefreshUserPhotoP.start();
        }
    }
}
