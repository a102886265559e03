package com.bratetra.chart.ac;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.bean.FileBean;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.ItemFileBinding;
import com.bratetra.chart.BR;
import com.bratetra.chart.databinding.ActivityFileFolderSelectBinding;
import com.bratetra.chart.vm.FileSelectSendVm;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.utils.LiveDataBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 列举当前目录（按类型取图标，可按大小/日期排序）；点击文件行发送该文件并 finish 返回上一页。
 */
@Route(path = "/chart/FileFolderSelectActivity")
public class FileFolderSelectActivity extends BaseAiVBActivity<FileSelectSendVm, ActivityFileFolderSelectBinding> {

    private static final String TAG = "FileFolderSelectActivity";
    private static final SimpleDateFormat DATE_PARSE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    private String fileName;
    private String filePath;
    private String pageType;
    private List<FileBean> fileList = new ArrayList<>();
    private BaseAdapter<FileBean, ItemFileBinding> adapter;
    /**
     * 1 sorts by size, 2 sorts by date; the list starts sorted by date, oldest first.
     */
    private int sortField = 2;
    private boolean sortAscending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        fileName = intent != null ? intent.getStringExtra("fileName") : null;
        filePath = intent != null ? intent.getStringExtra("filePath") : null;
        pageType = intent != null ? intent.getStringExtra("pageType") : null;
        Log.d(TAG, "initData extras -> fileName=" + fileName + ", filePath=" + filePath + ", pageType=" + pageType);

        if (pageType == null) {
            // With no pageType given, the page acts as type "0".
            pageType = "0";
        }

        getDefaultConfig()
                .showTitleBar(true)
                .setTitle(fileName);

        switch (pageType) {
            case "0":
            case "1":
                // Splits the path on the character '0' and shows the piece after the first one; a
                // filePath with no '0' in it throws here.
                String[] splitDir = filePath.split("0");
                mBind.tvPath.setText(getString(R.string.路径) + fileName + "(" + splitDir[1] + ")");
                break;

            case "2":
                mBind.tvPath.setText(getString(R.string.路径) + fileName + "(" + getString(R.string.安全区) + ")");
                break;

            default:
                break;
        }

        loadFiles();

        mBind.btnConfirmSend.setVisibility(View.GONE);
        mBind.tvFileSize.setDrawableRight(getMContext().getDrawable(R.drawable.icon_select));
        mBind.tvFileSize.setDrawableWidth(4);
        mBind.tvFileSize.setDrawableHeight(8);
        mBind.tvFileSize.setOnClickListener(v -> {
            // Tapping the column that is already active flips the order; tapping the other one
            // switches to it and sorts ascending.
            if (sortField == 1) {
                sortAscending = !sortAscending;
            } else {
                sortField = 1;
                sortAscending = true;
            }
            applySort();
        });
        mBind.tvFileDate.setDrawableRight(getMContext().getDrawable(R.drawable.icon_select));
        mBind.tvFileDate.setDrawableWidth(4);
        mBind.tvFileDate.setDrawableHeight(8);
        mBind.tvFileDate.setOnClickListener(v -> {
            if (sortField == 2) {
                sortAscending = !sortAscending;
            } else {
                sortField = 2;
                sortAscending = true;
            }
            applySort();
        });
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBind.recyclerView.setLayoutManager(layoutManager);

        adapter = new BaseAdapter<>(getMContext(), R.layout.item_file, (binding, holder, bean, extra) -> {
            binding.textView.setText(bean.name);
            binding.tvMessage.setText(bean.time + " / " + bean.type + " File");
            binding.fileSize.setText(bean.size);
            binding.fileSize.setVisibility(View.VISIBLE);
            binding.ivCheck.setVisibility(View.GONE);
            setFileIcon(binding, bean.type);
            holder.itemView.setOnClickListener(v -> {
                if (bean != null && bean.path != null && !bean.path.isEmpty()) {
                    List<String> filePaths = new ArrayList<>();
                    filePaths.add(bean.path);
                    mViewModel.handleSelectedFiles(filePaths);
                }
                // Posted even if nothing was sent, so FileSelectSendActivity closes too whenever a
                // row is tapped.
                LiveDataBus.get().with("file_send_success", Boolean.class).postValue(true);
                finish();
            });
            return null;
        });

        dataBindingConfig.addBindingParam(BR.adapter, adapter);

