/*
 * Lists received shared files (MineVm.getShareFileFolder with first argument 1), offers size and
 * date sort toggles and swipe-to-delete, and opens a file in two steps over Bluetooth. A tap
 * checks that the file exists, derives a 16-byte key from the stored myKey, has OwnerSdkSafeCaller
 * parse the file's key into a 128-byte buffer, and sends that buffer to the device with a 1030
 * prefix. The device's hex reply arrives on bleResultData. The observer then decrypts the file
 * saved in clickPath into a hidden folder and opens it by its detected type. clickPath and
 * clickPathName carry the tapped file from the send to the reply.
 */
package com.bratetra.mine.fm;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.base.BaseAiVBFragment;
import com.bratetra.appBase.bean.FileBean;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.Navi;
import com.bratetra.appBase.util.OwnerSdkSafeCaller;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.ItemFileBinding;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.common.widget.swipe.OnSwipeListener;
import com.bratetra.mine.databinding.FReceivedSharedFilesBinding;
import com.bratetra.mine.vm.MineVm;
import com.tencent.mmkv.MMKV;

import java.io.File;

public class ReceivedSharedFilesFragment extends BaseAiVBFragment<MineVm, FReceivedSharedFilesBinding> {

    /**
     * initData sets sortStatus to 1, so 0 only holds before the first load.
     */
    private int sortStatus = 0; // 0:未排序, 1:文件大小, 2:日期
    /**
     * Each direction flag matters only while its column is active. Switching columns resets the
     * new column to its default instead of restoring its last direction.
     */
    private boolean isSizeAscending = true; // 文件大小排序方向
    private boolean isDateAscending = false; // 日期排序方向（默认降序）

    private JNIBridge jniBridge;


