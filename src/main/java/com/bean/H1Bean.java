/*
 * Holds a disease code, a disease name and a diagnosis date; name() resolves a label for the
 * entry.
 */
package com.bean;

import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

import java.io.Serializable;

public class H1Bean implements Serializable {

    /** 疾病编码 */
    public String code;
    /** 疾病名称 */
    public String diseaseCode;
    /** 确诊日期 */
    public String date;

    /**
     * Code "99" takes its label from XApp.getOtherDis(diseaseCode) instead of the table.
     */
    public String name() {
        if ("99".equals(code))
            return XApp.getOtherDis(diseaseCode);
        return getName(code);
    }

    /**
     * Scans GetValue.Data1 from the end, so the last match wins; if nothing matches, it returns
     * "".
     */
    public static String getName(String code) {
        int size = GetValue.Data1.size();
        while (--size >= 0) {
            if (GetValue.Data1.get(size).first.equals(code)) {
                return GetValue.Data1.get(size).second;
            }
        }
        return "";
    }
}
