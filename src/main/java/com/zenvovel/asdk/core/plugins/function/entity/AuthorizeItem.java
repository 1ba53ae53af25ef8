/*
 * Carries one authorization tag, null until set, to an AuthorizeCallback.
 */
package com.zenvovel.asdk.core.plugins.function.entity;

/**
 * 授权项
 */
public class AuthorizeItem {
    /**
     * 授权标识
     */
    private String authTag;

    public String getAuthTag() {
        return authTag;
    }

    public void setAuthTag(String authTag) {
        this.authTag = authTag;
    }
}
