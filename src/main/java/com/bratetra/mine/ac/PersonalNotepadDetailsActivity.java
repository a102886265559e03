/*
 * Shows one saved notepad record passed in through intent extras, lets the user add, preview and
 * remove its images, and either deletes the record or saves edits through the view model. The
 * imagePath list is the shared state: it holds real file paths plus, while fewer than nine images
 * are present, one "icon_view_add_img" marker that the grid shows as an add tile. The adapter, the
 * picker callback and addImage all read or rewrite that list. The edit button copies the list's
 * images into the private "personal_organizers" folder on a background task before
 * editPersonalOrganizers runs.
 */
package com.bratetra.mine.ac;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.event._RefreshEvent;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogPersonalNotepadFileBindingImpl;
import com.bratetra.app_base.databinding.ItemPersonalDetailImgBinding;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.common.utils.imageSelect.PictureSelectorUtils;
import com.bratetra.mine.BR;
import com.bratetra.mine.databinding.ActivityNotepadDetailsBinding;
import com.bratetra.mine.vm.MineVm;
import com.youth.banner.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mine/PersonalNotepadDetailsActivity")
public class PersonalNotepadDetailsActivity extends BaseAiVBActivity<MineVm, ActivityNotepadDetailsBinding> {
    /**
     * Grid adapter created in initDataBindingConfig; the picker callback and the delete buttons
     * call notifyDataSetChanged on it.
     */
    private BaseAdapter adapter;

