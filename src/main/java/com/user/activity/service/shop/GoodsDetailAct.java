/*
 * Shows one product passed as "value" with three tabs: detail images, a specification image and
 * comments. init fills the header from the Intent bean and starts the detail and comment requests.
 * Their callbacks set flag entries that say whether each tab has content, and onCheckedChanged
 * shows either that tab's view or the shared empty view. The cart count is fetched on resume and
 * after adding to the cart, and it decides which menu is inflated. Heights reported by the detail
 * image loads through endFinish are added up into the first list's height.
 */
package com.user.activity.service.shop;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.app.ShareCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bean.CommentBean;
import com.bean.GoodsBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telbelix.BaseP;
import com.telbelix.service.shop.EditShoppingP;
import com.telbelix.service.shop.GetCommentP;
import com.telbelix.service.shop.GetGoodsDetailP;
import com.telbelix.service.shop.GetShoppingNumberP;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralvoro.BaseAct;
import com.ralvoro.ImageLoader;
import com.ralvoro.XAdapter;
import com.ralvoro.XApp;
import com.ralvoro.adapter.Adapters;

import java.util.ArrayList;
import java.util.HashMap;

@ContentView(R.layout.act_goods_detail)
public class GoodsDetailAct extends BaseAct implements GetGoodsDetailP.GetGoodsDetailV,
    GetCommentP.GetCommentV, RadioGroup.OnCheckedChangeListener, EditShoppingP.EditShoppingV
    , GetShoppingNumberP.GetShoppingNumberV, XAdapter.XFactory<String>, ImageLoader.Finish {
  GoodsBean value;
  View[] contentViews;

  /**
   * The button order rb1..rb3 gives the index used in contentViews and flag.
   */
  @ViewInject({ R.id.rb1, R.id.rb2, R.id.rb3 }) RadioButton[] radioButtons =
      new RadioButton[3];
  @ViewInject(R.id.rg) RadioGroup rg;
  boolean[] flag;

  BaseP<GetGoodsDetailP.GetGoodsDetailV> mGoodDetailP;

  BaseP<GetCommentP.GetCommentV> mGetCommentP;

  BaseP<EditShoppingP.EditShoppingV> mAddShoppingP;

  BaseP<GetShoppingNumberP.GetShoppingNumberV> mGetShoppingNumberP;

  XAdapter<String> adapter1;

  @ViewInject(R.id.context1) ListView context1;
  @ViewInject(R.id.context2) ImageView context2;
  @ViewInject(R.id.context3) ListView context3;
  @ViewInject(android.R.id.empty) View empty;

  XAdapter<CommentBean> adapter3;

  @ViewInject(R.id.icon) ImageView icon;
  @ViewInject(R.id.name) TextView name;
  @ViewInject(R.id.price) TextView price;
  @ViewInject(R.id.oldprice) TextView oldprice;
  @ViewInject(R.id.scroll_view) ScrollView scrollView;
  String url = "http://download.example/app/download.html";

  @Override protected void init() {
    setTitle("商品详情");
    value = (GoodsBean) getIntent().getSerializableExtra("value");
    // Index i of contentViews, flag and radioButtons always refers to the same tab.
    contentViews = new View[] { context1, context2, context3 };
    flag = new boolean[] { false, false, false };
    ImageLoader.load(icon, value.productPic, 0);
    name.setText(value.productName);
    price.setText("￥" + value.productPrice);
    oldprice.setText("￥" + value.oriPrice);
    oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    mGoodDetailP = new GetGoodsDetailP().init(this);
    mGetCommentP = new GetCommentP().init(this);

    // Detail results arrive in init(GoodsBean) and comments in initValue(ArrayList).
    mGetCommentP.start();
    mGoodDetailP.start();

    adapter1 = new XAdapter<String>(this, R.layout.item_context1, this);
    context1.setAdapter(adapter1);
    context1.setDividerHeight(0);

    Adapters adapters = Adapters.loadAdapter(this, R.xml.context3);
    adapter3 = new XAdapter<>(this, R.layout.item_context3, adapters);
    context3.setAdapter(adapter3);
    rg.setOnCheckedChangeListener(this);
    mAddShoppingP = new EditShoppingP(1).init(this);
    mGetShoppingNumberP = new GetShoppingNumberP().init(this);
  }

  @OnClick({ R.id.add, R.id.buy, R.id.share }) public void onClick(View v) {
    if (R.id.add == v.getId()) {
      mAddShoppingP.start();
    } else if (R.id.share == v.getId()) {

      // Shares the text as plain text through the system chooser.
      ShareCompat.IntentBuilder.from(this)
          .setType("text/plain")
          .setText(url)
          .startChooser();
    } else {
      Intent intent = new Intent(GoodsDetailAct.this, CreateOrderAct.class);
      ArrayList<GoodsBean> list = new ArrayList<>();
      // Buy-now always sends a one-item list with the quantity reset to 1, the ArrayList that
      // CreateOrderAct expects under "value".
      value.productNum = 1;
      list.add(value);
      intent.putExtra("value", list);
      startActivity(intent);
    }
  }

  private UMShareListener umShareListener = new UMShareListener() {
    @Override public void onResult(SHARE_MEDIA share_media) {
      XApp.showToast(getString(R.string.toast_share_ok, share_media.toString()));
    }

    @Override public void onError(SHARE_MEDIA share_media, Throwable throwable) {
      XApp.showToast(getString(R.string.toast_share_fail, share_media.toString()));
    }

    @Override public void onCancel(SHARE_MEDIA share_media) {

    }
  };

  @Override public GoodsBean getValue() {
    return value;
  }

  @Override public void init(GoodsBean value) {
    this.value = value;
    // Tab 0 has content when the detail list is non-null and non-empty, and tab 1 when the
    // specification string is non-empty.
    flag[0] =
            !(this.value.productDetailList == null || this.value.productDetailList.isEmpty());
    flag[1] = !TextUtils.isEmpty(value.productSpecification);
    adapter1.clear();
    adapter1.addAll(value.productDetailList);
    adapter1.notifyDataSetChanged();
    ImageLoader.load(context2, value.productSpecification, 0);
    // Shows the first tab's view without changing which radio button is checked.
    onCheckedChanged(rg, R.id.rb1);
    // Posted instead of called directly, so it runs after the content changes above have been
    // handled and the page opens at the top.
    new Handler().post(new Runnable() {
      @Override public void run() {
        scrollView.fullScroll(ScrollView.FOCUS_UP);
      }
    });
  }

  @Override public void initValue(ArrayList<CommentBean> list) {
    adapter3.clear();
    adapter3.addAll(list);
    adapter3.notifyDataSetChanged();
    if (adapter3.isEmpty())
      flag[2] = false;
    else
      flag[2] = true;
    // The comments view is refreshed at once only if its tab is showing; otherwise flag[2] is read
    // when that tab is picked.
    if (rg.getCheckedRadioButtonId() == R.id.rb3)
      onCheckedChanged(rg, R.id.rb3);

    new Handler().post(new Runnable() {
      @Override public void run() {
        scrollView.fullScroll(ScrollView.FOCUS_UP);
      }
    });
  }

  @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Hides every unselected tab. The selected one shows its view if its flag is set, else the
    // empty view; for example, picking rb2 with flag[1] false hides context1 and context3 and
    // shows empty.
    int i = radioButtons.length;
    while (--i >= 0) {
      if (checkedId == radioButtons[i].getId()) {
        if (flag[i]) {
          contentViews[i].setVisibility(View.VISIBLE);
          empty.setVisibility(View.GONE);
        } else {
          empty.setVisibility(View.VISIBLE);
        }
      } else {
        contentViews[i].setVisibility(View.GONE);
      }
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    menu.clear();
    // A positive cart count picks menu_shop_pre instead of menu_shop.
    getMenuInflater().inflate(number > 0 ? R.menu.menu_shop_pre : R.menu.menu_shop, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_shop) {
      startActivity(new Intent(GoodsDetailAct.this, ShoppingAct.class));
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void initValue(int number) {
    this.number = number;
    // Rebuilds the menu so onCreateOptionsMenu picks the menu for the new count.
    invalidateOptionsMenu();
  }

  private int number;

  @Override public String productId() {
    return value.productId;
  }

  /**
   * After a cart edit, the count is fetched again so the menu stays current.
   */
  @Override public void editOk(int addorcut) {
    mGetShoppingNumberP.start();
  }

  @Override protected void onResume() {
    super.onResume();
    mGetShoppingNumberP.start();
  }

  /**
   * Each detail row view is an ImageView, and passing this activity as the loader's Finish sends
   * every loaded image's height to endFinish.
   */
  @Override public XAdapter.XHolder<String> getTag(View v) {
    return new XAdapter.XHolder<String>() {
      ImageView imageView = (ImageView) v;

      @Override public void init(String value, int i) {
        ImageLoader.load(imageView, value, GoodsDetailAct.this);
      }
    };
  }

  private void setListViewHeightBasedOnChildren(ListView listView) {
    int totalHeight = 0;
    int i = adapter1.getCount();
    while (--i >= 0) {
      String value = adapter1.getItem(i);
      if (!data.containsKey(value))
        continue;
      totalHeight += data.get(value);
    }
    System.out.println("oldHeight = " + oldHeight);
    System.out.println("totalHeight = " + totalHeight);
    if (oldHeight < totalHeight) {
      oldHeight = totalHeight;
      ViewGroup.LayoutParams params = listView.getLayoutParams();
      params.height = totalHeight;
      listView.setLayoutParams(params);
    }
  }

  /**
   * Running sum of the detail image heights, written into context1's height.
   */
  int oldHeight = 0;
  /**
   * Maps each image URL to its height, so each image is counted once.
   */
  HashMap<String, Integer> data = new HashMap<>();

  @Override public void endFinish(String url, int height) {
    // A URL already reported is skipped, so a reload or reused row does not add the same height
    // twice; for example, images of 300 and 450 give 750.
    if (data.containsKey(url))
      return;
    data.put(url, height);
    oldHeight += height;
    context1.getLayoutParams().height = oldHeight;

    System.out.println("oldHeight = " + oldHeight);
  }
}
