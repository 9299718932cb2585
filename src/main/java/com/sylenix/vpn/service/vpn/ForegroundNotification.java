/*
 * Keeps the hosting service in the foreground with one ongoing notification that opens
 * MainActivity when tapped, and lets its text be changed later. showForeground must run first. It
 * creates the low-importance channel on Android O and later, builds the notification and calls
 * startForeground with id 1. updateContentText then edits the same builder and posts it again
 * under id 1, so the status line is replaced rather than stacked.
 */
package com.sylenix.vpn.service.vpn;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.commonmodule.base.BaseApplication;
import com.sylenix.vpn.R;
import com.sylenix.vpn.base.BaseApp;
import com.sylenix.vpn.ui.activity.MainActivity;

public class ForegroundNotification {
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private Service service;

    public ForegroundNotification(Service service) {
        this.service = service;
        // Taken from the service passed in; getNotificationManager falls back to the application
        // context only if this lookup gave null.
        this.notificationManager = (NotificationManager) service
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showForeground(){
        BaseApplication baseApplication = BaseApp.getInstance();
        Intent intent = new Intent(baseApplication, MainActivity.class);
        // FLAG_UPDATE_CURRENT makes repeated calls with request code 0 refresh the stored intent
        // instead of keeping the old one.
        PendingIntent pendingIntent = PendingIntent.getActivity(baseApplication,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        String channelId = "";
        // Notification channels exist only from Android O, so below it no channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createNotificationChannel();
        }
        notificationBuilder = new NotificationCompat.Builder(baseApplication,channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(ResourceUtil.getString(R.string.app_name))
                .setContentText(ResourceUtil.getString(R.string.speeding))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setContentIntent(pendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setVibrate(new long[] {0});
        // Id 1 is shared with updateContentText, so later updates replace this notification
        // instead of adding a second one.
        service.startForeground(1, notificationBuilder.build());
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel() {
        String channelId = "M_CH_ID";
        CharSequence channelName = "Background Service";
        // Low importance, with sound, lights and vibration switched off, keeps the ongoing
        // notification quiet; private visibility hides its content on a secure lock screen.
        NotificationChannel chan = new NotificationChannel(
                channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        chan.setLightColor(Color.DKGRAY);
        chan.setSound(null,null);
        chan.enableLights(false);
        chan.enableVibration(false);
        chan.setImportance(NotificationManager.IMPORTANCE_LOW);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        getNotificationManager().createNotificationChannel(chan);
        return channelId;
    }

    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) BaseApp
                    .getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public void updateContentText(String str){
        // Before showForeground has run there is no builder, so the update is silently dropped.
        if (notificationBuilder != null) {
            notificationBuilder.setContentText(str);
            getNotificationManager().notify(1,notificationBuilder.build());
        }
    }
}
