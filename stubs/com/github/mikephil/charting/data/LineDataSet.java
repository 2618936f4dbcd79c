// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the
// members that the app calls. Own code, written from its callers; a line chart draws its points plainly.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;
import java.util.List;

/** A line: its points, whether the area below it is filled (with its drawable) and circles drawn on the points. */
public class LineDataSet extends DataSet<Entry> {
    private boolean drawFilled;
    private Drawable fillDrawable;
    private boolean drawCircles = true;
    private int highLightColor = 0xffbb7373;

    public LineDataSet(List<Entry> values, String label) { super(values, label); }

    public boolean isDrawFilledEnabled() { return drawFilled; }

    public void setDrawFilled(boolean enabled) { drawFilled = enabled; }

    public Drawable getFillDrawable() { return fillDrawable; }

    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }

    public boolean isDrawCirclesEnabled() { return drawCircles; }

    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }

    public int getHighLightColor() { return highLightColor; }

    public void setHighLightColor(int color) { highLightColor = color; }
}
