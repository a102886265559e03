/*
 * Drives the login screen's Bluetooth LE flow: it scans for devices whose names contain "MOwner"
 * or "D-Key", connects to the chosen one, and answers the device's replies. Each reply is routed
 * by its four leading hex characters, and the native JNIBridge computes the key-exchange, verify
 * and decrypt steps. The user id, key and sub-key flag decrypted from the 1008 reply are staged in
 * the pending fields. They are written to MMKV only when a 1013 reply reports PIN success, and a
 * 1017 reply saves the device and opens the main screen. resultType carries the last handled reply
 * between callbacks, and per-MAC PIN-lock flags live in MMKV.
 */
package com.bratetra.login.vm;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.kunminx.architecture.ui.state.State;
import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.Navi;
import com.bratetra.appBase.vm.VMUser;
import com.bratetra.app_base.R;
import com.bratetra.common.utils.PermissionUtil;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.login.ac.LoginActivity;
import com.bratetra.skeleton.util.LLLLLLLLLog;
import com.tencent.mmkv.MMKV;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Several callbacks below call activity.get() without a null check, so the screen must set
 * activity before initEDeviceList or startLink runs.
 */
public class VMLogin extends VMUser {

    /**
     * Joined with a MAC to form one MMKV boolean key per device, so a lock on one device does not
     * affect another.
     */
    private static final String PIN_LOCKED_PREFIX = "PIN_LOCKED_";

    /**
     * An empty MAC, or a MAC that has never been stored, reads as not locked because decodeBool
     * falls back to false.
     */
    public boolean isPinLocked(String mac) {
        if (TextUtils.isEmpty(mac)) return false;
        return MMKV.defaultMMKV().decodeBool(PIN_LOCKED_PREFIX + mac, false);
    }

    /**
     * Set to true when a 1011 or 1013 reply reports zero PIN tries left, and set back to false on
     * a 1013 PIN success or a 1017 reply; an empty MAC writes nothing.
     */
    public void setPinLocked(boolean locked, String mac) {
        if (TextUtils.isEmpty(mac)) return;
        MMKV.defaultMMKV().putBoolean(PIN_LOCKED_PREFIX + mac, locked);
    }

    /**
     * Removes the key rather than writing false; later reads still return false through the
     * default in isPinLocked.
     */
    public void clearPinLocked(String mac) {
        if (TextUtils.isEmpty(mac)) return;
        MMKV.defaultMMKV().remove(PIN_LOCKED_PREFIX + mac);
    }

    /**
     * Created in onCreate, so the handshake callbacks in startLink depend on onCreate having run
     * first.
     */
    private JNIBridge jniLib;
    /**
     * MMKV key for the JSON of the saved device. getDeviceInfo and clearPendingLoginInfo read it,
     * and the 1017 branch writes it.
     */
    public String DEVICEINFO = "LOCAL_DEVICE_INFO2";
    /**
     * The list object is changed in place and then set again, so observers get a notification on
     * every new device; scans never clear it.
     */
    public State<List<SearchResult>> eDeviceList = new State<>(new ArrayList<>());
    /**
     * Text of the device count, formatted from the list size through a string resource each time a
     * device is added.
     */
    public State<String> total = new State<>("");
    public State<Activity> activity = new State<>(null);
    public MutableLiveData<BluetoothBean> localDeviceInfo = new MutableLiveData<>(null);
    /**
     * Holds 0, which equals View.VISIBLE, when no device is saved, and View.GONE when one is
     * restored.
     */
    public MutableLiveData<Integer> isVisibility = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> isShowSettingPinDialog = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isShowCheckPinDialog = new MutableLiveData<>(false);
    /**
     * Starts as the string "false" and becomes "err" only when the connect callback returns a
     * nonzero code.
     */
    public MutableLiveData<String> connectStatus = new MutableLiveData<>("false");
    /**
     * Set from the 1011 reply and read by the 1013 success branch to choose between the
     * PIN-setting path and the key-press path.
     */
    public MutableLiveData<Boolean> isNew = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isNewEquipment = new MutableLiveData<>(false);
    /**
     * Remaining PIN tries parsed from a failed 1013 reply; reset to 0 on success.
     */
    public MutableLiveData<Integer> errNum = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> isShowErrDialog = new MutableLiveData<>(false);
    /**
     * Raised when the device is ready for a key press (a 1013 success on a first-byte-01 device,
     * or a 1015 success); lowered again when "KeyPressed" arrives.
     */
    public MutableLiveData<Boolean> showDownOk = new MutableLiveData<>(false);
    /**
     * Set true only by the 1013 success branch. It gates the 1013 "KeyPressed" handling, so that
     * handling stays off until the PIN check has passed.
     */
    public MutableLiveData<Boolean> isSuccess = new MutableLiveData<>(false);
    /**
     * Command of the last reply handled, or "" before any reply. The state listener sends the
     * opening 1001 frame only while it is "". Failure branches and reset methods clear it so that
     * a new attempt starts from the opening frame.
     */
    public String resultType = "";

