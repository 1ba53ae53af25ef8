package com.zenvovel.asdk.core.plugins.function.entity;

/**
 * 分享参数
 */
public class ShareParams {
}
