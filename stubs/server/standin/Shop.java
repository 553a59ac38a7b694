/*
 * Part of the stand-in backend (see Backend): goods (seed), the cart, addresses, coupons (seed),
 * orders and their comments. An order goes: 1 unpaid, then paid through the payment service
 * (C133), when the shop sends it at once (2), 3 received (C137), 4 commented (C138); or
 * 0 cancelled (C136, while unpaid).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.Backend.array;
import static standin.Backend.fail;
import static standin.Backend.obj;
import static standin.Backend.ok;
import static standin.Backend.str;

final class Shop {

    static JsonObject goods(Backend b, String productId) {
        for (JsonObject g : Functions.seedList(b, "goods"))
            if (str(g, "productId").equals(productId))
                return g;
        return null;
    }

    static JsonObject cartLine(Backend b, String userNo, String productId) {
        return b.store.first("cart", o -> str(o, "userNo").equals(userNo) && str(o, "productId").equals(productId));
    }

    static JsonObject order(Backend b, String orderNo) {
        return b.store.one("orders", "orderNo", orderNo);
    }

    /** Moves an order on when it is in the given state. */
    static Backend.Reply step(Backend b, String orderNo, String from, String to, String refusal) {
        JsonObject o = order(b, orderNo);
        if (o == null)
            return fail("订单不存在");
        if (!from.equals(str(o, "orderStatus")))
            return fail(refusal);
        o.addProperty("orderStatus", to);
        return ok();
    }

    static void register(final Backend b) {
        b.functions.put("C100", (a, f) -> ok(Functions.seed(b, "goods").deepCopy()));
        b.functions.put("C101", (a, f) -> {
            JsonObject g = goods(b, str(a, "productId"));
            return g == null ? fail("商品不存在") : ok(g);
        });
        b.functions.put("C102", (a, f) -> ok(array(b.store.where("goodsComments", "productId", str(a, "productId")))));

        // -------- cart
        b.functions.put("C106", (a, f) -> {
            int n = 0;
            for (JsonObject l : b.store.where("cart", "userNo", str(a, "userNo")))
                n += l.get("productNum").getAsInt();
            return ok(obj("number", n));
        });
        b.functions.put("C107", (a, f) -> {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject line : b.store.where("cart", "userNo", str(a, "userNo"))) {
                JsonObject g = goods(b, str(line, "productId"));
                g.addProperty("productNum", line.get("productNum").getAsInt());
                l.add(g);
            }
            return ok(array(l));
        });
        b.functions.put("C108", (a, f) -> {
            if (goods(b, str(a, "productId")) == null)
                return fail("商品不存在");
            JsonObject line = cartLine(b, str(a, "userNo"), str(a, "productId"));
            int delta = "1".equals(str(a, "type")) ? 1 : -1;
            if (line == null) {
                if (delta < 0)
                    return fail("购物车中没有该商品");
                b.store.add("cart", obj("userNo", str(a, "userNo"), "productId", str(a, "productId"), "productNum", 1));
            } else {
                int n = line.get("productNum").getAsInt() + delta;
                if (n < 1)
                    return fail("数量不能少于1");
                line.addProperty("productNum", n);
            }
            return ok();
        });
        b.functions.put("C109", (a, f) -> {
            b.store.table("cart").removeIf(o -> str(o, "userNo").equals(str(a, "userNo")) && str(o, "productId").equals(str(a, "productId")));
            return ok();
        });

        // -------- addresses and areas
        b.functions.put("C121", (a, f) -> ok(array(b.store.where("addresses", "userNo", str(a, "userNo")))));
        b.functions.put("C122", (a, f) -> {
            if (str(a, "userName") == null || str(a, "userName").isEmpty() || str(a, "phone") == null || str(a, "phone").isEmpty())
                return fail("请填写收货人和电话");
            JsonObject r = obj("userNo", str(a, "userNo"));
            Store.merge(r, a);
            r.addProperty("addressId", b.store.id("D"));
            r.addProperty("defaultFlag", b.store.where("addresses", "userNo", str(a, "userNo")).isEmpty() ? "1" : "0");
            b.store.add("addresses", r);
            return ok();
        });
        b.functions.put("C123", (a, f) -> {
            boolean gone = b.store.table("addresses").removeIf(o -> str(o, "userNo").equals(str(a, "userNo")) && str(o, "addressId").equals(str(a, "addressId")));
            return gone ? ok() : fail("地址不存在");
        });
        b.functions.put("C124", (a, f) -> {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject area : Functions.seedList(b, "areas"))
                if (str(area, "parentId").equals(str(a, "parentId")))
                    l.add(area);
            return ok(array(l));
        });

        // -------- coupons and orders
        b.functions.put("C130", (a, f) -> {
            for (JsonObject c : Functions.seedList(b, "coupons"))
                if (str(c, "couponNo").equals(str(a, "couponNo"))) {
                    if (Double.parseDouble(str(a, "amount")) < Double.parseDouble(str(c, "minAmount")))
                        return fail("订单金额未满" + str(c, "minAmount") + "元");
                    return ok(obj("discountAmount", str(c, "discountAmount")));
                }
            return fail("优惠券无效");
        });
        b.functions.put("C131", (a, f) -> {
            JsonArray goods = new JsonArray();
            JsonElement items = a.get("items");
            if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0)
                return fail("请选择商品");
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject g = goods(b, str(item, "productId"));
                g.addProperty("productNum", Health.num(str(item, "productNum"), 1));
                g.addProperty("orderDetailNo", b.store.id("L"));
                goods.add(g);
            }
            String orderNo = b.store.id("O");
            b.store.add("orders", obj("orderNo", orderNo, "userNo", str(a, "userNo"), "amount", str(a, "amount"), "orderStatus", "1",
                    "createTime", Functions.now(), "list", goods, "userName", str(a, "userName"), "phone", str(a, "phone"),
                    "address", str(a, "address"), "comment", str(a, "comment"), "couponNo", str(a, "couponNo")));
            return ok(obj("orderNo", orderNo));
        });
        b.functions.put("C132", (a, f) -> {
            JsonObject o = order(b, str(a, "orderNo"));
            if (o == null || !"1".equals(str(o, "orderStatus")))
                return fail("订单不能支付");
            String serial = b.store.id("S");
            o.addProperty("capitalSerialId", serial);
            return ok(obj("capitalSerialId", serial));
        });
        b.functions.put("C133", (a, f) -> {
            JsonObject o = b.store.one("orders", "capitalSerialId", str(a, "capitalSerialId"));
            return o == null ? fail("支付流水不存在") : step(b, str(o, "orderNo"), "1", "2", "订单已支付");
        });
        b.functions.put("C134", (a, f) -> {
            JsonObject o = order(b, str(a, "orderNo"));
            return o == null ? fail("订单不存在") : ok(o);
        });
        b.functions.put("C135", (a, f) -> {
            List<JsonObject> l = b.store.where("orders", "userNo", str(a, "userNo"));
            java.util.Collections.reverse(l);
            return ok(array(l));
        });
        b.functions.put("C136", (a, f) -> step(b, str(a, "orderNo"), "1", "0", "只能取消未付款的订单"));
        b.functions.put("C137", (a, f) -> step(b, str(a, "orderNo"), "2", "3", "订单未发货"));
        b.functions.put("C138", (a, f) -> {
            JsonObject o = order(b, str(a, "orderNo"));
            if (o == null || !"3".equals(str(o, "orderStatus")))
                return fail("收货后才能评价");
            JsonElement items = a.get("items");
            if (items != null && items.isJsonArray())
                for (JsonElement e : items.getAsJsonArray()) {
                    JsonObject c = e.getAsJsonObject();
                    b.store.add("goodsComments", obj("productId", str(c, "productId"), "productScore", str(c, "productScore"),
                            "evaluateContent", str(c, "evaluateContent"), "evaluateTime", String.valueOf(System.currentTimeMillis()),
                            "userName", str(a, "userNo"), "userNo", str(a, "userNo")));
                }
            o.addProperty("orderStatus", "4");
            return ok();
        });
        b.functions.put("C139", (a, f) -> {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject c : b.store.where("goodsComments", "userNo", str(a, "userNo"))) {
                JsonObject g = goods(b, str(c, "productId"));
                g.addProperty("evaluateContent", str(c, "evaluateContent"));
                g.addProperty("evaluateTime", str(c, "evaluateTime"));
                l.add(g);
            }
            return ok(array(l));
        });
    }
}
