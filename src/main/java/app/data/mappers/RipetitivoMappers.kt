/*
 * Turns the backend's recurring transfers into the domain's CDRipetitivo, the domain model into
 * the local draft row, and a paid instalment's accounting movement into transfer view data.
 * toCDRipetitivo maps each nested block (ordinante, disposizione, beneficiario, destinatario) only
 * when it is present, so a missing block stays null, and it passes every date through
 * DateUtils.toDate. Enum fields are matched by constant name, ignoring case, except the order
 * state, which goes through its JSON code. The extension properties at the end read back the draft
 * row that toDraftEntity writes, under the names the repository uses.
 */
package app.data.mappers

import app.bank.transfer.params.InstallmentData
import app.bank.transfer.params.OrdinanteView
import app.data.repositories.DateUtils
import app.domain.models.BonificoSepaData
import it.torralin.hb3.achilleapi.infrastructure.Serializer
import it.torralin.hb3.achilleapi.models.Disposizione
import it.torralin.hb3.achilleapi.models.IndirizzoBelveRa
import it.torralin.hb3.achilleapi.models.MovimentoContabile
import it.torralin.hb3.achilleapi.models.Ripetitivo
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.BelveRaDraftEntity
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.domain.models.bonifici.CDBeneficiario
import it.torralin.hb3.domain.models.bonifici.CDDisposizione
import it.torralin.hb3.domain.models.bonifici.CDRipetitivo
import org.app.core.domain.data.transfer.Destinatario
import org.app.core.domain.data.transfer.Indirizzo

/** A domain enum constant of the same name as the bank's (ATTIVA -> attiva); null when the domain has none. */
private inline fun <reified E : Enum<E>> Enum<*>?.toDomain(): E? = this?.let { v -> enumValues<E>().firstOrNull { it.name.equals(v.name, true) } }

/**
 * A null address maps to null. The postcode becomes its string form. The country is the residence
 * country, or the domicile country when that is null; if both are null, nazione is null.
 */
private fun IndirizzoBelveRa?.toIndirizzo() = this?.let {
    Indirizzo(via = via, cap = codiceCap?.toString(), comune = comune, provincia = siglaProvincia, nazione = codicePaeseResidenza ?: codicePaeseDomicilio)
}

/** A recurring transfer as the bank gives it (checked, authorised, listed) as the domain's. */
fun toCDRipetitivo(ripetitivo: Ripetitivo): CDRipetitivo = with(ripetitivo) {
    // Each date field is parsed only when present. The top-level statoDisposizione below is
    // matched by name after its underscores are dropped, ignoring case: a bank constant A_B
    // matches a domain constant named AB, and a constant with no match becomes null.
    CDRipetitivo(
        id = id, dataRiferimento = dataRiferimento?.let(DateUtils::toDate), dataInserimento = dataInserimento?.let(DateUtils::toDate),
        chiaveSottosistema = chiaveSottosistema, riferimentoOperazioneIHB = riferimentoOperazioneIHB,
        ordinante = ordinante?.let {
            // These arguments are positional, so their order must follow OrdinanteView's
            // constructor; several are strings, and a swap between them would still compile.
            OrdinanteView(it.contoValrenex, it.codiceIban, it.ndg, it.anagrafica, it.indirizzo.toIndirizzo(), it.codiceBic, it.tipoCarta)
        },
        disposizione = disposizione?.let {
            CDDisposizione(
                tipoImporto = it.tipoImporto.toDomain<CDDisposizione.TipoImporto>(), importoBase = it.importoBase, tipoPeriodo = it.tipoPeriodo.toDomain<CDDisposizione.TipoPeriodo>(),
                periodo = it.periodo.toDomain<CDDisposizione.Periodo>(), descrizionePeriodo = it.descrizionePeriodo, motivazioneOrdine = it.motivazioneOrdine,
                giornoSelezionato = it.giornoSelezionato, meseSelezionato = it.meseSelezionato, annoSelezionato = it.annoSelezionato,
                numeroRateTotali = it.numeroRateTotali, tipoDisposizione = it.tipoDisposizione.toDomain<CDDisposizione.TipoDisposizione>(),
                dataFineDisposizione = it.dataFineDisposizione?.let(DateUtils::toDate), dataPrimaRata = it.dataPrimaRata?.let(DateUtils::toDate),
                importoPrimaRata = it.importoPrimaRata, dataUltimaRata = it.dataUltimaRata?.let(DateUtils::toDate),
                tabellaRate = it.tabellaRate?.map { r -> InstallmentData(r.id, r.giorno, r.mese, r.importo, r.idRipetitivo) },
                commissioneOrdinante = it.commissioneOrdinante, codiceDisposizione = it.codiceDisposizione,
                // The state by the bank's code (its JSON's), which the domain's states share: "S" is the suspended order.
                statoDisposizione = it.statoDisposizione?.let { s -> Serializer.moshi.adapter(Disposizione.StatoDisposizione::class.java).toJsonValue(s) }
                    ?.let { code -> CDDisposizione.StatoDisposizione.values().firstOrNull { d -> d.value == code } }, descrizioneStato = it.descrizioneStato,
                numeroRatePagate = it.numeroRatePagate,
            )
        },
        beneficiario = beneficiario?.let {
            // Each field is copied unchanged under its own name.
            CDBeneficiario(codiceIban = it.codiceIban, codiceAbi = it.codiceAbi, codiceCab = it.codiceCab, codiceBic = it.codiceBic,
                ndg = it.ndg, anagrafica = it.anagrafica, causale = it.causale, contoValrenex = it.contoValrenex)
        },
        destinatario = destinatario?.let { Destinatario(it.denominazioneBanca, it.denominazioneSportello, it.codiceAbi, it.codiceCab, it.codiceBic) },
        statoDisposizione = statoDisposizione?.let { s -> CDRipetitivo.StatoDisposizione.values().firstOrNull { it.name.equals(s.name.replace("_", ""), true) } },
        idBozzaCollegata = idBozzaCollegata, provenienza = provenienza,
        dataInserimentoRevoca = dataInserimentoRevoca?.let(DateUtils::toDate),
        dataInserimentoSospensione = dataInserimentoSospensione?.let(DateUtils::toDate),
        dataInizioSospensione = dataInizioSospensione?.let(DateUtils::toDate),
        dataFineSospensione = dataFineSospensione?.let(DateUtils::toDate), dataRiattivazione = dataRiattivazione?.let(DateUtils::toDate),
        descrizioneMotivazioneOrdine = descrizioneMotivazioneOrdine,
        dataValrenexPrecedente = dataValrenexPrecedente?.let(DateUtils::toDate), dataValrenexSuccessivo = dataValrenexSuccessivo?.let(DateUtils::toDate),
        idContattoBeneficiario = idContattoBeneficiario,
    )
}

