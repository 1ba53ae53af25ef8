/*
 * Checks how InitApi treats its two kinds of callback across a failed and then a successful
 * request to a local HTTP server.
 */
package com.zenvovel.asdk.core.net;

import static org.junit.Assert.assertEquals;

import com.zenvovel.asdk.core.config.AppParamsHelper;
import com.zenvovel.asdk.core.net.init.InitApi;
import com.zenvovel.asdk.stubs.StandInServer;

import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitApiTest {

    /** Keeps what it is called with: "success", or "fail" and the code. */
    private static class Recording extends AbstractNetApi.Callback {
        /**
         * A blocking queue lets the test wait for results that may arrive on another thread;
         * next() returns null after five seconds, which then fails the assertion.
         */
        final BlockingQueue<String> results = new LinkedBlockingQueue<>();

        Recording(int type) {
            setType(type);
        }

        @Override
        protected void onSuccess() {
            results.add("success");
        }

        @Override
        protected void onFail(int code, String msg) {
            results.add("fail " + code);
        }

        String next() throws InterruptedException {
            return results.poll(5, TimeUnit.SECONDS);
        }
    }

    @Test
    public void aFailureDropsDefaultCallbacksAndKeepsRetainedOnesForTheNextSuccess() throws Exception {
        int port;
        // Opens and closes a socket to learn a free port, so the first request finds nothing
        // listening and fails with CODE_NET_ERROR.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AppParamsHelper.getInstance().setAppParams(new JSONObject().put("serverUrl", "http://127.0.0.1:" + port));
        InitApi api = InitApi.getInstance();
        Recording plain = new Recording(AbstractNetApi.Callback.TYPE_DEFAULT);
        Recording retained = new Recording(AbstractNetApi.Callback.TYPE_FAIL_RETAIN);
        api.addCallback(plain);
        api.addCallback(retained);

        api.request();
        assertEquals("fail " + AbstractNetApi.CODE_NET_ERROR, plain.next());
        assertEquals("fail " + AbstractNetApi.CODE_NET_ERROR, retained.next());

        // Starts a server on that same port; it answers /init with code 0 and the empty data
        // object.
        StandInServer server = new StandInServer(port, new JSONObject());
        api.request();
        assertEquals("success", retained.next());
        Recording late = new Recording(AbstractNetApi.Callback.TYPE_DEFAULT);
        api.addCallback(late);
        // poll() without a timeout: after a success, a callback added late is expected to be
        // answered at once, inside addCallback.
        assertEquals("success", late.results.poll());
        // plain already had its failure taken off the queue; an empty queue means the success did
        // not reach it after the failure.
        assertEquals(0, plain.results.size());
        server.stop();
    }
}
