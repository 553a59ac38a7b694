/*
 * Home screen fragment that shows the member's index score as a wave fill level, the latest blood
 * pressure and heart rate reading, and a short list of health articles. update() first paints what
 * is held locally (member info from Configs, blood readings from ObjectCache) and then starts two
 * server requests whose ids are kept in what and what_bp. Replies arrive in handle(Message), which
 * matches msg.what against those ids, saves or caches the result and repaints through setWeizhiShu
 * and setBlood. handle also treats a few layout and menu ids as message codes that rerun update or
 * only the blood request. The fragment is also the row factory for its adapter, building one
 * holder per article row in getTag.
 */
package com.evmelor;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.BloodBean;
import com.bean.InformationBean;
import com.bean.LocalBlood;
import com.bean.UserBaseInfoBean;
import com.evmelor.leftview.HealthInfoAct;
import com.evmelor.user.R;
import com.ralvoro.FormatUtils;
import com.ralvoro.ImageLoader;
import com.ralvoro.ObjectCache;
import com.ralvoro.XBaseAdapter;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.net.Task;
import com.view.CircleImageView;
import com.view.WaveView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * The view fields below are bound from fra_home through the injection annotations, so init and
 * every later method rely on them being set.
 */
@ContentView(R.layout.fra_home)
public class HomeFra extends BaseFra implements XBaseAdapter.XFactory<InformationBean> {

    @ViewInject(R.id.line3)
    LinearLayout line3;
    @ViewInject(R.id.txtDateTime)
    TextView txtDateTime;
    @ViewInject(R.id.txtWeizh)
    TextView txtWeizh;
    @ViewInject(R.id.txReate)
    TextView txReate;
    @ViewInject(R.id.txBp)
    TextView txBp;
    @ViewInject(R.id.waveView)
    WaveView waveView;
    @ViewInject(R.id.tose)
    TextView tose;
    @ViewInject(R.id.txtContent)
    TextView txtContent;
    /**
     * Request id of the member-info call, matched against msg.what in handle and replaced on each
     * update.
     */
    int what;
    /**
     * Request id of the latest blood-reading call; update and the action_settings message both
     * overwrite it, so a reply is only matched if it carries the newest request's id.
     */
    int what_bp;
    int what_info;
    /**
     * Article adapter created in update; update must have run before a blood reply reaches handle,
     * because that branch refills it.
     */
    XBaseAdapter<InformationBean> adapter;
    ArrayList<InformationBean> listDate = null;

    @Override
    protected void init(View view) {
        // Starts the wave at the 0.2 fill that setWeizh uses for level 5, before update may set it
        // from the member's index level.
        waveView.setPercent(0.2f);
        update();
    }

    public void update() {
        // Cached member info is painted at once, so the index shows a value, or "--" when there is
        // none, before the server replies.
        UserBaseInfoBean bbib = Configs.getMemberInfo();
        setWeizhiShu(bbib);

        String memberNo = Configs.getMemberNo();
        // The reply is handled in the what branch of handle, which saves the bean and repaints the
        // index.
        what = Task.create()
                .setRes(R.array.req_C014, memberNo)
                .setClazz(UserBaseInfoBean.class)
                .start();

        // Asks for the readings as a list of BloodBean; the reply is handled in the what_bp branch
        // of handle.
        what_bp = Task.create()
                .setRes(R.array.req_C072, memberNo, "0", "1")
                .setClazz(BloodBean.class)
                .setArrayClass()
                .start();

        // Shows the readings cached by the last successful reply under key "Blood" and the member
        // number; only the first element is painted, and a missing or empty cache hides the
        // reading area.
        ArrayList<BloodBean> buffer = ObjectCache.create().get("Blood", Configs.getMemberNo(), BloodBean.class);
        if (buffer == null || buffer.isEmpty()) {
            setBlood(null);
        } else {
            setBlood(buffer.get(0));
        }

        // A new adapter is built on each update, with this fragment's getTag supplying its row
        // holders.
        adapter = new XBaseAdapter<>(getActivity(), R.layout.home_info_item, this);

    }

    @OnClick({R.id.picture, R.id.txtWeizh})
    public void clickExponent(View view) {
        startActivity(new Intent(getActivity(), MicroExponentAct.class));
    }

