package com.zenvovel.asdk.core.plugins.analytics.api;

import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkPaySuccess;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkUserInfo;
import com.zenvovel.asdk.core.plugins.analytics.listener.TokenCallback;
import com.zenvovel.asdk.core.plugins.api.IPluginManager;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 数据统计管理api
 */
public interface ITrackerManager extends IPluginManager {
    /**
     * 用户注册
     * @param sdkUserInfo
     */
    void onSdkRegistration(SdkUserInfo sdkUserInfo);

    /**
     * 用户登录
     * @param sdkUserInfo
     */
    void onSdkLogin(SdkUserInfo sdkUserInfo);



    /**
     * 用户注册，游戏内完成的用户注册
     * @param eventData
     */
    void onGameRegistration(EventData eventData);

    /**
     * 用户登出
     */
    void onLogoutSuccess(SdkUserInfo sdkUserInfo);

    /**
     * 进入游戏
     */
    void onEnterGame(EventData eventData);

    /**
     * 用户升级
     */
    void onLevelUp(EventData eventData);

    /**
     * 完成教程
     */
    void onTutorialCompleted(EventData eventData);

    /**
     * 解锁成就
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
     * 广告事件
     * @param eventType 事件类型
     * @param eventParam 事件参数
     */
    void onAdEvent(String eventType, Map<String, Object> eventParam);

    /**
     * 激励视频广告开始播放事件
     * @param eventParam 激励视频广告开始播放参数
     */
    void onRewardVideoAdShow(Map<String, Object> eventParam);

    /**
     * 激励视频广告播放完成事件
     * @param eventParam 激励视频广告播放完成参数
     */
    void onRewardVideoAdWatchComplete(Map<String, Object> eventParam);
}
