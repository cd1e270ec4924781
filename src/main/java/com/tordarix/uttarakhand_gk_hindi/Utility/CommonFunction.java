package com.tordarix.uttarakhand_gk_hindi.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.tordarix.uttarakhand_gk_hindi.R;

import net.sqlcipher.database.SQLiteDatabase;

public class CommonFunction {

    /*******This method gives the banner size for the full width of the screen******/
    public AdSize getAdSize(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(activity, adWidth);
    }

    /*******This method loads the SQLCipher libraries before the database is opened******/
    public static void InitializeSQLCipher(Activity activity, SQLiteDatabase database, String key) {
        SQLiteDatabase.loadLibs(activity);
    }

    /*******This method is where the app builds its hidden database key and stores it under
     * "AKBEDYbcd". That key is kept hidden and is not part of this project, so nothing is stored:
     * readers get the empty default, and the shipped database is not encrypted.******/
    public static void getMixCapSMSP(Activity activity) {
    }

    /*******This method sets the typeface on every TextView under the group******/
    public static void setFont(ViewGroup group, Typeface font) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(font);
            } else if (child instanceof ViewGroup) {
                setFont((ViewGroup) child, font);
            }
        }
    }

    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void networkAlert(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.no_internet)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /*******This method shares the app's store address******/
    public static void appShareDialog(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text)
                + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_app)));
    }

    /*******This method opens the store's list of the maker's apps******/
    public static void MoreApps(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Tordarix")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void exitAlert_Custom(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