    /**
     * The bridge is built before the saved device is loaded, so it exists before any connection
     * the restored device might lead to.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        jniLib = new JNIBridge();
        getDeviceInfo();
    }

    /**
     * Uses postValue throughout, so it can run off the main thread. Only the MAC of the saved JSON
     * is used; the UUID strings are rebuilt here, which is why the 1017 branch can save the device
     * with empty UUIDs.
     */
    public void getDeviceInfo() {
        String keyInfo = MMKV.defaultMMKV().getString(DEVICEINFO, null);
        if (TextUtils.isEmpty(keyInfo)) {
            localDeviceInfo.postValue(null);
            isVisibility.postValue(0);
        } else {
            // Gson throws JsonSyntaxException if the stored text is not valid JSON.
            BluetoothBean info = new Gson().fromJson(keyInfo, BluetoothBean.class);
            localDeviceInfo.postValue(info);
            //启动时赋值
            BluetoothBean bluetoothBean = new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", info.getMac());
            BluetoothUtils.setBluetoothBean(bluetoothBean);
            isVisibility.postValue(View.GONE);
        }
    }

    /**
     * The request asks the BluetoothKit library for two LE scan rounds of 10,000 ms each. Results
     * from earlier scans stay in eDeviceList, and the address check keeps them from being listed
     * twice.
     */
    public void initEDeviceList() {
        mRefreshViewDefault.set(true);
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(10 * 1000, 2)
                .build();


        BluetoothUtils.getInstance().search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {

            }

            @Override
            public void onDeviceFounded(SearchResult device) {

                // Skips devices with no name or with the literal name "NULL" before the substring
                // filter, so getName() is never dereferenced while null.
                if (null!=device.getName()&&!device.getName().equals("NULL")){
                    if (device.getName().contains("MOwner")||device.getName().contains("D-Key")) {
                        List<SearchResult> eDevices = eDeviceList.get();
                        if (!containsStudent(eDevices, device)) {
                            eDevices.add(device);
                            eDeviceList.set(eDevices);
                            // Example: after a third distinct device is added, ble_number is
                            // formatted with 3.
                            total.set(activity.get().getString(R.string.ble_number, eDevices.size()));
                        }
                    }
                }
            }

            @Override
            public void onSearchStopped() {

            }

            @Override
            public void onSearchCanceled() {

            }
        });

    }

    //List collection deduplication method
    public boolean containsStudent(List<SearchResult> list, SearchResult x) {
        if (list.size() == 0) return false;
        for (SearchResult student : list) {
            if (student.getAddress().equals(x.getAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 连接蓝牙
     */
    public void startLink(String mac, String name, int index) {
        resultType = "";
        isSuccess.postValue(false);
        showDownOk.postValue(false);
        clearPendingLoginInfo();
        BluetoothUtils.getInstance().connect(mac, (int code, BleGattProfile data) -> {
            //code 0=成功 1失败
            LLLLLLLLLog.e(code + "==" + data + "===");

            // Notifications are enabled even when the connect code is nonzero; only connectStatus
            // records the failure.
            BluetoothUtils.openNotify();
            BluetoothUtils.setQueryStateListen(new BluetoothUtils.queryStateListen() {
                @Override
                public void queryState(int state) {
                    //0=STATUS_DISCONNECTED 1=连接中 2= STATUS_CONNECTED  16=STATUS_CHARACTER_SUCCESS  32=正在获取设备特性 -1=STATUS_ERROR
                    if (state == 0 && resultType.equals("")) {
                        // The native call fills 98 bytes, which become 196 hex characters, so the
                        // sent frame is 200 characters with the 1001 prefix. Nothing is sent if
                        // the call returns nonzero.
                        byte[] out = new byte[98];
                        if (jniLib.appKeyExchangeData1(out) == 0) {
                            //交换数据成功
                            String s = FileMoveUtil.bytesToHex(out);
                            BluetoothUtils.sendData(("1001" + s).toUpperCase());
                        }
                    }
                }
            });
            // A failed connect does not return early, so the message and state listeners below are
            // still installed.
            if (code != 0) {
                connectStatus.postValue("err");
            }
            // Every incoming message first triggers a battery read, and all reply handling runs
            // inside that callback. A message that arrives while the battery is at or below 5 is
            // therefore never processed.
            BluetoothUtils.setListence(new BluetoothUtils.BluetoothMessageListence() {
                @Override
                public void onReciveMsg(String message) {
                    // The setValue calls below require this callback to run on the main thread,
                    // because LiveData.setValue throws when called from any other thread.
                    BluetoothUtils.readBatteryLevel(BluetoothUtils.getBluetoothBean().getMac(), new BluetoothUtils.BatteryLevelCallback() {
                        @Override
                        public void onBatteryLevelRead(int batteryLevel) {
                            // The bound is inclusive: a battery level of exactly 5 shows the
                            // low-battery toast and drops the message.
                            if (batteryLevel <= 5) {
                                //设备电量低于5请及时充电
                                ToastUtil.initToast(activity.get().getString(R.string.设备电量低于5请及时充电));

                            } else {
                                //操作隐藏挂锁弹窗
                                if (resultType.equals("1015")) {
                                    // The message is hex-decoded to text before the comparison, so
                                    // the device sends "KeyPressed" as hex bytes.
                                    String string = FileMoveUtil.hexToString(message);
                                    if (string.equals("KeyPressed")) {
                                        showDownOk.setValue(false);

                                        // Restores the ff01 second UUID, which the 1015 branch had
                                        // changed, before sending 101601.
                                        BluetoothBean bluetoothBean = new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", BluetoothUtils.getBluetoothBean().getMac());
                                        BluetoothUtils.setBluetoothBean(bluetoothBean);
                                        BluetoothUtils.sendData("101601");
                                    }
                                }
                                // Same key-press handling as the 1015 case, but it also needs
                                // isSuccess, which only a 1013 PIN success for a first-byte-01
                                // device sets to true.
                                if (resultType.equals("1013")&& isSuccess.getValue()) {
                                    String string = FileMoveUtil.hexToString(message);
                                    if (string.equals("KeyPressed")) {
                                        showDownOk.setValue(false);

                                        BluetoothBean bluetoothBean = new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", BluetoothUtils.getBluetoothBean().getMac());
                                        BluetoothUtils.setBluetoothBean(bluetoothBean);
                                        BluetoothUtils.sendData("101601");
                                    }
                                }
                                // Replies are matched by their leading command after removing
                                // spaces, so digits inside a payload do not pick a branch. The
                                // payload is read from index 4 on, after the 4-character command.
                                String replace = message.replace(" ", "");
                                // The payload after the command goes to the native verify step,
                                // which fills 16 bytes. Those bytes are sent back as 32 hex
                                // characters, after 1004 when the call returns 0 and after 1003
                                // otherwise.
                                if (replace.startsWith("1002")) {
                                    resultType = "1002";
                                    //发送交换校验数据并进行校验
                                    byte[] encryptedData = FileMoveUtil.hexStringToBytes(replace.substring(4));
                                    byte[] out = new byte[16];
                                    if (jniLib.appKeyExchangeVerify2(encryptedData, out) == 0) {
                                        //校验成功
                                        BluetoothUtils.sendData(("1004" + FileMoveUtil.bytesToHex(out)).toUpperCase());
                                    } else {
                                        //校验失败
                                        BluetoothUtils.sendData(("1003" + FileMoveUtil.bytesToHex(out)).toUpperCase());
                                    }
                                } else if (replace.startsWith("1006")) {
                                    resultType = "1006";
                                    // The native side is told that verification succeeded before
                                    // 1007 is sent back to the device.
                                    jniLib.appVerifySuccess();
                                    BluetoothUtils.sendData("1007");
                                } else if (replace.startsWith("1005")) {
                                    resultType = "1005";
                                    // The 1005 reply is echoed back unchanged.
                                    BluetoothUtils.sendData("1005");
                                } else if (replace.startsWith("1008")) {
                                    // The 1008 payload decrypts to a 16-byte user id. The id is
                                    // first checked in raw form: if it is empty after NUL removal,
                                    // or starts with "8", the connection is rejected before
                                    // anything is staged.
                                    resultType = "1008";
                                    byte[] plainText = new byte[16];
                                    int[] pResultCode = new int[16];
                                    byte[] encryptedData = FileMoveUtil.hexStringToBytes(replace.substring(4));
                                    jniLib.appDecryptBLEData(encryptedData, encryptedData.length, plainText, pResultCode);
                                    //明文
                                    String myKey = FileMoveUtil.bytesToHexFiltered(plainText);
                                    String decodedUserId = decodeUserId(plainText);
                                    if (TextUtils.isEmpty(decodedUserId) || decodedUserId.startsWith("8")) {
                                        rejectCurrentConnection(mac);
                                        ToastUtil.initToast(activity.get().getString(R.string.非MOwnerKey));
                                        return;
                                    }

                                    normalizeUserId(plainText);
                                    if (decodedUserId != null && decodedUserId.length() > 0) {
                                        char first = (char) (decodedUserId.charAt(0) & 0xBF);
                                        String key = first + decodedUserId.substring(1);
                                    }
                                    //第一个字节的0x40位为1则是副key
                                    boolean isSubKey = (plainText[0] & 0x40) == 0x40;


                                    // Clears bit 0x40 of the first byte before decoding, so a sub
                                    // key and its main key give the same id. Example: a first byte
                                    // of 0x71 ('q') becomes 0x31 ('1').
                                    String equipmentId = normalizeUserId(plainText);
                                    if (TextUtils.isEmpty(equipmentId) || equipmentId.startsWith("8")) {
                                        rejectCurrentConnection(mac);
                                        ToastUtil.initToast(activity.get().getString(R.string.非MOwnerKey));
                                        return;
                                    }
                                    // An empty saved account accepts any key. Otherwise the key
                                    // must pass isSameKeyFamily, and the toast text depends on
                                    // isSubKey.
                                    String account = MMKV.defaultMMKV().getString("userId", "");
                                    if (!account.equals("") && !isSameKeyFamily(equipmentId, account)) {
                                        if (isSubKey){
                                            ToastUtil.initToast(activity.get().getString(R.string.主副Key设备不一致连接失败));
                                        }else {
                                            ToastUtil.initToast(activity.get().getString(R.string.主Key设备不一致连接失败));
                                        }
                                        rejectCurrentConnection(mac);
                                        return;
                                    }
                                    // Only staged here. Nothing reaches MMKV until a 1013 success
                                    // calls persistPendingKeyInfo, so an attempt that fails its
                                    // PIN check leaves stored values unchanged.
                                    pendingUserId = safeUserIdPrefix(equipmentId);
                                    pendingMyKey = myKey;
                                    pendingIsSubKey = isSubKey;

                                    BluetoothUtils.sendData("1022");

                                } else if (replace.startsWith("1011")) {
                                    // The payload decrypts to 4 bytes, giving 8 hex characters. If
                                    // the first byte is 00, isNew is set. The sixth hex character,
                                    // which is the low nibble of the third byte, is the count of
                                    // PIN tries left. Example: "00010300" gives isNew true and 3
                                    // tries, so the PIN check dialog opens.
                                    resultType = "1011";
                                    //检测设备新旧
                                    String substring = replace.substring(4);
                                    byte[] plainText = new byte[4];
                                    int[] pResultCode = new int[4];
                                    byte[] encryptedData = FileMoveUtil.hexStringToBytes(substring);
                                    jniLib.appDecryptBLEData(encryptedData, encryptedData.length, plainText, pResultCode);
                                    String s = FileMoveUtil.bytesToHex(plainText);
                                    if (s.substring(0, 4).startsWith("00")) {
                                        isNew.postValue(true);
                                    } else {
                                        isNew.postValue(false);
                                    }
                                    LLLLLLLLLog.e("=====1011" + s);
                                    String error = s.substring(5, 6);
                                    if (Integer.valueOf(error, 16) == 0) {
                                        // Zero tries left locks the MAC and drops the connection
                                        // instead of showing the PIN dialog.
                                        setPinLocked(true, mac);
                                        ToastUtil.initToast(activity.get().getString(R.string.PIN码已锁死));
                                        rejectCurrentConnection(mac);
                                    } else {
                                        isShowCheckPinDialog.postValue(true);
                                    }
                                } else if (replace.startsWith("1013")) {
                                    // The payload decrypts to 6 bytes, giving 12 hex characters.
                                    // The second byte is the result: 00 means a wrong PIN and 01
                                    // means success. The first two bytes are kept in devices for
                                    // the main/sub check. Example: "010105..." is a success on a
                                    // first-byte-01 device.
                                    resultType = "1013";
                                    String substring = replace.substring(4);
                                    byte[] plainText = new byte[6];
                                    int[] pResultCode = new int[6];
                                    byte[] encryptedData = FileMoveUtil.hexStringToBytes(substring);
                                    jniLib.appDecryptBLEData(encryptedData, encryptedData.length, plainText, pResultCode);
                                    String s = FileMoveUtil.bytesToHex(plainText);
                                    String devices = s.substring(0, 4);
                                    if (s.substring(2, 4).equals("00")) {
                                        // resultType is cleared before disconnecting, so a state-0
                                        // event on the next attempt can send the opening 1001
                                        // frame again.
                                        resultType = "";
                                        BluetoothUtils.getInstance().disconnect(mac);
                                        String error = s.substring(5, 6);
                                        // Integer.parseInt parses the remaining-tries nibble in
                                        // base 16, as the 1011 branch does.
                                        errNum.setValue(Integer.parseInt(error, 16));
                                        // With 0 tries left the MAC is locked and no error dialog
                                        // is shown. Any count from 1 to 5 shows the dialog after
                                        // the toast.
                                        if (errNum.getValue() == 0) {
                                            setPinLocked(true, mac);
                                            ToastUtil.initToast(activity.get().getString(R.string.PIN码已锁死));
                                        } else {
                                            ToastUtil.initToast(activity.get().getString(R.string.密码错误) + "," + activity.get().getString(R.string.剩余) + error + activity.get().getString(R.string.次));
                                            if(errNum.getValue()<=5){
                                                isShowErrDialog.postValue(true);
                                            }
                                        }
                                    } else if (s.substring(2, 4).equals("01")) {
                                        errNum.setValue(0);
                                        setPinLocked(false, mac);
                                        // Writes the user id, key and sub-key flag staged by the
                                        // 1008 branch. Fields that were never staged stay null and
                                        // are skipped.
                                        persistPendingKeyInfo();
                                        // A new device goes to the PIN-setting path. Otherwise
                                        // only a device whose first byte is 01 moves on to the
                                        // key-press wait, and any other value leaves the screen
                                        // unchanged.
                                        if (isNew.getValue()) {
                                            //跳转更新固件并设置pin码
                                            isNewEquipment.postValue(true);
                                            isShowSettingPinDialog.postValue(true);
                                        } else {
                                            //进行判断是主还是子
                                            if (devices.startsWith("01")) {
                                                isSuccess.setValue(true);
                                                // Switches to the ffE0 second UUID and enables
                                                // notifications again, so the "KeyPressed" message
                                                // can arrive through the new bean.
                                                BluetoothBean bluetoothBean = new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ffE0-0000-1000-8000-00805f9b34fb", BluetoothUtils.getBluetoothBean().getMac());
                                                BluetoothUtils.setBluetoothBean(bluetoothBean);
                                                BluetoothUtils.openNotify();
                                                showDownOk.postValue(true);
                                            }
                                        }
                                    }
                                } else if (replace.startsWith("1017")) {
                                    resultType = "1017";
                                    // The payload is converted with the 64-byte helper and passed
                                    // to the native history-key store. The MAC is unlocked whether
                                    // or not permission is later granted.
                                    byte[] encryptedData = FileMoveUtil.hexStringTo64Bytes(replace.substring(4));
                                    jniLib.appSetHistoryKey(encryptedData);
                                    setPinLocked(false, mac);

                                    // When permission is granted, the main screen opens and the
                                    // device is saved with empty UUIDs and its name, which
                                    // getDeviceInfo reads on later launches. When it is denied,
                                    // the connection and the login UI are reset.
                                    PermissionUtil.INSTANCE.checkStoragePermission(activity.get(), () -> {
                                        Navi.path("/main/MainActivity").navigation();
                                        BluetoothBean bluetoothBean1 = new BluetoothBean("", "", mac);
                                        bluetoothBean1.setName(name);
                                        MMKV.defaultMMKV().putString(DEVICEINFO, new Gson().toJson(bluetoothBean1));
                                        activity.get().finish();
                                        return null;
                                    }, () -> {
                                        resetLoginConnectState();
                                        Activity a = activity.get();
                                        if (a instanceof com.bratetra.login.ac.LoginActivity) {
                                            ((com.bratetra.login.ac.LoginActivity) a).resetConnectUiState();
                                        }
                                        return null;
                                    });
                                    // This switch to the ff20 second UUID runs after
                                    // checkStoragePermission returns, whichever of the two lambdas
                                    // is invoked.
                                    BluetoothBean bluetoothBean = new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff20-0000-1000-8000-00805f9b34fb", BluetoothUtils.getBluetoothBean().getMac());
                                    BluetoothUtils.setBluetoothBean(bluetoothBean);
                                } else if (replace.startsWith("1015")) {
                                    //更改主从
                                    BluetoothBean bluetoothBean = new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", BluetoothUtils.getBluetoothBean().getMac());
                                    BluetoothUtils.setBluetoothBean(bluetoothBean);
                                    resultType = "1015";
                                    String substring = replace.substring(4);
                                    // The payload decrypts to a single byte: 00 is a wrong
                                    // password and disconnects, while 01 moves to the ffE0 bean
                                    // and waits for a key press. Any other value does nothing.
                                    byte[] plainText = new byte[1];
                                    int[] pResultCode = new int[1];
                                    byte[] encryptedData = FileMoveUtil.hexStringToBytes(substring);
                                    jniLib.appDecryptBLEData(encryptedData, encryptedData.length, plainText, pResultCode);
                                    String s = FileMoveUtil.bytesToHex(plainText);

                                    if (s.substring(0, 2).equals("00")) {
                                        ToastUtil.initToast(activity.get().getString(R.string.密码错误));
                                        resultType = "";
                                        BluetoothUtils.getInstance().disconnect(mac);
                                    } else if (s.substring(0, 2).equals("01")) {
                                        BluetoothBean bluetoothBean1 = new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ffE0-0000-1000-8000-00805f9b34fb", BluetoothUtils.getBluetoothBean().getMac());
                                        BluetoothUtils.setBluetoothBean(bluetoothBean1);
                                        BluetoothUtils.openNotify();
                                        showDownOk.postValue(true);
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void onConnectedChange(int i) {

                }
            });
        });
        // 停止扫描
        BluetoothUtils.getInstance().stopSearch();
    }

    /**
     * Also callable from the UI. It disconnects the MAC held by the current BluetoothBean, which
     * may be a restored device rather than the one passed to startLink, and skips the disconnect
     * when no MAC is set.
     */
    public void resetLoginConnectState() {
        resultType = "";
        isSuccess.postValue(false);
        showDownOk.postValue(false);
        clearPendingLoginInfo();
        BluetoothBean bluetoothBean = BluetoothUtils.getBluetoothBean();
        if (bluetoothBean != null && !TextUtils.isEmpty(bluetoothBean.getMac())) {
            BluetoothUtils.getInstance().disconnect(bluetoothBean.getMac());
        }
    }

    /**
     * The stored myKey and isSubKey are removed only when no device is saved, so a bound device
     * keeps its key through a new attempt. The saved userId is never removed here.
     */
    private void clearPendingLoginInfo() {
        pendingUserId = null;
        pendingMyKey = null;
        pendingIsSubKey = null;
        if (TextUtils.isEmpty(MMKV.defaultMMKV().getString(DEVICEINFO, null))) {
            MMKV.defaultMMKV().remove("myKey");
            MMKV.defaultMMKV().remove("isSubKey");
        }
    }

    /**
     * Called only from the 1013 success branch. Because each field is checked for null, a PIN
     * success without a prior 1008 reply writes nothing.
     */
    private void persistPendingKeyInfo() {
        if (pendingUserId != null) {
            MMKV.defaultMMKV().putString("userId", pendingUserId);
        }
        if (pendingMyKey != null) {
            MMKV.defaultMMKV().putString("myKey", pendingMyKey);
        }
        if (pendingIsSubKey != null) {
            MMKV.defaultMMKV().putBoolean("isSubKey", pendingIsSubKey);
        }
    }

    /**
     * NUL bytes are removed anywhere in the string before the trim. Example: bytes for "12345"
     * followed by eleven zero bytes decode to "12345". A null or empty array gives "".
     */
    private String decodeUserId(byte[] data) {
        if (data == null || data.length == 0) return "";
        return new String(data, StandardCharsets.US_ASCII).replace("\0", "").trim();
    }

    /**
     * Works on a clone, so clearing bit 0x40 does not change the caller's plainText.
     */
    private String normalizeUserId(byte[] decryptedUserId) {
        if (decryptedUserId == null || decryptedUserId.length == 0) return "";
        byte[] normalized = decryptedUserId.clone();
        normalized[0] &= 0xBF;
        return decodeUserId(normalized);
    }

    /**
     * Both ids are cut to 11 characters, and the first character is then ignored. Example:
     * "A2345678901XY" and "B2345678901" both reduce to "2345678901" and match. An id shorter than
     * 2 characters never matches.
     */
    private boolean isSameKeyFamily(String equipmentId, String savedAccount) {
        String equipmentPrefix = safeUserIdPrefix(equipmentId);
        String accountPrefix = safeUserIdPrefix(savedAccount);
        if (TextUtils.isEmpty(equipmentPrefix) || TextUtils.isEmpty(accountPrefix)) {
            return false;
        }
        if (equipmentPrefix.length() < 2 || accountPrefix.length() < 2) {
            return false;
        }
        return equipmentPrefix.substring(1).equals(accountPrefix.substring(1));
    }

    /**
     * Keeps at most the first 11 characters. Example: "1234567890123" becomes "12345678901", while
     * shorter ids are returned whole and an empty id gives "".
     */
    private String safeUserIdPrefix(String userId) {
        if (TextUtils.isEmpty(userId)) return "";
        int end = Math.min(11, userId.length());
        return userId.substring(0, end);
    }

    /**
     * Pending login fields are left as they are here; the next startLink or resetLoginConnectState
     * clears them.
     */
    private void rejectCurrentConnection(String mac) {
        resultType = "";
        isSuccess.postValue(false);
        showDownOk.postValue(false);
        BluetoothUtils.getInstance().disconnect(mac);
        Activity a = activity.get();
        if (a instanceof LoginActivity) {
            ((LoginActivity) a).resetConnectUiState();
        }
    }

    /**
     * Staged by the 1008 branch, written by persistPendingKeyInfo and cleared by
     * clearPendingLoginInfo.
     */
    private java.lang.String pendingUserId;
    private java.lang.String pendingMyKey;
    /**
     * A boxed Boolean, so null can mean "not yet received" and persistPendingKeyInfo can skip it.
     */
    private java.lang.Boolean pendingIsSubKey;

}
