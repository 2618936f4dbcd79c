/*
 * Builds the screens' F24 from the domain model, in this direction only. The payer comes from
 * contribuente, with missing personal texts turned into empty strings. Each row of the simplified
 * section becomes one payment reason, and an F24 without that section gets no reasons and a null
 * operation id. A missing insertion or operation date becomes the current time, a missing final
 * balance 0.0, and a missing contact id 0.
 */
package shared.mappers.ui

import f24.model.F24Model
import it.torralin.hb3.domain.models.f24.CDAcconto
import it.torralin.hb3.domain.models.f24.CDImmobiliVariati
import it.torralin.hb3.domain.models.f24.CDRavvedimento
import it.torralin.hb3.domain.models.f24.CDSaldo
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.f24.UIContribuente
import it.torralin.hb3.evmera.ui.f24.UIModelloF24
import it.torralin.hb3.evmera.ui.f24.UIMotivoPagamento
import it.torralin.hb3.evmera.ui.f24.builders.*

/** The domain's F24 (as the bank checked or sent it) for the screens: the payer and the simplified section's rows as reasons. */
fun F24Model.toUIModelloF24(): UIModelloF24 = UIModelloF24(
    id, with(contribuente) {
        // The birth date and both guardian codes pass through as they are and may stay null.
        UIContribuente(fiscalCode = codiceFiscale.orEmpty(), taxYear = annoImpostaSolare, surname = datiAnagrafici?.cognome.orEmpty(),
            firstName = datiAnagrafici?.nome.orEmpty(), birthDate = datiAnagrafici?.dataNascita, gender = datiAnagrafici?.sesso.orEmpty(),
            municipality = datiAnagrafici?.comune.orEmpty(), province = datiAnagrafici?.provincia.orEmpty(),
            minorTaxpayerFiscalCode = codiceFiscaleTutore, minorTaxpayerCode = codiceIdentificativoCFTutore)
    }, semplificato?.righe.orEmpty().map {
        // Each flag is true only when the row's value is S; any other value, or none, gives false.
        UIMotivoPagamento(section = it.section, tributeCode = it.taxCode, agencyCode = it.entityCode,
            repentanceFlag = it.reassessment == CDRavvedimento.S, reportFlag = it.changedProperties == CDImmobiliVariati.S,
            depositFlag = it.advancePayment == CDAcconto.S, balanceFinalFlag = it.balancePayment == CDSaldo.S,
            realEstateProperty = it.propertyCount, rateOrYear = it.installments, referenceYear = it.referenceYear, tax = it.deduction,
            debitAmount = it.debitAmount, creditAmount = it.creditAmount)
    }, semplificato?.identificativoOperazione, codiceRapporto, codiceAzienda, codiceCAB, dataInserimento ?: java.util.Date(),
    dataOperazione ?: java.util.Date(), dataPagamento, stato.orEmpty(), revocabile == true, tipologia, saldoFinale ?: 0.0,
    idContattoBeneficiario ?: 0L, state, UIDispositiveState()
)
