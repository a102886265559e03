/*
 * Drives the cloud chat tab: it shows a login panel or the conversation list, depending on the
 * global cloud-login flag, and runs the PIN login over Bluetooth. The login button opens a PIN
 * dialog, and the encrypted PIN goes out through BluetoothUtils.sendData. The view model then
 * reports the outcome through pinErrorMessage and isPinSuccess, and on success a token is fetched
 * and the WebSocket is opened through CloudSessionManager. The add menu starts the friend and
 * group screens, cloud backup and restore via ChatHistoryBackup, and cloud logout. Tapping a row
 * opens the chat page with extras that MessageReceiveManager.isConversationOpen later compares
 * against incoming messages.
 */
package com.bratetra.chart.fm;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.base.BaseAiVBFragment;
import com.bratetra.appBase.bean.ChatBean;
import com.bratetra.appBase.util.CloudSessionManager;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.GlobalData;
import com.bratetra.appBase.util.Navi;
import com.bratetra.app_base.databinding.DialogCheckPinBinding;
import com.bratetra.chart.BR;
import com.bratetra.chart.R;
import com.bratetra.chart.ac.AddCloudFriendActivity;
import com.bratetra.chart.ac.CloudInteractionFriendActivity;
import com.bratetra.chart.ac.TransferGroupOwnerActivity;
import com.bratetra.chart.databinding.FragmentChartListBinding;
import com.bratetra.chart.databinding.ItemChatSwipeBinding;
import com.bratetra.chart.dialog.AddMenuDialog;
import com.bratetra.chart.util.ChatHistoryBackup;
import com.bratetra.chart.vm.ChartVm;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.common.utils.LiveDataBus;
import com.bratetra.common.utils.ToastUtil;
import com.tencent.mmkv.MMKV;

/**
 * 雲交互：登錄（Key 上的 PIN）與會話列表（置頂、刪除、未讀）。
 */
public class ChartFragment extends BaseAiVBFragment<ChartVm, FragmentChartListBinding> {

