package com.tool.mowner.dzone;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bratetra.ble.MyBleWrapperCallback;
import com.bratetra.appBase.resp.ApiServiceWrap;
import com.bratetra.appBase.resp.java.JApiServiceWrap;
import com.bratetra.appBase.resp.java.JGroupApiServiceWrap;
import com.bratetra.appBase.util.WebSocketManager;
import com.bratetra.chart.service.MessageReceiveManager;
import com.brinomex.privates.BrinoMexPush;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.tencent.mmkv.MMKV;

import cn.com.heaton.blelibrary.ble.Ble;

/**
 * Starts what the rest of the app takes as running: storage, routing, hosts, Bluetooth.
 */
public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV is initialized before anything else here, because MMKV.defaultMMKV() fails if
        // called before initialize.
        MMKV.initialize(this);
        ARouter.init(this);
        // hosts of the app's server: BuildConfig, which reads the setting dzone.host
        ApiServiceWrap.HOST = BuildConfig.BASE_URL;
        // Both API wrappers share the base host. Only the group API takes its own host.
        JApiServiceWrap.HOST = BuildConfig.BASE_URL;
        JGroupApiServiceWrap.HOST = BuildConfig.GROUP_BASE_URL;
        BluetoothUtils.initBluetoothClient(this);
        // the chat's WebSocket listener, registered before any connect
        WebSocketManager.getInstance().setOnMessageListener(MessageReceiveManager.getInstance());
        Ble.create(this, new MyBleWrapperCallback());
    }

    /**
     * Push is started only after the user has agreed to the privacy policy.
     */
    public void initBrinoMexPush() {
        // Push is not started from onCreate, so it stays off until this method is called.
        BrinoMexPush.init(this);
    }
}
