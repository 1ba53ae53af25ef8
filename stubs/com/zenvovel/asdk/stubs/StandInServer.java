package com.zenvovel.asdk.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Zenvovel SDK server, which can't be had here: a small HTTP server on
 * 127.0.0.1 for the tests and the example. POST /init answers with the data it was started
 * with; POST /beat answers with the server events queued on it since the last beat.
 */
public class StandInServer {
    private final HttpServer server;
    private JSONArray serverEvents = new JSONArray();

    /**
     * @param port     the port to listen on, 0 for a free one
     * @param initData the data of every init answer
     */
    public StandInServer(int port, final JSONObject initData) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/init", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, initData);
            }
        });
        server.createContext("/beat", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONObject data = new JSONObject();
                synchronized (StandInServer.this) {
                    put(data, "serverEvents", serverEvents);
                    serverEvents = new JSONArray();
                }
                answer(exchange, data);
            }
        });
        server.start();
    }

    /** The address to hand to AppParamsHelper as serverUrl. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Queues a server event for the next beat's answer. */
    public synchronized void queueServerEvent(JSONObject event) {
        serverEvents.put(event);
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, JSONObject data) throws IOException {
        JSONObject answer = new JSONObject();
        put(answer, "code", 0);
        put(answer, "msg", "ok");
        put(answer, "data", data);
        byte[] body = answer.toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void put(JSONObject object, String name, Object value) {
        try {
            object.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
