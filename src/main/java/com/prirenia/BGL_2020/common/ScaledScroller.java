/*
 * A Scroller whose five-argument startScroll multiplies the requested duration by a settable
 * factor, default 1.0.
 */
package com.prirenia.BGL_2020.common;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {
    private double scrollFactor = 1.0;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollFactor(double factor) {
        scrollFactor = factor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The int cast truncates: 250 ms at factor 1.5 gives 375, and at 0.333 gives 83.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
