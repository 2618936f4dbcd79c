/*
 * Adapts the foreign transfer model UITalbeLor to the English names its screens use. Read-only
 * extensions forward to the Italian fields, and some of them turn null into a default. A copy
 * function fills the positional constructor from named parameters. Screens read a transfer through
 * these getters and change it through copy.
 */
package it.torralin.hb3.evmera.ui.common

import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.evmera.ui.common.UITalbeLor.UIDatiEsecuzioneTalbeLor
import java.util.Date

/*
 * The foreign transfer's screens (BaseTalbeLorViewModel, the talbelor form) read and copy UITalbeLor
 * under English names; these are its fields under those names.
 */
val UITalbeLor.amount: Double get() = importo
val UITalbeLor.debitAccount: Long get() = contoValrenex
val UITalbeLor.debitIban: String? get() = contoValrenexIban
/**
 * This alias and the five string aliases after it return an empty string where the field is null,
 * so callers never see null. address, destinationCountry and bicCountry below keep null.
 */
val UITalbeLor.beneficiaryName: String get() = nomeBeneficiario.orEmpty()
val UITalbeLor.beneficiaryIban: String get() = ibanBeneficiario.orEmpty()
val UITalbeLor.reason: String get() = causale.orEmpty()
val UITalbeLor.countryCode: String get() = codicePaese.orEmpty()
val UITalbeLor.currency: String get() = divisa.orEmpty()
val UITalbeLor.location: String get() = localita.orEmpty()
val UITalbeLor.debitType: String get() = tipoValrenex.orEmpty()
val UITalbeLor.address: String? get() = indirizzo
val UITalbeLor.destinationCountry: String? get() = paeseDestinazione
val UITalbeLor.bicCountry: String? get() = paeseBic
/**
 * transferId reads id, which is also the default of copy's transferId parameter.
 */
val UITalbeLor.transferId: Long? get() = id
val UITalbeLor.counterValue: Double get() = controvalore
val UITalbeLor.exchangeRate: Double get() = cambioValuta
/**
 * When datiEsecuzioneBonifico is null, each read builds a new default UIDatiEsecuzioneTalbeLor, so
 * readers never get null; the bank and branch names below then come from that default.
 */
val UITalbeLor.executionData: UIDatiEsecuzioneTalbeLor get() = datiEsecuzioneBonifico ?: UIDatiEsecuzioneTalbeLor()

val UIDatiEsecuzioneTalbeLor.bankName: String? get() = denominazioneBanca
val UIDatiEsecuzioneTalbeLor.branchName: String? get() = denominazioneSportello
val UIDatiEsecuzioneTalbeLor.totalAmount: Double? get() = importoTotale
val UIDatiEsecuzioneTalbeLor.insertionTimestamp: Date? get() = timestampInserimento
val UIDatiEsecuzioneTalbeLor.croCode: String? get() = cro

/**
 * Each English parameter defaults to the matching Italian field, for example spread to
 * spreadCambio and transferId to id. Nullable parameters pass null through. So a copy keeps a null
 * nomeBeneficiario even though beneficiaryName above reads it as an empty string, and
 * executionData may stay null here.
 */
fun UITalbeLor.copy(
    amount: Double = importo,
    state: CDStatoDisposizione? = this.state,
    revocabile: Boolean = this.revocabile,
    dispositiveState: UIDispositiveState? = this.dispositiveState,
    debitAccount: Long = contoValrenex,
    beneficiaryName: String? = nomeBeneficiario,
    beneficiaryIban: String? = ibanBeneficiario,
    reason: String? = causale,
    exchangeRate: Double = cambioValuta,
    counterValue: Double = controvalore,
    spread: Double = spreadCambio,
    cambioBCE: Double = this.cambioBCE,
    countryCode: String? = codicePaese,
    currency: String? = divisa,
    location: String? = localita,
    debitType: String? = tipoValrenex,
    transferId: Long? = id,
    executionData: UIDatiEsecuzioneTalbeLor? = datiEsecuzioneBonifico,
    debitIban: String? = contoValrenexIban,
    orderingHolder: String? = ordinanteIntestazione,
    beneficiaryContactId: Long? = idContattoBeneficiario,
    address: String? = indirizzo,
    cap: String? = this.cap,
    provincia: String? = this.provincia,
    destinationCountry: String? = paeseDestinazione,
    stato: String? = this.stato,
    mostraControvaloreSpread: String? = this.mostraControvaloreSpread,
    circuitoSepa: Boolean? = this.circuitoSepa,
    bicCountry: String? = paeseBic,
    bicCountryDescription: String? = paeseBicDescrizione,
    bicCountryIso: String? = paeseBicIso,
) = UITalbeLor(
    amount, state, revocabile, dispositiveState, debitAccount, beneficiaryName, beneficiaryIban, reason, exchangeRate,
    counterValue, spread, cambioBCE, countryCode, currency, location, debitType, transferId, executionData, debitIban,
    orderingHolder, beneficiaryContactId, address, cap, provincia, destinationCountry, stato, mostraControvaloreSpread,
    circuitoSepa, bicCountry, bicCountryDescription, bicCountryIso
)
