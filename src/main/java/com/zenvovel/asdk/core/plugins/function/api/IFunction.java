/*
 * Plugin contract for account-side functions keyed by playerId: third-party account binding,
 * authorization, sharing, a game box and withdrawal. The add methods for bind-account, share and
 * authorize items register entries. getBindAccountCallback and getAuthorizeCallback return
 * callbacks that route user choices back to onClientAuthorize and reqAuthorizeInfo, as
 * DefaultFunction does.
 */
package com.zenvovel.asdk.core.plugins.function.api;

import android.app.Activity;

import com.zenvovel.asdk.core.plugins.api.IPlugin;
import com.zenvovel.asdk.core.plugins.function.entity.GridCallback;
import com.zenvovel.asdk.core.plugins.function.listener.AuthorizeCallback;

import java.util.Map;

/**
 * In bindAccountReq the third parameter is named code here but authTag in DefaultFunction.
 */
public interface IFunction extends IPlugin {
    /**
     * 设置 playerId
     *
     * @param playerId
     */
    void setPlayerId(String playerId);

    /**
     * 绑定账号
     *
     * @param map
     */
    void bindAccountReq(Activity activity, Map<String, Object> map, String code);

    /**
     * 显示游戏盒子
     */
    void showGameBox(Activity activity);

    /**
     * 提现
     */
    void withdrawal(Activity activity);

    /**
     * 添加绑定账号
     */
    void addBindAccountItem();

    /**
     * 绑定账号回调
     */
    GridCallback getBindAccountCallback();

    /**
     * 注册分享
     */
    void addShareItem();

    /**
     * 注册账号授权
     */
    void addAuthorizeItem();

    /**
     * 处理自有授权逻辑
     */
    void onClientAuthorize(String authTag);

    /**
     * 拉取授权信息
     */
    void reqAuthorizeInfo(Map<String, Object> map, String authTag);

    /**
     * 获取授权回调
     */
    AuthorizeCallback getAuthorizeCallback();

}
