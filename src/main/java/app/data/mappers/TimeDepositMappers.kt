/*
 * Maps the sent-for-authorisation block from the app model back to the backend's, and maps a
 * parameters answer's balance list into account statements.
 */
package app.data.mappers

import app.core.shared.domain.models.f24.F24Sent
import app.correspondence.dto.AccountBalance
import app.correspondence.dto.AccountStatement
import app.data.repositories.DateUtils
import app.mapping.toAccountProfile
import it.torralin.hb3.achilleapi.models.Inviato
import it.torralin.hb3.achilleapi.models.SaldoRapporto

/**
 * This reverses mapSent: null gives null, and the date is converted only when present.
 */
fun toInviato(sent: F24Sent?): Inviato? =
    sent?.let { Inviato(it.amount, it.header, it.date?.let { date -> DateUtils.toOffsetDateTime(date) }) }

/** The accounts of a parameters answer with their balances; null entries are skipped. */
fun mapDordedex(dordedex: List<SaldoRapporto?>?): List<AccountStatement> = dordedex.orEmpty().filterNotNull().map {
    // An entry with no saldo keeps its account profile and gets a null balance.
    AccountStatement(it.rapporto.toAccountProfile(), it.saldo?.run {
        AccountBalance(cambio, divisa, fido, fidoUtilizzato, mostraAvviso, operazioniNonContabilizzate, saldoContabile, saldoDisponibile, saldoTimeDeposit)
    })
}
