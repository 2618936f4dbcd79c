package app.core.shared.main.ui.loanchart

import it.torralin.hb3.evmera.views.loanchart.SpeedometerChart

/** Moves the gauge's progress from 0 to its target in small steps, on its own thread, redrawing each. */
class SpeedometerAnimator(private val chart: SpeedometerChart) : Runnable {
    override fun run() {
        val target = chart.targetProgress
        for (step in 1..STEPS) {
            chart.currentProgress = target * step / STEPS
            chart.postInvalidate()
            Thread.sleep(FRAME_MS)
        }
    }

    private companion object {
        const val STEPS = 30
        const val FRAME_MS = 16L
    }
}
