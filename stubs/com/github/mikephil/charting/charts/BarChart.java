// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the
// members that the app calls. Own code, written from its callers; a bar chart draws its bars plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * A bar chart: each entry a bar at its x (in units of one group, bars as wide as the data's bar width),
 * as tall as its value against the largest one, in its data set's colour, from the bottom of the view.
 */
public class BarChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public BarData getData() { return data; }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float max = 0f, maxX = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                max = Math.max(max, e.getY());
                maxX = Math.max(maxX, e.getX());
            }
        }
        if (max <= 0f) return;
        float unit = getWidth() / (maxX + 1f);
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (BarEntry e : set.getValues()) {
                float left = e.getX() * unit;
                float top = getHeight() - e.getY() / max * getHeight();
                canvas.drawRect(left, top, left + data.getBarWidth() * unit, getHeight(), paint);
            }
        }
    }
}
