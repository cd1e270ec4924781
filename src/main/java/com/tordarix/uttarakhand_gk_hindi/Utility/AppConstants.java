package com.tordarix.uttarakhand_gk_hindi.Utility;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.tordarix.uttarakhand_gk_hindi.R;

public class AppConstants {
    // Intent extra names
    public static final String ACTION_FOR = "ACTION_FOR";
    public static final String FROM = "FROM";
    public static final String TO = "TO";
    public static final String SINGLE_FILE_PATH = "SINGLE_FILE_PATH";

    public static final String GK_QUIZ = "GK_QUIZ";
    // The manifest registers GenerateNotificationReceiver for the same action.
    public static final String BROADCAST_NOTIFICATION_ACTION = "com.tordarix.uttarakhand_gk_hindi.BROADCAST_NOTIFICATION";

    /*******This method gives the screen title for the question set that actionFor names******/
    public static String getTitle(String actionFor, Activity activity) {
        if (GK_QUIZ.equals(actionFor)) {
            return activity.getString(R.string.gk_quiz);
        }
        return activity.getString(R.string.app_name);
    }

    /*******This method builds a loading dialog with the given message; the caller shows it******/
    public static Dialog GetDialog(String message, Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }
}
