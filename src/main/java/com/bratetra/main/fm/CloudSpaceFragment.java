/*
 * Shows the user's cloud files, lets them search, multi-select, delete and download files into a
 * hidden local folder, and ends the cloud session after a period without interaction. MainVm
 * LiveData fields drive the labels and dialogs, and the fragment calls back into MainVm for file
 * lists, user info, temporary credentials and deletes. The idle timer and every delete or download
 * batch share one counter, activeCloudTaskCount: beginCloudTask stops the timer, and endCloudTask,
 * posted to the main looper, decrements the counter and re-arms the timer. The cloud login flag in
 * GlobalData decides whether the timer may run and whether onClickGetData reloads the list or
 * shows the logged-out state. Downloads need COS credentials, which are loaded after a successful
 * PIN check or fetched just before a transfer.
 */
package com.bratetra.main.fm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.base.BaseAiVBFragment;
import com.bratetra.appBase.bean.CloudFileBean;
import com.bratetra.appBase.bean.OrderListBean;
import com.bratetra.appBase.bean.TempToken;
import com.bratetra.appBase.bean.UserInfoBean;
import com.bratetra.appBase.util.COSTransferManager;
import com.bratetra.appBase.util.CloudSessionManager;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.GlobalData;
import com.bratetra.appBase.util.VipClaimDialogManager;
import com.bratetra.appBase.util.VipExpiredDialogManager;
import com.bratetra.app_base.databinding.DialogCheckPinBinding;
import com.bratetra.app_base.databinding.DialogClaimSuccessBinding;
import com.bratetra.app_base.databinding.DialogDownAllFileBinding;
import com.bratetra.app_base.databinding.DialogDownOkBinding;
import com.bratetra.app_base.databinding.DialogVipExpiredBinding;
import com.bratetra.app_base.databinding.ItemFileBinding;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.dialog.LoadingDialog;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.common.utils.LiveDataBus;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.main.BR;
import com.bratetra.main.ac.WebViewActivity;
import com.bratetra.main.databinding.DialogPackgerListBinding;
import com.bratetra.main.databinding.FragmentCloudSpaceBinding;
import com.bratetra.main.databinding.ItemPackgerListBinding;
import com.bratetra.main.vm.MainVm;
import com.bratetra.skeleton.util.LLLLLLLLLog;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CloudSpaceFragment extends BaseAiVBFragment<MainVm, FragmentCloudSpaceBinding> {

    /**
     * Adapter for the package list dialog; a new one is built each time showPackageListDialog
     * runs.
     */
    private BaseAdapter<OrderListBean, ItemPackgerListBinding> orderListAdapter;
    /**
     * Set in initData; the PIN-success observer and every download path use it, so it must exist
     * before either runs.
     */
    private COSTransferManager cosTransferManager;
    /**
     * Built in initDataBindingConfig and handed to the layout through BR.adapter. Its row binder
     * reads isShowSelectIv and selectData, so a change to either needs notifyDataSetChanged to
     * show up.
     */
    private BaseAdapter<CloudFileBean, ItemFileBinding> fileAdapter;
    private final CloudSessionManager cloudSessionManager = CloudSessionManager.getInstance();
    /**
     * Bound to the main looper, so the idle runnable and the work posted by endCloudTask both run
     * on the UI thread and touch the counter without locking.
     */
    private final Handler cloudIdleHandler = new Handler(Looper.getMainLooper());
    /**
     * The conditions are checked again when the runnable fires, because the fragment may have
     * paused or the cloud login may have ended after the runnable was posted; if they still hold,
     * the session is closed with the idle toast and a return to the main screen.
     */
    private final Runnable cloudIdleLogoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!shouldTrackCloudIdle()) {
                return;
            }
            exitCloudSpace(true, true);
        }
    };
    /**
     * Read from MMKV with an empty default, and read again on each refreshCloudData so a later
     * login is picked up.
     */
    private String userId = "";
    /**
     * Selection mode flag; a long press on any row flips it, and refresh, logout, delete and a
     * fully successful download turn it off.
     */
    private boolean isShowSelectIv = false;
    /**
     * Selected files. contains and remove depend on CloudFileBean equality, and the guard in the
     * row click handler keeps each file in the list at most once.
     */
    public ArrayList<CloudFileBean> selectData = new ArrayList<>();
    private JNIBridge jniBridge;
    /**
     * Created on the first request to show it and set to null after it is dismissed, so the next
     * show builds a fresh dialog.
     */
    private SuperNoDismissDialog<DialogDownOkBinding> downOkDialog;
    private SuperNoDismissDialog<DialogVipExpiredBinding> vipExpiredDialog;
    /**
     * Prevents onClickGetData from adding a second login observer on later calls.
     */
    private boolean cloudLoginObserverBound = false;
    /**
     * Number of delete or download batches still running; while it is above zero, interactions do
     * not re-arm the idle timer.
     */
    private int activeCloudTaskCount = 0;
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes.
     */
    private static final long CLOUD_IDLE_TIMEOUT_MS = 30 * 60 * 1000L;

    @Override
    public void initData(View view) {
        mViewModel.activity.set(getActivity());
        jniBridge = new JNIBridge();
        // An empty string is used when no user id is stored; requests then go out with that empty
        // id.
        userId = MMKV.defaultMMKV().getString("userId", "");
        cosTransferManager = COSTransferManager.getInstance(getMContext());
        bindCloudIdleInteractionListeners();

        // Fills the labels from user info that may already be cached in the view model; the
        // userInfo observers handle later updates. For example, a stored size of 2,097,152 shows
        // as "2.00MB".
        UserInfoBean value = mViewModel.userInfo.getValue();
        if (value != null && value.getInfo() != null) {
            int isvip = value.getInfo().getIsvip();
            BigDecimal userize = value.getInfo().getUserize();
            mBind.tvCloudSpace.setText(formatFileSize(userize.doubleValue()));
            if (isvip == 0) {
                mBind.tvSubsequent.setText(getString(com.bratetra.app_base.R.string.体验期));
            } else {
                mBind.tvSubsequent.setText(getString(com.bratetra.app_base.R.string.后续套餐));
            }
        }
        // Returning true for an Enter key-down consumes it, so Enter gets no default handling
        // here; searching happens in afterTextChanged instead.
        mBind.etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;

            }
        });
        mBind.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mBind.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onCloudUserInteraction();
                mViewModel.fileList(userId, s.toString());
            }
        });
        // 初始化默认按钮文字
        mViewModel.downLoadBtnText.setValue(getString(com.bratetra.app_base.R.string.一键下载到安全区));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the timer on return unless a delete or download is still running.
        syncCloudIdleTimerState();
    }

    @Override
    public void onPause() {
        // The runnable also requires isResumed, so it is cancelled here rather than left to fire
        // on a paused fragment.
        cancelCloudIdleTimer();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        cancelCloudIdleTimer();
        // The counter is reset so a recreated view can start the timer again; endCloudTask runs
        // still pending afterwards do not push it below zero because of its guard.
        activeCloudTaskCount = 0;
        dismissVipExpiredDialog();
        super.onDestroyView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindCloudIdleInteractionListeners() {
        // The listener returns false, so touches still reach the views' own handlers; only
        // ACTION_DOWN and ACTION_MOVE count as activity.
        View.OnTouchListener touchListener = (view, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                onCloudUserInteraction();
            }
            return false;
        };
        mBind.getRoot().setOnTouchListener(touchListener);
        mBind.etSearch.setOnTouchListener(touchListener);
        mBind.recyclerView.setOnTouchListener(touchListener);
    }

    private void onCloudUserInteraction() {
        // Touches during a running task do not restart the timer; endCloudTask re-arms it when the
        // last task finishes.
        if (activeCloudTaskCount > 0) {
            return;
        }
        resetCloudIdleTimer();
    }

    private void resetCloudIdleTimer() {
        // Cancelling first keeps at most one pending runnable, so each interaction moves the
        // deadline to 30 minutes from now instead of adding another timer.
        cancelCloudIdleTimer();
        if (!shouldTrackCloudIdle()) {
            return;
        }
        cloudIdleHandler.postDelayed(cloudIdleLogoutRunnable, CLOUD_IDLE_TIMEOUT_MS);
    }

    private void cancelCloudIdleTimer() {
        cloudIdleHandler.removeCallbacks(cloudIdleLogoutRunnable);
    }

    private void syncCloudIdleTimerState() {
        // Called on resume, on login, after refresh and after each task ends, so the timer runs
        // only when no task is active.
        if (activeCloudTaskCount > 0) {
            cancelCloudIdleTimer();
            return;
        }
        resetCloudIdleTimer();
    }

    private boolean shouldTrackCloudIdle() {
        // The timer may run only while the fragment is attached, has a view, is resumed, and the
        // global cloud login flag is exactly TRUE; a null flag counts as logged out.
        return isAdded()
                && getView() != null
                && isResumed()
                && Boolean.TRUE.equals(GlobalData.getInstance().getIsCloudLogin().getValue());
    }

    private void beginCloudTask() {
        activeCloudTaskCount++;
        cancelCloudIdleTimer();
    }

    private void endCloudTask() {
        // Posted to the main handler because delete and download callbacks may arrive on other
        // threads. The decrement is clamped at zero because onDestroyView may already have reset
        // the counter.
        cloudIdleHandler.post(() -> {
            if (activeCloudTaskCount > 0) {
                activeCloudTaskCount--;
            }
            syncCloudIdleTimerState();
        });
    }

    /**
     * backToMain sends true on the OUT_CLOUD_LOGIN bus channel; idleExit only decides whether the
     * timeout toast appears. The timer is cancelled first so the idle runnable cannot run a second
     * logout.
     */
    private void exitCloudSpace(boolean backToMain, boolean idleExit) {
        cancelCloudIdleTimer();
        dismissVipExpiredDialog();
        cloudSessionManager.logoutAndDisconnect();
        if (idleExit && getContext() != null) {
            ToastUtil.initToast(getString(com.bratetra.app_base.R.string.云空间长时间未操作已退出));
        }
        if (backToMain) {
            LiveDataBus.get().with("OUT_CLOUD_LOGIN").setValue(true);
        }
    }

    /**
     * Uses 1024 as the step between units. 500 gives "500.0B" because a double is concatenated,
     * 1536 gives "1.50KB", and 3,221,225,472 gives "3.00GB". String.format uses the default
     * locale, so the decimal separator can differ between devices.
     */
    private String formatFileSize(double size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format("%.2fKB", size / 1024);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format("%.2fMB", size / (1024 * 1024));
        } else {
            return String.format("%.2fGB", size / (1024 * 1024 * 1024));
        }
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
        // Two observers are registered on userInfo. This one updates the plan label and checks VIP
        // expiry; the second one caches the data, may show the claim dialog, and updates the
        // labels again.
        mViewModel.userInfo.observe(getViewLifecycleOwner(), new Observer<UserInfoBean>() {
            @Override
            public void onChanged(UserInfoBean userInfoBean) {
                if (userInfoBean == null || userInfoBean.getInfo() == null) {
                    return;
                }
                int isvip = userInfoBean.getInfo().getIsvip();
                if (isvip == 0) {
                    mBind.tvSubsequent.setText(getString(com.bratetra.app_base.R.string.体验期));
                } else {
                    mBind.tvSubsequent.setText(getString(com.bratetra.app_base.R.string.后续套餐));
                }
                handleVipExpiredState(userInfoBean);
            }
        });
        // Observed with the fragment as owner rather than the view lifecycle owner, so it stays
        // registered across view recreation.
        mViewModel.showDownOk.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showDownOkDialog(aBoolean);
            }
        });
        mViewModel.pinErrorMessage.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // After the toast, the message is reset to an empty string. That reset calls this
                // observer again, but the empty check stops it, and a stale error is not shown
                // again when the observer is re-registered.
                if (!TextUtils.isEmpty(s)) {
                    ToastUtil.initToast(getString(com.bratetra.app_base.R.string.密码错误));
                    mViewModel.pinErrorMessage.setValue("");
                }
            }
        });
        // Pin验证成功后初始化COS
        mViewModel.isPinSuccess.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // After a successful PIN check, temporary credentials from getTempToken are loaded
                // into the transfer manager, so later downloads can skip the token request in
                // downFiles.
                if (aBoolean) {
                    // 获取临时Token并初始化COS
                    mViewModel.getTempToken(userId, new Function1<TempToken, Unit>() {
                        @Override
                        public Unit invoke(TempToken tempToken) {
                            // 初始化COSTransferManager
                            cosTransferManager.initWithCloudSpaceCredentials(
                                    tempToken.getTempSecretId(),
                                    tempToken.getTempSecretKey(),
                                    tempToken.getTempToken()
                            );
                            return null;

                        }
                    });
                }
            }
        });
        mViewModel.userInfo.observe(getViewLifecycleOwner(), new Observer<UserInfoBean>() {
            @Override
            public void onChanged(UserInfoBean userInfoBean) {
                if (userInfoBean == null) {
                    return;
                }
                // Stores the latest user info in MMKV as Gson JSON under "userInfo" before any
                // dialog logic runs.
                MMKV.defaultMMKV().putString("userInfo", new Gson().toJson(userInfoBean));
                // The first callback claims the membership through memberPickup, and the second
                // closes the cloud session. When the claim dialog is shown, the label update below
                // is skipped.
                boolean shown = VipClaimDialogManager.getInstance().checkAndShowClaimDialog(getMContext(), userInfoBean, () -> {
                    mViewModel.memberPickup(userId);
                }, () -> {
                    exitCloudSpace(true, false);
                });
                if (shown || userInfoBean.getInfo() == null) {
                    return;
                }
                int isvip = userInfoBean.getInfo().getIsvip();
                BigDecimal userize = userInfoBean.getInfo().getUserize();
                mBind.tvCloudSpace.setText(formatFileSize(userize.doubleValue()));
                if (isvip == 0) {
                    mBind.tvSubsequent.setText(getString(com.bratetra.app_base.R.string.体验期));

                } else {
                    mBind.tvSubsequent.setText(getString(com.bratetra.app_base.R.string.后续套餐));
                }
            }
        });
        LiveDataBus.get().with("claimSuccess").observe(CloudSpaceFragment.this, m -> {
            if (Boolean.parseBoolean(m.toString())) {
                VipClaimDialogManager.getInstance().showClaimSuccessDialog(getMContext());
            }
        });
        // Refresh requests on this bus channel are ignored unless the cloud login flag is TRUE.
        LiveDataBus.get().with("cloud_space_refresh").observe(CloudSpaceFragment.this, m -> {
            if (Boolean.TRUE.equals(GlobalData.getInstance().getIsCloudLogin().getValue())) {
                refreshCloudData();
            }
        });

        // Tied to the view lifecycle, this keeps the idle timer in step with login changes: login
        // re-arms it (unless a task runs), and logout cancels it.
        GlobalData.getInstance().getIsCloudLogin().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (Boolean.TRUE.equals(aBoolean)) {
                    syncCloudIdleTimerState();
                } else {
                    cancelCloudIdleTimer();
                }
            }
        });

        mViewModel.isShowPackageListDialog.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showPackageListDialog();
                }
            }
        });

        // Row binder: file name, creation date with a fixed suffix, formatted size, and a check
        // icon that shows only in selection mode and is selected when the bean is in selectData.
        fileAdapter = new BaseAdapter<>(getMContext(), com.bratetra.app_base.R.layout.item_file, (binding, holder, bean, position) -> {
            binding.textView.setText(bean.getFilename());
            binding.tvMessage.setText(bean.getCreatdate() + "/MOOPG File");
            binding.fileSize.setText(formatFileSize(bean.getSize()));
            binding.ivCheck.setVisibility(isShowSelectIv ? View.VISIBLE : View.GONE);
            binding.ivCheck.setSelected(selectData.contains(bean));
            binding.ivFile.setImageResource(com.bratetra.app_base.R.mipmap.icon_file_moopg);
            // Outside selection mode a click only counts as activity. Inside it, the new state is
            // taken from the icon's current state so the icon and selectData stay in step.
            holder.itemView.setOnClickListener(v -> {
                onCloudUserInteraction();
                if (isShowSelectIv) {
                    boolean newSelectedState = !binding.ivCheck.isSelected();
                    binding.ivCheck.setSelected(newSelectedState);
                    if (newSelectedState) {
                        if (!selectData.contains(bean)) {
                            selectData.add(bean);
                        }
                    } else {
                        selectData.remove(bean);
                    }
                }
            });
            // A long press on any row flips selection mode and always clears the selection,
            // whether entering or leaving the mode. It also toggles the select-all and delete
            // controls and the download button text, then rebinds every row so the check icons
            // appear or disappear.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onCloudUserInteraction();
                    selectData.clear();
                    isShowSelectIv = !isShowSelectIv;
                    mBind.tvSelectAll.setVisibility(isShowSelectIv ? View.VISIBLE : View.GONE);
                    mBind.tvDelete.setVisibility(isShowSelectIv ? View.VISIBLE : View.GONE);
                    // 根据isShowSelectIv的值，动态修改ViewModel中的按钮文字
                    if (isShowSelectIv) {
                        mViewModel.downLoadBtnText.setValue(getString(com.bratetra.app_base.R.string.下载到安全区));
                    } else {
                        mViewModel.downLoadBtnText.setValue(getString(com.bratetra.app_base.R.string.一键下载到安全区));
                    }
                    fileAdapter.notifyDataSetChanged();
                    return true;
                }
            });
            return null;
        });
        dataBindingConfig.addBindingParam(BR.adapter, fileAdapter);

    }

    @Override
    public void onClickView(int resId, String option, View view) {
        super.onClickView(resId, option, view);
        onCloudUserInteraction();
        switch (resId) {
            case 6:
                // Replaces the stored Bluetooth target with two fixed UUID strings while keeping
                // the current MAC, before the PIN command is sent through BluetoothUtils.
                BluetoothBean bluetoothBean = new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", BluetoothUtils.getBluetoothBean().getMac());
                BluetoothUtils.setBluetoothBean(bluetoothBean);
                initCheckPinDialog();
                break;
            case 4://删除
                if (selectData.size() == 0) {
                    ToastUtil.initToast(getString(com.bratetra.app_base.R.string.请选择文件));
                    return;
                }
                if (checkVipExpiredAndExit()) {
                    return;
                }
                // Sends one deleteFile request per selected file. The counter is a one-element
                // array because the anonymous callback can only capture effectively final
                // variables. Completion is counted whatever Boolean the callback receives; with 3
                // files, the third callback ends the task and resets the UI.
                LoadingDialog dialog = new LoadingDialog(getMContext());
                dialog.show();
                beginCloudTask();
                // The total is captured before the loop, and the completion check compares against
                // it.
                final int totalFiles = selectData.size();
                final int[] deletedCount = {0};
                for (int i = 0; i < selectData.size(); i++) {
                    CloudFileBean cloudFileBean = selectData.get(i);
                    mViewModel.deleteFile(userId, cloudFileBean.getNum(), new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean aBoolean) {
                            deletedCount[0]++;
                            if (deletedCount[0] == totalFiles) {
                                endCloudTask();
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    // UI work is moved to the UI thread because the callback
                                    // thread is not known. The getContext check skips it if the
                                    // fragment has detached in the meantime.
                                    getActivity().runOnUiThread(() -> {
                                        if (getContext()  == null){
                                            return;
                                        }
                                        dialog.dismiss();
                                        ToastUtil.initToast(getString(com.bratetra.app_base.R.string.删除成功));
                                        // Clears the local list, reloads it with an empty search
                                        // and refreshes user info so the used space is updated,
                                        // then leaves selection mode.
                                        if (mViewModel.cloudFileList.get() != null) {
                                            mViewModel.cloudFileList.get().clear();
                                        }
                                        mViewModel.fileList(userId, "");
                                        mViewModel.getUserInfo(userId);
                                        selectData.clear();
                                        isShowSelectIv = false;
                                        mBind.tvSelectAll.setVisibility(View.GONE);
                                        mBind.tvDelete.setVisibility(View.GONE);
                                        mViewModel.downLoadBtnText.setValue(getString(com.bratetra.app_base.R.string.一键下载到安全区));
                                        fileAdapter.notifyDataSetChanged();
                                    });
                                }
                            }
                            return null;
                        }
                    });
                }
                break;
            case 3://全选
                // Only works in selection mode. When every file is already selected, the selection
                // is cleared and the label set back; otherwise the selection is replaced by all
                // files. For example, 2 of 5 selected becomes 5 of 5.
                if (!isShowSelectIv) {
                    return;
                }
                List<CloudFileBean> allFiles = mViewModel.cloudFileList.get();
                if (allFiles == null || allFiles.isEmpty()) {
                    ToastUtil.initToast(getString(com.bratetra.app_base.R.string.云空间暂无文件));
                    return;
                }
                if (selectData.size() == allFiles.size()) {
                    // 全部已选：取消全选
                    selectData.clear();
                    mBind.tvSelectAll.setText(getString(com.bratetra.app_base.R.string.全选));
                } else {
                    // 未全选：执行全选
                    selectData.clear(); // 先清空旧数据，避免重复
                    selectData.addAll(allFiles);
                }
                fileAdapter.notifyDataSetChanged();
                break;
            case 5://套餐列表
                // Packages are requested only when isvip is 1; the dialog opens when the view
                // model sets isShowPackageListDialog.
                UserInfoBean userInfoBean = mViewModel.userInfo.getValue();
                if (userInfoBean != null && userInfoBean.getInfo() != null) {
                    int isvip = userInfoBean.getInfo().getIsvip();
                    if (isvip == 1) {
                        mViewModel.getPackagerList(userId);
                    }
                }
                break;
            case 2://退出
                exitCloudSpace(true, false);
                break;
            case 1://下载
                // In selection mode only the chosen files are downloaded. Otherwise the whole list
                // is offered through the confirmation dialog in downLoadAllFiles.
                if (isShowSelectIv) { //选择文件下载
                    if (selectData.size() == 0) {
                        ToastUtil.initToast(getString(com.bratetra.app_base.R.string.请选择文件));
                        return;
                    }
                    downFiles(selectData);
                } else { //下载全部
                    if (mViewModel.cloudFileList.get().size() == 0) {
                        ToastUtil.initToast(getString(com.bratetra.app_base.R.string.云空间暂无文件));
                        return;
                    }
                    downLoadAllFiles();
                }
                break;
        }
    }

    /**
     * Stops on an empty list or an expired VIP, which also ends the session. If the transfer
     * manager has no cloud credentials, a token is fetched first and the download continues inside
     * that callback; otherwise it starts at once.
     */
    private void downFiles(List<CloudFileBean> selectData) {
        if (selectData.isEmpty()) {
            ToastUtil.initToast(getString(com.bratetra.app_base.R.string.请选择文件));
            return;
        }
        if (checkVipExpiredAndExit()) {
            return;
        }
        if (!cosTransferManager.isCloudSpaceCredentialReady()) {
            mViewModel.getTempToken(userId, new Function1<TempToken, Unit>() {
                @Override
                public Unit invoke(TempToken tempToken) {
                    cosTransferManager.initWithCloudSpaceCredentials(
                            tempToken.getTempSecretId(),
                            tempToken.getTempSecretKey(),
                            tempToken.getTempToken()
                    );
                    downFilesInternal(selectData);
                    return null;
                }
            });
            return;
        }
        downFilesInternal(selectData);
    }

    /**
     * Runs the whole batch under one loading dialog and one task count. The counters are atomic
     * because download callbacks may arrive on transfer threads, and the batch is finished only
     * when the success and failure callbacks together reach the file count.
     */
    private void downFilesInternal(List<CloudFileBean> selectData) {
        LoadingDialog loadingDialog = new LoadingDialog(getMContext());
        loadingDialog.show();
        beginCloudTask();
        int totalFiles = selectData.size();
        AtomicInteger completedFiles = new AtomicInteger(0);
        AtomicInteger successFiles = new AtomicInteger(0);
        AtomicInteger failedFiles = new AtomicInteger(0);
        List<String> overwrittenFileNames = new ArrayList<>();
        for (CloudFileBean cloudFileBean : selectData) {
            String s = FileMoveUtil.getHiddenFolderPath(getMContext(), ".folderName1");
            String filepath = cloudFileBean.getFilepath();
            // Removes one leading slash so the remote path is appended below the hidden folder,
            // and falls back to the file name when no path is set. For example, "/docs/a.moopg"
            // becomes "docs/a.moopg", saved as <folder>/docs/a.moopg.
            if (filepath != null && filepath.startsWith("/")) {
                filepath = filepath.substring(1);
            }
            if (filepath == null || filepath.isEmpty()) {
                filepath = cloudFileBean.getFilename();
            }
            String saveFilePath = s + java.io.File.separator + filepath;
            File saveFile = new File(saveFilePath);
            String objectKey = cloudFileBean.getOsspath();
            COSTransferManager.DownloadCallback downloadCallback = new COSTransferManager.DownloadCallback() {
                @Override
                public void onProgress(long current, long total) {

                }

                @Override
                public void onStateChanged(TransferState state) {

                }

                @Override
                public void onSuccess(File file) {
                    // Each file counts once as a success or a failure; both paths go through
                    // checkAllCompleted, so the batch always finishes.
                    successFiles.incrementAndGet();
                    LLLLLLLLLog.i("下載完成：" + file.getPath());
                    checkAllCompleted();
                }

                @Override
                public void onError(String error) {
                    failedFiles.incrementAndGet();
                    LLLLLLLLLog.e("下載失敗：" + error);
                    checkAllCompleted();
                }

                private void checkAllCompleted() {
                    // Only the callback that makes the completed count equal to totalFiles ends
                    // the task and shows the result. For example, with 4 files, the fourth
                    // callback does this whether the earlier ones succeeded or failed.
                    int completed = completedFiles.incrementAndGet();
                    if (completed == totalFiles) {
                        endCloudTask();
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().runOnUiThread(() -> {
                                if (getContext() == null) {
                                    return;
                                }
                                loadingDialog.dismiss();
                                if (failedFiles.get() == 0) {
                                    // With no failures, one toast is shown per overwritten file
                                    // name, or a single completion toast if nothing was
                                    // overwritten, and selection mode is turned off. With
                                    // failures, the success and failure counts are appended to the
                                    // partial-completion text.
                                    if (!overwrittenFileNames.isEmpty()) {
                                        for (String fileName : overwrittenFileNames) {
                                            ToastUtil.initToast(String.format(getString(com.bratetra.app_base.R.string.文件已覆盖), fileName));
                                        }
                                    } else {
                                        ToastUtil.initToast(getString(com.bratetra.app_base.R.string.所有文件下载完成));
                                    }
                                    isShowSelectIv = false;
                                    fileAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtil.initToast(getString(com.bratetra.app_base.R.string.下载完成部分文件) + successFiles.get() + failedFiles.get());
                                }
                            });
                        }
                    }
                }
            };
            // A path that resolves outside the hidden folder is reported through the same
            // callback, so it counts as a failure and the batch total is still reached; the loop
            // then skips that download.
            if (!isInsideFolder(s, saveFile)) {
                downloadCallback.onError("invalid file path: " + filepath);
                continue;
            }
            File parentDir = saveFile.getParentFile();
            // Creates any missing folders under the hidden folder, for example "docs" in the
            // earlier example, before the download writes there.
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
            // A file already at the target path is recorded for the overwrite toast; the download
            // writes to the same path.
            if (saveFile.exists()) {
                overwrittenFileNames.add(cloudFileBean.getFilename());
            }
            cosTransferManager.downloadFile(objectKey, saveFilePath, downloadCallback);

        }
    }

    /**
     * Canonical paths resolve ".." segments and symlinks before comparing. A separator is added to
     * the prefix so "/base2/x" does not pass for base "/base", and the base folder itself does not
     * count as inside it. If canonical resolution throws an IOException, the path counts as
     * outside.
     */
    private boolean isInsideFolder(String baseDir, File file) {
        try {
            String basePath = new File(baseDir).getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    private void showDownOkDialog(Boolean aBoolean) {
        // true builds the dialog once and shows it if hidden. false dismisses a visible dialog and
        // drops it; a dialog that exists but is hidden is kept.
        if (aBoolean) {
            if (downOkDialog == null) {
                downOkDialog = new SuperNoDismissDialog<>(getMContext());
                downOkDialog.setLayout(com.bratetra.app_base.R.layout.dialog_down_ok);
                downOkDialog.setOutsideTouchCancel(false);
                downOkDialog.setWidthPercent(0.8f);
                DialogDownOkBinding binding = downOkDialog.getBinding();
            }
            if (!downOkDialog.isShowing()) {
                downOkDialog.show();
            }
        } else {
            if (downOkDialog != null && downOkDialog.isShowing()) {
                downOkDialog.dismiss();
                downOkDialog = null;
            }
        }
    }

    public void onClickGetData() {
        // The first call registers a login observer with the fragment as owner. LiveData delivers
        // the current value once the owner is active, so that delivery performs the first refresh
        // or logged-out display. Later calls act directly on the current value.
        if (!cloudLoginObserverBound) {
            cloudLoginObserverBound = true;
            GlobalData.getInstance().getIsCloudLogin().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (Boolean.TRUE.equals(aBoolean)) {
                        refreshCloudData();
                    } else {
                        showCloudLoggedOutState();
                    }
                }
            });
        } else if (Boolean.TRUE.equals(GlobalData.getInstance().getIsCloudLogin().getValue())) {
            refreshCloudData();
        } else {
            showCloudLoggedOutState();
        }
        LLLLLLLLLog.e(GlobalData.getInstance().getIsCloudLogin().getValue() + "=====");
    }

    private void refreshCloudData() {
        // Resets selection state and the controls first, so a reload never keeps selections that
        // refer to the old list.
        selectData.clear();
        isShowSelectIv = false;
        mViewModel.loneClickState.setValue(false);
        fileAdapter.notifyDataSetChanged();
        mBind.tvSelectAll.setVisibility(View.GONE);
        mBind.tvDelete.setVisibility(View.GONE);

        // The user id is read again, so a login that changed the stored id takes effect before the
        // requests below.
        userId = MMKV.defaultMMKV().getString("userId", "");
        mBind.llEmpty.setVisibility(View.VISIBLE);
        mBind.tvEmpty.setVisibility(View.GONE);
        mViewModel.cloudFileList.get().clear();
        String searchKey = "";
        // Keeps the current search text, so a refresh reloads the filtered list instead of the
        // full one.
        if (mBind.etSearch.getText() != null) {
            searchKey = mBind.etSearch.getText().toString();
        }
        mViewModel.fileList(userId, searchKey);
        mViewModel.getUserInfo(userId);
        mViewModel.downLoadBtnText.setValue(getString(com.bratetra.app_base.R.string.一键下载到安全区));
        syncCloudIdleTimerState();
    }

    private void showCloudLoggedOutState() {
        // Mirrors refreshCloudData's reset but swaps the two empty views, closes the VIP dialog
        // and stops the idle timer, since no session is active.
        selectData.clear();
        isShowSelectIv = false;
        dismissVipExpiredDialog();
        mViewModel.loneClickState.setValue(false);
        fileAdapter.notifyDataSetChanged();
        mBind.tvSelectAll.setVisibility(View.GONE);
        mBind.tvDelete.setVisibility(View.GONE);
        mBind.llEmpty.setVisibility(View.GONE);
        mBind.tvEmpty.setVisibility(View.VISIBLE);
        mViewModel.downLoadBtnText.setValue(getString(com.bratetra.app_base.R.string.一键下载到安全区));
        cancelCloudIdleTimer();
    }

    private void initCheckPinDialog() {
        // Shows a fresh PIN dialog on each call; outside touches do not close it.
        SuperNoDismissDialog<DialogCheckPinBinding> dialog = new SuperNoDismissDialog<>(getMContext(), com.bratetra.common.R.style.DialogThemeSafe);
        dialog.setLayout(com.bratetra.app_base.R.layout.dialog_check_pin);
        dialog.setWidthPercent(0.8f);
        dialog.setOutsideTouchCancel(false);
        DialogCheckPinBinding binding = dialog.getBinding();

        binding.cbPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Switches the input type between visible and hidden password so the same text field
            // can show or mask the PIN.
            binding.cbPwd.setChecked(isChecked);
            if (isChecked) {
                //如果选中，显示密码
                binding.edPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                //否则隐藏密码
                binding.edPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
        binding.tvCancel.setOnClickListener(v -> {
            // Cancel clears resultType in the view model before closing.
            mViewModel.resultType = "";
            dialog.dismiss();
        });
        binding.tvConfirm.setOnClickListener(v -> {
            // An empty PIN is ignored and the dialog stays open.
            if (TextUtils.isEmpty(binding.edPwd.getText().toString())) {
                return;
            }
            dialog.dismiss();
            mViewModel.initListener();
            // The PIN is encoded by stringToAsciiHex and padded on the right with '0' to at least
            // 24 characters. An 8-character result, for example, gets 16 zeros appended.
            String s = FileMoveUtil.stringToAsciiHex(binding.edPwd.getText().toString());
            if (s.length() < 24) {
                StringBuilder sb = new StringBuilder(s);
                while (sb.length() < 24) {
                    sb.append('0');
                }
                s = sb.toString();
            }
            // Layout: lead byte 0x01 followed by the bytes from hexStringTo7Bytes. The buffer has
            // room for 12 bytes after the lead byte, and any bytes not filled stay zero.
            byte[] bytes = new byte[13];
            int index = 0;
            bytes[index++] = 0x01;
            byte[] bytes1 = FileMoveUtil.hexStringTo7Bytes(s);
            for (byte aByte : bytes1) {
                bytes[index++] = aByte;
            }
            byte[] encryptedData = new byte[16];
            int[] encryptedDataLen = new int[16];
            // The 13-byte buffer goes to the native encrypt call, which writes into a 16-byte
            // output. The command is sent over Bluetooth only when the call returns 0: the output
            // as hex, prefixed with "1012" and converted to upper case.
            int result = JNIBridge.appEncryptBLEData(bytes, bytes.length, encryptedData, encryptedDataLen);
            if (result == 0) {
                String command = "1012";
                command += FileMoveUtil.bytesToHex(encryptedData);
                String msg = command.toUpperCase();
                BluetoothUtils.sendData(msg);
            }
        });
        dialog.show();
    }

    //显示套餐列表的dialog
    public void showPackageListDialog() {
        // Builds a new dialog and adapter on each call. The items come from packagerList in the
        // view model through the bound vm and adapter.
        LLLLLLLLLog.e("packagerList data: " + mViewModel.packagerList.get());
        SuperNoDismissDialog<DialogPackgerListBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(com.bratetra.main.R.layout.dialog_packger_list);
        dialog.setWidthPercent(0.8f);
        DialogPackgerListBinding binding = dialog.getBinding();
        binding.setVm(mViewModel);
        orderListAdapter = new BaseAdapter<>(getMContext(), com.bratetra.main.R.layout.item_packger_list, (binding1, holder, bean, position) -> {
            LLLLLLLLLog.e(bean.toString());
            binding1.setData(bean);
            // Each row shows duration, the capacity label and the size in GB, for example
            // "12<label>(50GB)", followed by the start and end dates.
            binding1.itemPackagerName.setText(bean.getDura() + getString(com.bratetra.app_base.R.string.套餐容量) + "(" + bean.getFilesize() + "GB)");
            binding1.itemPackagerStartTime.setText(bean.getStartdate());
            binding1.itemPackagerEndTime.setText(bean.getEnddate());
            return null;
        });
        if (mViewModel.packagerList.get().size() > 0) {
            orderListAdapter.notifyDataSetChanged();
        }
        binding.setAdapter(orderListAdapter);

        binding.tvOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog counts as user activity for the idle timer.
                onCloudUserInteraction();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @SuppressLint("SetTextI18n")
    public void initClaimSuccessDialog() {
        SuperNoDismissDialog<DialogClaimSuccessBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(com.bratetra.app_base.R.layout.dialog_claim_success);
        dialog.setWidthPercent(0.8f);
        DialogClaimSuccessBinding binding = dialog.getBinding();
        dialog.show();
    }

    private void showVipExpiredDialog() {
        // Does nothing when detached or when the dialog is already visible, so repeated userInfo
        // updates do not stack dialogs.
        if (getContext() == null) {
            return;
        }
        if (vipExpiredDialog != null && vipExpiredDialog.isShowing()) {
            return;
        }
        vipExpiredDialog = new SuperNoDismissDialog<>(getMContext());
        vipExpiredDialog.setLayout(com.bratetra.app_base.R.layout.dialog_vip_expired);
        vipExpiredDialog.setWidthPercent(0.8f);
        vipExpiredDialog.setOutsideTouchCancel(false);
        // The dialog cannot be cancelled, and the key listener consumes Back, so only its two
        // buttons close it.
        vipExpiredDialog.setCancelable(false);
        vipExpiredDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == android.view.KeyEvent.KEYCODE_BACK);
        DialogVipExpiredBinding binding = vipExpiredDialog.getBinding();
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons clear the manager state and end the cloud session. Cancel also
                // switches to the logged-out empty view.
                VipExpiredDialogManager.getInstance().clear();
                mBind.llEmpty.setVisibility(View.GONE);
                mBind.tvEmpty.setVisibility(View.VISIBLE);
                exitCloudSpace(true, false);
                dismissVipExpiredDialog();
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipExpiredDialogManager.getInstance().clear();
                exitCloudSpace(true, false);
                dismissVipExpiredDialog();
                // Confirm also fetches an upgrade URL for the "xinquanyi" key and opens it in
                // WebViewActivity.
                mViewModel.getUpgradeUrl("xinquanyi", new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        Intent intent = new Intent(getMContext(), WebViewActivity.class);
                        intent.putExtra("url", s);
                        startActivity(intent);
                        return null;
                    }
                });
            }
        });
        vipExpiredDialog.show();
    }

    private void handleVipExpiredState(@Nullable UserInfoBean userInfoBean) {
        // Missing info or an empty end date leaves the dialog untouched. A non-expired VIP clears
        // the manager state and closes any open dialog. An expired one shows the dialog only when
        // the manager allows it for this user and end date.
        if (userInfoBean == null || userInfoBean.getInfo() == null) {
            return;
        }
        String endDate = userInfoBean.getInfo().getEnddate();
        if (TextUtils.isEmpty(endDate)) {
            return;
        }
        if (!VipExpiredDialogManager.getInstance().isVipExpired(userInfoBean)) {
            VipExpiredDialogManager.getInstance().clear();
            dismissVipExpiredDialog();
            return;
        }
        if (!VipExpiredDialogManager.getInstance().shouldShow(userId, endDate)) {
            return;
        }
        showVipExpiredDialog();
    }

    /**
     * Checked before delete and download. On expiry the session is closed and the dialog shown,
     * and true tells the caller to stop. exitCloudSpace closes any open dialog before the new one
     * is shown.
     */
    private boolean checkVipExpiredAndExit() {
        UserInfoBean userInfoBean = mViewModel.userInfo.getValue();
        if (!VipExpiredDialogManager.getInstance().isVipExpired(userInfoBean)) {
            return false;
        }
        exitCloudSpace(true, false);
        showVipExpiredDialog();
        return true;
    }

    private void dismissVipExpiredDialog() {
        // The reference is dropped even when the dialog is not showing, so showVipExpiredDialog
        // always builds a new one.
        if (vipExpiredDialog != null) {
            if (vipExpiredDialog.isShowing()) {
                vipExpiredDialog.dismiss();
            }
            vipExpiredDialog = null;
        }
    }

    public void resetData() {
        // Leaves selection mode and reloads the full list without a search key. It does not rebind
        // rows or hide the select-all and delete controls.
        isShowSelectIv = false;
        selectData.clear();
        mViewModel.fileList(userId, "");
    }

    public void downLoadAllFiles() {
        // Checks VIP expiry before asking; confirming passes the view model's current file list as
        // a whole to downFiles, which checks it for emptiness and credentials.
        if (checkVipExpiredAndExit()) {
            return;
        }
        SuperNoDismissDialog<DialogDownAllFileBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(com.bratetra.app_base.R.layout.dialog_down_all_file);
        dialog.setWidthPercent(0.8f);
        DialogDownAllFileBinding binding = dialog.getBinding();
        binding.tvDeleteCancel.setOnClickListener(v -> {
            onCloudUserInteraction();
            dialog.dismiss();
        });
        binding.tvDeleteCreate.setOnClickListener(v -> {
            onCloudUserInteraction();
            downFiles(mViewModel.cloudFileList.get());
            dialog.dismiss();
        });
        dialog.show();
    }

}
