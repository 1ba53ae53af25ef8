/*
 * A plain holder for an SDK account's id and name, both null until set.
 */
package com.zenvovel.asdk.core.plugins.analytics.entity;

/**
 * SDK账号信息
 */
public class SdkUserInfo {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
