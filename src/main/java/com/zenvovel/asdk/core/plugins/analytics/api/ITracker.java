package com.zenvovel.asdk.core.plugins.analytics.api;

import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkPaySuccess;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkUserInfo;
import com.zenvovel.asdk.core.plugins.analytics.listener.TokenCallback;
import com.zenvovel.asdk.core.plugins.api.IPlugin;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 数据统计api
 */
public interface ITracker extends IPlugin {
    /**
     * SDK - 用户注册
     * @param sdkUserInfo
     */
    void onSdkRegistration(SdkUserInfo sdkUserInfo);

    /**
     * SDK - 用户登录
     * @param sdkUserInfo
     */
    void onSdkLogin(SdkUserInfo sdkUserInfo);

    /**
     * Game - 用户注册，游戏内完成的用户注册
     * @param eventData
     */
    void onGameRegistration(EventData eventData);

    /**
     * Game - 用户登出
     */
    void onLogoutSuccess(SdkUserInfo sdkUserInfo);

    /**
     * Game - 进入游戏
     */
    void onEnterGame(EventData eventData);

    /**
     * Game - 用户升级
     */
    void onLevelUp(EventData eventData);

    /**
     * Game - 完成教程
     */
    void onTutorialCompleted(EventData eventData);

    /**
     * Game - 解锁成就
     */
    void onAchievementUnlock(EventData eventData);

    /**
     * 事件
     */
    void onEvent(EventData eventData);

    /**
     * 实时事件
     */
    void onRealTimeEvent(EventData eventData);

    /**
     * 服务器事件
     * @param jsonArray 事件数据
     */
    void onServerEvent(JSONArray jsonArray);

    /**
     * 支付请求
     */
    void onPayRequest(EventData eventData);

    /**
     * 支付成功
     */
    void onPaySuccess(EventData eventData);


    /**
     * 渠道sdk支付成功回传
     * @param list
     */
    void onPaySuccessForSdk(List<SdkPaySuccess> list);

    /**
     * 设置额外数据
     * @param key
     * @param value
     */
    void setExtraData(String key, String value);

    /**
     * 数据统计 - 获取 openid
     *
     * @param platform
     * @param tokenCallback
     */
    void getToken(int platform, TokenCallback tokenCallback);

    /**
     * 数据统计 - 设置 trackId
     *
     * @param trackId
     */
    void setTrackId(String trackId);

    /**
     * AppsFlyer - 事件上报
     * @param originName
     * @param datas
     */
    void onAFEvent(String originName, Map<String, Object> datas);

    /**
     * AppsFlyer - 转化数据获取成功
     * @param launchId
     * @param data
     */
    void onAFConversionDataSuccess(String launchId, Map<String, Object> data);

    /**
     * 退出应用
     */
    void onExit();

    /**
     * DefaultTracker rejects an empty eventType and forwards only when its ad switch is on.
     */
    void onAdEvent(String eventType, Map<String, Object> map);

    /**
     * Reward video hooks take only a parameter map; the event type is implied by the method.
     */
    void onRewardVideoAdShow(Map<String, Object> map);

    void onRewardVideoAdWatchComplete(Map<String, Object> map);
}
