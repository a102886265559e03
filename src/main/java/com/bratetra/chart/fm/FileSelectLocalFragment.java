/*
 * Shows a list of local file entries and lets the user pick one file through a system picker, then
 * hands its path to the shared view model and closes the host activity. onViewCreated registers
 * three result launchers, and initData starts a background load that posts the list to the view
 * model's fileList LiveData. The observer set up in initDataBindingConfig feeds that list to the
 * adapter. A row click dispatches on its path marker: "image" and "video" open the visual media
 * picker, "all_file" and "encryption_folder" open a GET_CONTENT picker, and rows of type "FILE"
 * navigate to the folder screen. Each picker callback converts the returned content Uri to a path
 * and passes it as a one-element list to handleSelectedFiles before finishing the activity, or
 * shows a toast when no path is obtained.
 */
package com.bratetra.chart.fm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBFragment;
import com.bratetra.appBase.bean.FileBean;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.Navi;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.ItemFileBinding;
import com.bratetra.chart.BR;
import com.bratetra.chart.databinding.FragmentFileSelectBinding;
import com.bratetra.chart.vm.FileSelectSendVm;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.utils.ToastUtil;
import com.youth.banner.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地文件选择页面
 *
 * 这个页面用于从系统文件管理器或现代 Photo Picker 中选择图片、视频和普通文件，
 * 选中后统一交给 FileSelectSendVm 处理。
 */
public class FileSelectLocalFragment extends BaseAiVBFragment<FileSelectSendVm, FragmentFileSelectBinding> {

    /**
     * 文件列表适配器。
     *
     * 负责把当前文件列表中的每一条数据绑定到 item_file 布局中。
     */
    private BaseAdapter<FileBean, ItemFileBinding> adapter;

    /**
     * 当前页面显示的文件列表。
     */
    private List<FileBean> fileList = new ArrayList<>();

    /**
     * 处理普通文件选择结果。
     *
     * 这里使用 GET_CONTENT 方式启动系统文件选择器。
     * 用户选择文件后，在回调中通过 Uri 读取真实路径，然后交给 ViewModel 处理。
     */
    private ActivityResultLauncher<Intent> fileSelectLauncher;

    /**
     * 处理图片选择结果。
     *
     * PickVisualMedia 是 AndroidX 提供的媒体选择器。
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;

    /**
     * 处理视频选择结果。
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickVideoLauncher;

    /**
     * AndroidX requires registerForActivityResult to be called before the fragment reaches
     * STARTED, or it throws IllegalStateException, so the launchers are created here rather than
     * on click. The click handlers use fileSelectLauncher with no null check, so it must exist
     * before any row can be tapped.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 注册 Activity Result 回调。
        // 注意：这些 launcher 建议尽早注册，不要放到按钮点击事件里创建。
        selectFileResult();
        initMediaPickerLauncher();
    }

    @Override
    public void initData(@NonNull View view) {
        // 文件列表在页面初始化时一次性加载到 ViewModel 中。
        loadLocalFiles();
    }

    /**
     * Builds the adapter, exposes it to the layout and wires the LiveData observer, which forms
     * the display half of the load started in initData.
     */
    @Override
    public void initDataBindingConfig(@NonNull DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);

