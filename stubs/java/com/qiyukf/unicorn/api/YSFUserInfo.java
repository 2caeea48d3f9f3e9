/*
 * Stand-in for Qiyu's customer-service SDK (com.qiyukf.unicorn): the user info handed to it.
 */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
