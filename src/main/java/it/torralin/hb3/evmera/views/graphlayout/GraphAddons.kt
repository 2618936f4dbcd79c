package it.torralin.hb3.evmera.views.graphlayout

/** The texts around a line chart: its left and right values, its message and the placeholder shown without data. */
data class GraphAddons(
    val left: CharSequence? = null,
    val right: CharSequence? = null,
    val message: CharSequence? = null,
    val placeholder: CharSequence? = null,
    val additionalMessage: CharSequence? = null,
)
