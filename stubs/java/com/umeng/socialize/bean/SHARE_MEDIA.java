/* Stand-in for Umeng share (a service, not rebuilt): the platforms the app names. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SMS
}
