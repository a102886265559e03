/*
 * Shows a fixed precautions screen; its only logic sets the title and closes the activity when the
 * title bar's left button is tapped.
 */
package com.bratetra.mine.ac;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.app_base.R;
import com.bratetra.mine.databinding.ActivityPrecautionsBinding;
import com.bratetra.mine.vm.MineVm;

@Route(path = "/mine/PrecautionsActivity")
public class PrecautionsActivity extends BaseAiVBActivity<MineVm, ActivityPrecautionsBinding> {
    @Override
    protected void initData() {
        getDefaultConfig().setTitle(R.string.precautions)
                .setOnTitleLeftClick(unused -> {
                    finish();
                    return null;
                });
    }
}
