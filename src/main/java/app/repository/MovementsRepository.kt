package app.repository

import app.correspondence.dto.AccountStatement
import app.credit.model.MovementGroups
import app.credit.model.MovementParameters
import app.credit.model.MovementsList
import app.credit.model.PdfResponse
import app.credit.model.ReservedList
import it.torralin.hb3.domain.models.widgets.CDMovimento
import java.util.Date

/** The movements of the user's accounts (implemented by MovimentiRepositoryImpl over the movements API). */
interface MovementsRepository {
    /** The movements of one account with the balances of the period; tags are filtered here, the rest by the bank. */
    suspend fun getMovementsFiltered(
        codiceRapporto: Long,
        dataIniziale: Date?,
        dataFinale: Date?,
        importoA: Double?,
        importoDa: Double?,
        gruppi: String?,
        segno: String?,
        ordinamento: String?,
        keyword: String?,
        tags: List<String>?
    ): MovementsList

    /** The groups of movement types, also kept in the preferences for [getMovementIcons]. */
    suspend fun getGroups(): List<MovementGroups>

    /** The detail of the movement with this nativeId. */
    suspend fun getMovementBalance(nativeId: String): CDMovimento?

    /** The operations of one account not yet booked. */
    suspend fun getElencoPrenotate(codiceRapporto: Long): ReservedList?

    /** The accounts with balances, tags and categories, and the period of the movements screens. */
    suspend fun getMovementParameters(): MovementParameters

    /** The statement of one account with the list's filters, as a document of type [accountNumber] (PDF, XLS). */
    suspend fun getFilteredStatementPdf(
        idAccount: Long,
        accountNumber: String?,
        timeStamp: String?,
        startDate: Date?,
        endDate: Date?,
        maximalAmount: Double?,
        minimalAmount: Double?,
        groups: String?,
        sign: String?,
    ): PdfResponse

    /** The group code of a causale, from the stored groups; empty when none has it. */
    suspend fun getMovementIcon(causale: String?): String

    /** The whole statement of one account as a document of type [accountNumber] (PDF, XLS), ordered by [timeStamp]. */
    suspend fun getStatementPdf(
        idAccount: Long,
        accountNumber: String?,
        timeStamp: String?,
    ): PdfResponse

    /** The user's accounts with balances for the home page (also stores the PFM and balance-type flags). */
    suspend fun getCurrentUserHomeDealings(): List<AccountStatement>
}
