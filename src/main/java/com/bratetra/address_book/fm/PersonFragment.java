/*
 * Shows the address-book person list with live search and moves the whole book between the phone,
 * a text file and a Bluetooth device. Export writes the view model's assembled JSON to a text file
 * and announces a packet count over Bluetooth; when isSendData turns true, the same JSON is
 * hex-encoded, cut into 240-byte packets and sent three seconds apart. Import either reads the
 * text file or asks the device for a record count, requests each record three seconds apart and
 * concatenates the replies. Both import paths end in inputData, which parses on a single-thread
 * executor and rewrites the MMKV person and group lists. The import counters, isImporting and the
 * timeout runnable are read and written on the main thread, with background jobs handing results
 * back through mTimeoutHandler.
 */
package com.bratetra.address_book.fm;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.address_book.vm.AddressBookVm;
import com.bratetra.appBase.base.BaseAiVBFragment;
import com.bratetra.appBase.bean.GroupBean;
import com.bratetra.appBase.bean.PersonBean;
import com.bratetra.appBase.event._RefreshEvent;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.Navi;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogExportAddressBookBinding;
import com.bratetra.app_base.databinding.DialogImportDataAddressBossCheckBinding;
import com.bratetra.app_base.databinding.DialogIsSaveEquipmentBinding;
import com.bratetra.app_base.databinding.DialogSelectSaveLogBinding;
import com.bratetra.app_base.databinding.ItemGroupBinding;
import com.bratetra.app_base.databinding.ItemPersonBinding;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.dialog.LoadingDialog;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.kaoqin.BR;
import com.bratetra.kaoqin.databinding.DialogAddressBookSelectBinding;
import com.bratetra.kaoqin.databinding.FPersonBinding;
import com.bratetra.skeleton.util.LLLLLLLLLog;
import com.tencent.mmkv.MMKV;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mViewModel and mBind, used throughout, come from BaseAiVBFragment and are typed by its two
 * generic arguments.
 */
public class PersonFragment extends BaseAiVBFragment<AddressBookVm, FPersonBinding> {

    /**
     * Created in initDataBindingConfig; every reload path calls notifyDataSetChanged on it, so
     * those paths rely on that method having run.
     */
    private BaseAdapter adapter;
    /**
     * Export JSON set by the export confirm button and read by the isSendData observer; it stays
     * empty until an export has been confirmed.
     */
    private String json = "";
    
    /**
     * -1 means no Bluetooth import is waiting for records, and bleResultMsg replies are dropped; a
     * positive value is the record count the device reported.
     */
    private int totalCount = -1;
    /**
     * Number of record replies received in the current import, compared with totalCount to detect
     * the last one.
     */
    private int pageCount = 0;
    /**
     * Collects the record replies in arrival order until all totalCount of them are in.
     */
    private final StringBuilder bleResultMsgBuilder = new StringBuilder();
    
    // 狀態標誌：防止重複導入
    private boolean isImporting = false;
    
    // 執行緒池：用於處理耗時操作
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    // 主執行緒 Handler：用於更新 UI 和藍牙傳輸 delay
    private final Handler mTimeoutHandler = new Handler(Looper.getMainLooper());
    
    // Loading Dialog
    private LoadingDialog mLoadingDialog;
    
    // 超時 Runnable
    private Runnable mImportTimeoutRunnable;
    /**
     * Each received record restarts this delay, so it limits the gap between replies, not the
     * length of the whole import.
     */
    private static final int IMPORT_TIMEOUT_MS = 15000; // 15秒超時

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; the fragment also receives the _RefreshEvent
        // that its own inputData posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        
        // 清理 Handler 事件和 Runnable
        mTimeoutHandler.removeCallbacksAndMessages(null);
        // With the reference gone, later cancelImportTimeout and resetImportTimeout calls do
        // nothing.
        mImportTimeoutRunnable = null;
        
        // 清理 Dialog
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // A later showLoadingDialog then builds a new dialog instead of reusing this one.
        mLoadingDialog = null;
        
        // 關閉執行緒池
        if (!mExecutor.isShutdown()) {
            // shutdownNow interrupts a running parse or slicing job, which still runs to its end.
            // A parse that ends later posts to the cleared handler, and its callback returns
            // once the fragment is no longer added.
            mExecutor.shutdownNow();
        }
        
