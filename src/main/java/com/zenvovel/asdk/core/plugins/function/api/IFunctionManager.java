package com.zenvovel.asdk.core.plugins.function.api;

import android.app.Activity;

import com.zenvovel.asdk.core.plugins.api.IPluginManager;
import com.zenvovel.asdk.core.plugins.function.entity.GridItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareParams;

import java.util.Map;

/**
 * Manager side of IFunction; it takes a platform and message where plugins take an auth tag.
 */
public interface IFunctionManager extends IPluginManager {
    /**
     * 设置 CurBox 互动 API - 模块
     *
     * @param iFunction
     */
    void setCurBoxFunction(IFunction iFunction);

    /**
     * 设置 playerId
     *
     * @param playerId
     */
    void setPlayerId(String playerId);

    /**
     * 授权
     *
     * @param activity
     * @param platform
     */
    void authorize(Activity activity, int platform, String msg);

    /**
     * 授权请求
     *
     * @param option
     */
    void authorizeReq(Map<String, Object> option, String msg);

    /**
     * 绑定第三方账号
     *
     * @param activity
     * @param platform
     */
    void bindAccount(Activity activity, int platform, String msg);

    /**
     * 绑定第三方账号请求
     *
     * @param option
     */
    void bindAccountReq(Map<String, Object> option, String msg);

    /**
     * 提现
     */
    void withdrawal(Activity activity);

    /**
     * 游戏盒子
     *
     * @param activity
     */
    void showGameBox(Activity activity);

    /**
     * 分享
     */
    void share(Activity activity, ShareParams shareParams);

    /**
     * 添加绑定账号
     *
     * @param item
     */
    void addBindAccountItem(GridItem item);

    /**
     * 添加分享按钮
     *
     * @param shareItem
     */
    void addShareItem(ShareItem shareItem);

}
