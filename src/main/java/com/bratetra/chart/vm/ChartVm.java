/*
 * Drives a chat home screen and a Bluetooth PIN unlock. The conversation list in chatList follows
 * a database subscription that is rebuilt whenever a delete, a bus event or refreshConversations
 * asks for it, while topChat and deleteChat also edit a copy of the list locally. The PIN flow
 * starts with beginCloudPinVerify, which registers a Bluetooth listener. Each incoming frame is
 * normalized and tried by a strict, length-checked dispatcher; if that declines it,
 * prefix-matching branches try it instead. Both paths call the native bridge, answer the device
 * and publish progress through the LiveData fields. resultType, the two atomic flags and the
 * remembered notify channel carry state between frames until finishCloudPinVerify ends the run,
 * and the remaining methods wrap HTTP calls for tokens, COS STS credentials kept in MMKV, user
 * info, friend requests, claiming and upgrade links.
 */
package com.bratetra.chart.vm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.syrovio.lib_http.http.BaseCallBack;
import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.kunminx.architecture.ui.state.State;
import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.base.BaseAiVm;
import com.bratetra.appBase.bean.ChatBean;
import com.bratetra.appBase.bean.CloudInteractionCosTokenBean;
import com.bratetra.appBase.bean.ReuestFriendsBean;
import com.bratetra.appBase.bean.TokenBean;
import com.bratetra.appBase.bean.UpgradeUrlBean;
import com.bratetra.appBase.bean.UserInfoBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.appBase.resp.java.JResponseHttp;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.app_base.R;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.event.GroupNameChangedEvent;
import com.bratetra.common.utils.ActicityUtils;
import com.bratetra.common.utils.LiveDataBus;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.skeleton.util.LogUtil;
import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ChartVm extends BaseAiVm {

    private static final String TAG = "ChartVm";
    /**
     * Each rebuild of the Bluetooth bean pairs this service UUID with one of the three
     * characteristics below: the default one at the start of verification and for the key-press
     * request, the history one once the PIN is accepted, and the PIN one after the history key is
     * set.
     */
    private static final String BLE_SERVICE_UUID = "0000ff00-0000-1000-8000-00805f9b34fb";
    private static final String BLE_CHAR_DEFAULT = "0000ff01-0000-1000-8000-00805f9b34fb";
    private static final String BLE_CHAR_HISTORY = "0000ffE0-0000-1000-8000-00805f9b34fb";
    private static final String BLE_CHAR_PIN = "0000ff20-0000-1000-8000-00805f9b34fb";
    /**
     * Keys under which getCosSts stores the credential fields in the default MMKV instance; each
     * successful fetch overwrites all five.
     */
    private static final String KEY_COS_STS_TOKEN = "cos_sts_token";
    private static final String KEY_COS_STS_SECRET_ID = "cos_sts_secret_id";
    private static final String KEY_COS_STS_SECRET_KEY = "cos_sts_secret_key";
    private static final String KEY_COS_STS_START_TIME = "cos_sts_start_time";
    private static final String KEY_COS_STS_EXPIRED_TIME = "cos_sts_expired_time";
    private static final long COS_STS_REFRESH_ADVANCE_SECONDS = 5 * 60;

    public State<List<ChatBean>> chatList = new State<>(new ArrayList<>());  // 會話列表
    /**
     * Command of the last frame handled, or "" after a reset; maybeSendHistoryKeyRequest reads it
     * to tell whether the PIN was already accepted when a key-press frame arrives.
     */
    public String resultType ="";
    /**
     * Created in onCreate; beginCloudPinVerify and every frame handler that calls it assume
     * onCreate has already run.
     */
    private JNIBridge jniLib;
    public State<Activity> activity = new State<>(null);

    // dbManager 可能為 null
    private volatile ChatDbManager dbManager;
    
    // 保存Disposable引用，用於在onCleared中取消訂閱
    private Disposable conversationListDisposable;
    /**
     * Set true only after the history key from a 1017 frame is accepted; consumeCloudPinSuccess
     * resets it so observers react once per success.
     */
    public MutableLiveData<Boolean> isPinSuccess = new MutableLiveData<>(false);
    /**
     * Becomes true when a 1013 reply has both its first and second byte equal to 01, and is one of
     * the two conditions that allow the key-press request.
     */
    public MutableLiveData<Boolean> isSuccess = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> showDownOk = new MutableLiveData<>(false);//是否显示下载中
    /**
     * Reset to 0 whenever a 1013 reply's second byte is 01; nothing in this class increments it.
     */
    public MutableLiveData<Integer> errNum = new MutableLiveData<>(0);//密码错误次数
    public MutableLiveData<String> pinErrorMessage = new MutableLiveData<>();//密码错误提示
    public MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<>();//用戶信息

    /**
     * True from a successful beginCloudPinVerify until finishCloudPinVerify; compareAndSet on it
     * lets only one verification run at a time.
     */
    private final AtomicBoolean cloudPinVerifyInProgress = new AtomicBoolean(false);
    /**
     * Keeps the "101601" request to at most one per verification; cleared both when a run starts
     * and when it finishes.
     */
    private final AtomicBoolean cloudHistoryKeyRequestSent = new AtomicBoolean(false);
    /**
     * Last MAC and characteristic for which notifications were opened, so ensureNotifyChannel can
     * skip reopening the same channel.
     */
    private volatile String currentNotifyMac = "";
    private volatile String currentNotifyCharUuid = "";

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // jniLib must exist before any frame handler runs, and dbManager must be assigned before
        // loadConversationsFromDb, which falls back to an empty list when it is null.
        jniLib = new JNIBridge();
        // 初始化數據庫管理器
        dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());

        // 從數據庫加載歷史會話
        loadConversationsFromDb();
        
        // 設置未讀數量更新監聽器
        setupUnreadCountListener(owner);
    }

    /**
     * 設置未讀數量更新監聽器
     *
     * 功能：使用LiveDataBus監聽聊天頁面發來的未讀數量更新事件
     */
    private void setupUnreadCountListener(LifecycleOwner owner) {
        // 使用 LiveDataBus 監聽未讀數量更新事件
        LiveDataBus.get().with("conversation_unread_updated", String.class)
                .observe(owner, groupId -> {
                    // Null payloads are skipped; each of the four bus events handled here only
                    // reloads the whole list from the database. observe(owner, ...) binds these
                    // observers to the owner's lifecycle, so LiveData removes them when the owner
                    // is destroyed.
                    if (groupId != null) {
                        Log.d(TAG, "Received unread count update for: " + groupId);
                        // 刷新會話列表以顯示最新的未讀數量
                        refreshConversations();
                    }
                });
        
        // 也監聽刷新請求
        LiveDataBus.get().with("conversation_list_refresh", Boolean.class)
                .observe(owner, needRefresh -> {
                    // Only an explicit true triggers the reload; false and null are ignored.
                    if (needRefresh != null && needRefresh) {
                        Log.d(TAG, "Received conversation list refresh request");
                        refreshConversations();
                    }
                });
        // 監聽群組名稱變更事件
        LiveDataBus.get().with("group_name_changed", GroupNameChangedEvent.class)
                .observe(owner, event -> {
                    if (event != null) {
                        Log.d(TAG, "Received group name changed event for groupId: " + event.groupId);
                        refreshConversations();
                    }
                });
        // 監聽退群專用事件
        LiveDataBus.get().with("group_exited", String.class)
                .observe(owner, exitedGroupId -> {
                    if (exitedGroupId != null) {
                        Log.d(TAG, "Received group exited event for groupId: " + exitedGroupId);
                        refreshConversations();
                    }
                });
    }
    
    /**
     * 根據用戶ID刪除群組會話
     * 
     * @param userId 群ID
     */
    private void deleteConversationByUserId(String userId) {
        // Deletes the conversations stored for this id, then reloads on the main thread whether
        // the delete succeeded or failed, so the view ends up matching the database.
        Log.d(TAG, "刪除羣組會話: userId=" + userId);
        
        if (dbManager == null) {
            Log.w(TAG, "dbManager is null, skip deleteConversationByUserId");
            return;
        }
        
        dbManager.deleteConversationByUserId(userId)
                .observeOn(AndroidSchedulers.mainThread())  // 回到主線程更新UI
                .subscribe(
                        // 刪除成功：刷新列表
                        () -> {
                            Log.d(TAG, "羣組會話刪除成功，刷新列表");
                            refreshConversations();
                        },
                        // 刪除失敗：記錄錯誤並刷新列表
                        throwable -> {
                            Log.e(TAG, "羣組會話刪除失敗: " + throwable.getMessage());
                            throwable.printStackTrace();
                            refreshConversations(); // 即使失敗也刷新，保持同步
                        }
                );
    }
    
    /**
     * 從數據庫加載會話列表
     */
    private void loadConversationsFromDb() {
        Log.d(TAG, "開始從數據庫加載會話列表...");

        // 清理之前的訂閱
        if (conversationListDisposable != null && !conversationListDisposable.isDisposed()) {
            // Only one list subscription is kept alive; without disposing the old one, every
            // refresh would add another subscriber writing into chatList.
            conversationListDisposable.dispose();
        }

        // 如果 dbManager 為 null，直接更新空列表，不進行數據庫查詢
        if (dbManager == null) {
            Log.w(TAG, "dbManager is null, showing empty list");
            // With no database the view gets an empty list instead of keeping stale entries.
            chatList.set(new ArrayList<>());
            return;
        }

        // 使用可觀察者訂閱會話列表變化
        conversationListDisposable = dbManager.getAllConversations()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        conversations -> {
                            // The subscription stays open, so this runs again for each emission of
                            // getAllConversations; null and empty results both become a fresh
                            // empty list.
                            if (conversations != null && !conversations.isEmpty()) {
                                Log.d(TAG, "加載到 " + conversations.size() + " 個會話");
                                // 使用 set 更新列表
                                chatList.set(conversations);
                            } else {
                                Log.d(TAG, "數據庫爲空，顯示空列表");
                                // 設置空列表要顯示空狀態
                                chatList.set(new ArrayList<>());
                            }
                        },
                        throwable -> {
                            // An error ends the Rx stream, so the list stays empty until the next
                            // refreshConversations creates a new subscription.
                            Log.e(TAG, "加載會話失敗: " + throwable.getMessage());
                            throwable.printStackTrace();
                            // 出錯時設置空列表
                            chatList.set(new ArrayList<>());
                        }
                );
    }

    /**
     * 刪除會話
     */
    public void deleteChat(int position) {
        // Works on a copy of the current list. With a database and a conversationId the row is
        // deleted and the list is rebuilt by reloading, so the local copy is never written back;
        // without either, the entry is removed from the copy, which then replaces chatList.
        // Out-of-range positions only log.
        Log.d(TAG, "========== 開始刪除會話 ==========");
        Log.d(TAG, "position: " + position);
        
        // 如果 dbManager 為 null，嘗試從列表中删除並不進行數據庫操作
        if (dbManager == null) {
            Log.w(TAG, "dbManager is null, skip database delete");
            List<ChatBean> list = new ArrayList<>(chatList.get());
            if (position >= 0 && position < list.size()) {
                list.remove(position);
                chatList.set(list);
            }
            return;
        }
        
        List<ChatBean> list = new ArrayList<>(chatList.get());
        Log.d(TAG, "當前列表大小: " + list.size());
        
        if (position >= 0 && position < list.size()) {
            ChatBean chat = list.get(position);
            Log.d(TAG, "要刪除的會話: " + chat.userName + ", conversationId=" + chat.conversationId);
            
            // ✅ 只要有 conversationId，就直接從數據庫刪除
            if (chat.conversationId != null) {
                Log.d(TAG, "開始從數據庫刪除...");
                
                // Completion and error both reload, so a failed delete still leaves the view
                // showing what the database holds.
                dbManager.deleteConversation(chat.conversationId)
                        .observeOn(AndroidSchedulers.mainThread())  // 回到主線程更新UI
                        .subscribe(
                                // ✅ 刪除成功：刷新列表
                                () -> {
                                    Log.d(TAG, "數據庫刪除成功: " + chat.userName);
                                    Log.d(TAG, "重新加載會話列表...");
                                    refreshConversations();
                                },
                                // ❌ 刪除失敗：記錄錯誤並刷新列表
                                throwable -> {
                                    Log.e(TAG, "數據庫刪除失敗: " + throwable.getMessage());
                                    throwable.printStackTrace();
                                    // 即使刪除失敗也刷新列表，保持數據一致性
                                    refreshConversations();
                                }
                        );
            } else {
                // ⚠️ 沒有 conversationId：只從 UI 列表中刪除
                Log.w(TAG, "conversationId 爲空，只從UI刪除");
                list.remove(position);
                chatList.set(list);
            }
            
            Log.d(TAG, "========== 刪除會話流程結束 ==========");
        } else {
            Log.e(TAG, "position 越界: " + position + ", 列表大小: " + list.size());
        }
    }

    /**
     * 置頂會話
     */
    public void topChat(int position) {
        // The copy is shallow, so flipping isTop changes the same ChatBean object the current list
        // holds. The database write runs asynchronously and its outcome is only logged; the local
        // reordering happens regardless.
        List<ChatBean> list = new ArrayList<>(chatList.get());
        if (position >= 0 && position < list.size()) {
            ChatBean chat = list.get(position);
            boolean newTop = !chat.isTop;
            chat.isTop = newTop; // 切換置頂狀態

            // 更新數據庫中的置頂狀態
            if (chat.conversationId != null && dbManager != null) {
                dbManager.setTop(chat.conversationId, newTop)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> Log.d(TAG, (newTop ? "置頂成功: " : "取消置頂成功: ") + chat.userName),
                                throwable -> Log.e(TAG, "置頂操作失敗: " + throwable.getMessage())
                        );
            }

            if (!newTop) {
                // 取消置頂 - 移到未置頂區域的正確位置
                list.remove(position);

                // 找到第一個未置頂的位置
                int insertPosition = 0;
                // Example: with [A*, B*, C, D] (* pinned) and position 1, removing B gives [A*, C,
                // D], the first unpinned entry is C at index 1, and B is reinserted there to give
                // [A*, B, C, D]. If no unpinned entry remains, insertPosition keeps its initial 0.
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isTop) {
                        insertPosition = i;
                        break;
                    }
                }

                list.add(insertPosition, chat);
                Log.d(TAG, "已取消置頂會話: " + chat.userName);
            } else {
                // 置頂 - 移到最頂上
                list.remove(position);
                // Pinning moves the entry to index 0, ahead of entries that were already pinned.
                list.add(0, chat);
                Log.d(TAG, "已置頂會話: " + chat.userName);
            }

            chatList.set(list);
        }
    }

    /**
     * 刷新會話列表
     */
    public void refreshConversations() {
        // Reloading means replacing the database subscription; see loadConversationsFromDb.
        Log.d(TAG, "刷新會話列表...");
        loadConversationsFromDb();
    }
    
    /**
     * 刷新數據庫管理器引用
     */
    public void refreshDbManager(android.content.Context context) {
        // A null context leaves the current dbManager, possibly null, in place.
        if (context == null) {
            Log.e(TAG, "refreshDbManager: context is null");
            return;
        }
        // Only the reference changes; the open list subscription keeps the stream it was created
        // from until the next refresh.
        dbManager = ChatDbManager.getInstance(context);
        Log.d(TAG, "dbManager 已刷新");
    }
    
    /**
     * 取消會話列表的訂閱
     */
    public void disposeConversationSubscription() {
        // Unlike onCleared, this also drops the reference, so a later loadConversationsFromDb
        // starts from null.
        if (conversationListDisposable != null && !conversationListDisposable.isDisposed()) {
            conversationListDisposable.dispose();
        }
        conversationListDisposable = null;
        Log.d(TAG, "會話列表訂閱已釋放");
    }
    
    /**
     * 清空dbManager引用
     */
    public void clearDbManager() {
        // Until refreshDbManager assigns a new instance, loads show an empty list, deletes act
        // only on the in-memory list, and pin changes are not stored.
        dbManager = null;
        Log.d(TAG, "dbManager 引用已清空");
    }

    /**
     * Returns false without changing state when no device MAC is bound or a verification is
     * already running. Otherwise it clears the result fields and the key-press flag, registers the
     * frame listener and forces notifications open on the default characteristic, even if that
     * channel was opened before.
     */
    public boolean beginCloudPinVerify() {
        BluetoothBean bluetoothBean = BluetoothUtils.getBluetoothBean();
        if (bluetoothBean == null || TextUtils.isEmpty(bluetoothBean.getMac())) {
            return false;
        }
        // compareAndSet makes the check and the claim one atomic step, so two concurrent callers
        // cannot both start a run.
        if (!cloudPinVerifyInProgress.compareAndSet(false, true)) {
            return false;
        }

        resultType = "";
        // The resets use postValue, so this may be called off the main thread; the new values
        // arrive asynchronously.
        isSuccess.postValue(false);
        showDownOk.postValue(false);
        isPinSuccess.postValue(false);
        cloudHistoryKeyRequestSent.set(false);
        initListener();
        ensureNotifyChannel(BLE_CHAR_DEFAULT, true);
        return true;
    }

    public void cancelCloudPinVerify() {
        // Treated as a failure, so resultType, isSuccess and showDownOk are reset along with both
        // flags.
        finishCloudPinVerify(false);
    }

    public void consumeCloudPinSuccess() {
        // Clears the one-shot success signal after an observer has acted on it; setValue must run
        // on the main thread.
        isPinSuccess.setValue(false);
    }

    public void clearPinError() {
        pinErrorMessage.setValue("");
    }

    public boolean isCloudPinBusy() {
        return cloudPinVerifyInProgress.get();
    }

    /**
     * Every incoming frame is first offered, normalized, to the key-press check. Frames that
     * failed to normalize are dropped. The rest go to dispatchCloudBleFrame, and only when that
     * declines them do the prefix branches below run.
     */
    public void initListener() {
        BluetoothUtils.setListence(new BluetoothUtils.BluetoothMessageListence() {
            @Override
            public void onConnectedChange(int i) {

            }

            @Override
            public void onReciveMsg(String mag) {
                String normalizedMsg = normalizeBleFrame(mag);
                // This runs before dispatch, so resultType and isSuccess still describe the
                // previous frame, which is what the key-press check relies on.
                maybeSendHistoryKeyRequest(normalizedMsg);

                if (TextUtils.isEmpty(normalizedMsg)) {
                    return;
                }
                // True means the strict parser handled the frame, including cases where it ended
                // the verification.
                if (dispatchCloudBleFrame(normalizedMsg)) {
                    return;
                }

                // Legacy fallback for frames the strict parser did not handle.
                maybeSendHistoryKeyRequest(mag);

                // The legacy branches work on the raw text with only spaces removed. They match
                // the command at the start of the frame and take the payload from index 4.
                mag = mag.replace(" ", "");

                // These branches match by prefix only, so payloads of any length reach the native
                // calls. Frames get here only when they normalized to even-length hex and the
                // strict parser returned false.
                if (mag.startsWith("1002")) {
                    resultType = "1002";
                    byte[] input1 = FileMoveUtil.hexStringToBytes(mag.substring(4));
                    byte[] output1 = new byte[16];
                    // A non-zero verify result answers 1003 instead of 1004, still carrying the
                    // output buffer.
                    if (jniLib.appKeyExchangeVerify2(input1, output1) == 0) {
                        BluetoothUtils.sendData(("1004" + FileMoveUtil.bytesToHex(output1)).toUpperCase());
                    } else {
                        BluetoothUtils.sendData(("1003" + FileMoveUtil.bytesToHex(output1)).toUpperCase());
                    }
                } else if (mag.startsWith("1006")) {
                    resultType = "1006";
                    jniLib.appVerifySuccess();
                    // 1006 confirms the exchange to the native side and is acknowledged with 1007;
                    // 1005 is echoed back unchanged.
                    BluetoothUtils.sendData("1007");
                } else if (mag.startsWith("1005")) {
                    resultType = "1005";
                    BluetoothUtils.sendData("1005");
                } else if (mag.startsWith("1008")) {
                    resultType = "1008";
                    byte[] out = new byte[16];
                    int[] outLen = new int[16];
                    byte[] input = FileMoveUtil.hexStringToBytes(mag.substring(4));
                    jniLib.appDecryptBLEData(input, input.length, out, outLen);
                    String userid = new String(out);
                    boolean isard = false;
                    if(userid.length()>0){
                        // 首字符的0x40位是標記位，比較前清除
                        int firstChar = userid.charAt(0);
                        // Example: a first char of 0x71 has bit 0x40 set, so isard is true and the
                        // char becomes 0x71 & 0xBF = 0x31.
                        if ((firstChar & 0x40) == 0x40) {
                            isard = true;
                        }
                        firstChar &= 0xBF;
                        userid=((char)firstChar)+userid.substring(1);
                    }
                    String userId = MMKV.defaultMMKV().getString("userId","");
                    // With a saved userId, both ids need at least 11 chars because chars 1 to 10
                    // are compared; the flagged first char lies outside that range. With no saved
                    // userId the check is skipped and 1022 is sent.
                    if(!userId.equals("")){
                        if (userid.length() < 11 || userId.length() < 11) {
                            logBleFrameError("1008 userId length invalid, display=" + userid
                                    + ", saved=" + userId);
                            finishCloudPinVerify(false);
                            return;
                        }
                        if(!userid.substring(1,11).equals(userId.substring(1,11))){
                            if(isard){
                                // The toast text depends on whether the device set the flag bit in
                                // the first char.
                                ToastUtil.initToast(ActicityUtils.getAppManager().currentActivity().getString(R.string.主副Key设备不一致连接失败));
                            }else {
                                ToastUtil.initToast(ActicityUtils.getAppManager().currentActivity().getString(R.string.主Key设备不一致连接失败));
                            }
                            finishCloudPinVerify(false);
                            return;
                        }
                    }
                    BluetoothUtils.sendData("1022");
                } else if (mag.startsWith("1011")) {
                    resultType = "1011";
                    String input = mag.substring(4);
                    byte[] out = new byte[4];
                    int[] outLen = new int[4];
                    byte[] data = FileMoveUtil.hexStringToBytes(input);
                    jniLib.appDecryptBLEData(data, data.length, out, outLen);
                } else if (mag.startsWith("1013")) {
                    resultType = "1013";
                    String input = mag.substring(4);
                    byte[] out = new byte[6];
                    int[] outLen = new int[6];
                    byte[] data = FileMoveUtil.hexStringToBytes(input);
                    jniLib.appDecryptBLEData(data, data.length, out, outLen);
                    // out holds 6 bytes, so the hex string has 12 chars: chars 0-1 are the first
                    // byte and chars 2-3 the second.
                    input = FileMoveUtil.bytesToHex(out);

                    String content = input.substring(0, 4);

                    // A second byte of 01 resets the error count, and only if the first byte is
                    // also 01 does the run move on to the history channel. A second byte of 00
                    // ends the run as a wrong PIN, and any other value changes nothing.
                    if (input.substring(2, 4).equals("01")) {
                        errNum.setValue(0);
                        if (content.startsWith("01")) {
                            isSuccess.setValue(true);
                            ensureNotifyChannel(BLE_CHAR_HISTORY, false);
                            showDownOk.postValue(true);
                        }
                    } else if (input.substring(2, 4).equals("00")) {
                        pinErrorMessage.postValue("密碼錯誤");
                        finishCloudPinVerify(false);
                    }
                } else if (mag.startsWith("1017")) {
                    resultType = "1017";
                    // The payload goes through the 64-byte decoder here; a non-zero native result
                    // ends the run as a failure.
                    byte[] data = FileMoveUtil.hexStringTo64Bytes(mag.substring(4));
                    if (jniLib.appSetHistoryKey(data) != 0) {
                        finishCloudPinVerify(false);
                        return;
                    }
                    // Success clears the in-progress flags but keeps resultType and isSuccess; the
                    // download indicator is hidden, the success signal raised, and writes move to
                    // the PIN characteristic.
                    finishCloudPinVerify(true);
                    showDownOk.setValue(false);
                    isPinSuccess.setValue(true);
                    switchWriteCharacteristic(BLE_CHAR_PIN);
                } else if (mag.startsWith("1015")) {
                    // Writes return to the default characteristic before the reply is checked. A
                    // first decrypted byte of 01 opens the history channel; anything else ends the
                    // run as a wrong PIN.
                    switchWriteCharacteristic(BLE_CHAR_DEFAULT);
                    resultType = "1015";
                    String input = mag.substring(4);
                    byte[] out = new byte[1];
                    int[] outLen = new int[1];
                    byte[] data = FileMoveUtil.hexStringToBytes(input);
                    jniLib.appDecryptBLEData(data, data.length, out, outLen);
                    String content = FileMoveUtil.bytesToHex(out);
                    if (content.substring(0, 2).equals("01")) {
                        ensureNotifyChannel(BLE_CHAR_HISTORY, false);
                        showDownOk.postValue(true);
                    } else {
                        pinErrorMessage.postValue("密碼錯誤");
                        finishCloudPinVerify(false);
                    }
                }
            }


        });
    }

    /**
     * Sends the history-key request once per run when the device reports a key press after the PIN
     * was accepted. It acts only while a run is active, the request is still unsent, and the last
     * handled frame was 1015 or a 1013 that set isSuccess.
     */
    private void maybeSendHistoryKeyRequest(String rawMsg) {
        if (!cloudPinVerifyInProgress.get() || cloudHistoryKeyRequestSent.get()) {
            return;
        }

        boolean fromPinKeySuccess = "1015".equals(resultType);
        boolean fromPinModeEntered = "1013".equals(resultType)
                && Boolean.TRUE.equals(isSuccess.getValue());
        if (!fromPinKeySuccess && !fromPinModeEntered) {
            return;
        }

        // The frame must be hex text of even length; a 5-char frame, for example, returns before
        // decoding. Decoding errors are logged and swallowed, so one bad frame does not stop the
        // listener.
        if (TextUtils.isEmpty(rawMsg) || rawMsg.length() % 2 != 0) {
            return;
        }

        String decodedMsg;
        try {
            decodedMsg = FileMoveUtil.hexToString(rawMsg);
        } catch (Exception error) {
            logBleFrameError("decode key event fail, frame=" + rawMsg + ", error=" + error.getMessage());
            return;
        }

        // Only frames whose decoded text is exactly "KeyPressed" count.
        if (!"KeyPressed".equals(decodedMsg)) {
            return;
        }

        // The flag is claimed atomically, so the normalized and raw calls for the same frame
        // cannot both send.
        if (!cloudHistoryKeyRequestSent.compareAndSet(false, true)) {
            return;
        }

        // The request is written on the default characteristic, since the run may have switched
        // writes elsewhere.
        switchWriteCharacteristic(BLE_CHAR_DEFAULT);
        BluetoothUtils.sendData("101601");
    }

    /**
     * Returns true when the frame is fully handled here, including frames that end the run, and
     * false to let the prefix branches in onReciveMsg try it. Each known command is accepted only
     * at its exact payload size; a matching prefix with another length is logged and, except for
     * 1017, passed on.
     */
    private boolean dispatchCloudBleFrame(String frame) {
        // 114 payload bytes means 4 + 228 = 232 hex chars in total.
        if (isExactFrame(frame, "1002", 114)) {
            resultType = "1002";
            byte[] input = decodeFixedPayload(frame, "1002", 114);
            if (input == null) {
                finishCloudPinVerify(false);
                return true;
            }
            byte[] output = new byte[16];
            int result = jniLib.appKeyExchangeVerify2(input, output);
            String outputHex = FileMoveUtil.bytesToHex(output);
            // On failure nothing is sent here; returning false lets the prefix branch run the
            // exchange again and answer 1003.
            if (result == 0) {
                BluetoothUtils.sendData(("1004" + outputHex).toUpperCase(Locale.US));
            } else {
                logBleFrameError("1002 verify2 fail, fallback old logic, ret=" + result
                        + ", frame=" + frame);
                return false;
            }
            return true;
        }
        if (frame.startsWith("1002")) {
            logBleFrameError("1002 frame length changed, fallback old logic: " + frame);
            return false;
        }

        // These two commands carry no payload, so only the bare 4-char frame matches.
        if (isCommandOnlyFrame(frame, "1006")) {
            resultType = "1006";
            jniLib.appVerifySuccess();
            BluetoothUtils.sendData("1007");
            return true;
        }

        if (isCommandOnlyFrame(frame, "1005")) {
            resultType = "1005";
            BluetoothUtils.sendData("1005");
            return true;
        }

        // 16 payload bytes means a frame of 4 + 32 = 36 chars.
        if (isExactFrame(frame, "1008", 16)) {
            resultType = "1008";
            byte[] input = decodeFixedPayload(frame, "1008", 16);
            if (input == null) {
                return false;
            }
            byte[] output = new byte[16];
            int[] outputLen = new int[1];
            int result = jniLib.appDecryptBLEData(input, input.length, output, outputLen);
            if (result != 0) {
                logBleFrameError("1008 decrypt fail, fallback old logic, ret=" + result
                        + ", frame=" + frame);
                return false;
            }

            // outputLen reports how many decrypted bytes are valid; 0, a negative value or
            // anything over 16 falls back to all 16 bytes. Example: outputLen[0] = 11 keeps the
            // first 11 bytes as the id string.
            int validLen = outputLen[0];
            if (validLen <= 0 || validLen > output.length) {
                validLen = output.length;
            }
            byte[] validData = Arrays.copyOf(output, validLen);
            String userid = new String(validData, StandardCharsets.UTF_8);
            boolean isard = false;
            if (!TextUtils.isEmpty(userid)) {
                // 首字符的0x40位是標記位，比較前清除
                int firstChar = userid.charAt(0);
                if ((firstChar & 0x40) == 0x40) {
                    isard = true;
                }
                firstChar &= 0xBF;
                userid = ((char) firstChar) + userid.substring(1);
            }
            // Same id check as the prefix branch: chars 1 to 10 of both ids must match whenever a
            // userId is saved.
            String userId = MMKV.defaultMMKV().getString("userId", "");
            if (!userId.equals("")) {
                if (userid.length() < 11 || userId.length() < 11) {
                    logBleFrameError("1008 userId length invalid, display=" + userid
                            + ", saved=" + userId);
                    finishCloudPinVerify(false);
                    return true;
                }
                if (!userid.substring(1, 11).equals(userId.substring(1, 11))) {
                    if (isard) {
                        ToastUtil.initToast(ActicityUtils.getAppManager().currentActivity()
                                .getString(R.string.主副Key设备不一致连接失败));
                    } else {
                        ToastUtil.initToast(ActicityUtils.getAppManager().currentActivity()
                                .getString(R.string.主Key设备不一致连接失败));
                    }
                    finishCloudPinVerify(false);
                    return true;
                }
            }
            BluetoothUtils.sendData("1022");
            return true;
        }
        if (frame.startsWith("1008")) {
            logBleFrameError("1008 frame length changed, fallback old logic: " + frame);
            return false;
        }

        // The decrypt result only decides whether this path claims the frame; nothing is sent or
        // published for 1011.
        if (isExactFrame(frame, "1011", 16)) {
            resultType = "1011";
            byte[] input = decodeFixedPayload(frame, "1011", 16);
            if (input == null) {
                return false;
            }
            byte[] out = new byte[4];
            int[] outLen = new int[1];
            int result = jniLib.appDecryptBLEData(input, input.length, out, outLen);
            if (result != 0) {
                logBleFrameError("1011 decrypt fail, fallback old logic, ret=" + result
                        + ", frame=" + frame);
                return false;
            }
            return true;
        }
        if (frame.startsWith("1011")) {
            logBleFrameError("1011 frame length changed, fallback old logic: " + frame);
            return false;
        }

        if (isExactFrame(frame, "1013", 16)) {
            resultType = "1013";
            byte[] input = decodeFixedPayload(frame, "1013", 16);
            if (input == null) {
                return false;
            }
            byte[] out = new byte[6];
            int[] outLen = new int[1];
            int result = jniLib.appDecryptBLEData(input, input.length, out, outLen);
            if (result != 0) {
                logBleFrameError("1013 decrypt fail, fallback old logic, ret=" + result
                        + ", frame=" + frame);
                return false;
            }
            // Read the same way as the prefix branch: a second byte of 01 resets errNum and,
            // together with a first byte of 01, opens the history channel; a second byte of 00
            // ends the run.
            String content = FileMoveUtil.bytesToHex(out);
            if (content == null || content.length() < 4) {
                logBleFrameError("1013 decrypt result too short, fallback old logic, frame=" + frame);
                return false;
            }
            String contentPrefix = content.substring(0, 4);
            if (content.substring(2, 4).equals("01")) {
                errNum.setValue(0);
                if (contentPrefix.startsWith("01")) {
                    isSuccess.setValue(true);
                    ensureNotifyChannel(BLE_CHAR_HISTORY, false);
                    showDownOk.postValue(true);
                }
            } else if (content.substring(2, 4).equals("00")) {
                pinErrorMessage.postValue("密碼錯誤");
                finishCloudPinVerify(false);
            }
            // Any other status byte still counts as handled, so the prefix branch never sees it.
            return true;
        }
        if (frame.startsWith("1013")) {
            logBleFrameError("1013 frame length changed, fallback old logic: " + frame);
            return false;
        }

        // 64 payload bytes means a frame of 4 + 128 = 132 chars.
        if (isExactFrame(frame, "1017", 64)) {
            resultType = "1017";
            byte[] data = decodeFixedPayload(frame, "1017", 64);
            if (data == null) {
                finishCloudPinVerify(false);
                return true;
            }
            int setKeyResult = jniLib.appSetHistoryKey(data);
            if (setKeyResult != 0) {
                logBleFrameError("1017 set history key fail, ret=" + setKeyResult
                        + ", frame=" + frame);
                finishCloudPinVerify(false);
                return true;
            }
            finishCloudPinVerify(true);
            showDownOk.setValue(false);
            isPinSuccess.setValue(true);
            switchWriteCharacteristic(BLE_CHAR_PIN);
            return true;
        }
        // Unlike the other commands, a malformed 1017 is never passed to the prefix branch; it
        // ends the run as a failure.
        if (frame.startsWith("1017")) {
            logBleFrameError("1017 invalid frame blocked: " + frame);
            // 1017 幀格式不對時結束驗證，不走舊邏輯
            finishCloudPinVerify(false);
            return true;
        }

        // Writes switch back to the default characteristic before the payload is checked, so they
        // stay switched even when this path returns false.
        if (isExactFrame(frame, "1015", 16)) {
            switchWriteCharacteristic(BLE_CHAR_DEFAULT);
            resultType = "1015";
            byte[] input = decodeFixedPayload(frame, "1015", 16);
            if (input == null) {
                return false;
            }
            byte[] out = new byte[1];
            int[] outLen = new int[1];
            int result = jniLib.appDecryptBLEData(input, input.length, out, outLen);
            if (result != 0) {
                logBleFrameError("1015 decrypt fail, fallback old logic, ret=" + result
                        + ", frame=" + frame);
                return false;
            }
            String content = FileMoveUtil.bytesToHex(out);
            // Only a decrypted byte of exactly 01 counts as accepted.
            if ("01".equals(content)) {
                ensureNotifyChannel(BLE_CHAR_HISTORY, false);
                showDownOk.postValue(true);
            } else {
                pinErrorMessage.postValue("密碼錯誤");
                finishCloudPinVerify(false);
            }
            return true;
        }
        // Falls through to return false after logging, so the prefix branch gets the frame.
        if (frame.startsWith("1015")) {
            logBleFrameError("1015 frame length changed, fallback old logic: " + frame);
        }

        // Unknown commands also return false; the prefix branches ignore anything they do not
        // match.
        return false;
    }

    private String normalizeBleFrame(String rawMsg) {
        if (TextUtils.isEmpty(rawMsg)) {
            return "";
        }
        // Example: "10 06\r\n" becomes "1006". An odd length or any non-hex char yields "", which
        // the listener treats as nothing to handle.
        String normalized = rawMsg.replace(" ", "")
                .replace("\n", "")
                .replace("\r", "")
                .toUpperCase(Locale.US);
        if (normalized.length() % 2 != 0) {
            logBleFrameError("odd ble frame ignored: " + normalized);
            return "";
        }
        // After uppercasing, Character.digit with radix 16 returns -1 for anything outside 0-9 and
        // A-F.
        for (int i = 0; i < normalized.length(); i++) {
            if (Character.digit(normalized.charAt(i), 16) < 0) {
                logBleFrameError("non-hex ble frame ignored: " + normalized);
                return "";
            }
        }
        return normalized;
    }

    /**
     * Exact equality, so "1006" matches but "100600" does not.
     */
    private boolean isCommandOnlyFrame(String frame, String command) {
        return command.equals(frame);
    }

    /**
     * Example: command "1008" with 16 payload bytes requires a length of 4 + 32 = 36.
     */
    private boolean isExactFrame(String frame, String command, int expectedPayloadBytes) {
        return frame.startsWith(command)
                && frame.length() == command.length() + expectedPayloadBytes * 2;
    }

    /**
     * Logs and returns null when the length is wrong or the hex decoder returns a different byte
     * count; callers treat null either as a failure or as a reason to fall back.
     */
    private byte[] decodeFixedPayload(String frame, String command, int expectedPayloadBytes) {
        if (!isExactFrame(frame, command, expectedPayloadBytes)) {
            logBleFrameError("unexpected frame length for " + command + ": " + frame);
            return null;
        }
        byte[] input = FileMoveUtil.hexStringToBytes(frame.substring(command.length()));
        if (input == null || input.length != expectedPayloadBytes) {
            logBleFrameError("payload decode failed for " + command + ", frame=" + frame);
            return null;
        }
        return input;
    }

    /**
     * Writes to Logcat and also to LogUtil with a BLE marker, so frame errors appear in both logs.
     */
    private void logBleFrameError(String message) {
        Log.e(TAG, message);
        LogUtil.e(TAG + " BLE " + message);
    }

    /**
     * Only replaces the bound bean so later writes use the given characteristic; notifications are
     * not reopened. Without a bound MAC nothing changes.
     */
    private void switchWriteCharacteristic(String characteristicUuid) {
        BluetoothBean bluetoothBean = BluetoothUtils.getBluetoothBean();
        if (bluetoothBean == null || TextUtils.isEmpty(bluetoothBean.getMac())) {
            return;
        }
        BluetoothUtils.setBluetoothBean(new BluetoothBean(
                BLE_SERVICE_UUID,
                characteristicUuid,
                bluetoothBean.getMac()
        ));
    }

    /**
     * Always rebinds the bean to the given characteristic, but opens notifications only when
     * forced or when the MAC or characteristic differs, case-insensitively, from the last one
     * opened. Example: a second call for the history characteristic on the same MAC updates the
     * bean and skips openNotify.
     */
    private void ensureNotifyChannel(String characteristicUuid, boolean force) {
        BluetoothBean bluetoothBean = BluetoothUtils.getBluetoothBean();
        if (bluetoothBean == null || TextUtils.isEmpty(bluetoothBean.getMac())) {
            return;
        }

        String mac = bluetoothBean.getMac();
        BluetoothUtils.setBluetoothBean(new BluetoothBean(
                BLE_SERVICE_UUID,
                characteristicUuid,
                mac
        ));

        boolean needNotify = force
                || !mac.equalsIgnoreCase(currentNotifyMac)
                || !characteristicUuid.equalsIgnoreCase(currentNotifyCharUuid);
        if (needNotify) {
            // Recorded so that a repeat call for the same channel is skipped.
            currentNotifyMac = mac;
            currentNotifyCharUuid = characteristicUuid;
            BluetoothUtils.openNotify();
        }
    }

    /**
     * Always clears both flags so a new run can start; a failure also wipes resultType and hides
     * progress. On success those fields are left for the caller to adjust.
     */
    private void finishCloudPinVerify(boolean success) {
        cloudPinVerifyInProgress.set(false);
        cloudHistoryKeyRequestSent.set(false);
        if (!success) {
            resultType = "";
            isSuccess.postValue(false);
            showDownOk.postValue(false);
        }
    }

    /**
     * Shorthand that also refreshes the COS STS credentials after a token arrives.
     */
    public void getToken(String keyId, Function1<String, Unit> callBack) {
        getToken(keyId, true, callBack);
    }

    public void getToken(String keyId, boolean refreshCosSts, Function1<String, Unit> callBack) {
        JGroupResponseHttp.instance().getToken(keyId,new BaseCallBack<TokenBean>() {
            @Override
            protected void onSuccess(TokenBean data) {
                // A missing or empty token shows a toast, gives "" to the callback and skips the
                // credential refresh.
                if (data==null||data.getToken()==null||data.getToken().isEmpty()){
                    ToastUtil.initToast("登錄雲交互失敗，請重試");
                    callBack.invoke("");
                    return;
                }
                LogUtil.e("cloud token received");
                // The callback receives the token before getCosSts starts, and that fetch runs
                // only when refreshCosSts is true.
                callBack.invoke(data.getToken());
                if (refreshCosSts) {
                    getCosSts();
                }
            }

            @Override
            protected void onFailed(int code, String msg) {
                // Failures also hand "" to the callback, so callers must treat the empty string as
                // no token.
                super.onFailed(code, msg);
                callBack.invoke("");
            }
        });
    }

    public void getUserInfo(String userId) {
        JResponseHttp.instance().getUserInfo(userId,new BaseCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                // postValue lets the HTTP callback publish from any thread; only the success path
                // is handled here.
                userInfo.postValue(data);
            }
        });
    }

    public void getCosSts() {
        JGroupResponseHttp.instance().getCosSts(new BaseCallBack<CloudInteractionCosTokenBean>() {
            @Override
            protected void onSuccess(CloudInteractionCosTokenBean data) {
                // A missing body or credentials object is logged and the stored values are left
                // untouched.
                if (data == null || data.getCredentials() == null) {
                    LogUtil.e("getCosSts success but data is null");
                    return;
                }
                String sessionToken = data.getCredentials().getSessionToken();
                String tmpSecretId = data.getCredentials().getTmpSecretId();
                String tmpSecretKey = data.getCredentials().getTmpSecretKey();
                String startTime = data.getStartTime();
                String expiredTime = data.getExpiredTime();
                // All three credential strings must be non-empty; start and expiry times are
                // stored as received, without checks.
                if (isEmpty(sessionToken)
                        || isEmpty(tmpSecretId)
                        || isEmpty(tmpSecretKey)) {
                    LogUtil.e("getCosSts success but credential is invalid");
                    return;
                }
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.putString(KEY_COS_STS_TOKEN, sessionToken);
                mmkv.putString(KEY_COS_STS_SECRET_ID, tmpSecretId);
                mmkv.putString(KEY_COS_STS_SECRET_KEY, tmpSecretKey);
                mmkv.putString(KEY_COS_STS_START_TIME, startTime);
                mmkv.putString(KEY_COS_STS_EXPIRED_TIME, expiredTime);
                LogUtil.e("cos sts updated, expiredTime=======" + expiredTime);
            }
        });
    }

    private boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // 釋放會話列表的訂閱
        if (conversationListDisposable != null && !conversationListDisposable.isDisposed()) {
            conversationListDisposable.dispose();
        }
    }
    
    /**
     * Number of pending friend requests; 0 after a failed or empty response.
     */
    public MutableLiveData<Integer> requestCountText=new MutableLiveData<>(0);
    /**
     * 好友請求數量
     *
     * 功能：調用API獲取好友請求列表，並更新請求數量
     */
    public void loadFriendRequestCount() {
        JGroupResponseHttp.instance().listFriendRequests(new BaseCallBack<List<ReuestFriendsBean>>() {
            @Override
            protected void onSuccess(List<ReuestFriendsBean> data) {
               // A null list counts as 0 requests.
               int s=data==null?0:data.size();
                requestCountText.setValue(s);
            }
            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                Log.e(TAG, "Failed to load friend requests: " + msg + ", code=" + code);
                requestCountText.setValue(0);
            }
        });
    }

    /**
     * On success this shows a toast, reloads userInfo for the same id and posts true on the
     * claimSuccess bus key; only the success path is handled here.
     */
    public void memberPickup(String userId){
        JResponseHttp.instance().memberPickup(userId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.initToast(ActicityUtils.getAppManager().currentActivity().getString(R.string.领取成功));
                getUserInfo(userId);
                LiveDataBus.get().with("claimSuccess").postValue(true);
            }
        });
    }

    /**
     * function1 receives the URL string from onSuccess, the only callback overridden here.
     */
    public void getUpgradeUrl(String userId, Function1<String, Unit> function1) {
        JResponseHttp.instance().getUpgradeUrl(userId, new BaseCallBack<UpgradeUrlBean>() {
            @Override
            public void onSuccess(UpgradeUrlBean data) {
                function1.invoke(data.getUrlStr());
                LogUtil.e("獲取升級URL成功: " + data);
            }
        });
    }
}
