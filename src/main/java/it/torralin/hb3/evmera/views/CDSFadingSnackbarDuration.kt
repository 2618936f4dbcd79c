package it.torralin.hb3.evmera.views

/** How long a [CDSFadingSnackbar] message stays: 1.8 s, about 3 s, or until closed (5 min). */
enum class CDSFadingSnackbarDuration {
    LENGTH_SHORT,
    LENGTH_LONG,
    LENGTH_INDEFINITE;

    companion object {
        // The names the screens use for the same durations.
        @JvmField
        val SHORT_DURATION = LENGTH_SHORT

        @JvmField
        val LONG_DURATION = LENGTH_LONG

        @JvmField
        val INDEFINITE_DURATION = LENGTH_INDEFINITE
    }
}
