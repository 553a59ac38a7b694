/*
 * Serializable record of one bound device, held in public string fields. toString prints every
 * field with its name.
 */
package com.bean;

import java.io.Serializable;

public class BindDevicesBean implements Serializable {
    public String rid;
    public String deviceNo;
    public String deviceSerial;
    public String deviceIndex;
    public String deviceType;
    public String deviceSim;
    public String deviceDesc;


    @Override
    public String toString() {
        // Null fields print as "null" because the string is built by concatenation.
        return "BindDevicesBean [rid=" + rid + ", deviceNo="
                + deviceNo + ", deviceSerial=" + deviceSerial + ", deviceIndex=" + deviceIndex + ", deviceType="
                + deviceType + ", deviceSim=" + deviceSim + ", deviceDesc=" + deviceDesc + "]";
    }


}
