// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the
// members that the app calls. Own code, written from its callers; a line chart draws its points plainly.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The part of the chart's view the data is drawn in. */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public RectF getContentRect() { return contentRect; }

    public void setChartDimens(float left, float top, float right, float bottom) { contentRect.set(left, top, right, bottom); }
}
