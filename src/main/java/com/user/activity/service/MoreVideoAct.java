/*
 * Shows a grid of videos and opens the tapped one in a browser. init starts GetVideoP, whose
 * results arrive in initVideoValue. getTag builds each cell with a title and a cover image, using
 * video_bg as the placeholder. A tap looks up the item's videocurl and hands it to ToVideoPlay.
 */
package com.user.activity.service;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.bean.VideoBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.BaseP;
import com.telbelix.GetVideoP;
import com.ralvoro.BaseAct;
import com.ralvoro.ImageLoader;
import com.ralvoro.XAdapter;
import com.ralvoro.XApp;
import com.ralvoro.widget.XImageView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_more_video)
public class MoreVideoAct extends BaseAct implements XAdapter.XFactory<VideoBean>, GetVideoP.GetVideoV,
        AdapterView.OnItemClickListener {
    @ViewInject(android.R.id.list)
    GridView mGridView;
    XAdapter<VideoBean> adapter;
    BaseP<GetVideoP.GetVideoV> mGetVideoP;

    @Override
    protected void init() {
        setTitle("更多视频");
        mGetVideoP = new GetVideoP().init(this);
        mGetVideoP.start();

        adapter = new XAdapter<VideoBean>(this, R.layout.item_video, this);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(this);
    }

    @Override
    public XAdapter.XHolder<VideoBean> getTag(View parent) {
        return new XAdapter.XHolder<VideoBean>() {
            @ViewInject(R.id.first)
            TextView first;
            @ViewInject(R.id.first_img)
            XImageView first_img;

            @Override
            public void init(VideoBean value, int position) {
                first.setText(value.title);
                ImageLoader.load(first_img, value.graphicurl, R.drawable.video_bg);
            }
        };
    }

    @Override
    public void initVideoValue(ArrayList<VideoBean> value) {
        // Each delivered list replaces the whole grid rather than being appended to it.
        adapter.clear();
        adapter.addAll(value);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void end() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ToVideoPlay(adapter.getItem(position).videocurl);
    }

    public void ToVideoPlay(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        PackageManager packageManager = getPackageManager();
        // Scans every installed package for one specific package name, compared without regard to
        // case.
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        boolean hasUC = false;
        for (PackageInfo packageInfo : packageInfoList) {
            if (packageInfo.packageName.equalsIgnoreCase("com.UCMobile")) {
                hasUC = true;
                break;
            }
        }

        if (hasUC) {
            try {
                // That package's own launch intent is turned into a VIEW intent for the url, so
                // that package opens the video instead of a chooser. Any exception, including a
                // package with no launch intent, makes the method return without opening anything.
                Intent intent = packageManager.getLaunchIntentForPackage("com.UCMobile");
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                return;
            }
        } else {
            try {

                Uri u = Uri.parse(url);
                // When that package is absent, a plain VIEW intent lets the system pick any app
                // that handles the url.
                Intent it = new Intent(Intent.ACTION_VIEW, u);
                startActivity(it);
            } catch (Exception e) {
                XApp.showToast("");
            }

        }

    }
}
