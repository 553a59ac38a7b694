/*
 * Part of the stand-in backend (see Backend): the reminders on the home screen, made from what
 * there is for the member: the latest week (6) and month (7) BP reports, the ECG analyses (90),
 * the reports of analysed ECG records (91 segments and 93 24-hour records, fetched by C069; 92
 * all, fetched by C043), and the shop's promotions (99).
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.Backend.obj;
import static standin.Backend.str;

final class HomeReminds {
    /** msgType, the leads of its records (null: any), name. */
    private static final String[][] ECG_REPORTS = {{"91", "1", "心电报告"}, {"92", null, "心电诊断报告"}, {"93", "24", "24小时心电报告"}};

    private static List<JsonObject> analysed(Backend b, String userNo, String leads) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject e : b.store.where("ecgs", "userNo", userNo))
            if ("1".equals(str(e, "analysisFlag")) && (leads == null || leads.equals(str(e, "leads"))))
                l.add(e);
        return l;
    }

    static List<JsonObject> list(Backend b, String userNo) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        if (!b.store.where("bps", "userNo", userNo).isEmpty()) {
            l.add(obj("msgType", "6", "msgName", "血压周报", "msgContent", "本周血压报告已生成", "msgNum", "1", "createTime", Functions.now()));
            l.add(obj("msgType", "7", "msgName", "血压月报", "msgContent", "本月血压报告已生成", "msgNum", "1", "createTime", Functions.now()));
        }
        List<JsonObject> ecgs = b.store.where("ecgs", "userNo", userNo);
        if (!ecgs.isEmpty())
            l.add(obj("msgType", "90", "msgName", "心电分析", "msgContent", "您的心电数据已分析", "msgNum", String.valueOf(ecgs.size()), "createTime", Functions.now()));
        for (String[] r : ECG_REPORTS) {
            int n = analysed(b, userNo, r[1]).size();
            if (n > 0)
                l.add(obj("msgType", r[0], "msgName", r[2], "msgContent", "您的" + r[2] + "已生成", "msgNum", String.valueOf(n), "createTime", Functions.now()));
        }
        for (JsonObject p : Functions.seedList(b, "promotions"))
            l.add(obj("msgType", str(p, "msgType"), "msgName", str(p, "msgName"), "msgContent", str(p, "msgContent"), "msgNum", "1", "createTime", Functions.now()));
        return l;
    }

    /** The items of one reminder: for ECG analyses and reports each record (refId = its rid). */
    static List<JsonObject> items(Backend b, String userNo, String msgType) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        List<JsonObject> ecgs = "90".equals(msgType) ? b.store.where("ecgs", "userNo", userNo) : null;
        for (String[] r : ECG_REPORTS)
            if (r[0].equals(msgType))
                ecgs = analysed(b, userNo, r[1]);
        if (ecgs != null) {
            for (JsonObject e : ecgs)
                l.add(obj("rid", str(e, "rid"), "msgType", msgType, "refId", str(e, "rid"), "msgContent", ("90".equals(msgType) ? "心电分析 " : "心电报告 ") + str(e, "takeTime"), "createTime", str(e, "takeTime")));
        } else {
            for (JsonObject r : list(b, userNo))
                if (msgType.equals(str(r, "msgType")))
                    l.add(obj("rid", b.store.id(""), "msgType", msgType, "refId", "", "msgContent", str(r, "msgContent"), "createTime", str(r, "createTime")));
        }
        return l;
    }
}
