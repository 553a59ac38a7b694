/*
 * Part of the stand-in backend (see Backend): the risk assessments (C097, C098, C230-C239), their
 * history (C099) and the meals (C240).
 *
 * The rule, one for all twelve questionnaires (a plain points score, not a clinical model):
 *   points: age 45+ 1, 55+ 2, 65+ 3; male 1; systolic 140+ 2, 160+ 3; diastolic 90+ 1;
 *   total cholesterol 5.2+ 1, 6.2+ 2; HDL-C under 1.04 1; LDL-C 3.4+ 1; triglyceride 1.7+ 1;
 *   fasting glucose 6.1+ 1; diabetes 2; smoking 2; drinking 1; BMI 24+ 1, 28+ 2; family
 *   history 1; medication 1; heart murmur 1; heart failure 2; heart rate 100+ 1;
 *   PR interval 200+ 1; menopause 1.
 *   risk % = (1 + 3 * points) * years / 10, at most 60; peers' lowest risk counts the age points
 *   alone; after intervention the smoking, drinking, BMI, blood pressure and lipid points are
 *   taken away. Level: under 5 % 低危, under 10 % 中危, under 20 % 高危, else 极高危.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.Backend.array;
import static standin.Backend.obj;
import static standin.Backend.ok;
import static standin.Backend.str;

final class Risk {
    /** Each functionId: the assessment's name (by "type" or "evaluationType" where one serves several). */
    static String name(String functionId, String type, String evaluationType) {
        switch (functionId) {
            case "C097": return "10年缺血性心血管风险评估";
            case "C098": return "10年脑卒中首发风险评估";
            case "C230": return "8年糖尿病风险评估";
            case "C231": return "2".equals(type) ? "2年高血压风险评估" : "4".equals(type) ? "4年高血压风险评估" : "1年高血压风险评估";
            case "C232": return "2年冠心病风险评估";
            case "C233": return "10年冠心病风险评估";
            case "C234": return "2".equals(evaluationType) ? "2年再发心梗风险评估" : "10年心梗风险评估";
            case "C235": return "2".equals(evaluationType) ? "5年房颤卒中及死亡风险评估" : "5年房颤风卒中险评估";
            case "C236": return "4年跛行风险评估";
            case "C237": return "10年房颤风险评估";
            case "C238": return "4年心衰风险评估";
            default: return "10年房颤心衰风险评估";
        }
    }

    static double num(JsonObject a, String k) {
        try {
            return Double.parseDouble(str(a, k));
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    static int yes(JsonObject a, String k, int points) {
        return "1".equals(str(a, k)) ? points : 0;
    }

    static int over(JsonObject a, String k, double limit, int points) {
        return num(a, k) >= limit ? points : 0;
    }

    static String level(double risk) {
        return risk < 5 ? "低危" : risk < 10 ? "中危" : risk < 20 ? "高危" : "极高危";
    }

    static double risk(int points, int years) {
        return Math.min(60, (1 + 3 * points) * years / 10.0);
    }

    static Backend.Reply assess(Backend b, String functionId, JsonObject a) {
        String name = name(functionId, str(a, "type"), str(a, "evaluationType"));
        int years = Integer.parseInt(name.substring(0, name.indexOf('年')));
        int age = over(a, "age", 45, 1) + over(a, "age", 55, 1) + over(a, "age", 65, 1);
        double bmi = num(a, "weight") / Math.pow(num(a, "height") / 100, 2);
        int modifiable = yes(a, "isSmoking", 2) + yes(a, "isDrink", 1) + (bmi >= 28 ? 2 : bmi >= 24 ? 1 : 0)
                + over(a, "shr", 140, 2) + over(a, "shr", 160, 1) + over(a, "dia", 90, 1)
                + over(a, "cholesterol", 5.2, 1) + over(a, "cholesterol", 6.2, 1) + over(a, "LDLC", 3.4, 1)
                + over(a, "triglyceride", 1.7, 1) + (num(a, "HDLC") < 1.04 ? 1 : 0);
        int fixed = age + yes(a, "sex", 1) + yes(a, "isDiabetes", 2) + over(a, "fastingGlucose", 6.1, 1) + yes(a, "isFamilyDiseases", 1)
                + yes(a, "isMedication", 1) + yes(a, "isHeartMurmur", 1) + yes(a, "isHeartFailure", 2) + over(a, "heartRate", 100, 1)
                + over(a, "PRInterval", 200, 1) + yes(a, "isMenopause", 1);
        double risk = risk(fixed + modifiable, years);
        JsonObject r = obj("riskEvaluationType", name, "riskEvaluation", level(risk), "taskTime", Functions.now(),
                "risk", String.format("%.1f%%", risk), "lowestRiskOfPeers", String.format("%.1f%%", risk(age, years)),
                "lowestRiskOfIntervene", String.format("%.1f%%", risk(fixed, years)), "flag", name,
                "explain", "评分" + (fixed + modifiable) + "分，其中可改变的因素" + modifiable + "分",
                "suggestion", modifiable > 0 ? "戒烟限酒、控制体重、血压和血脂可降低风险" : "请保持健康的生活方式",
                "exerciseMode", "快走,慢跑,游泳", "exerciseLength", "40分钟,30分钟,30分钟", "exerciseAmount", "300",
                "exerciseFrequency", "每周5次", "exerciseIntensity", "心率100-120次/分", "attentions", "运动前热身",
                "userNo", str(a, "userNo"));
        if ("1".equals(str(a, "isSave")))
            b.store.add("assessments", r.deepCopy());
        return ok(r);
    }

    static void register(final Backend b) {
        for (String id : new String[]{"C097", "C098", "C230", "C231", "C232", "C233", "C234", "C235", "C236", "C237", "C238", "C239"})
            b.functions.put(id, (a, f) -> assess(b, id, a));
        b.functions.put("C099", (a, f) -> {
            List<JsonObject> all = b.store.where("assessments", "userNo", str(a, "userNo"));
            int pb = (int) num(a, "pb"), ps = (int) num(a, "ps");
            return ok(array(new ArrayList<JsonObject>(all.subList(Math.min(pb, all.size()), Math.min(pb + ps, all.size())))));
        });
        b.functions.put("C240", (a, f) -> {
            JsonObject m = b.seed.getAsJsonObject("meals");
            return ok(obj("breakfastFoodName", str(m, "breakfast"), "lunchFoodName", str(m, "lunch"), "dinnerFoodName", str(m, "dinner")));
        });
    }
}
