package com.evrera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evrera.R;
import com.evrera.connection.AppController;

/**
 * Guest menu with two entries. The gallery row opens AppnoDataActivity, and the achievements row
 * opens the school achievements list.
 */
public class AppGuestLoginActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar mToolbar;
    Activity act;
    Intent intent;
    TextView txtGallery;
    TextView txticonAchievement;
    TextView txticonGallery;
    TextView txtAchievement;
    LinearLayout linerGallery;
    LinearLayout linerAchievement;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_guest_login);
        act= this;


        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {

            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        linerGallery = (LinearLayout)findViewById(R.id.liner_gallery);
        linerAchievement = (LinearLayout)findViewById(R.id.liner_achievement);


        txtGallery = (TextView)findViewById(R.id.txt_gallery);
        txtAchievement = (TextView)findViewById(R.id.txt_achievement);
        txticonGallery = (TextView)findViewById(R.id.txt_icon_gallery);
        txticonAchievement = (TextView)findViewById(R.id.txt_icon_achievement);



        // Only the icon views get the custom typeface; the text labels keep the layout's font.
        txticonGallery.setTypeface(AppController.tazRegular);
        txticonAchievement.setTypeface(AppController.tazRegular);


        linerAchievement.setOnClickListener(this);
        linerGallery.setOnClickListener(this);




    }


    /**
     * Rows are matched by view identity, so only the two layouts registered in onCreate are
     * handled here.
     */
    @Override
    public void onClick(View view) {


        if(view ==  linerGallery){

            intent = new Intent(act, AppnoDataActivity.class);
            startActivity(intent);

        }
        else if(view == linerAchievement){

            intent = new Intent(act, AppSchoolAchievemnetsListActivity.class);
            startActivity(intent);
        }

    }
    /**
     * The toolbar up arrow finishes this screen and returns to the one below it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
