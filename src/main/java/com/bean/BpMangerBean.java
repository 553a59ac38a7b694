package com.bean;

import java.io.Serializable;

/**
 * Serializable holder; every field is a public string, as listed above.
 */
public class BpMangerBean implements Serializable {
    /**
     * bPTarget : 血压目标值
     * bPHistory : 血压半年曲线
     * suggestion : 管理建议
     * variationDegree : 变异度
     * instructions : 说明
     * cycleTime : 测量周期
     * bPStandardLevel : 血压标准等级
     */

    public String bPTarget;
    public String bPHistory;
    public String suggestion;
    public String variationDegree;
    public String instructions;
    public String cycleTime;
    public String bPStandardLevel;
}
