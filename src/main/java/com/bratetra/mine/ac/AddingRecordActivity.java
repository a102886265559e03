/*
 * Lets the user enter a titled record with up to nine picked images, then copies those images into
 * the app's private "personal_organizers" folder and passes the copied paths to the view model
 * before closing. The add button checks the title first. CopyImageTask then runs
 * copyImagesToPersonalOrganizers off the main thread, and its onPostExecute calls
 * addPersonalOrganizers back on the main thread. The edit field swallows Enter key presses.
 */
package com.bratetra.mine.ac;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.app_base.R;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.mine.databinding.ActivityAddingRecordBinding;
import com.bratetra.mine.vm.MineVm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

@Route(path = "/mine/AddingRecordActivity")
public class AddingRecordActivity extends BaseAiVBActivity<MineVm, ActivityAddingRecordBinding> {

    @Override
    protected void initData() {
        getDefaultConfig().setTitle(R.string.adding_record)
                .setOnTitleLeftClick(unused -> {
                    finish();
                    return null;
                });
        // Caps the selection view at nine images, the same limit the detail screen uses.
        mBind.imageListView.setMaxSelect(9);

        mBind.tvAdd.setOnClickListener(v -> {
            ArrayList<String> selectImagePath = mBind.imageListView.getSelectImagePath();
            String value = mViewModel.title.getValue();
            // An empty title stops here with a toast, so nothing is copied or saved.
            if (value.equals("")) {
                ToastUtil.initToast(getString(R.string.please_enter_title));
                return;
            }
            // The copy runs on an AsyncTask so file I/O stays off the main thread. The activity
            // finishes only after onPostExecute has handed over the new paths.
            CopyImageTask task = new CopyImageTask();
            task.execute(selectImagePath);
        });
        mBind.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter key-down event is consumed, which keeps Enter from reaching the
                // field; key-up and every other key pass through.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //拦截回车
                    return true;
                }
                //其他按键不拦截
                return false;
            }

        });
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
    }

    /**
     * 在异步任务中把图片复制到应用私有目录，返回复制后的路径
     */
    private ArrayList<String> copyImagesToPersonalOrganizers(ArrayList<String> originalPaths) {
        ArrayList<String> newPaths = new ArrayList<>();
        if (originalPaths == null || originalPaths.isEmpty()) {
            return newPaths;
        }
        // 获取应用的私有目录
        File targetDir = new File(getFilesDir(), "personal_organizers");
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }

        // A file that fails to copy is logged and left out, so the result can be shorter than the
        // input; three paths where the second can't be read give two new paths.
        for (String originalPath : originalPaths) {
            File sourceFile = new File(originalPath);
            // A random prefix keeps files with the same name from overwriting each other in the
            // target directory.
            File destFile = new File(targetDir, UUID.randomUUID().toString() + "_" + sourceFile.getName());
            try {
                copyFile(sourceFile, destFile);
                newPaths.add(destFile.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return newPaths;
    }

    /**
     * Streams the file in 1024-byte chunks. Both streams close through try-with-resources even
     * when a read or write throws, and the exception goes up to the caller.
     */
    private void copyFile(File source, File dest) throws IOException {
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    private class CopyImageTask extends AsyncTask<ArrayList<String>, Void, ArrayList<String>> {
        @Override
        protected ArrayList<String> doInBackground(ArrayList<String>... arrayLists) {
            ArrayList<String> originalPaths = arrayLists[0];
            return copyImagesToPersonalOrganizers(originalPaths);
        }

        @Override
        protected void onPostExecute(ArrayList<String> newPaths) {
            // 现在newPaths包含了所有在私有目录中的图片路径
            mViewModel.addPersonalOrganizers(newPaths);
            finish();
        }
    }

}
