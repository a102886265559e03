/*
 * Shows a sender's avatar in an ImageView as a circle through Glide. normalizeAvatarSource first
 * reduces the raw value to either a string with an accepted scheme or the absolute path of an
 * existing, non-empty local file. Anything else becomes an empty string, and loadAvatar then shows
 * the fallback drawable.
 */
package com.bratetra.chart.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

public final class AvatarLoadHelper {
    private static final String TAG = "AvatarLoadHelper";

    private AvatarLoadHelper() {
    }

    public static void loadAvatar(ImageView avatarView, String avatarUrl, int fallbackRes, String senderId) {
        if (avatarView == null) return;

        String safeSource = normalizeAvatarSource(avatarUrl);
        if (TextUtils.isEmpty(safeSource)) {
            // Clearing the view's Glide request first stops an earlier load into this same view
            // from finishing later and overwriting the fallback image.
            Glide.with(avatarView).clear(avatarView);
            avatarView.setImageResource(fallbackRes);
            if (!TextUtils.isEmpty(avatarUrl)) {
                // This logs only when the caller passed a non-empty value that was rejected. brief
                // cuts the logged value to its first 80 characters plus "...".
                Log.w(TAG, senderId + " ignore unsafe avatar source: " + brief(avatarUrl));
            }
            return;
        }

        // The fallback also serves as the placeholder and the error image, so the view never stays
        // blank while a load is pending or after it fails.
        Glide.with(avatarView)
                .load(safeSource)
                .dontAnimate()
                .circleCrop()
                .error(fallbackRes)
                .placeholder(fallbackRes)
                .into(avatarView);
    }

    public static String normalizeAvatarSource(String inputUrl) {
        if (TextUtils.isEmpty(inputUrl)) return "";
        String value = inputUrl.trim();
        if (value.isEmpty()) return "";

        String lower = value.toLowerCase(Locale.ROOT);
        // moopg 资源不在这里当图片解码。
        if (lower.endsWith(".moopg")) return "";
        // 支持真实可加载的网络/本地资源。
        if (lower.startsWith("http://")
                || lower.startsWith("https://")
                || lower.startsWith("file://")
                || lower.startsWith("content://")
                || lower.startsWith("android.resource://")) {
            return value;
        }

        Uri uri = Uri.parse(value);
        if (uri != null && !TextUtils.isEmpty(uri.getScheme())) return "";

        File file = new File(value);
        // The value is accepted only if it names an existing regular file with at least one byte;
        // directories and empty files fall through to the empty result.
        if (file.exists() && file.isFile() && file.length() > 0L) return file.getAbsolutePath();
        // 其他非法 id/旧格式不要交给 Glide，返回后由上层使用默认头像。
        return "";
    }

    private static String brief(String value) {
        if (TextUtils.isEmpty(value)) return "";
        return value.length() > 80 ? value.substring(0, 80) + "..." : value;
    }
}
