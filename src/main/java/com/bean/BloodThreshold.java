/*
 * Holds a user's systolic and diastolic lower and upper limits as whole mmHg values and renders
 * them in three ways: as a request map, as plain ranges, or as ranges in the unit Configs selects.
 * In kPa mode each limit is divided by 7.5 before formatting.
 */
package com.bean;

import com.user.Configs;
import com.ralvoro.FormatUtils;

import java.util.HashMap;

public class BloodThreshold {
    public String warringId;
    public String userNo;
    public int sbpLowerLimit;
    public int sbpUpperLimit;
    public int dbpLowerLimit;
    public int dbpUpperLimit;

    /**
     * Fails when either pair has equal limits, for example both left at 0. It does not check that
     * the lower limit is below the upper one.
     */
    public boolean checkFail() {
        return sbpLowerLimit == sbpUpperLimit ||
                dbpUpperLimit == dbpLowerLimit;
    }

    public HashMap<String, String> getResult() {
        // Keys use shr for the systolic (sbp) values and dia for the diastolic (dbp) values, with
        // each int turned into a decimal string.
        HashMap<String, String> map = new HashMap<>();
        map.put("shrLow", String.valueOf(sbpLowerLimit));
        map.put("diaLow", String.valueOf(dbpLowerLimit));
        map.put("shrHigh", String.valueOf(sbpUpperLimit));
        map.put("diaHigh", String.valueOf(dbpUpperLimit));
        return map;
    }

    public String getDiaThreshold() {
        return FormatUtils.toString(dbpLowerLimit, '-', dbpUpperLimit);
    }

    public String getDiaThresholdKpa() {
        String t1 = "";
        String t3 = "";
        if (!Configs.isKpa()) {
            t1 = dbpLowerLimit + "-" + dbpUpperLimit;
            // The mmHg unit has no leading space, unlike " kPa" below, so the output reads like
            // "60-90mmHg".
            t3 = "mmHg";
        } else {
            // Each limit is divided by 7.5 and formatted with the pattern ###.#. For example, 90
            // becomes 12.0 and 100 becomes about 13.33 before formatting.
            t1 = FormatUtils.formatDouble("###.#", dbpLowerLimit / 7.5) +
                    "-" + FormatUtils.formatDouble("###.#", dbpUpperLimit / 7.5);
            t3 = " kPa";
        }

        return FormatUtils.toString(t1 + t3);
    }

    public String getShrThreshold() {
        return FormatUtils.toString(sbpLowerLimit, '-', sbpUpperLimit);
    }

    public String getShrThresholdKpa() {
        String t1 = "";
        String t3 = "";
        if (!Configs.isKpa()) {
            t1 = sbpLowerLimit + "-" + sbpUpperLimit;
            t3 = "mmHg";
        } else {
            t1 = FormatUtils.formatDouble("###.#", sbpLowerLimit / 7.5) +
                    "-" + FormatUtils.formatDouble("###.#", sbpUpperLimit / 7.5);
            t3 = " kPa";
        }

        return FormatUtils.toString(t1 + t3);
    }


    @Override
    public String toString() {
        // Order is systolic lower, systolic upper, diastolic lower, diastolic upper, separated by
        // spaces.
        return sbpLowerLimit + " " + sbpUpperLimit + " " + dbpLowerLimit + " " + dbpUpperLimit;
    }
}
