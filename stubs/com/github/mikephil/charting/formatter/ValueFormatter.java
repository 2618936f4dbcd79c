// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the
// members that the app calls. Own code, written from its callers; a line chart draws its points plainly.
package com.github.mikephil.charting.formatter;

/** The text of an axis label for its value (by default the value itself). */
public class ValueFormatter {
    public String getFormattedValue(float value) { return String.valueOf(value); }
}
