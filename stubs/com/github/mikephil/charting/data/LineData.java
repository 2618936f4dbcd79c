// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the
// members that the app calls. Own code, written from its callers; a line chart draws its points plainly.
package com.github.mikephil.charting.data;

/** The lines of a line chart. */
public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) { super(dataSets); }

    /** The points of all the lines. */
    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : getDataSets()) count += set.getEntryCount();
        return count;
    }
}
