package com.zenvovel.asdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenvovel.asdk.analytics.control.beat.ControlBeat;
import com.zenvovel.asdk.core.config.AppParamsHelper;
import com.zenvovel.asdk.core.config.CoreCacheHelper;
import com.zenvovel.asdk.core.net.AbstractNetApi;
import com.zenvovel.asdk.core.net.init.InitApi;
import com.zenvovel.asdk.stubs.StandInServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

    @Test
    public void initStartsTheBeatOnlyWithAServerDataSourceAndExitOnChannelOneStopsIt() throws Exception {
        JSONObject initData = new JSONObject();
        StandInServer server = new StandInServer(0, initData);
        AppParamsHelper.getInstance().setAppParams(new JSONObject().put("channel", 1).put("serverUrl", server.getUrl()));
        TrackerManager manager = TrackerManager.getInstance();
        manager.setParam(new JSONArray().put(new JSONObject().put("className", RecordingTracker.class.getName())));
        RecordingTracker tracker = (RecordingTracker) manager.trackerMap.get(RecordingTracker.class.getName());
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        final CountDownLatch initDone = new CountDownLatch(1);

        // no server data source: init succeeds, no beat fetches the queued event
        manager.onCreate(activity);
        InitApi.getInstance().addCallback(new AbstractNetApi.Callback() {
            @Override
            protected void onSuccess() {
                initDone.countDown();
            }

            @Override
            protected void onFail(int code, String msg) {
            }
        });
        InitApi.getInstance().request();
        assertTrue(initDone.await(5, TimeUnit.SECONDS));
        JSONObject first = new JSONObject().put("event", "first");
        server.queueServerEvent(first);
        assertNull(tracker.serverEvents.poll(1, TimeUnit.SECONDS));

        // the server becomes a data source: an activity created after init starts the beat
        initData.put("serverDataSource", true);
        InitApi.getInstance().request();
        for (int i = 0; i < 50 && !CoreCacheHelper.getInstance().hasServerDataSource(); i++) {
            Thread.sleep(100);
        }
        manager.onCreate(activity);
        assertEquals(first.toString(), tracker.serverEvents.poll(5, TimeUnit.SECONDS).get(0).toString());

        // onExit on channel 1 stops the beat, so that a new start beats at once again
        manager.onExit();
        JSONObject second = new JSONObject().put("event", "second");
        server.queueServerEvent(second);
        ControlBeat.getInstance().start();
        assertEquals(second.toString(), tracker.serverEvents.poll(5, TimeUnit.SECONDS).get(0).toString());
        ControlBeat.getInstance().stop();
        server.stop();
    }
}