        // 重置狀態
        isImporting = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(_RefreshEvent event) {
        // Reloads with an empty filter, so any text in the search box is not applied to this
        // refresh.
        mViewModel.initPersonList("");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData(View view) {
        // Initial load with no filter; the three buttons below open the export, import and share
        // dialogs.
        mViewModel.initPersonList("");
        mBind.tvExport.setOnClickListener(v -> {
            initExportDialog();
        });
        mBind.tvInput.setOnClickListener(v -> {
            initDialog();
        });
        mBind.tvShare.setOnClickListener(v -> {
            initSelectDialog();
        });

    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
        // Main list rows put memberName in tvMessage and memberID in tvName; tapping a row opens
        // the detail screen with the id, name and group as extras.
        adapter = new BaseAdapter<PersonBean, ItemPersonBinding>(getMContext(), R.layout.item_person, (binding, holder, bean, integer) -> {
            binding.tvMessage.setText(bean.memberName);
            binding.tvName.setText(bean.memberID);
            holder.itemView.setOnClickListener(v -> {
                Navi.path("/addressBook/UserDetailsActivity")
                        .withString("id", bean.memberID)
                        .withString("name", bean.memberName)
                        .withString("groupName", bean.group)
                        .navigation();
            });
            return null;
        });
        dataBindingConfig.addBindingParam(BR.adapter, adapter);
        mBind.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mBind.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the view model's inputName in step with every keystroke before
                // afterTextChanged reloads the list.
                mViewModel.inputName.setValue(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters by the full current box text, then redraws the adapter over the reloaded
                // list.
                mViewModel.initPersonList(mBind.etSearch.getText().toString());
                adapter.notifyDataSetChanged();
            }
        });

        // 1. 發送資料
        mViewModel.isSendData.observe(this, bool -> {
            // Only a true value starts sending; the payload is the json field from the last
            // confirmed export.
            if (bool) {
                showLoadingDialog(getString(R.string.正在发送数据));
                
                // Captured on the main thread so the background job sends the JSON as it was when
                // sending began.
                final String jsonToSend = json;
                mExecutor.execute(() -> {
                    try {
                        byte[] jsonBytes = jsonToSend.getBytes(StandardCharsets.UTF_8);
                        // Hex encoding doubles the length: each payload byte becomes two
                        // characters, so 240 bytes fill one 480-character slice.
                        String sixteenHex = FileMoveUtil.bytesToHex(jsonBytes);
                        if (sixteenHex == null || sixteenHex.isEmpty()) {
                            Log.e("PersonFragment", "轉換後的十六進制字符串爲空");
                            mTimeoutHandler.post(() -> dismissLoadingDialog());
                            return;
                        }

                        int sliceLen = 240;
                        int strLen = sixteenHex.length();
                        // Ceiling division by 480 characters, for example a 500-byte JSON gives
                        // 1000 hex characters and (1000 + 479) / 480 = 3 slices of 480, 480 and 40
                        // characters.
                        int sliceCount = (strLen + sliceLen * 2 - 1) / (sliceLen * 2); 
                        
                        List<String> slices = new ArrayList<>();
                        for (int i = 0; i < sliceCount; i++) {
                            int startIdx = i * sliceLen * 2;
                            int endIdx = Math.min(startIdx + sliceLen * 2, strLen);
                            String slice = sixteenHex.substring(startIdx, endIdx);
                            slices.add(slice);
                            Log.d("PersonFragment", "分包 " + (i + 1) + ": " + slice.length() + " 字節");
                        }
                        
                        // Scheduling is done on the main-thread handler, which also supplies the
                        // delays between packets.
                        mTimeoutHandler.post(() -> {
                            for (int i = 0; i < slices.size(); i++) {
                                int finalI = i;
                                String currentSlice = slices.get(i);
                                mTimeoutHandler.postDelayed(() -> {
                                    // Packet layout is the prefix, the 1-based packet index as
                                    // four big-endian bytes in hex, the slice's hex character
                                    // count the same way, then the slice; the first full packet
                                    // carries index 1 and count 480.
                                    String data = "1034" + FileMoveUtil.bytesToHex(intToBytesBigEndian(finalI + 1)) +
                                            FileMoveUtil.bytesToHex(intToBytesBigEndian(currentSlice.length())) +
                                            currentSlice;
                                    Log.d("PersonFragment", "發送包 " + (finalI + 1) + "/" + slices.size() + ": " + data.length() + " 字節");
                                    BluetoothUtils.sendData(data);
                                }, (long) finalI * 3000); 
                            }
                            // Runs as soon as all packets are scheduled, so the dialog closes
                            // while packets keep going out over the next (n - 1) × 3 seconds.
                            dismissLoadingDialog();
                        });
                        
                    } catch (Exception e) {
                        Log.e("PersonFragment", "數據發送異常", e);
                        e.printStackTrace();
                        // Any failure while encoding or slicing only closes the loading dialog;
                        // nothing is sent.
                        mTimeoutHandler.post(() -> dismissLoadingDialog());
                    }
                });
            }
        });

