package com.bratetra.ble

import cn.com.heaton.blelibrary.ble.model.BleDevice

/**
 * A key seen through BleLib.
 */
class EDevice(address: String, name: String?) : BleDevice(address, name)
