/*
 * Covers the shop from cart to order, payment, receipt, comment and addresses against the test
 * backend. The helpers seed cart lines and a default address, build the goods list that
 * CreateOrderAct takes as its value extra, and read the status of a member's first order. Without
 * the payment shadow the payment fails and the order stays at status 1; the test configured with
 * PaidPayTask reaches 2, receipt and comment move it to 3 and 4, and a cancel gives 0.
 */
package com.evmelor;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bean.AddressBean;
import com.bean.GoodsBean;
import com.evmelor.user.R;
import com.google.gson.JsonObject;
import com.user.activity.service.shop.AddressManagerAct;
import com.user.activity.service.shop.CommentAct;
import com.user.activity.service.shop.CreateOrderAct;
import com.user.activity.service.shop.GetPreferentialAct;
import com.user.activity.service.shop.OrderAct;
import com.user.activity.service.shop.ShoppingAct;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, ordering and paying (unpaid), the orders, addresses. */
public class ShopTest extends AppTest {

    /**
     * Only the member's first order is read, so each test keeps at most one order per member.
     */
    private static String order(String userNo) {
        return backend.store().where("orders", "userNo", userNo).get(0).get("orderStatus").getAsString();
    }

    private static JsonObject cartLine(String userNo, String productId) {
        JsonObject line = Json.of("userNo", userNo, "productId", productId);
        // productNum is added as a number, not as a string like the other fields.
        line.addProperty("productNum", 1);
        return backend.store().add("cart", line);
    }

    private static void address(String userNo) {
        // The order screens are expected to fill in this address on their own; its defaultFlag is
        // 1.
        backend.store().add("addresses", Json.of("userNo", userNo, "addressId", "D1", "userName", "张三", "phone", "13800000099",
                "address", "北京市东城区某路1号", "defaultFlag", "1"));
    }

    /** What the order screen is given: one piece of one product. */
    private static ArrayList<GoodsBean> oneOf(String productId, String productName, String productPrice) {
        GoodsBean goods = new GoodsBean();
        goods.productId = productId;
        goods.productName = productName;
        goods.productPrice = productPrice;
        goods.productNum = 1;
        ArrayList<GoodsBean> value = new ArrayList<GoodsBean>();
        value.add(goods);
        return value;
    }

    private static ListView list(android.app.Activity a) {
        return (ListView) a.findViewById(android.R.id.list);
    }

