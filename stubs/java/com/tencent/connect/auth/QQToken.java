/* Stand-in for Tencent's QQ sign-in (see com.tencent.tauth.Tencent): the signed-in account. */
package com.tencent.connect.auth;

public class QQToken {
    private final String openId;

    public QQToken(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
