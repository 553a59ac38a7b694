/*
 * Part of the stand-in backend (see Backend): the member's measurements (BP, ECG, biochemistry),
 * records, reminders, family numbers, thresholds, devices, the doctor's plans and answers, and
 * the reports and charts that are computed from the stored BP readings.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static standin.Backend.array;
import static standin.Backend.fail;
import static standin.Backend.obj;
import static standin.Backend.ok;
import static standin.Backend.str;

final class Health {
    static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);

    static int num(String s, int def) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static Date time(String s) {
        try {
            return TIME.parse(s);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** The member's BP readings from..to (days, inclusive), oldest first. */
    static List<JsonObject> bps(Backend b, String userNo, Date from, Date to) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject o : b.store.where("bps", "userNo", userNo)) {
            Date t = time(str(o, "dt"));
            if (t != null && (from == null || !t.before(from)) && (to == null || t.before(to)))
                l.add(o);
        }
        l.sort((x, y) -> str(x, "dt").compareTo(str(y, "dt")));
        return l;
    }

    /** Grade of a reading (Chinese guideline): 1 normal, 2 high-normal, 3 high. */
    static int grade(int shr, int dia) {
        return shr >= 140 || dia >= 90 ? 3 : shr >= 120 || dia >= 80 ? 2 : 1;
    }

    /** The week (Monday on) or month that holds the latest reading: {start, end}. */
    static Date[] period(Backend b, String userNo, boolean week, String rid) {
        Calendar c = Calendar.getInstance();
        if (rid != null && rid.length() > 1) {
            // the rid of a listed report is W or M and a day of its period
            c.setTime(time(rid.substring(1) + " 00:00:00"));
        } else {
            List<JsonObject> all = bps(b, userNo, null, null);
            if (!all.isEmpty())
                c.setTime(time(str(all.get(all.size() - 1), "dt")));
        }
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (week) {
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        Date start = c.getTime();
        c.add(week ? Calendar.DAY_OF_MONTH : Calendar.MONTH, week ? 7 : 1);
        return new Date[]{start, c.getTime()};
    }

    /** A week or month report of the member's readings (C048/C049), its PDF kept as a file. */
    static JsonObject report(Backend b, String userNo, boolean week, String rid) {
        Date[] p = period(b, userNo, week, rid);
        List<JsonObject> list = bps(b, userNo, p[0], p[1]);
        int shr = 0, dia = 0, high = 0;
        for (JsonObject o : list) {
            shr += num(str(o, "shr"), 0);
            dia += num(str(o, "dia"), 0);
            if (grade(num(str(o, "shr"), 0), num(str(o, "dia"), 0)) == 3)
                high++;
        }
        int n = Math.max(list.size(), 1);
        int level = list.isEmpty() ? 0 : grade(shr / n, dia / n);
        String[] levels = {"无数据", "正常", "正常高值", "高血压"};
        String start = DAY.format(p[0]);
        Calendar last = Calendar.getInstance();
        last.setTime(p[1]);
        last.add(Calendar.DAY_OF_MONTH, -1);
        String path = "/AppServer/report/" + userNo + "-" + (week ? "week-" : "month-") + start + ".pdf";
        b.files.put(path, Files.pdf((week ? "Week " : "Month ") + start + " avg " + shr / n + "/" + dia / n));
        JsonObject advice = b.seed.getAsJsonObject("doctorAdvice");
        JsonArray analyse = new JsonArray();
        analyse.add("共测量" + list.size() + "次，平均血压" + shr / n + "/" + dia / n + "mmHg");
        analyse.add("其中" + high + "次高于140/90mmHg");
        JsonArray suggest = new JsonArray();
        suggest.add(level == 3 ? "血压偏高，请遵医嘱服药并复诊" : "请继续保持良好的生活习惯");
        return obj("fileName", "http://server.example" + path, "analyseList", analyse, "suggestList", suggest,
                "risk", level == 3 ? "心脑血管风险较高" : "心脑血管风险较低", "riskLvl", levels[level],
                "startdate", start, "enddate", DAY.format(last.getTime()), "list", array(list),
                "targetShr", str(advice, "shrTop"), "targetDia", str(advice, "diaTop"));
    }

    static void register(final Backend b) {
        // -------- lifestyle
        b.functions.put("C033", (a, f) -> {
            JsonObject l = b.store.one("lifestyle", "userNo", str(a, "userNo"));
            return ok(l == null ? obj("userNo", str(a, "userNo")) : l);
        });
        b.functions.put("C034", (a, f) -> {
            JsonObject l = b.store.one("lifestyle", "userNo", str(a, "userNo"));
            if (l == null)
                l = b.store.add("lifestyle", obj("userNo", str(a, "userNo")));
            Store.merge(l, a);
            return ok();
        });

        // -------- medication reminders
        b.functions.put("C063", (a, f) -> ok(array(b.store.where("reminds", "userNo", str(a, "userNo")))));
        b.functions.put("C064", (a, f) -> {
            if (str(a, "remindTime") == null || str(a, "remindTime").isEmpty())
                return fail("请选择提醒时间");
            b.store.add("reminds", obj("userNo", str(a, "userNo"), "periodUnit", str(a, "periodUnit"), "periodValue", str(a, "periodValue"),
                    "remindTime", str(a, "remindTime"), "remindContent", str(a, "remindContent")));
            return ok();
        });
        b.functions.put("C065", (a, f) -> {
            JsonObject r = b.store.one("reminds", "rid", str(a, "rid"));
            if (r == null)
                return fail("提醒不存在");
            Store.merge(r, a);
            return ok();
        });
        b.functions.put("C066", (a, f) -> b.store.remove("reminds", "rid", str(a, "rid")) ? ok() : fail("提醒不存在"));

        // -------- blood pressure
        b.functions.put("C072", (a, f) -> {
            List<JsonObject> l = bps(b, str(a, "userNo"), null, null);
            java.util.Collections.reverse(l);
            return ok(array(l));
        });
        b.functions.put("C073", (a, f) -> {
            if (b.store.one("profiles", "userNo", str(a, "userNo")) == null)
                return fail("7777", "用户不存在");
            int shr = num(str(a, "shr"), 0), dia = num(str(a, "dia"), 0);
            b.store.add("bps", obj("bpId", b.store.id("B"), "userNo", str(a, "userNo"), "deviceId", str(a, "deviceNo"), "deviceType", str(a, "deviceType"),
                    "shr", shr, "dia", dia, "hr", str(a, "hr"), "dt", str(a, "dt"), "lat", str(a, "lat"), "lon", str(a, "lon"),
                    "bloodGrade", String.valueOf(grade(shr, dia))));
            return ok();
        });
        b.functions.put("C078", (a, f) -> {
            if (b.store.one("profiles", "userNo", str(a, "userNo")) == null)
                return fail("7777", "用户不存在");
            int shr = num(str(a, "shr"), 0), dia = num(str(a, "dia"), 0);
            String path = "/AppServer/bp/" + b.store.id("W") + ".dat";
            if (f != null)
                b.files.put(path, f.data);
            b.store.add("bps", obj("bpId", b.store.id("B"), "userNo", str(a, "userNo"), "deviceId", str(a, "deviceId"), "deviceType", str(a, "deviceType"),
                    "shr", shr, "dia", dia, "hr", str(a, "heartRate"), "dt", str(a, "mesureTime"), "lat", str(a, "latitude"), "lon", str(a, "longitude"),
                    "xlbqFlag", str(a, "xlbqFlag"), "h24Flag", str(a, "h24Flag"), "bloodGrade", String.valueOf(grade(shr, dia)), "file", path));
            return ok();
        });
        b.functions.put("C047", (a, f) -> {
            boolean week = "1".equals(str(a, "type"));
            List<JsonObject> l = new ArrayList<JsonObject>();
            List<String> seen = new ArrayList<String>();
            for (JsonObject o : bps(b, str(a, "userNo"), null, null)) {
                Date[] p = period(b, str(a, "userNo"), week, (week ? "W" : "M") + str(o, "dt").substring(0, 10));
                String rid = (week ? "W" : "M") + DAY.format(p[0]);
                if (seen.contains(rid))
                    continue;
                seen.add(rid);
                l.add(0, obj("rid", rid, "fileName", str(report(b, str(a, "userNo"), week, rid), "fileName"),
                        "dateReg", DAY.format(p[0]) + "~" + DAY.format(new Date(p[1].getTime() - 1)), "doctorName", "", "doctorId", ""));
            }
            return ok(array(l));
        });
        b.functions.put("C048", (a, f) -> ok(report(b, str(a, "userNo"), true, str(a, "rid"))));
        b.functions.put("C049", (a, f) -> ok(report(b, str(a, "userNo"), false, str(a, "rid"))));
        b.functions.put("C241", (a, f) -> {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject o : bps(b, str(a, "userNo"), null, null))
                if (str(o, "dt").startsWith(str(a, "month")))
                    l.add(o);
            StringBuilder history = new StringBuilder();
            int shr = 0, dia = 0;
            for (JsonObject o : l) {
                if (history.length() > 0)
                    history.append('|');
                history.append(str(o, "dia")).append('/').append(str(o, "shr")).append('/').append(str(o, "dt"));
                shr += num(str(o, "shr"), 0);
                dia += num(str(o, "dia"), 0);
            }
            int n = Math.max(l.size(), 1);
            int age = num(str(a, "age"), 0);
            String target = age >= 65 ? "150/90" : "140/90";
            String[] levels = {"", "达标", "接近目标", "未达标"};
            return ok(obj("bPTarget", target, "bPHistory", history.toString(), "cycleTime", str(a, "month"),
                    "bPStandardLevel", l.isEmpty() ? "无数据" : levels[grade(shr / n, dia / n)],
                    "variationDegree", l.size() < 2 ? "" : "平均" + shr / n + "/" + dia / n,
                    "suggestion", grade(shr / n, dia / n) == 3 ? "血压未达标，请遵医嘱调整用药" : "请继续保持",
                    "instructions", "目标血压 " + target + " mmHg"));
        });

        // -------- ECG
        b.functions.put("C074", (a, f) -> {
            if (b.store.one("profiles", "userNo", str(a, "userNo")) == null)
                return fail("7777", "用户不存在");
            JsonObject p = b.store.one("profiles", "userNo", str(a, "userNo"));
            if (str(p, "realName") == null || str(p, "realName").isEmpty())
                return fail("0022", "请完善个人信息");
            String fid = b.store.id("F");
            String path = "/AppServer/ecg/" + fid + ".dat";
            if (f != null)
                b.files.put(path, f.data);
            String leads = "0".equals(str(a, "leads")) ? "1" : "24";
            b.store.add("ecgs", obj("userNo", str(a, "userNo"), "deviceNo", str(a, "deviceNo"), "deviceType", str(a, "deviceType"),
                    "fileId", fid, "fileName", fid + ".dat", "filePath", path, "takeTime", str(a, "takeTime"), "checkType", "1",
                    "leads", leads, "times", str(a, "ecgLen"), "lat", str(a, "latitude"), "lon", str(a, "longitude"), "analysisFlag", "1",
                    "size", f == null ? 0 : f.data.length));
            return ok(obj("fid", fid));
        });
        b.functions.put("C042", (a, f) -> {
            String type = "24".equals(str(a, "type")) ? "24" : "1";
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject e : b.store.where("ecgs", "userNo", str(a, "userNo")))
                if (type.equals(str(e, "leads")))
                    l.add(e);
            return ok(array(l));
        });
        Backend.Function details = (a, f) -> {
            JsonObject e = b.store.one("ecgs", "rid", str(a, "rid"));
            if (e == null)
                return fail("0022", "找不到信息");
            String path = "/AppServer/report/ecg-" + str(e, "fileId") + ".pdf";
            b.files.put(path, Files.pdf("ECG " + str(e, "takeTime") + " " + str(e, "times") + "s"));
            return ok(obj("takeTime", str(e, "takeTime"), "url", "http://server.example" + path, "checkType", str(e, "checkType"),
                    "fileId", str(e, "fileId"), "times", str(e, "times"),
                    "autoResult", "记录" + str(e, "times") + "秒，数据" + str(e, "size") + "字节"));
        };
        b.functions.put("C043", details);
        b.functions.put("C069", details);
        b.functions.put("C044", (a, f) -> {
            JsonObject t = b.store.one("hrThreshold", "userNo", str(a, "userNo"));
            int low = t == null ? 60 : num(str(t, "lowerLimit"), 60), high = t == null ? 100 : num(str(t, "upperLimit"), 100);
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject o : bps(b, str(a, "userNo"), null, null)) {
                int hr = num(str(o, "hr"), 0);
                if (hr > 0 && (hr < low || hr > high))
                    l.add(obj("userNo", str(o, "userNo"), "deviceNo", str(o, "deviceId"), "deviceType", str(o, "deviceType"),
                            "takeTime", str(o, "dt"), "heartRate", String.valueOf(hr)));
            }
            return ok(array(l));
        });
        b.functions.put("C038", (a, f) -> {
            String today = DAY.format(new Date());
            List<JsonObject> l = new ArrayList<JsonObject>();
            String last = "";
            for (JsonObject o : bps(b, str(a, "userNo"), null, null))
                if (str(o, "dt").startsWith(today) && num(str(o, "hr"), 0) > 0) {
                    l.add(obj("heartRate", str(o, "hr"), "takeTime", str(o, "dt"), "warn", num(str(o, "hr"), 0) > 100 ? "1" : "0"));
                    last = str(o, "hr");
                }
            return ok(obj("heartRate", last, "list", array(l)));
        });
        b.functions.put("C039", (a, f) -> {
            JsonArray steps = Functions.seed(b, "steps").deepCopy();
            for (int i = 0; i < steps.size(); i++) {
                JsonObject s = steps.get(i).getAsJsonObject();
                s.addProperty("take_time", Functions.now().substring(0, 11) + str(s, "take_time") + ":00");
            }
            String total = steps.size() == 0 ? "0" : steps.get(steps.size() - 1).getAsJsonObject().get("step_count").getAsString();
            return ok(obj("step_count", total, "list", steps));
        });

        // -------- biochemistry
        b.functions.put("C076", (a, f) -> {
            if (b.store.one("profiles", "userNo", str(a, "userNo")) == null)
                return fail("7777", "用户不存在");
            b.store.add("bios", obj("checkid", b.store.id("K"), "userNo", str(a, "userNo"), "checkType", str(a, "checkType"),
                    "remarks", str(a, "remarks"), "val", str(a, "val"), "takeTime", str(a, "takeTime")));
            return ok();
        });
        b.functions.put("C045", (a, f) -> {
            String checkType = String.valueOf(28 + num(str(a, "type"), 1));
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject o : b.store.where("bios", "userNo", str(a, "userNo")))
                if (checkType.equals(str(o, "checkType"))) {
                    JsonObject r = o.deepCopy();
                    r.addProperty("status", Bio.status(checkType, str(o, "val"), str(o, "remarks")));
                    l.add(r);
                }
            return ok(array(l));
        });

        // -------- thresholds
        b.functions.put("C050", (a, f) -> {
            JsonObject t = b.store.one("bpThreshold", "userNo", str(a, "userNo"));
            return ok(t != null ? t : obj("warringId", "", "userNo", str(a, "userNo"), "sbpLowerLimit", 90, "sbpUpperLimit", 140,
                    "dbpLowerLimit", 60, "dbpUpperLimit", 90));
        });
        b.functions.put("C051", (a, f) -> {
            JsonObject t = b.store.one("bpThreshold", "userNo", str(a, "userNo"));
            if (t == null)
                t = b.store.add("bpThreshold", obj("userNo", str(a, "userNo"), "warringId", b.store.id("T")));
            for (String k : new String[]{"sbpLowerLimit", "sbpUpperLimit", "dbpLowerLimit", "dbpUpperLimit"})
                t.addProperty(k, num(str(a, k), 0));
            return ok();
        });
        b.functions.put("C052", (a, f) -> {
            JsonObject t = b.store.one("hrThreshold", "userNo", str(a, "userNo"));
            return ok(t != null ? t : obj("warringId", "", "userNo", str(a, "userNo"), "lowerLimit", 60, "upperLimit", 100));
        });
        b.functions.put("C053", (a, f) -> {
            if (num(str(a, "lowerLimit"), 0) >= num(str(a, "upperLimit"), 0))
                return fail("下限须低于上限");
            JsonObject t = b.store.one("hrThreshold", "userNo", str(a, "userNo"));
            if (t == null)
                t = b.store.add("hrThreshold", obj("userNo", str(a, "userNo"), "warringId", b.store.id("T")));
            t.addProperty("lowerLimit", num(str(a, "lowerLimit"), 0));
            t.addProperty("upperLimit", num(str(a, "upperLimit"), 0));
            return ok();
        });

        // -------- family numbers
        b.functions.put("C054", (a, f) -> ok(array(b.store.where("family", "memberNo", str(a, "memberNo")))));
        b.functions.put("C055", (a, f) -> {
            if (b.store.where("family", "memberNo", str(a, "memberNo")).size() >= 3)
                return fail("亲情号码最多3个");
            JsonObject r = obj("userNo", str(a, "userNo"), "memberNo", str(a, "memberNo"));
            Store.merge(r, a);
            b.store.add("family", r);
            return ok();
        });
        b.functions.put("C056", (a, f) -> b.store.table("family").removeIf(o -> str(o, "memberNo").equals(str(a, "memberNo"))
                && str(o, "name").equals(str(a, "name")) && str(o, "mobile").equals(str(a, "mobile"))) ? ok() : fail("号码不存在"));
        b.functions.put("C057", (a, f) -> {
            JsonObject r = b.store.first("family", o -> str(o, "memberNo").equals(str(a, "memberNo")) && str(o, "name").equals(str(a, "name")));
            if (r == null)
                return fail("号码不存在");
            Store.merge(r, a);
            return ok();
        });

        // -------- messages
        b.functions.put("C060", (a, f) -> ok(array(b.store.where("messages", "userNo", str(a, "userNo")))));
        b.functions.put("C061", (a, f) -> {
            JsonObject s = b.store.one("msgSetting", "userNo", str(a, "userNo"));
            return ok(obj("userNo", str(a, "userNo"), "sendMsgFlag", s == null ? "1" : str(s, "sendMsgFlag")));
        });
        b.functions.put("C062", (a, f) -> {
            b.store.remove("msgSetting", "userNo", str(a, "userNo"));
            b.store.add("msgSetting", obj("userNo", str(a, "userNo"), "sendMsgFlag", str(a, "value")));
            return ok();
        });

        // -------- doctor: plans and answers
        b.functions.put("C071", (a, f) -> {
            JsonObject advice = b.seed.getAsJsonObject("doctorAdvice").deepCopy();
            JsonObject archive = advice.getAsJsonArray("archive").get(0).getAsJsonObject();
            advice.add("archive", archive);
            JsonObject open = b.store.first("plans", o -> str(o, "userNo").equals(str(a, "userNo")) && "archive".equals(str(o, "kind")));
            archive.addProperty("jssid", open == null ? "" : str(open, "rid"));
            advice.addProperty("status", open == null ? "0" : "1");
            for (com.google.gson.JsonElement m : advice.getAsJsonArray("medList")) {
                JsonObject med = m.getAsJsonObject();
                JsonObject on = b.store.first("plans", o -> str(o, "userNo").equals(str(a, "userNo")) && str(med, "medName").equals(str(o, "medName")));
                med.addProperty("jssid", on == null ? "" : str(on, "rid"));
            }
            JsonArray r = new JsonArray();
            r.add(advice);
            return ok(r);
        });
        b.functions.put("C090", (a, f) -> ok(obj("jssid", str(b.store.add("plans", obj("userNo", str(a, "userNo"), "kind", "archive",
                "adviceId", str(a, "adviceId"))), "rid"))));
        b.functions.put("C091", (a, f) -> ok(obj("jssid", str(b.store.add("plans", obj("userNo", str(a, "userNo"), "kind", "med",
                "medName", str(a, "medName"))), "rid"))));
        b.functions.put("C092", (a, f) -> b.store.remove("plans", "rid", str(a, "jssid")) ? ok() : fail("计划未开启"));
        b.functions.put("C095", (a, f) -> {
            if (str(a, "content") == null || str(a, "content").isEmpty())
                return fail("请输入内容");
            List<JsonObject> asked = b.store.where("questions", "userNo", str(a, "userNo"));
            JsonArray answers = Functions.seed(b, "doctorAnswers");
            b.store.add("questions", obj("userNo", str(a, "userNo"), "content", str(a, "content"), "createTime", Functions.now(),
                    "replyContent", answers.get(asked.size() % answers.size()).getAsString(), "replyTime", Functions.now()));
            return ok();
        });
        b.functions.put("C096", (a, f) -> ok(array(b.store.where("questions", "userNo", str(a, "userNo")))));

        Records.register(b);
    }
}
