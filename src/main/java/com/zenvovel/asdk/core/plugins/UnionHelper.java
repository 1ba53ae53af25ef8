/*
 * Passes an event's role fields on to the registered union plug-in.
 */
package com.zenvovel.asdk.core.plugins;

import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;

/**
 * 联运辅助
 */
public class UnionHelper {
    /**
     * 把事件中的角色信息交给已注册的联运插件，未注册时不做处理
     */
    public static void submitRoleInfoByEvent(EventData eventData) {
        if (PluginManager.getInstance().isExistUnion()) {
            PluginManager.getInstance().getUnion().submitRoleInfo(eventData);
        }
    }
}
