/*
 * Shows one local file whose name, path and type arrive as intent extras, picking an image view,
 * the Jzvd video player or a text view by the type string, and turns toolbar clicks into dialogs.
 * onClickView maps view types 1 to 4 to share, move, edit and more. The share dialog can lead on
 * to a person and group picker, and the move dialog can stack a second confirm dialog on top of
 * itself. Confirming a move hands filePath and a chosen folder to FileMoveUtil, posts "move" on
 * LiveDataBus and closes the page when the util reports success. The lifecycle overrides keep
 * Jzvd's static player state in step with this page.
 */
package com.bratetra.main.ac;

import android.view.View;

import cn.jzvd.Jzvd;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.bean.GroupBean;
import com.bratetra.appBase.bean.PersonBean;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogDeleteAllBinding;
import com.bratetra.app_base.databinding.DialogLightBinding;
import com.bratetra.app_base.databinding.DialogMoveBinding;
import com.bratetra.app_base.databinding.DialogShareFolderBinding;
import com.bratetra.app_base.databinding.ItemGroupBinding;
import com.bratetra.app_base.databinding.ItemPersonBinding;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.common.utils.LiveDataBus;
import com.bratetra.common.utils.ObjExtensionKt;
import com.bratetra.main.databinding.DialogAddressBookSelectHomeBinding;
import com.bratetra.main.databinding.ActivityPictureDetailsBinding;
import com.bratetra.main.vm.MainVm;
import com.bratetra.skeleton.util.LogUtil;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/main/PictureDetailsActivity")
public class PictureDetailsActivity extends BaseAiVBActivity<MainVm, ActivityPictureDetailsBinding> {

    /**
     * Filled from the intent extras in initData; the move dialog reuses filePath later, so it must
     * stay the path of the shown file.
     */
    String fileName;
    String filePath;
    String fileType;

