package com.evrera.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * Helpers every screen uses: the debug log, the one loader the app shows at a time, and a plain
 * alert with one button.
 */
public class Utils {

    public static final String TAG = "Evrera";
    private static ProgressDialog progressDialog;

    public static void Log(String message) {
        android.util.Log.d(TAG, String.valueOf(message));
    }

    public static void showProgress(Activity activity, String message) {
        dismissProgress();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /** Safe to call when no loader shows, or when its screen has gone. */
    public static void dismissProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                Log("loader's window is gone: " + e.getMessage());
            }
            progressDialog = null;
        }
    }

    public static void showAlertDialog(Activity activity, String message, String button) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
