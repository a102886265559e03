package com.bratetra.main.generated.callback;

import com.bratetra.common.bindingAdapter.CommonBindingAdapter;

/**
 * Adapter that turns a ViewPager2 page change into a call on a shared Listener, adding the fixed
 * sourceId so one handler can serve several pagers.
 */
public final class onViewPager2PageChanged implements CommonBindingAdapter.onViewPager2PageChanged{
    final Listener mListener;
    final int mSourceId;

    public onViewPager2PageChanged(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void changed(androidx.viewpager2.widget.ViewPager2 pager, int position) {
        // The pager and position are passed through as received; this class adds only the
        // sourceId.
        this.mListener._internalCallbackChanged(this.mSourceId, pager, position);
    }
    public interface Listener {
        void _internalCallbackChanged(int sourceId , androidx.viewpager2.widget.ViewPager2 pager, int position);
    }
}