/** The recurring transfer form's local draft (table autosave_bonifico_ripetitivo_draft). */
fun toDraftEntity(userId: String?, draftAutosave: TipologiaDraftAutosave, ripetitivo: CDRipetitivo) = BelveRaDraftEntity(
    idUtente = userId, tipologia = draftAutosave.value,
    contoValrenex = ripetitivo.ordinante?.debitAccount, contoValrenexIban = ripetitivo.ordinante?.iban,
    nomeBeneficiario = ripetitivo.beneficiario?.anagrafica, ibanBeneficiario = ripetitivo.beneficiario?.codiceIban,
    importo = ripetitivo.disposizione?.importoBase, causale = ripetitivo.disposizione?.motivazioneOrdine,
    dataPrimoAccredito = ripetitivo.disposizione?.dataPrimaRata?.time, dataScadenza = ripetitivo.disposizione?.dataFineDisposizione?.time,
    numeroRate = ripetitivo.disposizione?.numeroRateTotali, periodo = ripetitivo.disposizione?.periodo?.value,
    tipoDisposizione = ripetitivo.disposizione?.tipoDisposizione?.value, tipoImporto = ripetitivo.disposizione?.tipoImporto?.value,
    tipoPeriodo = ripetitivo.disposizione?.tipoPeriodo?.value,
)

/** The draft's fields under the names the recurring transfers' repository reads. */
val BelveRaDraftEntity.debitAccount get() = contoValrenex
/**
 * The repository reads this as the debit account's IBAN; toDraftEntity fills it from
 * ordinante.iban.
 */
val BelveRaDraftEntity.iban get() = contoValrenexIban
/**
 * This is the start of the order: toDraftEntity stores the first instalment's date here as its
 * time value.
 */
val BelveRaDraftEntity.dataInizio get() = dataPrimoAccredito
/**
 * This is the order's reason, stored from disposizione.motivazioneOrdine.
 */
val BelveRaDraftEntity.motivazioneOrdine get() = causale
/**
 * This is the end of the order, stored from dataFineDisposizione.
 */
val BelveRaDraftEntity.dataFine get() = dataScadenza
/**
 * This property and the name below come from the beneficiario block that toDraftEntity stores.
 */
val BelveRaDraftEntity.beneficiarioIban get() = ibanBeneficiario
val BelveRaDraftEntity.anagrafica get() = nomeBeneficiario

/** A paid instalment of a recurring transfer as a transfer. */
fun mapIxveBexFromRestToView(movimento: MovimentoContabile): BonificoSepaData = BonificoSepaData(
    beneficiaryAmount = movimento.importoMovimento ?: 0.0,
    beneficiaryIban = movimento.ibanBeneficiario.orEmpty(),
    beneficiaryName = movimento.anagraficaBeneficiario.orEmpty(),
    debitAccountSearch = movimento.rapporto.orEmpty(),
    transferDate = movimento.dataValrenex?.let(DateUtils::toDate),
    status = movimento.statoMovimento,
)
