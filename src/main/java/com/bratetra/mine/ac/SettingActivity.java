/*
 * Settings screen that shows the current language and opens the language page or a clear-cache
 * dialog depending on the click code. The language label is refreshed in onResume, so it is up to
 * date after coming back from the language page.
 */
package com.bratetra.mine.ac;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.Navi;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogClearCacheBinding;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.common.utils.MultiLanguageUtils;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.mine.databinding.ActivitySettingBinding;
import com.bratetra.mine.vm.MineVm;

import java.io.File;

/**
 * Settings: the language row (showing the current app language) opens the language page; the
 * clear-cache row empties the app's cache dir after a confirmation.
 */
@Route(path = "/mine/SettingActivity")
public class SettingActivity extends BaseAiVBActivity<MineVm, ActivitySettingBinding> {
    @Override
    protected void initData() {
        // The back arrow in the title bar closes the screen; the lambda returns null to satisfy
        // its return type.
        getDefaultConfig().setTitle(R.string.setting)
                .setOnTitleLeftClick(unused -> {
                    finish();
                    return null;
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same test as the language page: any "zh" locale is the Chinese row.
        if (MultiLanguageUtils.getAppLocale(this).getLanguage().equals("zh")) {
            // Any other language falls through to the English label.
            mBind.tvCurrentLanguage.setText(R.string.traditional_chinese);
        } else {
            mBind.tvCurrentLanguage.setText(R.string.str_english);
        }
    }

    /**
     * Code 1 opens the language page, code 2 asks before clearing the cache.
     */
    @Override
    public void onClickView(int code, String data, View view) {
        // The base class handles the click first; codes other than 1 and 2 do nothing more here.
        super.onClickView(code, data, view);
        switch (code) {
            case 1:
                Navi.path("/mine/LanguageActivity").navigation();
                break;
            case 2:
                clearCacheDialog();
                break;
        }
    }

    private void clearCacheDialog() {
        SuperNoDismissDialog<DialogClearCacheBinding> dialog = new SuperNoDismissDialog<DialogClearCacheBinding>(getMContext());
        dialog.setLayout(R.layout.dialog_clear_cache);
        // The dialog takes 80% of the screen width.
        dialog.setWidthPercent(0.8f);
        DialogClearCacheBinding binding = dialog.getBinding();
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            // Starts as true and ANDs in every delete result. The loop keeps going after a
            // failure, so every entry is still tried, and an empty or unreadable cache dir counts
            // as success.
            boolean ok = true;
            // listFiles returns null when the cache dir cannot be listed, which the null check
            // below handles.
            File[] files = getCacheDir().listFiles();
            if (files != null) {
                for (File file : files) {
                    ok &= FileMoveUtil.deleteFolder(this, file.getAbsolutePath(), false);
                }
            }
            // A single failed entry is enough to show the failure toast.
            ToastUtil.initToast(getString(ok ? R.string.清除成功 : R.string.清除失败));
            // Closes the dialog in both the success and the failure case.
            dialog.dismiss();
        });
        dialog.show();
    }
}