    private void setWeizhiShu(UserBaseInfoBean bean) {
        if (bean != null) {

            // setWeizh only acts on levels 1 to 5, so any other level leaves the wave at its
            // current fill.
            setWeizh(FormatUtils.toInteger(bean.getIndexLevel(), 5));
            // The score is one spannable: the number in the big style, then the unit and, on a new
            // line, the label, both in the small style.
            TextSpannable spannable = new TextSpannable(bean.getIndexNum(), new TextAppearanceSpan(act, R.style.homefra_weizhishu_bigfont_Style));
            spannable.append(getString(R.string.home_fen), new TextAppearanceSpan(act, R.style.homefra_weizhishu_smalllfont_Style));
            spannable.append("\n" + getString(R.string.home_weizhishu), new TextAppearanceSpan(act, R.style.homefra_weizhishu_smalllfont_Style));
            txtWeizh.setText(spannable);
        } else {
            // Without member info the wave drops to the level-5 fill and the score shows a
            // placeholder.
            setWeizh(5);
            txtWeizh.setText("--");
        }

    }

    /**
     * Paints the reading area from oldBean, or hides it and shows the tose view when oldBean is
     * null; before painting, the server reading may be swapped for a newer local one.
     */
    private void setBlood(BloodBean oldBean) {

        if (oldBean != null) {
            tose.setVisibility(View.GONE);
            line3.setVisibility(View.VISIBLE);

            // a local reading not yet uploaded replaces the server one if it is newer
            List<LocalBlood> bList = DataSupport.where("userNo=? and updated=?", Configs.getMemberNo(), "0").order("time").find(LocalBlood.class);
            BloodBean bean = oldBean;
            // The rows are sorted ascending by time, so only the last row, the latest pending
            // local reading, is compared.
            if (bList != null && bList.size() > 0) {
                // create() turns the stored local row into a BloodBean, so either reading is
                // painted by the same code below.
                BloodBean bl = bList.get(bList.size() - 1).create();
                try {
                    // Both dt strings are parsed with df's yyyy-MM-dd HH:mm:ss pattern; if either
                    // fails to parse, the stack trace is printed and the server reading is kept.
                    Date dt1 = df.parse(oldBean.dt);
                    Date dt2 = df.parse(bl.dt);

                    // Only a strictly later local time wins and equal times keep the server
                    // reading; for example, a server reading at 10:00:00 and a local one at
                    // 10:05:00 on the same day shows the local one.
                    if (dt1.getTime() < dt2.getTime()) {
                        bean = bl;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            txtDateTime.setText(bean.dt);
            txtContent.setText(bean.getAdvice());

            Context ctx = act;
            TextSpannable bloodSpanner = new TextSpannable(getString(R.string.home_bp) + "\n", new TextAppearanceSpan(ctx, R.style.homefra_bp_grayfont_Style));
            // Configs.isBpm() selects mmHg; otherwise the same values are converted to kPa.
            if (Configs.isBpm()) {
                bloodSpanner.append(bean.shr + "/" + bean.dia, new TextAppearanceSpan(ctx, R.style.homefra_bp_blackBigfont_Style));
                bloodSpanner.append("\n(mmHg)", new TextAppearanceSpan(ctx, R.style.homefra_bp_blacksmallfont_Style));
            } else {
                // mmHg become kPa by dividing by 7.5, so shr and dia must be plain integer strings
                // or parseInt throws; 120/80 gives 16.0 and 10.666..., which the ###.# pattern
                // then formats.
                double shr = Integer.parseInt(bean.shr) / 7.5;
                double dia = Integer.parseInt(bean.dia) / 7.5;
                bloodSpanner.append(FormatUtils.formatDouble("###.#", shr) + '/' + FormatUtils.formatDouble("###.#", dia), new TextAppearanceSpan(ctx, R.style.homefra_bp_blackBigfont_Style));
                bloodSpanner.append("\n(kPa)", new TextAppearanceSpan(ctx, R.style.homefra_bp_blacksmallfont_Style));
            }
            txBp.setText(bloodSpanner);

            // Heart rate is shown as given, with no conversion in either unit mode.
            TextSpannable rateSpanner = new TextSpannable(getString(R.string.home_rate) + "\n", new TextAppearanceSpan(ctx, R.style.homefra_bp_grayfont_Style));
            rateSpanner.append(bean.hr, new TextAppearanceSpan(ctx, R.style.homefra_bp_blackBigfont_Style));
            rateSpanner.append("bpm", new TextAppearanceSpan(ctx, R.style.homefra_bp_blacksmallfont_Style));
            txReate.setText(rateSpanner);

        } else {
            tose.setVisibility(View.VISIBLE);
            line3.setVisibility(View.GONE);
        }
    }

    /**
     * Maps index levels 1 to 5 to wave fills of 1.0, 0.8, 0.6, 0.4 and 0.2, so a lower level fills
     * more of the wave; any other value leaves the current fill unchanged.
     */
    private void setWeizh(int value) {
        switch (value) {
            case 1:
                waveView.setPercent(1f);
                break;
            case 2:
                waveView.setPercent(0.8f);
                break;
            case 3:
                waveView.setPercent(0.6f);
                break;
            case 4:
                waveView.setPercent(0.4f);
                break;
            case 5:
                waveView.setPercent(0.2f);
                break;
            default:
                break;
        }
    }

    /**
     * Parser for the dt strings compared in setBlood; as a field initializer it is set when the
     * fragment is constructed, before init runs.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public XBaseAdapter.XHolder<InformationBean> getTag(View convertView) {
        return new XBaseAdapter.XHolder<InformationBean>() {

            @ViewInject(R.id.photo)
            CircleImageView photo;
            @ViewInject(R.id.item_title)
            TextView item_title;
            @ViewInject(R.id.item_note)
            TextView item_note;
            @ViewInject(R.id.item)
            LinearLayout item;
            // The row's bean is kept so the click handler can read its url.
            InformationBean info;

            @Override
            public void init(InformationBean t, int position) {
                info = t;
                // The remote photo is requested first, then rows 0 to 2 are overwritten with the
                // bundled doctor images; rows from position 3 on keep the requested photo.
                ImageLoader.load(photo, t.photo);

                if (position == 0) {
                    photo.setImageDrawable(getResources().getDrawable(R.drawable.doctor1));
                } else if (position == 1) {
                    photo.setImageDrawable(getResources().getDrawable(R.drawable.doctor2));
                } else if (position == 2) {
                    photo.setImageDrawable(getResources().getDrawable(R.drawable.doctor3));
                }
                item_title.setText(t.title);
                item_note.setText(t.notes);
            }

            @OnClick({R.id.item})
            public void onclick(View v) {
                switch (v.getId()) {
                    case R.id.item:
                        Intent intent = new Intent(getActivity(), HealthInfoAct.class);
                        // The article url goes out as the "url" extra; entries built without a url
                        // pass null.
                        intent.putExtra("url", info.url);
                        startActivity(intent);
                        break;
                }
            }
        };
    }

    @Override
    protected void handle(Message msg) {
        // Replies are routed by msg.what, and both request branches treat an arg1 of 0 as success.
        if (msg.what == what) {
            if (msg.arg1 == 0) {
                UserBaseInfoBean bean = (UserBaseInfoBean) msg.obj;
                // saveOrUpateAll is called with a list, so the single bean is wrapped in one
                // first.
                ArrayList<UserBaseInfoBean> tmp = new ArrayList<>();
                tmp.add(bean);
                if (tmp != null && tmp.size() > 0) {
                    UserBaseInfoBean.saveOrUpateAll(tmp);
                }
                setWeizhiShu(bean);
            }

        } else if (msg.what == what_bp) {

            if (msg.arg1 == 0) {
                @SuppressWarnings("unchecked")
                ArrayList<BloodBean> list = (ArrayList<BloodBean>) msg.obj;
                if (list != null && list.size() > 0) {
                    // A non-empty list replaces the cache read by update and by the
                    // action_settings branch, then its first entry is painted; an empty or failed
                    // reply leaves the screen on the cached data.
                    ObjectCache.create().put("Blood", Configs.getMemberNo(), list);
                    BloodBean blood = list.get(0);
                    setBlood(blood);
                }
            }
            // The article list is rebuilt after every blood reply, success or not, from three
            // fixed entries, each with a title, notes and url.
            ArrayList<InformationBean> listDate = new ArrayList<>();
            InformationBean info = null;
            for (int i = 0; i < 3; i++) {
                if (i == 0) {
                    info = new InformationBean();
                    info.photo = getResources().getString(R.drawable.doctor1);
                    info.title = "高血压危害大，头部按摩可降血压";
                    info.notes = "当今社会，随着人们生活水平的提高，高血压的患病率呈逐步上升的趋势，逐渐明显起来...";
                    info.url = "https://weixin.chunyuyisheng.com/webapp/news/69185/detail/?w=720&imei=000000000000000&mac=00%3A00%3A00%3A00%3A00%3A00&secureId=0000000000000000&installId=0000000000000&from=singlemessage&isappinstalled=1";
                } else if (i == 1) {
                    info = new InformationBean();
                    info.photo = getResources().getString(R.drawable.doctor2);
                    info.title = "心脑血管领域的病症常常被忽略病情";
                    info.notes = "很多人对高血压很熟悉，却可能从来没听说过‘肺动脉高压’，以前，肺部会造成很大...";
                    info.url = "https://weixin.chunyuyisheng.com/webapp/news/69374/detail/?w=720&imei=000000000000000&mac=00%3A00%3A00%3A00%3A00%3A00&secureId=0000000000000000&installId=0000000000000&from=singlemessage&isappinstalled=1";
                } else if (i == 2) {
                    info = new InformationBean();
                    info.photo = getResources().getString(R.drawable.doctor3);
                    info.title = "肥胖的原因和危害已经后遗症";
                    info.notes = "随着社会的日新月异的发展，肥胖人群比例与日剧增，怎样避免肥胖带来的危害越来越...";
                    info.url = "https://weixin.chunyuyisheng.com/webapp/news/69392/detail/?w=720&imei=000000000000000&mac=00%3A00%3A00%3A00%3A00%3A00&secureId=0000000000000000&installId=0000000000000&from=singlemessage&isappinstalled=1";
                }
                listDate.add(info);
            }
            if (listDate != null) {
                adapter.notifyDataSetChanged();
                // The adapter's contents are replaced by the three new entries.
                adapter.clear();
                adapter.addAll(listDate);
            }

        } else if (msg.what == R.layout.act_main || msg.what == R.layout.act_result) {
            update();
        } else if (msg.what == R.id.action_settings) {
            // This code refreshes only the blood reading: a new request id replaces what_bp, and
            // the cached readings are repainted while the reply is pending.
            what_bp = Task.create()
                    .setRes(R.array.req_C072, Configs.getMemberNo(), "0", "1")
                    .setClazz(BloodBean.class)
                    .setArrayClass()
                    .start();

            ArrayList<BloodBean> buffer = ObjectCache.create().get("Blood", Configs.getMemberNo(), BloodBean.class);
            if (buffer == null || buffer.isEmpty()) {
                setBlood(null);
            } else {
                setBlood(buffer.get(0));
            }
        } else if (msg.what == what_info && msg.arg1 == 0) {
            // This branch keeps the list carried by the message and appends the same three fixed
            // articles, without urls, before loading it into the adapter.
            listDate = (ArrayList<InformationBean>) msg.obj;
            InformationBean info = null;
            for (int i = 0; i < 3; i++) {
                if (i == 0) {
                    info = new InformationBean();
                    info.photo = getResources().getString(R.drawable.doctor1);
                    info.title = "高血压危害大，头部按摩可降血压";
                    info.notes = "当今社会，随着人们生活水平的提高，高血压的患病率呈逐步上升的趋势，逐渐明显起来...";
                } else if (i == 1) {
                    info = new InformationBean();
                    info.photo = getResources().getString(R.drawable.doctor2);
                    info.title = "心脑血管领域的病症常常被忽略病情";
                    info.notes = "很多人对高血压很熟悉，却可能从来没听说过‘肺动脉高压’，以前，肺部会造成很大...";
                } else if (i == 2) {
                    info = new InformationBean();
                    info.photo = getResources().getString(R.drawable.doctor3);
                    info.title = "肥胖的原因和危害已经后遗症";
                    info.notes = "随着社会的日新月异的发展，肥胖人群比例与日剧增，怎样避免肥胖带来的危害越来越...";
                }
                listDate.add(info);
            }
            if (listDate != null) {
                adapter.notifyDataSetChanged();
                adapter.clear();
                adapter.addAll(listDate);
            }
        }

    }
}
