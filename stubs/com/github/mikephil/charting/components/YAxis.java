// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the
// members that the app calls. Own code, written from its callers; a line chart draws its points plainly.
package com.github.mikephil.charting.components;

/** A y axis (left or right of the chart). */
public class YAxis extends AxisBase { }
