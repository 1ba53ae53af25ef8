/*
 * Drives the SDK the way a host app would, in one Robolectric test against a StandInServer. App
 * params point the network calls at that server, and a tracker loaded by class name prints every
 * call it gets. Init must answer before the game events are sent. The order matters: the server
 * URL is read when a request runs, so it is set before InitApi.request(), and the init callback is
 * added before the request so that it is waiting when the answer arrives. Two latches join the
 * worker threads to the test thread: one for the init answer, and SERVER_EVENT for the first
 * server event a tracker receives.
 */
package com.zenvovel.asdk.example;

import android.app.Activity;

import com.zenvovel.asdk.ZenvovelAnalytics;
import com.zenvovel.asdk.analytics.TrackerManager;
import com.zenvovel.asdk.core.config.AppParamsHelper;
import com.zenvovel.asdk.core.config.CoreCacheHelper;
import com.zenvovel.asdk.core.net.AbstractNetApi;
import com.zenvovel.asdk.core.net.init.InitApi;
import com.zenvovel.asdk.core.plugins.analytics.api.DefaultTracker;
import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;
import com.zenvovel.asdk.core.plugins.function.api.DefaultFunction;
import com.zenvovel.asdk.core.plugins.function.entity.GridItem;
import com.zenvovel.asdk.core.util.AppMsgHelper;
import com.zenvovel.asdk.stubs.StandInServer;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

