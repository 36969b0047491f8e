/*
 * Builds an update notification that uses the remote_view layout as its content and clears itself
 * when tapped. A tap opens SettingActivity, reusing an instance already at the top of the task.
 */
package com.brarevik.yimi.patient.version.update.bean;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.setting.SettingActivity;

public class NotificationBean extends Notification {

    private Context context;

    @SuppressWarnings("deprecation")
    public NotificationBean(Context context, int icon, CharSequence tickerText, long when) {
        super(icon, tickerText, when);
        this.context = context;
        this.flags = Notification.FLAG_AUTO_CANCEL;
        this.contentView = new RemoteViews(this.context.getPackageName(), R.layout.remote_view);
        Intent intent = new Intent(this.context, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every instance share one PendingIntent,
        // updated in place.
        this.contentIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
