/*
 * Three static weak-key maps hold the state: views opted out, the Block drawn over each leaf, and
 * the adapter each RecyclerView had before placeholder rows replaced it. loadSkeleton adds and
 * hideSkeleton undoes, on the same view. A repeated load is ignored while one is active, and
 * entries go once their views are collected.
 */
package com.bratetra.skeleton;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Skeleton loading: grey blocks drawn in the overlay of each visible leaf view, and for a
 * RecyclerView a list of placeholder rows inflated from an item layout.
 */
public class Views {

    private static final int SKELETON_COLOR = Color.rgb(0xE6, 0xE6, 0xE6);
    private static final int SKELETON_ROWS = 8;

    private static final Map<View, Boolean> disabled = new WeakHashMap<>();
    private static final Map<View, Block> blocks = new WeakHashMap<>();
    private static final Map<RecyclerView, RecyclerView.Adapter<?>> savedAdapters = new WeakHashMap<>();

    /**
     * Excludes a view (and what it holds) from later skeletons, or lets it in again.
     */
    public static void skeletonEnabled(View view, boolean enabled) {
        if (enabled) disabled.remove(view);
        else disabled.put(view, Boolean.TRUE);
    }

    public static void loadSkeleton(View view) {
        // Hidden (INVISIBLE or GONE) or disabled views are skipped with their whole subtree, since
        // this return comes before any recursion.
        if (view == null || disabled.containsKey(view) || view.getVisibility() != View.VISIBLE) return;
        // A RecyclerView counts as a leaf here: one block covers the whole list.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                loadSkeleton(group.getChildAt(i));
            }
        } else if (!blocks.containsKey(view)) {
            Block block = new Block(view);
            blocks.put(view, block);
        }
    }

    /**
     * Shows placeholder rows inflated from itemLayout in place of the list's items.
     */
    public static void loadSkeleton(View view, int itemLayout) {
        // Non-lists get plain blocks; a disabled list reaches the one-argument form, which returns
        // at once.
        if (!(view instanceof RecyclerView) || disabled.containsKey(view)) {
            loadSkeleton(view);
            return;
        }
        RecyclerView rv = (RecyclerView) view;
        // Saving again would store the SkeletonAdapter itself as the one to restore.
        if (savedAdapters.containsKey(rv)) return;
        // A list with no adapter stores null, which hideSkeleton later restores.
        savedAdapters.put(rv, rv.getAdapter());
        rv.setAdapter(new SkeletonAdapter(itemLayout));
    }

    public static void hideSkeleton(View view) {
        if (view == null) return;
        // Neither visibility nor disabled is checked here, so blocks on views hidden or excluded
        // since loading are still removed.
        if (view instanceof RecyclerView && savedAdapters.containsKey(view)) {
            RecyclerView rv = (RecyclerView) view;
            rv.setAdapter(savedAdapters.remove(rv));
        }
        Block block = blocks.remove(view);
        if (block != null) block.remove();
        // Placeholder rows inside a RecyclerView are not visited, so their blocks stay until those
        // views are collected.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hideSkeleton(group.getChildAt(i));
            }
        }
    }

    /**
     * One grey rounded block over a view, kept at the view's size.
     */
    private static class Block implements View.OnLayoutChangeListener {
        /**
         * Weak because a WeakHashMap holds values strongly; a strong reference here would keep the
         * key view alive.
         */
        final WeakReference<View> view;
        final GradientDrawable drawable = new GradientDrawable();

        Block(View view) {
            this.view = new WeakReference<>(view);
            drawable.setColor(SKELETON_COLOR);
            // 4 dp in pixels, e.g. density 2.0 gives 8 px.
            drawable.setCornerRadius(4 * view.getResources().getDisplayMetrics().density);
            // Before the first layout, width and height are 0, so the block stays empty until
            // onLayoutChange sizes it.
            drawable.setBounds(0, 0, view.getWidth(), view.getHeight());
            view.getOverlay().add(drawable);
            view.addOnLayoutChangeListener(this);
        }

        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            // Size from the new bounds, e.g. l=10, r=110 gives width 100.
            drawable.setBounds(0, 0, r - l, b - t);
        }

        void remove() {
            View view = this.view.get();
            if (view == null) return;
            view.removeOnLayoutChangeListener(this);
            view.getOverlay().remove(drawable);
        }
    }

    private static class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layout;

        SkeletonAdapter(int layout) {
            this.layout = layout;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent supplies layout params; attachToRoot is false because RecyclerView adds
            // the row itself.
            View item = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            // Blocks are added before the row's first layout and get their size once it is laid
            // out.
            loadSkeleton(item);
            // ViewHolder is abstract, hence the empty subclass.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Fixed row count, regardless of what the saved adapter held.
            return SKELETON_ROWS;
        }
    }
}
