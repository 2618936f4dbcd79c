/*
 * Names the two chart kinds a caller can pick between: histogram or pie.
 */
package it.torralin.hb3.evmera.ui.bilancio;

public enum ChartType {
    HISTOGRAM,
    PIE
}
