package com.zenvovel.asdk.core.plugins.function.listener;

import com.zenvovel.asdk.core.plugins.function.entity.AuthorizeItem;

import java.util.Map;

/**
 * 授权回调
 */
public interface AuthorizeCallback {
    /**
     * 授权
     */
    void onAuthorize(AuthorizeItem authorizeItem);

    /**
     * 拉取授权信息
     */
    void onAuthorizeReq(Map<String, Object> map, String authTag);
}
