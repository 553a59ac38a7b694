/*
 * Part of the stand-in backend (see Backend): the member's medical history in seven sections
 * (0 allergies, 1 chronic diseases, 2 operations, 3 traumas, 4 transfusions, 5 family history,
 * 6 disabilities), under function ids of the stand-in's own, since the app's code names none
 * (HistoryAct.ACTIONS holds the same): H<n>01 lists section n, H<n>02 adds (operFlag 1) or edits
 * (operFlag 2) an entry, H<n>03 deletes one; an entry is known by its key fields, one per member.
 * H701 lists the other diseases (seed.json) that a disease of code 99 names.
 */
package standin;

import com.google.gson.JsonObject;

import static standin.Backend.array;
import static standin.Backend.fail;
import static standin.Backend.obj;
import static standin.Backend.ok;
import static standin.Backend.str;

final class History {
    private static final String[][] KEYS = {{"code"}, {"code", "diseaseCode"}, {"operationName"}, {"name"}, {"code"}, {"patientRelCode"}, {"code"}};

    static void register(Backend b) {
        for (int n = 0; n < KEYS.length; n++) {
            String table = "history" + n;
            String[] key = KEYS[n];
            b.functions.put("H" + n + "01", (a, f) -> ok(array(b.store.where(table, "userNo", str(a, "userNo")))));
            b.functions.put("H" + n + "02", (a, f) -> {
                JsonObject e = entry(b, table, key, a);
                boolean add = "1".equals(str(a, "operFlag"));
                if (add != (e == null))
                    return fail(add ? "该记录已存在" : "记录不存在");
                if (e == null)
                    e = b.store.add(table, obj("userNo", str(a, "userNo")));
                Store.merge(e, a);
                e.remove("operFlag");
                return ok();
            });
            b.functions.put("H" + n + "03", (a, f) -> b.store.table(table).remove(entry(b, table, key, a)) ? ok() : fail("记录不存在"));
        }
        b.functions.put("H701", (a, f) -> ok(Functions.seed(b, "otherDiseases").deepCopy()));
    }

    private static JsonObject entry(Backend b, String table, String[] key, JsonObject a) {
        return b.store.first(table, o -> str(o, "userNo").equals(str(a, "userNo")) && str(a, key[0]) != null
                && java.util.Arrays.stream(key).allMatch(k -> java.util.Objects.equals(str(a, k), str(o, k))));
    }
}
