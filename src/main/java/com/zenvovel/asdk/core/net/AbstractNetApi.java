/*
 * Base for the SDK's server calls. A subclass supplies the path and may consume the answer's data
 * in onData; this class does the POST, the parsing and the callbacks. request() starts a new
 * thread per call, which runs execute(), and ControlBeat runs execute() on its own thread.
 * Callbacks wait in a list until an answer arrives. After the first success, the succeeded flag
 * stays true, so later addCallback calls answer at once.
 */
package com.zenvovel.asdk.core.net;

import com.zenvovel.asdk.core.config.AppParamsHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK网络接口基类：向服务器地址下的路径 POST 一个 JSON，应答为
 * {"code": int, "msg": String, "data": object}，code 为 0 即成功
 */
public abstract class AbstractNetApi {
    public static final int CODE_SUCCESS = 0;
    /**
     * 网络异常或应答无法解析
     */
    public static final int CODE_NET_ERROR = -1;

    private final List<Callback> callbacks = new ArrayList<>();
    /**
     * Guarded, like callbacks, by synchronizing on the callbacks list. It is set once a request
     * succeeds and is never cleared.
     */
    private boolean succeeded;

    /**
     * 接口路径，接在服务器地址之后
     */
    protected abstract String getPath();

    /**
     * 成功应答的 data，在回调之前交给子类
     */
    protected void onData(JSONObject data) {
    }

    /**
     * 添加回调；接口已经成功过时立即回调成功
     */
    public void addCallback(Callback callback) {
        synchronized (callbacks) {
            if (!succeeded) {
                callbacks.add(callback);
                return;
            }
        }
        // Runs on the caller's thread, outside the lock, because the API has already succeeded.
        callback.onSuccess();
    }

    /**
     * 在新线程中发送请求
     */
    public void request() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        }).start();
    }

    /**
     * 在当前线程发送请求，结果交给等待中的回调
     */
    protected void execute() {
        int code;
        String msg;
        JSONObject data = null;
        try {
            // The server URL is read on each call, so a change to app params affects the next
            // request. An empty URL makes new URL throw MalformedURLException, which is an
            // IOException.
            URL url = new URL(AppParamsHelper.getInstance().getServerUrl() + getPath());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            // The request body is always an empty JSON object.
            out.write("{}".getBytes("UTF-8"));
            out.close();
            // An HTTP error status makes getInputStream throw IOException, so that case also ends
            // as CODE_NET_ERROR.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            // A body without an int code makes getInt throw JSONException. msg and data are
            // optional and give an empty string and null when absent.
            JSONObject result = new JSONObject(answer.toString("UTF-8"));
            code = result.getInt("code");
            msg = result.optString("msg");
            data = result.optJSONObject("data");
        } catch (IOException | JSONException e) {
            code = CODE_NET_ERROR;
            // String.valueOf turns a null exception message into the text null.
            msg = String.valueOf(e.getMessage());
        }
        if (code == CODE_SUCCESS) {
            // onData runs before any callback, so a callback's onSuccess already sees what onData
            // stored, such as InitApi's data in CoreCacheHelper.
            onData(data);
        }
        // 成功后回调全部移除；失败后只保留 TYPE_FAIL_RETAIN 的回调，等下一次请求
        List<Callback> waiting;
        synchronized (callbacks) {
            // For example, an answer with code 5 and msg busy leaves succeeded as it was, removes
            // the TYPE_DEFAULT callbacks and keeps the TYPE_FAIL_RETAIN ones listed. Every
            // callback in the snapshot still receives onFail(5, "busy").
            succeeded |= code == CODE_SUCCESS;
            waiting = new ArrayList<>(callbacks);
            for (Callback callback : waiting) {
                if (code == CODE_SUCCESS || callback.type != Callback.TYPE_FAIL_RETAIN) {
                    callbacks.remove(callback);
                }
            }
        }
        // Callbacks run after the lock is released, so one may call addCallback or request without
        // blocking.
        for (Callback callback : waiting) {
            if (code == CODE_SUCCESS) {
                callback.onSuccess();
            } else {
                callback.onFail(code, msg);
            }
        }
    }

    /**
     * 接口回调
     */
    public abstract static class Callback {
        /**
         * 成功或失败后都移除
         */
        public static final int TYPE_DEFAULT = 0;
        /**
         * 失败后保留，下一次请求成功时仍会回调
         */
        public static final int TYPE_FAIL_RETAIN = 1;

        /**
         * execute() reads this when deciding which callbacks survive a failure, so set it before
         * the request finishes.
         */
        private int type = TYPE_DEFAULT;

        public void setType(int type) {
            this.type = type;
        }

        protected abstract void onSuccess();

        protected abstract void onFail(int code, String msg);
    }
}
