/*
 * Shows the running build's version. On request it fetches the published release list, picks the
 * highest version above the build and offers it in a dialog that can open its link in another app.
 * When nothing is newer, it shows the current version in a toast instead.
 */
package com.bratetra.mine.ac;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrovio.lib_http.http.BaseCallBack;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.bean.AppUpdateBean;
import com.bratetra.appBase.resp.java.JResponseHttp;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogAppUploadBinding;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.mine.databinding.ActivityVersionBinding;
import com.bratetra.mine.vm.MineVm;
import com.tool.mowner.dzone.BuildConfig;

import java.util.List;

/**
 * Shows the installed version; checking asks the server for the published releases and offers the
 * newest one when it is newer than this build.
 */
@Route(path = "/mine/VersionActivity")
public class VersionActivity extends BaseAiVBActivity<MineVm, ActivityVersionBinding> {
    @Override
    protected void initData() {
        getDefaultConfig().setTitle(R.string.tv_version)
                .setOnTitleLeftClick(unused -> {
                    finish();
                    return null;
                });
        mBind.tvVersion.setText(getString(R.string.version_now) + " V" + BuildConfig.VERSION_NAME);
        mBind.tvCheckUpdate.setOnClickListener(v -> JResponseHttp.instance().checkAppVersion(new BaseCallBack<List<AppUpdateBean>>() {
            @Override
            protected void onSuccess(List<AppUpdateBean> data) {
                // Each bean is compared with the best found so far, starting from the build's own
                // version. For example, build 1.0.12 with 1.0.13, 1.0.11 and 1.1.0 ends on 1.1.0.
                // Beans without a version are skipped, and a null or empty list leaves newest
                // null.
                AppUpdateBean newest = null;
                if (data != null) {
                    for (AppUpdateBean bean : data) {
                        if (bean.version != null && compareVersion(bean.version, newest == null ? BuildConfig.VERSION_NAME : newest.version) > 0) {
                            newest = bean;
                        }
                    }
                }
                if (newest == null) {
                    ToastUtil.initToast(getString(R.string.version_now) + " V" + BuildConfig.VERSION_NAME);
                } else {
                    showUpdateDialog(newest);
                }
            }
        }));
    }

    /**
     * Compares dotted versions part by part as numbers: "1.0.13" is newer than "1.0.12".
     */
    static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        // Missing parts count as 0, so "1.2" equals "1.2.0". The first part that differs decides
        // the result, so "1.10" is newer than "1.9".
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /**
     * Non-digits are dropped, so "3-beta" reads as 3. A part with no digits, or with too many to
     * fit an int, throws and reads as 0.
     */
    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showUpdateDialog(AppUpdateBean bean) {
        SuperNoDismissDialog<DialogAppUploadBinding> dialog = new SuperNoDismissDialog<DialogAppUploadBinding>(getMContext());
        dialog.setLayout(R.layout.dialog_app_upload);
        dialog.setWidthPercent(0.8f);
        DialogAppUploadBinding binding = dialog.getBinding();
        // The text is "V" plus the version, with the release notes on a second line when they are
        // not null.
        binding.tvText.setText("V" + bean.version + (bean.content == null ? "" : "\n" + bean.content));
        binding.tvDeleteCancel.setOnClickListener(v -> dialog.dismiss());
        // Confirm closes the dialog and opens the link only when it is non-empty. Cancel only
        // closes the dialog.
        binding.tvDeleteCreate.setOnClickListener(v -> {
            dialog.dismiss();
            if (bean.url != null && !bean.url.isEmpty()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.url)));
            }
        });
        dialog.show();
    }
}
