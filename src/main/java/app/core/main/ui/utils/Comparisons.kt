package app.core.main.ui.utils

/** True when both are given and this is not greater than [other]. */
fun Double?.isLessOrEqual(other: Double?): Boolean = this != null && other != null && this <= other
