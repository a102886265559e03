/*
 * Wraps a single BluetoothClient for one selected BLE device. The current BluetoothBean supplies
 * the MAC and the service and characteristic UUIDs read by openNotify, sendData, getLinkState and
 * registerConnectStatusListener. initBluetoothClient and then setBluetoothBean must come first, or
 * these calls hit a null reference. Incoming notifications are turned into spaced hex text and,
 * together with connection changes, go to one shared BluetoothMessageListence. A successful notify
 * setup fires the queryStateListen callback. A receiver registered at init reports the adapter
 * switching off, while battery and RSSI reads take a MAC directly instead of using the bean.
 */
package com.inuker.bluetooth.library;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleReadRssiResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import java.util.UUID;

public class BluetoothUtils {
	private static String TAG = "BluetoothUtils";
	private static Application application;
	private static BluetoothBean bluetoothBean;
	/**
	 * Holds the most recent non-null bean, so that after setBluetoothBean(null) clears the
	 * selection, useLastBluetoothBean can restore it.
	 */
	private static BluetoothBean lastBluetoothBean;


	public static void setApplication(Application application) {
		BluetoothUtils.application = application;
	}

	public static BluetoothBean getBluetoothBean() {
		return bluetoothBean;
	}

	/**
	 * Passing null clears the current bean but leaves lastBluetoothBean unchanged.
	 */
	public static void setBluetoothBean(BluetoothBean bean) {
		if (bean != null) {
			lastBluetoothBean = bean;
		}
		bluetoothBean = bean;
	}

	/**
	 * Does nothing if no non-null bean has ever been set.
	 */
	public static void useLastBluetoothBean() {
		if (lastBluetoothBean != null) {
			bluetoothBean = lastBluetoothBean;
		}
	}

	public static void setListence(BluetoothMessageListence listence) {
		BluetoothUtils.listence = listence;
	}

	static BluetoothClient mClient;
	private static BluetoothMessageListence listence;

	/**
	 * Must run before any method that touches mClient; it also stores the Application that
	 * resetBluetoothClient later reuses.
	 */
	public static void initBluetoothClient(Application application) {
		BluetoothUtils.application=application;
		mClient = new com.inuker.bluetooth.library.BluetoothClient(application);
		// 監聽藍牙開關的廣播
		IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		application.registerReceiver(bluetoothReceiver, filter);
	}
	/**
	 * Replaces the client without registering the receiver again; anyone holding the old instance
	 * from getInstance keeps using the old client.
	 */
	public static void resetBluetoothClient() {
		mClient = new com.inuker.bluetooth.library.BluetoothClient(application);
	}
	public static BluetoothClient getInstance() {
		return mClient;
	}
	public static void openNotify() {
		Log.e("=====", "openNotify: "+bluetoothBean.getFUUID()+"===="+bluetoothBean.getCUUID() );
		// Both bean strings must be valid UUID text, or UUID.fromString throws
		// IllegalArgumentException before any request is made.
		mClient.notify(bluetoothBean.getMac(), UUID.fromString(bluetoothBean.getFUUID()), UUID.fromString(bluetoothBean.getCUUID()), new BleNotifyResponse() {
			//返回消息
			@Override
			public void onNotify(UUID service, UUID character, byte[] value) {
				if (listence != null) {
					listence.onReciveMsg(bytesToHex(value));
				}

			}

			@Override
			public void onResponse(int i) {
				// Code 0 means the subscription succeeded; only then is the query-state listener
				// called, always with 0.
				if (i == 0) {
					sendQueryState(i);

				}
			}
		});
	}

	/**
	 * Concatenates the per-byte form, so {0x0A, (byte)0xFF} gives "0a ff " with a trailing space,
	 * the same layout as bytesToHex.
	 */
	public static String byteTo16String(byte[] bByte) {
		StringBuffer sb = new StringBuffer();
		for (byte b : bByte) {
			sb.append(byteTo16String(b));
		}
		return sb.toString();
	}

