package app.data.mappers

import app.correspondence.dto.AccountBalance
import it.torralin.hb3.achilleapi.models.PrelievoCardless
import it.torralin.hb3.achilleapi.models.Saldo
import it.torralin.hb3.domain.models.prelievocardless.CDPrelievoCardless

fun Saldo.toAccountBalance() = AccountBalance(
    cambio, divisa, fido, fidoUtilizzato, mostraAvviso, operazioniNonContabilizzate, saldoContabile, saldoDisponibile, saldoTimeDeposit
)

/** The bank's answer on a withdrawal (its outcome); the rest of the withdrawal stays the screen's. */
fun PrelievoCardless.toCDPrelievoCardless() = CDPrelievoCardless(returnCode = returnCode, descrizione = descrizione)