        // 2. 監聽發送結果
        mViewModel.bleResultData.observe(this, bool -> {
            // Only a true result shows the backup-success toast; false is ignored.
            if (bool) {
                ToastUtil.initToast(getString(R.string.备份成功));
            }
        });

        // 3. 監聽回傳資料數量
        mViewModel.personCount.observe(this, count -> {
            // The count is the device's reply to "1036", so the timeout started in the import
            // dialog is no longer needed.
            cancelImportTimeout(); // 收到響應，取消超時

            if (count > 0) {
                // Setting totalCount makes the bleResultMsg observer start accepting replies.
                totalCount = count;
                // 發送查詢指令
                for (int i = 1; i <= count; i++) {
                    final int index = i;
                    // Record i is requested after (i - 1) × 3000 ms; for a count of 3 the requests
                    // go out at 0, 3 and 6 seconds.
                    mTimeoutHandler.postDelayed(() -> {
                        // Request is the prefix followed by the 1-based record index as four
                        // big-endian bytes in hex.
                        String cmdData = "1038" + FileMoveUtil.bytesToHex(intToBytesBigEndian(index));
                        BluetoothUtils.sendData(cmdData);
                    }, (i - 1) * 3000L);
                }
                // 開始監聽數據接收超時
                startImportTimeout();
            } else if (count == 0) {
                // 無資料，直接結束 Loading
                dismissLoadingDialog();
                // No records means the import is over, so the import buttons work again.
                isImporting = false; // 重置狀態
            }
        });

