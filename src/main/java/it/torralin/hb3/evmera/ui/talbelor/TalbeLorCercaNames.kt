package it.torralin.hb3.evmera.ui.talbelor

import androidx.lifecycle.LiveData
import app.bank.transfer.params.CodePair
import app.bank.transfer.params.Paese
import app.talbelor.ui.BaseTalbeLorViewModel
import app.ui.fragment.util.UiState
import it.torralin.hb3.evmera.ui.common.UITalbeLor
import it.torralin.hb3.evmera.ui.common.copy

/*
 * The country and currency pickers' (TalbeLorCercaNazioneFragment, TalbeLorCercaDivisaFragment) names for the foreign
 * transfer's members.
 */

/** A country as the country picker reads it: [codice] and [codiceIso] are its ISO code, [descrizione] the bank's name. */
val Paese.codice: String? get() = code
val Paese.codiceIso: String? get() = code
val Paese.descrizione: String? get() = description

/** A picker's item's code. */
val CodePair.code: String? get() = code()

/** A value picked: the transfer kept on the device. */
fun BaseTalbeLorViewModel.saveBozzaLocally() = saveBozzaLocale()

/** A value picked: back to the screen that opened the picker (the currency picker's navigate). */
val BaseTalbeLorViewModel.mutableBonificoChanged get() = mutableNavigate

/** The payee's nation picked: the transfer's destination country, named as in the form's list of countries. */
@Suppress("UNUSED_PARAMETER")
fun UITalbeLor.copy(beneficiarioNazione: String, beneficiarioNazioneIso: String?): UITalbeLor =
    copy(countryCode = beneficiarioNazioneIso, destinationCountry = beneficiarioNazioneIso)

fun BaseTalbeLorViewModel.errorEvents(): LiveData<UiState> = uiState
