/*
 * Part of the stand-in backend (see Backend): medical records and check sheets with their
 * photos, bound devices and their settings and positions, and service packages (every card is
 * refused: there is no card that activates a package here; the packages stored for a member are
 * listed and detailed).
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.Backend.array;
import static standin.Backend.fail;
import static standin.Backend.obj;
import static standin.Backend.ok;
import static standin.Backend.str;

final class Records {

    static JsonObject seedDevice(Backend b, String serial) {
        for (JsonObject d : Functions.seedList(b, "devices"))
            if (str(d, "deviceSerial").equals(serial))
                return d;
        return null;
    }

    static void register(final Backend b) {
        // -------- records (fileType 1) and check sheets (0)
        b.functions.put("C022", (a, f) -> {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject r : b.store.where("records", "userNo", str(a, "userNo")))
                if (str(r, "fileType").equals(str(a, "fileType")))
                    l.add(obj("id", str(r, "rid"), "mark", str(r, "mark"), "uploadListDateTime", str(r, "time")));
            return ok(array(l));
        });
        b.functions.put("C021", (a, f) -> ok(obj("id", str(b.store.add("records", obj("userNo", str(a, "userNo"), "fileType", str(a, "fileType"),
                "mark", str(a, "mark"), "time", Functions.now())), "rid"))));
        b.functions.put("C023", (a, f) -> {
            JsonObject r = b.store.one("records", "rid", str(a, "id"));
            if (r == null)
                return fail("记录不存在");
            r.addProperty("mark", str(a, "mark"));
            return ok(obj("id", str(r, "rid")));
        });
        b.functions.put("C024", (a, f) -> {
            b.store.remove("photos", "recordId", str(a, "id"));
            return b.store.remove("records", "rid", str(a, "id")) ? ok() : fail("记录不存在");
        });
        b.functions.put("C025", (a, f) -> {
            if (b.store.one("records", "rid", str(a, "id")) == null || f == null)
                return fail("上传失败");
            String fileId = b.store.id("P");
            String path = "/AppServer/photo/" + fileId + ".png";
            b.files.put(path, f.data);
            b.store.add("photos", obj("recordId", str(a, "id"), "fileId", fileId, "filePath", "http://server.example" + path));
            return ok();
        });
        b.functions.put("C026", (a, f) -> {
            JsonObject r = b.store.one("records", "rid", str(a, "id"));
            if (r == null)
                return fail("记录不存在");
            return ok(obj("mark", str(r, "mark"), "list", array(b.store.where("photos", "recordId", str(a, "id")))));
        });
        b.functions.put("C027", (a, f) -> b.store.remove("photos", "fileId", str(a, "fileId")) ? ok() : fail("照片不存在"));

        // -------- devices
        b.functions.put("C086", (a, f) -> {
            JsonObject d = seedDevice(b, str(a, "deviceSerial"));
            if (d == null)
                return fail("设备不存在");
            boolean bound = b.store.one("devices", "deviceSerial", str(a, "deviceSerial")) != null;
            return ok(obj("deviceStatus", bound ? "9" : str(d, "deviceStatus"), "deviceType", str(d, "deviceType")));
        });
        b.functions.put("C088", (a, f) -> {
            JsonObject d = seedDevice(b, str(a, "deviceSerial"));
            if (d == null)
                return fail("设备不存在");
            if (b.store.one("devices", "deviceSerial", str(a, "deviceSerial")) != null)
                return fail("设备已被绑定");
            b.store.add("devices", obj("userNo", str(a, "userNo"), "deviceNo", str(a, "deviceSerial"), "deviceSerial", str(a, "deviceSerial"),
                    "deviceIndex", str(a, "userType"), "deviceType", str(d, "deviceType"), "deviceDesc", str(d, "deviceDesc"), "bindNo", str(a, "bindNo")));
            return ok();
        });
        b.functions.put("C087", (a, f) -> ok(array(b.store.where("devices", "userNo", str(a, "userNo")))));
        b.functions.put("C089", (a, f) -> b.store.remove("devices", "rid", str(a, "rid")) ? ok() : fail("设备不存在"));
        b.functions.put("C084", (a, f) -> {
            JsonObject s = b.store.first("deviceSettings", o -> str(o, "deviceNo").equals(str(a, "deviceNo")) && str(o, "deviceIndex").equals(str(a, "deviceIndex")));
            return ok(s != null ? s : obj("deviceNo", str(a, "deviceNo"), "deviceIndex", str(a, "deviceIndex")));
        });
        b.functions.put("C085", (a, f) -> {
            JsonObject s = b.store.first("deviceSettings", o -> str(o, "deviceNo").equals(str(a, "deviceNo")) && str(o, "deviceIndex").equals(str(a, "deviceIndex")));
            if (s == null)
                s = b.store.add("deviceSettings", obj("deviceNo", str(a, "deviceNo"), "deviceIndex", str(a, "deviceIndex")));
            Store.merge(s, a);
            return ok();
        });
        b.functions.put("C007", (a, f) -> {
            JsonObject d = seedDevice(b, str(a, "deviceNo"));
            if (d == null || str(d, "latitude") == null)
                return ok(new JsonObject());
            return ok(obj("latitude", str(d, "latitude"), "longitude", str(d, "longitude"), "address", str(d, "address"), "time", Functions.now()));
        });

        // -------- service packages: no card activates one here; those stored for the member are listed
        b.functions.put("C080", (a, f) -> fail("0608", "无效的卡号或激活码"));
        b.functions.put("C081", (a, f) -> ok(array(b.store.where("packages", "userNo", str(a, "userNo")))));
        b.functions.put("C082", (a, f) -> {
            JsonObject p = b.store.one("packages", "comboNo", str(a, "comboNo"));
            return p == null ? fail("0022", "套餐不存在") : ok(obj("expiryDate", str(p, "expiryDate"), "list", p.get("list")));
        });
    }
}
