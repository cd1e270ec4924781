/*
 * Robolectric tests that drive Main_Activity through its lifecycle and check what it shows and
 * starts. They cover the toolbar title, two banners, card colours drawn from a colour array, the
 * stored signed-in user id, the notification-text dialog, the store-version update prompt, the
 * menu actions and the exit prompt. The version check runs by invoking onPostExecute reflectively
 * on the activity's inner GetStoreVersion task, so no network fetch happens. Results are read
 * through shadows: the latest dialog, the next started activity and the pending transition
 * animations.
 */
package com.tordarix.uttarakhand_gk_hindi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.tordarix.uttarakhand_gk_hindi.R;
import com.tordarix.uttarakhand_gk_hindi.Utility.AppConstants;
import com.tordarix.uttarakhand_gk_hindi.preference.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Main_ActivityTest {
    /**
     * The store search address that both the more-apps menu item and the more-apps card must open,
     * the same one CommonFunction.MoreApps uses.
     */
    private static final String MORE_APPS = "market://search?q=pub:Tordarix";

    /**
     * setup runs create, start, resume and visible; idling the main looper then runs work posted
     * during startup before any assertion.
     */
    private Main_Activity start() {
        Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Hands the store's version to the version check, as its background fetch would. */
    private void postExecute(Main_Activity activity, String onlineVersion) throws Exception {
        // The inner task class is reached by its binary name. Its constructor takes the enclosing
        // Main_Activity, so it must be created against the activity under test.
        Class<?> task = Class.forName(Main_Activity.class.getName() + "$GetStoreVersion");
        Constructor<?> constructor = task.getDeclaredConstructor(Main_Activity.class);
        constructor.setAccessible(true);
        Method onPostExecute = task.getDeclaredMethod("onPostExecute", String.class);
        onPostExecute.setAccessible(true);
        // Calling onPostExecute directly skips the background step, so the test chooses the
        // version string handed to the check.
        onPostExecute.invoke(constructor.newInstance(activity), onlineVersion);
    }

    @Test
    public void startShowsTheHomeScreenAndSignsIn() {
        Main_Activity activity = start();

        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        // Each banner frame must hold, as its first child, an AdView with the app's banner unit
        // id.
        for (int id : new int[]{R.id.topAddView_lout, R.id.bottomAddView_lout}) {
            AdView banner = (AdView) ((FrameLayout) activity.findViewById(id)).getChildAt(0);
            assertEquals(activity.getString(R.string.banner_ad_unit_id), banner.getAdUnitId());
        }
        int[] colors = activity.getResources().getIntArray(R.array.androidcolors);
        // Each card's background must be a ColorDrawable whose colour is one of the array entries;
        // a different drawable type would fail the cast.
        for (int id : new int[]{R.id.GK_card_view, R.id.more_card_view}) {
            int color = ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
            assertTrue(Arrays.stream(colors).anyMatch(c -> c == color));
        }
        // A plain start without notification extras must show no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // The uid that the sign-in stand-in gives the shipped login row's email.
        String uid = FirebaseAuth.getInstance()
                .signInWithEmailAndPassword("reader@example.com", "example-password").getResult().getUser().getUid();
        // The id saved under USER_ID must equal the uid that the auth library gives for the same
        // credentials, so signing in again here yields the expected value.
        assertEquals(uid, PreferenceConnector.readString(activity, "USER_ID", null));
    }

    @Test
    public void onStartStoresTheSignedInUser() {
        ActivityController<Main_Activity> controller = Robolectric.buildActivity(Main_Activity.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the stored id after create isolates onStart: the assertion then passes only if
        // start writes the current user's uid again.
        PreferenceConnector.writeString(controller.get(), "USER_ID", "");

        controller.start();

        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(),
                PreferenceConnector.readString(controller.get(), "USER_ID", null));
    }

    @Test
    public void notificationTextShowsInADialogThatCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main_Activity.class)
                .putExtra("dataa", "A").putExtra("dataa2", "B");
        Robolectric.buildActivity(Main_Activity.class, intent).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The two extras are joined with two spaces, so "A" and "B" show as "A  B".
        assertEquals("A  B", ((TextView) dialog.findViewById(R.id.notification_text)).getText().toString());
        dialog.findViewById(R.id.customDialogCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onlyAHigherStoreVersionPromptsAnUpdate() throws Exception {
        Main_Activity activity = start();
        // Neither "1.0" nor a non-numeric string may raise a dialog; only the later "1.1" must
        // prompt.
        postExecute(activity, "1.0");
        postExecute(activity, "not a version");
        assertNull(ShadowDialog.getLatestDialog());

        postExecute(activity, "1.1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.txt_version_detail)).getText().toString();
        assertTrue(text.startsWith("A new version(V1.1) of the app is available!"));
        // The update dialog carries its own banner in resultAddView_lout.
        assertTrue(((FrameLayout) dialog.findViewById(R.id.resultAddView_lout)).getChildAt(0) instanceof AdView);
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        // Declining must dismiss the dialog without starting any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second prompt is raised so that the accept path is tested on a fresh dialog.
        postExecute(activity, "1.1");
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_updatenow).performClick();
        assertFalse(dialog.isShowing());
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Accepting must open the store details page for the app's package through an ACTION_VIEW
        // market address.
        assertEquals("market://details?id=com.tordarix.uttarakhand_gk_hindi", market.getDataString());
    }

    @Test
    public void menuItemsAlertShareAndOpenTheStore() {
        Main_Activity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_notification).getIcon());

        // While the shadow network is connected, the notification item raises no alert dialog;
        // after the active network is cleared, it must show the no-internet message.
        shadow.clickMenuItem(R.id.action_notification);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadow.clickMenuItem(R.id.action_notification);
        assertEquals(activity.getString(R.string.no_internet),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        shadow.clickMenuItem(R.id.action_shareapp);
        // Sharing starts a chooser, so the ACTION_SEND intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.tordarix.uttarakhand_gk_hindi"));

        shadow.clickMenuItem(R.id.action_moreapp);
        assertEquals(MORE_APPS, shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void cardsOpenTheQuizSetsAndTheStore() {
        Main_Activity activity = start();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.GK_card_view).performClick();
        Intent next = shadow.getNextStartedActivity();
        assertEquals(Chapter_List.class.getName(), next.getComponent().getClassName());
        assertEquals(AppConstants.GK_QUIZ, next.getStringExtra(AppConstants.ACTION_FOR));
        // The card must apply the same slide pair that Chapter_List uses when it opens a set.
        assertEquals(R.anim.pull_in_left, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.push_out_right, shadow.getPendingTransitionExitAnimationResourceId());

        activity.findViewById(R.id.more_card_view).performClick();
        assertEquals(MORE_APPS, shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksBeforeExiting() {
        Main_Activity activity = start();

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.exit_message), shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses; idling lets the dismissal run before checking that
        // the activity is still alive.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The positive button calls finish, so the activity must then report isFinishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
