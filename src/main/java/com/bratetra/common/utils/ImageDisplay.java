/*
 * Two Glide shortcuts that load a url into an ImageView: one center-cropped, one center-cropped
 * and then circle-cropped with a placeholder.
 */
package com.bratetra.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class ImageDisplay {


    public static void display(Context context, String url, ImageView target) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .into(target);
    }


    public static void displayCircle(Context context, String url, ImageView target,int placeholder) {
        // Only this method guards against a null context or view; display passes them straight to
        // Glide.
        if (context == null || target == null) return;
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(placeholder)
                .into(target);
    }

}
