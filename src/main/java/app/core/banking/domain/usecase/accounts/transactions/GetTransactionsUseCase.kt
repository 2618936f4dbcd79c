/*
 * Reads a card account's movements from the movements repository and maps them into the domain
 * result. Debits become negative amounts, and only the currency of the balance is kept.
 */
package app.core.banking.domain.usecase.accounts.transactions

import app.core.banking.domain.model.transactions.TransactionsResult
import app.data.repositories.DateUtils
import app.repository.MovementsRepository
import java.time.OffsetDateTime

/** The movements of a card account (its account's movements at the bank), in the period given, newest first. */
class GetTransactionsUseCase(private val movementsRepository: MovementsRepository) {
    suspend fun execute(
        dealId: Long,
        from: OffsetDateTime? = null,
        to: OffsetDateTime? = null,
        tipoTransazione: String? = null,
        segno: String? = null,
        isComplete: Boolean? = null,
        groupByDCPlus: Boolean? = null,
        importoDa: Double? = null,
        importoA: Double? = null,
        descrizione: String? = null,
    ): TransactionsResult? {
        // Each period bound is converted to a Date only when it is given; a null bound is passed
        // on as null.
        val list = movementsRepository.getMovementsFiltered(
            dealId, from?.let { DateUtils.toDate(it) }, to?.let { DateUtils.toDate(it) }, importoA, importoDa, tipoTransazione, segno, null, descrizione, null
        )
        return TransactionsResult(
            TransactionsResult.Balance(list.balance?.divisa),
            list.movements.orEmpty().map {
                // A debit is marked by segno "D" or by debito. For example, totale 25.0 with segno
                // "D" gives -25.0, and a null totale stays null.
                val amount = it.totale?.let { total -> if (it.segno == "D" || it.debito == true) -total else total }
                // The id falls back to numeroOperazione when nativeId is null, and dettagli is
                // left null.
                TransactionsResult.Movement(it.nativeId ?: it.numeroOperazione, it.dataContabile, amount, it.descrizione, null, it.descrizioneAggiuntiva)
            }
        )
    }
}
