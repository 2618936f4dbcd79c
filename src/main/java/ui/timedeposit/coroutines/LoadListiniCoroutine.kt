/*
 * Loads the price lists, fills each entry with translated display texts, and publishes them
 * through listiniMutable for the carousel observer. It counts itself in pendingRequests on entry
 * and, after a 300 ms pause in finally, calls onPendingRequestDone, so the pending count is
 * released on failure too.
 */
package ui.timedeposit.coroutines

import ca.cards.support.showLoading
import app.utils.toLocalDate
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositNewViewModel
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.delay

suspend fun TimeDepositNewViewModel.loadListini() {
    try {
        pendingRequests++
        showLoading(this)
        val list = listiniUseCase.repository.getListini()
        list.forEach {
            // whole months between the first days of the start and end months
            val months = ChronoUnit.MONTHS.between(
                it.startDate?.toLocalDate()?.withDayOfMonth(1),
                it.endDate?.toLocalDate()?.withDayOfMonth(1)
            )
            // Singular label by default. For example, from 15 January to 10 April compares 1
            // January with 1 April, which gives 3 months and the plural label below.
            it.productDescription = translate("timedeposit.lbl.valueMese").toString().replace("{{value}}", months.toString())
            // Zero or one month keeps the singular text.
            if (months > 1) {
                it.productDescription = translate("timedeposit.lbl.valueMesi").toString().replace("{{value}}", months.toString())
            }
            it.commissionDescription = translate("timedeposit.info.commissioni.label")
            // The key ends with the item's own interest-type code, so each code needs its own
            // dictionary entry.
            it.interestTypeDescription = translate("timedeposit.tipoInteressi." + it.interestType)
            it.penaltyDescription = translate("timedeposit.info.tassoestinzioneanticipata.label")
            it.durationDescription = formatDuration(it.startDate, it.endDate)
        }
        // Published only after every entry is filled, so observers never see half-translated
        // items.
        listiniMutable.value = list

    } catch (e: Exception) {
        handleError(e)
    } finally {
        delay(300)
        onPendingRequestDone()
    }
}
