// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the
// members that the app calls. Own code, written from its callers; a pie chart draws its slices plainly.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** A slice: its value (the entry's y), label, icon and the caller's object. */
public class PieEntry extends Entry {
    private String label;
    private Drawable icon;

    public PieEntry(float value, String label) { this(value, label, null, null); }

    public PieEntry(float value, String label, Object data) { this(value, label, null, data); }

    public PieEntry(float value, String label, Drawable icon, Object data) {
        super(0f, value, data);
        this.label = label;
        this.icon = icon;
    }

    public float getValue() { return getY(); }

    public String getLabel() { return label; }

    public void setLabel(String label) { this.label = label; }

    public Drawable getIcon() { return icon; }
}
