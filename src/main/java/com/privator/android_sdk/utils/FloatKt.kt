package com.privator.android_sdk.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounds the decimal string, ties to even: 1.25f roundFloat 1 gives 1.2, and 1.35f gives 1.4.
 */
infix fun Float.roundFloat(decimals: Int): Float {
    return try {
        /** catches NumberFormatException (when float is not a number, e.g. Infinity, NaN) */
        BigDecimal(toString()).setScale(decimals, RoundingMode.HALF_EVEN).toFloat()
    } catch (e: Throwable) {
        this
    }
}

inline fun <reified T> Iterable<T>.toArray(): Array<T> = toList().toTypedArray()
