package com.evrera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.evrera.R;
import com.evrera.adapter.AppSliderAdapter;
import com.evrera.views.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Three-page intro slider that advances on a timer. The arrow leading to login is visible only on
 * the last page.
 */
public class AppSecondSplashScreenActivity extends AppCompatActivity {
    private static ViewPager mPager;
    /**
     * These counters are static, so a new instance of the screen resumes from whatever page the
     * previous one reached.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    Activity act;
    Intent intent;
    ImageView img_right_iocn;
    private static final Integer[] IMAGES_SWIPE= {R.drawable.spalsh_screen,R.drawable.spalsh_screen,R.drawable.spalsh_screen};
    private ArrayList<Integer> ImageswipeArray = new ArrayList<Integer>();
    private Timer swipeTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_splash_screen);





        img_right_iocn = (ImageView)findViewById(R.id.img_right_swipe);

        img_right_iocn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(AppSecondSplashScreenActivity.this,AppLoginActivity.class);
                startActivity(intent);
            }
        });


        init();

    }

    private void init() {
        for(int i=0;i<IMAGES_SWIPE.length;i++)
            ImageswipeArray.add(IMAGES_SWIPE[i]);

        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setOffscreenPageLimit(3);
        mPager.setCurrentItem(3);
        mPager.setAdapter(new AppSliderAdapter(AppSecondSplashScreenActivity.this,ImageswipeArray));

        CirclePageIndicator indicator = (CirclePageIndicator)
                findViewById(R.id.indicator);

        indicator.setViewPager(mPager);

        final float density = getResources().getDisplayMetrics().density;

        // The indicator radius is 5 dp converted to pixels, e.g. 10 px at density 2.0.
        indicator.setRadius(density * 5);

        NUM_PAGES =IMAGES_SWIPE.length;

        // Auto start of viewpager
        final Handler handler = new Handler();




        // Views may only be touched on the main thread, so the timer thread posts this runnable
        // through the handler. When currentPage reaches NUM_PAGES (3) it wraps to 0. The
        // post-increment passes the current value and then advances the counter.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        swipeTimer = new Timer();



        // The first tick comes after 3000 ms, and ticks repeat every 3000 ms.
        swipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 3000);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage one past the page shown (the page the next tick shows),
                // including after a manual swipe, so the timer continues from there.
                currentPage = position + 1;

                // Index 2 is the last of the three images. Changing the length of IMAGES_SWIPE
                // means changing this value too.
                final int page = 2;
                if(position == page){

                    img_right_iocn.setVisibility(View.VISIBLE);

                }else {

                    img_right_iocn.setVisibility(View.INVISIBLE);

                }


            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }

        });

    }

    @Override
    protected void onDestroy() {
        swipeTimer.cancel();
        super.onDestroy();
    }
}
