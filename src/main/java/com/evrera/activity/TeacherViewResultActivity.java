/*
 * Sets up a screen for showing a result. It inflates its layout and replaces the action bar's
 * contents with a custom bar titled from the module_result string. It then looks up the title,
 * label, download, dialog and image views, and gives the title and the four result labels the
 * shared regular typeface held by AppController. The download text is wired to this activity's
 * onClick.
 */
package com.evrera.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evrera.R;
import com.evrera.connection.AppController;

public class TeacherViewResultActivity extends AppCompatActivity implements View.OnClickListener {
 TextView txtResultstandername,txtResultclassname,txtResultstander,txtResultclass,txtline,txtpdfDownload,txtDailog,modulename;
 Activity act;
 CoordinatorLayout coordinatorLayout;
 String result;
 ImageView imgResult,btnBack;
 LinearLayout linerBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_result_view);
        act=this;
        getSupportActionBar();
        // With DISPLAY_SHOW_CUSTOM as the only display option, the default title and home items
        // are hidden, so only the custom layout set on the next line shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        modulename = (TextView) findViewById(R.id.module_name);
        modulename.setText(getResources().getString(R.string.module_result));
        modulename.setTypeface(AppController.tazRegular);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        txtResultstandername=(TextView)findViewById(R.id.txt_result_satnedername);
        txtResultstandername.setTypeface(AppController.tazRegular);

        txtResultclassname=(TextView)findViewById(R.id.txt_result_classname);
        txtResultclassname.setTypeface(AppController.tazRegular);

        txtResultstander=(TextView)findViewById(R.id.txt_result_satander);
        txtResultstander.setTypeface(AppController.tazRegular);

        txtResultclass=(TextView)findViewById(R.id.txt_result_class);
        txtResultclass.setTypeface(AppController.tazRegular);

        txtline=(TextView)findViewById(R.id.txt_line);

        txtpdfDownload=(TextView)findViewById(R.id.txt_pdfdownload);
        // The activity itself is the listener, so taps on the download text arrive in onClick
        // below.
        txtpdfDownload.setOnClickListener(this);
        txtDailog=(TextView)findViewById(R.id.txt_img_dialog);
        imgResult=(ImageView)findViewById(R.id.img_result);

       txtline=(TextView)findViewById(R.id.txt_line);
    }

    @Override
    public void onClick(View v) {
    }
}
