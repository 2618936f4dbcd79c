// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the
// members that the app calls. Own code, written from its callers; a pie chart draws its slices plainly.
package com.github.mikephil.charting.components;

/** The chart's description text (the stand-in draws none). */
public class Description extends ComponentBase { }