        mViewModel.fileList.observe(this, list -> {
            if (list != null) {
                // Kept as a copy so sorting never changes the list held by the ViewModel.
                fileList = new ArrayList<>(list);
                applySort();
            }
        });
    }

    private void applySort() {
        if (fileList == null || fileList.isEmpty()) {
            return;
        }
        if (sortField == 1) {
            Collections.sort(fileList, (a, b) -> {
                long sizeA = getFileSizeBytes(a);
                long sizeB = getFileSizeBytes(b);
                return sortAscending ? Long.compare(sizeA, sizeB) : Long.compare(sizeB, sizeA);
            });
        } else if (sortField == 2) {
            Collections.sort(fileList, (a, b) -> {
                long timeA = getFileTimeMillis(a);
                long timeB = getFileTimeMillis(b);
                return sortAscending ? Long.compare(timeA, timeB) : Long.compare(timeB, timeA);
            });
        }
        // A new list instance is submitted so the adapter sees a change even when only the order
        // moved.
        adapter.submitList(new ArrayList<>(fileList));
    }

    /**
     * The real file length on disk comes first; otherwise the display size text is parsed.
     */
    private long getFileSizeBytes(FileBean bean) {
        if (bean != null && bean.path != null) {
            File file = new File(bean.path);
            if (file.exists() && file.isFile()) {
                return file.length();
            }
        }
        // A null bean counts as zero bytes.
        return parseSizeToBytes(bean != null ? bean.size : "0B");
    }

    /**
     * Uses the file's modified time if the file exists, then the "yyyy/MM/dd HH:mm:ss" text; if
     * neither works it returns 0, which puts the item first in ascending order.
     */
    private long getFileTimeMillis(FileBean bean) {
        if (bean != null && bean.path != null) {
            File file = new File(bean.path);
            if (file.exists()) {
                return file.lastModified();
            }
        }
        if (bean != null && bean.time != null) {
            try {
                Date date = DATE_PARSE_FORMAT.parse(bean.time);
                if (date != null) {
                    return date.getTime();
                }
            } catch (Exception ignored) {
            }
        }
        return 0L;
    }

    /**
     * Turns text like "1.5 MB" into bytes: 1.5 * 1024^2 = 1572864. Text with no unit is read as
     * plain bytes; text that cannot be parsed gives 0.
     */
    private long parseSizeToBytes(String sizeStr) {
        if (sizeStr == null || sizeStr.isEmpty()) {
            return 0L;
        }
        try {
            // Units are checked from largest to smallest, so "KB" matches before the bare "B" it
            // also ends with.
            for (int i = SIZE_UNITS.length - 1; i >= 0; i--) {
                if (sizeStr.endsWith(SIZE_UNITS[i])) {
                    String numPart = sizeStr.substring(0, sizeStr.length() - SIZE_UNITS[i].length()).trim();
                    return (long) (Double.parseDouble(numPart) * Math.pow(1024, i));
                }
            }
            return Long.parseLong(sizeStr.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    private void loadFiles() {
        new Thread(() -> {
            // The listing is read on a background thread, and the result is handed to the
            // ViewModel on the UI thread.
            List<FileBean> list = FileMoveUtil.getAllFilesAndFolders(getMContext(), filePath, 1, 0);
            List<FileBean> filteredList = new ArrayList<>();
            for (FileBean bean : list) {
                // Entries of type "FILE" are left out; only the other entry types are shown.
                if (!"FILE".equals(bean.type)) {
                    filteredList.add(bean);
                }
            }
            runOnUiThread(() -> {
                mViewModel.fileList.setValue(filteredList);
            });
        }).start();
    }

    private void setFileIcon(ItemFileBinding bind, String fileType) {
        switch (fileType) {
            case "FILE":
                bind.ivFile.setImageResource(R.mipmap.icon_file);
                break;
            case "MOOPG":
                bind.ivFile.setImageResource(R.mipmap.icon_file_moopg);
                break;
            case "JPG":
            case "PNG":
                bind.ivFile.setImageResource(R.mipmap.icon_jpg);
                break;
            case "MOV":
            case "MP4":
                bind.ivFile.setImageResource(R.mipmap.icon_mp4);
                break;
            case "PDF":
                bind.ivFile.setImageResource(R.mipmap.icon_pdf);
                break;
            case "DOC":
            case "DOCX":
                bind.ivFile.setImageResource(R.mipmap.icon_word);
                break;
            default:
                bind.ivFile.setImageResource(R.mipmap.icon_no_file);
                break;
        }
    }
}
