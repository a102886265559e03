package com.bratetra.ble

import android.bluetooth.BluetoothGattCharacteristic
import cn.com.heaton.blelibrary.ble.Ble
import com.bratetra.common.utils.getCurrentAct
import com.bratetra.skeleton.util.LLLLLLLLLog
import com.inuker.bluetooth.library.BluetoothUtils

/**
 * Bluetooth checks and the devices BleLib has ready.
 */
object BleUtil {

    /** Devices that are connected and ready, kept by MyBleWrapperCallback. */
    val connectedDevices: MutableList<EDevice> = mutableListOf()

    /**
     * Answers true when Bluetooth is supported and on. When it is off, BluetoothUtils asks the
     * user to turn it on and this answers false.
     */
    @JvmStatic
    fun checkBluetooth(block: (Boolean) -> Unit) {
        // This is read before checkBluetooth, so a false answer reflects whether Bluetooth was off
        // at the time of the call.
        val opened = BluetoothUtils.getInstance().isBluetoothOpened
        BluetoothUtils.checkBluetooth(getCurrentAct()) { block(true) }
        // When Bluetooth starts off, block gets false here and may get true later if the check's
        // callback runs.
        if (!opened) block(false)
    }

    fun notify(device: EDevice, enable: Boolean) {
        Ble.getInstance<EDevice>().enableNotify(device, enable)
    }

    fun parseData(device: EDevice?, characteristic: BluetoothGattCharacteristic?, data: ByteArray) {
        LLLLLLLLLog.i("蓝牙 数据 ${device?.bleAddress} ${characteristic?.uuid}", BluetoothUtils.bytesToHex(data))
    }
}
