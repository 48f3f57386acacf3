/*
 * Turns a scheduled program reminder broadcast into either a status-bar notification or an in-app
 * event. The intent carries channel name, program id, program name and request code extras. The
 * request code serves as both the PendingIntent request code and the notification id, so it
 * identifies one reminder. Tapping the notification starts SplashActivity, while the foreground
 * path hands a ReminderModel with the same four values to BroadcastReceiverBus.
 */
package com.melveren.tivibucep.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.splash.view.SplashActivity;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String channelName = intent.getStringExtra("channel_name");
        String programId = intent.getStringExtra("program_id");
        String programName = intent.getStringExtra("program_name");
        // A reminder sent without "request_code" falls back to 0, so all such reminders share one
        // PendingIntent slot and one notification id and replace each other.
        int requestCode = intent.getIntExtra("request_code", 0);
        String NOTIFICATION_CHANNEL = "NOTIFICATION_CHANNEL";

        Intent i = new Intent(context, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, i, 0);

        // Show a system notification when the app is in the background, otherwise notify the UI via the bus
        if (AppState.get().isBackground()) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from Android O, and calling
            // createNotificationChannel again with the same id on each alarm does not add a second
            // channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL, "Program Bildirim", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription("Programınız başlamak üzere.");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The builder names the same channel id, which Android O and later require; below O
            // the id is ignored and sound, light and vibration come from the builder settings.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
                    .setContentTitle("Programınız başlamak üzere.")
                    .setContentText(channelName + " kanalındaki " + programName + " adlı içerik başlamak üzere.")
                    .setSmallIcon(R.mipmap.tivibu_logo)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setVibrate(new long[]{0, 1000, 500, 1000})
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            // The request code is the notification id, so each reminder keeps its own notification.
            notificationManager.notify(requestCode, builder.build());

        } else {
            ReminderModel reminderModel = new ReminderModel();
            reminderModel.setChannelName(channelName);
            reminderModel.setProgramName(programName);
            reminderModel.setProgramId(programId);
            reminderModel.setRequestCode(requestCode);
            ReceiverToBase event = new ReceiverToBase(reminderModel);
            // Posting sticky keeps the reminder available to a subscriber that registers for
            // sticky events after this broadcast.
            BroadcastReceiverBus.getBus().postSticky(event);

        }
    }

}
