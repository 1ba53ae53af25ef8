/*
 * Keeps the data of the latest successful init answer, which InitApi stores, and answers from it
 * whether the server is the data source.
 */
package com.zenvovel.asdk.core.config;

import org.json.JSONObject;

/**
 * 核心缓存：保存初始化接口最近一次成功应答的 data
 */
public class CoreCacheHelper {
    private volatile JSONObject initData;

    private CoreCacheHelper() {
    }

    public static CoreCacheHelper getInstance() {
        return CoreCacheHolder.instance;
    }

    public void setInitData(JSONObject initData) {
        this.initData = initData;
    }

    /**
     * 服务器是否为数据源，未初始化成功时为 false
     */
    public boolean hasServerDataSource() {
        // Reads the volatile field once, so the null check and the lookup see the same object; a
        // missing key gives false.
        JSONObject data = initData;
        return data != null && data.optBoolean("serverDataSource");
    }

    private static final class CoreCacheHolder {
        private static final CoreCacheHelper instance = new CoreCacheHelper();
    }
}
