/*
 * Lists shared files (MineVm.getShareFileFolder with first argument 2), offers size and date sort
 * toggles and swipe-to-delete, and opens a file through a Bluetooth exchange. Tapping a row checks
 * the file, has OwnerSdkSafeCaller parse its key into a 128-byte buffer, and sends that buffer to
 * the device with a 1030 prefix. The device's hex reply on bleResultData triggers decryption of
 * the file saved in clickPath and opening it by type. An EventBus subscription, registered in
 * onCreate and removed in onDestroy, reloads the list under the current sort whenever a
 * _RefreshEvent is posted. The adapter is kept in a field so that handler can notify it.
 */
package com.bratetra.mine.fm;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.base.BaseAiVBFragment;
import com.bratetra.appBase.bean.FileBean;
import com.bratetra.appBase.event._RefreshEvent;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.Navi;
import com.bratetra.appBase.util.OwnerSdkSafeCaller;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.ItemFileBinding;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.common.widget.swipe.OnSwipeListener;
import com.bratetra.mine.databinding.FSharedFilesBinding;
import com.bratetra.mine.vm.MineVm;
import com.tencent.mmkv.MMKV;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SharedFilesFragment extends BaseAiVBFragment<MineVm, FSharedFilesBinding> {

    /**
     * initData sets sortStatus to 1, so 0 only holds before the first load. The refresh handler
     * maps 0 to an empty type with ascending order.
     */
    private int sortStatus = 0; // 0:未排序, 1:文件大小, 2:日期
    /**
     * Each direction flag applies only while its column is active. Switching to a column resets it
     * to its default: ascending for size, descending for date.
     */
    private boolean isSizeAscending = true; // 文件大小排序方向
    private boolean isDateAscending = false; // 日期排序方向（默认降序）

    private JNIBridge jniBridge;


    /**
     * Delivered on the main thread. It rebuilds the query from the current sort state. For
     * example, status 2 with isDateAscending false reloads as ("date", false), and status 1 with
     * size descending reloads as ("size", false).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(_RefreshEvent event) {
        // 执行刷新操作
        String type = "";
        if (sortStatus == 1) {
            type = "size";
        } else if (sortStatus == 2) {
            type = "date";
        }
        boolean b = true;
        if (sortStatus == 1) {
            b = isSizeAscending;
        } else if (sortStatus == 2) {
            b = isDateAscending;
        }
        mViewModel.getShareFileFolder(2, type, b);
        // Requires adapter to exist, which means initDataBindingConfig has run before any event
        // arrives.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册EventBus
        EventBus.getDefault().register(this);

        // The bridge is created once per fragment instance, in onCreate.
        jniBridge = new JNIBridge();
    }

    @Override
    public void onDestroy() {
        // Unregistered before the base class tears down, so no refresh event reaches a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void initData(View view) {

        // The first load sorts by size, ascending.
        sortStatus = 1; // 默认按文件大小排序
        isSizeAscending = true;
        mViewModel.getShareFileFolder(2, "size", isSizeAscending);

        mBind.tvFileSize.setDrawableRight(getMContext().getDrawable(R.drawable.icon_select));
        mBind.tvFileSize.setDrawableWidth(4);
        mBind.tvFileSize.setDrawableHeight(8);
        mBind.tvFileSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: with size active and ascending, a tap gives descending. Arriving from
                // date always resets size to ascending.
                if (sortStatus == 1) {
                    // 当前已在 按文件大小排序状态，点击时切换排序方向
                    isSizeAscending = !isSizeAscending;
                } else {
                    // 当前非 按文件大小排序状态，点击时切换为默认排序方向（升序）
                    isSizeAscending = true;
                }
                sortStatus = 1; // 切换为按文件大小排序状态

                mViewModel.getShareFileFolder(2, "size", isSizeAscending);


            }
        });

        mBind.tvFileDate.setDrawableRight(getMContext().getDrawable(R.drawable.icon_select));
        mBind.tvFileDate.setDrawableWidth(4);
        mBind.tvFileDate.setDrawableHeight(8);

        mBind.tvFileDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: with date active and descending, a tap gives ascending. Arriving from
                // size always resets date to descending.
                if (sortStatus == 2) {
                    // 当前已在 按日期排序状态，点击时切换排序方向
                    isDateAscending = !isDateAscending;
                } else {
                    // 当前非 按日期排序状态，点击时切换为默认排序方向（降序）
                    isDateAscending = false;
                }
                sortStatus = 2; // 切换为按日期排序状态

                mViewModel.getShareFileFolder(2, "date", isDateAscending);


            }
        });

    }


    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);

        mBind.rvFiles.setItemSwipeEnable(true);
        // The row's displayed name, read from its textView, is passed to deleteShareFile, not the
        // swipe position. The toast follows the call directly.
        mBind.rvFiles.setOnSwipeListener(new OnSwipeListener() {
            @Override
            public void onSwiped(int position, int direction, View view) {
                TextView textView = view.findViewById(com.bratetra.mine.R.id.textView);
                mViewModel.deleteShareFile(textView.getText().toString());
                ToastUtil.initToast(getString(R.string.删除成功));
            }
        });


        //设置适配器
        adapter = new BaseAdapter<FileBean, ItemFileBinding>(getMContext(), R.layout.item_file, (binding, viewHolder, msg, position) -> {

            binding.textView.setText(msg.name);
            // Builds a line like "T   /   PDF File" for a time T and type PDF.
            binding.tvMessage.setText(msg.time + "   /   " + msg.type + " File");
            binding.ivCheck.setVisibility(View.GONE);
            binding.fileSize.setText(msg.size);
            binding.tvFlePath.setVisibility(View.VISIBLE);
            binding.tvFlePath.setText(msg.path);
            setFileIcon(binding, msg.type);
            // The listener is reattached on each bind, so a recycled row opens the FileBean it
            // currently shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickTypeIntent(msg);
                }
            });
            return null;
        });

        dataBindingConfig.addBindingParam(com.bratetra.mine.BR.adapter, adapter);

        // Reacts only to non-null replies. It assumes itemClickTypeIntent has already set
        // clickPath and clickPathName for the file that was sent.
        mViewModel.bleResultData.observe(SharedFilesFragment.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // Only a trailing ".moopg" is removed. For example, "/x/a.pdf.moopg" becomes
                    // "/x/a.pdf" before it is combined with the hidden fileDetailCus folder.
                    String cleanPath = clickPath.replaceAll("\\.moopg$", "");
                    String hiddenDir = FileMoveUtil.getHiddenFolderPath(getMContext(), "fileDetailCus");
                    String outputPath = FileMoveUtil.replaceFilePathPrefix(cleanPath, hiddenDir);
                    // 将 hex 字符串转换为 byte[] 数组
                    byte[] nonce = FileMoveUtil.hexStringTo64Bytes(s);
                    // 调用解密函数
                    int result = OwnerSdkSafeCaller.appOwnerDecryptSharedFile(clickPath, nonce, outputPath);

                    // 验证结果
                    if (result != 0 || !OwnerSdkSafeCaller.isReadableRegularFile(new File(outputPath))) {
                        ToastUtil.initToast(getString(R.string.文件可能已被移动或删除));
                    } else {
                        // The viewer is chosen by the type detected from the decrypted output
                        // file.
                        String fileType = FileMoveUtil.getFileType(new File(outputPath));
                        clickToType(clickPathName, fileType, outputPath);
                    }
                }
            }
        });
    }

    private BaseAdapter adapter;


    /**
     * Only the exact, case-sensitive string "MOOPG" gets its own icon. Everything else gets the
     * generic icon.
     */
    private static void setFileIcon(ItemFileBinding binding, String fileType) {
        switch (fileType) {
            case "MOOPG":
                binding.ivFile.setImageResource(R.mipmap.icon_file_moopg);
                break;
            default:
                binding.ivFile.setImageResource(R.mipmap.icon_no_file);
                break;
        }
    }

    private void itemClickTypeIntent(FileBean fileBean) {
        String the_TRM = fileBean.path;

        // A missing file shows the 该文件已不存在 toast and stops before any key work or Bluetooth
        // traffic.
        boolean the_EFSExist = FileMoveUtil.isFileExists(the_TRM);
        if (!the_EFSExist) {
            ToastUtil.initToast(getString(R.string.该文件已不存在));
            return;
        }

        String key_TRM = MMKV.defaultMMKV().getString("myKey", "");
        // myKey is padded to 32 hex digits, which is exactly 16 bytes for the key argument.
        String the_GWStr = FileMoveUtil.padTo32Digits(key_TRM);
        byte[] the_AE = FileMoveUtil.hexStringTo16Bytes(the_GWStr);
        byte[] the_EFK = new byte[128];
        // Byte 0 is preset to 0x77 and the other 127 bytes start at zero before the parse call
        // fills the buffer.
        the_EFK[0] = 0x77;
        int result = OwnerSdkSafeCaller.appOwnerParseSharedFileKey(the_TRM, the_EFK, the_AE);


        // Set the subscription event to the main device（设置监听修改属性）
        BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb",
                "0000ff10-0000-1000-8000-00805f9b34fb",
                BluetoothUtils.getBluetoothBean().getMac()));
        //  Initialize the bluetooth listening callback（初始化监听数据）
        mViewModel.initLis("update");

        // The tapped path and name are saved even when parsing failed, since the reply observer
        // reads them later.
        clickPath = fileBean.path;
        clickPathName = fileBean.name;

        if (result == 0) {
            // 随机数下发 0x10 0x30
            String opCode = "1030" + FileMoveUtil.bytesToHex(the_EFK);
            opCode = opCode.toUpperCase();
            BluetoothUtils.sendData(opCode);
        } else {
            ToastUtil.initToast(getString(R.string.文件可能已被移动或删除));
        }


    }

    /**
     * type is the detected type and otherName is the decrypted output path. fileName is used only
     * for the in-app viewer route.
     */
    private void clickToType(String fileName, String type, String otherName) {
        switch (type) {
            case "DOC":
            case "DOCX":
                FileMoveUtil.openWordFile(getMContext(), otherName);
                break;
            case "PDF":
                FileMoveUtil.openPdfFile(getMContext(), otherName);
                break;
            case "TXT":
            case "JPG":
            case "JPEG":
            case "PNG":
            case "MP4":
            case "MOV":
                // Text, image and video types share this viewer and receive the type, name and
                // decrypted path as extras.
                Navi.path("/main/PictureDetailsActivity")
                        .withString("fileType", type)
                        .withString("fileName", fileName)
                        .withString("filePath", otherName)
                        .navigation();
                break;
            case "PPT":
            case "PPTX":
                FileMoveUtil.openPptFile(getMContext(), otherName);
                break;
            case "XLS":
            case "XLSX":
                FileMoveUtil.openExcelFile(getMContext(), otherName);
                break;

            default:
                // 不支持的类型额外处理
                ToastUtil.initToast(getString(R.string.不支持的文件类型));
                break;
        }

    }

    /**
     * Null until the first tap. Written by itemClickTypeIntent and read by the bleResultData
     * observer.
     */
    public String clickPath;

    public String clickPathName;




}
