/*
 * Part of the stand-in backend (see Backend): what each functionId does. Arguments are read by
 * the names of the app's req_* arrays; replies carry the fields of the app's beans.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import static standin.Backend.array;
import static standin.Backend.fail;
import static standin.Backend.obj;
import static standin.Backend.ok;
import static standin.Backend.str;

final class Functions {
    private static final Random RANDOM = new Random();

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static JsonArray seed(Backend b, String name) {
        return b.seed.getAsJsonArray(name);
    }

    static List<JsonObject> seedList(Backend b, String name) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonElement e : seed(b, name))
            l.add(e.getAsJsonObject().deepCopy());
        return l;
    }

    /** The account of a mobile; null when none. */
    static JsonObject user(Backend b, String mobile) {
        return b.store.one("users", "mobile", mobile);
    }

    /** A new account with its profile. */
    static JsonObject newUser(Backend b, String mobile, String password, String clinicId) {
        String userNo = b.store.id("U");
        JsonObject u = b.store.add("users", obj("userNo", userNo, "mobile", mobile, "loginId", mobile, "password", password, "clinicId", clinicId));
        JsonObject clinic = null;
        for (JsonObject c : seedList(b, "clinics"))
            if (c.get("clinicId").getAsString().equals(clinicId))
                clinic = c;
        b.store.add("profiles", obj("userNo", userNo, "mobile", mobile, "realName", "",
                "hospitalName", clinic == null ? "" : clinic.get("clinicName").getAsString(),
                "hospitalId", clinic == null ? "" : clinic.get("hospitalId").getAsString(), "areaId", clinicId,
                "headPhoto", "http://server.example/AppServer/photo/" + userNo + ".png"));
        b.store.add("redDots", obj("userNo", userNo, "index", "2"));
        return u;
    }

    static boolean codeOk(Backend b, String mobile, String code) {
        return code != null && code.equals(b.store.codes.get(mobile));
    }

    /** Age in years from a birthday yyyyMMdd; "" when unknown. */
    static String age(String birthday) {
        if (birthday == null || birthday.length() < 4)
            return "";
        try {
            int year = Integer.parseInt(birthday.substring(0, 4));
            return String.valueOf(Integer.parseInt(new SimpleDateFormat("yyyy", Locale.ROOT).format(new Date())) - year);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    static void register(final Backend b) {
        // -------- services, update
        b.functions.put("Z001", (a, f) -> ok(b.seed.getAsJsonObject("apk").deepCopy()));
        b.functions.put("Z002", (a, f) -> ok(seed(b, "services").deepCopy()));

        // -------- account
        b.functions.put("C001", (a, f) -> {
            String mobile = str(a, "mobile"), type = str(a, "type");
            boolean known = user(b, mobile) != null;
            if ("01".equals(type) && known)
                return fail("该手机号已注册");
            if ("02".equals(type) && !known)
                return fail("该手机号未注册");
            b.store.codes.put(mobile, String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
            return ok();
        });
        b.functions.put("C002", (a, f) -> codeOk(b, str(a, "mobile"), str(a, "code")) ? ok() : fail("验证码错误"));
        b.functions.put("C010", (a, f) -> {
            String mobile = str(a, "mobile");
            if (user(b, mobile) != null)
                return fail("该手机号已注册");
            JsonObject u = newUser(b, mobile, str(a, "password"), str(a, "clinicId"));
            return ok(obj("userNo", str(u, "userNo")));
        });
        b.functions.put("C011", (a, f) -> {
            JsonObject u = b.store.one("users", "loginId", str(a, "loginId"));
            if (u == null || !str(u, "password").equals(str(a, "password")))
                return fail("用户名或密码错误");
            return ok(obj("userNo", str(u, "userNo"), "loginId", str(u, "loginId"), "url", str(a, "_url")));
        });
        b.functions.put("C012", (a, f) -> {
            JsonObject u = user(b, str(a, "mobile"));
            if (u == null)
                return fail("该手机号未注册");
            u.addProperty("password", str(a, "password"));
            return ok(obj("userNo", str(u, "userNo")));
        });
        b.functions.put("C013", (a, f) -> {
            JsonObject u = b.store.one("users", "userNo", str(a, "userNo"));
            if (u == null || !str(u, "password").equals(str(a, "oldPassword")))
                return fail("原密码错误");
            u.addProperty("password", str(a, "newPassword"));
            return ok();
        });
        b.functions.put("C018", (a, f) -> {
            JsonObject u = b.store.one("users", "openId", str(a, "openId"));
            return ok(obj("userNo", u == null ? "0" : str(u, "userNo")));
        });
        b.functions.put("C019", (a, f) -> {
            String mobile = str(a, "mobile");
            JsonObject u = user(b, mobile);
            if (u == null)
                u = newUser(b, mobile, "", str(a, "clinicId"));
            u.addProperty("openId", str(a, "openId"));
            return ok(obj("userNo", str(u, "userNo"), "loginId", mobile, "url", str(a, "_url")));
        });
        b.functions.put("C020", (a, f) -> {
            JsonObject u = b.store.one("users", "userNo", str(a, "userNo"));
            if (u == null)
                return fail("用户不存在");
            u.addProperty("clinicId", str(a, "clinicId"));
            return ok();
        });
        b.functions.put("C040", (a, f) -> {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject c : seedList(b, "clinics"))
                if (c.get("hospitalId").getAsString().equals(str(a, "hospitalId")))
                    l.add(c);
            return ok(array(l));
        });
        b.functions.put("C041", (a, f) -> {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject c : seedList(b, "clinics"))
                if (c.get("hot").getAsBoolean())
                    l.add(c);
            return ok(array(l));
        });

        // -------- profile
        b.functions.put("C014", (a, f) -> {
            JsonObject p = b.store.one("profiles", "userNo", str(a, "userNo"));
            if (p == null)
                return fail("用户不存在");
            JsonObject r = p.deepCopy();
            r.addProperty("age", age(str(p, "birthday")));
            return ok(r);
        });
        b.functions.put("C017", (a, f) -> {
            JsonObject p = b.store.one("profiles", "userNo", str(a, "userNo"));
            if (p == null)
                return fail("用户不存在");
            Store.merge(p, a);
            return ok();
        });
        b.functions.put("C015", (a, f) -> {
            JsonObject p = b.store.one("profiles", "userNo", str(a, "userNo"));
            if (p == null || f == null)
                return fail("上传失败");
            String path = "/AppServer/photo/" + str(a, "userNo") + "-" + b.store.id("") + ".png";
            b.files.put(path, f.data);
            p.addProperty("headPhoto", "http://server.example" + path);
            return ok();
        });

        // -------- members
        b.functions.put("C030", (a, f) -> {
            String mobile = str(a, "mobile");
            if (!codeOk(b, mobile, str(a, "code")))
                return fail("验证码错误");
            JsonObject u = user(b, mobile);
            if (u == null)
                u = newUser(b, mobile, "", null);
            b.store.add("members", obj("userNo", str(a, "userNo"), "memberNo", str(u, "userNo"), "relation", str(a, "nickName"), "mobile", mobile));
            return ok();
        });
        b.functions.put("C031", (a, f) -> b.store.remove("members", "rid", str(a, "rid")) ? ok() : fail("家人不存在"));
        b.functions.put("C032", (a, f) -> ok(array(b.store.where("members", "userNo", str(a, "userNo")))));

        // -------- home
        b.functions.put("C029", (a, f) -> ok(seed(b, "videos").deepCopy()));
        b.functions.put("C059", (a, f) -> ok(array(HomeReminds.list(b, str(a, "userNo")))));
        b.functions.put("C058", (a, f) -> ok(array(HomeReminds.items(b, str(a, "userNo"), str(a, "msgType")))));
        b.functions.put("C067", (a, f) -> {
            JsonArray r = new JsonArray();
            for (JsonObject o : b.store.where("redDots", "userNo", str(a, "userNo")))
                r.add(str(o, "index"));
            return ok(r);
        });
        b.functions.put("C068", (a, f) -> {
            b.store.table("redDots").removeIf(o -> str(o, "userNo").equals(str(a, "userNo")) && str(o, "index").equals(str(a, "index")));
            return ok();
        });

        // -------- news
        b.functions.put("C160", (a, f) -> ok(array(News.list(b, null))));
        b.functions.put("C164", (a, f) -> ok(obj("rid", News.collected(b, str(a, "userNo"), str(a, "consultingId")))));
        b.functions.put("C161", (a, f) -> ok(obj("rid", str(b.store.add("collections", obj("userNo", str(a, "userNo"), "consultingId", str(a, "consultingId"))), "rid"))));
        b.functions.put("C162", (a, f) -> b.store.remove("collections", "rid", str(a, "rid")) ? ok() : fail("未收藏"));
        b.functions.put("C163", (a, f) -> ok(array(News.list(b, str(a, "userNo")))));
        b.functions.put("C170", (a, f) -> {
            if (str(a, "content") == null || str(a, "content").isEmpty())
                return fail("评论内容不能为空");
            JsonObject who = b.store.one("profiles", "userNo", str(a, "userNo"));
            String name = who == null ? "" : str(who, "realName");
            b.store.add("comments", obj("consultingId", str(a, "consultingId"), "content", str(a, "content"),
                    "nickName", name == null || name.isEmpty() ? "用户" + str(a, "userNo") : name, "createTime", now()));
            return ok();
        });
        b.functions.put("C171", (a, f) -> ok(array(b.store.where("comments", "consultingId", str(a, "consultingId")))));
        b.functions.put("C150", (a, f) -> {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject c : seedList(b, "categories")) {
                JsonObject s = b.store.first("interests", o -> str(o, "userNo").equals(str(a, "userNo")) && str(o, "categoryId").equals(str(c, "categoryId")));
                c.addProperty("rid", s == null ? "" : str(s, "rid"));
                l.add(c);
            }
            return ok(array(l));
        });
        b.functions.put("C151", (a, f) -> {
            b.store.add("interests", obj("userNo", str(a, "userNo"), "categoryId", str(a, "categoryId")));
            return ok();
        });
        b.functions.put("C152", (a, f) -> b.store.remove("interests", "rid", str(a, "rid")) ? ok() : fail("未订阅"));

        Health.register(b);
        Shop.register(b);
        Risk.register(b);
        History.register(b);
    }
}