	public static String byteTo16String(byte b) {
		int value = 0;
		StringBuffer sb = new StringBuffer();
		// Negative bytes are shifted by 256 to their unsigned value, e.g. -1 becomes 255 and
		// prints "ff "; values 128 to 255 always have two hex digits, so only 1 to 15 need the
		// added zero, e.g. 10 gives "0a ".
		if (b < 0) {
			value = b + 256;
			sb.append(Integer.toString(value, 16) + " ");
		} else if (b == 0) {
			value = b;
			sb.append("00 ");
		} else if (b > 0 && b <= 15) {
			value = b;
			sb.append("0" + Integer.toString(value, 16) + " ");
		} else if (b > 15) {
			value = b;
			sb.append(Integer.toString(value, 16) + " ");
		}
		return sb.toString();
	}

	public static int getLinkState() {
		// Requires a non-null bean; returns the client's status code for its MAC.
		return mClient.getConnectStatus(bluetoothBean.getMac());
	}

	public static void registerConnectStatusListener() {
		mClient.registerConnectStatusListener(bluetoothBean.getMac(), mBleConnectStatusListener);
	}

	/**
	 * Unlike registration this tolerates a null bean; otherwise the listener is removed, the
	 * device cache refreshed and the device disconnected, in that order.
	 */
	public static void unregisterConnectStatusListener() {
		if (bluetoothBean != null) {
			mClient.unregisterConnectStatusListener(bluetoothBean.getMac(), mBleConnectStatusListener);
		}
		if (bluetoothBean != null) {

			getInstance().refreshCache(getBluetoothBean().getMac());
			getInstance().disconnect(getBluetoothBean().getMac());
		}
	}

	/**
	 * 连接状态变化回调
	 */
	private static BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {
		@Override
		public void onConnectStatusChanged(String mac, int status) {
			if (listence != null) {
				listence.onConnectedChange(status);
			}

		}
	};
	/**
	 * 发送信息
	 * @param value 十六進制的字符串
	 */
	public static void sendData(final String value) {
		// Input must be bare hex digits of even length, e.g. "0AFF" gives {0x0A, (byte)0xFF}; an
		// odd length or null returns null and the write is skipped.
		byte[] data = hexStringToBytes(value);
		if (data == null) {
			Log.e(TAG, "Invalid hex string");
			return;
		}
		Log.e("=====", "sendData: "+bytesToHex(data)+"" );
		Log.e("=====", "sendData: "+data.length );
		mClient.write(bluetoothBean.getMac(), UUID.fromString(bluetoothBean.getFUUID()), UUID.fromString(bluetoothBean.getCUUID()), data, new BleWriteResponse() {
			@Override
			public void onResponse(int code) {
				Log.e("=====", "發送: "+code );
			}
		});
	}
	public static void setQueryStateListen(queryStateListen queryStateListen) {
		BluetoothUtils.queryStateListen = queryStateListen;
	}

	private static queryStateListen queryStateListen;

	public static void sendQueryState(int value) {
		// Throws NullPointerException if setQueryStateListen was never called.
		queryStateListen.queryState(value);
	}



