/*
 * Brings up the WebSocket session for a login id. It takes a token from MMKV under "token" or
 * fetches one, asks WebSocketManager to connect, then polls on the main looper every 300 ms until
 * the socket is up or 8 s have passed. Only one attempt runs at a time: callers that arrive during
 * an attempt have their callbacks queued, and all of them receive that attempt's result. In
 * cloud-auth mode the result is also written to GlobalData's cloud-login flag, and logout or
 * cancel fails the queued callbacks.
 */
package com.bratetra.appBase.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syrovio.lib_http.http.BaseCallBack;
import com.bratetra.appBase.bean.TokenBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.common.utils.ToastUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CloudSessionManager {

    private static final long WS_CONNECT_POLL_INTERVAL_MS = 300L;
    private static final long WS_CONNECT_TIMEOUT_MS = 8000L;
    /**
     * Host and port both come from the "dzone.host" system property in host:port form. A value
     * without a colon makes the port lookup throw during class initialization.
     */
    private static final String WS_HOST = System.getProperty("dzone.host", "203.0.113.10:9529").split(":")[0];
    private static final int WS_PORT = Integer.parseInt(System.getProperty("dzone.host", "203.0.113.10:9529").split(":")[1]);

    private final Handler wsHandler = new Handler(Looper.getMainLooper());

    private Runnable pendingPollRunnable;
    private Runnable pendingTimeoutRunnable;
    /**
     * Set from the first connectAndWait until finishEnsure runs. While it is set, further requests
     * only add their callbacks to pendingCallbacks.
     */
    private boolean isEnsuringConnection = false;

    /**
     * finishEnsure copies and clears this list before invoking the callbacks, so a callback that
     * starts a new attempt lands in a fresh list.
     */
    private final List<Function1<Boolean, Unit>> pendingCallbacks = new CopyOnWriteArrayList<>();

    private static volatile CloudSessionManager instance;

    private CloudSessionManager() {
    }

    public static CloudSessionManager getInstance() {
        if (instance == null) {
            synchronized (CloudSessionManager.class) {
                if (instance == null) {
                    instance = new CloudSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 标记云端登录/鉴权成功，但不在该阶段创建 CloudSpace 实例。
     */
    public void markCloudLoginSuccess() {
        GlobalData.getInstance().getIsCloudLogin().setValue(true);
    }

    public void setCloudSpaceReady(boolean ready) {
        GlobalData.getInstance().getIsCloudSpaceReady().setValue(ready);
    }

    /**
     * 退出云端登录并断开 WS。
     */
    public void logoutAndDisconnect() {
        GlobalData.getInstance().getIsCloudLogin().setValue(false);
        GlobalData.getInstance().getIsCloudSpaceReady().setValue(false);
        // Stops polling and fails the queued callbacks before the socket is closed. It passes
        // false so the login flag just cleared is not written again.
        finishEnsure(false, false);
        WebSocketManager.getInstance().disconnect();
    }

    /**
     * 云空间鉴权成功后，使用云端自己的凭证登录 WS。
     */
    public void connectAfterCloudAuth(String loginId, Function1<Boolean, Unit> callback) {
        ensureTokenAndWs(loginId, true, callback);
    }

    public void ensureWsForLoggedInUser(String loginId, Function1<Boolean, Unit> callback) {
        ensureTokenAndWs(loginId, false, callback);
    }

    /**
     * Skips the token fetch: the given token is cached as "token" and used directly, and the
     * cloud-login flag is never changed.
     */
    public void ensureWsWithRealtimeToken(String loginId, String token, Function1<Boolean, Unit> callback) {
        if (TextUtils.isEmpty(loginId) || TextUtils.isEmpty(token)) {
            dispatchSingle(callback, false);
            return;
        }
        MMKV.defaultMMKV().putString("token", token);
        connectAndWait(loginId, token, false, callback);
    }

    public void cancelPendingTasks() {
        finishEnsure(false, false);
    }

    /**
     * 内部统一链路：获取 token -> 连接 WS -> 等待连接完成回调。
     */
    private void ensureTokenAndWs(String loginId, boolean markLoginOnConnected, Function1<Boolean, Unit> callback) {

        if (TextUtils.isEmpty(loginId)) {
            dispatchSingle(callback, false);
            return;
        }

        // 任何情况下优先检查WS连接状态，如果已经连接成功，直接回调成功，不需要在意token状态
        if (WebSocketManager.getInstance().isConnected()) {
            if (markLoginOnConnected) {
                GlobalData.getInstance().getIsCloudLogin().setValue(true);
            }
            dispatchSingle(callback, true);
            return;
        }

        String cacheToken = MMKV.defaultMMKV().getString("token", "");

        // 仅云端鉴权场景复用缓存 token，其余情况重新获取
        if (!TextUtils.isEmpty(cacheToken) && markLoginOnConnected) {
            connectAndWait(loginId, cacheToken, markLoginOnConnected, callback);
            return;
        }

        JGroupResponseHttp.instance().getToken(loginId, new BaseCallBack<TokenBean>() {
            @Override
            protected void onSuccess(TokenBean response) {
                // A null response or an empty token is treated like onFailed: the callback gets
                // false and no connection is attempted.
                String token = response == null ? "" : response.getToken();
                if (TextUtils.isEmpty(token)) {
                    ToastUtil.initToast("登錄雲交互失敗，請重試");
                    if (markLoginOnConnected) {
                        GlobalData.getInstance().getIsCloudLogin().setValue(false);
                    }
                    dispatchSingle(callback, false);
                    return;
                }

                // The fresh token replaces the cached one, so a later cloud-auth call can reuse
                // it.
                MMKV.defaultMMKV().putString("token", token);
                connectAndWait(loginId, token, markLoginOnConnected, callback);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                if (markLoginOnConnected) {
                    GlobalData.getInstance().getIsCloudLogin().setValue(false);
                }
                dispatchSingle(callback, false);
            }
        });
    }

    /**
     * loginId must parse as a long, e.g. "10086" gives 10086. Otherwise the callback fails at
     * once, without being queued and without affecting a running attempt.
     */
    private void connectAndWait(String loginId, String token, boolean markLoginOnConnected, Function1<Boolean, Unit> callback) {
        long token_id_long;
        try {
            token_id_long = Long.parseLong(loginId);
        } catch (Exception e) {
            dispatchSingle(callback, false);
            return;
        }

        if (callback != null) {
            pendingCallbacks.add(callback);
        }

        // The login flag is governed by the markLoginOnConnected of the call that started the
        // attempt. A later caller's value is ignored, and its callback only receives the shared
        // result.
        if (isEnsuringConnection) {
            return;
        }

        isEnsuringConnection = true;
        // Passing false clears leftover runnables but keeps isEnsuringConnection set, so a stale
        // timeout cannot end this new attempt.
        clearWaitTaskInternal(false);

        // 发出连接请求，随后轮询连接状态直到成功或超时
        WebSocketManager.getInstance().connect(WS_HOST, WS_PORT, token, token_id_long);

        // This is an anonymous class rather than a lambda so that it can re-post itself through
        // this. It checks once at once, then every 300 ms, which gives about 27 checks before the
        // 8000 ms timeout.
        pendingPollRunnable = new Runnable() {
            @Override
            public void run() {
                if (WebSocketManager.getInstance().isConnected()) {
                    finishEnsure(true, markLoginOnConnected);
                } else {
                    wsHandler.postDelayed(this, WS_CONNECT_POLL_INTERVAL_MS);
                }
            }
        };

        pendingTimeoutRunnable = () -> {
            // If the socket connected just before the deadline, this does nothing and the next
            // poll finishes with success.
            if (!WebSocketManager.getInstance().isConnected()) {
                if (!markLoginOnConnected) {
                    ToastUtil.initToast("消息服務連接失敗，請稍後重試");
                }
                finishEnsure(false, markLoginOnConnected);
            }
        };

        wsHandler.post(pendingPollRunnable);
        wsHandler.postDelayed(pendingTimeoutRunnable, WS_CONNECT_TIMEOUT_MS);
    }

    private void finishEnsure(boolean success, boolean markLoginOnConnected) {
        // This runs before the callbacks so that a callback starting a new connection finds
        // isEnsuringConnection false.
        clearWaitTask();

        if (markLoginOnConnected) {
            GlobalData.getInstance().getIsCloudLogin().setValue(success);
        }

        if (!pendingCallbacks.isEmpty()) {
            List<Function1<Boolean, Unit>> callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
            for (Function1<Boolean, Unit> callback : callbacks) {
                dispatchSingle(callback, success);
            }
        }
    }

    private void dispatchSingle(Function1<Boolean, Unit> callback, boolean success) {
        if (callback != null) {
            callback.invoke(success);
        }
    }

    private void clearWaitTask() {
        clearWaitTaskInternal(true);
    }

    /**
     * Removes the pending poll and timeout runnables. resetEnsuring decides whether the
     * single-attempt guard is released as well.
     */
    private void clearWaitTaskInternal(boolean resetEnsuring) {
        if (pendingPollRunnable != null) {
            wsHandler.removeCallbacks(pendingPollRunnable);
            pendingPollRunnable = null;
        }
        if (pendingTimeoutRunnable != null) {
            wsHandler.removeCallbacks(pendingTimeoutRunnable);
            pendingTimeoutRunnable = null;
        }
        if (resetEnsuring) {
            isEnsuringConnection = false;
        }
    }
}
