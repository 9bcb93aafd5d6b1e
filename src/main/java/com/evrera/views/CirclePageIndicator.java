/*
 * Draws one dot per adapter page of the attached ViewPager, filling the dot at mCurrentPage and
 * outlining the rest. setViewPager registers this view as the pager's listener and reads the
 * pager's current item. After that, onPageSelected moves mCurrentPage and redraws, and all three
 * pager callbacks are passed on to the optional mListener. onMeasure and onDraw both call
 * getPageCount, so the number of dots follows the adapter.
 */
package com.evrera.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evrera.R;

/**
 * One dot per page of a ViewPager, the current page's dot filled. It listens to the pager itself
 * and passes every pager callback on to the listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    private float mRadius;
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius and stroke width scale with screen density, so the default dots are 3dp in radius
        // with a 1dp outline.
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(getResources().getColor(R.color.colorPrimary));
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setStrokeWidth(density);
        mPaintStroke.setColor(getResources().getColor(R.color.colorPrimary));
    }

    public void setViewPager(ViewPager view) {
        // Detaching from the old pager first stops it from calling this view after a switch. view
        // must be non-null, because the next line calls a method on it.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        // Synced here because onPageSelected fires only on later page changes.
        mCurrentPage = view.getCurrentItem();
        invalidate();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        // Needs a new layout pass because the measured width and height both depend on the radius.
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    private int getPageCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Makes room for count dots of diameter 2r, count-1 gaps of width r, and 2px of slack:
        // with 5 pages and r=6 that is 60+24+2 = 86px plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + (count - 1) * mRadius + 2);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Dots are 3 radii apart, the row centred in the view.
        float step = 3 * mRadius;
        // Centre spacing is 3r, one diameter plus a gap of r. For 5 dots with r=6 in a 100px view:
        // step 18, left = (100-72)/2 = 14, so the centres fall at 14, 32, 50, 68 and 86.
        float left = (getWidth() - (count - 1) * step) / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintStroke);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
