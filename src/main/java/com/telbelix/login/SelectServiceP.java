/*
 * Fetches the services available to this app's package and lets the user pick one from a dialog.
 * start() shows progress and requests a ServiceBean array, with the package name as appId.
 * handle() ends progress and, on success, passes the list to doit, which fills and shows the
 * dialog. The class acts as both row factory and click listener. It highlights the stored service,
 * and a click stores the chosen service in Configs, closes the dialog and calls showService.
 */
package com.telbelix.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.ServiceBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XAdapter;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;

/**
 * 选择切换对应的服务
 */
public class SelectServiceP extends BaseP<SelectServiceP.SelectServiceV> implements
        XAdapter.XFactory<ServiceBean>, AdapterView.OnItemClickListener {
    /**
     * 选择对应服务
     */
    public interface SelectServiceV extends BaseV {
        Activity getAct();

        void beginSelectService();

        void endSelectService();

        void showService();

        String getPackageName();
    }

    /**
     * Id of the pending service request, matched in handle.
     */
    private int serviceWhat;

    @Override
    public void handle(Message msg) {
        if (serviceWhat == msg.what) {
            mBaseV.endSelectService();
            if (msg.arg1 == 0) {
                doit((ArrayList<ServiceBean>) msg.obj);
            } else {
                XApp.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public void start() {
        mBaseV.beginSelectService();
        serviceWhat = Task.create()
                .setActionId("Z002")
                .put("appId", mBaseV.getPackageName())
                .setUrl("http://service.example/AppBaseServer/app.hw")
                .setClazz(ServiceBean.class)
                .setArrayClass()
                .start();

    }


    /**
     * dialog and adapters are created together on the first successful doit call and reused
     * afterwards, so both are null until then.
     */
    Dialog dialog;
    XAdapter<ServiceBean> adapters;

    private void doit(ArrayList<ServiceBean> list) {
        // Building only once means a repeated start refreshes the same list instead of creating
        // another dialog.
        if (dialog == null) {
            View livew = mBaseV.getAct().getLayoutInflater().inflate(R.layout.alert_choose_service, null);
            dialog = new Dialog(mBaseV.getAct(), R.style.xdialog);
            // setMinimumWidth and setMinimumHeight take pixels, so the content is at least 700 by
            // 700 pixels whatever the screen density.
            livew.setMinimumWidth(700);
            livew.setMinimumHeight(700);
            dialog.setContentView(livew);
            ListView lwList = (ListView) livew.findViewById(R.id.list);
            adapters = new XAdapter<ServiceBean>(mBaseV.getAct(), R.layout.item_textview_default, this);
            lwList.setAdapter(adapters);
            lwList.setOnItemClickListener(this);

        }
        // Clearing before addAll replaces the rows; for example, a first response of three
        // services followed by one of two leaves two rows.
        adapters.clear();
        adapters.addAll(list);
        adapters.notifyDataSetChanged();
        // The dialog is shown only if not already visible, so a refresh while it is open just
        // updates the list.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public XAdapter.XHolder<ServiceBean> getTag(View view) {

        // Row holder; text1 is injected from android.R.id.text1 in item_textview_default.
        XAdapter.XHolder<ServiceBean> xp = new XAdapter.XHolder<ServiceBean>() {

            @ViewInject(android.R.id.text1)
            TextView text1;

            @Override
            public void init(ServiceBean t, int position) {
                // A null item leaves the row untouched.
                if (null != t) {
                    String name = Configs.getServiceName();
                    // The row whose serverName equals the stored service name gets main_color and
                    // every other row gets gray; a null stored name makes all rows gray.
                    if (name != null && name.equals(t.serverName)) {
                        text1.setTextColor(getColors(R.color.main_color));
                    } else {
                        text1.setTextColor(getColors(R.color.gray));
                    }
                    text1.setText(t.serverName);
                }
            }

            private ColorStateList getColors(int resId) {
                return mBaseV.getAct().getResources().getColorStateList(resId);
            }

        };

        return xp;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks up the clicked service by the row id, stores it as the current service, then
        // closes the dialog before telling the view.
        ServiceBean item = adapters.getItem((int) id);
        Configs.setService(item);
        dialog.dismiss();
        mBaseV.showService();
    }
}
