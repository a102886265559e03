/*
 * Entry screen that either asks for consent on first launch or moves on after a one-second delay.
 * A value kept in MMKV under "isFistOpen" decides: "0", also the default when unset, shows the
 * consent dialog. The dialog's confirm button stores "1" and then follows the same path as a later
 * launch. That path initializes push through the application object, then a timer either opens the
 * main screen for a logged-in user or reveals the connect control, which checks Bluetooth before
 * opening login.
 */
package com.tool.mowner.dzone;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.view.View;

import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.resp.RepositoryLocal;
import com.bratetra.appBase.util.Navi;
import com.bratetra.app_base.databinding.DialogYsAndUserBinding;
import com.bratetra.ble.BleUtil;
import com.bratetra.common.base.BaseViewModel;
import com.bratetra.common.base.WithKt;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.common.utils.ObjExtensionKt;
import com.tencent.mmkv.MMKV;
import com.tool.mowner.dzone.databinding.ActivitySplashBinding;

import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/app/SplashActivity")
public class SplashActivity extends BaseAiVBActivity<BaseViewModel, ActivitySplashBinding> {
    @Override
    protected void initData() {
       getDefaultConfig().showTitleBar(false).showStatusBar(false);
        if (TextUtils.equals("0", MMKV.defaultMMKV().getString("isFistOpen", "0")))
            initCheckPinDialog();
        else{
            MyApp application = (MyApp) getApplication();
            application.initBrinoMexPush();
            startNavigationTimer();

        }
    }

    private void startNavigationTimer() {
        // The task runs on the Timer's own thread after 1000 ms, so view changes are posted to the
        // main thread through withMain, while the logged-in branch navigates directly.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if(RepositoryLocal.isLogin()) {
                    Navi.path("/main/MainActivity").navigation();
                }else WithKt.withMain(() -> {
                    mBind.tvSlogan.setVisibility(View.GONE);
                    mBind.linConnect.setVisibility(View.VISIBLE);
                    // The callbacks return null because their function type expects a return
                    // value.
                    return null;
                });

            }
        }, 1000);
    }

    @Override
    protected void initEvent() {
        // Clicks are debounced, and login opens only when the Bluetooth check reports true;
        // otherwise nothing happens.
        ObjExtensionKt.onClickedDebouncing(mBind.linConnect, view -> {
            BleUtil.checkBluetooth(aBoolean -> {
                if (aBoolean) {

                    Navi.path("/login/LoginActivity").navigation();
                }
                return null;
            });
            return null;
        });
    }

    private void initCheckPinDialog() {
        SuperNoDismissDialog dialog = new SuperNoDismissDialog(SplashActivity.this);
        dialog.setLayout(com.bratetra.app_base.R.layout.dialog_ys_and_user);
        dialog.setWidthPercent(0.8f);
        // Outside touches do not dismiss the dialog, so the user has to choose cancel or confirm.
        dialog.setOutsideTouchCancel(false);
        DialogYsAndUserBinding binding = (DialogYsAndUserBinding) dialog.getBinding();
        binding.userBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SplashActivity.this, UserPrivActivity.class));
            }
        });
        binding.policyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same activity as userBtn, adding the boolean extra "policy" set to
                // true.
                startActivity(new Intent(SplashActivity.this, UserPrivActivity.class).putExtra("policy", true));
            }
        });
        binding.tvCancel.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
            // Declining ends the whole process, not just this activity, and the flag stays "0", so
            // the dialog appears again on the next launch.
            System.exit(0);

        });

        binding.tvConfirm.setOnClickListener(view -> {
            // Saved before dismissing so the next launch skips the dialog and goes straight to the
            // timer path.
            MMKV.defaultMMKV().putString("isFistOpen", "1");
            dialog.dismiss();
            MyApp application = (MyApp) getApplication();
            application.initBrinoMexPush();
            startNavigationTimer();

        });
        dialog.show();
    }

}
