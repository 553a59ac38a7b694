/*
 * Plain systolic, diastolic and time strings, with a toString that prints each field by name.
 */
package com.bean;

public class BpsBean {

    public String shr;
    public String dia;
    public String time;

    @Override
    public String toString() {
        return "BpsBean [shr=" + shr
                + ", dia=" + dia + ", time=" + time + "]";
    }

}
