/*
 * A grid entry that holds only an authTag, null until set; the example sets google.
 */
package com.zenvovel.asdk.core.plugins.function.entity;

/**
 * 宫格项
 */
public class GridItem {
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
