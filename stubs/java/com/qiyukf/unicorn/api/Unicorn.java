/*
 * Stand-in for Qiyu's customer-service SDK (com.qiyukf.unicorn), a service that can't be had: it
 * keeps the user info that the app hands it.
 */
package com.qiyukf.unicorn.api;

public class Unicorn {
    private static YSFUserInfo userInfo;

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }
}
