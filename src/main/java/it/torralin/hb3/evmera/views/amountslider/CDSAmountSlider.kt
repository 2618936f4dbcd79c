/*
 * Wraps a slider with a title, min and max labels, and a live label that shows the current value
 * formatted with the chosen language and currency. The bounds and the value are cut to whole
 * numbers and the step is 1, so the slider only moves in whole units. The live label reads
 * currency and language every time the value changes. The min and max labels are formatted only
 * once, when their bounds are set, so call setCurrencyCode and setLanguageCode first.
 */
package it.torralin.hb3.evmera.views.amountslider

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import it.torralin.evmera.desio.brianza.R

import app.ui.binding.AmountSliderBinding
import app.ui.fragment.util.format

class CDSAmountSlider : FrameLayout {
  // Consumes every touch so the slider cannot be dragged.
  object DisableTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?) = true
  }

  private var binding: AmountSliderBinding
  var currency: String
  var language: String

  var value: Double
    get() = binding.slider.value.toDouble()
    set(value) {
      // Truncates toward zero, so 12.9 becomes 12.0 on the slider.
      binding.slider.value = value.toInt().toFloat()
    }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    val rootView = LayoutInflater.from(context).inflate(R.layout.cds_amount_slider, null, false)
    binding = AmountSliderBinding.bind(rootView)
    addView(binding.root)
    binding.slider.addOnChangeListener { slider, value, fromUser ->
      binding.currentValue.text = value.format(12, 8, language, currency)
    }

    // These are set after the change listener is registered; that is fine because the listener
    // only reads them when the value changes.
    currency = "EUR"
    language = ""
  }

  fun setCurrencyCode(currency: String) {
    this.currency = currency
  }

  fun setLanguageCode(language: String) {
    this.language = language
  }

  @SuppressLint("ClickableViewAccessibility")
  fun setEditable(editable: Boolean) {
    binding.slider.isFocusable = editable
    // Passing null restores normal touch handling.
    binding.slider.setOnTouchListener(if (editable) null else DisableTouchListener)
  }

  fun setMaxValue(maxValue: Double) {
    // The bound is truncated to an integer, so the range stays a whole multiple of the step of 1
    // set below.
    binding.slider.valueTo = maxValue.toInt().toFloat()
    // Turns the label's pixel text size back into sp; for example, 42px at a scaledDensity of 3.0
    // gives 14. That number is passed as both size arguments to format.
    val textSize = (binding.maxValue.textSize / resources.displayMetrics.scaledDensity).toInt()
    binding.maxValue.text = maxValue.toInt().format(textSize, textSize, language, currency, minFractionDigits = 0, maxFractionDigits = 0)
    binding.slider.stepSize = 1f
  }

  fun setMinValue(minValue: Double) {
    binding.slider.valueFrom = minValue.toInt().toFloat()
    val textSize = (binding.maxValue.textSize / resources.displayMetrics.scaledDensity).toInt()
    binding.minValue.text = minValue.toInt().format(textSize, textSize, language, currency, minFractionDigits = 0, maxFractionDigits = 0)
    binding.slider.stepSize = 1f
  }

  fun setTitle(title: String) {
    binding.title.text = title
  }
}
