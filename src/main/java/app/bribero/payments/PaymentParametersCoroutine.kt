/*
 * Loads the payment parameters through the use case, keeps them in bozzaSelection and publishes
 * the payment-type entries they allow to paymentTypeLiveData. A failed fetch goes to handle and
 * leaves bozzaSelection null, so the published list is empty.
 */
package app.bribero.payments

import it.torralin.hb3.evmera.ui.bribero.BribeRoViewModel
import it.torralin.hb3.evmera.ui.bribero.BribeRoViewModel.PaymentTypeIndex
import it.torralin.hb3.domain.models.payments.request.PaymentType
import java.util.Timer
import java.util.TimerTask

suspend fun BribeRoViewModel.getPaymentsParameters() {
    showLoading()

    bozzaSelection = try {
        getPaymentsParametersUseCase.execute(true)
    } catch (e: Exception) {
        handle(e)
        null
    } finally {
        // The loading indicator is hidden with a short delay
        val timer = Timer()
        // hideLoading runs 300 ms later on the Timer's own thread, after success or failure alike.
        // Cancelling the timer inside the task then ends that thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                hideLoading()
                timer.cancel()
            }
        }, 300L)
    }

    // TASSA_FLAT and TASSA_SINGOLO both map to BOLLETTINO_POSTALE, so they are always kept or
    // dropped together. A null selection or null types list drops every index.
    val activePaymentType = PaymentTypeIndex.values().filter { index ->
        (bozzaSelection?.types?.contains(
            when (index) {
                PaymentTypeIndex.SEMPLIFICATO -> PaymentType.SEMPLIFICATO
                PaymentTypeIndex.BONIFICO -> PaymentType.BONIFICO_FISCALE
                PaymentTypeIndex.ESTERO -> PaymentType.BONIFICO_ESTERO
                PaymentTypeIndex.TASSA_FLAT -> PaymentType.BOLLETTINO_POSTALE
                PaymentTypeIndex.TASSA_SINGOLO -> PaymentType.BOLLETTINO_POSTALE
                PaymentTypeIndex.FRECCIA -> PaymentType.FRECCIA
                PaymentTypeIndex.CYTENIX -> PaymentType.CYTENIX
            }
        ) == true)
    }

    // first throws NoSuchElementException if paymentTypes has no pair whose first equals an active
    // index's value.
    paymentTypeLiveData.setValue(activePaymentType.map { paymentType ->
        paymentTypes.first { pair -> pair.first == paymentType.value }
    })
}
