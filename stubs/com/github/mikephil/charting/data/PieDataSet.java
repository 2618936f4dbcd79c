// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the
// members that the app calls. Own code, written from its callers; a pie chart draws its slices plainly.
package com.github.mikephil.charting.data;

import java.util.List;

/** The slices of a pie, with the space between slices and the shift of a selected one. */
public class PieDataSet extends DataSet<PieEntry> {
    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) { super(values, label); }

    public float getSliceSpace() { return sliceSpace; }

    public void setSliceSpace(float space) { sliceSpace = space; }

    public float getSelectionShift() { return selectionShift; }

    public void setSelectionShift(float shift) { selectionShift = shift; }
}
