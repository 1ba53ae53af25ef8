package com.zenvovel.asdk.core.plugins.function.entity;

/**
 * 分享项
 */
public class ShareItem {
}
