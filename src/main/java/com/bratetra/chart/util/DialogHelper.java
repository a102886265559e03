/*
 * Builds the move, save and folder-picking dialogs from data-binding layouts. showMoveDialog and
 * showSaveDialog offer two destinations. Clicking either one dismisses the dialog and gives the
 * callback a list that starts with a fixed root label, followed by the folder names FileMoveUtil
 * finds for that area. showFolderSelectDialog pairs a centred dialog holding a name field with a
 * bottom-sheet folder list. It switches between the two so that only one is shown, and reports the
 * picked or typed name together with the caller's moveType.
 */
package com.bratetra.chart.util;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bratetra.appBase.bean.FileBean;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogLightBinding;
import com.bratetra.app_base.databinding.DialogMoveBinding;
import com.bratetra.app_base.databinding.DialogSaveBinding;
import com.bratetra.app_base.databinding.DialogSelectFolderBinding;
import com.bratetra.app_base.databinding.ItemSelectFolderBinding;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.dialog.BottomDialog;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog辅助类
 */
public class DialogHelper {

    /**
     * 文件夹选择回调接口
     */
    public interface OnFolderSelectedListener {
        void onFolderSelected(List<String> folderList);
    }

    /**
     * 显示移动对话框
     * @param context 上下文
     * @param pageType 页面类型（"2" 时不显示光域选项）
     * @param onLightZoneSelected 光域选择回调
     * @param onSafeZoneSelected 安全区选择回调
     */
    public static void showMoveDialog(Context context, String pageType,
                                      OnFolderSelectedListener onLightZoneSelected,
                                      OnFolderSelectedListener onSafeZoneSelected) {
        // Adapts the pair of listeners to OnMoveDialogCallback. A null listener is skipped, and
        // cancelling reaches neither listener.
        showMoveDialog(context, pageType, new OnMoveDialogCallback() {
            @Override
            public void onLightZoneSelected(List<String> folderList) {
                if (onLightZoneSelected != null) onLightZoneSelected.onFolderSelected(folderList);
            }
            @Override
            public void onSafeZoneSelected(List<String> folderList) {
                if (onSafeZoneSelected != null) onSafeZoneSelected.onFolderSelected(folderList);
            }
            @Override
            public void onCancel() { }
        });
    }

    /**
     * 移动对话框回调接口（带取消回调）
     */
    public interface OnMoveDialogCallback {
        void onLightZoneSelected(List<String> folderList);
        void onSafeZoneSelected(List<String> folderList);
        void onCancel();
    }