        // 创建列表适配器。
        adapter = new BaseAdapter<>(getMContext(), R.layout.item_file, (binding, holder, file, position) -> {
            // 内置入口项显示为“选择图片”“选择视频”，其余显示文件名。
            if (file.name.equals(getString(R.string.把图片拖入安全区))) {
                binding.textView.setText(getString(R.string.选择图片));
            } else if (file.name.equals(getString(R.string.把视频拖入安全区))) {
                binding.textView.setText(getString(R.string.选择视频));
            } else {
                binding.textView.setText(file.name);
            }

            // 内置入口不需要显示时间、大小等附加信息，只保留图标和文字。
            if ("image".equals(file.path) ||
                    "video".equals(file.path) ||
                    "all_file".equals(file.path) ||
                    "encryption_folder".equals(file.path)) {
                binding.tvMessage.setVisibility(View.GONE);
                binding.fileSize.setVisibility(View.GONE);
            } else {
                // 普通文件和文件夹会显示“时间 / 类型”和文件大小。
                binding.tvMessage.setVisibility(View.VISIBLE);
                // For a row of type "PDF" the text reads as the time, then "   /   PDF File".
                binding.tvMessage.setText(file.time + "   /   " + file.type + " File");
                binding.fileSize.setVisibility(View.VISIBLE);
                binding.fileSize.setText(file.size);
            }

            // 当前页面不需要多选勾选图标。
            binding.ivCheck.setVisibility(View.GONE);

            // 根据文件类型设置不同图标。
            setFileIcon(binding, file.type);

            // 点击事件根据路径标识决定走哪个逻辑。
            holder.itemView.setOnClickListener(v -> {
                String path = file.path;

                // The path markers are checked before the "FILE" type, so a row carrying a marker
                // path always opens a picker even if its type were "FILE"; rows matching none of
                // the branches do nothing on click.
                if ("image".equals(path)) {
                    // 点击“添加图片”，使用现代图片选择器。
                    openImagePicker();
                } else if ("video".equals(path)) {
                    // 点击“添加视频”，使用现代视频选择器。
                    openVideoPicker();
                } else if ("all_file".equals(path)) {
                    // 点击“添加文件”，打开系统普通文件选择器。
                    openFilePicker();
                } else if ("encryption_folder".equals(path)) {
                    // 点击“加密文件夹”，打开文件选择器，限定为 application/octet-stream 类型。
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    // The wildcard type combined with EXTRA_MIME_TYPES limits the selectable
                    // documents to application/octet-stream.
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.putExtra(Intent.EXTRA_MIME_TYPES,
                            new String[]{"application/octet-stream"});
                    // This extra only suggests the Download folder of primary storage as the
                    // starting location; the picker may ignore it.
                    intent.putExtra(
                            "android.provider.extra.INITIAL_URI",
                            Uri.parse("content://com.android.externalstorage.documents/document/primary:Download")
                    );

                    // This intent is launched without a chooser, but its result reaches the same
                    // callback as openFilePicker, so handling is identical.
                    fileSelectLauncher.launch(intent);
                } else if ("FILE".equals(file.type)) {
                    // FILE 表示文件夹。点击后进入文件夹选择/浏览页面。
                    Navi.path("/chart/FileFolderSelectActivity")
                            .withString("fileName", file.name)
                            .withString("filePath", file.path)
                            .withString("pageType", file.name.equals(getString(R.string.文件栈)) ? "0" : "1")
                            .navigation();
                }
            });

            return null;
        });

        // 将 Adapter 通过 BR.adapter 注入到布局中。
        dataBindingConfig.addBindingParam(BR.adapter, adapter);

