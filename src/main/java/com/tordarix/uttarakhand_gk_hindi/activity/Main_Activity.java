/*
 * Runs the app's home screen. onCreate opens the encrypted question database, shows a dialog built
 * from launch extras, logs the messaging token and starts GetStoreVersion to read the store
 * listing's version. It then colours and animates the two menu cards, loads two banner ads and
 * signs in to Firebase with credentials read from the database. The activity field is set first
 * and is passed to nearly every helper, and dbHelper is replaced during signIn and closed in
 * onDestroy. GetStoreVersion hands the scraped version to onPostExecute, which may open
 * updateAlert, whose Update button leads to gotoMarket.
 */
package com.tordarix.uttarakhand_gk_hindi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tordarix.uttarakhand_gk_hindi.R;
import com.tordarix.uttarakhand_gk_hindi.Utility.AppConstants;
import com.tordarix.uttarakhand_gk_hindi.Utility.CommonFunction;
import com.tordarix.uttarakhand_gk_hindi.db.SqlLiteDbHelper;
import com.tordarix.uttarakhand_gk_hindi.preference.PreferenceConnector;

import java.util.ArrayList;
import java.util.Random;

import net.sqlcipher.database.SQLiteDatabase;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Main_Activity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "FireBase Login";
    /**
     * Static cipher database handle, passed together with the stored key to
     * CommonFunction.InitializeSQLCipher in signIn.
     */
    public static SQLiteDatabase database;
    Animation moveLeftRightAnimation, moveRightLeftAnimation, fadeInAnimation, fadeInAnimation2;
    /**
     * Created in LoadAdd and then sized and loaded in loadBanner, so loadBanner must only run
     * after LoadAdd has built them.
     */
    private AdView Top_Ad, Bottom_Ad;
    /**
     * Set to this at the start of onCreate, before any helper that receives it as a context runs.
     */
    Activity activity;
    /**
     * Found in onCreate before LoadAdd runs, because LoadAdd adds the banner views to them.
     */
    FrameLayout topAdContainer, bottomAdContainer;
    private LinearLayout GK_card_view, more_card_view;
    String token = "";
    /**
     * Read from PackageInfo in onCreate before GetStoreVersion starts; onPostExecute splits it on
     * dots to compare it with the store version.
     */
    String versionName;
    /**
     * Obtained in onCreate before signIn; onStart reads it afterwards, since onStart runs after
     * onCreate.
     */
    private FirebaseAuth mAuth;
    /**
     * Always holds the most recently opened helper: it is opened in onCreate, closed and reopened
     * in signIn, and closed in onDestroy.
     */
    SqlLiteDbHelper dbHelper;

    /*******This method for Initialize and Load Banner Ad  ******/
    private void LoadAdd() {
        // Marks every ad request as under the age of consent and caps ad content at the MA rating;
        // it is set before initialize so it applies to the requests made below.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTagForUnderAgeOfConsent(
                        RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_MA)
                        .build();

        MobileAds.setRequestConfiguration(configuration);
        // Initialization is asynchronous and the listener only logs, so loadBanner does not wait
        // for it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.e("ad initialize-", "onInitializationComplete");
            }
        });

        Top_Ad = new AdView(this);
        Top_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        Bottom_Ad = new AdView(this);
        Bottom_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        // Both banners share one ad unit id and are attached to their containers before loadBanner
        // sizes them.
        topAdContainer.addView(Top_Ad);
        bottomAdContainer.addView(Bottom_Ad);
        loadBanner();
    }
    /*******This method call from LoadAdd() to size and load the top and bottom banners ******/
    private void loadBanner() {

        // Each AdView gets its own request object.
        AdRequest adTop = new AdRequest.Builder().build();
        AdRequest adBottom = new AdRequest.Builder().build();
        // One computed size is applied to both banners; an AdView needs its size set before
        // loadAd.
        AdSize adSize = new CommonFunction().getAdSize(activity);
        Top_Ad.setAdSize(adSize);
        Bottom_Ad.setAdSize(adSize);
        Top_Ad.loadAd(adTop);
        Bottom_Ad.loadAd(adBottom);
    }

    /*******This method stores the id of the signed in Firebase user******/
    private void onAuthSuccess(FirebaseUser user) {
        // Stores the uid under "USER_ID". It is called both from the sign-in callback and from
        // onStart, so a later write simply overwrites the earlier one.
        PreferenceConnector.writeString(activity, "USER_ID", user.getUid());
    }

    /*******This method is For login to Firebase with the credentials stored in the database******/
    private void signIn() {

        Log.d(TAG, "signIn");

        // Reads the stored cipher key and initializes SQLCipher with it, then reopens the helper
        // so it opens the database with that key.
        String key = PreferenceConnector.readString(activity, "AKBEDYbcd", "");
        CommonFunction.InitializeSQLCipher(activity, database, key);
        // Closes and replaces the helper opened in onCreate, this time after the cipher has been
        // initialized with the key.
        dbHelper.close();
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();


        // Index 0 of the returned list is the email and index 1 is the password; a list shorter
        // than two throws here, outside any catch, during onCreate.
        ArrayList<String> logDetail = dbHelper.Get_LOGDetail(activity);
        String useremail = logDetail.get(0);
        String password = logDetail.get(1);

        // The sign-in runs asynchronously and the listener runs later on the main thread: success
        // stores the uid, and failure is only logged, with no retry.
        mAuth.signInWithEmailAndPassword(useremail, password)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Log.d(TAG, "signIn:onComplete:" + task.isSuccessful());
                        if (task.isSuccessful()) {
                            onAuthSuccess(task.getResult().getUser());
                        } else {
                            Log.d(TAG, "----->Sign In Failed");
                        }


                    }
                });
    }


    /*******This method call from App when new updated is available to Update******/
    private void updateAlert(final String newVersion) {
        final Dialog dialog = new Dialog(activity);
        // The transparent window background lets the update_dialog layout draw its own background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The title feature has to be removed before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.update_dialog);
        TextView txt_version_detail = dialog.findViewById(R.id.txt_version_detail);
        // For example, newVersion "2.1" produces "A new version(V2.1) of the app is available!"
        // followed by the question.
        txt_version_detail.setText(String.format("A new version(V" + newVersion + ") of the app is available! \n\nDo you want to update it now?"));

        Button btn_updatenow = dialog.findViewById(R.id.btn_updatenow);
        Button btn_no = dialog.findViewById(R.id.btn_no);
        FrameLayout resultAddView_lout = dialog.findViewById(R.id.resultAddView_lout);

        // The dialog carries its own banner, set up the same way as loadBanner: same unit id, size
        // set before loadAd.
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getResources().getString(R.string.banner_ad_unit_id));
        resultAddView_lout.addView(adView);
        AdRequest adBottom = new AdRequest.Builder().build();
        AdSize adSize = new CommonFunction().getAdSize(activity);
       adView.setAdSize(adSize);
        adView.loadAd(adBottom);
        btn_updatenow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before gotoMarket starts the store activity.
                dialog.dismiss();
                gotoMarket();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*******This method call from updateAlert() Auto Redirect to Market when click to  updated button******/
    public void gotoMarket() {
        try {
            // Opens the store listing for this package; if nothing handles the market scheme, the
            // exception is printed and the user sees nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*******This method call from back pressed to show exit Dialog******/
    @Override
    public void onBackPressed() {
        // super is not called, so Back only leaves the activity if the exit dialog does so.
        CommonFunction.exitAlert_Custom(activity);
    }

    /*******This method call from Activity if click to an item (GK Quiz, more apps) to go
     * corresponding Activity******/
    @Override
    public void onClick(View view) {
        // Matches by reference against the card views found in onCreate.
        if (view == GK_card_view) {

            Intent intent = new Intent(activity, Chapter_List.class);
            // GK_QUIZ under ACTION_FOR is the value SingleQuestion_Activity checks before it loads
            // the "Single" questions.
            intent.putExtra(AppConstants.ACTION_FOR, AppConstants.GK_QUIZ);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);


        } else if (view == more_card_view) {
            CommonFunction.MoreApps(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        activity = this;
        mAuth = FirebaseAuth.getInstance();

        CommonFunction.getMixCapSMSP(activity);
        // This first helper is opened before the cipher is initialized; signIn closes it and opens
        // a new one.
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();

        moveLeftRightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_left_right);
        moveRightLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_right_left);

        int androidColors[] = getResources().getIntArray(R.array.androidcolors);
        topAdContainer=findViewById(R.id.topAddView_lout);
        bottomAdContainer=findViewById(R.id.bottomAddView_lout);

        // Launch extras dataa to dataa5 are joined with spaces. A missing value becomes the text
        // "null", which replaceAll strips. For example, "Exam", "tomorrow" and four missing values
        // give "Exam tomorrow null null null null", which becomes "Exam tomorrow" after replace
        // and trim. Any literal "null" in the text is removed too. Missing extras throw and are
        // caught, so no dialog appears.
        try {
            Bundle extras = getIntent().getExtras();
            String dataa = extras.getString("dataa");
            if (dataa != null) {
                String dataa1 = extras.getString("dataa1");
                String dataa2 = extras.getString("dataa2");
                String dataa3 = extras.getString("dataa3");
                String dataa4 = extras.getString("dataa4");
                String dataa5 = extras.getString("dataa5");
                String data = String.valueOf(dataa) + " " + String.valueOf(dataa1) + " " + String.valueOf(dataa2) + " " + String.valueOf(dataa3) + " " + String.valueOf(dataa4) + " " + String.valueOf(dataa5);
                data = data.replaceAll("null", "").trim();
                showNotificationDialog(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The token arrives asynchronously and is only logged through the msg_token_fmt string.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.e(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        Log.e(TAG, getString(R.string.msg_token_fmt, task.getResult()));
                    }
                });
        Log.e("New Token", token);

        try {

            // If the package lookup throws, the catch also skips GetStoreVersion, so no update
            // check runs.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            // doInBackground runs off the main thread and onPostExecute runs back on it, which is
            // where the dialog is shown.
            new GetStoreVersion().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        GK_card_view = findViewById(R.id.GK_card_view);
        more_card_view = findViewById(R.id.more_card_view);

        // Two independent random picks, so both cards can end up with the same colour.
        int color_more = androidColors[new Random().nextInt(androidColors.length)];
        int color_gk = androidColors[new Random().nextInt(androidColors.length)];

        more_card_view.setBackgroundColor(color_more);
        GK_card_view.setBackgroundColor(color_gk);

        GK_card_view.startAnimation(moveLeftRightAnimation);
        more_card_view.startAnimation(moveRightLeftAnimation);

        GK_card_view.setOnClickListener(this);
        more_card_view.setOnClickListener(this);
        // LoadAdd needs the ad containers found above, and signIn needs dbHelper and mAuth, both
        // set earlier in onCreate.
        LoadAdd();
        signIn();

        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        fadeInAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);

        Typeface baskvl = Typeface.createFromAsset(getAssets(), "fonts/baskvl.ttf");
        // Applies the asset font to the whole view tree under the root layout.
        CommonFunction.setFont(findViewById(R.id.mainactivity_root), baskvl);


        Toolbar toolbar = findViewById(R.id.toolbar);
        // Without a toolbar in the layout, the title and its font are not set.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
            TextView textViewToolBarTitle = toolbar.findViewById(R.id.toolbar_title);
            textViewToolBarTitle.setTypeface(baskvl);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        // Assumes menu_notification has at least one item; the first item's icon is replaced.
        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.notifications_white));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_notification:
                // The notification item only does something when offline, where it shows the
                // network alert.
                if (!CommonFunction.isNetworkAvailable(activity)) {
                    CommonFunction.networkAlert(activity);
                }
                break;

            case R.id.action_shareapp:
                CommonFunction.appShareDialog(activity);
                break;
            case R.id.action_moreapp:
                CommonFunction.MoreApps(activity);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Closes whichever helper signIn left in the field.
        dbHelper.close();
        super.onDestroy();
    }

    /*******This method call from Activity OnStart() to store the id of an already signed in user******/
    @Override
    public void onStart() {
        super.onStart();
        // A session that persists from an earlier launch gets its uid stored here, without waiting
        // for signIn to complete.
        if (mAuth.getCurrentUser() != null) {
            onAuthSuccess(mAuth.getCurrentUser());
        }
    }

    /*******This method call from Activity to show Notification ******/
    public void showNotificationDialog(String text) {
        final Dialog dialog = new Dialog(activity);
        // Back and outside touches do not close the dialog; only the customDialogCancel image
        // does.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_dialog);
        dialog.setTitle(getResources().getString(R.string.app_name));

        TextView notification_text = dialog.findViewById(R.id.notification_text);
        notification_text.setText(text);

        ImageView dialogButton = dialog.findViewById(R.id.customDialogCancel);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*******This class is Called from onCreate() for Check and Give message if current version less than Playstore version******/
    private class GetStoreVersion extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... voids) {

            String newVersion = null;
            try {
                // Fetches the English store page with a 30-second timeout and a desktop user
                // agent. Network, timeout and HTTP errors are caught, and null is returned.
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if (document != null) {

                    // For each element whose own text contains "Current Version", newVersion is
                    // overwritten with each sibling's text in turn. The result is the text of the
                    // last sibling of the last match, or null when nothing matches.
                    Elements element = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElemets = ele.siblingElements();
                            for (Element sibElemet : sibElemets) {
                                newVersion = sibElemet.text();
                            }
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return newVersion;
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            try {
                // A null or empty version skips the comparison, but the log line below still runs.
                if ((onlineVersion != null) && !onlineVersion.isEmpty()) {
                    // Versions are compared part by part as whole numbers, so "1.10" is newer
                    // than "1.9" and "1.2.1" newer than "1.2". Non-numeric text throws
                    // NumberFormatException, which is caught, and no prompt is shown.
                    String[] installed = versionName.split("\\."), online = onlineVersion.split("\\.");
                    int compare = 0;
                    // Stops at the first differing part, and missing parts count as 0. For
                    // example, installed "2.0" against online "1.9.5" compares 2 with 1 at i=0,
                    // sets compare to 1 and stops, so no prompt appears.
                    for (int i = 0; compare == 0 && i < Math.max(installed.length, online.length); i++) {
                        compare = Integer.compare(i < installed.length ? Integer.parseInt(installed[i]) : 0, i < online.length ? Integer.parseInt(online[i]) : 0);
                    }
                    // The prompt appears only when the installed version is lower; equal or higher
                    // versions show nothing.
                    if (compare < 0) {

                        updateAlert(onlineVersion);
                    }
                }
                Log.e("update", "Current version " + versionName + "playstore version " + onlineVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
