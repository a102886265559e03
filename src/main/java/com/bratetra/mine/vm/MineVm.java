/*
 * Backs the personal notes, shared-folder and PIN screens with observable state. Notes are kept as
 * one JSON list in MMKV, encrypted through NoteManager and Base64-encoded; each note operation
 * reads the whole list, changes it and writes it back. Shared-folder entries are stored as plain
 * JSON under a separate MMKV key and are filtered, sorted or deleted from that copy. initLis
 * installs a Bluetooth listener that picks a branch by the leading hex code of each message, runs
 * payloads through the JNI bridge, and drives toasts, LiveData flags and navigation. The bridge is
 * only created in onCreate, so that must run before a message that needs it arrives.
 */
package com.bratetra.mine.vm;

import android.app.Activity;
import android.util.Base64;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.kunminx.architecture.ui.state.State;
import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.base.BaseAiVm;
import com.bratetra.appBase.bean.FileBean;
import com.bratetra.appBase.bean.PersonalOrganizersBean;
import com.bratetra.appBase.event._RefreshEvent;
import com.bratetra.appBase.event._UpdatePinEvent;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.Navi;
import com.bratetra.appBase.util.NoteManager;
import com.bratetra.app_base.R;
import com.bratetra.common.utils.PermissionUtil;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.skeleton.util.LLLLLLLLLog;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public class MineVm extends BaseAiVm {
    /**
     * MMKV key for the encrypted notes list; the legacy fallback in readPersonalOrganizersList
     * reads this same key as raw text.
     */
    private static final String PERSONAL_ORGANIZERS_KEY = "personalOrganizersList";
    /**
     * Observable notes list; add, delete and init set it to the list they just read and changed,
     * while editPersonalOrganizers only saves and does not set it.
     */
    public State<List<PersonalOrganizersBean>> personalOrganizersList = new State<>(new ArrayList<>());
    public String DEVICEINFO = "LOCAL_DEVICE_INFO2";
    /**
     * Current title and body input; addPersonalOrganizers and editPersonalOrganizers copy these
     * values into the note.
     */
    public MutableLiveData<String> title = new MutableLiveData<>("");
    public MutableLiveData<String> content = new MutableLiveData<>("");
    /**
     * Image paths of the note being viewed or edited; it may hold the placeholder entry
     * icon_view_add_img, which editPersonalOrganizers strips before saving.
     */
    public State<ArrayList<String>> imagePathList = new State<>(new ArrayList<>());
    public State<List<FileBean>> fileBeanList = new State<>(new ArrayList<>());
    /**
     * Payload of a 1031 message with its four code characters removed, set with postValue so the
     * Bluetooth callback can update it from any thread.
     */
    public MutableLiveData<String> bleResultData = new MutableLiveData<>();
    /**
     * Activity used for toasts, permission checks and finish() in the Bluetooth callback; it must
     * be set before initLis receives messages that use it, or get() returns null.
     */
    public State<Activity> activity = new State<>(null);
    /**
     * PIN text entered by the user; in update mode it is converted to ASCII hex and sent in the
     * 1014 command after a 1013 reply with status 01.
     */
    public MutableLiveData<String> passWord = new MutableLiveData<>("");
    public MutableLiveData<String> passWordConfirm = new MutableLiveData<>("");
    /**
     * Set true when KeyPressed arrives after a 1013 reply while initLis was started with type
     * "clear".
     */
    public MutableLiveData<Boolean> isClear = new MutableLiveData<>(false);
    /**
     * Set true after a 1013 status 01 in clear mode and after a 1015 reply whose first byte is 1;
     * the 1015 path uses setValue, which LiveData only accepts on the main thread.
     */
    public MutableLiveData<Boolean> showDownOk = new MutableLiveData<>(false);
    private boolean isCheckPIN = false;
    /**
     * Set by a 1015 reply with first byte 1 so the next KeyPressed is handled as the confirmation
     * that completes the PIN change.
     */
    private boolean isUpdatePIN = false;
    /**
     * Code of the last handled message; while it is "1013", a KeyPressed is consumed early. The
     * 1017 branch stores "17", not "1017".
     */
    public String resultType = "";
    /**
     * Native bridge for BLE data decryption and encryption; null until onCreate runs.
     */
    private JNIBridge jniLib;

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // 初始化 JNI 桥接
        jniLib = new JNIBridge();
    }

    /**
     * 保存加密數據到 MMKV
     * 
     * @param key 存儲的鍵
     * @param data 要加密並存儲的數據
     */
    private void saveEncryptedData(String key, String data) {
        // On a null result or an exception nothing is written, so the key keeps whatever value it
        // had before, and callers get no signal that the save failed.
        try {
            // 將數據轉換為字節數組
            byte[] dataBytes = data.getBytes("UTF-8");
            
            // 使用加密管理器加密數據
            byte[] encryptedData = NoteManager.getInstance().encryptData(dataBytes);
            
            if (encryptedData != null) {
                // 加密成功，將加密後的數據保存到 MMKV（轉換為 Base64 字符串）
                String encryptedBase64 = android.util.Base64.encodeToString(encryptedData, android.util.Base64.DEFAULT);
                MMKV.defaultMMKV().putString(key, encryptedBase64);
                LLLLLLLLLog.i("加密數據已保存", "key=" + key + ", 長度=" + encryptedData.length);
            } else {
                // 加密失敗，不保存未加密數據
                LLLLLLLLLog.e("加密失敗, 未保存數據, key=" + key);
            }
        } catch (Exception e) {
            // 異常情況，不保存未加密數據
            LLLLLLLLLog.e("保存加密數據異常, key=" + key + ", " + e.getMessage());
        }
    }

    /**
     * 從 MMKV 讀取加密數據並解密
     * 
     * @param key 存儲的鍵
     * @return 解密後的數據，沒有數據時返回空字符串，解密失敗則返回原始數據
     */
    private String loadEncryptedData(String key) {
        try {
            // A missing key yields the empty default, so on first use this returns "" and the
            // caller starts with an empty list.
            String encryptedBase64 = MMKV.defaultMMKV().getString(key, "");
            
            if (encryptedBase64.isEmpty()) {
                // 沒有數據，返回空字符串
                return "";
            }
            
            // 嘗試解密數據（先解碼 Base64）
            byte[] encryptedData = android.util.Base64.decode(encryptedBase64, android.util.Base64.DEFAULT);
            byte[] decryptedData = NoteManager.getInstance().decryptData(encryptedData);
            
            if (decryptedData != null) {
                // 解密成功，轉換為字符串返回
                String result = new String(decryptedData, "UTF-8");
                LLLLLLLLLog.i("解密數據成功, key=" + key + ", 長度=" + decryptedData.length);
                return result;
            } else {
                // 解密失敗，返回原始數據（向後兼容，舊數據可能是未加密的）
                LLLLLLLLLog.e("解密失敗, 返回原始數據");
                // The caller then treats this raw string as JSON; if it is Base64 ciphertext,
                // parsing fails and the caller's fallback runs.
                return encryptedBase64;
            }
        } catch (Exception e) {
            // 異常情況，返回原始數據或空字符串（向後兼容）
            LLLLLLLLLog.e("讀取加密數據異常, key=" + key + ", " + e.getMessage() + ", 返回原始數據");
            // Base64.decode throws IllegalArgumentException on text that is not Base64, such as
            // plain JSON, so unencrypted values also come back through this path.
            return MMKV.defaultMMKV().getString(key, "");
        }
    }

    /**
     * Returns a list in every case: empty when nothing is stored or nothing parses, otherwise the
     * parsed notes, which callers then change and save.
     */
    private List<PersonalOrganizersBean> readPersonalOrganizersList() {
        // 從加密存儲中讀取數據
        String json = loadEncryptedData(PERSONAL_ORGANIZERS_KEY);
        
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        
        try {
            // 嘗試解析為 List<PersonalOrganizersBean>
            List<PersonalOrganizersBean> list = parsePersonalOrganizersList(json);
            return list != null ? list : new ArrayList<>();
        } catch (JsonSyntaxException e) {
            // JSON 解析失败（可能是旧格式数据），尝试兼容处理
            LLLLLLLLLog.e("解析記事本列表失敗, 嘗試兼容舊數據: " + e.getMessage());
            // 嘗試從原始未加密數據中讀取（向後兼容）
            String oldJson = MMKV.defaultMMKV().getString(PERSONAL_ORGANIZERS_KEY, "");
            try {
                if (oldJson != null && !oldJson.isEmpty() && !oldJson.equals(json)) {
                    // 有舊數據，嘗試解析
                    List<PersonalOrganizersBean> list = parsePersonalOrganizersList(oldJson);
                    if (list != null) {
                        // 解析成功，將舊數據轉換為新格式並保存
                        savePersonalOrganizersList(list);
                        return list;
                    }
                }
            } catch (Exception ex) {
                LLLLLLLLLog.e("舊數據兼容失敗: " + ex.getMessage());
            }
            // 解析失败，返回空列表
            return new ArrayList<>();
        }
    }
    
    /**
     * 解析记事本列表的辅助方法，处理双重 JSON 编码的情况
     */
    private List<PersonalOrganizersBean> parsePersonalOrganizersList(String json) {
        // Tries a direct list parse first, then treats the input as a JSON string literal holding
        // the list. Example: [{"id":1}] parses at once, while "[{\"id\":1}]" fails as a list and
        // then succeeds on the inner string.
        Gson gson = new Gson();
        // 首先尝试直接解析为 List<PersonalOrganizersBean>
        List<PersonalOrganizersBean> list = null;
        try {
            list = gson.fromJson(json, new TypeToken<List<PersonalOrganizersBean>>() {}.getType());
        } catch (JsonSyntaxException e) {
            // 不是 JSON 数组，可能是双重编码的字符串，继续下面的处理
        }
        if (list != null) {
            return list;
        }
        
        // 如果直接解析失败，可能是双重编码的情况
        // 先解析为 String，然后再解析为 List<PersonalOrganizersBean>
        String innerJson = gson.fromJson(json, String.class);
        // The equals check keeps a string that decodes to itself from being parsed a second time.
        if (innerJson != null && !innerJson.isEmpty() && !innerJson.equals(json)) {
            // 兼容处理：尝试再次解析内层 JSON 字符串
            list = gson.fromJson(innerJson, new TypeToken<List<PersonalOrganizersBean>>() {}.getType());
            return list != null ? list : new ArrayList<>();
        } else {
            // 无法解析，返回空列表
            return new ArrayList<>();
        }
    }
    
    /**
     * 保存记事本列表到加密存储
     */
    private void savePersonalOrganizersList(List<PersonalOrganizersBean> list) {
        // Serializes the whole list, so each save replaces the stored value completely.
        String json = new Gson().toJson(list);
        saveEncryptedData(PERSONAL_ORGANIZERS_KEY, json);
    }

    /**
     * Removes every note with this id, saves, then publishes the list; an unknown id leaves the
     * list unchanged but still rewrites storage.
     */
    public void deletePersonalOrganizers(int id) { // 删除记事本
        List<PersonalOrganizersBean> list = readPersonalOrganizersList();
        list.removeIf(bean -> bean.id == id);
        savePersonalOrganizersList(list);
        personalOrganizersList.set(list);
    }

    public void initPersonalOrganizersList() {
        List<PersonalOrganizersBean> list = readPersonalOrganizersList();
        personalOrganizersList.set(list);
    }

    /**
     * The new id is the last note's id plus one, so ids follow list order: for stored ids 1, 2, 5
     * the new note gets 6. Deleting the last note lets its id be handed out again.
     */
    public void addPersonalOrganizers(ArrayList<String> imagePath) {
        List<PersonalOrganizersBean> list = readPersonalOrganizersList();
        PersonalOrganizersBean personalOrganizersBean = new PersonalOrganizersBean();
        if (list.isEmpty()) {
            personalOrganizersBean.id = 1;
        } else {
            PersonalOrganizersBean lastItem = list.get(list.size() - 1);
            personalOrganizersBean.id = lastItem.id + 1;
        }
        personalOrganizersBean.title = title.getValue();
        personalOrganizersBean.message = content.getValue();
        // createTime holds only the calendar day, in yyyy-MM-dd form and the device's default
        // locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String specificDate = simpleDateFormat.format(new Date());
        personalOrganizersBean.createTime = specificDate;
        personalOrganizersBean.imagePath = imagePath;
        list.add(personalOrganizersBean);
        // The list is published before saving, so observers see the new note even if encryption
        // then fails and nothing is stored.
        personalOrganizersList.set(list);
        savePersonalOrganizersList(list);
        // Posted after saving, so subscribers that reload from storage see the new note.
        EventBus.getDefault().post(new _RefreshEvent());
    }

    public void initPersonalDetailImageData(ArrayList<String> paths) {
        imagePathList.set(paths);
    }

    /**
     * 获取共有夹文件
     */
    public void getShareFileFolder(int status, String type, boolean isUp) {
        List<FileBean> fileBeans = new ArrayList<>();
        String json = MMKV.defaultMMKV().getString("shareFileFolder", "");
        if (!json.isEmpty()) {
            fileBeans = new Gson().fromJson(json, new TypeToken<List<FileBean>>() {
            }.getType());
        }

        List<FileBean> fileBeanList1 = fileBeans.stream().filter(fileBean -> fileBean.recordType == status).collect(Collectors.toList());
        if (type.equals("size")) {
            fileBeanList1.sort((a, b) -> {
                // Sizes are computed from disk inside the comparator, so a folder is measured
                // again on every comparison it takes part in.
                long aSize = FileMoveUtil.getFileOrFolderSize(new File(a.path));
                long bSize = FileMoveUtil.getFileOrFolderSize(new File(b.path));
                return isUp ? Long.compare(aSize, bSize) : -Long.compare(aSize, bSize);
            });
        } else if (type.equals("date")) {
            fileBeanList1.sort((a, b) -> {
                // File.lastModified returns 0 for a missing file, so such entries sort first when
                // ascending and last when descending.
                long aDate = new File(a.path).lastModified();
                long bDate = new File(b.path).lastModified();
                return isUp ? Long.compare(aDate, bDate) : -Long.compare(aDate, bDate);
            });
        }
        fileBeanList.set(fileBeanList1);
    }

    // 编辑记事本
    public void editPersonalOrganizers(int position) {
        List<PersonalOrganizersBean> list = readPersonalOrganizersList();
        for (int i = 0; i < list.size(); i++) {
            if (position == (list.get(i).id)) {
                list.get(i).title = title.getValue();
                list.get(i).message = content.getValue();
                for (int j = 0; j < imagePathList.get().size(); j++) {
                    // Removes the placeholder entry so it is not stored as an image path; this
                    // changes the list held by imagePathList itself.
                    if (imagePathList.get().get(j).equals("icon_view_add_img")) {
                        imagePathList.get().remove(j);
                    }
                }
                // The note holds the same list object as imagePathList, so later changes to that
                // list also change this note until it is saved.
                list.get(i).imagePath = imagePathList.get();
            }
        }
        savePersonalOrganizersList(list);
    }

    // 删除共有夹文件
    public void deleteShareFile(String path) {
        List<FileBean> fileBeans = new ArrayList<>();
        String json = MMKV.defaultMMKV().getString("shareFileFolder", "");
        if (!json.isEmpty()) {
            fileBeans = new Gson().fromJson(json, new TypeToken<List<FileBean>>() {
            }.getType());
        }
        for (int i = 0; i < fileBeans.size(); i++) {
            if (path.equals(fileBeans.get(i).name)) {
                fileBeans.remove(i);
            }
        }
        MMKV.defaultMMKV().putString("shareFileFolder", new Gson().toJson(fileBeans));
        EventBus.getDefault().post(new _RefreshEvent());
    }

    /**
     * type selects the flow, "update" or "clear"; the listener captures it, so it stays fixed for
     * that listener.
     */
    public void initLis(String type) {
        BluetoothUtils.openNotify();
        BluetoothUtils.setListence(new BluetoothUtils.BluetoothMessageListence() {
            @Override
            public void onReciveMsg(String message) {
                LLLLLLLLLog.e("=====onReciveMsg" + message);
                // Messages arrive as hex text; the decoded text is compared with KeyPressed to
                // detect the OK-button press.
                String s = FileMoveUtil.hexToString(message);
                if (s.equals("KeyPressed")) {
                    // isCheckPIN is checked before isUpdatePIN, and whichever flag matched is
                    // cleared, so one press is handled once.
                    if (isCheckPIN) { // 验证PIN码按压OK按钮回调
                        isCheckPIN = false;
                    } else if (isUpdatePIN) { // 修改PIN码按压OK按钮回调
                        isUpdatePIN = false;
                        ToastUtil.initToast(activity.get().getString(R.string.修改成功));
                        // Navigation, the _UpdatePinEvent and finish() run inside the callback
                        // given to checkStoragePermission, not directly here.
                        PermissionUtil.INSTANCE.checkStoragePermission(activity.get(),()->{
                        Navi.path("/main/MainActivity").navigation();
                            EventBus.getDefault().post(new _UpdatePinEvent());
                            activity.get().finish();
                            return null;
                        });
                        // Sets the same service and characteristic pair used in the 1013 update
                        // path and the 1017 branch, keeping the current MAC.
                        BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb",
                                "0000ff20-0000-1000-8000-00805f9b34fb",
                                BluetoothUtils.getBluetoothBean().getMac()));
                    }
                }
                // After a 1013 reply a KeyPressed ends handling here; in clear mode it also raises
                // isClear, and in other modes the press is dropped.
                if (resultType.equals("1013") && s.equals("KeyPressed")) {
                    if (type.equals("clear")) {
                        isClear.postValue(true);
                    }
                    return;
                }
                // Spaces are stripped so the code and payload read as one hex run, e.g. "10 13 AB"
                // becomes "1013AB".
                String replace = message.replace(" ", "");
                // Each code is matched at the start of the hex, so digits in a payload do not
                // pick a branch.
                if (replace.startsWith("1031")) {
                    resultType = "1031";
                    // Drops the four code characters; the rest is posted without further parsing.
                    replace = replace.substring(4, replace.length());
                    bleResultData.postValue(replace);
                } else if (replace.startsWith("1013")) {
                    resultType = "1013";
                    String replace2 = replace.substring(4, replace.length());
                    // The decrypted reply fills a 6-byte buffer, and the status is its second
                    // byte, read as hex characters 2 to 4: decrypted bytes 0x12 0x01 give "1201…"
                    // and status "01".
                    byte[] decrypt_inData = new byte[6];
                    int[] decrypt_outSize = new int[6];
                    byte[] encrypt_outData = FileMoveUtil.hexStringToBytes(replace2);
                    int encrypt_ret = jniLib.appDecryptBLEData(encrypt_outData, encrypt_outData.length, decrypt_inData, decrypt_outSize);
                    String ss3 = FileMoveUtil.bytesToHex(decrypt_inData);
                    String stringNum = ss3.substring(0, 4);
                    // Status 00 shows the wrong-password toast, 01 continues by mode, and any
                    // other value does nothing.
                    if (ss3.substring(2, 4).equals("00")) {
                        ToastUtil.initToast(activity.get().getString(R.string.密码错误));
                    }else if (ss3.substring(2, 4).equals("01")) {
                        // 验证PIN码
                        if (type.equals("update")) {
                            BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb",
                                    "0000ff20-0000-1000-8000-00805f9b34fb",
                                    BluetoothUtils.getBluetoothBean().getMac()));

                            BluetoothUtils.openNotify();
                            String s1 = FileMoveUtil.stringToAsciiHex(passWord.getValue());
                            // Builds a 13-byte command: 0x01 at index 0, then the PIN bytes from
                            // hexStringTo7Bytes from index 1; bytes not filled stay zero.
                            byte[] dataCmd1 = new byte[13];
                            dataCmd1[0] = 0x01;
                            //inData需要是十六进制的Ascii字符串
                            byte[] bytes = FileMoveUtil.hexStringTo7Bytes(s1);
                            for (int i = 0; i < bytes.length; i++) {
                                dataCmd1[i + 1] = bytes[i];
                            }
                            // Encrypts the 13 bytes into a 16-byte buffer; only a zero return
                            // sends it, as "1014" plus the hex text in upper case, and any other
                            // return sends nothing.
                            byte[] encrypt_inData = new byte[16];
                            int[] encrypt_inSize = new int[16];
                            // inData需要是十六进制的Ascii字符串
                            int encrypt_ret1 = jniLib.appEncryptBLEData(dataCmd1, 13, encrypt_inData, encrypt_inSize);
                            //获取BCD_BUFF  向蓝牙发送BCD_BUFF 获取回调
                            if (encrypt_ret1 == 0) {
                                String bytesToHex = FileMoveUtil.bytesToHex(encrypt_inData);
                                BluetoothUtils.sendData(("1014" + bytesToHex).toUpperCase());
                            }
                        }else if (type.equals("clear")) {
                            showDownOk.postValue(true);
                        }
                    }
                } else if (replace.startsWith("1015")) {
                    // 修改PIN
                    resultType = "1015";
                    // Switches the Bluetooth target to another characteristic, keeping the MAC,
                    // before reading the reply.
                    BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", BluetoothUtils.getBluetoothBean().getMac()));

                    String replace2 = replace.substring(4, replace.length());
                    byte[] decrypt_inData = new byte[6];
                    int[] decrypt_outSize = new int[6];
                    byte[] encrypt_outData = FileMoveUtil.hexStringToBytes(replace2);
                    int encrypt_ret = jniLib.appDecryptBLEData(encrypt_outData, encrypt_outData.length, decrypt_inData, decrypt_outSize);
                    String ss3 = FileMoveUtil.bytesToHex(decrypt_inData);
                    // Only the first decrypted byte counts here, parsed from two hex characters:
                    // "01" gives 1 and starts the confirm step, anything else shows the failure
                    // toast.
                    int strNum = Integer.parseInt(ss3.substring(0, 2), 16);
                    if (strNum == 1) {
                        ToastUtil.initToast(activity.get().getString(R.string.请按OK键确认));
                        BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb",
                                "0000ffE0-0000-1000-8000-00805f9b34fb",
                                BluetoothUtils.getBluetoothBean().getMac()));
                        BluetoothUtils.openNotify();
                        // Arms the KeyPressed handling at the top of this callback, so the next
                        // press finishes the PIN change there.
                        isUpdatePIN = true;
                        showDownOk.setValue(true);
                    } else {
                        ToastUtil.initToast(activity.get().getString(R.string.修改PIN码失败));
                        isUpdatePIN = false;
                    }
                    LLLLLLLLLog.e("=====1015 ok=" + strNum);
                } else if (replace.startsWith("1017")) {
                    // 修改历史秘钥
                    resultType = "17";
                    replace = replace.substring(4, replace.length());
                    // The payload after the code is packed into 64 bytes and passed to the native
                    // side through appSetHistoryKey.
                    byte[] bytes = FileMoveUtil.hexStringTo64Bytes(replace);
                    JNIBridge.appSetHistoryKey(bytes);
                    ToastUtil.initToast(activity.get().getString(R.string.修改成功));
                    // Ends with the same success toast, navigation via the permission callback,
                    // and Bluetooth target reset as the KeyPressed confirmation of a PIN change.
                    PermissionUtil.INSTANCE.checkStoragePermission(activity.get(),()->{
                        Navi.path("/main/MainActivity").navigation();
                        EventBus.getDefault().post(new _UpdatePinEvent());
                        activity.get().finish();
                        return null;
                    });
                    BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb",
                            "0000ff20-0000-1000-8000-00805f9b34fb",
                            BluetoothUtils.getBluetoothBean().getMac()));
                }
            }

            // Connection status changes are ignored by this listener.
            @Override
            public void onConnectedChange(int status) {
            }
        });
    }
}
