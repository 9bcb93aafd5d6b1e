/* Stand-in for com.twotoasters.jazzylistview.effects.GrowEffect (the JazzyListView library). */
package com.twotoasters.jazzylistview.effects;

import android.view.View;

/** Grows a row from a dot to its full size. */
public class GrowEffect {

    private static final int DURATION = 600;

    public void apply(View item) {
        if (item == null) {
            return;
        }
        item.setScaleX(0.01f);
        item.setScaleY(0.01f);
        item.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }
}
