/*
 * Holds the one union plug-in the host registered, or null when none is.
 */
package com.zenvovel.asdk.core.plugins;

import com.zenvovel.asdk.core.plugins.union.api.IUnion;

/**
 * 插件管理：持有宿主注册的联运插件
 */
public class PluginManager {
    private IUnion union;

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        return PluginHolder.instance;
    }

    /**
     * Passing null unregisters it, after which isExistUnion returns false and UnionHelper skips
     * the call.
     */
    public void setUnion(IUnion union) {
        this.union = union;
    }

    public IUnion getUnion() {
        return union;
    }

    public boolean isExistUnion() {
        return union != null;
    }

    private static final class PluginHolder {
        private static final PluginManager instance = new PluginManager();
    }
}
