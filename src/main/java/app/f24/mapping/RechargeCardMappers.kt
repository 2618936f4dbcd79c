/*
 * Builds the top-up card screen's view from the bank's parameters: the accounts through
 * mapDordedex, each card as a CardBalance, and the parameter map. A null card list yields no
 * balances. Null parameter values are dropped, and a null map stays null.
 */
package app.f24.mapping

import app.banking.core.domain.models.cards.CardBalance
import app.correspondence.dto.AccountBalance
import app.data.mappers.mapDordedex
import app.mapping.toAccountProfile
import app.mobile.banking.domain.models.recharge.RechargeCardParametersView
import it.torralin.hb3.achilleapi.models.ParametriRicaricaCarte

/** The bank's prepaid-card parameters: the accounts with their balances, the cards with theirs, the parameters. */
fun ParametriRicaricaCarte.toRechargeCardParameters(): RechargeCardParametersView = RechargeCardParametersView(
    accounts = mapDordedex(dordedex),
    balanceAccounts = carte.orEmpty().map { carta ->
        CardBalance(
            carta.rapporto?.toAccountProfile(),
            carta.saldo?.run {
                // Arguments are positional, so their order must follow AccountBalance's
                // constructor. A card without saldo gets a null balance, and one without rapporto
                // gets a null profile.
                AccountBalance(cambio, divisa, fido, fidoUtilizzato, mostraAvviso, operazioniNonContabilizzate, saldoContabile, saldoDisponibile, saldoTimeDeposit)
            },
            carta.pan, carta.numeroCartaDebito, carta.dataAttivazione, carta.dataEstinzione, carta.idDispReale,
            carta.codiceProdotto, carta.releaseProdotto, carta.dataScadenza, carta.tipologiaCarta, carta.panInternazionale,
        )
    },
    parameters = parametri?.filterValues { it != null }?.mapValues { it.value!! },
)