    @Test
    public void cartChangesAndChecksOut() {
        String userNo = loggedIn("13800000050", "secret50");
        cartLine(userNo, "P1");
        cartLine(userNo, "P3");
        ShoppingAct cart = start(ShoppingAct.class);
        ListView lines = list(cart);
        waitFor("the cart", () -> lines.getAdapter().getCount() == 2);
        // jiajia on the first row raises its quantity from 1 to 2.
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.jiajia).performClick();
        waitFor("two of the first", () -> ((GoodsBean) lines.getAdapter().getItem(0)).productNum == 2);
        lines.getAdapter().getView(1, null, lines).findViewById(R.id.delete).performClick();
        waitFor("one line", () -> lines.getAdapter().getCount() == 1);
        // The remaining line is ticked so that checkout takes it.
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.check).performClick();
        cart.findViewById(R.id.jiesuan).performClick();
        CreateOrderAct order = next(cart, CreateOrderAct.class);
        // 598 is the remaining first line at two pieces of 299, shown without decimals.
        assertEquals("￥598", ((TextView) order.findViewById(R.id.amount)).getText().toString());
    }

    @Test
    public void orderWithACouponIsCreatedAndTheUnpaidPaymentLeadsToTheOrders() {
        String userNo = loggedIn("13800000051", "secret51");
        address(userNo);
        cartLine(userNo, "P3");
        // The order screen gets one P3 at 59.8; the seeded cart line lets the test see the cart
        // emptied after ordering.
        CreateOrderAct order = start(CreateOrderAct.class, new Intent().putExtra("value", oneOf("P3", "血糖试纸50片", "59.8")));
        waitFor("the address", () -> ((TextView) order.findViewById(R.id.address)).getText().toString().equals("北京市东城区某路1号"));
        // the remark survives the field losing and regaining focus
        EditText remarks = (EditText) order.findViewById(R.id.remarks);
        remarks.requestFocus();
        remarks.setText("工作日送达");
        remarks.clearFocus();
        remarks.requestFocus();

        // youhuimoney opens the coupon screen, where a code is typed and saved from the menu.
        order.findViewById(R.id.youhuimoney).performClick();
        GetPreferentialAct coupon = next(order, GetPreferentialAct.class);
        ((EditText) coupon.findViewById(R.id.youhuimoney)).setText("JK2026");
        shadowOf(coupon).clickMenuItem(R.id.action_save);
        waitFor("the discount", () -> coupon.isFinishing());
        // The order screen is handed the coupon screen's result intent by hand, as its returned
        // result.
        shadowOf(order).receiveResult(new Intent(order, GetPreferentialAct.class), android.app.Activity.RESULT_OK, shadowOf(coupon).getResultIntent());
        // 59.8 less the coupon gives 49.8, so the code is worth 10 here.
        assertEquals("￥49.8", ((TextView) order.findViewById(R.id.amount)).getText().toString());

        // Without the PaidPayTask shadow the payment fails, yet the order screen still goes on to
        // the order list.
        order.findViewById(R.id.buy).performClick();
        next(order, OrderAct.class);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The order stays unpaid at status 1, stored with the discounted amount and the remark as
        // its comment, and the member's cart is emptied.
        assertEquals("1", order(userNo));
        assertEquals("49.8", backend.store().where("orders", "userNo", userNo).get(0).get("amount").getAsString());
        assertEquals("工作日送达", backend.store().where("orders", "userNo", userNo).get(0).get("comment").getAsString());
        assertTrue(backend.store().where("cart", "userNo", userNo).isEmpty());
    }

    @Test
    public void unpaidOrderIsCancelled() {
        String userNo = loggedIn("13800000052", "secret52");
        // At status 1 the row's button1 cancels, which must turn the status to 0.
        backend.store().add("orders", Json.of("orderNo", "O1", "userNo", userNo, "amount", "299", "orderStatus", "1", "createTime", "2026-12-17 10:00:00"));
        OrderAct orders = start(OrderAct.class);
        ListView list = list(orders);
        waitFor("the orders", () -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        // Clicking the row first shows its detail in an AlertDialog.
        waitFor("the detail", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        list.getAdapter().getView(0, null, list).findViewById(R.id.button1).performClick();
        waitFor("the cancel", () -> "0".equals(order(userNo)));
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void paidOrderIsReceivedAndCommented() {
        String userNo = loggedIn("13800000053", "secret53");
        address(userNo);
        CreateOrderAct create = start(CreateOrderAct.class, new Intent().putExtra("value", oneOf("P1", "上臂式电子血压计", "299")));
        waitFor("the address", () -> ((TextView) create.findViewById(R.id.address)).getText().length() > 0);
        create.findViewById(R.id.buy).performClick();
        OrderAct orders = next(create, OrderAct.class);
        // After the paid answer the order is stored at status 2.
        assertEquals("2", order(userNo));

        ListView list = list(orders);
        waitFor("the sent order", () -> list.getAdapter().getCount() == 1);
        // button1 changes its role with the status: at 2 it confirms receipt, giving 3, and at 3
        // it opens the comment screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.button1).performClick();
        waitFor("the receipt", () -> "3".equals(order(userNo)));
        // The next click waits until the listed order also shows 3, so it acts on the refreshed
        // row.
        waitFor("the refresh", () -> "3".equals(((com.bean.OrderBean) list.getAdapter().getItem(0)).getOrderStatus()));
        list.getAdapter().getView(0, null, list).findViewById(R.id.button1).performClick();
        CommentAct comment = next(orders, CommentAct.class);
        ((android.widget.RatingBar) comment.findViewById(R.id.productScore)).setRating(4);
        ((EditText) comment.findViewById(R.id.evaluateContent)).setText("测量准确");
        ((android.widget.RatingBar) comment.findViewById(R.id.logisticsScore)).setRating(3);
        // Saving must set the order to 4, store the product score and close the screen.
        shadowOf(comment).clickMenuItem(R.id.action_save);
        waitFor("the comment", () -> "4".equals(order(userNo)) && comment.isFinishing());
        assertEquals("4", backend.store().where("goodsComments", "userNo", userNo).get(0).get("productScore").getAsString());
        // The comment screen's OK result is delivered by hand so that the list reloads and shows
        // status 4.
        shadowOf(orders).receiveResult(new Intent(orders, CommentAct.class), android.app.Activity.RESULT_OK, new Intent());
        waitFor("the commented order", () -> "4".equals(((com.bean.OrderBean) list.getAdapter().getItem(0)).getOrderStatus()));
        // The comments menu item opens a dialog whose message joins the product name and the
        // comment text with a colon.
        shadowOf(orders).clickMenuItem(R.id.comments);
        waitFor("my comments", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("上臂式电子血压计: 测量准确"));
    }

    @Test
    public void addressIsAddedWithTheAreaPickerPickedAndDeleted() {
        String userNo = loggedIn("13800000054", "secret54");
        // flag is passed as true; with it, clicking a row below is expected to return that address
        // as the screen's result.
        AddressManagerAct addresses = start(AddressManagerAct.class, new Intent().putExtra("flag", true));
        shadowOf(addresses).clickMenuItem(R.id.action_save);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        Spinner district = (Spinner) form.findViewById(R.id.district);
        // The district spinner is filled asynchronously; the area list is expected to hold two
        // districts.
        waitFor("the areas", () -> district.getAdapter() != null && district.getAdapter().getCount() == 2);
        ((EditText) form.findViewById(R.id.receiver_name)).setText("李四");
        ((EditText) form.findViewById(R.id.phone)).setText("13800000098");
        ((EditText) form.findViewById(R.id.address)).setText("某街2号");
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ListView list = list(addresses);
        waitFor("the address", () -> list.getAdapter().getCount() == 1);
        // The stored address joins the province, city and district names from the pickers ahead of
        // the typed street.
        assertEquals("北京市北京市东城区某街2号", ((AddressBean) list.getAdapter().getItem(0)).getAddress());

        shadowOf(list).performItemClick(0);
        assertEquals("李四", ((AddressBean) shadowOf(addresses).getResultIntent().getSerializableExtra("value")).getUserName());
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
        waitFor("the delete", () -> backend.store().where("addresses", "userNo", userNo).isEmpty());
    }
}
