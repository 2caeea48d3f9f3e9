/*
 * Stand-in for the maker's ad library (com.braredor.wechat.adbaselib), which can't be had: its
 * notification manager; clearing cancels the notifications that library posted (none here).
 */
package com.braredor.wechat.adbaselib.notification;

import android.app.NotificationManager;
import android.content.Context;

public class JkNotfiManager {
    private static final int AD_NOTIFICATION_ID = 0x4a4b;
    private static final JkNotfiManager INSTANCE = new JkNotfiManager();

    public static JkNotfiManager getInstance() {
        return INSTANCE;
    }

    public void clearNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(AD_NOTIFICATION_ID);
    }
}
