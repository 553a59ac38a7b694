/*
 * Maps stored device names to device families and to the service, write and read ids used for each
 * family. The paired MACs and names live in Cache: a name is returned only when its MAC is set,
 * the family comes from the name's prefix, and the id getters switch on that family. BP names are
 * read under the key BG and ECG names under BD.
 */
package ble;

import android.text.TextUtils;

import com.ralvoro.Cache;

public class DevManager {

    /**
     * The four-character ids are short forms that BleUtils.fromString completes to full UUIDs; the
     * double-button family uses ffe1 for both writing and reading.
     */
    public final static String DoubleDev = "ffe0";
    public static final String DoubleWrite = "ffe1";
    public static final String DoubleRead = "ffe1";

    public final static String SingleDev = "ff12";
    public static final String SingleWrite = "ff01";
    public static final String SingleRead = "ff02";

    public final static String NewBpDev = "fee9";
    public static final String NewBpWrite = "d44bc439-abfd-45a2-b575-925416129600";
    public static final String NewBpRead = "d44bc439-abfd-45a2-b575-925416129601";

    public final static String BioDev = "fff0";
    public static final String BioWrite = "ffe9";
    public static final String BioRead = "ffe4";

    public final static String BP_DOUBLE = "BG";
    public final static String BP_SINGLE1 = "C";

    public final static String BP_SINGLE = "J";
    public final static String BP_NEW1 = "P1";
    public final static String BP_NEW2 = "P5";
    public final static String BP_NEW3 = "R5";

    public final static String BP = "BG";
    public final static String[] BP_Prefix = {"BG","J","P1","P5","R5","C"};
    public final static String BP_MAC = "bp_mac";

    public final static String ECG_DOUBLE = "BD";
    public final static String ECG_SINGLE = "H";
    public final static String ECG_NEW = "T6";

    public final static String ECG = "BD";
    public final static String ECG_MAC = "ecg_mac";
    public  final static String[] ECG_Prefix = {"BD","H","T6"};


    public static String getBpMac(){
        return Cache.create().get(BP_MAC);
    }

    public static void setBpMac(String Mac){
        Cache.create().put(BP_MAC,Mac);
    }

    public static String getEcgMac(){
        return Cache.create().get(ECG_MAC);
    }

    public static void setEcgMac(String Mac){
        Cache.create().put(ECG_MAC,Mac);

    }

    /**
     * Returns null when no BP MAC is stored, even if a name is cached.
     */
    public static String getBpDevName(){
        String mac = getBpMac();
        if(TextUtils.isEmpty(mac)){
            return null;
        }else {
            return Cache.create().get(BP);
        }
    }

    public static String getBpNumber(){
        return doitBp(getBpDevName());
    }

    /**
     * Strips the family prefix to leave the device number: "BG123", "J123" and "C123" all give
     * "123". Other prefixes, null and empty input are returned unchanged.
     */
    public static String doitBp(String devName) {
        if(!TextUtils.isEmpty(devName)){
            if(devName.startsWith(BP_DOUBLE)){
                devName = devName.substring(2);
            }else if(devName.startsWith(BP_SINGLE) || devName.startsWith(BP_SINGLE1)){
                devName = devName.substring(1);
            }
        }
        return devName;
    }

    //Bp dev type 0,未配置，1双按钮,2单按钮
    public static int getBpDevType(){
        // Beyond the 0, 1 and 2 noted above, P1 and R5 give 3, P5 gives 4, and any other non-empty
        // name gives 5.
        String devName = DevManager.getBpDevName();
        if(!TextUtils.isEmpty(devName)){
            if(devName.startsWith(DevManager.BP_DOUBLE)){
                return 1;
            }else if(devName.startsWith(DevManager.BP_SINGLE) || devName.startsWith(BP_SINGLE1)){
                return 2;
            }else if(devName.startsWith(DevManager.BP_NEW1) || devName.startsWith(BP_NEW3)){
                return 3;
            }else if(devName.startsWith(DevManager.BP_NEW2)){
                return 4;
            }else {
                return 5;
            }
        }else {
            return 0;
        }
    }

    /**
     * Only types 1 and 2 have their own ids; every other value, including 0 for no paired device
     * and ECG type 3, falls to the NewBp ids. The write and read getters below follow the same
     * switch.
     */
    public static String getUUID(boolean isEcg){
        int type = isEcg ? getEcgDevType():getBpDevType();
        switch (type){
            case 1://双按钮设备
                return DoubleDev;
            case 2://单按钮设备
                return SingleDev;
            default:
                return NewBpDev;
        }
    }

    public static String getWriteUUID(boolean isEcg){
        int type = isEcg ? getEcgDevType():getBpDevType();
        switch (type) {
            case 1://双按钮设备
                return DoubleWrite;
            case 2://单按钮设备
                return SingleWrite;
            default:
                return NewBpWrite;
        }
    }

    public static String getReadUUID(boolean isEcg){
        int type = isEcg ? getEcgDevType():getBpDevType();
        switch (type) {
            case 1://双按钮设备
                return DoubleRead;
            case 2://单按钮设备
                return SingleRead;
            default:
                return NewBpRead;
        }
    }

    public static String getECGDevName(){
        String mac = getEcgMac();
        if(TextUtils.isEmpty(mac)){
            return null;
        }else {
            // The ECG name is read under the ECG_DOUBLE key whatever the family.
            return Cache.create().get(ECG_DOUBLE);
        }
    }

    public static String getEcgNumber(){
        return doitEcg(getECGDevName());
    }

    /**
     * Works like doitBp: "BD" strips two characters, "H" strips one, and T6 names are returned
     * unchanged.
     */
    public static String doitEcg(String devName) {
        if(!TextUtils.isEmpty(devName)){
            if(devName.startsWith(ECG_DOUBLE)){
                devName = devName.substring(2);
            }else if(devName.startsWith(ECG_SINGLE)){
                devName = devName.substring(1);
            }
        }
        return devName;
    }

    //Ecg dev type 0,未配置
    public static int getEcgDevType(){
        // An unknown prefix gives 0, the same as no paired device, whereas the BP side gives 5.
        String devName = DevManager.getECGDevName();
        if(!TextUtils.isEmpty(devName)){
            if(devName.startsWith(DevManager.ECG_DOUBLE)){
                return 1;
            }else if(devName.startsWith(DevManager.ECG_SINGLE)){
                return 2;
            }else if(devName.startsWith(DevManager.ECG_NEW)){
                return 3;
            }
        }
        return 0;
    }

}
