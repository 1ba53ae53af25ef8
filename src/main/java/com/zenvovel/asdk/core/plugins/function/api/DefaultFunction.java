/*
 * Base IFunction whose own work is wiring hooks together; subclasses fill in the concrete account,
 * share and authorize behavior. onCreate registers items by calling addAuthorizeItem, then
 * addBindAccountItem, then addShareItem. The two callback factories return fresh anonymous
 * callbacks that forward grid taps to onClientAuthorize and authorize requests to reqAuthorizeInfo
 * on this same instance, so a subclass's overrides of those methods receive the events. All other
 * methods, including the lifecycle hooks, are empty, and versionName returns an empty string.
 */
package com.zenvovel.asdk.core.plugins.function.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.zenvovel.asdk.core.plugins.function.entity.AuthorizeItem;
import com.zenvovel.asdk.core.plugins.function.entity.GridCallback;
import com.zenvovel.asdk.core.plugins.function.entity.GridItem;
import com.zenvovel.asdk.core.plugins.function.listener.AuthorizeCallback;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DefaultFunction implements IFunction {
    @Override
    public void setPlayerId(String playerId) {

    }

    @Override
    public void bindAccountReq(Activity activity, Map<String, Object> map, String authTag) {
    }

    @Override
    public void addBindAccountItem() {

    }

    @Override
    public void showGameBox(Activity activity) {

    }

    @Override
    public void withdrawal(Activity activity) {

    }

    @Override
    public GridCallback getBindAccountCallback() {
        // A new callback object is built on each call; it captures this instance, so the dispatch
        // reaches any subclass override.
        return new GridCallback() {
            @Override
            public void onCallback(GridItem gridItem) {
                // Passes only the item's auth tag onward, so gridItem must not be null.
                onClientAuthorize(gridItem.getAuthTag());
            }
        };
    }

    @Override
    public void addShareItem() {

    }

    @Override
    public void addAuthorizeItem() {

    }

    @Override
    public void onClientAuthorize(String authTag) {

    }

    @Override
    public void reqAuthorizeInfo(Map<String, Object> map, String authTag) {
    }

    @Override
    public AuthorizeCallback getAuthorizeCallback() {
        // Each call returns a new callback bound to this instance.
        return new AuthorizeCallback() {
            @Override
            public void onAuthorize(AuthorizeItem authorizeItem) {
                // Authorize taps are routed through the same onClientAuthorize path as
                // bind-account taps.
                onClientAuthorize(authorizeItem.getAuthTag());
            }

            @Override
            public void onAuthorizeReq(Map<String, Object> map, String authTag) {
                // Forwards map and authTag to reqAuthorizeInfo unchanged.
                reqAuthorizeInfo(map, authTag);
            }
        };
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Activity activity) {
        //启动时添加授权、绑定账号、分享项
        addAuthorizeItem();
        // Runs after addAuthorizeItem and before addShareItem, so items are registered in that
        // fixed order on each onCreate.
        addBindAccountItem();
        addShareItem();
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
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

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
        // Default version name is an empty string.
        return "";
    }
}
