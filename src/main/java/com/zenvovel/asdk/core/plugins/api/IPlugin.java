/*
 * The callbacks every plug-in implements: Android activity and application lifecycle events,
 * configuration through two setParam overloads, and a notice once the init request succeeds.
 * IPluginManager extends it, so a manager receives the same calls and can hand them on.
 */
package com.zenvovel.asdk.core.plugins.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 插件api：宿主的生命周期、参数与初始化回调
 */
public interface IPlugin {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onPause(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onApplicationOnCreate(Application application);

    void onConfigurationChanged(Configuration newConfig);

    void onTerminate(Application application);

    void onAttachBaseContext(Context base);

    /**
     * 设置参数
     */
    void setParam(JSONArray array);

    /**
     * The single-object form; the example and test trackers read their own settings from it, such
     * as adEventSwitch.
     */
    void setParam(JSONObject jsonObject);

    /**
     * 初始化接口成功
     */
    void onInitApiSuc();

    /**
     * 插件版本名
     */
    String versionName();
}
