/*
 * Shows a list of image path strings as thumbnails, sizing each cell from the total item count and
 * loading each image through GlideUtils. Items ending in ".mp4" get a play icon and do nothing
 * when clicked. Any other non-empty item opens its full URL in an external viewer through an
 * ACTION_VIEW intent.
 */
package com.bratetra.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.bratetra.common.R;
import com.bratetra.common.utils.GlideUtils;
import com.bratetra.skeleton.util.Dp2PxUtils;

public class ShowUrlImageAdapter extends BaseQuickAdapter<String, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable String item) {
        ImageView imageView = holder.findView(R.id.iv_img);
        // The cell size depends on the whole list, not on the item. One item is drawn 200dp
        // square, and two or four items 150dp square. Any other count leaves the view's layout
        // params as they are.
        int size = getItemCount();
        if (size == 1) {
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(Dp2PxUtils.dp2px(getContext(), 200), Dp2PxUtils.dp2px(getContext(), 200)));
        } else if (size == 2 || size == 4) {
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(Dp2PxUtils.dp2px(getContext(), 150), Dp2PxUtils.dp2px(getContext(), 150)));

        }
        // The play icon is shown for ".mp4" items and hidden for all others, so a recycled
        // holder does not keep the icon from a previous item.
        if (item != null && item.endsWith(".mp4")) {
            holder.setVisible(R.id.iv_play, true);
        } else {
            holder.setVisible(R.id.iv_play, false);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(item) && !item.endsWith(".mp4")) {
                    // A value starting with "http" (including "https") is used unchanged. Anything
                    // else is treated as a relative path and prefixed with GlideUtils.IMAGE_PATH,
                    // so "a/b.jpg" becomes IMAGE_PATH + "a/b.jpg".
                    String url = item.startsWith("http") ? item : GlideUtils.IMAGE_PATH + item;
                    // 使用系统默认浏览器打开
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                }
            }
        });
        // The image is loaded for every item, including ".mp4" entries and null.
        GlideUtils.showDisplay(getContext(), imageView, item);
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_dynamic_pic, parent);
    }
}
