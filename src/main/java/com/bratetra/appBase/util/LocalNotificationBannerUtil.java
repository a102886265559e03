/*
 * Posts a heads-up banner for an incoming chat message. It first checks the runtime notification
 * permission on Android 13 and above, then creates the high-importance channel once. Non-image
 * messages are built and posted on the calling thread. Image messages are downloaded on one shared
 * background thread and posted from there, falling back to a text banner if the download or decode
 * fails. All banners share one base builder that opens the app's launch activity, and the
 * notification ID comes from the conversation or sender so later messages replace earlier ones.
 */
package com.bratetra.appBase.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.app_base.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalNotificationBannerUtil {

    private static final String CHANNEL_ID = "im_push_banner_v2";
    private static final String CHANNEL_NAME = "消息通知";
    private static final String CHANNEL_DESC = "用於展示實時消息通知橫幅";
    /**
     * A single thread, so image downloads run one at a time in submission order.
     */
    private static final ExecutorService IMAGE_EXECUTOR = Executors.newSingleThreadExecutor();

    private static final int DEFAULT_NOTIFY_ID = 10001;

    private LocalNotificationBannerUtil() {
    }

    @SuppressLint("MissingPermission")
    public static void showMessageBanner(Context context, MessageBean bean) {
        if (context == null || bean == null) {
            return;
        }

        // Messages flagged isSelf produce no banner.
        if (bean.isSelf) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                // Android 13+ 未授予通知权限时无法展示通知
                return;
            }
        }

        createChannelIfNeeded(context);

        // String.valueOf on a null fromKeyId gives the text "null", which the next check replaces
        // with the default title.
        String title = String.valueOf(bean.fromKeyId);
        if (TextUtils.isEmpty(title) || "null".equalsIgnoreCase(title)) {
            title = "新消息";
        }

        // 图片消息在后台线程加载图片后再展示
        if ("IMAGE".equals(bean.msgType) && !TextUtils.isEmpty(bean.fileUrl)) {
            final String finalTitle = title;
            // The lambda keeps context and bean reachable until the download finishes. The title
            // is copied into a final local because title is reassigned above and cannot be
            // captured directly.
            IMAGE_EXECUTOR.execute(() -> {
                Bitmap bitmap = loadBitmap(bean.fileUrl);
                if (bitmap != null) {
                    // The cast picks the Bitmap overload of bigLargeIcon, and passing null hides
                    // the large icon when the banner is expanded.
                    NotificationCompat.Builder imageBuilder = baseBuilder(context, finalTitle)
                            .setContentText("發送了一張圖片")
                            .setStyle(new NotificationCompat.BigPictureStyle()
                                    .bigPicture(bitmap)
                                    .bigLargeIcon((Bitmap) null)
                                    .setSummaryText("發送了一張圖片"));

                    NotificationManagerCompat.from(context).notify(buildNotifyId(bean), imageBuilder.build());
                } else {
                    // 图片加载失败，退化为文本展示
                    NotificationCompat.Builder fallbackBuilder = baseBuilder(context, finalTitle)
                            .setContentText("發送了一張圖片")
                            .setStyle(new NotificationCompat.BigTextStyle().bigText("發送了一張圖片"));
                    NotificationManagerCompat.from(context).notify(buildNotifyId(bean), fallbackBuilder.build());
                }
            });
            // Returns at once; the image banner is posted later from the executor thread.
            return;
        }

        String contentText = buildContentText(bean);

        NotificationCompat.Builder builder = baseBuilder(context, title)
                .setContentText(contentText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));

        NotificationManagerCompat.from(context).notify(buildNotifyId(bean), builder.build());
    }

    private static NotificationCompat.Builder baseBuilder(Context context, String title) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_logo)
                .setContentTitle(title)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(buildLaunchAppPendingIntent(context))
                .setDefaults(NotificationCompat.DEFAULT_ALL);
    }

    private static PendingIntent buildLaunchAppPendingIntent(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            launchIntent = new Intent();
            launchIntent.setPackage(context.getPackageName());
        }
        // NEW_TASK lets the intent start from a non-activity context, and SINGLE_TOP reuses the
        // top activity if it is already the launch target.
        launchIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        );

        // The request code is the current time masked to a non-negative int, so banners posted in
        // different milliseconds get distinct PendingIntents. FLAG_IMMUTABLE is required for
        // PendingIntents on Android 12 and above.
        return PendingIntent.getActivity(
                context,
                (int) (System.currentTimeMillis() & Integer.MAX_VALUE),
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    private static void createChannelIfNeeded(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }

        // 已有渠道时，Android 会忽略 importance 变更；这里保持“首次创建”语义
        NotificationChannel existed = manager.getNotificationChannel(CHANNEL_ID);
        if (existed != null) {
            return;
        }

        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
        );
        channel.setDescription(CHANNEL_DESC);
        channel.enableLights(true);
        channel.enableVibration(true);
        // The pattern is in milliseconds: no delay, vibrate 300, pause 180, vibrate 300.
        channel.setVibrationPattern(new long[]{0, 300, 180, 300});
        channel.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
        );

        manager.createNotificationChannel(channel);
    }

    private static String buildContentText(MessageBean bean) {
        // Maps msgType to a one-line summary. Only TEXT shows the message body, and unknown types
        // get a generic line.
        if ("TEXT".equals(bean.msgType)) {
            return TextUtils.isEmpty(bean.content) ? "收到一條文本消息" : bean.content;
        }
        if ("VOICE".equals(bean.msgType)) {
            return "發送了一條語音消息";
        }
        if ("FILE".equals(bean.msgType)) {
            if (!TextUtils.isEmpty(bean.fileName)) {
                return "發送了文件：" + bean.fileName;
            }
            return "發送了一個文件";
        }
        if ("EMOJI".equals(bean.msgType)) {
            return "發送了一個表情";
        }
        return "收到一條新消息";
    }

    private static int buildNotifyId(MessageBean bean) {
        // 优先按 conversationId 聚合同一会话的通知
        if (!TextUtils.isEmpty(bean.conversationId)) {
            // Messages in the same conversation reuse this ID, so each new one replaces the
            // previous banner. Different conversations collide only if their hashes match.
            return bean.conversationId.hashCode();
        }
        // Without a conversation, a positive sender ID is used, so banners group per sender.
        if (bean.fromKeyId != null && bean.fromKeyId > 0) {
            return bean.fromKeyId.intValue();
        }
        // All remaining messages share this fixed ID and overwrite each other.
        return DEFAULT_NOTIFY_ID;
    }

    private static Bitmap loadBitmap(String url) {
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Five-second connect and read timeouts bound how long one download can hold the
            // single executor thread.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            // decodeStream returns null for data it cannot decode, and the caller handles that the
            // same way as a failed download.
            return BitmapFactory.decodeStream(is);
        } catch (Exception ignore) {
            // Any URL or network error also yields null, which sends the caller to the text
            // fallback.
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception ignore) {
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
