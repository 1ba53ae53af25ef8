/*
 * Null-object ITrackerManager whose every method accepts its arguments and does nothing, except
 * versionName, which returns an empty string. It covers the IPluginManager lifecycle hooks and
 * every tracking entry point: account, game progress, payment, server, AppsFlyer and ad events.
 * Unlike DefaultTracker it has no ad-event switch and does not check the event type, so all calls,
 * including ones with null or empty data, are silently discarded. It can stand in wherever an
 * ITrackerManager is required but no analytics should run.
 */
package com.zenvovel.asdk.core.plugins.analytics.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkPaySuccess;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkUserInfo;
import com.zenvovel.asdk.core.plugins.analytics.listener.TokenCallback;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据统计管理默认空实现
 */
public class DefaultTrackerManager implements ITrackerManager {
    /**
     * Lifecycle callbacks are ignored, so forwarding them here has no side effects.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           String[] permissions, int[] grantResults) {
    }

    @Override
    public void onApplicationOnCreate(Application application) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onTerminate(Application application) {

    }

    @Override
    public void onAttachBaseContext(Context base) {

    }

    @Override
    public void onSdkRegistration(SdkUserInfo sdkUserInfo) {

    }

    @Override
    public void onSdkLogin(SdkUserInfo sdkUserInfo) {

    }

    @Override
    public void onGameRegistration(EventData eventData) {

    }

    @Override
    public void onLogoutSuccess(SdkUserInfo sdkUserInfo) {

    }

    @Override
    public void onEnterGame(EventData eventData) {

    }

    @Override
    public void onLevelUp(EventData eventData) {

    }

    @Override
    public void onTutorialCompleted(EventData eventData) {

    }

    @Override
    public void onAchievementUnlock(EventData eventData) {

    }

    @Override
    public void onPayRequest(EventData eventData) {

    }

    @Override
    public void onPaySuccess(EventData eventData) {

    }

    @Override
    public void onPaySuccessForSdk(List<SdkPaySuccess> sdkPaySuccessList) {

    }

    /**
     * Generic and real-time events are both discarded; nothing is queued for later delivery.
     */
    @Override
    public void onEvent(EventData eventData) {

    }

    @Override
    public void onRealTimeEvent(EventData eventData) {

    }

    @Override
    public void onServerEvent(JSONArray jsonArray) {

    }

    @Override
    public void onExit() {

    }

    @Override
    public void onAFEvent(String eventType, Map<String, Object> map) {

    }

    @Override
    public void onAFConversionDataSuccess(String eventType, Map<String, Object> map) {

    }

    /**
     * No null or empty check on eventType and no switch, unlike DefaultTracker.onAdEvent; the call
     * is simply dropped.
     */
    @Override
    public void onAdEvent(String eventType, Map<String, Object> map) {

    }

    @Override
    public void onRewardVideoAdShow(Map<String, Object> map) {
    }

    @Override
    public void onRewardVideoAdWatchComplete(Map<String, Object> map) {
    }

    @Override
    public void setExtraData(String key, String value) {
    }

    /**
     * TokenCallback.onResult is never called, so code that waits for a token through this manager
     * receives nothing.
     */
    @Override
    public void getToken(int platform, TokenCallback tokenCallback) {
    }

    @Override
    public void setTrackId(String trackId) {

    }

    /**
     * Both setParam overloads ignore their configuration input.
     */
    @Override
    public void setParam(JSONArray array) {

    }

    @Override
    public void setParam(JSONObject jsonObject) {

    }

    @Override
    public void onInitApiSuc() {

    }

    @Override
    public String versionName() {
        // Reports an empty string as the version name.
        return "";
    }
}
