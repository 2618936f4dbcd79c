package common.ui.helpers

import java.time.OffsetDateTime

/** The text, or [default] when there is none. */
fun CharSequence?.orDefault(default: CharSequence): CharSequence = if (isNullOrEmpty()) default else this

/** The moment as seconds since the epoch: a chart's x. */
fun OffsetDateTime.toEpochSeconds(): Float = toEpochSecond().toFloat()
