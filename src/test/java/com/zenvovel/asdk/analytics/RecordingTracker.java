/*
 * A test tracker that writes every call it receives into calls as a flat run of values: the call's
 * name followed by its arguments. Server events go into a blocking queue instead. Tests read calls
 * by position and poll serverEvents with a timeout. setParam reads two switches from its config
 * entry, and the nested Second subclass has a different class name, so two instances can be loaded
 * side by side.
 */
package com.zenvovel.asdk.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.zenvovel.asdk.core.plugins.analytics.api.DefaultTracker;
import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkPaySuccess;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkUserInfo;
import com.zenvovel.asdk.core.plugins.analytics.listener.TokenCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A tracker of the tests' own, loaded by class name through TrackerManager.setParam: it records
 * each call it receives with its arguments. Its config entry may switch ad events on
 * ("adEventSwitch") and make onPaySuccess throw after recording ("throwOnPay").
 */
public class RecordingTracker extends DefaultTracker {
    /**
     * Synchronized so that records from several threads do not corrupt the list; iterating it
     * still needs a lock on the list.
     */
    public final List<Object> calls = Collections.synchronizedList(new ArrayList<>());
    /**
     * Unbounded, so add never blocks the delivering thread; each element is one whole serverEvents
     * array.
     */
    public final BlockingQueue<JSONArray> serverEvents = new LinkedBlockingQueue<>();
    /**
     * Read only in onPaySuccess.
     */
    private boolean throwOnPay;

    /** A second tracker class, so that two trackers can be loaded at once. */
    public static class Second extends RecordingTracker {
    }

    /**
     * Appends each value as its own element, so record("onActivityResult", a, 1, 2, d) adds five
     * entries. A lone array passed as the only argument would be spread, so every call here starts
     * with the name.
     */
    private void record(Object... call) {
        calls.addAll(Arrays.asList(call));
    }

    @Override
    public void setParam(JSONObject jsonObject) {
        // optBoolean gives false when a key is missing, so an entry with only className leaves ad
        // events off and onPaySuccess quiet.
        adEventSwitch = jsonObject.optBoolean("adEventSwitch");
        throwOnPay = jsonObject.optBoolean("throwOnPay");
    }

    @Override
    public void onApplicationOnCreate(Application application) {
        record("onApplicationOnCreate", application);
    }

    @Override
    public void onAttachBaseContext(Context base) {
        record("onAttachBaseContext", base);
    }

    @Override
    public void onCreate(Activity activity) {
        record("onCreate", activity);
    }

    @Override
    public void onStart(Activity activity) {
        record("onStart", activity);
    }

    @Override
    public void onRestart(Activity activity) {
        record("onRestart", activity);
    }

    @Override
    public void onResume(Activity activity) {
        record("onResume", activity);
    }

    @Override
    public void onPause(Activity activity) {
        record("onPause", activity);
    }

    @Override
    public void onStop(Activity activity) {
        record("onStop", activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        record("onDestroy", activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        record("onNewIntent", intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are boxed to Integer, so tests compare them against Integer
        // values.
        record("onActivityResult", activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // The permission and grant arrays are stored as two single elements, by reference.
        record("onRequestPermissionsResult", activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onInitApiSuc() {
        // A call with no arguments adds only its name.
        record("onInitApiSuc");
    }

    @Override
    public void onSdkRegistration(SdkUserInfo sdkUserInfo) {
        record("onSdkRegistration", sdkUserInfo);
    }

    @Override
    public void onSdkLogin(SdkUserInfo sdkUserInfo) {
        record("onSdkLogin", sdkUserInfo);
    }

    @Override
    public void onLogoutSuccess(SdkUserInfo sdkUserInfo) {
        record("onLogoutSuccess", sdkUserInfo);
    }

    @Override
    public void onGameRegistration(EventData eventData) {
        record("onGameRegistration", eventData);
    }

    @Override
    public void onEnterGame(EventData eventData) {
        record("onEnterGame", eventData);
    }

    @Override
    public void onLevelUp(EventData eventData) {
        record("onLevelUp", eventData);
    }

    @Override
    public void onTutorialCompleted(EventData eventData) {
        record("onTutorialCompleted", eventData);
    }

    @Override
    public void onAchievementUnlock(EventData eventData) {
        record("onAchievementUnlock", eventData);
    }

    @Override
    public void onPayRequest(EventData eventData) {
        record("onPayRequest", eventData);
    }

    @Override
    public void onPaySuccess(EventData eventData) {
        // Recorded before the throw, so a test can see that the call reached this tracker even
        // though it then failed.
        record("onPaySuccess", eventData);
        if (throwOnPay) {
            // IllegalStateException is unchecked, so it leaves through whoever called
            // onPaySuccess.
            throw new IllegalStateException("tracker failed");
        }
    }

    @Override
    public void onPaySuccessForSdk(List<SdkPaySuccess> sdkPaySuccessList) {
        // The list is stored as one element, not spread into its payments.
        record("onPaySuccessForSdk", sdkPaySuccessList);
    }

    @Override
    public void onEvent(EventData eventData) {
        record("onEvent", eventData);
    }

    @Override
    public void onRealTimeEvent(EventData eventData) {
        record("onRealTimeEvent", eventData);
    }

    @Override
    public void onServerEvent(JSONArray jsonArray) {
        // Kept apart from calls, so a test can block on poll for events that arrive after its own
        // call returns.
        serverEvents.add(jsonArray);
    }

    @Override
    public void onExit() {
        record("onExit");
    }

    @Override
    public void onAFEvent(String eventType, Map<String, Object> map) {
        record("onAFEvent", eventType, map);
    }

    @Override
    public void onAFConversionDataSuccess(String eventType, Map<String, Object> map) {
        record("onAFConversionDataSuccess", eventType, map);
    }

    @Override
    public void reportAdEvent(String eventType, Map<String, Object> map) {
        // The map is stored by reference as one element after the type.
        record("reportAdEvent", eventType, map);
    }

    @Override
    public void onRewardVideoAdShow(Map<String, Object> map) {
        record("onRewardVideoAdShow", map);
    }

    @Override
    public void onRewardVideoAdWatchComplete(Map<String, Object> map) {
        record("onRewardVideoAdWatchComplete", map);
    }

    @Override
    public void setExtraData(String key, String value) {
        record("setExtraData", key, value);
    }

    @Override
    public void getToken(int platform, TokenCallback tokenCallback) {
        record("getToken", platform);
        // Answers at once on the caller's thread with 0, the simple class name and ok. A test with
        // two trackers can then tell RecordingTracker's answer from Second's.
        tokenCallback.onResult(0, getClass().getSimpleName(), "ok");
    }

    @Override
    public void setTrackId(String trackId) {
        record("setTrackId", trackId);
    }
}
