/*
 * Holds a per-user heart-rate alarm range stored through LitePal, with one row per userNo as
 * matched by getUnique. New instances start with the current member's number and default bounds.
 * checkFail and getHeartThreshold read the two limits.
 */
package com.bean;

import com.user.Configs;
import com.ralvoro.FormatUtils;

import org.litepal.crud.DataSupport;

public class HeartRateThreshold extends DataSupport {
    private String warringId; // 预警ID
    private String userNo; // 用户编号
    private int upperLimit; // 心率上限
    private int lowerLimit; // 心率下限

    /**
     * Defaults userNo to Configs.getMemberNo() and sets the range to 60 to 100 bpm, so a fresh
     * object is ready to save as is.
     */
    public HeartRateThreshold() {
        super();
        userNo = Configs.getMemberNo();
        upperLimit = 100;
        lowerLimit = 60;
    }

    public String getWarringId() {
        return warringId;
    }

    public void setWarringId(String warringId) {
        this.warringId = warringId;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
    }

    public int getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(int lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    /**
     * True only when lowerLimit equals upperLimit; the 60/100 default gives false.
     */
    public boolean checkFail() {
        return lowerLimit == upperLimit;
    }

    public String getHeartThreshold() {
        return FormatUtils.toString(lowerLimit, '-', upperLimit, "bpm");
    }

    @Override
    public String[] getUnique() {
        return new String[]{"userNo=?", userNo};
    }
}
