/*
 * Turns a received broadcast into a status-bar notification that shows the intent's "extra_text".
 * It posts nothing while an activity of the app is in the foreground. Tapping the notification
 * opens NotificationTargetActivity and removes the notification.
 */
package com.melveren.tivibucep;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.evridex.android.clientcommons.BaseMobileAndTabletActivity;
import com.evridex.webtv.commons.util.Logger;
import com.melveren.tivibucep.activity.NotificationTargetActivity;

public class ReminderAlarmReceiver extends BroadcastReceiver
{
    /**
     * Notification id, incremented after each post so that successive reminders stack instead of
     * replacing one another. It is a static field, so it starts again at 0 whenever the process
     * restarts.
     */
    private static int nextNotificationId = 0;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Logger.debug("@@@@@@@@@@@@@On broadcast received!!!");

        // While the user is inside the app, the reminder is dropped and no notification is posted.
        boolean activeActPresent = BaseMobileAndTabletActivity.hasForegroundActivity();

        if (activeActPresent) Logger.debug("fg activity exists, skipping notification");
        else
        {
            Logger.debug("fg activity does not exist, showing notf");

            // The extra may be missing, in which case null is passed on as the content text.
            String text = intent.getStringExtra("extra_text");
            Logger.debug("text: " + text);

            Intent notificationIntent = new Intent(context, NotificationTargetActivity.class);
            // Request code 100 is fixed and FLAG_UPDATE_CURRENT is set, so all these notifications
            // share one PendingIntent and all of them open the same screen.
            PendingIntent penggedIntent = PendingIntent.getActivity(context, 100, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Create Notification object using NotificationCompatBuilder
            Notification notification = new NotificationCompat.Builder(context)
                    .setContentTitle("Tivibu")
                    .setContentText(text)
                    .setSmallIcon(R.drawable.app_icon_l)
                    .setContentIntent(penggedIntent)
                    .setDefaults(Notification.DEFAULT_ALL).build();

            // Get NotificationManager using context
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Auto cancel notification on tap
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // Issue the Notification by using NotificationManager
            notificationManager.notify(nextNotificationId++, notification);
        }
    }
}
