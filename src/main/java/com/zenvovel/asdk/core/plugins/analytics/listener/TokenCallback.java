package com.zenvovel.asdk.core.plugins.analytics.listener;

/**
 * tokenCode carries the outcome; openid and msg are only meaningful as that code allows.
 */
public interface TokenCallback {
    /**
     * 获取openid 回调
     *
     * @param tokenCode
     * @param openid
     * @param msg
     */
    void onResult(int tokenCode, String openid, String msg);
}
