/*
 * Converts a recurring transfer between the domain CDRipetitivo and the screen model UIBelveRa, in
 * both directions and field by field. toUiRecurringTransfer builds the positional UIBelveRa and
 * toCDRipetitivo builds the named CDRipetitivo; the two extension functions at the end only
 * delegate to them. The trip back does not restore everything: the UI side gets a fresh
 * UIDispositiveState, a derived active flag and the top-level state, and toCDRipetitivo passes
 * none of these back.
 */
package common.cards.support

import app.bank.transfer.params.InstallmentData
import app.bank.transfer.params.OrdinanteView
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.domain.models.bonifici.CDBeneficiario
import it.torralin.hb3.domain.models.bonifici.CDDisposizione
import it.torralin.hb3.domain.models.bonifici.CDRipetitivo
import it.torralin.hb3.evmera.ui.common.UIBelveRa
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import org.app.core.domain.data.transfer.Destinatario

/** A recurring transfer as the domain holds it, for the screens. */
fun toUiRecurringTransfer(ripetitivo: CDRipetitivo): UIBelveRa = with(ripetitivo) {
    // The arguments are positional, so their order must follow UIBelveRa's constructor. The state
    // is found by stripping underscores from each CDStatoDisposizione name and comparing it
    // case-insensitively, so a constant A_B matches a source named aB; no match, or no source
    // state, gives null. The boolean is true only when the disposition's state is attiva or
    // sospesa, and a missing disposition gives false. A missing disposition is replaced by an
    // empty CDDisposizione.
    UIBelveRa(
        id, statoDisposizione?.let { s -> CDStatoDisposizione.values().firstOrNull { it.name.replace("_", "").equals(s.name, true) } },
        disposizione?.statoDisposizione.let { it == CDDisposizione.StatoDisposizione.attiva || it == CDDisposizione.StatoDisposizione.sospesa },
        UIDispositiveState(),
        ordinante?.let { UIBelveRa.UIOrdinante(it.debitAccount, it.iban, it.registryName) },
        beneficiario?.let { UIBelveRa.UIBeneficiario(it.codiceIban, it.anagrafica) },
        destinatario?.let { UIBelveRa.UIDestinatario(it.denominazioneBanca) },
        (disposizione ?: CDDisposizione()).let {
            // A null installment table becomes an empty list, and each installment's day, month
            // and amount are carried across under the UI names.
            UIBelveRa.UIDisposizione(
                it.tipoImporto, it.importoBase, it.tipoPeriodo, it.periodo, it.motivazioneOrdine, it.giornoSelezionato,
                it.meseSelezionato, it.annoSelezionato, it.tipoDisposizione, it.dataFineDisposizione,
                it.tabellaRate.orEmpty().map { r -> UIBelveRa.UIDisposizione.UIRata(r.id, r.day, r.month, r.amount, r.repeatingId) },
                it.codiceDisposizione, it.numeroRateTotali, it.commissioneOrdinante, it.dataPrimaRata, it.dataUltimaRata,
                it.statoDisposizione
            )
        },
        dataInserimento, dataValrenexSuccessivo, dataValrenexPrecedente, dataInserimentoRevoca, descrizioneMotivazioneOrdine
    )
}

/** The screens' recurring transfer as the domain's, for the bank's check and the local draft. */
fun toCDRipetitivo(ui: UIBelveRa): CDRipetitivo = CDRipetitivo(
    id = ui.id,
    ordinante = ui.ordinante?.let { OrdinanteView(debitAccount = it.contoValrenex, iban = it.codiceIban, registryName = it.anagrafica) },
    disposizione = ui.disposizione.let {
        // ui.disposizione is read without a null check. A null installment table stays null here
        // rather than becoming empty, and the installment fields giorno, mese, importo and
        // idRipetitivo map onto InstallmentData in that order.
        CDDisposizione(
            tipoImporto = it.tipoImporto, importoBase = it.importoBase, tipoPeriodo = it.tipoPeriodo, periodo = it.periodo,
            motivazioneOrdine = it.motivazioneOrdine, giornoSelezionato = it.giornoSelezionato, meseSelezionato = it.meseSelezionato,
            annoSelezionato = it.annoSelezionato, tipoDisposizione = it.tipoDisposizione, dataFineDisposizione = it.dataFineDisposizione,
            tabellaRate = it.tabellaRate?.map { r -> InstallmentData(r.id, r.giorno, r.mese, r.importo, r.idRipetitivo) },
            codiceDisposizione = it.codiceDisposizione, numeroRateTotali = it.numeroRateTotali,
            commissioneOrdinante = it.commissioneOrdinante, dataPrimaRata = it.dataPrimaRata, dataUltimaRata = it.dataUltimaRata,
            statoDisposizione = it.statoDisposizione,
        )
    },
    beneficiario = ui.beneficiario?.let { CDBeneficiario(codiceIban = it.codiceIban, anagrafica = it.anagrafica) },
    destinatario = ui.destinatario?.let { Destinatario(denominazioneBanca = it.denominazioneBanca) },
    dataInserimento = ui.dataInserimento,
    dataValrenexSuccessivo = ui.dataValrenexSuccessivo,
    dataValrenexPrecedente = ui.dataValrenexPrecedente,
    dataInserimentoRevoca = ui.dataInserimentoRevoca,
    descrizioneMotivazioneOrdine = ui.descrizioneMotivazioneOrdine,
)

/** The same, as the list of recurring transfers calls it. */
fun CDRipetitivo.toUIBonificoRipetitivo(): UIBelveRa = toUiRecurringTransfer(this)

/** The same, as the result of the list's state change calls it. */
@JvmName("toCDRipetitivoOf")
fun UIBelveRa.toCDRipetitivo(): CDRipetitivo = toCDRipetitivo(this)
