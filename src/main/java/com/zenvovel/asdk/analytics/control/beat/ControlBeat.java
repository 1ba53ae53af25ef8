/*
 * Polls the server's /beat path on one scheduler thread: start() sends at once and then every
 * sixty seconds, and stop() ends the thread. Each successful answer's serverEvents array is passed
 * whole to TrackerManager. start and stop are synchronized on the single instance, and executor is
 * non-null exactly while the beat runs.
 */
package com.zenvovel.asdk.analytics.control.beat;

import com.zenvovel.asdk.analytics.TrackerManager;
import com.zenvovel.asdk.core.net.AbstractNetApi;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务器控制信息心跳：开启时立即发送一次，之后按固定间隔发送；应答 data 中的服务器事件交给 TrackerManager
 */
public class ControlBeat extends AbstractNetApi {
    /**
     * 心跳间隔（秒）
     */
    private static final long INTERVAL_SECONDS = 60;

    private ScheduledExecutorService executor;

    private ControlBeat() {
    }

    public static ControlBeat getInstance() {
        return BeatHolder.instance;
    }

    /**
     * 开启心跳，已开启时不做处理
     */
    public synchronized void start() {
        if (executor != null) {
            return;
        }
        // A single thread means beats never overlap: a fixed-rate run that takes longer than the
        // interval delays the next one instead of running beside it.
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        }, 0, INTERVAL_SECONDS, TimeUnit.SECONDS);
    }

    public synchronized void stop() {
        if (executor != null) {
            // shutdownNow interrupts a beat in progress. Clearing the field lets a later start()
            // create a new executor, which beats at once again.
            executor.shutdownNow();
            executor = null;
        }
    }

    @Override
    protected String getPath() {
        return "/beat";
    }

    @Override
    protected void onData(JSONObject data) {
        // A missing data object or a missing serverEvents key yields null, and an empty array is
        // dropped, so trackers only hear of at least one event.
        JSONArray serverEvents = data == null ? null : data.optJSONArray("serverEvents");
        if (serverEvents != null && serverEvents.length() > 0) {
            TrackerManager.getInstance().onServerEvent(serverEvents);
        }
    }

    private static final class BeatHolder {
        /**
         * Created on the first getInstance(); class initialization makes that creation happen once
         * across threads.
         */
        private static final ControlBeat instance = new ControlBeat();
    }
}
