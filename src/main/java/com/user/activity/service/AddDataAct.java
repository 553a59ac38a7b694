/*
 * Shows a list of uploaded photo records in one of two modes, medical-record pages or check
 * sheets, chosen by whether the screen title equals T. GetDataP loads rows into initValue,
 * XAdapter draws them through the holder from getTag, and tapping a row or the add menu item opens
 * EditDataAct with the mode as "flag". A long press stores the row's id in Id, and once the dialog
 * is confirmed DelDataP runs and reads it back through getId. The list reloads on pull-to-refresh,
 * on toNext and on a flush message.
 */
package com.user.activity.service;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bean.DataBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.service.DelDataP;
import com.telbelix.service.GetDataP;
import com.user.BaseListAct;
import com.ralvoro.XAdapter;

import google.zxing.client.android.view.PromptDialog;

import java.util.ArrayList;

@ContentView(R.layout.act_list)
public class AddDataAct extends BaseListAct implements GetDataP.GetDataV, DelDataP.DelDataV, XAdapter.XFactory<DataBean>, AdapterView.OnItemLongClickListener {
    /**
     * A title equal to this puts the screen into medical-record page mode; any other title gives
     * check-sheet mode.
     */
    public static final String T = "病历页记录";
    XAdapter<DataBean> adapter;
    GetDataP gdp;
    DelDataP delp;
    /**
     * Id of the row last long-pressed; it is set before the delete dialog opens so DelDataP can
     * read it when the user confirms.
     */
    String Id;

    public boolean isFirst;

    @Override
    protected void init() {
        super.init();
        adapter = new XAdapter<>(this, R.layout.item_check, this);
        // isFirst must be set before GetDataP is built, because the presenter takes it as its
        // constructor argument.
        isFirst = T.equals(mTitle);
        gdp = (GetDataP) new GetDataP(isFirst).init(this);
        (delp = new DelDataP()).init(this);
        gdp.start();
        setAdapter(adapter);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public void onRefresh() {
        gdp.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DataBean bean = (DataBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, EditDataAct.class);
        intent.putExtra("flag", isFirst);
        intent.putExtra("data", bean);
        startActivity(intent);
    }

    @Override
    public void initValue(ArrayList<DataBean> dataBeen) {
        // Clearing first makes each load replace the list rather than append to it.
        adapter.clear();
        adapter.addAll(dataBeen);
        adapter.notifyDataSetChanged();
    }

    @Override
    public XAdapter.XHolder<DataBean> getTag(View view) {
        return new XAdapter.XHolder<DataBean>() {
            @ViewInject(R.id.check_img)
            TextView check_img;
            @ViewInject(R.id.check_name)
            TextView check_name;
            @ViewInject(R.id.check_time)
            TextView check_time;
            @ViewInject(R.id.mark)
            TextView mark;

            @Override
            public void init(DataBean bean, int pos) {
                // Icon and label come from the mode, not from the bean; the note view is hidden
                // when mark is empty or null.
                if (isFirst) {
                    check_img.setBackgroundResource(R.drawable.icon_data_medicalrecord);
                    check_name.setText("病历页照片");
                } else {
                    check_img.setBackgroundResource(R.drawable.icon_data_checklist);
                    check_name.setText("检查单照片");
                }
                if (!TextUtils.isEmpty(bean.mark)) {
                    mark.setVisibility(View.VISIBLE);
                    mark.setText(bean.mark);
                } else {
                    mark.setVisibility(View.GONE);
                }
                check_time.setText(bean.uploadListDateTime);
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_add_check, menu);
        // Returning true makes the inflated add menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            Intent intent = new Intent(this, EditDataAct.class);
            intent.putExtra("flag", isFirst);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        DataBean bean = adapter.getItem(position);
        Id = bean.id;
        // Rows without an id get no dialog; returning true still consumes the long press, so the
        // normal item click does not fire.
        if (TextUtils.isEmpty(Id)) {
            return true;
        }
        new PromptDialog.Builder(this).setViewStyle(1)
                .setTitle("温馨提示")
                .setMessage(isFirst ? "确定要删除该改病历页?" : "确定要删除该检查单?")
                .setButton1("是", new PromptDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        // delp reads Id through getId, so another long press made before
                        // confirming would change which row is deleted.
                        delp.start();
                        dialog.dismiss();
                    }
                })
                .setButton2("否", new PromptDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        return true;
    }

    @Override
    public void toNext() {
        gdp.start();
    }

    @Override
    public String getId() {
        return Id;
    }

    @Override
    protected void handle(Message msg) {
        super.handle(msg);
        // Only the flush message reloads; other messages are left to the base handling.
        if (msg.what == R.id.flush) {
            gdp.start();
        }
    }
}