        // 监听 ViewModel 中的列表变化。列表一旦有数据，就提交给 Adapter 渲染。
        mViewModel.fileList.observe(getViewLifecycleOwner(), list -> {
            if (list != null) {
                fileList = list;
                adapter.submitList(list);
            }
        });
    }

    /**
     * 加载本地文件数据。
     *
     * 这部分代码放在后台线程中，避免扫描文件目录时阻塞界面。
     * 加载完成后通过 runOnUiThread 切回主线程设置 LiveData 的值。
     */
    private void loadLocalFiles() {
        // Runs on a plain thread, so any scanning or disk access inside FileMoveUtil stays off the
        // main thread.
        new Thread(() -> {
            List<FileBean> initialList = FileMoveUtil.getCreateFileList(getMContext());
            List<FileBean> firstBean = FileMoveUtil.getFilesByFolderName(getMContext(), "folderName", true);
            if (firstBean != null && !firstBean.isEmpty()) {
                // The built-in entries come first and the folder's files are appended, so a null
                // or empty folder result leaves only the entries.
                initialList.addAll(firstBean);
            }
            // 将目录中的文件合并到默认列表后面。
            fileList = initialList;

            // Skips the post if the fragment was detached while scanning. LiveData.setValue must
            // run on the main thread, which is why it goes through runOnUiThread.
            if (isAdded()) {
                getActivity().runOnUiThread(() -> mViewModel.fileList.setValue(fileList));
            }
        }).start();
    }

    /**
     * 根据文件类型设置对应图标。
     *
     * @param binding R.layout.item_file 对应的 ViewBinding 对象。
     * @param type    FileBean.type 字段，表示文件类型或文件夹标识。
     */
    private void setFileIcon(ItemFileBinding binding, String type) {
        // Matching is exact and case-sensitive: "MOV" and "MP4" share the video icon, while "pdf"
        // or "TXT" fall to the default icon.
        switch (type) {
            case "FILE":
                // 文件夹图标。
                binding.ivFile.setImageResource(R.mipmap.icon_file);
                break;
            case "MOOPG":
                binding.ivFile.setImageResource(R.mipmap.icon_file_moopg);
                break;
            case "PDF":
                binding.ivFile.setImageResource(R.mipmap.icon_pdf);
                break;
            case "MOV":
            case "MP4":
                binding.ivFile.setImageResource(R.mipmap.icon_mp4);
                break;
            case "JPG":
            case "PNG":
                binding.ivFile.setImageResource(R.mipmap.icon_jpg);
                break;
            case "DOCX":
            case "DOC":
                binding.ivFile.setImageResource(R.mipmap.icon_word);
                break;
            default:
                // 未识别文件类型时使用默认占位图标。
                binding.ivFile.setImageResource(R.mipmap.icon_no_file);
                break;
        }
    }

    /**
     * 打开图片选择器。
     *
     * setMediaType(ImageOnly) 表示只展示图片，避免用户误选视频或其他资源。
     */
    private void openImagePicker() {
        // Builds a request restricted to images and launches the picker registered in
        // initMediaPickerLauncher.
        if (pickImageLauncher != null) {
            pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        }
    }

    /**
     * 打开视频选择器。
     *
     * setMediaType(VideoOnly) 表示只展示视频，适合“添加视频”入口。
     */
    private void openVideoPicker() {
        if (pickVideoLauncher != null) {
            pickVideoLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE)
                    .build());
        }
    }

    /**
     * 打开普通文件选择器。
     *
     * 使用 "*\/*" 可以让用户选择任意类型文件。
     */
    private void openFilePicker() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for documents that can be opened as a
        // stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The chooser wrapper still returns the picked document's Uri to fileSelectLauncher's
        // callback.
        fileSelectLauncher.launch(Intent.createChooser(intent, "選擇文件"));
    }

    /**
     * 选择完成后关闭当前页面。
     */
    private void closeSendPageIfPossible() {
        // Finishes the whole host activity, not just this fragment.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 注册图片和视频选择器。
     *
     * PickVisualMedia 通过系统 Photo Picker 或兼容组件实现，不需要自己申请媒体读取权限。
     * 用户选择后返回的是 content:// Uri，这里再通过 FileUtils.getFilePathFromUri 转成本地路径。
     */
    private void initMediaPickerLauncher() {
        // Images and videos use two launchers with the same contract so each callback can show its
        // own failure toast.
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                uri -> {
                    // uri 为空表示用户取消选择。
                    if (uri == null) return;

                    // 将 content Uri 转成真实文件路径，交给 ViewModel 处理。
                    String path = FileUtils.getFilePathFromUri(requireActivity(), uri);
                    // A null or empty path means the Uri could not be resolved; nothing is sent
                    // and the page stays open.
                    if (path == null || path.isEmpty()) {
                        ToastUtil.initToast("圖片獲取失敗");
                        return;
                    }

                    // handleSelectedFiles takes a list, so the single path is wrapped in a
                    // one-element list.
                    List<String> paths = new ArrayList<>();
                    paths.add(path);
                    mViewModel.handleSelectedFiles(paths);

                    // 选择成功后关闭本页。
                    closeSendPageIfPossible();
                }
        );

        pickVideoLauncher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                uri -> {
                    if (uri == null) return;

                    String path = FileUtils.getFilePathFromUri(requireActivity(), uri);
                    if (path == null || path.isEmpty()) {
                        ToastUtil.initToast("視頻獲取失敗");
                        return;
                    }

                    List<String> paths = new ArrayList<>();
                    paths.add(path);
                    mViewModel.handleSelectedFiles(paths);

                    closeSendPageIfPossible();
                }
        );
    }

    /**
     * 注册普通文件选择结果回调。
     *
     * ActivityResultContracts.StartActivityForResult 用来启动系统页面并接收返回数据。
     * RESULT_OK 表示用户确实选择了文件，data.getData() 中保存的是文件 Uri。
     */
    private void selectFileResult() {
        // The callback only proceeds when the result is RESULT_OK and both the data intent and its
        // Uri are non-null. Any other combination ends silently with no toast.
        fileSelectLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            // RESULT_OK 表示系统文件选择器正常返回结果，而不是用户取消。
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                Intent data = result.getData();
                                if (data != null) {
                                    // getData 返回用户选中的普通文件 Uri。
                                    Uri uri = data.getData();
                                    if (uri != null) {
                                        // Android Uri 不一定直接可写成 File 路径，FileUtils.getFilePathFromUri 用来处理转换。
                                        String filePath = FileUtils.getFilePathFromUri(requireActivity(), uri);
                                        // 交给 ViewModel 处理。
                                        if (filePath != null) {
                                            List<String> paths = new ArrayList<>();
                                            paths.add(filePath);
                                            mViewModel.handleSelectedFiles(paths);

                                            // 选择成功后关闭本页。
                                            closeSendPageIfPossible();
                                        } else {
                                            ToastUtil.initToast("文件獲取失敗");
                                        }
                                    }
                                }
                            }
                            // 如果 result 不是 OK，说明用户取消选择或系统页面未返回有效结果。
                        }
                );
    }
}
