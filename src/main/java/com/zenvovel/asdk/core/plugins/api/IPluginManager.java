package com.zenvovel.asdk.core.plugins.api;

/**
 * 插件管理api：与插件相同的生命周期、参数与初始化回调
 */
public interface IPluginManager extends IPlugin {
}
