/*
 * Holds the tracker plugins named in configuration and broadcasts each analytics, lifecycle and ad
 * callback to them. setParam must run first: it instantiates each configured class by reflection
 * and stores it in trackerMap keyed by class name. Every other method loops over that map, so a
 * call made before setParam, or after a config with no usable entries, does nothing. Role events
 * also submit role info through UnionHelper before the loop, and onPaySuccess is skipped entirely
 * when a union plugin exists. onCreate also arranges the server control heartbeat that onExit
 * stops.
 */
package com.zenvovel.asdk.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenvovel.asdk.analytics.control.beat.ControlBeat;
import com.zenvovel.asdk.core.config.CoreCacheHelper;
import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.net.AbstractNetApi;
import com.zenvovel.asdk.core.net.init.InitApi;
import com.zenvovel.asdk.core.plugins.PluginManager;
import com.zenvovel.asdk.core.plugins.UnionHelper;
import com.zenvovel.asdk.core.plugins.analytics.api.DefaultTracker;
import com.zenvovel.asdk.core.plugins.analytics.api.DefaultTrackerManager;
import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkPaySuccess;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkUserInfo;
import com.zenvovel.asdk.core.plugins.analytics.listener.TokenCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackerManager extends DefaultTrackerManager {

    /**
     * Keyed by class name, so a class listed twice keeps only the last instance created. HashMap
     * gives no iteration order, so trackers are not called in configuration order.
     */
    Map<String, DefaultTracker> trackerMap = new HashMap<>();
    private TrackerManager() {
    }

    /**
     * The holder class is initialized on the first call, so the instance is built lazily, and JVM
     * class initialization makes that construction happen once.
     */
    public static TrackerManager getInstance() {
        return TrackerHolder.instance;
    }

    @Override
    public void setParam(JSONArray jsonArray) {
        // An empty array registers nothing; a null array leaves previously registered trackers
        // untouched.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                DefaultTracker tracker = null;
                String className = null;
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    className = jsonObject.getString("className");

                    if (!TextUtils.isEmpty(className)) {
                        // 按配置中的类名反射创建统计插件
                        tracker = (DefaultTracker) Class.forName(className).newInstance();
                        // tracker is already assigned when setParam runs. If setParam or the
                        // version log throws, the catch swallows the exception and the partly
                        // configured tracker is still put into the map below. Only a failure in
                        // getJSONObject, getString, Class.forName, newInstance or the cast leaves
                        // tracker null and skips the entry.
                        tracker.setParam(jsonObject);
                        LogUtils.printI("Plugin-Tracker-Vn:" + tracker.versionName());
                    }
                } catch (Exception e) {
                    // The catch is per entry, so one bad entry does not stop later ones. For
                    // [{"className":"a.Missing"},{"className":"b.Real"}], the first throws
                    // ClassNotFoundException and only b.Real is registered.
                    e.printStackTrace();
                }

                if (tracker != null && !TextUtils.isEmpty(className)) {
                    trackerMap.put(className, tracker);
                }
            }
        }

    }

    @Override
    public void onInitApiSuc() {
        // Most dispatch loops here have no try/catch, so an exception from one tracker propagates
        // to the caller and the trackers after it are not called. Only onPaySuccess and
        // onPaySuccessForSdk guard each tracker.
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onInitApiSuc();
        }
    }

    @Override
    public void onApplicationOnCreate(Application application) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onApplicationOnCreate(application);
        }
    }

    @Override
    public void onAttachBaseContext(Context base) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onAttachBaseContext(base);
        }
    }

    @Override
    public void onSdkRegistration(SdkUserInfo sdkUserInfo) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onSdkRegistration(sdkUserInfo);
        }
    }

    @Override
    public void onSdkLogin(SdkUserInfo sdkUserInfo) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onSdkLogin(sdkUserInfo);
        }
    }

    @Override
    public void onGameRegistration(EventData eventData) {
        // Role info goes to UnionHelper before any tracker sees the event, even when no tracker is
        // registered. The handlers for enter game, level up, tutorial, achievement and pay request
        // repeat the same first step.
        UnionHelper.submitRoleInfoByEvent(eventData);
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onGameRegistration(eventData);
        }
    }

    @Override
    public void onLogoutSuccess(SdkUserInfo sdkUserInfo) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onLogoutSuccess(sdkUserInfo);
        }
    }

    @Override
    public void onEnterGame(EventData eventData) {
        UnionHelper.submitRoleInfoByEvent(eventData);
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onEnterGame(eventData);
        }
    }

    @Override
    public void onLevelUp(EventData eventData) {
        UnionHelper.submitRoleInfoByEvent(eventData);
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onLevelUp(eventData);
        }
    }

    @Override
    public void onTutorialCompleted(EventData eventData) {
        UnionHelper.submitRoleInfoByEvent(eventData);
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onTutorialCompleted(eventData);
        }
    }

    @Override
    public void onAchievementUnlock(EventData eventData) {
        UnionHelper.submitRoleInfoByEvent(eventData);
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onAchievementUnlock(eventData);
        }
    }

    @Override
    public void onPayRequest(EventData eventData) {
        UnionHelper.submitRoleInfoByEvent(eventData);
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onPayRequest(eventData);
        }
    }

    @Override
    public void onPaySuccess(EventData eventData) {
        // With a union plugin present, the method returns before the loop, so no tracker records
        // this payment here.
        if (PluginManager.getInstance().isExistUnion()) {
            return;
        }
        for (DefaultTracker tracker : trackerMap.values()) {
            try {
                // Each call is wrapped so one failing plugin does not stop the rest from recording
                // the payment.
                tracker.onPaySuccess(eventData);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    @Override
    public void onPaySuccessForSdk(List<SdkPaySuccess> sdkPaySuccessList) {
        // Guarded like onPaySuccess but not gated on a union plugin, so SDK payment lists reach
        // the trackers either way.
        for (DefaultTracker tracker : trackerMap.values()) {
            try {
                tracker.onPaySuccessForSdk(sdkPaySuccessList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onEvent(EventData eventData) {
        // Custom events go straight to the trackers, without the UnionHelper role submission.
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onEvent(eventData);
        }
    }

    @Override
    public void onRealTimeEvent(EventData eventData) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onRealTimeEvent(eventData);
        }
    }

    @Override
    public void onServerEvent(JSONArray jsonArray) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onServerEvent(jsonArray);
        }
    }

    @Override
    public void onExit() {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onExit();
        }
        // onCreate may start the heartbeat on any channel, so exit stops it on any channel.
        ControlBeat.getInstance().stop();

    }

    @Override
    public void onAFEvent(String name, Map<String, Object> map) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onAFEvent(name, map);
        }
    }

    @Override
    public void onAFConversionDataSuccess(String name, Map<String, Object> map) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onAFConversionDataSuccess(name, map);
        }
    }

    @Override
    public void onAdEvent(String eventName, Map<String, Object> dataMap) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onAdEvent(eventName,dataMap);
        }
    }

    /**
     * 广告开始播放
     */
    @Override
    public void onRewardVideoAdShow(Map<String, Object> dataMap) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onRewardVideoAdShow(dataMap);
        }
    }

    /**
     * 广告播放完毕
     */
    @Override
    public void onRewardVideoAdWatchComplete(Map<String, Object> dataMap){
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onRewardVideoAdWatchComplete(dataMap);
        }
    }

    @Override
    public void getToken(int platform, TokenCallback tokenCallback) {
        // Every tracker receives the same callback, so it may be invoked once per tracker, or
        // never if no tracker handles the platform.
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.getToken(platform, tokenCallback);
        }
    }
    @Override
    public void setExtraData(String key,String value){
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.setExtraData(key, value);
        }
    }
    @Override
    public void setTrackId(String trackId){
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.setTrackId(trackId);
        }
    }

    @Override
    public void onResume(Activity activity) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onResume(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onStop(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onActivityResult(activity, requestCode, resultCode, intent);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onCreate(activity);
        }
        // The heartbeat is started from this callback's onSuccess, not here, and only when
        // CoreCacheHelper reports a server data source. Each call to onCreate adds another
        // callback to InitApi, so several activity creations queue several start attempts.
        AbstractNetApi.Callback callback = new AbstractNetApi.Callback() {
            @Override
            protected void onSuccess() {
                if (CoreCacheHelper.getInstance().hasServerDataSource()) {
                    ControlBeat.getInstance().start();
                    LogUtils.d("有服务器数据源，开启服务器控制信息心跳");
                } else {
                    LogUtils.d("无服务器数据源，不开启服务器控制信息心跳");
                }

            }

            @Override
            protected void onFail(int code, String msg) {

            }

        };
        callback.setType(AbstractNetApi.Callback.TYPE_FAIL_RETAIN);
        InitApi.getInstance().addCallback(callback);
    }

    @Override
    public void onDestroy(Activity activity) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onDestroy(activity);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onNewIntent(intent);
        }
    }

    @Override
    public void onPause(Activity activity) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onPause(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        for (DefaultTracker tracker : trackerMap.values()) {
            tracker.onRestart(activity);
        }
    }

    @Override
    public String versionName() {
        return "ZenvovelAnalytics_2.5.0";
    }


    private static final class TrackerHolder {
        private static final TrackerManager instance = new TrackerManager();
    }
}
