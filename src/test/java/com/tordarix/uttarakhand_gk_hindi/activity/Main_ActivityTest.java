package com.tordarix.uttarakhand_gk_hindi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.tordarix.uttarakhand_gk_hindi.R;
import com.tordarix.uttarakhand_gk_hindi.preference.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Main_ActivityTest {

    @Test
    public void startShowsTheHomeScreenAndSignsIn() {
        Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        for (int id : new int[]{R.id.topAddView_lout, R.id.bottomAddView_lout}) {
            AdView banner = (AdView) ((FrameLayout) activity.findViewById(id)).getChildAt(0);
            assertEquals(activity.getString(R.string.banner_ad_unit_id), banner.getAdUnitId());
        }
        int[] colors = activity.getResources().getIntArray(R.array.androidcolors);
        for (int id : new int[]{R.id.GK_card_view, R.id.more_card_view}) {
            int color = ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
            assertTrue(Arrays.stream(colors).anyMatch(c -> c == color));
        }
        // The uid that the sign-in stand-in gives the shipped login row's email.
        String uid = FirebaseAuth.getInstance()
                .signInWithEmailAndPassword("reader@example.com", "example-password").getResult().getUser().getUid();
        assertEquals(uid, PreferenceConnector.readString(activity, "USER_ID", null));
    }
}
