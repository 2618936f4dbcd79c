// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the
// members that the app calls. Own code, written from its callers; a line chart draws its points plainly.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

/** Draws the x axis' labels with its paint. */
public class XAxisRenderer {
    private final Paint paintAxisLabels = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer() { paintAxisLabels.setTextSize(28f); }

    public Paint getPaintAxisLabels() { return paintAxisLabels; }
}
