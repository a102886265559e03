/*
 * Receives the BLE library's callbacks for EDevice and keeps BleUtil's shared connectedDevices
 * list and notification state in step with connection events. Incoming characteristic data is
 * forwarded to BleUtil.parseData. A device is added to connectedDevices only in onReady, once it
 * is connected, and is removed when it disconnects; notify is switched on or off at those same two
 * points. Every connection change is also posted on LiveDataBus, under "connected" with the device
 * or under "disconnected" with true. The other callbacks only log.
 */
package com.bratetra.ble

import android.bluetooth.BluetoothGattCharacteristic

import cn.com.heaton.blelibrary.ble.callback.wrapper.BleWrapperCallback

import com.bratetra.common.utils.LiveDataBus
import com.bratetra.common.utils.logI
import com.bratetra.skeleton.util.LLLLLLLLLog

class MyBleWrapperCallback : BleWrapperCallback<EDevice>() {
    /**
     * Any state that is not connected posts "disconnected", including states that are neither
     * connected nor disconnected. Only a real disconnect turns off notifications and drops the
     * device from connectedDevices.
     */
    override fun onConnectionChanged(device: EDevice?) {
        super.onConnectionChanged(device)
        logI("蓝牙 连接状态变化 $device")
        device?.let {
            if (it.isDisconnected) {
                BleUtil.notify(it, false)
                if (BleUtil.connectedDevices.contains(device)) {
                    BleUtil.connectedDevices.remove(device)
                }
            }
            if (it.isConnected) {
                LiveDataBus.get().with("connected").postValue(it)
            } else {
                LiveDataBus.get().with("disconnected").postValue(true)
            }
        }
    }

    override fun onConnectFailed(device: EDevice?, errorCode: Int) {
        super.onConnectFailed(device, errorCode)
        logI("蓝牙 连接失败 $device, $errorCode")
    }

    override fun onLeScan(device: EDevice?, rssi: Int, scanRecord: ByteArray?) {
        super.onLeScan(device, rssi, scanRecord)
    }

    override fun onChanged(device: EDevice?, characteristic: BluetoothGattCharacteristic?) {
        super.onChanged(device, characteristic)
        // A null characteristic or null value becomes an empty array, so parseData always gets a
        // non-null array, though device and characteristic may still be null.
        val array = characteristic?.value ?: ByteArray(0)
        BleUtil.parseData(device,characteristic,array)
    }

    override fun onMtuChanged(device: EDevice?, mtu: Int, status: Int) {
        super.onMtuChanged(device, mtu, status)
        logI("蓝牙 设置mtu变化  $device, $mtu,$status")
    }


    override fun onNotifySuccess(device: EDevice?) {
        super.onNotifySuccess(device)
        LLLLLLLLLog.i("监听成功 onNotifySuccess ",device)
        logI("蓝牙 监听成功 onNotifySuccess " + device)
    }

    override fun onNotifyFailed(device: EDevice?,failedCode:Int) {
        logI("蓝牙 通知失败  onNotifyFailed $device, $failedCode")
    }

    override fun onWriteSuccess(device: EDevice?, characteristic: BluetoothGattCharacteristic?) {
        super.onWriteSuccess(device, characteristic)
        logI("蓝牙 写入成功 onWriteSuccess $device, $characteristic")
    }

    override fun onWriteFailed(device: EDevice?, failedCode: Int) {
        super.onWriteFailed(device, failedCode)
        logI("蓝牙 写入失败 onWriteFailed $device, $failedCode")
    }

    /**
     * The device is registered here rather than in onConnectionChanged. The contains check keeps
     * connectedDevices free of duplicates if onReady fires again for the same device.
     */
    override fun onReady(device: EDevice?) {
        super.onReady(device)
        logI("蓝牙 准备成功 onReady $device")
        device?.let {
            if (it.isConnected) {
                BleUtil.notify(it,true)
                if (!BleUtil.connectedDevices.contains(device)) {
                    BleUtil.connectedDevices.add(device)
                }

            }
        }

    }



}