/**
 * The host app's part, end to end, with Robolectric as the Android host and the stand-in server
 * from stubs/ as the SDK's server: {@code mvn -B test -Dtest=AnalyticsExample}. Each step prints
 * what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsExample {
    /**
     * Released by ExampleTracker.onServerEvent. With a count of one, the first delivery opens it
     * and later ones leave it at zero, so the final server-event wait ends on the first event.
     */
    static final CountDownLatch SERVER_EVENT = new CountDownLatch(1);

    /** A tracker plug-in, loaded by its class name: prints each call it receives with its data. */
    public static class ExampleTracker extends DefaultTracker {
        @Override
        public void setParam(JSONObject jsonObject) {
            // Sets the inherited adEventSwitch to true whatever the config entry holds; here the
            // entry carries only className.
            adEventSwitch = true;
            print("tracker", "loaded with " + jsonObject + ", ad events on");
        }

        @Override
        public void onCreate(Activity activity) {
            print("tracker", "onCreate " + activity.getClass().getName());
        }

        @Override
        public void onInitApiSuc() {
            print("tracker", "onInitApiSuc");
        }

        @Override
        public void onEnterGame(EventData eventData) {
            print("tracker", "onEnterGame role " + eventData.getRoleId() + " '" + eventData.getRoleName()
                    + "' level " + eventData.getRoleLevel() + " on server " + eventData.getServerName());
        }

        @Override
        public void onEvent(EventData eventData) {
            print("tracker", "onEvent " + eventData.getEventName() + " " + eventData.getDataMap());
        }

        @Override
        public void onPaySuccess(EventData eventData) {
            print("tracker", "onPaySuccess " + eventData.getEventName() + " " + eventData.getDataMap());
        }

        @Override
        public void reportAdEvent(String eventType, Map<String, Object> map) {
            print("tracker", "reportAdEvent " + eventType + " " + map);
        }

        @Override
        public void onServerEvent(JSONArray jsonArray) {
            print("tracker", "onServerEvent " + jsonArray);
            // Counting down here is what releases the final server-event await; without it the run
            // fails after ten seconds.
            SERVER_EVENT.countDown();
        }

        @Override
        public void onExit() {
            print("tracker", "onExit");
        }
    }

    /** A function plug-in: prints the tag that it gets in onClientAuthorize. */
    public static class ExampleFunction extends DefaultFunction {
        @Override
        public void onClientAuthorize(String authTag) {
            print("function", "onClientAuthorize " + authTag);
        }
    }

    /**
     * Every printed line starts with its source in brackets, for example [tracker] onExit.
     */
    static void print(String who, String line) {
        System.out.println("[" + who + "] " + line);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out; // the SDK's own log lines too
        // The server gets this object with serverDataSource set to true, the key that
        // CoreCacheHelper.hasServerDataSource reads from init data.
        StandInServer server = new StandInServer(0, new JSONObject().put("serverDataSource", true));
        server.queueServerEvent(new JSONObject().put("event", "double_exp").put("hours", 2));
        print("host", "stand-in server at " + server.getUrl() + ", one server event queued");

        // Must come before any request, because execute() builds its URL from getServerUrl() when
        // it runs. With no serverUrl, the empty string plus /init has no protocol, so new URL
        // throws and init fails with CODE_NET_ERROR.
        AppParamsHelper.getInstance().setAppParams(new JSONObject().put("channel", 1).put("serverUrl", server.getUrl()));
        print("host", "app params: channel " + AppParamsHelper.getInstance().getChannel()
                + ", server " + AppParamsHelper.getInstance().getServerUrl());
        // The entry names the tracker by its binary class name, which for this nested class is
        // AnalyticsExample$ExampleTracker.
        TrackerManager.getInstance().setParam(new JSONArray()
                .put(new JSONObject().put("className", ExampleTracker.class.getName())));

        // create() runs only the activity's own onCreate; the SDK's onCreate is called by hand in
        // the next step.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        TrackerManager.getInstance().onCreate(activity);
        final CountDownLatch initDone = new CountDownLatch(1);
        // Added before request() so that it sits in the waiting list when the answer arrives. If
        // init had already succeeded in this JVM, addCallback would call onSuccess at once on this
        // thread instead.
        InitApi.getInstance().addCallback(new AbstractNetApi.Callback() {
            // Runs on the thread that request() started, which is why it signals the test thread
            // through a latch.
            @Override
            protected void onSuccess() {
                print("host", "init succeeded, server data source: " + CoreCacheHelper.getInstance().hasServerDataSource());
                // Tells the trackers that init is done; InitApi itself only stores the answer's
                // data.
                TrackerManager.getInstance().onInitApiSuc();
                initDone.countDown();
            }

            @Override
            protected void onFail(int code, String msg) {
                // There is no count-down on failure, so a failed init shows up as the await below
                // timing out after ten seconds.
                print("host", "init failed: " + code + " " + msg);
            }
        });
        InitApi.getInstance().request();
        // await returns false if ten seconds pass first, and the assertion then fails with the
        // message given.
        assertTrue("init answered", initDone.await(10, TimeUnit.SECONDS));

        ZenvovelAnalytics.setCustomerUserId("player-1001");
        // Reads the id back from AppMsgHelper, where plug-ins read the latest value, to show
        // whether the call stored it.
        print("host", "customer user id kept: " + AppMsgHelper.getInstance().getCustomerUserId());
        EventData role = new EventData();
        role.setRoleId("r-42");
        role.setRoleName("Aria");
        role.setRoleLevel(7);
        role.setServerId("s1");
        role.setServerName("Dawn");
        // If this reaches ExampleTracker.onEnterGame, the line reads role r-42 'Aria' level 7 on
        // server Dawn; the server id is set but not printed.
        ZenvovelAnalytics.onEnterGame(role);
        EventData custom = new EventData();
        custom.setEventName("open_shop");
        // singletonMap is immutable, so a tracker that tried to add to getDataMap() would get
        // UnsupportedOperationException.
        custom.setDataMap(Collections.<String, Object>singletonMap("tab", "gems"));
        ZenvovelAnalytics.onEvent(custom);
        EventData pay = new EventData();
        pay.setEventName("purchase");
        // The amount lives as a Double inside the map, since EventData has no typed amount field.
        pay.setDataMap(Collections.<String, Object>singletonMap("amount", 4.99));
        ZenvovelAnalytics.onPaySuccess(pay);
        ZenvovelAnalytics.onAdEvent("ad_show", Collections.<String, Object>singletonMap("placement", "level_end"));

        // The server event was queued before init. The test expects it to reach the trackers
        // within ten seconds through a beat answer, counting down SERVER_EVENT.
        assertTrue("server event through the heartbeat", SERVER_EVENT.await(10, TimeUnit.SECONDS));
        TrackerManager.getInstance().onExit();
        print("host", "onExit on channel " + AppParamsHelper.getInstance().getChannel());

        GridItem item = new GridItem();
        item.setAuthTag("google");
        // Calls the bind-account callback directly with an item whose authTag is google, the tag
        // that onClientAuthorize prints if the callback passes it on.
        new ExampleFunction().getBindAccountCallback().onCallback(item);
        server.stop();
    }
}
