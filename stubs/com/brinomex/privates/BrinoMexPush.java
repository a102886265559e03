// Stand-in for the push SDK (com.brinomex.privates, not to be had): initialisation creates the SDK's
// notification channels; no push service is reached.
package com.brinomex.privates;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public final class BrinoMexPush {
    private BrinoMexPush() {
    }

    public static void init(Context context) {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        nm.createNotificationChannel(new NotificationChannel("high", context.getString(R.string.BRINOMEX_PRIVATES_CHANNEL_high), NotificationManager.IMPORTANCE_HIGH));
        nm.createNotificationChannel(new NotificationChannel("normal", context.getString(R.string.BRINOMEX_PRIVATES_CHANNEL_normal), NotificationManager.IMPORTANCE_DEFAULT));
        nm.createNotificationChannel(new NotificationChannel("low", context.getString(R.string.BRINOMEX_PRIVATES_CHANNEL_low), NotificationManager.IMPORTANCE_LOW));
    }
}
