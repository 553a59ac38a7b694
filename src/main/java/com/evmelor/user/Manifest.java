/*
 * Permission name strings kept as constants: a Baidu location service permission, an app push
 * message permission and the app package name.
 */
package com.evmelor.user;

public final class Manifest {
    public static final class permission {
        /**
         * 百度地图定位服务
         */
        public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
        public static final String JPUSH_MESSAGE = "com.evmelor.user.permission.JPUSH_MESSAGE";
        public static final String user = "com.evmelor.user";
    }
}
