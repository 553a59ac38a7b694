/*
 * Detail screen that loads the image URL from the "value" extra into img, passing
 * R.drawable.bg_img to ImageLoader along with it.
 */
package com.user.activity.service;

import android.widget.ImageView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.BaseAct;
import com.ralvoro.ImageLoader;

@ContentView(R.layout.act_big_image)
public class BigImageAct extends BaseAct {
    @ViewInject(R.id.img)
    ImageView img;

    @Override
    protected void init() {
        setTitle("详情");
        String url = getIntent().getStringExtra("value");
        ImageLoader.load(img, url, R.drawable.bg_img);
    }
}
