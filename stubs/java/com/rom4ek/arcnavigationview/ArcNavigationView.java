/* Stand-in for com.rom4ek.arcnavigationview.ArcNavigationView (the ArcNavigationView library). */
package com.rom4ek.arcnavigationview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.navigation.NavigationView;

/** The dashboards' drawer: a material NavigationView, declared in their layouts. */
public class ArcNavigationView extends NavigationView {

    public ArcNavigationView(Context context) {
        super(context);
    }

    public ArcNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
