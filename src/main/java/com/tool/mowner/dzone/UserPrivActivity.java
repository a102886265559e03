package com.tool.mowner.dzone;

import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.app_base.R;
import com.bratetra.common.base.BaseViewModel;
import com.tool.mowner.dzone.databinding.ActivityUserPrivBinding;

/**
 * Shows the user agreement, or the privacy policy when started with "policy" true; both pages ship
 * in the app's assets.
 */
public class UserPrivActivity extends BaseAiVBActivity<BaseViewModel, ActivityUserPrivBinding> {
    @Override
    protected void initData() {
        getDefaultConfig().setTitle(R.string.用户隐私政策);
        // A missing "policy" extra reads as false, so the user agreement is the default page.
        boolean policy = getIntent().getBooleanExtra("policy", false);
        mBind.tvMessage111.setText(policy ? R.string.隐私政策 : R.string.用户协议);
        // The same flag picks the heading and the page, so the two always match.
        mBind.webview.loadUrl(policy ? "file:///android_asset/privacy_policy.html"
                : "file:///android_asset/user_agreement.html");
    }
}
