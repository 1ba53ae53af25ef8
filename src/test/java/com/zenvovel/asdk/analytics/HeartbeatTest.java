package com.zenvovel.asdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.zenvovel.asdk.analytics.control.beat.ControlBeat;
import com.zenvovel.asdk.core.config.AppParamsHelper;
import com.zenvovel.asdk.core.config.CoreCacheHelper;
import com.zenvovel.asdk.core.net.init.InitApi;
import com.zenvovel.asdk.stubs.StandInServer;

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
    public void initStartsTheBeatOnlyWithAServerDataSourceAndExitStopsIt() throws Exception {
        JSONObject initData = new JSONObject().put("serverDataSource", true);
        StandInServer server = new StandInServer(0, initData);
        AppParamsHelper.getInstance().setAppParams(new JSONObject().put("channel", 2).put("serverUrl", server.getUrl()));
        TrackerManager manager = TrackerManager.getInstance();
        manager.setParam(new JSONArray().put(new JSONObject().put("className", RecordingTracker.class.getName())));
        // Takes the instance TrackerManager created for this class name, so its serverEvents queue
        // is the one events arrive in.
        RecordingTracker tracker = (RecordingTracker) manager.trackerMap.get(RecordingTracker.class.getName());
        // The activity is built but not taken through create(); only the SDK's onCreate is called.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        JSONObject first = new JSONObject().put("event", "first");
        server.queueServerEvent(first);

        // a server data source: the init success after onCreate starts the beat, which fetches the event
        manager.onCreate(activity);
        InitApi.getInstance().request();
        // poll returns null after five seconds with no event; get(0) then throws and fails the
        // test.
        assertEquals(first.toString(), tracker.serverEvents.poll(5, TimeUnit.SECONDS).get(0).toString());

        // onExit stops the beat on any channel, so that a new start beats at once again
        manager.onExit();
        JSONObject second = new JSONObject().put("event", "second");
        server.queueServerEvent(second);
        // start() returns early while an executor exists. Had onExit left the beat running, the
        // second event would wait for the next sixty-second beat and the poll would time out.
        ControlBeat.getInstance().start();
        assertEquals(second.toString(), tracker.serverEvents.poll(5, TimeUnit.SECONDS).get(0).toString());
        ControlBeat.getInstance().stop();

        // no server data source: an activity created after init starts no beat
        initData.put("serverDataSource", false);
        InitApi.getInstance().request();
        // request() answers on its own thread, so this waits up to 50 times 100 ms, five seconds
        // in all, for the cache to show false.
        for (int i = 0; i < 50 && CoreCacheHelper.getInstance().hasServerDataSource(); i++) {
            Thread.sleep(100);
        }
        manager.onCreate(activity);
        server.queueServerEvent(first);
        // One second with no event counts as no beat.
        assertNull(tracker.serverEvents.poll(1, TimeUnit.SECONDS));
        server.stop();
    }
}
