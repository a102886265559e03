/*
 * Shows one picked image with a delete button, starting from an add placeholder. Tapping the image
 * opens a single-image picker; a non-empty result is stored in path, drawn through GlideUtils and
 * reported to the listener, while delete clears path, restores the placeholder and reports an
 * empty string.
 */
package com.bratetra.common.utils.imageSelect;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratetra.common.R;
import com.bratetra.common.utils.GlideUtils;

/**
 * 选择单张图片
 */
public class SingleSelectImageView extends LinearLayout  {
    ImageView defaultIv;
    ImageView ivDelete;
    OnClickButtonListener buttonListener;

    public void setButtonListener(OnClickButtonListener listener) {
        this.buttonListener = listener;
    }

    Context context;
    String path;

    public SingleSelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_single_select_image, this);
        defaultIv = view.findViewById(R.id.iv_select_pic);
        ivDelete = view.findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(view1 -> {
            path = null;
            defaultIv.setImageResource(R.mipmap.icon_view_add_img);
            ivDelete.setVisibility(View.GONE);
            if (buttonListener != null) {
                // Listeners get an empty string here, while path itself is now null.
                buttonListener.onPicComplete("");
            }
        });
        defaultIv.setOnClickListener(view1 -> {
            onAddPicClick();
        });
    }

    public void setImageURl(String url) {
        // An empty or null url is ignored, so it cannot clear the image; only the delete button
        // does.
        if (!TextUtils.isEmpty(url)) {
            path = url;
            ivDelete.setVisibility(View.VISIBLE);
            GlideUtils.showImage(context, defaultIv, path);
        }
    }

    public void onAddPicClick() {
        PictureSelectorUtils.selectSinglePic(context, 0, 0, (mediaType, path) -> {
            setImageURl(path);
            if (buttonListener != null) {
                // This reads the field, so an empty picker result reports the previous path, or
                // null if there was none.
                buttonListener.onPicComplete(this.path);
            }
            return null;
        });
    }

    public interface OnClickButtonListener {
        public default void onPicComplete(String path) {

        }
    }
}
