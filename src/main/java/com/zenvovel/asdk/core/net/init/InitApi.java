/*
 * Sends the init request to /init and stores each successful answer's data in CoreCacheHelper
 * before the callbacks run.
 */
package com.zenvovel.asdk.core.net.init;

import com.zenvovel.asdk.core.config.CoreCacheHelper;
import com.zenvovel.asdk.core.net.AbstractNetApi;

import org.json.JSONObject;

/**
 * SDK初始化接口，由宿主调用 request() 发送；成功应答的 data 交给 CoreCacheHelper
 */
public class InitApi extends AbstractNetApi {
    private InitApi() {
    }

    public static InitApi getInstance() {
        return InitHolder.instance;
    }

    @Override
    protected String getPath() {
        return "/init";
    }

    @Override
    protected void onData(JSONObject data) {
        // data is null when the answer has none; that replaces the earlier value and makes
        // hasServerDataSource return false.
        CoreCacheHelper.getInstance().setInitData(data);
    }

    private static final class InitHolder {
        private static final InitApi instance = new InitApi();
    }
}
