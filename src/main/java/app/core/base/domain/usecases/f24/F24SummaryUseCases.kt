package app.core.base.domain.usecases.f24

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.F24Api
import f24.model.Contribuente2
import f24.model.DatiAnagrafici2
import f24.model.F24Model
import f24.model.SimplifiedSection
import f24.model.SimplifiedRow
import it.torralin.hb3.achilleapi.models.Contribuente
import it.torralin.hb3.achilleapi.models.ContribuenteDatiAnagrafici
import it.torralin.hb3.achilleapi.models.ModelloF24
import it.torralin.hb3.achilleapi.models.RigaSezioneSemplificato
import it.torralin.hb3.achilleapi.models.SezioneSemplificato
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.domain.models.f24.CDAcconto
import it.torralin.hb3.domain.models.f24.CDImmobiliVariati
import it.torralin.hb3.domain.models.f24.CDRavvedimento
import it.torralin.hb3.domain.models.f24.CDSaldo
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date
import java.util.UUID

/** The bank's check of an F24 (POST f24/controllo): the F24 as checked and kept pending, with its id and totals. */
class ControlloF24UseCase(private val api: F24Api, private val session: CacheDataSource) {
    /**
     * abi and userCode must be present in the session; otherwise an IllegalStateException is
     * thrown before any call is made. Each call sends a fresh random UUID, the session's channel,
     * language and session key, and the literal "Android"; the remaining arguments are null.
     */
    suspend fun submit(f24: F24Model): F24Model = ResponseUtils.handleResponse(api.checkF24Draft(
        session.abi ?: throw IllegalStateException("No session"), session.userCode ?: throw IllegalStateException("No session"),
        UUID.randomUUID().toString(), session.channel, null, session.language, null, null, null, "Android", null, null,
        session.sessionKey, null, null, null, null, f24.toRest()
    )).toDomain()
}

/* The simplified F24 (payer and simplified section) between the domain's model and the backend's (app/f24/mapping/F24Mapper maps every section and is not in the build). */

private fun Date.toOffset(): OffsetDateTime = OffsetDateTime.ofInstant(toInstant(), ZoneId.systemDefault())

/**
 * toOffset keeps the instant and attaches the offset of the device's zone. dataPagamento is
 * converted without a null check, while the other dates stay null when absent.
 */
private fun F24Model.toRest() = ModelloF24(
    codiceRapporto = codiceRapporto, codiceAzienda = codiceAzienda, codiceCAB = codiceCAB, tipologia = tipologia, id = id,
    contribuente = with(contribuente) {
        // ContribuenteDatiAnagrafici is always built: with no datiAnagrafici, the surname becomes
        // an empty string and the other fields become null.
        Contribuente(codiceFiscale = codiceFiscale, annoImpostaSolare = annoImpostaSolare, codiceFiscaleTutore = codiceFiscaleTutore,
            codiceIdentificativoCFTutore = codiceIdentificativoCFTutore, datiAnagrafici = ContribuenteDatiAnagrafici(
                cognome = datiAnagrafici?.cognome.orEmpty(), nome = datiAnagrafici?.nome, dataNascita = datiAnagrafici?.dataNascita?.toOffset(),
                sesso = datiAnagrafici?.sesso, comune = datiAnagrafici?.comune, provincia = datiAnagrafici?.provincia))
    },
    dataInserimento = dataInserimento?.toOffset(), dataOperazione = dataOperazione?.toOffset(), dataPagamento = dataPagamento.toOffset(),
    saldoFinale = saldoFinale, semplificato = semplificato?.let { s ->
        SezioneSemplificato(identificativoOperazione = s.identificativoOperazione, codiceAtto = s.codiceAtto, codiceUfficio = s.codiceUfficio, righe = s.righe.map {
            // Each flag maps S to SI and anything else, N or null, to NO; a row with reassessment
            // S and advancePayment N goes out as ravvedimento SI and acconto NO.
            RigaSezioneSemplificato(sezione = it.section, codiceTributo = it.taxCode, codiceEnte = it.entityCode,
                ravvedimento = if (it.reassessment == CDRavvedimento.S) RigaSezioneSemplificato.Ravvedimento.SI else RigaSezioneSemplificato.Ravvedimento.NO,
                immobiliVariati = if (it.changedProperties == CDImmobiliVariati.S) RigaSezioneSemplificato.ImmobiliVariati.SI else RigaSezioneSemplificato.ImmobiliVariati.NO,
                acconto = if (it.advancePayment == CDAcconto.S) RigaSezioneSemplificato.Acconto.SI else RigaSezioneSemplificato.Acconto.NO,
                saldo = if (it.balancePayment == CDSaldo.S) RigaSezioneSemplificato.Saldo.SI else RigaSezioneSemplificato.Saldo.NO,
                numeroImmobili = it.propertyCount, rateazione = it.installments, annoRiferimento = it.referenceYear, detrazione = it.deduction,
                importoDebito = it.debitAmount, importoCredito = it.creditAmount)
        })
    }
)

/** The backend's F24 for the screens (also the disposition in an authorisation's outcome). */
fun ModelloF24.toDomain() = F24Model(
    codiceRapporto, codiceAzienda, codiceCAB, dataInserimento?.let { Date.from(it.toInstant()) }, dataOperazione?.let { Date.from(it.toInstant()) },
    dataPagamento?.let { Date.from(it.toInstant()) } ?: Date(), stato, revocabile, tipologia, saldoFinale, idContattoBeneficiario,
    with(contribuente) {
        // The date of birth is converted back to Date through its instant; the third Contribuente2
        // argument is always null.
        Contribuente2(codiceFiscale, with(datiAnagrafici) {
            DatiAnagrafici2(cognome, nome, dataNascita?.let { Date.from(it.toInstant()) }, sesso, comune, provincia)
        }, null, annoImpostaSolare, codiceFiscaleTutore, codiceIdentificativoCFTutore)
    }, id, idBozzaCollegata, null, null, idOneClickCollegata, null, null, null, null, null, null,
    semplificato?.let { s ->
        SimplifiedSection(s.righe.orEmpty().map {
            // The reverse of toRest: SI becomes S and anything else becomes N, and a null righe
            // gives an empty row list.
            SimplifiedRow(it.sezione, it.codiceTributo, it.codiceEnte, if (it.ravvedimento == RigaSezioneSemplificato.Ravvedimento.SI) CDRavvedimento.S else CDRavvedimento.N,
                if (it.immobiliVariati == RigaSezioneSemplificato.ImmobiliVariati.SI) CDImmobiliVariati.S else CDImmobiliVariati.N,
                if (it.acconto == RigaSezioneSemplificato.Acconto.SI) CDAcconto.S else CDAcconto.N,
                if (it.saldo == RigaSezioneSemplificato.Saldo.SI) CDSaldo.S else CDSaldo.N,
                it.numeroImmobili, it.rateazione, it.annoRiferimento, it.detrazione, it.importoDebito, it.importoCredito)
        }, s.codiceAtto, s.codiceUfficio, s.identificativoOperazione)
    }, null, null, iud, null, null, titolarePagamentoDiverso, stato?.let { st -> CDStatoDisposizione.values().firstOrNull { it.name == st } }
)

/** An F24 kept at the bank as a draft (the remote drafts' use case). */
typealias AddBozzaUseCase = app.domain.bozze.usecase.GeneralInserisciBozzaRemotaUseCase
