package com.evrera.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.connection.AppController;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Splash screen that clears the unread badge and opens login after 3 seconds.
 */
public class AppSplashScreenActivity extends Activity {

    public static final String TAG = "AppSplashScreenActivity";
    Activity act;

    TextView txtFooterOne;
    TextView txtFooterTwo;
    Intent intent;
    SharedPreferences notificationshare;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        act = this;

        notificationshare = act.getSharedPreferences(
                "Evidentnotifi", Context.MODE_PRIVATE);


        editor = notificationshare.edit();

        // The launcher badge and the stored "bageCount" in "Evidentnotifi" are both reset to zero
        // so that they stay in agreement.
        ShortcutBadger.removeCount(act);


        editor.putInt("bageCount", 0);
        editor.apply();

        txtFooterOne = (TextView)findViewById(R.id.txt_footer_One);
        txtFooterTwo = (TextView)findViewById(R.id.txt_footer_Two);


        txtFooterTwo.setTypeface(AppController.latoBold);
        txtFooterOne.setTypeface(AppController.latoRegular);



        // After 3000 ms this opens login, marked as arriving from the splash screen and not in add
        // mode. This screen does not call finish.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                intent = new Intent(act, AppLoginActivity.class);
                intent.putExtra("isComeFrommSplash",true);
                intent.putExtra("isAddbtn",false);
                startActivity(intent);
            }
        }, 3000);



    }
}
