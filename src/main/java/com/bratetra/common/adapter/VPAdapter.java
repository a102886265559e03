/*
 * Acts as a ViewPager adapter over pages that are already children of the pager, one page per
 * title. The first instantiateItem call stores the container's first count children. After that, a
 * stored page is attached only when it has no parent. destroyItem detaches pages only when
 * destruction is enabled.
 */
package com.bratetra.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class VPAdapter extends PagerAdapter {

    private final int count;
    private final boolean enableDestroyItem;
    private final String[] title;
    /**
     * Stays null until the first instantiateItem call, then holds the pages by position for the
     * adapter's lifetime.
     */
    private View[] pages;

    /**
     * @param enableDestroyItem 是否销毁view
     */
    public VPAdapter(boolean enableDestroyItem, String[] title) {
        this.count = title.length;
        this.enableDestroyItem = enableDestroyItem;
        this.title = title;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The snapshot must be taken before any page is removed, because it reads children by
        // index. An index at or past the child count gives null, and that null is then returned as
        // the page.
        if (pages == null) {
            pages = new View[count];
            for (int i = 0; i < count; i++) {
                pages[i] = container.getChildAt(i);
            }
        }
        View page = pages[position];
        // A page that is still attached is returned as is, so it is not added twice.
        if (page != null && page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // When destruction is off, pages stay attached; removed pages are re-added by
        // instantiateItem from the pages captured on its first call.
        if(enableDestroyItem) {
            container.removeView((View) object);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
