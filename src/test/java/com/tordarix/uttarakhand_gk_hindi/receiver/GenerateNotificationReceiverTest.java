/*
 * Robolectric tests for GenerateNotificationReceiver, fed real broadcasts on the action the
 * manifest registers. Each broadcast shows a toast, and a matching one posts a notification whose
 * title is the app name and whose text is the Message extra. Notification ids come from an integer
 * stored under NOTIFICATION_ID. The posted content intent must open Main_Activity showing the
 * message.
 */
package com.tordarix.uttarakhand_gk_hindi.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tordarix.uttarakhand_gk_hindi.R;
import com.tordarix.uttarakhand_gk_hindi.Utility.AppConstants;
import com.tordarix.uttarakhand_gk_hindi.activity.Main_Activity;
import com.tordarix.uttarakhand_gk_hindi.preference.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GenerateNotificationReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    private void broadcast(String message) {
        app.sendBroadcast(new Intent(AppConstants.BROADCAST_NOTIFICATION_ACTION).putExtra("Message", message));
        // The broadcast is delivered through the main looper, so idling is needed before any toast
        // or notification exists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void broadcastPostsNotificationsWithCyclingIds() {
        broadcast("Hello");
        assertEquals("Intent Detected.", ShadowToast.getTextOfLatestToast());
        // The first two broadcasts get ids 0 and 1, so each keeps its own notification.
        Notification first = notifications.getNotification(0);
        assertEquals(app.getString(R.string.app_name), first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Hello", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        broadcast("Again");
        assertEquals("Again", notifications.getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // With the stored counter set to 100, the next id must wrap to 0, and 1 must be stored for
        // the following broadcast.
        PreferenceConnector.writeInteger(app, "NOTIFICATION_ID", 100);
        broadcast("Wrapped");
        assertEquals("Wrapped", notifications.getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, PreferenceConnector.readInteger(app, "NOTIFICATION_ID", -1));
    }

    @Test
    public void notificationOpensTheHomeScreenWithItsMessage() {
        broadcast("Hello");
        // The saved intent is the one the PendingIntent would launch, so starting Main_Activity
        // with it covers the path from notification to dialog.
        Intent opened = shadowOf(notifications.getNotification(0).contentIntent).getSavedIntent();

        Robolectric.buildActivity(Main_Activity.class, opened).setup();

        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.notification_text);
        assertEquals("Hello", text.getText().toString());
    }

    @Test
    public void otherActionsPostNothing() {
        // Calling onReceive directly bypasses the manifest's action filter, so only the receiver's
        // own action check can stop the posting; the toast must still show.
        new GenerateNotificationReceiver().onReceive(app, new Intent("another.action"));

        assertEquals("Intent Detected.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, notifications.size());
        assertNull(notifications.getNotification(0));
    }
}
