package com.zenvovel.asdk.core.plugins.union.api;

import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;

/**
 * 联运插件api
 */
public interface IUnion {
    /**
     * 提交角色信息
     *
     * @param eventData 带角色信息的事件
     */
    void submitRoleInfo(EventData eventData);
}
