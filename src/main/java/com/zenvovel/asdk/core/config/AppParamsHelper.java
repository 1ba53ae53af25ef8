/*
 * Holds the host's app params as one JSONObject that setAppParams replaces whole; the volatile
 * field lets request threads see the latest object.
 */
package com.zenvovel.asdk.core.config;

import org.json.JSONObject;

/**
 * 应用参数：由宿主以JSONObject传入，channel 为渠道，serverUrl 为网络接口的服务器地址
 */
public class AppParamsHelper {
    private volatile JSONObject appParams = new JSONObject();

    private AppParamsHelper() {
    }

    public static AppParamsHelper getInstance() {
        return AppParamsHolder.instance;
    }

    /**
     * Expects a non-null object, since both getters dereference it.
     */
    public void setAppParams(JSONObject appParams) {
        this.appParams = appParams;
    }

    public int getChannel() {
        // A missing channel gives 0, and a missing serverUrl gives an empty string.
        return appParams.optInt("channel");
    }

    public String getServerUrl() {
        return appParams.optString("serverUrl");
    }

    private static final class AppParamsHolder {
        private static final AppParamsHelper instance = new AppParamsHelper();
    }
}