    /**
     * Built in initDataBindingConfig and handed to the layout as the BR.adapter variable; its item
     * list is not filled in this class.
     */
    private BaseAdapter<ChatBean, ItemChatSwipeBinding> chatAdapter;
    /**
     * Read from MMKV in initData and used as the account for getToken and the WebSocket; it stays
     * empty until initData runs.
     */
    private String userId = "";

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
        // The binder runs for each bound row and finds its views by id on the row root rather than
        // through fields of the row binding.
        chatAdapter = new BaseAdapter<>(getMContext(), R.layout.item_chat_swipe, (binding, holder, item, position) -> {
            View root = binding.getRoot();
            ((TextView) root.findViewById(R.id.tv_name)).setText(item.userName);
            ((TextView) root.findViewById(R.id.tv_last_message)).setText(item.lastMessage);
            ((TextView) root.findViewById(R.id.tv_time)).setText(item.lastTime);
            TextView badge = root.findViewById(R.id.badge_unread);
            // The badge is hidden at zero, and the text is capped: 150 unread shows "99+", while 7
            // shows "7".
            badge.setVisibility(item.unreadCount > 0 ? View.VISIBLE : View.GONE);
            badge.setText(item.unreadCount > 99 ? "99+" : String.valueOf(item.unreadCount));
            // The position is read from the holder when the button is tapped, not captured at bind
            // time, so a row that has moved since binding still acts on its current index.
            root.findViewById(R.id.btn_top).setOnClickListener(v -> mViewModel.topChat(holder.getBindingAdapterPosition()));
            root.findViewById(R.id.btn_delete).setOnClickListener(v -> mViewModel.deleteChat(holder.getBindingAdapterPosition()));
            // Tapping the row's foreground view opens that conversation; the top and delete
            // buttons are separate targets.
            root.findViewById(R.id.ll_foreground).setOnClickListener(v -> openChat(item));
            return null;
        });
        dataBindingConfig.addBindingParam(BR.adapter, chatAdapter);
    }

    @Override
    public void initData(View view) {
        userId = MMKV.defaultMMKV().getString("userId", "");
        mBind.recyclerView.setLayoutManager(new LinearLayoutManager(getMContext()));
        // Runs on every change of the flag, and a null value counts as logged out. Each switch to
        // logged-in reloads the conversation list and the friend-request count.
        GlobalData.getInstance().getIsCloudLogin().observe(getViewLifecycleOwner(), login -> {
            boolean logged = Boolean.TRUE.equals(login);
            mBind.llLogin.setVisibility(logged ? View.GONE : View.VISIBLE);
            mBind.llContent.setVisibility(logged ? View.VISIBLE : View.GONE);
            if (logged) {
                mViewModel.refreshConversations();
                mViewModel.loadFriendRequestCount();
            }
        });
        mViewModel.pinErrorMessage.observe(getViewLifecycleOwner(), s -> {
            if (!TextUtils.isEmpty(s)) {
                // The toast always shows the fixed password-error string, not the emitted text.
                // Clearing the error afterwards keeps it from toasting again when the observer
                // re-attaches and receives the last value.
                ToastUtil.initToast(getString(com.bratetra.app_base.R.string.密码错误));
                mViewModel.clearPinError();
            }
        });
        // PIN 與按鍵確認通過後：取 token（並存 COS 憑證），再連 WS
        mViewModel.isPinSuccess.observe(getViewLifecycleOwner(), ok -> {
            if (!Boolean.TRUE.equals(ok)) {
                return;
            }
            // The success flag is consumed before the asynchronous token call, so a redelivered
            // true value (for example after the view is recreated) does not start a second login.
            mViewModel.consumeCloudPinSuccess();
            mViewModel.getToken(userId, token -> {
                // An empty token ends the flow with nothing shown. Login is marked successful only
                // after the WebSocket reports that it is connected.
                if (!TextUtils.isEmpty(token)) {
                    CloudSessionManager.getInstance().ensureWsWithRealtimeToken(userId, token, connected -> {
                        if (connected) {
                            CloudSessionManager.getInstance().markCloudLoginSuccess();
                        }
                        return null;
                    });
                }
                return null;
            });
        });
        mBind.tvLogin.setOnClickListener(v -> login());
        mBind.ivAdd.setOnClickListener(v -> showAddMenu());
        mBind.ivFriends.setOnClickListener(v -> startActivity(new Intent(getMContext(), CloudInteractionFriendActivity.class)));
        // 待處理的好友申請數，角標顯示在好友入口上
        TextView requests = mBind.topBar.findViewById(R.id.badge_unread);
        mViewModel.requestCountText.observe(getViewLifecycleOwner(), count -> {
            // The badge is hidden when the count is null, zero or negative.
            requests.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
            requests.setText(String.valueOf(count));
        });
    }

    private void login() {
        // Login needs a stored Bluetooth bean with a non-empty MAC; without one the tap does
        // nothing.
        BluetoothBean bean = BluetoothUtils.getBluetoothBean();
        if (bean == null || TextUtils.isEmpty(bean.getMac())) {
            return;
        }
        // Replaces the stored bean with one built from two fixed id strings and the same MAC
        // before anything is sent.
        BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", bean.getMac()));
        // If the view model refuses to start a verification, no dialog is shown.
        if (!mViewModel.beginCloudPinVerify()) {
            return;
        }
        SuperNoDismissDialog<DialogCheckPinBinding> dialog = new SuperNoDismissDialog<>(getMContext(), com.bratetra.common.R.style.DialogThemeSafe);
        dialog.setLayout(com.bratetra.app_base.R.layout.dialog_check_pin);
        dialog.setWidthPercent(0.8f);
        dialog.setOutsideTouchCancel(false);
        DialogCheckPinBinding binding = dialog.getBinding();
        // The checkbox switches the field between visible and masked password input.
        binding.cbPwd.setOnCheckedChangeListener((buttonView, isChecked) -> binding.edPwd.setInputType(isChecked
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        binding.tvCancel.setOnClickListener(v -> {
            mViewModel.cancelCloudPinVerify();
            dialog.dismiss();
        });
        // Empty input leaves the dialog open; otherwise the dialog is dismissed before the PIN is
        // encoded.
        binding.tvConfirm.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.edPwd.getText().toString())) {
                return;
            }
            dialog.dismiss();
            String s = FileMoveUtil.stringToAsciiHex(binding.edPwd.getText().toString());
            StringBuilder sb = new StringBuilder(s);
            // Pads on the right with '0' to at least 24 characters, so an 8-character hex string
            // gets 16 zeros; longer strings are kept as they are.
            while (sb.length() < 24) {
                sb.append('0');
            }
            // Builds a 13-byte frame: byte 0 is 0x01, and the PIN bytes are copied in starting at
            // index 1.
            byte[] bytes = new byte[13];
            bytes[0] = 0x01;
            byte[] pin = FileMoveUtil.hexStringTo7Bytes(sb.toString());
            System.arraycopy(pin, 0, bytes, 1, pin.length);
            byte[] encrypted = new byte[16];
            // The frame is sent only when encryption returns 0: the 16-byte output is hex-encoded,
            // prefixed with "1012" and upper-cased. Any other result sends nothing and shows no
            // message.
            if (JNIBridge.appEncryptBLEData(bytes, bytes.length, encrypted, new int[16]) == 0) {
                BluetoothUtils.sendData(("1012" + FileMoveUtil.bytesToHex(encrypted)).toUpperCase());
            }
        });
        dialog.show();
    }

    private void showAddMenu() {
        AddMenuDialog dialog = new AddMenuDialog(getMContext());
        dialog.setLayout(R.layout.dialog_add_menu);
        dialog.setOnAddFriendClickListener(() -> {
            startActivity(new Intent(getMContext(), AddCloudFriendActivity.class));
            return null;
        });
        dialog.setOnCreateGroupClickListener(() -> {
            Navi.path("/chart/TransferGroupOwnerActivity").withString("type", TransferGroupOwnerActivity.TYPE_CREATE_GROUP).navigation();
            return null;
        });
        dialog.setOnBackupClickListener(() -> {
            // Backup toasts the message on both outcomes, because both pass a string resource.
            confirm(com.bratetra.app_base.R.layout.dialog_cloud_backup, () -> ChatHistoryBackup.backup(getMContext(), (ok, message) -> ToastUtil.initToast(getString(message))));
            return null;
        });
        dialog.setOnRestoreClickListener(() -> {
            // beforeReplace runs only after download and decryption succeed. It drops the view
            // model's conversation subscription and its DB manager before the database file is
            // replaced.
            confirm(com.bratetra.app_base.R.layout.dialog_one_click_restore, () -> ChatHistoryBackup.restore(getMContext(), () -> {
                mViewModel.disposeConversationSubscription();
                mViewModel.clearDbManager();
            }, (ok, message) -> {
                // Success passes 0 as the message, so only failures are toasted.
                if (!ok) {
                    ToastUtil.initToast(getString(message));
                    return;
                }
                // Rebuilds the DB manager before refreshing, then tells other screens through the
                // bus that the database and the list changed.
                mViewModel.refreshDbManager(getMContext());
                mViewModel.refreshConversations();
                LiveDataBus.get().with("chat_database_restored", Boolean.class).postValue(true);
                LiveDataBus.get().with("conversation_list_refresh", Boolean.class).postValue(true);
            }));
            return null;
        });
        dialog.setOnExitCloudClickListener(() -> {
            CloudSessionManager.getInstance().logoutAndDisconnect();
            return null;
        });
        dialog.show();
    }

    /** 一鍵雲備份 / 一鍵還原 的確認框（dialog_cloud_backup、dialog_one_click_restore 只有取消與確定）。 */
    private void confirm(int layout, Runnable onConfirm) {
        SuperNoDismissDialog<ViewDataBinding> dialog = new SuperNoDismissDialog<>(getMContext(), com.bratetra.common.R.style.DialogThemeSafe);
        dialog.setLayout(layout);
        dialog.setWidthPercent(0.8f);
        dialog.setOnClickListener(com.bratetra.app_base.R.id.tv_cancel, (v, d) -> {
            d.dismiss();
            return null;
        });
        // The dialog is dismissed before onConfirm runs, so the backup or restore starts with it
        // already closed.
        dialog.setOnClickListener(com.bratetra.app_base.R.id.tv_confirm, (v, d) -> {
            d.dismiss();
            onConfirm.run();
            return null;
        });
        dialog.show();
    }

    private void openChat(ChatBean item) {
        // Group rows pass groupId as the "userId" extra and other rows pass keyId;
        // conversationType is always either "GROUP" or "SINGLE".
        boolean group = "GROUP".equals(item.chatType);
        Navi.path("/chart/ChartDetailActivity")
                .withString("contactName", item.userName)
                .withString("userId", group ? String.valueOf(item.groupId) : String.valueOf(item.keyId))
                .withString("conversationType", group ? "GROUP" : "SINGLE")
                .navigation();
    }
}