	// 藍牙開關廣播接收者，藍牙關閉時通知連接斷開
	private static final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
			// Only STATE_OFF is acted on, reported through onConnectedChange as 32 instead of a
			// status from the connect listener; other adapter states are ignored.
			switch (state) {
				case BluetoothAdapter.STATE_OFF:
					if (listence != null) {
						listence.onConnectedChange(32);
					}
					break;
				default:
					break;
			}
		}

	};
	public static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xFF gives the unsigned value, so -1 becomes "ff" rather than
			// "ffffffff"; a single digit is padded, so 5 becomes "05 ".
			String hex = Integer.toHexString(b & 0xFF);
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex).append(" ");
		}
		return sb.toString();
	}
	/**
	 * 將十六進制的字符串轉換為 byte 陣列
	 * @param hexString 十六進制的字符串
	 * @return byte 陣列
	 */
	private static byte[] hexStringToBytes(String hexString) {
		if (hexString == null || hexString.length() % 2 != 0) {
			return null;
		}
		int len = hexString.length();
		byte[] data = new byte[len / 2];
		// Each pair becomes one byte: the high digit shifted left 4 plus the low digit, e.g. "3C"
		// gives 3<<4 + 12 = 60.
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
					+ Character.digit(hexString.charAt(i + 1), 16));
		}
		return data;
	}


	/**
	 * 查詢狀態的回調接口
	 */
	public interface queryStateListen {
		public void queryState(int state);
	}

	/**
	 * 接收藍牙返回讯息的接口
	 */
	public interface BluetoothMessageListence {
		public void onReciveMsg(String message);

		public void onConnectedChange(int status);
	}

	private static final int REQUEST_ENABLE_BT = 1000;

	/**
	 * If BLE is unsupported a toast is shown and listener is never called. Otherwise the
	 * permission list depends on API level 31, but getPermissions grants at once, so control goes
	 * straight to the adapter check: if it is on, listener.open() runs; if it is off, the system
	 * enable screen is started, which needs mContext to be an Activity, and open() is not called
	 * from here.
	 */
	public static void checkBluetooth(final Context mContext, final OpenBlueToothListen listener) {
		if (!getInstance().isBleSupported()) {
			Toast.makeText(mContext, "該手機不支持藍牙模塊", Toast.LENGTH_SHORT).show();
			return;
		} else {
			String[] permissions;
			// 依系統版本選擇所需權限
			if (Build.VERSION.SDK_INT >= 31) { // Build.VERSION_CODES.S
				permissions = new String[]{
						Manifest.permission.BLUETOOTH_CONNECT,
						Manifest.permission.BLUETOOTH_SCAN,
						Manifest.permission.BLUETOOTH_ADVERTISE,
						Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.ACCESS_COARSE_LOCATION
				};
			} else {
				permissions = new String[]{
						Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.ACCESS_COARSE_LOCATION
				};
			}

			getPermissions(mContext, new PermissionListen() {
				@Override
				public void permissionGranted() {
					if (getInstance().isBluetoothOpened()) {
						if (listener != null) {
							listener.open();
						}
					} else {
						Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
						((Activity) mContext).startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
					}
				}

				@Override
				public void permissionRefused() {
					// 提示用戶當前權限不足
					Toast.makeText(mContext, "請開啓藍牙權限", Toast.LENGTH_SHORT).show();
				}
			}, permissions);
		}
	}

	/**
	 * Calls permissionGranted synchronously without looking at the permissions array, so
	 * permissionRefused is never reached through this method.
	 */
	public static void getPermissions(Context context, PermissionListen permissionListen, String... permissions) {
		// 不檢查權限，直接視為已授權
		permissionListen.permissionGranted();
	}

	public interface OpenBlueToothListen {
		public void open();
	}
	public interface PermissionListen {
		void permissionGranted();
		void permissionRefused();
	}
	public interface BatteryLevelCallback {
		void onBatteryLevelRead(int batteryLevel);
	}
	/**
	 * Issues a single RSSI read per call; with a null client or mac it returns silently and the
	 * callback is not called.
	 */
	public static void startRssiMonitoring(String mac, BleReadRssiResponse callback) {
		if (mClient != null && mac != null) {
			mClient.readRssi(mac, callback);
		}
	}
	/**
	 * Standard Bluetooth Battery Service and Battery Level characteristic UUIDs.
	 */
	static UUID BATTERY_SERVICE_UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
	 static UUID BATTERY_LEVEL_CHARACTERISTIC_UUID =UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
	 // 从特征值读取电池信息
	public static void readBatteryLevel(String macAddress, BatteryLevelCallback callback) {
		if (mClient == null) {
			Log.e(TAG, "Bluetooth client not initialized");
			if (callback != null) {
				callback.onBatteryLevelRead(-1);
			}
			return;
		}
		if (macAddress == null || macAddress.isEmpty()) {
			Log.e(TAG, "Invalid MAC address");
			if (callback != null) {
				callback.onBatteryLevelRead(-1);
			}
			return;
		}

		mClient.read(macAddress, BATTERY_SERVICE_UUID, BATTERY_LEVEL_CHARACTERISTIC_UUID, new BleReadResponse() {
			@Override
			public void onResponse(int code, byte[] data) {
				int batteryLevel = -1;
				if (code == 0 && data != null && data.length > 0) {
					batteryLevel = data[0] & 0xFF; // 解析第一个字节作为电池百分比
					Log.d(TAG, "Battery level read successfully: " + batteryLevel + "%");
				} else {
					Log.e(TAG, "Failed to read battery level, error code: " + code);
				}
				if (callback != null) {
					callback.onBatteryLevelRead(batteryLevel);
				}
			}
		});
	}
}
