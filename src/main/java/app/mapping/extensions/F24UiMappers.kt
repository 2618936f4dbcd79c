/*
 * Builds the domain's F24Model from the UI form by position. Many slots are passed as null. The
 * taxpayer is converted with no domicile. The simplified section gets one row per payment reason,
 * with each Boolean flag turned into an S/N enum and the operation id passed after two nulls.
 */
package app.mapping.extensions

import f24.model.Contribuente2
import f24.model.DatiAnagrafici2
import f24.model.F24Model
import f24.model.builders.*
import f24.model.SimplifiedSection
import f24.model.SimplifiedRow
import it.torralin.hb3.domain.models.f24.CDAcconto
import it.torralin.hb3.domain.models.f24.CDImmobiliVariati
import it.torralin.hb3.domain.models.f24.CDRavvedimento
import it.torralin.hb3.domain.models.f24.CDSaldo
import it.torralin.hb3.evmera.ui.f24.UIModelloF24

/** The F24 form as the domain's model: the payer and, in the simplified section, one row a reason. */
fun UIModelloF24.asCDModelloF24(): F24Model = F24Model(
    accountCode, companyCode, cabCode, insertionDate, operationDate, paymentDate, status, revocable, typology, finalBalance,
    beneficiaryContactId, with(taxpayer) {
        // Contribuente2 uses named arguments, but DatiAnagrafici2 is filled by position: surname,
        // first name, birth date, gender, municipality, province.
        Contribuente2(codiceFiscale = fiscalCode, datiAnagrafici = DatiAnagrafici2(surname, firstName, birthDate, gender, municipality, province),
            domicilio = null, annoImpostaSolare = taxYear, codiceFiscaleTutore = guardianFiscalCode, codiceIdentificativoCFTutore = guardianIdentifier)
    }, modelId, null, null, null, null, null, null, null, null, null, null,
    SimplifiedSection(paymentReasons.map {
        // Each true flag becomes S and each false one N. For example, ravvedimento true and
        // acconto false give CDRavvedimento.S and CDAcconto.N.
        SimplifiedRow(it.sezione, it.codiceTributo, it.codiceEnte, if (it.ravvedimento) CDRavvedimento.S else CDRavvedimento.N,
            if (it.variati) CDImmobiliVariati.S else CDImmobiliVariati.N, if (it.acconto) CDAcconto.S else CDAcconto.N,
            if (it.saldo) CDSaldo.S else CDSaldo.N, it.numeroImmobili, it.rateazione, it.referenceYear, it.deduzioni, it.debitoAmount,
            it.creditoAmount)
    }, null, null, operationId), null, null, null, null, null, null, dispositionState
)
