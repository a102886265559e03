/*
 * Marks the active app language with one of two images and, on a tap, asks in a dialog before
 * switching between the Chinese and English options. onClickView turns code 1 into the Chinese
 * choice and code 2 into English. checkLanguageDialog carries that code into the confirm handler,
 * which calls changeLanguage and moves the marker image.
 */
package com.bratetra.mine.ac;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogCheckLanguagerBinding;
import com.bratetra.common.base.BaseActivity;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.common.utils.MultiLanguageUtils;
import com.bratetra.mine.databinding.ActivityLanguageBinding;
import com.bratetra.mine.vm.MineVm;

import java.util.Locale;

@Route(path = "/mine/LanguageActivity")
public class LanguageActivity extends BaseAiVBActivity<MineVm, ActivityLanguageBinding> {
    @Override
    protected void initData() {
        getDefaultConfig().setTitle(R.string.language)
                .setOnTitleLeftClick(unused -> {
                    finish();
                    return null;
                });
        // Any locale whose language is "zh" marks the Chinese row; every other language marks
        // English.
        Locale appLocale = MultiLanguageUtils.getAppLocale(this);
        if (appLocale.getLanguage().equals("zh")) {
            mBind.imgTraditionalChinese.setVisibility(View.VISIBLE);
            mBind.imgEnglish.setVisibility(View.GONE);
        } else {
            mBind.imgEnglish.setVisibility(View.VISIBLE);
            mBind.imgTraditionalChinese.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClickView(int code, String data, View view) {
        super.onClickView(code, data, view);
        // Codes other than 1 and 2 fall through and show no dialog.
        switch (code) {
            case 1:
                checkLanguageDialog(1);
                break;
            case 2:
                checkLanguageDialog(2);
                break;


        }
    }

    private void checkLanguageDialog(int showType) {
        // A new dialog is built on each tap; cancel only dismisses it and leaves the language as
        // it was.
        SuperNoDismissDialog<DialogCheckLanguagerBinding> dialog = new SuperNoDismissDialog<DialogCheckLanguagerBinding>(getMContext());
        dialog.setLayout(R.layout.dialog_check_languager);
        dialog.setWidthPercent(0.8f);
        DialogCheckLanguagerBinding binding = dialog.getBinding();
        binding.tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        binding.tvConfirm.setOnClickListener(v -> {
            // A showType other than 1 or 2 changes nothing, but the dialog still closes below.
            switch (showType) {
                case 1:
                    changeLanguage(new BaseActivity.MultiLanguage.SimplifyChinese());
                    mBind.imgEnglish.setVisibility(View.GONE);
                    mBind.imgTraditionalChinese.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    changeLanguage(new BaseActivity.MultiLanguage.English());
                    mBind.imgEnglish.setVisibility(View.VISIBLE);
                    mBind.imgTraditionalChinese.setVisibility(View.GONE);
                    break;

            }
            dialog.dismiss();
        });
        dialog.show();
    }
}
