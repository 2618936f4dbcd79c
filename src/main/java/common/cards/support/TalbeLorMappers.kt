/*
 * Maps a foreign transfer among three shapes: the form (UITalbeLor), the bank's model (TalbeLor)
 * and the local autosave draft. toTalbeLor turns the form into the request, toUITalbeLor folds the
 * bank's reply back into the form the user filled in, and the two draft functions save and restore
 * the typed fields. Only the draft path keeps the bank and branch names; the request sends just
 * the BIC from the execution data.
 */
package common.cards.support

import app.data.repositories.DateUtils
import it.torralin.hb3.achilleapi.models.DatiEsecuzioneTalbeLor
import it.torralin.hb3.achilleapi.models.TalbeLor
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.TalbeLorDraftEntity
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.evmera.ui.common.UITalbeLor
import it.torralin.hb3.evmera.ui.common.UITalbeLor.UIDatiEsecuzioneTalbeLor
import it.torralin.hb3.evmera.ui.common.copy

/* The foreign transfer between its form (UITalbeLor), the bank's model (TalbeLor) and its local draft. */

fun UITalbeLor.toTalbeLor() = TalbeLor(
    contoValrenex = contoValrenex,
    importo = importo,
    nomeBeneficiario = nomeBeneficiario.orEmpty(),
    ibanBeneficiario = ibanBeneficiario.orEmpty(),
    cambioValuta = cambioValuta,
    codicePaese = codicePaese.orEmpty(),
    divisa = divisa.orEmpty(),
    localita = localita.orEmpty(),
    tipoValrenex = tipoValrenex.orEmpty(),
    id = id?.takeIf { it > 0 },
    causale = causale,
    contoValrenexIban = contoValrenexIban,
    idContattoBeneficiario = idContattoBeneficiario,
    indirizzo = indirizzo,
    cap = cap,
    provincia = provincia,
    paeseDestinazione = paeseDestinazione,
    datiEsecuzioneBonifico = DatiEsecuzioneTalbeLor(bic = datiEsecuzioneBonifico?.bic),
)

/** The checked (or sent) transfer as the bank returned it, over the form's [form]. */
fun TalbeLor.toUITalbeLor(form: UITalbeLor): UITalbeLor {
    // When the reply carries no execution data, every execution field below becomes null except
    // the BIC, which falls back to the form's.
    val dati = datiEsecuzioneBonifico
    // Turns each reply timestamp into the app's date type through DateUtils, keeping null as null.
    fun date(value: java.time.OffsetDateTime?) = value?.let(DateUtils::toDate)
    // The copy starts from the form, so fields the reply does not set stay as typed. Counter value
    // and debit IBAN fall back to the form, but spread and ECB rate fall back to 0.0. So a reply
    // with a null spreadCambio yields 0.0 even if the form held a spread. The last execution-data
    // argument is always null.
    return form.copy(
        amount = importo,
        transferId = id,
        exchangeRate = cambioValuta,
        counterValue = controvalore ?: form.controvalore,
        spread = spreadCambio ?: 0.0,
        cambioBCE = cambioBCE ?: 0.0,
        debitIban = contoValrenexIban ?: form.contoValrenexIban,
        stato = stato,
        mostraControvaloreSpread = mostraControvaloreSpread,
        circuitoSepa = circuitoSepa,
        executionData = UIDatiEsecuzioneTalbeLor(
            dati?.commissionAmount, dati?.expenseAmount, dati?.totalAmount, date(dati?.debitDate), date(dati?.debitExecutionDate),
            date(dati?.valueDate), date(dati?.settlementDate), dati?.bankName, dati?.branchName, dati?.revocable, dati?.revoked,
            dati?.operationReference, date(dati?.insertionTimestamp), dati?.bic ?: form.datiEsecuzioneBonifico?.bic, dati?.uncertain, null
        ),
    )
}

/**
 * Tags the row as a BONIFICO_ESTERO draft. Unlike toTalbeLor, missing text stays null rather than
 * becoming empty, and the bank and branch names from the execution data are kept.
 */
fun UITalbeLor.toCDBonificoEstero() = TalbeLorDraftEntity(
    tipologia = TipologiaDraftAutosave.BONIFICO_ESTERO.value,
    nomeBeneficiario = nomeBeneficiario, contoValrenex = contoValrenex, contoValrenexIban = contoValrenexIban,
    ibanBeneficiario = ibanBeneficiario, codiceBic = datiEsecuzioneBonifico?.bic, importo = importo, localita = localita,
    causale = causale, divisa = divisa, denominazioneBanca = datiEsecuzioneBonifico?.denominazioneBanca,
    denominazioneSportello = datiEsecuzioneBonifico?.denominazioneSportello, codicePaese = codicePaese,
    tipoValrenex = tipoValrenex, cambioValuta = cambioValuta, controvalore = controvalore, spreadCambio = spreadCambio,
    cambioBce = cambioBCE, indirizzo = indirizzo,
)

/**
 * Starts from a default UITalbeLor. A missing account becomes -1L, which the other draft mappers
 * here treat as no account. Missing amounts and rates become 0.0. Of the execution data, only the
 * bank name, the branch name and the BIC are restored.
 */
fun TalbeLorDraftEntity.toUIBonificoEstero() = UITalbeLor().copy(
    beneficiaryName = nomeBeneficiario, debitAccount = contoValrenex ?: -1L, debitIban = contoValrenexIban,
    beneficiaryIban = ibanBeneficiario, amount = importo ?: 0.0, location = localita, reason = causale, currency = divisa,
    countryCode = codicePaese, debitType = tipoValrenex, exchangeRate = cambioValuta ?: 0.0,
    counterValue = controvalore ?: 0.0, spread = spreadCambio ?: 0.0, cambioBCE = cambioBce ?: 0.0, address = indirizzo,
    executionData = UIDatiEsecuzioneTalbeLor(
        null, null, null, null, null, null, null, denominazioneBanca, denominazioneSportello, null, null, null, null, codiceBic, null, null
    ),
)
