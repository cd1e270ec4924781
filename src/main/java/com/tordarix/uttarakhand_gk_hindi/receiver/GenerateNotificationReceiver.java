/*
 * Turns a broadcast carrying a text message into a system notification that opens Main_Activity
 * with that message when tapped. onReceive filters on the app's notification action and hands the
 * "Message" extra to displayRevertNotification, which builds and posts the notification.
 * Notification ids come from a counter kept in preferences, so numbering continues across separate
 * broadcasts.
 */
package com.tordarix.uttarakhand_gk_hindi.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.tordarix.uttarakhand_gk_hindi.R;
import com.tordarix.uttarakhand_gk_hindi.Utility.AppConstants;
import com.tordarix.uttarakhand_gk_hindi.activity.Main_Activity;
import com.tordarix.uttarakhand_gk_hindi.preference.PreferenceConnector;

public class GenerateNotificationReceiver extends BroadcastReceiver {

    private void displayRevertNotification(String Notification_Message, Context context) {


        // The stored counter is the next id to use. Values of 100 or more wrap to 0, so ids cycle
        // through 0–99 and the 101st notification replaces the first if it is still shown.
        int Message_Id = PreferenceConnector.readInteger(context, "NOTIFICATION_ID", 0);
        if (Message_Id >= 100)
            Message_Id = 0;


        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        //Getting Name of Application
        String result = context.getString(R.string.app_name);


        Intent notifyIntent = new Intent(context, Main_Activity.class);

        // The activity is launched from a receiver rather than an Activity, so it is started in a
        // new task.
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Main_Activity shows its notification dialog from "dataa".
        notifyIntent.putExtra("dataa", Notification_Message);

        // The id doubles as the request code so each notification gets its own PendingIntent; with
        // one shared code, FLAG_UPDATE_CURRENT would overwrite the "dataa" extra of earlier
        // notifications.
        PendingIntent pIntent = PendingIntent.getActivity(context, Message_Id, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context);
        // BigTextStyle lets a long message expand past one line, and auto-cancel removes the
        // notification once it is tapped.
        mBuilder.setSmallIcon(getNotificationIcon(mBuilder, context))
                .setVibrate(new long[] { 1, 1, 1 })
                .setContentTitle(result).setContentText(Notification_Message)
                .setWhen(System.currentTimeMillis()).setSound(alarmSound)
                .setContentIntent(pIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(Notification_Message))
                .setAutoCancel(true);

        NotificationManager mNotifyMgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);


        // The ID allows updating the notification later on.
        mNotifyMgr.notify(Message_Id, mBuilder.build());

        // Pre-increment stores the next id: after posting id 99 the counter becomes 100, which the
        // next call resets to 0.
        PreferenceConnector.writeInteger(context, "NOTIFICATION_ID", ++Message_Id);
    }


    /**
     * On Lollipop and later it also attaches the large bitmap and returns the small icon; on older
     * versions it returns the app icon and sets no large icon.
     */
    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder, Context context) {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        if (useWhiteIcon) {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.noti));
        }

        return useWhiteIcon ? R.drawable.noti_small : R.drawable.app_icon;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "Intent Detected.", Toast.LENGTH_LONG).show();


        // Other actions are ignored.
        if (intent.getAction().equals(AppConstants.BROADCAST_NOTIFICATION_ACTION)) {
            displayRevertNotification(intent.getExtras().getString("Message"), context);
        }
    }

}