    private String title;
    private String message;
    private String createTime;
    private ArrayList<String> imagePath;
    /**
     * Record id from the intent, 0 when absent; used by both delete and edit.
     */
    private int id;
    /**
     * Set in initMediaPickerLauncher from initData; launchMultiImagePicker does nothing while it
     * is still null.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickMultipleImagesLauncher;//图片

    @Override
    protected void initData() {
        getDefaultConfig().setTitle(R.string.personal_notepad_details)
                .setOnTitleLeftClick(unused -> {
                    finish();
                    return null;
                });

        mBind.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        initMediaPickerLauncher();
        title = getIntent().getStringExtra("title");
        message = getIntent().getStringExtra("message");
        createTime = getIntent().getStringExtra("createTime");
        imagePath = getIntent().getStringArrayListExtra("imagePath");
        // A record with no image list gets an empty one, so the later add and remove calls have a
        // list to work on.
        if (imagePath == null) {
            imagePath = new ArrayList<>();
        }
        id = getIntent().getIntExtra("id", 0);
        // The marker is added only while there is room: eight images give nine entries including
        // the marker, while nine images give nine entries with no marker.
        if (imagePath.size() < 9) {
            imagePath.add("icon_view_add_img");
        }
        // The view model gets the list with the marker included, so the grid shows the add tile as
        // its last cell.
        mViewModel.initPersonalDetailImageData(imagePath);
        mViewModel.title.setValue(title);
        mViewModel.content.setValue(message);
        //删除
        mBind.tvDelete.setOnClickListener(v -> {
            deleteDialog();//删除
        });
        //编辑
        mBind.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = mViewModel.title.getValue();
                // Same check as on the add screen: a blank title shows a toast and nothing is
                // saved.
                if (value.equals("")) {
                    ToastUtil.initToast(getString(R.string.please_enter_title));
                    return;
                }
                // The list passed here may still contain the marker;
                // copyImagesToPersonalOrganizers skips it.
                CopyImageTask task = new CopyImageTask();
                task.execute(imagePath);
            }
        });


    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);

        // Binds each grid cell from one string of imagePath: the marker shows the add icon with no
        // delete button, and any other value is decoded from disk as a bitmap.
        adapter = new BaseAdapter<String, ItemPersonalDetailImgBinding>(this, R.layout.item_personal_detail_img, (itemBinding, baseViewHolder, media2, integer, adapter) -> {
            if (media2 != null) {
                if (media2.equals("icon_view_add_img")) {
                    itemBinding.ivDelete.setVisibility(View.GONE);
                    itemBinding.ivImg.setImageResource(com.bratetra.common.R.mipmap.icon_view_add_img);
                } else {
                    itemBinding.ivDelete.setVisibility(View.VISIBLE);
                    Bitmap bitmap = BitmapFactory.decodeFile(media2);
                    itemBinding.ivImg.setImageBitmap(bitmap);
                }
            }
            // Tapping the add tile opens the picker; tapping a real image opens the preview on
            // that image.
            itemBinding.ivImg.setOnClickListener(v -> {
                if (media2.equals("icon_view_add_img")) {
                    addImage();
                } else {
                    reviewImage(media2);
                }
            });

            itemBinding.ivDelete.setOnClickListener(v -> {
                // remove(Object) drops the first entry equal to this path. The marker then goes
                // back at the end if it was missing and there is room, so nine images minus one
                // give eight images plus the marker.
                imagePath.remove(media2);
                if (!imagePath.contains("icon_view_add_img") && imagePath.size() < 9) {
                    imagePath.add(imagePath.size(), "icon_view_add_img");
                }
                mViewModel.initPersonalDetailImageData(imagePath);
                this.adapter.notifyDataSetChanged();
            });

            return null;
        });
        dataBindingConfig.addBindingParam(BR.adapter, adapter);
    }

    private void addImage() {
        // Counts only real images, so the marker never uses up a slot; with five images the picker
        // is asked for up to four more.
        int selectedNum = 0;
        for (String media : imagePath) {
            if (!"icon_view_add_img".equals(media)) {
                selectedNum++;
            }
        }
        int maxSelectNum = 9 - selectedNum;
        // Nine or more images already present means no picker opens.
        if (maxSelectNum <= 0) return;
        launchMultiImagePicker(maxSelectNum);

    }

    public void reviewImage(String path) {
        // The preview list leaves out the marker, so the index passed to showPics counts only real
        // images.
        ArrayList<String> previewEntities = new ArrayList<>();
        for (String mediaEntity : imagePath) {
            if (!"icon_view_add_img".equals(mediaEntity)) {
                previewEntities.add(mediaEntity);
            }
        }

        if (previewEntities.isEmpty()) {
            return;
        }

        int previewPosition = previewEntities.indexOf(path);
        // A path that isn't in the list falls back to the first image.
        if (previewPosition < 0) previewPosition = 0;
        PictureSelectorUtils.showPics(previewPosition, previewEntities);


    }

    private void initMediaPickerLauncher() {
        // 初始化多图选择Launcher
        pickMultipleImagesLauncher = registerForActivityResult(
                new ActivityResultContracts.PickMultipleVisualMedia(9),//选择最大数
                uris -> {
                    // An empty or cancelled pick leaves the list and the grid as they were.
                    if (uris != null && !uris.isEmpty()) {
                        // 先移除 "add image" 按钮，方便后续操作
                        imagePath.remove("icon_view_add_img");

                        // With six images the marker is dropped and three slots remain, so a pick
                        // of five URIs adds only the first three.
                        int availableSlots = 9 - imagePath.size();// 计算还可以选择多少张
                        int countToAdd = Math.min(availableSlots, uris.size());
                        // 遍历用户选择的图片URI并添加到列表中
                        for (int i = 0; i < countToAdd; i++) {
                            String filePath = FileUtils.getFilePathFromUri(this, uris.get(i));
                            // A URI that FileUtils can't turn into a path is skipped, so fewer
                            // than countToAdd paths may be added.
                            if (filePath != null && !filePath.isEmpty()) {
                                imagePath.add(filePath);
                            }
                        }
                        // 如果选择的数量小于9，则在末尾添加 "add image" 按钮
                        if (imagePath.size() < 9) {
                            imagePath.add("icon_view_add_img");
                        }
                        // Passes the updated list to imagePathList, reloads the view model's list
                        // and redraws the grid.
                        mViewModel.imagePathList.set(imagePath);
                        mViewModel.initPersonalOrganizersList();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void launchMultiImagePicker(int maxItems) {
        if (pickMultipleImagesLauncher == null) {
            return;
        }
        // Restricts the system picker to images, so videos are not offered.
        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                .setMediaType((ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE))
                .build();
        pickMultipleImagesLauncher.launch(request);
    }

    /**
     * Asks before deleting. Confirming removes the record by id, posts a _RefreshEvent so the list
     * screen reloads, and closes this screen.
     */
    public void deleteDialog() {
        SuperNoDismissDialog<DialogPersonalNotepadFileBindingImpl> dialog = new SuperNoDismissDialog<DialogPersonalNotepadFileBindingImpl>(getMContext());
        dialog.setLayout(R.layout.dialog_personal_notepad_file);
        dialog.setWidthPercent(0.8f);
        DialogPersonalNotepadFileBindingImpl binding = dialog.getBinding();

        binding.tvDeleteCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        binding.tvDeleteCreate.setOnClickListener(v -> {
            mViewModel.deletePersonalOrganizers(id);
            EventBus.getDefault().post(new _RefreshEvent());
            finish();
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * 在异步任务中把图片复制到应用私有目录，返回复制后的路径
     */
    private ArrayList<String> copyImagesToPersonalOrganizers(ArrayList<String> originalPaths) {
        ArrayList<String> newPaths = new ArrayList<>();
        if (originalPaths == null || originalPaths.isEmpty()) {
            return newPaths;
        }
        // Same folder name as the add screen, so edited and newly added images share one
        // directory.
        File targetDir = new File(getFilesDir(), "personal_organizers");
        // 创建目标目录（如果不存在）
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            Log.e("FileCopy", "Failed to create target directory");
            return newPaths;
        }
        for (String originalPath : originalPaths) {
            if ("icon_view_add_img".equals(originalPath)) {
                // 忽略添加按钮
                continue;
            }
            File sourceFile = new File(originalPath);
            if (!sourceFile.exists()) {
                Log.w("FileCopy", "Source file does not exist: " + originalPath);
                continue;
            }
            // A source already inside the target folder maps to itself, and the check below keeps
            // that path without copying.
            File destFile = new File(targetDir, sourceFile.getName());
            // 如果图片已在私有目录中，跳过复制
            if (destFile.getAbsolutePath().equals(sourceFile.getAbsolutePath())) {
                Log.i("FileCopy", "File already in target directory, skipping: " + destFile.getName());
                newPaths.add(destFile.getAbsolutePath());
                continue;
            }
            // 同名文件属于其他图片时，换一个不冲突的文件名
            int suffix = 1;
            while (destFile.exists()) {
                destFile = new File(targetDir, suffix++ + "_" + sourceFile.getName());
            }

            try {
                // A failed copy is logged and left out, so the record keeps only the images that
                // reached the folder.
                if (copyFile(sourceFile, destFile)) {
                    newPaths.add(destFile.getAbsolutePath());
                    Log.i("FileCopy", "File copied successfully: " + destFile.getName());
                } else {
                    Log.e("FileCopy", "Failed to copy file: " + destFile.getName());
                }
            } catch (IOException e) {
                Log.e("FileCopy", "Error copying file: " + destFile.getName(), e);
            }
        }
        return newPaths;
    }

    /**
     * Returns true once every byte is written. On an I/O error the partly written destination is
     * deleted before the exception goes back to the caller, so no half-written file stays in the
     * folder.
     */
    private boolean copyFile(File source, File dest) throws IOException {
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            // 删除部分复制的文件
            if (dest.exists()) {
                dest.delete();
            }
            throw e;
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
            mViewModel.imagePathList.set(newPaths);
            mViewModel.editPersonalOrganizers(id);
            mViewModel.initPersonalOrganizersList();
            finish();
        }
    }

}
