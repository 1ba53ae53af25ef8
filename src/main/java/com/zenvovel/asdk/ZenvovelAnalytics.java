/*
 * Gives the host game static entry points. The three identifier setters store their values through
 * AppMsgHelper. Every other method forwards its arguments unchanged to the TrackerManager
 * singleton, which passes the call on to each registered tracker plugin. No method here keeps
 * state or checks its arguments, so null handling is left to the receivers. Events sent before
 * TrackerManager.setParam has registered trackers reach an empty tracker map and are dropped
 * without an error.
 */
package com.zenvovel.asdk;

import com.zenvovel.asdk.analytics.TrackerManager;
import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkUserInfo;
import com.zenvovel.asdk.core.plugins.analytics.listener.TokenCallback;
import com.zenvovel.asdk.core.util.AppMsgHelper;

import java.util.Map;

/**
 * 数据统计对外接口
 */
public class ZenvovelAnalytics {

    /**
     * 设置AppsFlyerUID
     *
     * @param appsFlyerUID AppsFlyerUID
     */
    public static void setAppsFlyerUID(String appsFlyerUID) {
        // These identifiers bypass TrackerManager, so they are not dispatched to the tracker
        // plugins as calls of their own.
        AppMsgHelper.getInstance().setAppsFlyerUID(appsFlyerUID);
    }

    /**
     * 设置FireBaseAppInstanceId
     *
     * @param fireBaseAppInstanceId FireBaseAppInstanceId
     */
    public static void setFireBaseAppInstanceId(String fireBaseAppInstanceId) {
        AppMsgHelper.getInstance().setFirebaseAppInstanceId(fireBaseAppInstanceId);
    }

    /**
     * 设置CustomerUserId
     *
     * @param customerUserId 用户唯一ID
     */
    public static void setCustomerUserId(String customerUserId) {
        AppMsgHelper.getInstance().setCustomerUserId(customerUserId);
    }


    /**
     * 注册角色信息后调用
     */
    public static void onGameRegistration(EventData eventData) {
        // Before reaching the trackers, role events first submit the role info through
        // UnionHelper. These are registration, enter game, level up, tutorial, achievement and pay
        // request. onEvent and onRealTimeEvent skip that step.
        TrackerManager.getInstance().onGameRegistration(eventData);
    }


    /**
     * 登录角色信息后调用
     */
    public static void onEnterGame(EventData eventData) {
        TrackerManager.getInstance().onEnterGame(eventData);
    }

    /**
     * 升级后调用
     */
    public static void onLevelUp(EventData eventData) {
        TrackerManager.getInstance().onLevelUp(eventData);
    }

    /**
     * 新手引导完成后调用
     */
    public static void onTutorialCompleted(EventData eventData) {
        TrackerManager.getInstance().onTutorialCompleted(eventData);
    }

    /**
     * 解锁成就后调用
     */
    public static void onAchievementUnlock(EventData eventData) {
        TrackerManager.getInstance().onAchievementUnlock(eventData);
    }

    /**
     * 支付成功后调用
     */
    public static void onPaySuccess(EventData eventData) {
        // No tracker receives this when PluginManager reports a union plugin. Unlike the role
        // events, it is never submitted to UnionHelper.
        TrackerManager.getInstance().onPaySuccess(eventData);
    }

    /**
     * 支付请求发起前调用
     */
    public static void onPayRequest(EventData eventData) {
        TrackerManager.getInstance().onPayRequest(eventData);
    }

    /**
     * 附加自定义事件调用
     *
     * @param eventData eventName:应用自己的自定义事件
     */
    public static void onEvent(EventData eventData) {
        TrackerManager.getInstance().onEvent(eventData);
    }


    /**
     * 附加自定义事件调用，实时发送数据
     */
    public static void onRealTimeEvent(EventData eventData) {
        // Differs from onEvent only in which tracker method it reaches; whether the data goes out
        // at once depends on each tracker.
        TrackerManager.getInstance().onRealTimeEvent(eventData);
    }

    /**
     * 注册账号信息后调用
     *
     * @param sdkUserInfo 账号对象
     */
    public static void onSdkRegistration(SdkUserInfo sdkUserInfo) {
        TrackerManager.getInstance().onSdkRegistration(sdkUserInfo);
    }

    /**
     * 登录账号信息后调用
     *
     * @param sdkUserInfo 账号对象
     */
    public static void onSdkLogin(SdkUserInfo sdkUserInfo) {
        TrackerManager.getInstance().onSdkLogin(sdkUserInfo);
    }

    /**
     * AppsFlyer内部事件
     */
    public static void onAFEvent(String eventType, Map<String, Object> map) {
        // The same map instance is handed to every tracker in turn, so a change one tracker makes
        // is visible to the trackers called after it.
        TrackerManager.getInstance().onAFEvent(eventType, map);
    }

    /**广告通用事件
     */
    public static void onAdEvent(String eventType, Map<String, Object> map) {
        TrackerManager.getInstance().onAdEvent(eventType,map);
    }

    /**广告Video开始播放
     */
    public static void onRewardVideoAdShow(Map<String, Object> map) {
        TrackerManager.getInstance().onRewardVideoAdShow(map);
    }

    /**广告Video激励得到
     */
    public static void onRewardVideoAdWatchComplete(Map<String, Object> map) {
        TrackerManager.getInstance().onRewardVideoAdWatchComplete(map);
    }

    /**
     * 获取token，各个平台不一样
     */
    public static void getToken(int platform, TokenCallback callback) {
        // The platform code is not checked here; each tracker decides whether to act on it.
        TrackerManager.getInstance().getToken(platform, callback);
    }

    /**
     * The pair is only pushed to trackers already registered and nothing is stored at this level,
     * so trackers registered by a later setParam never receive it.
     */
    public static void setExtraData(String key,String value) {
        TrackerManager.getInstance().setExtraData(key,value);
    }

    /**设置渠道需要的唯一标识
     */
    public static void setTrackId(String trackId){
        // As with setExtraData, only trackers already registered receive the id.
        TrackerManager.getInstance().setTrackId(trackId);
    }
}