        // 4. 接收分包資料
        mViewModel.bleResultMsg.observe(this, msg -> {
            // Replies arriving with no count pending, or after a timeout has cleared the state,
            // are ignored.
            if (totalCount == -1) return;

            pageCount++;
            // Replies are joined in the order they arrive, not by their index, and with no
            // separator.
            bleResultMsgBuilder.append(msg);
            
            // 重置超時(因爲還在收數據)
            resetImportTimeout();

            // Finishes when the reply count reaches the reported total; with a total of 3 the
            // third reply triggers parsing.
            if (pageCount == totalCount) {
                // 收齊了
                cancelImportTimeout();
                String allMsg = bleResultMsgBuilder.toString();
                
                // 重置狀態
                bleResultMsgBuilder.setLength(0);
                // Clearing the counters before parsing lets a new import start while inputData is
                // still running.
                totalCount = -1;
                pageCount = 0;
                
                // Parsing and the clearing of isImporting and the loading dialog continue in
                // inputData.
                inputData(allMsg);
            }
        });
    }

    /**
     * Returns true only when a bean with a non-empty MAC is set, a BluetoothUtils instance exists
     * and the link state is 2; each failure shows the same not-connected toast.
     */
    private boolean checkBluetoothReady() {
        if (BluetoothUtils.getBluetoothBean() == null) {
            ToastUtil.initToast(getString(R.string.蓝牙未连接));
            return false;
        }

        // A bean with a null or empty MAC counts as disconnected.
        if (BluetoothUtils.getBluetoothBean().getMac() == null || BluetoothUtils.getBluetoothBean().getMac().isEmpty()) {
            ToastUtil.initToast(getString(R.string.蓝牙未连接));
            return false;
        }

        try {
            // Any exception from the instance or link-state calls is logged and treated as
            // disconnected.
            if (BluetoothUtils.getInstance() == null) {
                ToastUtil.initToast(getString(R.string.蓝牙未连接));
                return false;
            }

            // 2 表示已連接
            int linkState = BluetoothUtils.getLinkState();
            if (linkState != 2) {
                ToastUtil.initToast(getString(R.string.蓝牙未连接));
                return false;
            }

            return true;
        } catch (Exception e) {
            LLLLLLLLLog.e("檢查藍牙連接狀態異常: " + e.getMessage());
            ToastUtil.initToast(getString(R.string.蓝牙未连接));
            return false;
        }
    }

    /**
     * 啓動導入超時計時器（使用 Handler）
     */
    private void startImportTimeout() {
        // 取消之前的 Runnable
        if (mImportTimeoutRunnable != null) {
            // Removing the old runnable keeps only one timeout pending at a time.
            mTimeoutHandler.removeCallbacks(mImportTimeoutRunnable);
        }
        
        // 創建新的 Runnable
        mImportTimeoutRunnable = () -> {
            // 超時發生
            if (totalCount != -1) {
                // The toast is shown only when a count had arrived; a timeout while still waiting
                // for the "1036" reply closes the dialog without a toast.
                ToastUtil.initToast(getString(R.string.蓝牙导入超时请重试));
                // 清理狀態
                totalCount = -1;
                pageCount = 0;
                bleResultMsgBuilder.setLength(0);
            }
            dismissLoadingDialog();
            isImporting = false; // 超時後重置狀態
            // Clearing the reference stops resetImportTimeout from restarting a timeout that has
            // already fired.
            mImportTimeoutRunnable = null;
        };
        
        // 延遲執行
        mTimeoutHandler.postDelayed(mImportTimeoutRunnable, IMPORT_TIMEOUT_MS);
    }
    
    /**
     * 重置超時計時器
     */
    private void resetImportTimeout() {
        // Restarts the 15-second wait only while a timeout is pending; once it has fired or been
        // cancelled, nothing restarts it.
        if (mImportTimeoutRunnable != null) {
            // 取消舊的 Runnable
            mTimeoutHandler.removeCallbacks(mImportTimeoutRunnable);
            // 重新執行
            mTimeoutHandler.postDelayed(mImportTimeoutRunnable, IMPORT_TIMEOUT_MS);
        }
    }
    
    /**
     * 取消超時
     */
    private void cancelImportTimeout() {
        // Used when the count arrives and when the last record arrives; calling it with nothing
        // pending does nothing.
        if (mImportTimeoutRunnable != null) {
            mTimeoutHandler.removeCallbacks(mImportTimeoutRunnable);
            mImportTimeoutRunnable = null;
        }
    }
    
    /**
     * 顯示 LoadingDialog
     */
    private void showLoadingDialog(String message) {
        // Created once and reused, so later calls only change the text and show it again if
        // hidden.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getMContext());
        }
        mLoadingDialog.setText(message);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }
    
    /**
     * 關閉 LoadingDialog
     */
    private void dismissLoadingDialog() {
        // Hides the dialog but keeps the instance for the next showLoadingDialog.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Parses the device or file JSON off the main thread and replaces the stored person and group
     * lists, or keeps the stored lists when parsing fails. Empty or null input ends the import at
     * once. The loading dialog and isImporting are cleared on every path.
     */
    private void inputData(String data) {
        Log.d("PersonFragment", "接收到的數據：" + data);
        // An empty file or reply goes no further than resetting the import state, and the stored
        // lists are left as they are.
        if (data == null || data.isEmpty()) {
            dismissLoadingDialog();
            isImporting = false; // 數據無效，重置狀態
            return;
        }
        
        // 在背景執行緒執行
        mExecutor.execute(() -> {
            // The stored lists are put back if the data cannot be parsed.
            String oldPersonList = MMKV.defaultMMKV().getString("personList", "");
            String oldGroupList = MMKV.defaultMMKV().getString("groupList", "");
            try {
                // Gson reads a JSON object as a map, an array as a list and a number as a Double,
                // so a numeric memberID or groupNo fails the String cast and goes to the catch
                // path.
                Gson gson = new Gson();
                // 解析資料
                java.lang.reflect.Type type = new TypeToken<Map<String, Object>>(){}.getType();
                // Input that Gson reads as null leaves resultMap null, and the containsKey call
                // below throws into the catch path.
                Map<String, Object> resultMap = gson.fromJson(data, type);
                
                // 清空舊資料
                MMKV.defaultMMKV().putString("personList", "");
                // Both lists are blanked before the sections are read; a missing "groups" key
                // leaves groupList blank, while personList is always rewritten.
                MMKV.defaultMMKV().putString("groupList", "");
                
                // 處理 groups
                if (resultMap.containsKey("groups")) {
                    // Each group becomes a GroupBean from its groupname and groupNo, with 0 as the
                    // third argument.
                    List<Map<String, Object>> groupsRaw = (List<Map<String, Object>>) resultMap.get("groups");
                    List<GroupBean> groupList = new ArrayList<>();
                    for (Map<String, Object> groupMap : groupsRaw) {
                        String groupname = (String) groupMap.get("groupname");
                        String groupNo = (String) groupMap.get("groupNo");
                        groupList.add(new GroupBean(groupname, groupNo, 0));
                    }
                    MMKV.defaultMMKV().putString("groupList", gson.toJson(groupList));
                }
                
                // 處理 persons
                List<PersonBean> personList = new ArrayList<>();
                // The groups array is walked a second time to collect its members, each tagged
                // with its group's name.
                if (resultMap.containsKey("groups")) {
                    List<Map<String, Object>> groupsRaw = (List<Map<String, Object>>) resultMap.get("groups");
                    for (Map<String, Object> groupMap : groupsRaw) {
                        String groupname = (String) groupMap.get("groupname");
                        // A group without a groupUser array adds no persons.
                        List<Map<String, Object>> groupUsers = (List<Map<String, Object>>) groupMap.get("groupUser");
                        if (groupUsers != null) {
                            for (Map<String, Object> userMap : groupUsers) {
                                String memberID = (String) userMap.get("memberID");
                                String memberName = (String) userMap.get("memberName");
                                // memberDate falls back to "" when the key is absent; other
                                // missing keys give null.
                                String memberDate = userMap.containsKey("memberDate") ? (String) userMap.get("memberDate") : "";
                                personList.add(new PersonBean(memberName, memberID, groupname, memberDate));
                            }
                        }
                    }
                }
                // Members outside any group are stored with an empty group name.
                if (resultMap.containsKey("no_group_users")) {
                    List<Map<String, Object>> noGroupUsers = (List<Map<String, Object>>) resultMap.get("no_group_users");
                    for (Map<String, Object> userMap : noGroupUsers) {
                        String memberID = (String) userMap.get("memberID");
                        String memberName = (String) userMap.get("memberName");
                        String memberDate = userMap.containsKey("memberDate") ? (String) userMap.get("memberDate") : "";
                        personList.add(new PersonBean(memberName, memberID, "", memberDate));
                    }
                }
                // Persons from groups come first, then those without a group.
                MMKV.defaultMMKV().putString("personList", gson.toJson(personList));
                
                // 更新 UI
                mTimeoutHandler.post(() -> {
                    if (!isAdded()) return; // the screen was left while parsing
                    // Reloads and redraws here; the posted _RefreshEvent also reaches
                    // onRefreshEvent, which reloads once more.
                    mViewModel.initPersonList("");
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new _RefreshEvent());
                    ToastUtil.initToast(getString(R.string.通讯录导入成功));
                    dismissLoadingDialog();
                    isImporting = false; // 導入完成，重置狀態
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Restores the lists read before parsing, undoing the blanking done above.
                MMKV.defaultMMKV().putString("personList", oldPersonList);
                MMKV.defaultMMKV().putString("groupList", oldGroupList);
                mTimeoutHandler.post(() -> {
                    if (!isAdded()) return;
                    ToastUtil.initToast(getString(R.string.通讯录导入失败));
                    dismissLoadingDialog();
                    isImporting = false; // 導入失敗，重置狀態
                });
            }
        });
    }

    /**
     * Confirming assembles the book from the view model, writes it as OwnerFriendInfo into the
     * folder found by getFolderPathIfExists, then offers to send it to the device.
     */
    private void initExportDialog() {
        DialogExportAddressBookBinding dialogExportAddressBookBinding;
        SuperNoDismissDialog<DialogExportAddressBookBinding> dialog = new SuperNoDismissDialog<DialogExportAddressBookBinding>(getMContext());
        dialog.setLayout(R.layout.dialog_export_address_book);
        dialog.setWidthPercent(0.8f);
        dialogExportAddressBookBinding = dialog.getBinding();
        dialogExportAddressBookBinding.tvCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialogExportAddressBookBinding.tvConfirm.setOnClickListener(view -> {
            Map<String, Object> map = mViewModel.assembleAddressBookData();
            // Stored in the field as well, because the isSendData observer reads the field later.
            json = new Gson().toJson(map);
            LLLLLLLLLog.e(json);
            FileMoveUtil.createTxtFileWithUTF8(FileMoveUtil.getFolderPathIfExists(mContext, "文件栈"),
                    "OwnerFriendInfo", json);
            dialog.dismiss();

            // This dialog is shown only after the file has been written.
            showIsSaveEquipment(json);

        });
        dialog.show();

    }

    /**
     * Confirming sends only the "1032" packet-count announcement; the packets themselves go out
     * later from the isSendData observer.
     */
    private void showIsSaveEquipment(String json) {
        DialogIsSaveEquipmentBinding dialogIsSaveEquipmentBinding;
        SuperNoDismissDialog<DialogIsSaveEquipmentBinding> dialog = new SuperNoDismissDialog<DialogIsSaveEquipmentBinding>(getMContext());
        dialog.setLayout(R.layout.dialog_is_save_equipment);
        dialog.setWidthPercent(0.8f);
        dialogIsSaveEquipmentBinding = dialog.getBinding();
        dialogIsSaveEquipmentBinding.tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialogIsSaveEquipmentBinding.tvConfirm.setOnClickListener(v -> {
            // Without a ready connection the dialog stays open and nothing is sent.
            if (!checkBluetoothReady()) {
                return;
            } else {
                List<String> slices = new ArrayList<>();
                // These slices are cut from the json's UTF-8 bytes, as the isSendData observer cuts
                // the payload. Only their number is used here, as the packet count sent with "1032".
                int sliceLen = 120 * 2;
                byte[] jsonBytes = json.getBytes(StandardCharsets.UTF_8);
                int strLen = jsonBytes.length;
                // For a 500-byte JSON this gives (500 + 239) / 240 = 3; an empty JSON still counts
                // as one slice.
                int sliceCount = strLen <= sliceLen ? 1 : (strLen + sliceLen - 1) / sliceLen;
                for (int i = 0; i < sliceCount; i++) {
                    int startIdx = i * sliceLen;
                    int endIdx = Math.min(startIdx + sliceLen, strLen);
                    String slice = FileMoveUtil.bytesToHex(Arrays.copyOfRange(jsonBytes, startIdx, endIdx));
                    slices.add(slice);
                }
                // Points the shared bean at the two fixed UUIDs while keeping the connected MAC,
                // before the view model's initLis and the first send.
                BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb",
                        "0000ff30-0000-1000-8000-00805f9b34fb", BluetoothUtils.getBluetoothBean().getMac()));
                mViewModel.initLis();
                // The count goes out as four big-endian bytes in hex, for example 3 becomes bytes
                // 00 00 00 03.
                String textForSendingBytes01 = FileMoveUtil.bytesToHex(intToBytesBigEndian(slices.size()));
                BluetoothUtils.sendData("1032" + textForSendingBytes01);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * First step of import; confirming opens the source choice in showSelectSaveLogDialog.
     */
    private void initDialog() {
        DialogImportDataAddressBossCheckBinding dialogImportDataAddressBossCheckBinding;
        SuperNoDismissDialog<DialogImportDataAddressBossCheckBinding> dialog = new SuperNoDismissDialog<DialogImportDataAddressBossCheckBinding>(getMContext());
        dialog.setLayout(R.layout.dialog_import_data_address_boss_check);
        dialog.setWidthPercent(0.8f);
        dialogImportDataAddressBossCheckBinding = dialog.getBinding();
        dialogImportDataAddressBossCheckBinding.tvCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialogImportDataAddressBossCheckBinding.tvConfirm.setOnClickListener(view -> {
            showSelectSaveLogDialog();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * tvCancel starts a Bluetooth import and tvConfirm an import from the saved text file; both
     * are blocked while isImporting is set.
     */
    private void showSelectSaveLogDialog() {
        DialogSelectSaveLogBinding dialogSelectSaveLogBinding;
        SuperNoDismissDialog<DialogSelectSaveLogBinding> dialog = new SuperNoDismissDialog<DialogSelectSaveLogBinding>(getMContext());
        dialog.setLayout(R.layout.dialog_select_save_log);
        dialog.setWidthPercent(0.8f);
        dialogSelectSaveLogBinding = dialog.getBinding();
        dialogSelectSaveLogBinding.tvCancel.setOnClickListener(v -> {
            // 防止重複點擊
            if (isImporting) {
                // A second tap during a running import does nothing.
                return;
            }
            
            // isImporting is set only after the connection check passes, so a failed check leaves
            // it cleared.
            if (!checkBluetoothReady()) {
                return;
            }

            // 設置導入狀態
            isImporting = true;

            // 重置狀態
            totalCount = -1;
            // Leftover counters or replies from an earlier import are cleared before the new
            // request.
            pageCount = 0;
            bleResultMsgBuilder.setLength(0);

            BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb",
                    "0000ff30-0000-1000-8000-00805f9b34fb", BluetoothUtils.getBluetoothBean().getMac()));
            mViewModel.initLis();
            // Requests the record count, which arrives through the personCount observer.
            BluetoothUtils.sendData("1036");
            
            // 顯示 Loading 並啓動超時
            showLoadingDialog(getString(R.string.通讯录导入中));
            // Covers the wait for the count; the personCount observer cancels it and starts its
            // own.
            startImportTimeout();
            
            dialog.dismiss();
        });
        // Looks for OwnerFriendInfo.txt in the same folder the export writes to and parses it with
        // inputData.
        dialogSelectSaveLogBinding.tvConfirm.setOnClickListener(v -> {
            // 防止重複點擊
            if (isImporting) {
                return;
            }
            
            // 設置導入狀態
            isImporting = true;
            
            String txtPath = FileMoveUtil.findFileAbsolutePath(FileMoveUtil.getFolderPathIfExists(mContext, "文件栈"),
                    "OwnerFriendInfo.txt", false);
            // No file means a failure toast and a cleared flag, with no loading dialog shown.
            if (txtPath == null) {
                ToastUtil.initToast(getString(R.string.通讯录导入失败));
                isImporting = false; // 重置狀態
                return;
            }

            showLoadingDialog(getString(R.string.通讯录导入中));
            String jsonData = FileMoveUtil.readTxtFileWithUTF8(txtPath);
            // inputData clears isImporting and the dialog on every path, including an empty file.
            inputData(jsonData);
            dialog.dismiss();
        });
        dialog.show();

    }

    /**
     * Both buttons only close the dialog; a tap toggles just the row's check view, and nothing is
     * stored in the beans.
     */
    private void initSelectDialog() {
        DialogAddressBookSelectBinding dialogAddressBookSelectBinding;
        SuperNoDismissDialog<DialogAddressBookSelectBinding> dialog = new SuperNoDismissDialog<DialogAddressBookSelectBinding>(getMContext());
        dialog.setLayout(com.bratetra.kaoqin.R.layout.dialog_address_book_select);
        dialog.setWidthPercent(0.8f);
        dialogAddressBookSelectBinding = dialog.getBinding();
        // The view model is bound into the dialog layout, which supplies the items the two
        // adapters show.
        dialogAddressBookSelectBinding.setVm(mViewModel);

        dialogAddressBookSelectBinding.tvShareCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialogAddressBookSelectBinding.tvShareSubmit.setOnClickListener(view -> {
            dialog.dismiss();
        });
        BaseAdapter<PersonBean, ItemPersonBinding> adapter1 = new BaseAdapter<>(getMContext(), R.layout.item_person, (binding, holder, bean, integer) -> {
            binding.tvCheck.setVisibility(View.VISIBLE);
            // Here tvMessage shows memberID and tvName shows memberName, the other way round from
            // the main list.
            binding.tvMessage.setText(bean.memberID);
            binding.tvName.setText(bean.memberName);
            holder.itemView.setOnClickListener(v -> {
                binding.tvCheck.setSelected(!binding.tvCheck.isSelected());
            });
            return null;
        });
        dialogAddressBookSelectBinding.setAdapter1(adapter1);

        // Group rows get only a visible check view and the tap toggle; no group text is set here.
        BaseAdapter<GroupBean, ItemGroupBinding> adapter2 = new BaseAdapter<>(getMContext(), R.layout.item_group, (binding, holder, bean, integer) -> {
            binding.tvCheck.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                binding.tvCheck.setSelected(!binding.tvCheck.isSelected());
            });
            return null;
        });
        dialogAddressBookSelectBinding.setAdapter2(adapter2);
        dialog.show();
    }

    /**
     * Returns four bytes, most significant first; for example 480 gives 00 00 01 E0 and 1 gives 00
     * 00 00 01.
     */
    public static byte[] intToBytesBigEndian(int value) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.BIG_ENDIAN); // 設置大端字節序
        buffer.putInt(value);
        return buffer.array();
    }

}
