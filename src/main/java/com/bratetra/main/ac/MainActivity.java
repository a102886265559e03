package com.bratetra.main.ac;

import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.app_base.R;
import com.bratetra.common.adapter.VP2FragmentAdapter;
import com.bratetra.main.BR;
import com.bratetra.main.databinding.ActivityMainBinding;
import com.bratetra.main.databinding.ViewTabWithBadgeBinding;
import com.bratetra.address_book.fm.AddressBookFragment;
import com.bratetra.chart.fm.ChartFragment;
import com.bratetra.main.fm.HomeFragment;
import com.bratetra.main.vm.MainVm;
import com.bratetra.mine.fm.MineFragment;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the tab pages in vpView and a bottom bar of view_tab_with_badge tabs named by
 * strings_home_tabs; the cloud-interaction tab carries MainVm.cloudUnreadCount as its badge.
 * Reached after the storage permission is granted, so the storage roots of the file pages are
 * made here.
 */
@Route(path = "/main/MainActivity")
public class MainActivity extends BaseAiVBActivity<MainVm, ActivityMainBinding> {
    /** index in strings_home_tabs of the cloud-interaction tab, whose badge counts unread messages */
    private static final int TAB_CHAT = 1;
    /**
     * Indexed by a tab's position in strings_home_tabs, as the names are. Both need at least four
     * entries.
     */
    private static final int[] TAB_ICONS = {R.drawable.selector_home, R.drawable.selector_chat, R.drawable.selector_live, R.drawable.selector_mine};

    /**
     * Filled in initDataBindingConfig, which must run before initData builds the bar from it.
     * Entry i is the strings_home_tabs index of page i.
     */
    private final List<Integer> tabIndexes = new ArrayList<>();
    private final List<ViewTabWithBadgeBinding> tabs = new ArrayList<>();

    @Override
    public void initDataBindingConfig(DataBindingConfig mConfig) {
        super.initDataBindingConfig(mConfig);
        // pages in tab order: home, the chat list, the address book, mine
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        tabIndexes.add(0);
        fragmentList.add(new ChartFragment());
        tabIndexes.add(1);
        fragmentList.add(new AddressBookFragment());
        tabIndexes.add(2);
        fragmentList.add(new MineFragment());
        tabIndexes.add(3);
        mConfig.addBindingParam(BR.adapter, new VP2FragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList));
    }

    @Override
    protected void initData() {
        getDefaultConfig().showTitleBar(false).showStatusBar(false);
        createStorageRoots();

        String[] names = getResources().getStringArray(R.array.strings_home_tabs);
        // The root must be a LinearLayout. The bar is appended as its last child.
        LinearLayout tabBar = new LinearLayout(this);
        tabBar.setBackgroundColor(Color.BLACK);
        ((LinearLayout) mBind.getRoot()).addView(tabBar);
        for (int i = 0; i < tabIndexes.size(); i++) {
            int index = tabIndexes.get(i);
            ViewTabWithBadgeBinding tab = ViewTabWithBadgeBinding.inflate(getLayoutInflater(), tabBar, true);
            tab.setVbText(names[index]);
            tab.setVbDrawableTop(ContextCompat.getDrawable(this, TAB_ICONS[index]));
            // A copy of i, because the lambda needs an effectively final value. Passing false
            // switches pages without the swipe animation.
            int page = i;
            tab.getRoot().setOnClickListener(v -> mBind.vpView.setCurrentItem(page, false));
            if (index == TAB_CHAT) {
                // Only the cloud-interaction tab follows the unread count.
                mViewModel.cloudUnreadCount.observe(this, tab::setVbBadgeNum);
            }
            tabs.add(tab);
        }
        // A page outside 0 to 3 leaves no tab selected.
        mViewModel.getHomeTabIndex().observe(this, page -> {
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).getRoot().setSelected(i == page);
            }
        });
    }

    /**
     * The file stack Documents/文件栈 (its path kept in MMKV folderPath), the user folders'
     * root Documents/folderName and the security zone filesDir/.folderName1.
     */
    private void createStorageRoots() {
        FileMoveUtil.createAppPrivateFolder(3, this, "文件栈");
        FileMoveUtil.createAppPrivateFolder(1, this, "folderName");
        FileMoveUtil.createAppPrivateFolder(2, this, "folderName1");
        // Set only after all three folders have been requested.
        MMKV.defaultMMKV().putBoolean("isCreateFile", true);
    }
}
