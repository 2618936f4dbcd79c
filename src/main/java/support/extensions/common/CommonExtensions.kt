package support.extensions.common

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Date
import java.util.Locale

/** The text, or [default] when there is none or it is empty. */
fun CharSequence?.ifNullOrEmpty(default: CharSequence): CharSequence = if (isNullOrEmpty()) default else this

/** The value, or [default] when there is none. */
fun CharSequence?.ifNullOrDefault(default: CharSequence): CharSequence = this ?: default

/** A whole number grouped in thousands in the [language]'s form ("12.500"). */
@Suppress("UNUSED_PARAMETER")
fun Number.formatNumberSpan(textSize: Int, language: String?): CharSequence =
    DecimalFormat("#,##0", DecimalFormatSymbols(if (language.isNullOrBlank()) Locale.ITALY else Locale.forLanguageTag(language))).format(this)

/** The date this text holds in [pattern], or null when it holds none. */
fun String.toDateOrNull(pattern: String): Date? = try {
    SimpleDateFormat(pattern, Locale.ROOT).parse(this)
} catch (e: Exception) {
    null
}

/** Seconds since the epoch, as a chart's x value. */
fun OffsetDateTime.toEpochSeconds(): Float = toEpochSecond().toFloat()

/** Milliseconds since the epoch as seconds, as a chart's x value. */
fun Long.toEpochSeconds(): Float = (this / 1000).toFloat()
