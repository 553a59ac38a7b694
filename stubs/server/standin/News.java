/* Part of the stand-in backend (see Backend): the news items with their counts. */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.Backend.str;

final class News {

    /** The rid of the user's collection of an item, "" when not collected. */
    static String collected(Backend b, String userNo, String consultingId) {
        JsonObject c = b.store.first("collections", o -> str(o, "userNo").equals(userNo) && str(o, "consultingId").equals(consultingId));
        return c == null ? "" : str(c, "rid");
    }

    /** All news, or those the user collected (with the collection's rid). */
    static List<JsonObject> list(Backend b, String collectedBy) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject n : Functions.seedList(b, "news")) {
            String id = str(n, "consultingId");
            n.addProperty("collectionNo", String.valueOf(b.store.where("collections", "consultingId", id).size()));
            n.addProperty("commentNo", String.valueOf(b.store.where("comments", "consultingId", id).size()));
            if (collectedBy == null) {
                l.add(n);
            } else {
                String rid = collected(b, collectedBy, id);
                if (!rid.isEmpty()) {
                    n.addProperty("rid", rid);
                    l.add(n);
                }
            }
        }
        return l;
    }
}
