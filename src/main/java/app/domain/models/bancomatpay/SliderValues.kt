package app.domain.models.bancomatpay

/** A limit's slider: its range and the value set. */
data class SliderValues(val minValue: Double?, val maxValue: Double?, val currentValue: Double?)
