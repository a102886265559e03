/*
 * Asks for storage permissions, plus notification permission on Android 13 and later, behind
 * confirmation dialogs, and reports the result through a Boolean or success/denied callbacks.
 * requestManageStoragePermission handles all-files access on Android 11 and later by sending the
 * user to system settings; on older devices it defers to checkStoragePermission.
 * checkStoragePermission picks a permission list from the device's OS level and the app's
 * targetSdkVersion, then passes it through checkPermission to getPermission. getPermission answers
 * at once when XXPermissions reports everything granted; otherwise a TipsDialog asks first, and
 * confirming shows a top-anchored explanation dialog while XXPermissions runs the real request.
 */
package com.bratetra.common.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.Gravity
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.bratetra.common.R
import com.bratetra.common.databinding.DialogTopPermissionBinding
import com.bratetra.common.dialog.SuperDialog
import com.bratetra.common.dialog.TipsDialog

object PermissionUtil {
    /**
     * 检查并请求所有文件访问权限
     * @param context 上下文
     * @param onResult 结果回调，true 表示已获得权限，false 表示未授权
     */
    fun requestManageStoragePermission(
        context: Context,
        onResult: (Boolean) -> Unit
    ) {
        // The branch depends only on the device's OS level, not on the app's targetSdkVersion,
        // unlike checkStoragePermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 及以上：先检查是否已有 MANAGE_EXTERNAL_STORAGE 权限
            if (Environment.isExternalStorageManager()) {
                // 已有权限，直接回调 true
                onResult(true)
            } else {
                // 没有权限，弹窗提示用户并提供“去设置”按钮
                TipsDialog(context)
                    .setText(
                        context.getString(R.string.permission_desc),
                        "爲了正常使用文件管理功能，需要授予\"所有文件訪問權限\"。\n\n點擊\"去設置\"後，請在設置頁面中開啓\"允許訪問所有文件\"。"
                    )
                    .setLeftBtn(context.resources.getString(R.string.cancel)) { _, _ ->
                        // 用户点击“取消”，回调 false
                        onResult(false)
                    }
                    .setRightBtn(context.resources.getString(R.string.confirm)) { _, _ ->
                        try {
                            // 尝试跳转到“所有文件访问”设置页（携带包名参数）
                            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                            // The package URI points the settings screen at this app's own entry
                            // instead of the list of all apps.
                            intent.data = Uri.parse("package:${context.packageName}")
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            // Any exception from the first startActivity, such as no activity
                            // handling that intent, lands here, and the generic all-files screen
                            // is tried next.
                            try {
                                // 部分设备可能不支持带包名的入口，再尝试无参数版本
                                val fallbackIntent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                                context.startActivity(fallbackIntent)
                            } catch (e2: Exception) {
                                // 如果两者都打不开，就提示“无法打开设置页面”
                                toast("無法打開權限設置頁面")
                            }
                        }
                        // 注意：此时无法立即判断用户是否在设置页授予了权限，所以不在这里回调 onResult
                        // 后续用户返回应用后，需要在 Activity.onResume/Fragment.onViewCreated 中重新检查权限
                    }
                    .setOutsideTouchCancel(false)
                    .show()
            }
        } else {
           //使用权限弹窗检查存储权限
            PermissionUtil.checkStoragePermission(context, block = {
                onResult(true)
            }, deniedBlock = {
                onResult(false)
            })
        }
    }

    /**
     * 检查是否满足存储权限
     * @param context 上下文环境
     * @param block 权限通过后的回调
     * @param deniedBlock 权限被拒后的回调（可选）
     */
    @JvmOverloads
    fun checkStoragePermission(context: Context, block: () -> Unit, deniedBlock: (() -> Unit)? = null) {
        // Everything collected here goes out as one batch, so block runs only when every entry is
        // granted.
        val permissions = mutableListOf<String>()

        // 获取 App 的 targetSdkVersion
        val targetSdkVersion = context.applicationInfo.targetSdkVersion

        // 判断目标版本，而不是单纯判断系统版本
        when {
            // Branches are tested top to bottom, so an Android 13 device only takes this one.
            // Example: API 33 with targetSdk 30 yields READ_MEDIA_AUDIO and
            // MANAGE_EXTERNAL_STORAGE, plus POST_NOTIFICATIONS below, for three permissions.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // Android 13+
                permissions.add(Manifest.permission.READ_MEDIA_AUDIO)

                // 只有当 targetSdk >= 30 时，才动态申请全文件访问权限
                // 如果 targetSdk < 30，系统认为它是"老应用"，会直接兼容，不需要这个权限
                if (targetSdkVersion >= Build.VERSION_CODES.R) {
                    permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                }
            }
            // Example: an Android 12 device with targetSdk 29 falls to the else part and asks for
            // READ and WRITE_EXTERNAL_STORAGE instead.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                // Android 11/12
                if (targetSdkVersion >= Build.VERSION_CODES.R) {
                    permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                } else {
                    // 如果 targetSdk < 30，即使是 Android 11，也走老权限
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
            else -> {
                // Android 10 及以下
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE) }
        }

        // Because this is appended to the same list, refusing notifications also sends the caller
        // to deniedBlock even when storage was granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        // The permission_file text becomes the dialog's message.
        checkPermission(context, context.getString(R.string.permission_file), permissions, block, deniedBlock)
    }


    /**
     * Turns getPermission's single Boolean listener into separate success and denial lambdas. The
     * title is always permission_desc, a null desc falls back to the permission_file text, and
     * isAsk is always true.
     */
    @JvmOverloads
    fun checkPermission(
        context: Context,
        desc: String?,
        permissions: MutableList<String>,
        block: () -> Unit,
        deniedBlock: (() -> Unit)? = null
    ) {
        getPermission(
            context,
            context.getString(R.string.permission_desc),
            desc ?: context.getString(R.string.permission_file),
            true,
            { granted ->
                if (granted) block() else deniedBlock?.invoke()
            },
            *permissions.toTypedArray()
        )
    }

    /***
     * 权限检查与申请
     * @param context
     * @param title 弹窗标题
     * @param message 权限描述
     * @param isAsk 是否申请权限
     * @param listener 回调 true为同意授权，false为拒绝
     * @param permissions 需要申请的权限
     */
    @JvmStatic
    fun getPermission(
        context: Context,
        title: String,
        message: String,
        isAsk: Boolean = true,
        listener: ((Boolean) -> Unit),
        vararg permissions: String
    ) {
        // With isAsk false the method returns without invoking listener, so the caller gets no
        // callback at all.
        if (!isAsk) {
            return
        }
        try {
            // Passes all permissions together, so a single ungranted one leads to the dialog.
            if (XXPermissions.isGranted(context, *permissions)) {
                listener.invoke(true)
            } else {
                // Cancel reports false at once; confirm hands off to showTopPermissionDialog,
                // where the real request runs.
                TipsDialog(context)
                    .setText(title, message)
                    .setLeftBtn(context.resources.getString(R.string.cancel)) { _, _ ->
                        listener.invoke(false)
                    }
                    .setRightBtn(context.resources.getString(R.string.confirm)) { view, dialog ->
                        showTopPermissionDialog(context, permissions, title, message, listener, view, dialog)
                    }
                    .setOutsideTouchCancel(false)
                    .show()
            }
        } catch (e: Exception) {
            // An exception from the granted check or from building the dialog is reported as a
            // denial, and the error text is logged.
            listener.invoke(false)
            logI("獲取權限時發生了錯誤，請檢查清單是否配置權限，或者其他:$e")
        }
    }

    /**
     * Keeps a full-width dialog at the top of the screen, showing the same title and message,
     * while the system permission request is in progress. It is dismissed in both result callbacks
     * before the listener fires.
     */
    private fun showTopPermissionDialog(
        context: Context,
        permission1: Array<out String>,
        title: String,
        message: String,
        listener: (Boolean) -> Unit,
        dialogTipsTitleTv: View?,
        dialogTipsSureTv: TipsDialog,
    ) {

        val superDialog = SuperDialog<DialogTopPermissionBinding>(context)
            .setLayout(R.layout.dialog_top_permission)
            .initBindingParam({ binder, _ ->
                binder?.let {
                    binder.dialogTipsTitleTv?.text = title
                    it.dialogTipsMesageTv?.text = message
                }
            })
            .setGravity(Gravity.TOP)
            .setWidthPercent(1f)
            .setOutsideTouchCancel(false)
        // The dialog is shown before the request starts, so the explanation is already visible
        // when the system prompt appears.
        superDialog.show()
        XXPermissions.with(context)
            // 申请权限
            .permission(*permission1)
            .request(object : OnPermissionCallback {
                // all is false when only some of the requested permissions were granted.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (superDialog.isShowing) superDialog.dismiss()
                    // A partial grant is treated as a denial, so the caller sees false just as it
                    // would for a full refusal.
                    if (!all) {
                        toast("部分權限獲取成功，但部分權限未正常授予")
                        listener.invoke(false)
                    } else {
                        listener.invoke(true)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // The isShowing check keeps dismiss from running on a dialog that has already
                    // closed.
                    if (superDialog.isShowing) superDialog.dismiss()
                    listener.invoke(false)
                    // The listener has already reported false above, so nothing in this code calls
                    // it again after the user comes back from the settings page opened below.
                    if (never) {
                        toast("部分權限被永久拒絕授權")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(context, permissions)
                    } else {
                        toast("權限獲取失敗")
                    }
                }
            })
    }


}
