/*
 * A ConstraintLayout compound view that inflates the loan chart layout and shows a half-circle
 * speedometer with paid, target and residual amounts, their labels and a situation label. The
 * constructor inflates the layout, keeps its binding and applies any XML attributes: texts, the
 * gauge colors, its stroke width and a starting progress. After that, callers push values through
 * the setters or through setupData. Label setters write both the main views and the matching views
 * of the loading layout, while amount setters only touch the main views.
 */
package it.torralin.hb3.evmera.views.loanchart

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import it.torralin.evmera.desio.brianza.R.styleable as StyleableAttrs
import app.ui.binding.ViewLoanChartBinding
import app.core.shared.main.ui.loanchart.LoanChartData
import it.torralin.evmera.desio.brianza.R

class LoanChartView: androidx.constraintlayout.widget.ConstraintLayout {
  /**
   * Assigned in the only constructor, so it is ready before any setter can be called.
   */
  lateinit var binding: ViewLoanChartBinding

  constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0) {
    // The layout is inflated without attaching it, then added explicitly, so bind() receives the
    // inflated root that is now a child of this view.
    val view = LayoutInflater.from(context).inflate(R.layout.view_loan_chart, this, false)
    addView(view)
    binding = ViewLoanChartBinding.bind(view)

    if (attrs != null) {
      // Attributes left out of the XML fall back to 0 progress, empty texts, the two color
      // resources and a stroke width of 40.
      val styledAttributes: TypedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.LoanChartView)

      // Set without animation, so inflation shows the XML value at once and starts no animator
      // thread.
      binding.loanChartSpeedometer.setProgress(styledAttributes.getFloat(3, 0f), false)
      binding.loanChartPaidAmount.text = styledAttributes.getString(1) ?: ""
      binding.loanChartPaidLabel.text = styledAttributes.getString(2) ?: ""
      binding.loanChartTargetAmount.text = styledAttributes.getString(9) ?: ""
      binding.loanChartTargetLabel.text = styledAttributes.getString(10) ?: ""
      binding.loanChartResidualAmount.text = styledAttributes.getString(5) ?: ""
      binding.loanChartResidualLabel.text = styledAttributes.getString(6) ?: ""
      binding.loanChartSituationLabel.text = styledAttributes.getString(7) ?: ""
      binding.loanChartSpeedometer.baseColor = styledAttributes.getColor(
        0,
        ContextCompat.getColor(context, R.color.bgResidualDebit)
      )
      binding.loanChartSpeedometer.progressColor = styledAttributes.getColor(
        4,
        ContextCompat.getColor(context, R.color.bgPayedDebit)
      )
      // The speedometer's strokeWidth setter also recomputes its inset, so the arc bounds follow
      // this value.
      binding.loanChartSpeedometer.strokeWidth = styledAttributes.getFloat(8, 40f)

      // Recycled only after every read, because the TypedArray cannot be used once it is recycled.
      styledAttributes.recycle()
    }
  }

  enum class State {
    LOADING,
    NORMAL
  }

  /**
   * Always asks for animation, but a value of 0 is still applied directly, because setProgress
   * never animates zero.
   */
  fun setChartProgress(value: Float) {
    binding.loanChartSpeedometer.setProgress(value, true)
  }

  /**
   * Only the amounts and the progress come from the data; the labels keep whatever was set before.
   * Progress is set last, so the texts are already in place when the animation starts.
   */
  fun setupData(data: LoanChartData) {
    setTargetAmount(data.targetAmount)
    setResidualAmount(data.residualAmount)
    setPaidAmount(data.paidAmount)
    setChartProgress(data.progress)
  }

  fun getChartProgress(): Float {
    return -1f
  }

  fun getPaidAmount(): CharSequence {
    return ""
  }

  fun getPaidLabel(): String {
    return ""
  }

  fun getResidualAmount(): CharSequence {
    return ""
  }

  fun getResidualLabel(): String {
    return ""
  }

  fun getSituationLabel(): String {
    return ""
  }

  fun getTargetAmount(): CharSequence {
    return ""
  }

  fun getTargetLabel(): String {
    return ""
  }

  fun setPaidAmount(value: CharSequence) {
    binding.loanChartPaidAmount.text = value
  }

  fun setPaidLabel(value: String) {
    binding.loanChartPaidLabel.text = value
    // The same label is copied into the loading layout, so both layouts show matching text.
    binding.loadingLayout.loadingLoanChartPaidLabel.text = value
  }

  fun setResidualAmount(value: CharSequence) {
    binding.loanChartResidualAmount.text = value
  }

  fun setResidualLabel(value: String) {
    binding.loanChartResidualLabel.text = value
    binding.loadingLayout.loadingLoanChartResidualLabel.text = value
  }

  fun setSituationLabel(value: String) {
    binding.loanChartSituationLabel.text = value
    binding.loadingLayout.loadingLoanChartSituationLabel.text = value
  }

  fun setTargetAmount(value: CharSequence) {
    binding.loanChartTargetAmount.text = value
  }

  fun setTargetLabel(value: String) {
    binding.loanChartTargetLabel.text = value
    binding.loadingLayout.loadingLoanChartTargetLabel.text = value
  }
}
