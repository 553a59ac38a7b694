/*
 * Lists the stages of a device session as enum constants, each with display text, a numeric index
 * and a flag for whether that stage shows an animation. The setters change the constants
 * themselves, so a change is seen by every user of that constant for the rest of the process.
 */
package ble;

public enum BleStatus {
    INIT("开始", 1, false),
    ScanDev("扫描设备", 2, true),
    NoDev("没找到设备", 3, false),
    FindDev("连接设备", 4, true),
    LinkOutTime("连接超时", 5, false),
    WriteData("将要测压", 6, true),
    WriteDataOutTime("测压失败", 7, false),
    Clming("测压中", 8, true),
    CloseDev("设备已断开", 9, false),
    ClmOk("测压成功", 10, false),
    ClmFail("测压失败", 11, false),
    LinkDev("设备登录中", 12, false),
    LinkDevEd("设备已登录", 13, false);


    private String name;
    private int index;
    private boolean isAnimation;

    BleStatus(String name, int index,boolean isAnimation) {
        this.name = name;
        this.index = index;
        setAnimation(isAnimation);
    }

    /**
     * Scans the constants in declaration order and returns the text of the first whose index
     * matches, or null when none does; indexes 1 to 13 are each used once.
     */
    public static String getName(int index) {
        for (BleStatus c : BleStatus.values()) {
            if (c.getIndex() == index) {
                return c.name;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isAnimation() {
        return isAnimation;
    }

    public void setAnimation(boolean animation) {
        isAnimation = animation;
    }
}