    @Override
    protected void initData() {
        // The title bar's left action only closes the page; the lambda returns null to satisfy the
        // callback's return type.
        getDefaultConfig().setTitle(R.string.picture_details).setOnTitleLeftClick(view -> {
            finish();
            return null;
        });
        fileName = getIntent().getStringExtra("fileName");
        filePath = getIntent().getStringExtra("filePath");
        fileType = getIntent().getStringExtra("fileType");
        
        // A String switch throws NullPointerException when fileType is null, so callers must send
        // the "fileType" extra; matching is case-sensitive, so "jpg" or any unlisted type hits no
        // case and every view keeps its layout visibility.
        switch (fileType) {
            case "JPG":
            case "PNG":
            case "JPEG":
                // For the three image types the picture is loaded straight from the path; jzvdStd
                // is left at its layout visibility here.
                mBind.iv.setVisibility(View.VISIBLE);
                mBind.tv.setVisibility(View.GONE);
                FileMoveUtil.loadImageFromPath(filePath, mBind.iv);
                break;
            case "PDF":
                // PDF, Word and Excel types hide both the image and the player and load nothing
                // into the page; tv is not touched.
                mBind.iv.setVisibility(View.GONE);
                mBind.jzvdStd.setVisibility(View.GONE);
                break;

            case "DOC":
            case "DOCX":
                mBind.iv.setVisibility(View.GONE);
                mBind.jzvdStd.setVisibility(View.GONE);
                break;
            case "XLSX":
                mBind.iv.setVisibility(View.GONE);
                mBind.jzvdStd.setVisibility(View.GONE);
                break;
            case "XLS":
                mBind.iv.setVisibility(View.GONE);
                mBind.jzvdStd.setVisibility(View.GONE);
                break;

            case "MP4":
                mBind.iv.setVisibility(View.GONE);
                mBind.jzvdStd.setVisibility(View.GONE);
                mBind.jzvdStd.setVisibility(View.VISIBLE);
                String url = "file://"+filePath;
                mBind.jzvdStd.setUp(url, fileName, Jzvd.SCREEN_NORMAL);
                break;
            case "TXT":
                mBind.iv.setVisibility(View.GONE);
                mBind.tv.setVisibility(View.VISIBLE);
                // The whole file is read as UTF-8 into one string before being shown.
                String s = FileMoveUtil.readTxtFileWithUTF8(filePath);
                mBind.tv.setText(s);
                break;

        }

    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);

    }

    @Override
    public void onClickView(int viewType, String eventString, View view) {
        super.onClickView(viewType, eventString, view);
        // The base handler runs first; ids other than 1 to 4 do nothing more here.
        switch (viewType) {
            case 1://分享
               initShareDialog();
                break;
            case 2://移動
                initMoveDialog();
                break;
            case 3://編輯
                initEditDialog();
                break;
            case 4://更多
                initMoreDialog();
                break;
        }
    }

    private void initShareDialog() {
        // Confirm and cancel both only dismiss; the select row dismisses first so the picker opens
        // without the share dialog behind it.
        SuperNoDismissDialog<DialogShareFolderBinding> dialog = new SuperNoDismissDialog<DialogShareFolderBinding>(getMContext());

        dialog.setLayout(R.layout.dialog_share_folder);
        dialog.setWidthPercent(0.8f);
        DialogShareFolderBinding mBind = dialog.getBinding();
        mBind.tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        mBind.tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
        });
        mBind.tvSelect.setOnClickListener(v -> {
            dialog.dismiss();
            initSelectDialog();
        });
        dialog.show();
    }

    private void initEditDialog() {
        // Uses the delete-all layout; both of its buttons only close the dialog.
        SuperNoDismissDialog<DialogDeleteAllBinding> dialog = new SuperNoDismissDialog<>(this);
        dialog.setLayout(R.layout.dialog_delete_all);
        dialog.setWidthPercent(0.8f);
        DialogDeleteAllBinding mBind = dialog.getBinding();
        mBind.tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        mBind.tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();

        });
        dialog.show();
    }
    private void  initLightDialog(){
        // Opened from the move dialog's first row and shown over it, while the move dialog stays
        // open underneath; its own two buttons only dismiss it.
        SuperNoDismissDialog<DialogLightBinding> dialog = new SuperNoDismissDialog<>(this);
        dialog.setLayout(R.layout.dialog_light);
        dialog.setWidthPercent(0.8f);
        DialogLightBinding mBind = dialog.getBinding();
        mBind.tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        mBind.tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();

        });
        dialog.show();
    }
    public void initMoreDialog() {

    }

    private void initMoveDialog() {
        // The two rows act as a radio pair through the selected state of tvCheck1 and tvCheck2,
        // which the confirm button reads later.
        SuperNoDismissDialog<DialogMoveBinding> dialog = new SuperNoDismissDialog<>(this);
        dialog.setLayout(R.layout.dialog_move);
        dialog.setWidthPercent(0.8f);
        DialogMoveBinding mBind = dialog.getBinding();

        mBind.linLight.setOnClickListener(v -> {
            mBind.tvCheck1.setSelected(true);
            mBind.tvCheck2.setSelected(false);
            // Each tap on the first row opens another light dialog on top.
            initLightDialog();
        });

        mBind.linSafe.setOnClickListener(v -> {
            mBind.tvCheck1.setSelected(false);
            mBind.tvCheck2.setSelected(true);
        });

        mBind.tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        mBind.tvConfirm.setOnClickListener(v -> {
            // tvCheck1 picks a normal folder looked up by name and tvCheck2 a dot-prefixed hidden
            // folder; if neither is selected the empty name is passed on unchanged.
            String selectedFolderName = "";
            if (mBind.tvCheck1.isSelected()) {
                selectedFolderName = FileMoveUtil.getFolderPathIfExists(getMContext(), "folderName");
            } else if (mBind.tvCheck2.isSelected()) {
                selectedFolderName = FileMoveUtil.getHiddenFolderPath(getMContext(), ".folderName1");
            }
            boolean result = FileMoveUtil.copyFileToFolder(getMContext(), filePath, selectedFolderName);
            // The "move" event is posted whether or not the copy succeeded, before the dialog
            // closes, so observers of that key are notified either way.
            LiveDataBus.get().with("move").postValue("move");

            dialog.dismiss();
            // Only a successful result closes the page; on failure it stays open and a log line is
            // the only record.
            if (result) {
                LogUtil.log("文件操作", "文件移動成功");
                finish();
            } else {
                LogUtil.log("文件操作", "文件移動失敗");
            }

        });
        dialog.show();

    }

    private void initSelectDialog() {
        SuperNoDismissDialog<DialogAddressBookSelectHomeBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(com.bratetra.main.R.layout.dialog_address_book_select_home);
        dialog.setWidthPercent(0.8f);
        DialogAddressBookSelectHomeBinding mBind = dialog.getBinding();

        // Both adapters show a check mark per row and flip it on tap; the checked state lives only
        // in the row's view, not in the PersonBean or GroupBean data.
        mBind.setAdapter1(new BaseAdapter<PersonBean, ItemPersonBinding>(getMContext(), R.layout.item_person, (binding, holder, data, pos) -> {
            binding.tvCheck.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                binding.tvCheck.setSelected(!binding.tvCheck.isSelected());
            });
            return null;
        }));
        mBind.setAdapter2(new BaseAdapter<GroupBean, ItemGroupBinding>(getMContext(), R.layout.item_group, (binding, holder, data, pos) -> {
            binding.tvCheck.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                binding.tvCheck.setSelected(!binding.tvCheck.isSelected());
            });
            return null;
        }));
        // The starting state matches the local-file tab: its label at 18, the other at 13, the
        // person list shown and the group list hidden.
        mBind.linLocalFile.setSelected(true);
        mBind.tvLocalFile.setTextSize(18F);
        mBind.tvSecurityZone.setTextSize(13F);
        mBind.linSecurityZone.setSelected(false);
        mBind.recyclerViewPerson.setVisibility(View.VISIBLE);
        mBind.recyclerViewGroup.setVisibility(View.GONE);
        ObjExtensionKt.onClicked(mBind.linLocalFile, v -> {
            mBind.linLocalFile.setSelected(true);
            mBind.tvLocalFile.setTextSize(18F);
            mBind.tvSecurityZone.setTextSize(13F);
            mBind.linSecurityZone.setSelected(false);
            mBind.recyclerViewPerson.setVisibility(View.VISIBLE);
            mBind.recyclerViewGroup.setVisibility(View.GONE);
            return null;
        });
        // The second tab mirrors the first: it swaps the 18 and 13 text sizes and shows the group
        // list instead of the person list.
        ObjExtensionKt.onClicked(mBind.linSecurityZone, v -> {
            mBind.linSecurityZone.setSelected(true);
            mBind.tvSecurityZone.setTextSize(18F);
            mBind.tvLocalFile.setTextSize(13F);
            mBind.linLocalFile.setSelected(false);
            mBind.recyclerViewPerson.setVisibility(View.GONE);
            mBind.recyclerViewGroup.setVisibility(View.VISIBLE);
            return null;
        });

        dialog.show();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses whatever Jzvd is playing when the page leaves the foreground.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Release is wrapped so an exception from the player is only logged and onStop still
        // completes.
        try {
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            LogUtil.e("[PictureDetails] releaseAllVideos error: " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player used the press itself, for example to leave
        // fullscreen, and then the page stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
 }
