/*
 * Backs a ViewPager with one inflated image page per drawable id. Each page view is itself the key
 * object the pager tracks, so instantiateItem, isViewFromObject and destroyItem all work on that
 * same view.
 */
package com.evrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.evrera.R;

import java.util.ArrayList;

/**
 * Pages of the intro slider: one page per drawable id, showing that picture.
 */
public class AppSliderAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<Integer> images;
    private LayoutInflater inflater;

    public AppSliderAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Not attached on inflation, because the page is added to the container explicitly below.
        View imageLayout = inflater.inflate(R.layout.row_app_slider, view, false);
        ImageView imageView = imageLayout.findViewById(R.id.img_slide);
        // Each list entry must be a drawable resource id.
        imageView.setImageResource(images.get(position));
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
