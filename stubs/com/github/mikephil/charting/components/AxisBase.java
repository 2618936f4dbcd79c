// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the
// members that the app calls. Own code, written from its callers; a line chart draws its points plainly.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: its labels' colour, count and formatter, its grid lines. */
public abstract class AxisBase extends ComponentBase {
    private int textColor = Color.BLACK;
    private boolean drawGridLines = true;
    private int labelCount = 6;
    private boolean forceLabels;
    private ValueFormatter valueFormatter;
    /** The values the labels stand at, set by the chart from its data. */
    float[] entries = new float[0];

    public int getTextColor() { return textColor; }

    public void setTextColor(int color) { textColor = color; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public int getLabelCount() { return labelCount; }

    public boolean isForceLabelsEnabled() { return forceLabels; }

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) valueFormatter = new ValueFormatter();
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    /** The text of the label at [index] (the axis' lowest value when the chart has none yet). */
    public String getFormattedLabel(int index) {
        float value = index < entries.length ? entries[index] : 0f;
        return getValueFormatter().getFormattedValue(value);
    }

    /** The chart sets the labels' values: [labelCount] of them evenly from [min] to [max]. */
    public void computeEntries(float min, float max) {
        int count = Math.max(2, labelCount);
        entries = new float[count];
        for (int i = 0; i < count; i++) entries[i] = min + (max - min) * i / (count - 1);
    }

    public float[] getEntries() { return entries; }
}
