package app.mapping

import app.correspondence.dto.AccountBalance
import it.torralin.hb3.achilleapi.models.Saldo

/** The backend's balance as the app keeps it. */
fun Saldo.toAccountBalance(): AccountBalance = AccountBalance(
    cambio = cambio,
    divisa = divisa,
    fido = fido,
    fidoUtilizzato = fidoUtilizzato,
    mostraAvviso = mostraAvviso,
    operazioniNonContabilizzate = operazioniNonContabilizzate,
    saldoContabile = saldoContabile,
    saldoDisponibile = saldoDisponibile,
    saldoTimeDeposit = saldoTimeDeposit,
)
