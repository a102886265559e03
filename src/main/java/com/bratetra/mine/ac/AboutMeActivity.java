/*
 * Shows the about page in a web view, picking the bundled Chinese or English HTML asset from the
 * app's current locale, and closes the screen when the title bar's left button is tapped.
 */
package com.bratetra.mine.ac;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.app_base.R;
import com.bratetra.common.utils.MultiLanguageUtils;
import com.bratetra.mine.databinding.ActivityAboutMeBinding;
import com.bratetra.mine.vm.MineVm;
import com.bratetra.skeleton.util.LLLLLLLLLog;

import java.util.Locale;

@Route(path = "/mine/AboutMeActivity")
public class AboutMeActivity extends BaseAiVBActivity<MineVm, ActivityAboutMeBinding> {
    @Override
    protected void initData() {
        getDefaultConfig().setTitle(R.string.about_me)
                .setOnTitleLeftClick(unused -> {
                    finish();
                    return null;
                });

       Locale appLocale = MultiLanguageUtils.getAppLocale(this);
        LLLLLLLLLog.e("=======" + new Gson().toJson(appLocale.getLanguage()));
        // Only a language code of exactly "zh" gets the Chinese page; any other language, such as
        // "en" or "fr", falls back to the English asset.
        if (appLocale.getLanguage().equals("zh")){
            mBind.webviewAboutMe.loadUrl("file:///android_asset/about_ch.html");
        }else {
            mBind.webviewAboutMe.loadUrl("file:///android_asset/about_en.html");
        }
    }
}
