/*
 * Fragment on the fragment_ecg layout whose only behaviour is a short toast, shown when the
 * emptyEcg view is tapped, naming the Android and Bluetooth versions that measuring needs; handle
 * and init do nothing.
 */
package com.evmelor;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.fragment_ecg)
public class EmptyEcgFra extends BaseFra {

    @OnClick(R.id.emptyEcg)
    public void clm(View view) {
        Toast.makeText(getActivity(), "请使用Android V4.3 以上版本和手机蓝牙 V4.0 以上版本进行测量", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void handle(Message msg) {

    }

    @Override
    protected void init(View view) {

    }
}
