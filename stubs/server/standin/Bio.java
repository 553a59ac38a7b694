/*
 * Part of the stand-in backend (see Backend): the level of a biochemistry result, by a plain
 * rule: 1 low, 2 normal, 3 high. Glucose (29, mmol/L) 3.9 to 6.1 fasting (remarks 0-2) or 7.8
 * after a meal; urine glucose (30) 2 negative (0), 3 positive; uric acid (31, μmol/L) 150 to
 * 420; total cholesterol (32, mmol/L) 2.8 to 5.2.
 */
package standin;

final class Bio {

    static String status(String checkType, String val, String remarks) {
        double v;
        try {
            v = Double.parseDouble(val.replaceAll("[^0-9.]", ""));
        } catch (Exception e) {
            return "";
        }
        double low, high;
        switch (checkType) {
            case "29":
                low = 3.9;
                high = Health.num(remarks, 0) <= 2 ? 6.1 : 7.8;
                break;
            case "30":
                return v > 0 ? "3" : "2";
            case "31":
                low = 150;
                high = 420;
                break;
            default:
                low = 2.8;
                high = 5.2;
        }
        return v < low ? "1" : v <= high ? "2" : "3";
    }
}
