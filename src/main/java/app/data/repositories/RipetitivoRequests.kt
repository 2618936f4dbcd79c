/*
 * Top-level functions named like the recurring transfer's parameter and request classes, each
 * calling that class's constructor with its own arguments in the same order. None has defaults, so
 * every caller passes every value, using null where it has none. The arguments are positional, so
 * neighbours of the same type, such as the Boolean flags or the String function codes, can be
 * swapped without a compile error. The order here must therefore match the constructors.
 */
package app.data.repositories

import app.bank.transfer.params.ReactivateRequest
import app.bank.transfer.params.RepeatingRevokeRequest
import app.bank.transfer.params.RepeatingTransferParams

import app.domain.models.BaseRequest
import app.domain.models.credentials.Credential
import java.util.Date

/*
 * The recurring transfers' repository builds its parameters and its suspend, revoke and reactivate requests
 * under these names.
 */
fun RepeatingTransferParams(
    defaultOrdinamento: String?, defaultDataIniziale: Date?, defaultDataFinale: Date?, defaultAttivaSubito: Boolean?,
    defaultIbanEstero: Boolean?, defaultSospendiSubito: Boolean?, defaultAvvisoData: Boolean?, defaultRicercaAvanzata: Boolean?,
    defaultBicInseribile: Boolean?, defaultRevocaSubito: Boolean?, defaultStampaElenco: Boolean?, defaultTipoData: String?,
    defaultNumBon: Int?, funzione: String?, funzioneRiattiva: String?, funzioneRevoca: String?, funzioneSospendi: String?,
    funzioneModifica: String?, belveRaNumBonificiAutorizzati: Int?, belveRaNoPswBenConosciuto: Boolean?,
    bonificoMostraDataPrimoPagamento: Boolean?, belveRaNumBozze: Int?, belveRaIbanSuddiviso: Boolean?, belveRaModificaRubrica: Boolean?,
) = RepeatingTransferParams(
    defaultOrdinamento, defaultDataIniziale, defaultDataFinale, defaultAttivaSubito, defaultIbanEstero, defaultSospendiSubito,
    defaultAvvisoData, defaultRicercaAvanzata, defaultBicInseribile, defaultRevocaSubito, defaultStampaElenco, defaultTipoData,
    defaultNumBon, funzione, funzioneRiattiva, funzioneRevoca, funzioneSospendi, funzioneModifica, belveRaNumBonificiAutorizzati,
    belveRaNoPswBenConosciuto, bonificoMostraDataPrimoPagamento, belveRaNumBozze, belveRaIbanSuddiviso, belveRaModificaRubrica
)

/**
 * The revoke request carries the credential, the order code, the account and the revoke's
 * insertion date, which goes before the order state.
 */
fun RepeatingRevokeRequest(
    functionType: String?, authenticationData: Credential?, codiceDisposizione: String?, valrenex: Long?,
    dataInserimentoRevoca: Date?, statoDisposizione: String?,
) = RepeatingRevokeRequest(functionType, authenticationData, codiceDisposizione, valrenex, dataInserimentoRevoca, statoDisposizione)

/**
 * Both dates are Date, so swapping dataRiattivazione and dataInizioSospensione would still
 * compile. They go after statoDisposizione, in this order.
 */
fun ReactivateRequest(
    functionType: String?, authenticationData: Credential?, disposizione: String?, valrenex: Long?, statoDisposizione: String?,
    dataRiattivazione: Date?, dataInizioSospensione: Date?,
) = ReactivateRequest(functionType, authenticationData, disposizione, valrenex, statoDisposizione, dataRiattivazione, dataInizioSospensione)

