/*
 * Lists folders in app-private storage, shared storage and the public Documents folder as FileBean
 * records, and moves, copies, renames and deletes files and folders; it also opens office
 * documents in other apps through FileProvider view intents and converts between strings, hex text
 * and byte arrays. Listing methods build each record from getFileType, formatFileSize over
 * getFileOrFolderSize, and the shared DATE_FORMAT. MMKV default storage is shared state:
 * createAppPrivateFolder with dirType 3 writes the keys folderName and folderPath, which
 * getAllFilesAndFolders and getCreateFileList read, and getCreateFileList also seeds
 * fileStackLastOperTime. File moves and renameFileKeepLastExtension try File.renameTo first and
 * fall back to copyFile followed by deleting the source. The folder-deleting helpers remove each
 * file through deleteFile.
 */
package com.bratetra.appBase.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bratetra.appBase.bean.FileBean;
import com.bratetra.app_base.R;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.skeleton.util.LogUtil;
import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Has no instance state; every member is static except readTxtFileWithNIO, which therefore needs
 * an instance to be called.
 */
public class FileMoveUtil {
    /**
     * One formatter is shared by every listing method here, so changing the pattern changes the
     * date text in all FileBean lists at once; it formats in the device's default locale and time
     * zone.
     */
    public static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

    /**
     * Shows the image at imagePath in imageView, or the platform's report-image icon when the path
     * is missing, is a folder, or lacks a .jpg, .jpeg or .png suffix. The suffix check is
     * case-insensitive, so PHOTO.JPG passes. Decoding is synchronous on the caller's thread and at
     * full resolution.
     */
    public static void loadImageFromPath(String imagePath, ImageView imageView) {
        File imageFile = new File(imagePath);

        // 檢查文件是否存在且為圖片文件
        if (!imageFile.exists() || !imageFile.isFile() ||
                (!imagePath.toLowerCase().endsWith(".jpg") &&
                        !imagePath.toLowerCase().endsWith(".jpeg") &&
                        !imagePath.toLowerCase().endsWith(".png"))) {
            imageView.setImageResource(android.R.drawable.ic_menu_report_image);
            return;
        }

        // 解碼圖片為 Bitmap
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

        // decodeFile returns null for content it cannot decode even when the suffix matched, so a
        // renamed non-image still ends on the fallback icon.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap); // 設置圖片到 ImageView
        } else {
            imageView.setImageResource(android.R.drawable.ic_menu_report_image); // 解碼失敗顯示默認圖片
        }
    }

    /**
     * Reads a .txt file, with the suffix checked case-insensitively, as UTF-8 text. Returns null
     * when the path is missing, is a folder, lacks the suffix, or a read fails.
     */
    public static String readTxtFileWithUTF8(String filePath) {
        File file = new File(filePath);
        if (!file.exists() || !file.isFile() || !filePath.toLowerCase().endsWith(".txt")) {
            return null;
        }

        StringBuilder content = new StringBuilder();
        // Both readers are closed by try-with-resources. A reader built with a Charset replaces
        // malformed UTF-8 sequences with replacement characters instead of throwing.
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
             BufferedReader bufferedReader = new BufferedReader(reader)) {

            String line;
            // readLine strips \n, \r or \r\n, and re-appending \n normalizes line endings and
            // leaves a trailing newline even if the file had none; for example a\r\nb comes back
            // as a\nb\n.
            while ((line = bufferedReader.readLine()) != null) {
                content.append(line).append("\n");
            }

            return content.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lists the direct children of a folder under the app files dir, folders included, each with
     * its recursive size. type 1 sorts by size ascending, type 2 by modification time newest
     * first, and any other value keeps the listing order. A missing folder gives an empty list.
     */
    public static List<FileBean> listFilesInFolder(Context context, String folderName, int type) {
        List<FileBean> fileBeans = new ArrayList<>();

        File folder = new File(context.getFilesDir(), folderName);
        if (!folder.exists() || !folder.isDirectory()) {
            return fileBeans; // 返回空列表
        }

        // listFiles gives no guaranteed order, so without sorting the order is whatever the file
        // system returns; a null listing leaves the list empty.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                String path = file.getAbsolutePath();
                String fileType = getFileType(file);
                // For a folder this walks its whole subtree to total the size.
                String fileSize = formatFileSize(getFileOrFolderSize(file));
                String lastModified = DATE_FORMAT.format(new Date(file.lastModified()));

                fileBeans.add(new FileBean(name, path, fileType, fileSize, lastModified));
            }
        }
        if(type==1){
            // Sizes are read again from disk on each comparison rather than parsed from the
            // formatted size string, so 1.5KB against 900B compares 1536 with 900.
            Collections.sort(fileBeans, (f1, f2) -> {
                long size1 = getFileOrFolderSize(new File(f1.path));
                long size2 = getFileOrFolderSize(new File(f2.path));
                return Long.compare(size1, size2);
            });
        }else if(type==2){
            // The arguments are swapped (f2 read first) so that newer modification times sort
            // first.
            Collections.sort(fileBeans, (f1, f2) -> {
                long size1 = new File(f2.path).lastModified();
                long size2 = new File(f1.path).lastModified();
                return Long.compare(size1, size2);
            });
        }
        return fileBeans;
    }

    /**
     * Builds, without touching the disk, the path a file would have after renaming its base to
     * newFileName while keeping up to two trailing extensions. Example: /d/a.tar.gz with b gives
     * /d/b.tar.gz, /d/x.y.z.w keeps .z.w, and /d/.env has its only dot at index 0 so the result is
     * /d/b.
     */
    public static String buildFilePathKeepLastExtension(String originalPath, String newFileName) {
        if (TextUtils.isEmpty(originalPath) || TextUtils.isEmpty(newFileName)) {
            Log.e("FileRenameUtil", "文件路徑和新文件名不能爲空");
            return null;
        }

        File originalFile = new File(originalPath);
        String parentPath = originalFile.getParent(); // 獲取文件所在目錄
        // A bare name such as a.txt has no parent, so null is returned instead of a path relative
        // to the working directory.
        if (TextUtils.isEmpty(parentPath)) {
            Log.e("FileRenameUtil", "無法獲取文件父目錄: " + originalPath);
            return null;
        }

        // 分割文件名：新文件名 + 最後（至多兩個）扩展名（if exists）
        String originalFileName = originalFile.getName();
        int lastDotIndex = originalFileName.lastIndexOf('.');
        // Searches backwards from just before the last dot; a dot at index 0 belongs to the name,
        // not to an extension.
        int previousDotIndex = lastDotIndex > 0 ? originalFileName.lastIndexOf('.', lastDotIndex - 1) : -1;

        String finalFileName;
        // Example .a.txt: last dot 2, previous dot 0, so this branch is skipped and only .txt is
        // kept.
        if (previousDotIndex > 0) {
            // 有多個扩展名，保留最后兩個
            finalFileName = newFileName + originalFileName.substring(previousDotIndex);
        } else if (lastDotIndex > 0) {
            // 只有一個扩展名，保留它
            finalFileName = newFileName + originalFileName.substring(lastDotIndex);
        } else {
            // 無扩展名
            finalFileName = newFileName;
        }

        // 拼接新路徑並保留父目錄
        File newFile = new File(parentPath, finalFileName);
        return newFile.getAbsolutePath();
    }


    /**
     * Builds the fixed five-entry card list: first the file stack folder whose path comes from
     * MMKV key folderPath, then four action cards whose path fields hold the literal keys image,
     * video, all_file and encryption_folder rather than file paths. Every card carries type FILE.
     */
    public static List<FileBean> getCreateFileList(Context context) {
        String fileStackPath = MMKV.defaultMMKV().getString("folderPath", "");
        List<FileBean> cardList2 = new ArrayList<>();
        String dateTime = DATE_FORMAT.format(new Date());              //当前时间
        // An unset folderPath gives new File(""), which does not exist, so the size shows as 0B.
        String fileStackSize = formatFileSize(getFileOrFolderSize(new File(fileStackPath)));//文件栈总大小
        String lastOperationTime = MMKV.defaultMMKV().getString("fileStackLastOperTime", "");//文件栈最后操作时间
        // On first use the current time is stored, so later calls show that stored time until
        // something else writes the key.
        if (TextUtils.isEmpty(lastOperationTime)) {
            MMKV.defaultMMKV().putString("fileStackLastOperTime", dateTime);
            lastOperationTime = dateTime;
        }
        // 添加操作按钮
        cardList2.add(new FileBean(context.getString(R.string.文件栈), fileStackPath, "FILE", fileStackSize, lastOperationTime));
        cardList2.add(new FileBean(context.getString(R.string.把图片拖入安全区), "image", "FILE", "", dateTime));
        cardList2.add(new FileBean(context.getString(R.string.把视频拖入安全区), "video", "FILE", "", dateTime));
        cardList2.add(new FileBean(context.getString(R.string.选择文件), "all_file", "FILE", "", dateTime));
        cardList2.add(new FileBean(context.getString(R.string.选择加密文件), "encryption_folder", "FILE", "", dateTime));
        return cardList2;
    }

    /**
     * Walks folderPath, or the external storage root when it is null or empty, and collects every
     * regular file in the whole tree whose name does not start with a dot. The MMKV folderName
     * entry is then removed (type 1) or moved to the front (other types), and the result is
     * optionally sorted by size (sort 1) or newest first (sort 2).
     */
    public static List<FileBean> getAllFilesAndFolders(Context context, String folderPath, int type, int sort) {
        //最近文件栈
        String folderName = MMKV.defaultMMKV().getString("folderName", "");
        List<FileBean> fileList = new ArrayList<>();
        File rootDir;
        // With no folderPath the walk starts at the external storage root, a full recursive scan
        // that runs on the caller's thread.
        if (folderPath != null && !folderPath.isEmpty()) {
            rootDir = new File(folderPath);
        } else {
             if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                 rootDir = Environment.getExternalStorageDirectory();

            } else {
                rootDir = Environment.getExternalStorageDirectory();
            }
        }

        // 遍历根目录及其所有子目录
        if (rootDir.exists() && rootDir.isDirectory()) {
            // traverseFiles adds only regular files whose names do not start with a dot;
            // directories are descended into but never added themselves.
            traverseFiles(rootDir, fileList);
        }

        // 检查文件列表是否包含 "folderName"
        if (!folderName.isEmpty()) {
            // Only the first entry whose type is FILE and whose name equals folderName is touched:
            // type 1 drops it, any other type moves it to index 0.
            if (type == 1) {
                // 如果 type == 1，检查是否包含 folderName 的文件或文件夹，若有则删除
                int folderNameIndex = -1;
                for (int i = 0; i < fileList.size(); i++) {
                    FileBean file = fileList.get(i);
                    if ("FILE".equals(file.type) && folderName.equals(file.name)) {
                        folderNameIndex = i;
                        break;
                    }
                }
                if (folderNameIndex != -1) {
                    fileList.remove(folderNameIndex); // 删除包含 folderName 的元素
                }
            } else {
                // 如果 type != 1，将包含 folderName 的文件或文件夹移到列表的第0位
                int folderNameIndex = -1;
                for (int i = 0; i < fileList.size(); i++) {
                    FileBean file = fileList.get(i);
                    if ("FILE".equals(file.type) && folderName.equals(file.name)) {
                        folderNameIndex = i;
                        break;
                    }
                }

                if (folderNameIndex != -1) {
                    // Removing and then inserting at 0 keeps every other entry in its previous
                    // order.
                    FileBean folderNameFile = fileList.remove(folderNameIndex); // 移除包含 folderName 的文件
                    fileList.add(0, folderNameFile); // 将其添加到列表的第0位
                }
            }
        }

        // Sorting runs after the move-to-front step, so with sort 1 or 2 the promoted entry is
        // sorted like the rest and may leave index 0.
        if (sort == 1) {
            // 如果 sort 为 1，则按文件大小排序
            Collections.sort(fileList, (f1, f2) -> {
                long size1 = getFileOrFolderSize(new File(f1.path));
                long size2 = getFileOrFolderSize(new File(f2.path));
                if (size1 > size2) {
                    return 1;
                } else if (size1 < size2) {
                    return -1;
                } else {
                    return 0;
                }
            });
        } else if (sort == 2) {
            // 如果 sort 为 2，则按修改时间排序（修改时间越新，排在越前面）
            Collections.sort(fileList, (f1, f2) -> {
                long time1 = new File(f2.path).lastModified();
                long time2 = new File(f1.path).lastModified();
                return Long.compare(time1, time2); // 按时间降序排序
            });
        }

        return fileList;
    }

    /**
     * Depth-first walk that appends a FileBean for each regular file under dir. Directories,
     * dot-named ones included, are always descended, and only files whose own name starts with a
     * dot are skipped. Children follow listFiles order, and a directory whose listing is null
     * contributes nothing.
     */
    private static void traverseFiles(File dir, List<FileBean> fileList) {
        if (dir.isDirectory()) {
            // 如果是文件夹，递归遍历文件夹内容
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    traverseFiles(file, fileList);
                }
            }
        } else {
            // 如果是文件，跳过以 "." 开头的隐藏文件
            if (dir.getName().startsWith(".")) {
                return; // 跳过该文件
            }

            // 如果是文件夹，添加到列表
            if (dir.isDirectory()) {
                FileBean file = createFileBean(dir);
                if (file != null) {
                    fileList.add(file);
                }
                // 递归遍历文件夹内容
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file1 : files) {
                        traverseFiles(file1, fileList);
                    }
                }
            } else {
                // 如果是文件，直接添加
                FileBean file = createFileBean(dir);
                // createFileBean returns null when building the bean throws, and such files are
                // left out here.
                if (file != null) {
                    fileList.add(file);
                }
            }

        }
    }

    /**
     * Builds the bean with the same fields as the listing methods. Any exception while reading the
     * attributes is logged and turned into null, so callers must check before using the result.
     */
    private static FileBean createFileBean(File file) {
        try {
            String name = file.getName();
            String path = file.getAbsolutePath();
            String fileType = getFileType(file);
            String fileSize = formatFileSize(getFileOrFolderSize(file));
            String lastModified = DATE_FORMAT.format(new Date(file.lastModified()));

            return new FileBean(name, path, fileType, fileSize, lastModified);
        } catch (Exception e) {
            Log.e("FileMoveUtil", "創建 FileBean 對象時出錯: " + e.getMessage());
            return null;
        }
    }

    /**
     * Folders are typed FILE. For files the text after the last dot is upper-cased, so a.txt gives
     * TXT and archive.tar.gz gives GZ; a dot at index 0 (.bashrc), a trailing dot (a.) or no dot
     * at all gives the unknown marker.
     */
    public static String getFileType(File file) {
        if (file.isDirectory()) {
            return "FILE";
        } else {
            String fileName = file.getName();
            int dotIndex = fileName.lastIndexOf(".");
            return (dotIndex > 0 && dotIndex < fileName.length() - 1)
                    ? fileName.substring(dotIndex + 1).toUpperCase()
                    : "未知";
        }
    }


    /**
     * digitGroups is floor(log base 1024 of size) and picks the unit; the value is shown with at
     * most two decimals. Example: 1536 gives a log ratio of about 1.06, group 1, and 1536 / 1024 =
     * 1.5, so 1.5KB. Zero and negative sizes print 0B.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) return "0B";

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));

        // The pattern 0.## drops trailing zeros, so 2048 prints 2KB rather than 2.00KB.
        DecimalFormat format = new DecimalFormat("0.##");
        return format.format(size / Math.pow(1024, digitGroups)) + units[digitGroups];
    }

    // 計算文件夾大小
    public static long getFolderSize(File folder) {
        // Sums the byte length of every regular file below folder, recursing into subfolders;
        // folder entries themselves add nothing. Null, missing or non-folder input gives 0, as
        // does a folder whose listing is null.
        long size = 0;
        if (folder != null && folder.exists() && folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    size += file.isDirectory() ? getFolderSize(file) : file.length();
                }
            }
        }
        return size;
    }

    // 計算文件或文件夾大小（自動判斷類型）
    public static long getFileOrFolderSize(File file) {
        // Null or missing input gives 0; a folder is totalled recursively through getFolderSize
        // and a file gives its own length.
        if (file == null || !file.exists()) return 0;

        return file.isDirectory()
                ? getFolderSize(file) // 如果是文件夾，遞歸計算
                : file.length();       // 如果是文件，直接返回大小
    }

    /**
     * Writes content as UTF-8 to folderPath/fileName.txt, creating missing folders and replacing
     * any existing file of that name. It refuses to run unless external storage is mounted, even
     * when folderPath lies in app-private storage. Only IOException becomes false; a null content
     * throws out of the method.
     */
    public static boolean createTxtFileWithUTF8(String folderPath, String fileName, String content) {
        try {
            // 檢查外部儲存是否可用
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return false;
            }

            // 創建指定路徑的資料夾（如果不存在）
            File directory = new File(folderPath);
            if (!directory.exists()) {
                if (!directory.mkdirs()) {
                    return false; // 資料夾創建失敗
                }
            }

            // 創建 .txt 檔案
            File file = new File(directory, fileName + ".txt");

            // 使用 UTF-8 編碼寫入檔案
            try (OutputStreamWriter writer = new OutputStreamWriter(
                    new FileOutputStream(file), StandardCharsets.UTF_8)) {
                writer.write(content);
            }

            return true; // 檔案創建成功
        } catch (IOException e) {
            e.printStackTrace();
            return false; // 檔案創建失敗
        }
    }

    /**
     * Reads the whole file into memory at once and decodes it as UTF-8 without changing line
     * endings. On failure it returns a message string instead of null, so a failure reaches the
     * caller as ordinary text.
     */
    public String readTxtFileWithNIO(String filePath) {
        try {
            byte[] bytes = Files.readAllBytes(Paths.get(filePath));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "讀取文件失敗: " + e.getMessage();
        }
    }

    /**
     * Moves the file into targetFolderPath under its own name; on success the source path no
     * longer exists. The order is: validate the source, make or check the folder, stop early if
     * target and source are the same file, remove an existing target with a toast, then try
     * renameTo and fall back to copy plus delete. Any exception, an IOException from copyFile
     * included, is logged and gives false.
     */
    public static boolean copyFileToFolder(Context context, String sourceFilePath, String targetFolderPath) {
        try {
            // 確認源文件存在且為文件（防止移動資料夾）
            File sourceFile = new File(sourceFilePath);
            if (!sourceFile.exists() || !sourceFile.isFile()) {
                Log.e("FileMoveUtil", "源文件不存在或不是文件: " + sourceFile.getAbsolutePath());
                return false;
            }

            // 確認目標資料夾存在或者創建它
            File targetFolder = new File(targetFolderPath);
            if (!targetFolder.exists()) {
                boolean folderCreated = targetFolder.mkdirs();
                if (!folderCreated) {
                    Log.e("FileMoveUtil", "無法創建目標文件夾: " + targetFolder.getAbsolutePath());
                    return false;
                }
            } else if (!targetFolder.isDirectory()) {
                Log.e("FileMoveUtil", "目標路徑不是文件夾: " + targetFolder.getAbsolutePath());
                return false;
            }

            // 確定目標文件
            File targetFile = new File(targetFolder, sourceFile.getName());

            // 目標即源文件本身時無需移動
            if (targetFile.getCanonicalFile().equals(sourceFile.getCanonicalFile())) {
                Log.d("FileMoveUtil", "文件已在目標文件夾中: " + targetFile.getAbsolutePath());
                return true;
            }

            // 檢查目標文件是否存在，如果存在則刪除
            if (targetFile.exists()) {
                // The toast is shown before the delete, so it appears even when that delete then
                // fails.
                ToastUtil.initToast(context.getString(R.string.已覆盖重名文件));
                boolean fileDeleted = targetFile.delete();
                if (!fileDeleted) {
                    Log.e("FileMoveUtil", "無法刪除已存在的目標文件: " + targetFile.getAbsolutePath());
                    return false;
                }
            }

            // 嘗試使用 renameTo 移動文件（移動而不是復制）
            boolean renameResult = sourceFile.renameTo(targetFile);
            if (renameResult) {
                Log.d("FileMoveUtil", "文件移動成功（直接重命名）: " + sourceFile.getAbsolutePath() + " -> " + targetFile.getAbsolutePath());
                return true;
            }

            // 如果重命名失敗，則使用復制+刪除方式實現移動
            boolean copyResult = copyFile(sourceFile, targetFile);
            if (copyResult) {
                // 復制成功後刪除源文件
                boolean deleteResult = sourceFile.delete();
                if (deleteResult) {
                    Log.d("FileMoveUtil", "文件移動成功（複製+刪除）: " + sourceFile.getAbsolutePath() + " -> " + targetFile.getAbsolutePath());
                    return true;
                } else {
                    Log.e("FileMoveUtil", "複製成功但刪除源文件失敗: " + sourceFile.getAbsolutePath());
                    // 刪除目標文件以回滾操作
                    if (targetFile.exists()) {
                        targetFile.delete();
                    }
                    return false;
                }
            } else {
                Log.e("FileMoveUtil", "移動文件失敗: " + sourceFile.getAbsolutePath() + " -> " + targetFile.getAbsolutePath());
            }
        } catch (Exception e) {
            Log.e("FileMoveUtil", "移動文件時出錯: " + e.getMessage());
        }
        return false;
    }

    /**
     * Same checks and overwrite step as copyFileToFolder, but the source is kept and only copyFile
     * runs; copying a file onto itself is skipped and reported as success.
     */
    public static boolean copyFileOnly(Context context, String sourceFilePath, String targetFolderPath) {
        try {
            // 確認源文件存在且為文件（防止移動資料夾）
            File sourceFile = new File(sourceFilePath);
            if (!sourceFile.exists() || !sourceFile.isFile()) {
                Log.e("FileMoveUtil", "源文件不存在或不是文件: " + sourceFile.getAbsolutePath());
                return false;
            }

            // 確認目標資料夾存在或者創建它
            File targetFolder = new File(targetFolderPath);
            if (!targetFolder.exists()) {
                boolean folderCreated = targetFolder.mkdirs();
                if (!folderCreated) {
                    Log.e("FileMoveUtil", "無法創建目標文件夾: " + targetFolder.getAbsolutePath());
                    return false;
                }
            } else if (!targetFolder.isDirectory()) {
                Log.e("FileMoveUtil", "目標路徑不是文件夾: " + targetFolder.getAbsolutePath());
                return false;
            }

            // 確定目標文件
            File targetFile = new File(targetFolder, sourceFile.getName());

            // 目標即源文件本身時無需複製
            if (targetFile.getCanonicalFile().equals(sourceFile.getCanonicalFile())) {
                Log.d("FileMoveUtil", "文件已在目標文件夾中: " + targetFile.getAbsolutePath());
                return true;
            }

            // 檢查目標文件是否存在，如果存在則刪除
            if (targetFile.exists()) {
                ToastUtil.initToast(context.getString(R.string.已覆盖重名文件));
                boolean fileDeleted = targetFile.delete();
                if (!fileDeleted) {
                    Log.e("FileMoveUtil", "無法刪除已存在的目標文件: " + targetFile.getAbsolutePath());
                    return false;
                }
            }

            // 只執行復制操作
            boolean copyResult = copyFile(sourceFile, targetFile);
            if (copyResult) {
                Log.d("FileMoveUtil", "文件複製成功: " + sourceFile.getAbsolutePath() + " -> " + targetFile.getAbsolutePath());
                return true;
            } else {
                Log.e("FileMoveUtil", "複製文件失敗: " + sourceFile.getAbsolutePath() + " -> " + targetFile.getAbsolutePath());
            }
        } catch (Exception e) {
            Log.e("FileMoveUtil", "複製文件時出錯: " + e.getMessage());
        }
        return false;
    }

    /**
     * Moves the file into a folder named targetFolderName inside the app files dir, wherever the
     * source lies. Unlike copyFileToFolder there is no same-file check and no delete-and-toast
     * step for an existing target.
     */
    public static boolean moveFileToSiblingFolder(Context context, String sourceFilePath, String targetFolderName) {
        try {
            // 確認源文件存在且為文件（防止移動資料夾）
            File sourceFile = new File(sourceFilePath);
            if (!sourceFile.exists() || !sourceFile.isFile()) {
                Log.e("FileMoveUtil", "源文件不存在或不是文件: " + sourceFile.getAbsolutePath());
                return false;
            }

            // 獲取內部存儲目錄
            File internalDir = context.getFilesDir();

            // 創建目標文件夾
            File targetFolder = new File(internalDir, targetFolderName);
            if (!targetFolder.exists()) {
                boolean folderCreated = targetFolder.mkdirs();
                if (!folderCreated) {
                    Log.e("FileMoveUtil", "無法創建目標文件夾: " + targetFolder.getAbsolutePath());
                    return false;
                }
            }

            // 確定目標文件
            File targetFile = new File(targetFolder, sourceFile.getName());

            // 嘗試使用 renameTo 移動文件
            boolean renameResult = sourceFile.renameTo(targetFile);
            if (renameResult) {
                Log.d("FileMoveUtil", "文件移動成功（直接重命名）: " + sourceFile.getAbsolutePath() + " -> " + targetFile.getAbsolutePath());
                return true;
            }

            // 如果重命名失敗，則使用復制+刪除方式實現移動
            boolean copyResult = copyFile(sourceFile, targetFile);
            if (copyResult) {
                // 復制成功後刪除源文件
                boolean deleteResult = sourceFile.delete();
                if (deleteResult) {
                    Log.d("FileMoveUtil", "文件移動成功（複製+刪除）: " + sourceFile.getAbsolutePath() + " -> " + targetFile.getAbsolutePath());
                    return true;
                } else {
                    Log.e("FileMoveUtil", "複製成功但刪除源文件失敗: " + sourceFile.getAbsolutePath());
                    // 刪除目標文件以回滾操作
                    if (targetFile.exists()) {
                        targetFile.delete();
                    }
                    return false;
                }
            } else {
                Log.e("FileMoveUtil", "移動文件失敗: " + sourceFile.getAbsolutePath() + " -> " + targetFile.getAbsolutePath());
            }
        } catch (Exception e) {
            Log.e("FileMoveUtil", "移動文件時出錯: " + e.getMessage());
        }
        return false;
    }

    // 複製文件的內部方法
    private static boolean copyFile(File source, File target) throws IOException {
        // Streams source into target in 1 KB chunks, and FileOutputStream creates or truncates the
        // target. It returns true or throws IOException; both streams are closed either way.
        try (FileInputStream inStream = new FileInputStream(source);
             FileOutputStream outStream = new FileOutputStream(target)) {

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of file and does not return 0 for a non-empty buffer, so the
            // loop ends only at end of file.
            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }
        }
        return true;
    }

    /**
     * Looks for folderName directly in the public Documents folder on Android 10 and newer. Older
     * versions, a missing folder or a same-named plain file all give an empty string, not null.
     */
    public static String getFolderPathIfExists(Context context, String folderName) {
        // 僅在 Android 10+ (API 29+) 查找公共文檔目錄
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File documentsDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS);
            File folder = new File(documentsDir, folderName);
            return folder.exists() && folder.isDirectory() ? folder.getAbsolutePath() : "";
        }

        return "";
    }


    /**
     * Same lookup one level deeper, logging which level was missing. Permission problems and other
     * exceptions are logged and also give an empty string, so every failure ends in the empty
     * string.
     */
    public static String getSubFolderPath(String parentFolderName, String subFolderName) {
        // 仅在 Android 10+ (API 29+) 查找公共文档目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // 获取公共文档目录
                File documentsDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOCUMENTS);
                // 获取父文件夹
                File parentFolder = new File(documentsDir, parentFolderName);
                // 如果父文件夹存在且是文件夹
                if (parentFolder.exists() && parentFolder.isDirectory()) {
                    // 获取子文件夹
                    File subFolder = new File(parentFolder, subFolderName);
                    // 如果子文件夹存在且是文件夹
                    if (subFolder.exists() && subFolder.isDirectory()) {
                        // 返回子文件夹的绝对路径
                        return subFolder.getAbsolutePath();
                    } else {
                        Log.w("FolderUtils", subFolderName + "文件夾不存在: " + subFolder.getAbsolutePath());
                        return "";
                    }
                } else {
                    Log.w("FolderUtils", "父文件夾不存在: " + parentFolder.getAbsolutePath());
                    return "";
                }
            } catch (SecurityException e) {
                Log.e("FolderUtils", "權限不足，無法訪問文件夾", e);
                return "";
            } catch (Exception e) {
                Log.e("FolderUtils", "獲取文件夾路徑時出錯", e);
                return "";
            }
        }
        return "";
    }

    /**
     * Opens the PDF in another app through a content URI from FileProvider with authority
     * packageName.fileprovider, which must match a provider declared in the manifest whose paths
     * cover the file. The read grant lets the receiving app open the URI. A path outside those
     * paths, or no app able to view PDFs, throws inside the try and is only logged.
     */
    public static void openPdfFile(Context context, String filePath) {
        File pdfFile = new File(filePath);

        // 檢查文件是否存在及是否為PDF
        if (!pdfFile.exists() || !pdfFile.isFile() || !filePath.toLowerCase().endsWith(".pdf")) {
            Log.e("FileMoveUtil", "無效的PDF文件路徑: " + filePath);
            return;
        }

        try {
            // 使用FileProvider獲取文件URI
            Uri pdfUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider",
                    pdfFile);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(pdfUri, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK
            // throws, and here that is only logged, so an activity context is expected.
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("FileMoveUtil", "打開PDF失敗: " + e.getMessage());
        }
    }

    /**
     * Same flow as openPdfFile, accepting only the .docx suffix; a .doc file is rejected at the
     * check and only logged.
     */
    public static void openWordFile(Context context, String filePath) {
        File wordFile = new File(filePath);

        // 檢查文件是否存在及是否為Word文件
        if (!wordFile.exists() || !wordFile.isFile() || !filePath.toLowerCase().endsWith(".docx")) {
            Log.e("FileMoveUtil", "無效的WORD文件路徑: " + filePath);
            return;
        }

        try {
            // 使用FileProvider獲取文件URI
            Uri wordUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider",
                    wordFile);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(wordUri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("FileMoveUtil", "打開WORD文件失敗: " + e.getMessage());
        }
    }

    /**
     * Accepts .ppt and .pptx; the MIME type sent is chosen by suffix, pptx getting the OpenXML
     * presentation type and ppt the older PowerPoint type.
     */
    public static void openPptFile(Context context, String filePath) {
        File pptFile = new File(filePath);

        // 檢查文件是否存在及是否為PPT文件
        if (!pptFile.exists() || !pptFile.isFile() ||
                !(filePath.toLowerCase().endsWith(".ppt") || filePath.toLowerCase().endsWith(".pptx"))) {
            Log.e("FileMoveUtil", "無效的PPT文件路徑: " + filePath);
            return;
        }

        try {
            // 使用FileProvider獲取文件URI
            Uri pptUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider",
                    pptFile);

            Intent intent = new Intent(Intent.ACTION_VIEW);

            // 設置適當的MIME類型
            if (filePath.toLowerCase().endsWith(".pptx")) {
                intent.setDataAndType(pptUri, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
            } else {
                intent.setDataAndType(pptUri, "application/vnd.ms-powerpoint");
            }

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("FileMoveUtil", "打開PPT失敗: " + e.getMessage());
        }
    }

    /**
     * Accepts .xls and .xlsx and picks the matching spreadsheet MIME type by suffix, otherwise
     * following the same FileProvider flow as the other open methods.
     */
    public static void openExcelFile(Context context, String filePath) {
        File excelFile = new File(filePath);

        // 檢查文件是否存在及是否為Excel文件
        if (!excelFile.exists() || !excelFile.isFile() ||
                !(filePath.toLowerCase().endsWith(".xls") || filePath.toLowerCase().endsWith(".xlsx"))) {
            Log.e("FileMoveUtil", "無效的Excel文件路徑: " + filePath);
            return;
        }

        try {
            // 使用FileProvider獲取文件URI
            Uri excelUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider",
                    excelFile);

            Intent intent = new Intent(Intent.ACTION_VIEW);

            // 設置適當的MIME類型
            if (filePath.toLowerCase().endsWith(".xlsx")) {
                intent.setDataAndType(excelUri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            } else {
                intent.setDataAndType(excelUri, "application/vnd.ms-excel");
            }

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("FileMoveUtil", "打開Excel失敗: " + e.getMessage());
        }
    }

    /**
     * Removes one file, or an empty folder, at filePath; a missing path returns false at once.
     * When a plain delete fails on Android 11 or newer without all-files access, it opens the
     * settings screen for that access and returns false, so the caller has to retry after the user
     * grants it. With that access, or on older versions, a second delete is tried.
     */
    public static boolean deleteFile(Context context, String filePath) {
        File file = new File(filePath);

        // 檢查文件是否存在
        if (!file.exists()) {
            Log.e("FileDeleteUtil", "文件不存在: " + filePath);
            return false;
        }

        // 嘗試直接刪除文件
        boolean deleted = file.delete();
        if (deleted) {
            Log.d("FileDeleteUtil", "直接刪除成功: " + filePath);
            return true;
        }

        // 檢查存儲權限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 (R) 及以上版本
            if (!Environment.isExternalStorageManager()) {
                Log.e("FileDeleteUtil", "需要 MANAGE_EXTERNAL_STORAGE 權限");
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                } catch (Exception e) {
                    // The fallback intent carries no package data, so it opens the general
                    // all-files access list instead of this app's own entry.
                    context.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
                }
                return false;
            }

            return file.delete();
        } else {
            return file.delete();
        }
    }

    /**
     * Right-aligns the hex value into a fixed 16-byte array, filling from the last byte backwards;
     * missing leading bytes stay zero. Example: 0A0B gives result[14] = 0x0A and result[15] =
     * 0x0B. An odd length throws IllegalArgumentException, a non-hex pair throws
     * NumberFormatException from parseInt, and null returns null.
     */
    public static byte[] hexStringTo16Bytes(String hex) {
        if (hex == null) return null;

        // 驗證十六進制字符串的合法性
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("16進制字符串長度必須爲偶數");
        }

        // 計算需要補齊的長度
        int hexBytesNeeded = Math.min(hex.length() / 2, 16);

        // 初始化字節數組
        byte[] result = new byte[16];

        // 從最後開始填充（確保正確的位數順序）
        int hexIndex = hex.length() - 2;
        // hexBytesNeeded caps the loop at 16 bytes, so for a 40-char input only the last 32 chars
        // are read and the first 8 are ignored.
        for (int i = 0; i < hexBytesNeeded && hexIndex >= 0; i++) {
            // 解析兩個十六進制字符
            String byteHex = hex.substring(hexIndex, hexIndex + 2);
            result[15 - i] = (byte) Integer.parseInt(byteHex, 16);
            hexIndex -= 2;
        }

        return result;
    }

    /**
     * Produces one 16-byte row per inner list, converting only its first string through
     * hexStringToByteArray; later strings in an inner list are ignored, and an empty inner list
     * yields a row of zero bytes.
     */
    public static byte[][] convertToByteArray(List<List<String>> hexPairs) {
        // 创建结果数组
        byte[][] result = new byte[hexPairs.size()][16];

        // 遍历每一个内部列表
        for (int i = 0; i < hexPairs.size(); i++) {
            List<String> hexList = hexPairs.get(i);

            // 如果内部列表不为空，处理第一个元素
            if (!hexList.isEmpty()) {
                String hex = hexList.get(0);
                result[i] = hexStringToByteArray(hex);
            } else {
                // 如果内部列表为空，返回全零数组
                result[i] = new byte[16];
            }
        }

        return result;
    }

    /**
     * Normalizes hex to exactly 32 chars and parses 16 bytes from left to right. Short input is
     * left-padded with the pair 30, so each padded byte is 0x30 rather than zero; null is treated
     * as empty and gives sixteen 0x30 bytes. Example: ABCD gets fourteen 30 pairs and ends in
     * bytes 0xAB, 0xCD.
     */
    public static byte[] hexStringToByteArray(String hex) {
        // 首先处理null的情况
        if (hex == null) {
            hex = "";
        }

        // 如果字符串长度不足32，用"30"补齐
        while (hex.length() < 32) {
            hex = "30" + hex; // 每次补一个"30"
        }

        // 如果字符串过长，截取后32位
        if (hex.length() > 32) {
            hex = hex.substring(hex.length() - 32);
        }

        // 创建结果字节数组
        byte[] bytes = new byte[16];

        // parseInt throws NumberFormatException on any non-hex pair, and nothing here catches it.
        for (int i = 0; i < 16; i++) {
            // 取出当前位置的两个字符
            String byteString = hex.substring(i * 2, i * 2 + 2);
            // 将十六进制字符串转换为字节
            bytes[i] = (byte) Integer.parseInt(byteString, 16);
        }

        return bytes;
    }


    /**
     * dirType picks the base: 1 and 3 use the public Documents folder and need mounted external
     * storage, 2 uses the app files dir with a dot-prefixed name, and any other value uses the app
     * files dir with the name as given. Example: dirType 2 with cache gives filesDir/.cache. When
     * mkdirs fails the File is still returned and may not exist, so callers should check exists().
     */
    public static File createAppPrivateFolder(int dirType, Context context, String folderName) {
        if (TextUtils.isEmpty(folderName)) {
            Log.e("FileUtil", "文件夾名稱不能爲空");
            return null;
        }

        File baseDir;

        // 根據目錄類型選擇基礎目錄
        if (dirType == 1 || dirType == 3) {
            // Checked only for the Documents-based types 1 and 3; folders in the app files dir
            // need no mounted storage.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Log.e("FileUtil", "外部存儲不可用或未掛載");
                return null;
            }
            baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        } else {
            baseDir = context.getFilesDir();
        }

        // 如果類型為2，添加"."前綴
        if (dirType == 2) {
            folderName = "." + folderName;
        }

        File folder = new File(baseDir, folderName);

        // 檢查並創建目錄
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                Log.e("FileUtil", "創建文件夾失敗: " + folder.getAbsolutePath());
            } else {
                Log.e("FileUtil", "創建文件夾成功: " + folder.getAbsolutePath());
            }
        } else {
            // An existing folder gets its modification time refreshed, which moves it to the top
            // of newest-first sorts such as listFilesInFolder type 2.
            folder.setLastModified(System.currentTimeMillis());
        }
        // The MMKV "folderName" and "folderPath" keys read elsewhere in this class are written for a
        // type 3 folder, new or already there.
        if (dirType == 3 && folder.exists()) {
            MMKV.defaultMMKV().putString("folderName", folderName);
            MMKV.defaultMMKV().putString("folderPath", folder.getAbsolutePath());
            LogUtil.e(folder.getAbsolutePath() + "===========");
        }

        return folder;
    }

    /**
     * 在應用私有空間創建嵌套的隱藏目錄結構
     *
     * @param context         上下文
     * @param parentDirStr    父目錄名稱
     * @param childDirStr     子目錄名稱 (可選，為空則只創建父目錄)
     * @return 創建成功的目錄File對象，若失敗則返回null
     */
    public static File createInHiddenFolder(Context context, String parentDirStr, String childDirStr) {
        // Unlike createAppPrivateFolder, any failure here returns null, and an existing parent or
        // child folder counts as success with its modification time refreshed by createDirectory.
        // A name already starting with a dot is kept, so cache and .cache map to the same folder.
        if (context == null) {
            LogUtil.e("Context不能爲null");
            return null;
        }

        if (TextUtils.isEmpty(parentDirStr)) {
            LogUtil.e("隱藏文件夾名稱不能爲空");
            return null;
        }

        // 確保父目錄名稱以點開頭
        String parentDirName = parentDirStr.startsWith(".") ? parentDirStr : "." + parentDirStr;

        // 獲取應用私有目錄路徑
        File filesDir = context.getFilesDir();

        // 創建父目錄
        File parentDir = new File(filesDir, parentDirName);
        // A plain file already holding the parent name makes createDirectory fail, so no child is
        // attempted.
        if (!createDirectory(parentDir)) {
            return null;
        }

        // 如果沒有指定子目錄，返回父目錄
        if (TextUtils.isEmpty(childDirStr)) {
            return parentDir;
        }

        // 創建子目錄
        File childDir = new File(parentDir, childDirStr);
        // childDirStr gets no dot prefix; if it contains separators, mkdirs creates the
        // intermediate folders as well.
        return createDirectory(childDir) ? childDir : null;
    }

    /**
     * 深度優先校驗並創建目錄結構
     *
     * @param context       上下文
     * @param parentDirStr  父目錄名稱
     * @param childDirStr   子目錄名稱（可空）
     * @return 目錄創建結果: "success"、"exist" 或 "err"
     */
    public static String createHiddenFolderStructure(Context context, String parentDirStr, String childDirStr) {
        // Same dot-prefix rule as createInHiddenFolder, but it reports status strings from
        // checkAndCreateDir and never refreshes modification times. With a child, only the child's
        // status is returned, so a newly made parent followed by an existing child reports exist.
        if (context == null) {
            LogUtil.e("Context不能爲null");
            return "err";
        }

        if (TextUtils.isEmpty(parentDirStr)) {
            LogUtil.e("隱藏文件夾名稱不能爲空");
            return "err";
        }

        // 確保父目錄名稱以點開頭
        String parentDirName = parentDirStr.startsWith(".") ? parentDirStr : "." + parentDirStr;

        File filesDir = context.getFilesDir();
        File parentDir = new File(filesDir, parentDirName);

        // 深度優先校驗父目錄
        String parentResult = checkAndCreateDir(parentDir);
        // Only err stops here; both success and exist go on to the child.
        if (!"success".equals(parentResult) && !"exist".equals(parentResult)) {
            return parentResult;
        }

        // 如果沒有指定子目錄，返回父目錄結果
        if (TextUtils.isEmpty(childDirStr)) {
            return parentResult;
        }

        // 深度優先校驗子目錄
        File childDir = new File(parentDir, childDirStr);
        return checkAndCreateDir(childDir);
    }

    /**
     * 獲取應用隱藏目錄的絕對路徑
     *
     * @param context 上下文
     * @param dirName 目錄名稱 (會自動添加點前綴)
     * @return 隱藏目錄的絕對路徑，若context為null或目錄名稱為空則返回null
     */
    public static String getHiddenFolderPath(Context context, String dirName) {
        // Only builds the path; the folder is neither checked nor created, so the result may name
        // nothing on disk.
        if (context == null || TextUtils.isEmpty(dirName)) {
            return null;
        }

        // 確保目錄名稱以點開頭
        String hiddenDirName = dirName.startsWith(".") ? dirName : "." + dirName;

        // 返回目錄路徑
        return new File(context.getFilesDir(), hiddenDirName).getAbsolutePath();
    }

    /**
     * 辅助方法：深度優先檢查目錄並創建
     */
    private static String checkAndCreateDir(File dir) {
        // A non-folder entry with that name gives err rather than exist, and mkdirs builds missing
        // parents, so success can mean several levels were created.
        if (dir.exists()) {
            return dir.isDirectory() ? "exist" : "err";
        } else if (dir.mkdirs()) {
            return "success";
        } else {
            return "err";
        }
    }

    /**
     * 創建目錄的輔助方法
     * 如果目錄已存在則更新最後修改時間
     *
     * @param directory 要創建的目錄
     * @return 是否創建成功
     */
    private static boolean createDirectory(File directory) {
        // Returning true for an existing folder lets createInHiddenFolder be called repeatedly
        // with the same names and still succeed.
        if (directory == null) {
            return false;
        }

        if (directory.exists()) {
            if (directory.isDirectory()) {
                directory.setLastModified(System.currentTimeMillis());
                LogUtil.e("文件夾已存在: " + directory.getAbsolutePath());
                return true;
            } else {
                LogUtil.e("存在同名文件不是文件夾: " + directory.getAbsolutePath());
                return false;
            }
        } else {
            if (directory.mkdirs()) {
                LogUtil.e("文件夾創建成功: " + directory.getAbsolutePath());
                return true;
            } else {
                LogUtil.e("文件夾創建失敗: " + directory.getAbsolutePath());
                return false;
            }
        }
    }

    /**
     * 修改系統重名文件名稱的方法
     *
     * @param filePath 原始文件路徑
     * @param newName  新文件名(不包含擴展名)
     * @return 新文件的完整路徑，如果失敗則返回null
     */
    public static String renameFileKeepLastExtension(String filePath, String newName) {
        // 檢查參數有效性
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(newName)) {
            Log.e("FileRenameUtil", "文件路徑和新文件名不能爲空");
            return null;
        }

        // 創建原始文件對象
        File oldFile = new File(filePath);

        // 檢查原始文件是否存在
        if (!oldFile.exists() || !oldFile.isFile()) {
            // Folders are rejected here; only regular files are renamed.
            Log.e("FileRenameUtil", "原文件不存在或不是文件: " + filePath);
            return null;
        }

        // 獲取原始文件名和擴展名
        String parent = oldFile.getParent(); // 獲取文件所在目錄
        if (parent == null) {
            Log.e("FileRenameUtil", "無法獲取文件父目錄: " + filePath);
            return null;
        }

        // 分割文件名：新文件名 + 最後（至多兩個）扩展名（if exists）
        String originalFileName = oldFile.getName();
        // Same up-to-two-extension split as buildFilePathKeepLastExtension, but the file is
        // actually renamed within its folder. Example: /d/song.final.mp3 with tune becomes
        // /d/tune.final.mp3.
        int lastDotIndex = originalFileName.lastIndexOf('.');
        int previousDotIndex = lastDotIndex > 0 ? originalFileName.lastIndexOf('.', lastDotIndex - 1) : -1;

        String finalFileName;
        if (previousDotIndex > 0) {
            // 有多個扩展名，保留最后兩個
            finalFileName = newName + originalFileName.substring(previousDotIndex);
        } else if (lastDotIndex > 0) {
            // 只有一個扩展名，保留它
            finalFileName = newName + originalFileName.substring(lastDotIndex);
        } else {
            // 無扩展名
            finalFileName = newName;
        }

        // 創建新文件對象
        File newFile = new File(parent, finalFileName);

        // renameTo is tried first; if it fails the content is copied and the old file deleted, and
        // when that delete fails the copy is removed so only the old name remains. An IOException
        // from copyFile lands in the catch and returns null.
        try {
            // 執行重命名操作
            boolean success = oldFile.renameTo(newFile);

            if (success) {
                Log.d("FileRenameUtil", "文件重命名成功: " + filePath + " → " + newFile.getAbsolutePath());
                return newFile.getAbsolutePath();
            } else {
                // 如果直接重命名失敗，嘗試復制+刪除的方式
                if (copyFile(oldFile, newFile)) {
                    if (oldFile.delete()) {
                        Log.d("FileRenameUtil", "文件複製並重命名成功: " + newFile.getAbsolutePath());
                        return newFile.getAbsolutePath();
                    } else {
                        // 如果刪除舊文件失敗，刪除新文件並返回失敗
                        if (newFile.exists()) {
                            newFile.delete();
                        }
                        Log.e("FileRenameUtil", "刪除原文件失敗，已回滾");
                    }
                }
            }
        } catch (Exception e) {
            Log.e("FileRenameUtil", "修改文件名失敗: " + e.getMessage());
        }

        return null;
    }


    /**
     * 只修改文件完整路徑的路徑部分，保留原始文件名
     *
     * @param originalPath 原始文件完整路徑（含文件名）
     * @param newBasePath  新的基礎路徑（不含文件名）
     * @return 修改后的完整路徑
     */
    public static String replaceFilePathPrefix(String originalPath, String newBasePath) {
        // Pure string work with / as the only separator: the text after the last slash is appended
        // to newBasePath. Example: /a/b/c.txt with /x gives /x/c.txt, and an originalPath without
        // any slash is used whole as the file name. Nothing on disk is checked.
        if (TextUtils.isEmpty(originalPath) || TextUtils.isEmpty(newBasePath)) {
            Log.e("FileMoveUtil", "原始路徑和新基礎路徑不能爲空");
            return null;
        }

        // 從原始路徑中提取文件名
        String fileName = originalPath.substring(originalPath.lastIndexOf('/') + 1);

        // 確保新基礎路徑以斜線結尾
        if (!newBasePath.endsWith("/")) {
            newBasePath = newBasePath + "/";
        }

        // 返回新路徑（新基礎路徑 + 原始文件名）
        return newBasePath + fileName;
    }


    /**
     * 在指定路徑的最後一層目錄下創建新文件夾
     *
     * @param basePath   基礎路徑
     * @param newFolder  新文件夾名稱
     * @return           創建成功的文件夾對象，失敗返回null
     */
    public static File createSubFolderInLastDirectory(String basePath, String newFolder) {
        // Creates newFolder directly inside an existing basePath; the base itself is never
        // created. An existing folder of that name is returned as success, while a same-named
        // plain file gives null. Because mkdirs is used, a newFolder containing separators creates
        // nested folders.
        if (TextUtils.isEmpty(basePath) || TextUtils.isEmpty(newFolder)) {
            Log.e("FileMoveUtil", "基礎路徑或新文件夾名稱不能爲空");
            return null;
        }

        // 檢查基礎路徑是否存在且為目錄
        File baseDir = new File(basePath);

        if (!baseDir.exists() || !baseDir.isDirectory()) {
            Log.e("FileMoveUtil", "基礎路徑不存在或不是目錄: " + basePath);
            return null;
        }

        // 構建新文件夾路徑
        File newFolderFile = new File(baseDir, newFolder);

        // 檢查新文件夾是否已存在
        if (newFolderFile.exists()) {
            if (newFolderFile.isDirectory()) {
                Log.d("FileMoveUtil", "文件夾已存在: " + newFolderFile.getAbsolutePath());
                return newFolderFile;
            } else {
                Log.e("FileMoveUtil", "存在同名文件不是文件夾: " + newFolderFile.getAbsolutePath());
                return null;
            }

        } else if (newFolderFile.mkdirs()) {
            Log.d("FileMoveUtil", "文件夾創建成功: " + newFolderFile.getAbsolutePath());
            return newFolderFile;
        } else {
            Log.e("FileMoveUtil", "文件夾創建失敗: " + newFolderFile.getAbsolutePath());
            return null;
        }

    }

    /**
     * 在指定路徑的最後一層目錄下創建新文件夾
     *
     * @param basePath   基礎路徑
     * @param newFolder  新文件夾名稱
     * @return           成功success，文件夾已存在exist，其餘err
     */
    public static String createSubFolderInLastStatus(String basePath, String newFolder) {
        // Same checks as createSubFolderInLastDirectory, reporting success, exist or err instead
        // of returning a File.
        if (TextUtils.isEmpty(basePath) || TextUtils.isEmpty(newFolder)) {
            Log.e("FileMoveUtil", "基礎路徑或新文件夾名稱不能爲空");
            return "err";
        }

        // 檢查基礎路徑是否存在且為目錄
        File baseDir = new File(basePath);

        if (!baseDir.exists() || !baseDir.isDirectory()) {
            Log.e("FileMoveUtil", "基礎路徑不存在或不是目錄: " + basePath);
            return "err";
        }

        // 構建新文件夾路徑
        File newFolderFile = new File(baseDir, newFolder);

        // 檢查新文件夾是否已存在
        if (newFolderFile.exists()) {
            if (newFolderFile.isDirectory()) {
                Log.d("FileMoveUtil", "文件夾已存在: " + newFolderFile.getAbsolutePath());
                return "exist";
            } else {
                Log.e("FileMoveUtil", "存在同名文件不是文件夾: " + newFolderFile.getAbsolutePath());
                return "err";
            }

        } else if (newFolderFile.mkdirs()) {
            Log.d("FileMoveUtil", "文件夾創建成功: " + newFolderFile.getAbsolutePath());
            return "success";
        } else {
            Log.e("FileMoveUtil", "文件夾創建失敗: " + newFolderFile.getAbsolutePath());
            return "err";
        }

    }


    /**
     * 列出指定根目錄下一層的所有文件和文件夾
     *
     * @param context       上下文對象
     * @param rootFolder    根目錄名稱
     * @param isRelease     是否使用外部存儲（否則使用內部存儲）
     * @return              List<FileBean> 文件列表，如果根目錄不存在返回空列表
     */
    public static List<FileBean> getFilesByFolderName(Context context, String rootFolder, boolean isRelease) {
        // Lists only the direct children of rootFolder, hidden entries included, without sorting.
        // With isRelease the base is the public Documents folder on Android 10+ and the storage
        // root below that; otherwise it is the app files dir. An empty rootFolder gives an empty
        // list rather than listing the base itself.
        List<FileBean> fileList = new ArrayList<>();
        if (TextUtils.isEmpty(rootFolder)) return fileList;
        File rootDir = isRelease ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                : Environment.getExternalStorageDirectory()) : context.getFilesDir();
        File folder = new File(rootDir, rootFolder);
        if (folder.exists() && folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    String path = file.getAbsolutePath();
                    String fileType = getFileType(file);
                    // Folder children still have their whole subtree sized here.
                    String size = formatFileSize(getFileOrFolderSize(file));
                    String date = DATE_FORMAT.format(new Date(file.lastModified()));
                    fileList.add(new FileBean(name, path, fileType, size, date));
                }
            }
        }
        return fileList;
    }


    /**
     * Resolves the same base as getFilesByFolderName but returns the File without checking that it
     * exists; null comes only from an exception while building it.
     */
    private static File getFolderPath(Context context,
                                      String rootFolder,
                                      boolean isRelease) {
        try {
            if (isRelease) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOCUMENTS), rootFolder);
                } else {
                    return new File(Environment.getExternalStorageDirectory(), rootFolder);
                }
            } else {
                return new File(context.getFilesDir(), rootFolder);
            }
        } catch (Exception e) {
            Log.e("FileMoveUtil", "獲取文件夾路徑異常: " + e.getMessage());
            return null;
        }
    }


    /**
     * 从文件路径中提取文件名（保留后缀）
     * @param filePath 文件路径（支持带/不带后缀，支持相对/绝对路径）
     * @return 文件名，如输入路径为空返回空字符串
     */
    public static String getFileName(String filePath) {
        // Splits at whichever of slash or backslash comes last, so mixed separators work:
        // a\b/c.txt gives c.txt. A path ending in a separator gives an empty name.
        if (TextUtils.isEmpty(filePath)) return "";

        // 分离路径和文件名
        int lastSlash = Math.max(filePath.lastIndexOf('/'), filePath.lastIndexOf('\\'));
        String fileName = (lastSlash >= 0) ? filePath.substring(lastSlash + 1) : filePath;

        return fileName;
    }

    /**
     * 从文件路径中提取文件名对应的文件名部分（移除所有后缀）
     * @param filePath 文件路径（支持带/不带后缀，支持相对/绝对路径）
     * @return 文件名，如输入路径无效返回空字符串
     */
    public static String getFileNameWithoutExtension(String filePath) {
        // 1. 提取文件名（去除路径）
        String fileName = getFileName(filePath);
        // Cuts at the first dot after any leading dot, dropping every extension: /p/a.tar.gz gives
        // a, .env.local gives .env, and .env alone stays .env because no later dot exists.
        if (TextUtils.isEmpty(fileName)) return "";

        // 2. 检查是否以点开头（隐藏文件）
        boolean isHiddenFile = fileName.startsWith(".");

        // 3. 查找第一个点的位置（跳过开头的点）
        int firstDotIndex = fileName.indexOf('.', isHiddenFile ? 1 : 0);
        if (firstDotIndex > 0) {
            // 保留第一个点之前的部分
            return fileName.substring(0, firstDotIndex);
        }

        // 4. 没有点则返回完整文件名
        return fileName;
    }

    /**
     * 从文件路径中提取文件名对应的文件名+单后缀部分
     * 示例：
     * - 输入: "/path/to/test.initTaskList12.mp3" → 输出: "test.initTaskList12"
     * - 输入: "/path/to/test.mp3"              → 输出: "test.mp3"
     * - 输入: "/path/to/test.mp3/folderName3b/image.jpg" → 输出: "image.jpg"
     * - 输入: "找不還"                         → 输出: "找不還"
     */
    public static String getFileNameWithPrimaryExtension(String filePath) {
        // 1. 提取文件名（去除路径）
        String fileName = getFileName(filePath);
        // Keeps the name up to its second dot, counting from past a leading dot: a.b.c.d gives
        // a.b, .cfg.bak.old gives .cfg.bak, and a name with one dot or none is returned unchanged.
        if (TextUtils.isEmpty(fileName)) return "";

        // 2. 检查是否以点开头（隐藏文件）
        boolean isHiddenFile = fileName.startsWith(".");

        // 3. 查找第一个点的位置（跳过开头的点）
        int firstDotIndex = isHiddenFile ? fileName.indexOf('.', 1) : fileName.indexOf('.');
        if (firstDotIndex <= 0) return fileName;

        // 4. 查找第二个点的位置
        int secondDotIndex = fileName.indexOf('.', firstDotIndex + 1);
        return (secondDotIndex > 0)
                ? fileName.substring(0, secondDotIndex)
                : fileName;
    }


    /**
     * 刪除指定文件夾及其所有內容
     *
     * @param context 應用上下文
     * @param folderPath 要刪除的文件夾路徑
     * @param isSafeMode 保留參數，當前未使用
     * @return 是否刪除成功
     */
    public static boolean deleteFolder(Context context, String folderPath, boolean isSafeMode) {
        // Tries an ordered delete first and, if anything in the tree could not be removed, a
        // best-effort pass that ignores child failures and only reports whether the top folder
        // itself is gone. A path that does not exist fails both passes and returns false. A plain
        // file path also works: its null listing skips the children and File.delete removes it.
        if (context == null || TextUtils.isEmpty(folderPath)) {
            Log.e("FileMoveUtil", "上下文或文件夾路徑爲空");
            return false;
        }

        File folder = new File(folderPath);

        // 使用遞歸刪除文件夾
        if (deleteFolderRecursive(context, folder)) {
            return true;
        } else {
            // 嘗試強制刪除子文件/文件夾后再刪除父文件夾
            Log.w("FileMoveUtil", "常規刪除失敗，嘗試強制刪除: " + folder.getAbsolutePath());
            return forceDeleteFolder(context, folder);
        }
    }

    /**
     * 遞歸刪除文件夾(深度優先)
     */
    private static boolean deleteFolderRecursive(Context context, File folder) {
        // 1. 遞歸刪除子文件/文件夾
        File[] contents = folder.listFiles();
        // Depth-first: every child is attempted even after a failure, but the folder itself is
        // deleted only if all children went, since File.delete cannot remove a non-empty folder.
        boolean subDeleted = true;

        if (contents != null) {
            for (File file : contents) {
                if (file.isDirectory()) {
                    if (!deleteFolderRecursive(context, file)) {
                        Log.w("FileMoveUtil", "刪除子文件夾失敗: " + file.getAbsolutePath());
                        subDeleted = false;
                    }
                } else {
                    // Each file goes through deleteFile, so on Android 11+ without all-files
                    // access a file that resists a plain delete can open the settings screen, once
                    // per such file.
                    if (!deleteFile(context, file.getAbsolutePath())) {
                        Log.w("FileMoveUtil", "刪除文件失敗: " + file.getAbsolutePath());
                        subDeleted = false;
                    }
                }
            }
        }

        // 2. 子項全部刪除成功後才刪除當前文件夾
        if (subDeleted) {
            return folder.delete();
        }

        return false;
    }

    /**
     * 強制刪除文件夾(盡最大努力)
     */
    private static boolean forceDeleteFolder(Context context, File folder) {
        // Child results are ignored and per-child exceptions are logged and skipped; the return
        // value only says whether the folder itself was deleted, which fails if anything remained
        // inside.
        try {
            // 遞歸遍歷所有子項嘗試刪除
            File[] contents = folder.listFiles();
            if (contents != null) {
                for (File file : contents) {
                    try {
                        if (file.isDirectory()) {
                            forceDeleteFolder(context, file);
                        } else {
                            deleteFile(context, file.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        Log.w("FileMoveUtil", "強制刪除文件/文件夾異常: " + file.getAbsolutePath(), e);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("FileMoveUtil", "清空文件夾內容異常: " + folder.getAbsolutePath(), e);
        }

        // 嘗試刪除空文件夾
        try {
            return folder.delete();
        } catch (Exception e) {
            Log.e("FileMoveUtil", "最終刪除文件夾異常: " + folder.getAbsolutePath(), e);
            return false;
        }
    }

    /**
     *  以新的文件名主体加上原文件最後的扩展名複製出新文件，原文件保留
     *
     * @param originalPath 原始文件完整路径
     * @param newName      新名称
     * @return 新文件的完整路径，失败返回null
     */
    public static String replaceFileNameKeepLastExtension(String originalPath, String newName) {
        // Copies the file to a sibling named newName plus the last one or two extensions of the
        // old name, leaving the old file in place, and returns the new path. Example: /d/a.tar.gz
        // with b creates /d/b.tar.gz. An existing file at the target path is deleted and replaced.
        if (TextUtils.isEmpty(originalPath) || TextUtils.isEmpty(newName)) {
            Log.e("FileReplaceUtil", "文件路徑和新文件名不能爲空");
            return null;
        }

        File oldFile = new File(originalPath);
        if (!oldFile.exists() || !oldFile.isFile()) {
            Log.e("FileReplaceUtil", "原文件不存在或不是文件: " + originalPath);
            return null;
        }

        // 提前判断新文件名是否与原文件名相同
        String oldFileName = oldFile.getName();
        // This compares newName with the full old name including its extension. A built target
        // that resolves to the original file is also returned without copying below.
        if (oldFileName.equals(newName)) {
            Log.d("FileReplaceUtil", "新文件名與原文件名相同，無需處理");
            return oldFile.getAbsolutePath();
        }

        String parent = oldFile.getParent();
        if (parent == null) {
            Log.e("FileReplaceUtil", "無法獲取文件父目錄: " + originalPath);
            return null;
        }

        // 分割文件名：新文件名 + 最後（至多兩個）扩展名（if exists）
        String originalFileName = oldFile.getName();
        int lastDotIndex = originalFileName.lastIndexOf('.');
        int previousDotIndex = lastDotIndex > 0 ? originalFileName.lastIndexOf('.', lastDotIndex - 1) : -1;

        String finalFileName;
        if (previousDotIndex > 0) {
            // 有多個扩展名，保留最后兩個
            finalFileName = newName + originalFileName.substring(previousDotIndex);
        } else if (lastDotIndex > 0) {
            // 只有一個扩展名，保留它
            finalFileName = newName + originalFileName.substring(lastDotIndex);
        } else {
            // 無扩展名
            finalFileName = newName;
        }

        File newFile = new File(parent, finalFileName);

        try {
            // This check runs before the delete below, so a target that resolves to the old file,
            // for example through a symlinked folder, returns early instead of being deleted.
            if (newFile.getCanonicalFile().equals(oldFile.getCanonicalFile())) {
                Log.d("FileReplaceUtil", "新文件名與原文件名相同，無需處理");
                return oldFile.getAbsolutePath();
            }

            // 如果目標文件已存在，先刪除它
            if (newFile.exists()) {
                if (!newFile.delete()) {
                    Log.e("FileReplaceUtil", "無法刪除已存在的新文件: " + newFile.getAbsolutePath());
                    return null;
                }
                Log.d("FileReplaceUtil", "已刪除已存在的新文件: " + newFile.getAbsolutePath());
            }

            // 復制原文件到新位置
            if (copyFile(oldFile, newFile)) {
                Log.d("FileReplaceUtil", "文件替換成功，原文件保留: " + newFile.getAbsolutePath());
                return newFile.getAbsolutePath();
            } else {
                Log.e("FileReplaceUtil", "文件複製失敗");
                return null;
            }
        } catch (Exception e) {
            Log.e("FileReplaceUtil", "替換文件名失敗: " + e.getMessage());
            return null;
        }
    }

    /**
     * 刪除內部存儲路徑中的內容，保留資料夾
     *
     * @param context 應用上下文
     * @param folderName 要清空的文件夾名稱（相對路徑）
     * @return 是否清空成功
     */
    public static boolean clearInternalFolder(Context context, String folderName) {
        // Empties a folder under the app files dir but keeps the folder itself. A missing folder
        // counts as already empty and returns true, while a same-named plain file returns false.
        if (context == null || TextUtils.isEmpty(folderName)) {
            Log.e("FileMoveUtil", "上下文或文件夾名稱爲空");
            return false;
        }

        // 獲取內部存儲空間的文件夾路徑
        File folder = new File(context.getFilesDir(), folderName);

        // 檢查是否存在以及是否是一個資料夾
        if (!folder.exists()) {
            Log.d("FileMoveUtil", "文件夾不存在，無需清空: " + folder.getAbsolutePath());
            return true;
        }

        if (!folder.isDirectory()) {
            Log.e("FileMoveUtil", "指定路徑不是文件夾: " + folder.getAbsolutePath());
            return false;
        }

        // 遞歸刪除資料夾中的所有內容
        return deleteFolderContents(context, folder);
    }

    /**
     * 遞歸刪除資料夾內容(保留資料夾本身)
     */
    private static boolean deleteFolderContents(Context context, File folder) {
        // Empties each subfolder before deleting it and keeps going after failures, returning
        // false if any child or grandchild remained. The folder passed in is never deleted here.
        boolean success = true;
        File[] files = folder.listFiles();

        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    if (!deleteFolderContents(context, file)) {
                        Log.w("FileMoveUtil", "刪除子文件夾內容失敗: " + file.getAbsolutePath());
                        success = false;
                    }
                    // 刪除空文件夾
                    if (!file.delete()) {
                        Log.w("FileMoveUtil", "刪除空文件夾失敗: " + file.getAbsolutePath());
                        success = false;
                    }
                } else {
                    if (!deleteFile(context, file.getAbsolutePath())) {
                        Log.w("FileMoveUtil", "刪除文件失敗: " + file.getAbsolutePath());
                        success = false;
                    }
                }
            }
        }
        return success;
    }

    /**
     * 獲取指定外部存儲資料夾路徑下的所有文件名稱和絕對路徑，
     * 資料夾路徑的資料夾下一層的資料夾也要遍歷獲取其中的文件
     * @param folderPath 外部存儲文件夾路徑
     * @return List<FileBean>包含文件名稱、絕對路徑和文件類型
     */
    public static List<FileBean> getAllFilesInExternalFolder(String folderPath) {
        // Collects files at exactly two depths: the folder's own files and the files inside its
        // direct subfolders; deeper files and the folders themselves are skipped. Unlike
        // traverseFiles, dot-named files are included. folderPath is used as given, so any
        // readable folder works.
        List<FileBean> fileList = new ArrayList<>();

        if (TextUtils.isEmpty(folderPath)) {
            Log.e("FileMoveUtil", "文件夾路徑不能爲空");
            return fileList;
        }

        File folder = new File(folderPath);
        if (!folder.exists() || !folder.isDirectory()) {
            Log.e("FileMoveUtil", "指定的文件夾不存在或不是目錄: " + folderPath);
            return fileList;
        }

        // 遍历文件夹内容
        File[] contents = folder.listFiles();
        if (contents == null) {
            return fileList;
        }
        // 第一层遍历
        for (File file : contents) {
            if (file.isFile()) {
                // 如果是文件，直接添加
                fileList.add(createFileBean(file));
            } else if (file.isDirectory()) {
                // 如果是文件夹，遍历第二层
                File[] subContents = file.listFiles();
                if (subContents != null) {
                    for (File subFile : subContents) {
                        if (subFile.isFile()) {
                            fileList.add(createFileBean(subFile));
                        }
                    }
                }
            }
        }
        return fileList;
    }

    /**
     * 遍历應用私有存儲根目錄下指定資料夾下的所有文件
     * @param dirPath 要遍歷的根目錄名稱
     * @return List<FileBean> 包含所有文件的列表
     */
    public static List<FileBean> listAllFilesInFolder(Context context, String dirPath) {
        // Walks the whole tree under the app files dir through traverseFiles, so every nested
        // regular file is listed except dot-named ones, folders never appear, and the list is not
        // sorted.
        ArrayList<FileBean> fileBeanList = new ArrayList<>();

        // 獲取應用私有目錄
        File rootDir = new File(context.getFilesDir(), dirPath);

        // 檢查根目錄是否存在且為目錄
        if (!rootDir.exists() || !rootDir.isDirectory()) {
            return fileBeanList;
        }
        traverseFiles(rootDir, fileBeanList);
        return fileBeanList;
    }

    /**
     * 獲取指定外部存儲目錄下的所有資料夾信息
     * @param dir 文件夾路徑
     * @param rootDir q以上是否外部存儲,否内部存储
     * @return List<FileBean> 文件夾列表，如果目錄不存在或沒有讀取權限返回空列表
     */
    public static List<FileBean> getAllFoldersInDirectory(Context context, String dir, boolean rootDir) {
        // Returns only the direct subfolders of dir. With rootDir true, dir is resolved under the
        // public Documents folder on Android 10+ and under a Documents folder at the storage root
        // on older versions, after checking storage is mounted; with false, under the app files
        // dir.
        List<FileBean> folderList = new ArrayList<>();

        // 檢查context是否為null
        if (context == null) {
            Log.e("FileMoveUtil", "上下文對象不能爲空");
            return folderList;
        }

        // 檢查dir是否為null或空
        if (TextUtils.isEmpty(dir)) {
            Log.e("FileMoveUtil", "文件夾路徑不能爲空");
            return folderList;
        }

        try {
            File folder;
            if (rootDir) {
                // 檢查外部存儲是否可用
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Log.e("FileMoveUtil", "外部存儲不可用");
                    return folderList;
                }

                // 獲取外部存儲的根目錄
                File externalStorage;
                // Below Android 10 the Documents folder at the storage root is built by hand and
                // not created, so if it is absent the exists check below ends the call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    externalStorage = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOCUMENTS);
                } else {
                    externalStorage = new File(Environment.getExternalStorageDirectory(),
                            "Documents");
                }

                // 構建完整路徑
                folder = new File(externalStorage, dir);
            } else {
                // 使用內部存儲下的dir路徑
                folder = new File(context.getFilesDir(), dir);
            }

            if (!folder.exists()) {
                Log.e("FileMoveUtil", "指定的文件夾不存在: " + folder.getAbsolutePath());
                return folderList;
            }

            if (!folder.isDirectory()) {
                Log.e("FileMoveUtil", "指定的路徑不是目錄: " + folder.getAbsolutePath());
                return folderList;
            }

            // 檢查是否有讀取權限
            if (!folder.canRead()) {
                Log.e("FileMoveUtil", "沒有讀取文件夾的權限: " + folder.getAbsolutePath());
                return folderList;
            }

            // listFiles can still return null after canRead passes, for example on an I/O error,
            // so it is checked on its own.
            File[] files = folder.listFiles();
            if (files == null) {
                Log.w("FileMoveUtil", "無法獲取文件夾內容，可能是權限問題: " + folder.getAbsolutePath());
                return folderList;
            }

            for (File file : files) {
                if (file.isDirectory()) {
                    String name = file.getName();
                    String path = file.getAbsolutePath();
                    String lastModified = DATE_FORMAT.format(new Date(file.lastModified()));

                    // 文件夾的fileType設為"FOLDER"，size設為空字符串
                    folderList.add(new FileBean(name, path, "FOLDER", "", lastModified));
                }
            }

            if (folderList.isEmpty()) {
                Log.i("FileMoveUtil", "指定的文件夾中沒有子文件夾: " + folder.getAbsolutePath());
            }

        } catch (SecurityException e) {
            Log.e("FileMoveUtil", "權限異常: " + e.getMessage());
        } catch (Exception e) {
            Log.e("FileMoveUtil", "獲取文件夾時發生錯誤: " + e.getMessage());
        }

        return folderList;
    }

    /**
     * 修改文件夾名稱
     *
     * @param context 上下文
     * @param oldPath 原文件夾路徑
     * @param newName 新文件夾名稱
     * @param rootDir 是否外部存儲
     * @return 重命名結果: "true"-成功, "false"-失敗, "目標文件夾已存在"-失敗, "原文件夾不存在或不是目錄"-失敗, "新文件夾名稱包含非法字符"-失敗
     */
    public static String renameFolder(Context context, String oldPath, String newName, boolean rootDir) {
        // 參數校驗
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newName)) {
            Log.e("FileMoveUtil", "參數錯誤：oldPath 或 newName 不能爲空");
            return "false";
        }

        // 校驗新名稱合法性
        if (newName.contains("/") || newName.contains("\\") || newName.trim().isEmpty()) {
            Log.e("FileMoveUtil", "新文件夾名稱包含非法字符");
            return "新文件夾名稱包含非法字符";
        }

        // Results are strings, not booleans: true and false as text plus three message strings for
        // specific failures, so callers compare with equals. The renamed folder stays in the same
        // parent, and names containing slash or backslash, or only whitespace, were already
        // rejected above.
        try {
            File oldFolder = new File(oldPath);

            // 安全檢查（內部存儲路徑約束）
            if (!rootDir && context != null && !oldPath.startsWith(context.getFilesDir().getAbsolutePath())) {
                Log.e("FileMoveUtil", "內部存儲路徑越界訪問");
                return "false";
            }

            // 檢查原文件夾
            if (!oldFolder.exists() || !oldFolder.isDirectory()) {
                Log.e("FileMoveUtil", "原文件夾不存在或不是目錄: " + oldPath);
                return "原文件夾不存在或不是目錄";
            }

            // 構建新文件夾路徑
            String parentDir = oldFolder.getParent(); // 獲取父目錄
            File newFolder = new File(parentDir, newName);

            // An existing target of any kind, file or folder, blocks the rename instead of being
            // replaced.
            if (newFolder.exists()) {
                Log.e("FileMoveUtil", "目標文件夾已存在: " + newFolder.getAbsolutePath());
                return "目標文件夾已存在";
            }

            // 執行重命名
            boolean result = oldFolder.renameTo(newFolder);
            // The renameTo result is passed on as text, with no further detail on why it failed.
            return result ? "true" : "false";
        } catch (SecurityException e) {
            Log.e("FileMoveUtil", "權限異常: " + e.getMessage());
            return "false";
        } catch (Exception e) {
            Log.e("FileMoveUtil", "修改文件夾名稱時發生錯誤: " + e.getMessage());
            return "false";
        }
    }


    /**
     * 获取内部存储中指定目录下的子文件夹路径
     *
     * @param context      上下文对象，用于获取内部存储路径
     * @param parentFolder 父文件夾名稱（相對於內部存儲根目錄）
     * @param subFolder    子文件夾名稱
     * @return 子文件夾的絕對路徑，如果文件夾不存在則返回null
     */
    public static String getInternalSubFolderPath(Context context, String parentFolder, String subFolder) {
        // Only looks up, never creates: parentFolder gets the same dot prefix as in
        // createInHiddenFolder, so folders made there can be found here, while subFolder is used
        // as given. A missing level gives null, not an empty string.
        if (context == null || TextUtils.isEmpty(parentFolder) || TextUtils.isEmpty(subFolder)) {
            Log.e("FileMoveUtil", "參數不能爲空");
            return null;
        }

        // 确保父文件夾名稱以點開頭
        String dirName = parentFolder.startsWith(".") ? parentFolder : "." + parentFolder;

        // 獲取內部存儲的根目錄
        File rootDir = context.getFilesDir();

        // 拼接父文件夾的絕對路徑
        File parentDir = new File(rootDir, dirName);

        // 檢查父文件夾是否存在
        if (!parentDir.exists() || !parentDir.isDirectory()) {
            Log.d("FileMoveUtil", "隱藏文件夾不存在或不是目錄: " + parentDir.getAbsolutePath());
            return null;
        }

        // 拼接子文件夾的絕對路徑
        File subFolderDir = new File(parentDir, subFolder);

        // 檢查子文件夾是否存在
        if (subFolderDir.exists() && subFolderDir.isDirectory()) {
            return subFolderDir.getAbsolutePath();
        } else {
            Log.d("FileMoveUtil", "目標文件夾不存在或不是目錄: " + subFolderDir.getAbsolutePath());
            return null;
        }
    }

    /**
     * 檢查指定路徑的文件是否存在
     *
     * @param filePath 文件路徑
     * @return 文件存在返回true，否則返回false
     */
    public static boolean isFileExists(String filePath) {
        // A folder at filePath returns false; only regular files count.
        if (TextUtils.isEmpty(filePath)) {
            Log.e("FileMoveUtil", "文件路徑不能爲空");
            return false;
        }

        File file = new File(filePath);
        return file.exists() && file.isFile();
    }


    /**
     * 檢查外部存儲指定文件夾下是否有重複文件，如果有則刪除已存在的文件。
     * @param fileName     要放入的文件名
     * @param rootPath     存儲路徑
     * @param context      上下文對象
     * @return 操作結果：
     *         "overwritten" - 文件已存在，已刪除
     *         "not_exist"   - 文件不存在，無需操作
     *         "delete_failed" - 刪除失敗
     *         "folder_not_exist" - 目標文件夾不存在
     *         "permission_denied" - 權限不足
     *         "error" - 參數為空或其他錯誤
     */
    public static String checkAndOverwriteFileInExternalFolder(String fileName, String rootPath, Context context) {
        // Clears the way for writing fileName into rootPath by deleting an existing regular file
        // of that name. A folder with that name is not a regular file, so it is left alone and the
        // result is not_exist. rootPath is used as given, and context is only checked for null.
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(rootPath) || context == null) {
            Log.e("FileMoveUtil", "參數不能爲空");
            return "error";
        }
        try {
            // 獲取外部存儲路徑
            File externalStorageDir;

            externalStorageDir = new File(rootPath);
            // 檢查目標文件夾是否存在
            if (!externalStorageDir.exists() || !externalStorageDir.isDirectory()) {
                Log.e("FileMoveUtil", "目標文件夾不存在: " + externalStorageDir.getAbsolutePath());
                return "folder_not_exist";
            }

            // 檢查文件是否存在
            File targetFile = new File(externalStorageDir, fileName);
            if (targetFile.exists() && targetFile.isFile()) {
                // 嘗試刪除已存在的文件
                if (targetFile.delete()) {
                    Log.d("FileMoveUtil", "已刪除重複文件: " + targetFile.getAbsolutePath());
                    return "overwritten";
                } else {
                    Log.e("FileMoveUtil", "無法刪除重複文件: " + targetFile.getAbsolutePath());
                    return "delete_failed";
                }
            } else {
                Log.d("FileMoveUtil", "文件不存在，無需覆蓋: " + targetFile.getAbsolutePath());
                return "not_exist";
            }
        } catch (SecurityException e) {
            Log.e("FileMoveUtil", "權限異常: " + e.getMessage());
            return "permission_denied";
        } catch (Exception e) {
            Log.e("FileMoveUtil", "檢查文件時發生錯誤: " + e.getMessage());
            return "error";
        }
    }

    /**
     * 判断文件是否可以安全操作（不存在或已成功覆盖）
     */
    public static boolean canSafelyOperateFile(String fileName, String rootPath, Context context) {
        // Not a read-only check: it runs checkAndOverwriteFileInExternalFolder and so deletes an
        // existing file of that name before returning true.
        String result = checkAndOverwriteFileInExternalFolder(fileName, rootPath, context);
        return "not_exist".equals(result) || "overwritten".equals(result);
    }

    /**
     * One byte per encoded character; characters outside ASCII become the encoder's replacement
     * byte ?, so non-ASCII text does not come back unchanged.
     */
    public static byte[] stringToAsciiBytes(String input) {
        if (input == null) return null;
        return input.getBytes(StandardCharsets.US_ASCII);
    }


    /**
     * Lowercase hex of the UTF-8 bytes, two chars per byte: A gives 41, while a character outside
     * ASCII takes two to four bytes and so four to eight hex chars.
     */
    public static String stringToUtf8Hex(String input) {
        if (input == null) return null;
        try {
            byte[] utf8Bytes = input.getBytes(StandardCharsets.UTF_8);
            return bytesToHex(utf8Bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reverse of stringToUtf8Hex that also accepts spaces, an odd length (a 0 is prepended) and
     * trailing zero bytes, which are dropped before decoding; empty or all-zero input returns an
     * empty string. Any exception, a null src included, is logged and also gives an empty string.
     */
    public static String hexToUtf8String(String src) {
        try {
            String hexStr = src.replace(" ", ""); // 可能带空格
            if (hexStr.length() % 2 != 0) {
                hexStr = "0" + hexStr; // 补齐
            }
            byte[] bytes = new byte[hexStr.length() / 2];
            for (int i = 0; i < hexStr.length(); i += 2) {
                // Character.digit returns -1 for a non-hex char, and that value is folded into the
                // byte instead of raising an error.
                bytes[i / 2] = (byte) ((Character.digit(hexStr.charAt(i), 16) << 4)
                        + Character.digit(hexStr.charAt(i + 1), 16));
            }
            // 去掉尾部 0
            int end = bytes.length - 1;
            // Only zeros at the end are trimmed, so 410041 keeps its inner zero byte while 414100
            // decodes from just the bytes 41 41.
            while (end >= 0 && bytes[end] == 0) {
                end--;
            }
            if (end < 0) {
                return "";
            }
            byte[] realBytes = new byte[end + 1];
            System.arraycopy(bytes, 0, realBytes, 0, realBytes.length);

            return new String(realBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("FileMoveUtil", "hexToUtf8String error: " + e.getMessage());
            return "";
        }
    }


    /**
     * 将字节数组转换为 HEX 字符串
     *
     * @param bytes 要转换的字节数组
     * @return HEX 字符串
     */
    public static String bytesToHex(byte[] bytes) {
        // Masks each byte with 0xFF so negative bytes print as unsigned: -1 gives ff and 5 gives
        // 05. Output is lowercase with no separators, and an empty array gives an empty string.
        if (bytes == null) return null;

        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            String hex = Integer.toHexString(0xFF & b);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }

        return sb.toString();
    }

    /**
     * 将字节数组转换为 HEX 字符串 （过滤控制字符）
     *
     * @param bytes 要转换的字节数组
     * @return HEX 字符串
     */
    public static String bytesToHexFiltered(byte[] bytes) {
        // Same output as bytesToHex except that bytes 0x00 to 0x1F and 0x7F are dropped, so the
        // hex no longer lines up one-to-one with the input; bytes 0x80 and above are kept.
        if (bytes == null) return null;

        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // 获取无符号字节值
            int unsignedByte = b & 0xFF;

            // 跳过控制字符 (0x00-0x1F 和 0x7F)
            if (unsignedByte < 0x20 || unsignedByte == 0x7F) {
                continue;
            }

            // 转换为两位 HEX
            String hex = Integer.toHexString(unsignedByte);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }

        return sb.toString();
    }


    /**
     * 将字符串转换为ASCII码的HEX字符串
     * 输入字符串必须只包含ASCII字符
     *
     * @param input 输入的ASCII字符串
     * @return HEX格式的字符串
     */
    public static String stringToAsciiHex(String input) {
        // Non-ASCII characters are replaced before the hex step, and the hex is lowercase with two
        // chars per byte, so AB gives 4142.
        if (input == null) return null;

        // 直接按US-ASCII编码转换,确保是ASCII码
        byte[] bytes = input.getBytes(StandardCharsets.US_ASCII);
        return bytesToHex(bytes);
    }

    /**
     * 将ASCII码字节数组显示为HEX字符串
     *
     * @param bytes ASCII码字节数组
     * @return HEX格式的字符串
     */
    public static String bytesToAsciiHex(byte[] bytes) {
        // Identical to bytesToHex; the bytes are not checked to be ASCII.
        if (bytes == null) return null;

        return bytesToHex(bytes);
    }

    /**
     * 将ASCII码字节数组显示为原始字符串
     *
     * @param bytes ASCII码字节数组
     * @return 原始ASCII字符串
     */
    public static String bytesToAsciiString(byte[] bytes) {
        // Goes through hex and back so each byte maps to one char: values 32 to 126 stay as they
        // are, and every other byte, 0x80 and above included, becomes a dot.
        if (bytes == null) return null;

        // 经 HEX 转换为可打印的ASCII字符串
        return hexToAsciiString(bytesToHex(bytes));
    }

    /**
     * 将HEX格式的ASCII码字符串转换为原始字符串
     *
     * @param hex HEX格式的ASCII码字符串
     * @return 原始ASCII字符串
     */
    public static String hexToAsciiString(String hex) {
        // Each pair becomes one char; an odd length is evened by prepending 0, and a pair that is
        // not valid hex becomes ?.
        if (hex == null) return null;

        StringBuilder output = new StringBuilder();
        if (hex.length() % 2 != 0) {
            hex = "0" + hex; // 补齐
        }
        for (int i = 0; i < hex.length(); i += 2) {
            String hexPair = hex.substring(i, i + 2);
            try {
                byte value = (byte) Integer.parseInt(hexPair, 16);
                // 检查是否为可打印ASCII字符
                if (value < 32 || value > 126) {
                    output.append('.');  // 使用点号表示不可打印字符
                } else {
                    output.append((char) value);
                }
            } catch (NumberFormatException e) {
                output.append('?');
            }
        }

        return output.toString();
    }

    /**
     * 将十六进制字符串转换回字节数组
     *
     * @param hexString 十六进制字符串
     * @return 字节数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        // 检查字符串是否为null或长度不是偶数
        if (hexString == null || hexString.length() % 2 != 0) {
            return null;
        }

        // Each pair becomes one byte without checking the digits, unlike hexStringTo7Bytes, which
        // returns null on a non-hex char; null or an odd length already returned null above.
        int len = hexString.length();
        byte[] data = new byte[len / 2];

        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }

        return data;
    }


    /**
     * 將十六進制字符串轉換為6字節的字節數組
     *
     * @param hex 輸入的十六進制字符串，必須為12個字符長度
     * @return 6字節的字節數組，如果輸入無效則返回null
     */
    public static byte[] hexStringTo6Bytes(String hex) {
        // 驗證輸入字符串是否為null且長度為12
        if (hex == null || hex.length() != 12) {
            return null;
        }

        // 驗證字符串是否只包含有效的十六進制字符
        if (!hex.matches("[0-9A-Fa-f]{12}")) {
            return null;
        }

        // 創建6字節的結果數組
        byte[] result = new byte[6];

        // 逐個轉換每兩個十六進制字符為一個字節
        for (int i = 0; i < 12; i += 2) {
            // Example: 0A1B2C3D4E5F gives six bytes, 0x0A first and 0x5F last, in input order.
            int firstDigit = Character.digit(hex.charAt(i), 16);
            int secondDigit = Character.digit(hex.charAt(i + 1), 16);

            // 確保每次轉換都有效
            if (firstDigit == -1 || secondDigit == -1) {
                return null;
            }

            // 轉換為字節
            result[i / 2] = (byte) ((firstDigit << 4) + secondDigit);
        }

        return result;
    }

    /**
     * 將十六進制字符串轉換為字節數組
     *
     * @param hex 輸入的十六進制字符串
     * @return 字節數組，如果輸入為null、長度為奇數或含非十六進制字符則返回null
     */
    public static byte[] hexStringTo7Bytes(String hex) {
        // Converts hex of any even length into an array half that long, so a 14-char string gives
        // 7 bytes and an empty string an empty array. A non-hex char makes the whole result null
        // rather than throwing.
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }

        byte[] result = new byte[hex.length() / 2]; // 直接根據輸入長度創建數組

        for (int i = 0; i < hex.length(); i += 2) {
            int firstDigit = Character.digit(hex.charAt(i), 16);
            int secondDigit = Character.digit(hex.charAt(i + 1), 16);

            if (firstDigit == -1 || secondDigit == -1) {
                return null;
            }

            result[i / 2] = (byte) ((firstDigit << 4) + secondDigit);
        }

        return result;
    }


    /**
     * 將字符串轉換為HEX格式的字符串
     *
     * @param input 輸入的字符串
     * @return HEX格式的字符串
     */
    public static String stringToHexString(String input) {
        // Hex of each UTF-16 char value, padded to two digits only, then upper-cased: A gives 41
        // and a newline gives 0A, but a char above 0xFF gives three or four digits with no
        // separator, so the output cannot be split back into chars.
        if (input == null) return null;

        StringBuilder hexString = new StringBuilder();
        for (char c : input.toCharArray()) {
            String hex = Integer.toHexString(c);
            // 補零確保每個字符都是兩位HEX
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }

        return hexString.toString().toUpperCase();
    }


    /**
     * 將String對應的HEX轉換為64字節的字節數組
     *
     * @param input 要轉換的字符串
     * @return 64字節的字節數組
     */
    public static byte[] hexStringTo64Bytes(String input) {
        // Fits any hex into exactly 64 bytes, right-aligned: whitespace is removed, an odd length
        // gets a leading 0, shorter input is left-padded with 0 chars and longer input keeps its
        // last 128 chars. Example: FF gives 63 zero bytes followed by 0xFF. Non-hex chars enter as
        // digit -1 without an error.
        if (input == null) return null;

        // 移除所有空白字符並確保是偶數長度
        input = input.replaceAll("\\s", "");
        if (input.length() % 2 != 0) {
            input = "0" + input;
        }

        // 補齊到64字節 (128個HEX字符)
        if (input.length() < 128) {
            // %128s right-justifies with spaces, which then become 0; the replace cannot alter the
            // payload because all whitespace was stripped above.
            input = String.format("%128s", input).replace(' ', '0');
        } else if (input.length() > 128) {
            input = input.substring(input.length() - 128); // 取後128個字符
        }

        byte[] result = new byte[64];
        for (int i = 0; i < input.length(); i += 2) {
            result[i / 2] = (byte) ((Character.digit(input.charAt(i), 16) << 4)
                    + Character.digit(input.charAt(i + 1), 16));
        }

        return result;
    }


    /**
     * 將HEX格式的字符串轉換為字符串
     *
     * @param hexString HEX格式的字符串
     * @return 字符串
     */
    public static String hexToString(String hexString) {
        // 移除所有空格
        String cleaned = hexString.replace(" ", "");

        // Needs a non-null string of even length once spaces are removed; otherwise substring or
        // parseInt throws, and nothing here catches it. Each pair becomes one char from 0 to 255,
        // so 4142 gives AB.
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < cleaned.length(); i += 2) {
            String hex = cleaned.substring(i, i + 2);
            result.append((char) Integer.parseInt(hex, 16));
        }
        return result.toString();
    }

    /**
     * Left-pads to exactly 32 chars with the pair 30, plus a single 3 when the gap is odd; input
     * of 32 or more chars is cut to its first 32. Example: ABC needs 29, so fourteen 30 pairs and
     * one 3 come before it. null is treated as empty and gives sixteen 30 pairs.
     */
    public static String padTo32Digits(String input) {
        // 处理null的情况
        if (input == null) {
            input = "";
        }

        // 如果已经不少于32位，截取前32位
        if (input.length() >= 32) {
            return input.substring(0, 32);
        }

        // 计算需要补齐的位数
        int padNeeded = 32 - input.length();
        StringBuilder padded = new StringBuilder();

        // 计算需要的两位数和单位数数量
        int doubleCount = padNeeded / 2;
        int singleNeeded = padNeeded % 2;

        // 添加"30"
        for (int i = 0; i < doubleCount; i++) {
            padded.append("30");
        }

        // 添加单个"3"
        if (singleNeeded == 1) {
            padded.append("3");
        }

        return padded.toString() + input;
    }

    /**
     * 在指定文件夾中尋找文件的絕對路徑
     *
     * @param folderPath 文件夾路徑
     * @param fileName   文件名稱
     * @param isRecursive 是否遞歸查找子文件夾
     * @return 找到的文件絕對路徑，如果未找到則返回null
     */
    public static String findFileAbsolutePath(String folderPath, String fileName, boolean isRecursive) {
        // Non-recursive mode only checks folder/fileName directly, which also accepts a fileName
        // containing separators; recursive mode compares bare names only. A folder with the given
        // name is never returned in either mode.
        if (TextUtils.isEmpty(folderPath) || TextUtils.isEmpty(fileName)) {
            Log.e("FileMoveUtil", "文件夾路徑或文件名不能爲空");
            return null;
        }

        File folder = new File(folderPath);
        if (!folder.exists() || !folder.isDirectory()) {
            Log.e("FileMoveUtil", "文件夾不存在或不是目錄: " + folderPath);
            return null;
        }

        // 檢查是否有讀取權限
        if (!folder.canRead()) {
            Log.e("FileMoveUtil", "沒有讀取文件夾的權限: " + folderPath);
            return null;
        }

        if (isRecursive) {
            // 遞歸查找子文件夾
            return findFileRecursively(folder, fileName);
        } else {
            // 僅查找當前文件夾
            File file = new File(folder, fileName);
            if (file.exists() && file.isFile()) {
                return file.getAbsolutePath();
            }
        }

        return null; // 未找到文件
    }

    /**
     * 遞歸查找文件
     */
    private static String findFileRecursively(File folder, String fileName) {
        // Depth-first in listFiles order and stops at the first match, so when several subfolders
        // hold the same name the one returned depends on that order; subfolders with a null
        // listing are skipped.
        if (folder == null || !folder.isDirectory()) {
            return null;
        }

        File[] files = folder.listFiles();
        if (files == null) {
            return null;
        }

        for (File file : files) {
            if (file.isFile() && fileName.equals(file.getName())) {
                return file.getAbsolutePath();
            } else if (file.isDirectory()) {
                String result = findFileRecursively(file, fileName);
                if (result != null) {
                    return result; // 找到文件，返回結果
                }
            }
        }

        return null; // 未找到文件
    }


    /**
     * Returns the part of filePath after the first /hiddenFolder/ segment, so /a/.x/b/c.txt with
     * .x gives b/c.txt. Without such a segment it falls back to a plain substring match, so with
     * .x the path /a/.xy/c gives y/c; a match that ends the path gives null.
     */
    public static String extractPathAfterHiddenFolder(String filePath,String hiddenFolder) {
        if (filePath == null || hiddenFolder == null) {
            return null;
        }
        // 隐藏文件夹的路径特征（带斜杠）
        String hiddenFolderPattern = "/" + hiddenFolder + "/";

        int startIndex = filePath.indexOf(hiddenFolderPattern);
        if (startIndex == -1) {
            // 如果没有找到带斜杠的特征，尝试查找不带斜杠的
            startIndex = filePath.indexOf(hiddenFolder);
            if (startIndex == -1) {
                return null; // 找不到隐藏文件夹
            }
            startIndex += hiddenFolder.length();
        } else {
            startIndex += hiddenFolderPattern.length();
        }

        // 如果已经是文件路径的结尾，返回null
        if (startIndex >= filePath.length()) {
            return null;
        }

        // 获取隐藏文件夹之后的所有内容
        return filePath.substring(startIndex);
    }

    // 使用 .folderName1 作为默认隐藏文件夹的重载方法
    public static String extractPathAfterHiddenFolder(String filePath) {
        // Uses a fixed default folder name; the matching rules are those of the two-argument
        // version.
        return extractPathAfterHiddenFolder(filePath, ".folderName1");
    }


    /**
     * 修正蓝牙传输导致的文件名后缀问题
     * 例如: name.mp3_91
     * 应该变成: name_91.mp3
     *
     * @param filePath 可能包含问题后缀的完整文件路径
     * @return 修正后的文件路径
     */
    public static String fixBluetoothSuffixFileName(String filePath) {
        // Rewrites only names whose last dot is followed by letters or digits, an underscore, and
        // then digits only: /d/clip.mp4_7 becomes /d/clip_7.mp4. Anything else, such as
        // name.tar_gz, name.mp3_ or a name with no dot after its first char, is returned
        // unchanged.
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        // 首先提取文件名部分
        String fileName = getFileName(filePath);
        // The directory part, trailing separator included, is reattached unchanged when the new
        // name is built.
        String directory = filePath.substring(0, filePath.length() - fileName.length());

        // 找到最后一个点，这可能是真正的扩展名分隔符
        int lastPointIndex = fileName.lastIndexOf('.');

        // 如果没有点或点在文件名的末尾，不做处理
        if (lastPointIndex <= 0 || lastPointIndex >= fileName.length() - 1) {
            return filePath;
        }

        // 提取最后一个点后面的部分
        String afterLastPoint = fileName.substring(lastPointIndex + 1);

        // 查找是否有下划线，这是识别模式的关键
        int underscoreIndex = -1;
        // The first underscore is used; the rest must match an underscore followed only by digits,
        // so mp3_9_1 fails that test and the path is left unchanged.
        for (int i = 0; i < afterLastPoint.length(); i++) {
            if (afterLastPoint.charAt(i) == '_') {
                underscoreIndex = i;
                break;
            }
        }

        // 如果没有下划线或下划线在末尾，不做处理
        if (underscoreIndex <= 0 || underscoreIndex >= afterLastPoint.length() - 1) {
            return filePath;
        }

        // 分隔扩展名和下划线及其后面的部分
        String actualExtension = afterLastPoint.substring(0, underscoreIndex);
        String underscoreAndEverythingAfter = afterLastPoint.substring(underscoreIndex);

        // 确保扩展名是字母数字
        if (!actualExtension.matches("[a-zA-Z0-9]+")) {
            return filePath;
        }

        // 确保下划线后是数字
        if (!underscoreAndEverythingAfter.matches("_\\d+")) {
            return filePath;
        }

        // 提取文件名的基础部分（不包括错误的后缀）
        String baseFileName = fileName.substring(0, lastPointIndex);

        // 重组文件名为: 基础名 + 下划线和后面的部分 + 扩展名
        String fixedFileName = baseFileName + underscoreAndEverythingAfter + "." + actualExtension;

        // 返回完整路径
        return directory + fixedFileName;
    }

    /**
     * 去除蓝牙传输导致的文件名后缀中的数字后缀
     * 例如: name.mp3_91 将变成 name.mp3
     *
     * @param filePath 可能包含问题后缀的完整文件路径
     * @return 去除无意义后缀后的文件路径
     */
    public static String stripBluetoothSuffixFileName(String filePath) {
        // Same detection as the method above, but the underscore and its digits are dropped
        // instead of moved: /d/clip.mp4_7 becomes /d/clip.mp4, while clip.mp4_v2 does not match
        // and stays as it is.
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        // 首先提取文件名部分
        String fileName = getFileName(filePath);
        String directory = filePath.substring(0, filePath.length() - fileName.length());

        // 找到最后一个点，这可能是真正的扩展名分隔符
        int lastPointIndex = fileName.lastIndexOf('.');

        // 如果没有点或点在文件名的末尾，不做处理
        if (lastPointIndex <= 0 || lastPointIndex >= fileName.length() - 1) {
            return filePath;
        }

        // 提取最后一个点后面的部分
        String afterLastPoint = fileName.substring(lastPointIndex + 1);

        // 查找是否有下划线，这是识别模式的关键
        int underscoreIndex = -1;
        for (int i = 0; i < afterLastPoint.length(); i++) {
            if (afterLastPoint.charAt(i) == '_') {
                underscoreIndex = i;
                break;
            }
        }

        // 如果没有下划线或下划线在末尾，不做处理
        if (underscoreIndex <= 0 || underscoreIndex >= afterLastPoint.length() - 1) {
            return filePath;
        }

        // 分隔扩展名和下划线及其后面的部分
        String actualExtension = afterLastPoint.substring(0, underscoreIndex);
        String underscoreAndEverythingAfter = afterLastPoint.substring(underscoreIndex);

        // 确保扩展名是字母数字
        if (!actualExtension.matches("[a-zA-Z0-9]+")) {
            return filePath;
        }

        // 确保下划线后是数字
        if (!underscoreAndEverythingAfter.matches("_\\d+")) {
            return filePath;
        }

        // 提取文件名的基础部分（不包括错误的后缀）
        String baseFileName = fileName.substring(0, lastPointIndex);

        // 重组文件名为: 基础名 + 点 + 实际扩展名
        String cleanedFileName = baseFileName + "." + actualExtension;

        // 返回完整路径
        return directory + cleanedFileName;
    }
}