    /**
     * 显示移动对话框（带取消回调）
     * @param context 上下文
     * @param pageType 页面类型（"2" 时不显示光域选项）
     * @param callback 回调
     */
    public static void showMoveDialog(Context context, String pageType,
                                      OnMoveDialogCallback callback) {
        SuperNoDismissDialog<DialogMoveBinding> dialog = new SuperNoDismissDialog<>(context);
        dialog.setLayout(R.layout.dialog_move);
        dialog.setWidthPercent(0.8f);
        DialogMoveBinding binding = dialog.getBinding();

        // With pageType "2" the linLight row is hidden, leaving only the linSafe choice. Any other
        // value, including null, shows both rows.
        if ("2".equals(pageType)) {
            binding.linLight.setVisibility(View.GONE);
        }

        binding.linLight.setOnClickListener(v -> {
            binding.tvCheck1.setSelected(true);
            binding.tvCheck2.setSelected(false);
            dialog.dismiss();
            List<String> allFolder = new ArrayList<>();
            // The list is built on each click, so it reflects the folders present at that moment.
            // The root label is always at index 0; with two folders "a" and "b" the list is [文件栈,
            // a, b].
            allFolder.add(context.getString(R.string.文件栈));
            // The two click handlers differ only in the root label, the directory name and the
            // boolean passed to getAllFoldersInDirectory. The callback method they invoke tells
            // the caller which area was chosen.
            List<FileBean> folders = FileMoveUtil.getAllFoldersInDirectory(context, "folderName",true);
            for (FileBean fileBean : folders) {
                allFolder.add(fileBean.name);
            }
            if (callback != null) {
                callback.onLightZoneSelected(allFolder);
            }
        });

        binding.linSafe.setOnClickListener(v -> {
            binding.tvCheck1.setSelected(false);
            binding.tvCheck2.setSelected(true);
            dialog.dismiss();
            List<String> allFolder = new ArrayList<>();
            allFolder.add(context.getString(R.string.安全区));
            // The safe-area list is built the same way: 安全区 first, then each folder name
            // FileMoveUtil returns for ".folderName1".
            List<FileBean> folders = FileMoveUtil.getAllFoldersInDirectory(context, ".folderName1",false);
            for (FileBean fileBean : folders) {
                allFolder.add(fileBean.name);
            }
            if (callback != null) {
                callback.onSafeZoneSelected(allFolder);
            }
        });

        // Cancel is the only path that reaches onCancel; confirm below just dismisses without
        // calling back.
        binding.tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });
        binding.tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Runs the same flow as showMoveDialog but inflates dialog_save. The hiding rule, click
     * handling and folder lists it builds are the same, so callers receive the same data.
     */
    public static void showSaveDialog(Context context, String pageType,
                                      OnMoveDialogCallback callback) {
        SuperNoDismissDialog<DialogSaveBinding> dialog = new SuperNoDismissDialog<>(context);
        dialog.setLayout(R.layout.dialog_save);
        dialog.setWidthPercent(0.8f);
        DialogSaveBinding binding = dialog.getBinding();

        if ("2".equals(pageType)) {
            binding.linLight.setVisibility(View.GONE);
        }

        binding.linLight.setOnClickListener(v -> {
            binding.tvCheck1.setSelected(true);
            binding.tvCheck2.setSelected(false);
            dialog.dismiss();
            List<String> allFolder = new ArrayList<>();
            allFolder.add(context.getString(R.string.文件栈));
            List<FileBean> folders = FileMoveUtil.getAllFoldersInDirectory(context, "folderName",true);
            for (FileBean fileBean : folders) {
                allFolder.add(fileBean.name);
            }
            if (callback != null) {
                callback.onLightZoneSelected(allFolder);
            }
        });

        binding.linSafe.setOnClickListener(v -> {
            binding.tvCheck1.setSelected(false);
            binding.tvCheck2.setSelected(true);
            dialog.dismiss();
            List<String> allFolder = new ArrayList<>();
            allFolder.add(context.getString(R.string.安全区));
            List<FileBean> folders = FileMoveUtil.getAllFoldersInDirectory(context, ".folderName1",false);
            for (FileBean fileBean : folders) {
                allFolder.add(fileBean.name);
            }
            if (callback != null) {
                callback.onSafeZoneSelected(allFolder);
            }
        });

        binding.tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });
        // As in the move dialog, confirm only closes the dialog; a destination is reported only
        // when linLight or linSafe is tapped.
        binding.tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 文件夹确认回调接口
     */
    public interface OnFolderConfirmListener {
        void onConfirm(String folderName, int moveType);
    }

    /**
     * 显示文件夹选择对话框（完整版）
     * @param context 上下文
     * @param title 标题
     * @param moveType 移动类型
     * @param folderList 可选文件夹列表
     * @param confirmListener 确认回调
     */
    public static void showFolderSelectDialog(Context context, String title, int moveType,
                                              List<String> folderList, OnFolderConfirmListener confirmListener) {
        // naviDialog is the first dialog shown and holds the editable folder name; the list sheet
        // below is opened from it on demand.
        SuperNoDismissDialog<DialogLightBinding> naviDialog = new SuperNoDismissDialog<>(context);
        naviDialog.setLayout(R.layout.dialog_light);
        naviDialog.setWidthPercent(0.8f);
        DialogLightBinding naviBinding = naviDialog.getBinding();
        naviBinding.tvTitle.setText(title);
        naviBinding.tvCheck1.setSelected(true);

        // A one-element array lets the click lambdas change the selection. -1 means nothing is
        // chosen, and the sheet's confirm refuses that state.
        int[] selectedPosition = {-1};

        BottomDialog<DialogSelectFolderBinding> folderDialog = new BottomDialog<>(context);
        folderDialog.setLayout(R.layout.dialog_select_folder);
        folderDialog.setOutsideTouchCancel(true);
        folderDialog.setWidthPercent(1.0f);
        // The sheet spans the full width and a third of the height, so long folder lists scroll
        // inside the RecyclerView.
        folderDialog.setHeightPercent(0.33f);
        DialogSelectFolderBinding folderBinding = folderDialog.getBinding();
        folderBinding.tvTitle.setText(title);

        // This holder lets the item binder reach its own adapter, which does not exist until the
        // constructor returns. It is filled before the adapter is attached, so no item is bound
        // while it is still empty.
        final BaseAdapter<String, ItemSelectFolderBinding>[] adapterRef = new BaseAdapter[1];

        BaseAdapter<String, ItemSelectFolderBinding> adapter = new BaseAdapter<>(context,
                R.layout.item_select_folder, (binding, viewHolder, item, position) -> {
            binding.tvFolderName.setText(item);
            // The highlight is reapplied on every bind from selectedPosition, so a reused row view
            // never keeps an older selection.
            viewHolder.itemView.setSelected(position == selectedPosition[0]);
            viewHolder.itemView.setOnClickListener(v -> {
                // Clicking row 3 after row 1 rebinds rows 1 and 3, so only row 3 stays
                // highlighted. The old index is checked against the item count, which also skips
                // the initial -1.
                int oldSelected = selectedPosition[0];
                selectedPosition[0] = position;
                BaseAdapter<String, ItemSelectFolderBinding> currentAdapter = adapterRef[0];
                if (oldSelected >= 0 && oldSelected < currentAdapter.getItemCount()) {
                    currentAdapter.notifyItemChanged(oldSelected);
                }
                currentAdapter.notifyItemChanged(position);
            });
            return null;
        });
        adapterRef[0] = adapter;

        // The confirm handler below looks names up in folderList by the selected index, so it
        // relies on the index matching this same list.
        adapter.submitList(folderList);
        folderBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        folderBinding.recyclerView.setAdapter(adapter);

        // Cancelling the sheet returns to naviDialog without changing the name field. The
        // selection is kept for the next time the sheet opens.
        folderBinding.tvCancel.setOnClickListener(view -> {
            folderDialog.dismiss();
            naviDialog.show();
        });

        // Confirming copies the selected name into the field and switches back. With no selection,
        // a toast is shown and the sheet stays open.
        folderBinding.tvConfirm.setOnClickListener(view -> {
            if (selectedPosition[0] >= 0 && selectedPosition[0] < folderList.size()) {
                String folderName = folderList.get(selectedPosition[0]);
                naviBinding.etInputFileName.setText(folderName);
                folderDialog.dismiss();
                naviDialog.show();
            } else {
                ToastUtil.initToast(context.getString(R.string.请选择文件夹));
            }
        });

        // Tapping the name field swaps naviDialog for the folder sheet, so the two dialogs are
        // never shown together.
        naviBinding.etInputFileName.setOnClickListener(v -> {
            naviDialog.dismiss();
            folderDialog.show();
        });

        naviBinding.tvCancel.setOnClickListener(v -> naviDialog.dismiss());

        // The field's text is passed on unchanged, so a typed name works like a picked one. Only
        // an empty string is refused; a name made of spaces passes.
        naviBinding.tvConfirm.setOnClickListener(v -> {
            String folderName = naviBinding.etInputFileName.getText().toString();
            if (folderName.isEmpty()) {
                ToastUtil.initToast(context.getString(R.string.请输入文件夹名称));
                return;
            }
            naviDialog.dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm(folderName, moveType);
            }
        });

        naviDialog.show();
    }
}