    @Override
    public void initData(View view) {
        jniBridge = new JNIBridge();

        // The first load sorts by size, ascending.
        sortStatus = 1; // 默认按文件大小排序
        isSizeAscending = true;
        mViewModel.getShareFileFolder(1, "size", isSizeAscending);

        mBind.tvSize.setDrawableRight(getMContext().getDrawable(R.drawable.icon_select));
        mBind.tvSize.setDrawableWidth(4);
        mBind.tvSize.setDrawableHeight(8);
        mBind.tvSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: start on size ascending. Tap size and it becomes descending. Tap date and
                // it becomes date descending, the default. Tap size again and it resets to
                // ascending, not the earlier descending.
                if (sortStatus == 1) {
                    // 当前已在 按文件大小排序状态，点击时切换排序方向
                    isSizeAscending = !isSizeAscending;
                } else {
                    // 当前非 按文件大小排序状态，点击时切换为默认排序方向（升序）
                    isSizeAscending = true;
                }
                sortStatus = 1; // 切换为按文件大小排序状态

                mViewModel.getShareFileFolder(1, "size", isSizeAscending);
            }
        });

        mBind.tvDate.setDrawableRight(getMContext().getDrawable(R.drawable.icon_select));
        mBind.tvDate.setDrawableWidth(4);
        mBind.tvDate.setDrawableHeight(8);
        mBind.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: tapping date while it is active flips its direction. Arriving from size
                // always starts at descending (false).
                if (sortStatus == 2) {
                    // 当前已在 按日期排序状态，点击时切换排序方向
                    isDateAscending = !isDateAscending;
                } else {
                    // 当前非 按日期排序状态，点击时切换为默认排序方向（降序）
                    isDateAscending = false;
                }
                sortStatus = 2; // 切换为按日期排序状态

                mViewModel.getShareFileFolder(1, "date", isDateAscending);
            }
        });

    }


    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);

        // The row's displayed name, read from its textView, identifies the file passed to
        // deleteShareFile, not the swipe position. The toast follows the call directly.
        mBind.rvFiles.setItemSwipeEnable(true);
        mBind.rvFiles.setOnSwipeListener(new OnSwipeListener() {
            @Override
            public void onSwiped(int position, int direction, View view) {
                TextView textView = view.findViewById(com.bratetra.mine.R.id.textView);
                mViewModel.deleteShareFile(textView.getText().toString());
                ToastUtil.initToast(getString(R.string.删除成功));
            }
        });


        //设置适配器
        BaseAdapter adapter = new BaseAdapter<FileBean, ItemFileBinding>(getMContext(), R.layout.item_file, (binding, viewHolder, msg, position) -> {

            binding.textView.setText(msg.name);
            // Builds a line like "T   /   PDF File" for a time T and type PDF. The raw type string
            // is used, with " File" appended.
            binding.tvMessage.setText(msg.time + "   /   " + msg.type + " File");
            binding.ivCheck.setVisibility(View.GONE);
            binding.fileSize.setText(msg.size);
            binding.tvFlePath.setVisibility(View.VISIBLE);
            binding.tvFlePath.setText(msg.path);
            setFileIcon(binding, msg.type);
            // The listener is reattached on each bind, so a recycled row always opens the FileBean
            // it currently shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickTypeIntent(msg);
                }
            });
            return null;
        });

        dataBindingConfig.addBindingParam(com.bratetra.mine.BR.adapter, adapter);

        // Observed with this fragment as lifecycle owner. It reacts only to non-null replies and
        // assumes itemClickTypeIntent has already set clickPath and clickPathName.
        mViewModel.bleResultData.observe(ReceivedSharedFilesFragment.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // Only a trailing ".moopg" is removed. For example, "/x/a.pdf.moopg" becomes
                    // "/x/a.pdf", and that path is then combined with the hidden fileDetailCus
                    // folder to form the output path.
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
                        // The viewer is chosen by the type detected from the decrypted output, not
                        // by the type shown in the list.
                        String fileType = FileMoveUtil.getFileType(new File(outputPath));
                        clickToType(clickPathName, fileType, outputPath);
                    }
                }
            }
        });
    }


    /**
     * Only the exact, case-sensitive string "MOOPG" gets its own icon. Every other type gets the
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

        // A missing file stops here, before any key work or Bluetooth traffic.
        boolean the_EFSExist = FileMoveUtil.isFileExists(the_TRM);
        if (!the_EFSExist) {
            ToastUtil.initToast(getString(R.string.文件可能已被移动或删除));
            return;
        }

        // myKey is padded to 32 hex digits, which is exactly 16 bytes, the size of the key array
        // passed to the parser.
        String key_TRM = MMKV.defaultMMKV().getString("myKey", "");
        String the_GWStr = FileMoveUtil.padTo32Digits(key_TRM);
        byte[] the_AE = FileMoveUtil.hexStringTo16Bytes(the_GWStr);
        // The parser fills this 128-byte buffer, and all of it is sent. It starts as all zero
        // bytes.
        byte[] the_EFK = new byte[128];
        int result = OwnerSdkSafeCaller.appOwnerParseSharedFileKey(the_TRM, the_EFK, the_AE);


        // Set the subscription event to the main device（设置监听修改属性）
        BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb",
                "0000ff10-0000-1000-8000-00805f9b34fb",
                BluetoothUtils.getBluetoothBean().getMac()));
        //  Initialize the bluetooth listening callback（初始化监听数据）
        mViewModel.initLis("update");

        // The tapped path and name are stored even when parsing failed. The reply observer reads
        // them later.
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
     * type is the detected file type and otherName is the decrypted output path. fileName is used
     * only as an extra for the in-app viewer.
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
                // Text, image and video types share one in-app viewer route. The type, display
                // name and decrypted path are passed as string extras.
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
                // Any type without a case above, including ones in other letter cases, only shows
                // a toast.
                ToastUtil.initToast(getString(R.string.不支持的文件类型));
            break;
        }
    }

    /**
     * Null until the first tap. Both fields are shared between itemClickTypeIntent and the
     * bleResultData observer.
     */
    public String clickPath;

    public String clickPathName;




}
