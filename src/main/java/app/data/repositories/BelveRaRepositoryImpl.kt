/*
 * Connects a remote recurring-transfer service and a local draft store to the RipetitivoRepository
 * interface. It maps the domain CDRipetitivo field by field into the REST Ripetitivo for the check
 * call, maps REST replies back through toCDRipetitivo, and turns the parameters reply into
 * AccountCardData. It keeps one CDRipetitivo in memory. controllo and dettaglioBonifico store
 * their result there through setData, data exposes it, clear resets it, and buildFunction reads it
 * to build suspend, revoke or reactivate requests, so one of those writers must run before
 * buildFunction or it throws IllegalStateException. Drafts are keyed by the abi from the bank
 * configuration: saveDraft updates or inserts, getLastDraft rebuilds a partial transfer, and
 * deleteDrafts removes them all.
 */
package app.data.repositories

import app.data.utils.toOffsetDateTime
import app.data.datasources.CacheDataSource
import app.data.datasources.remote.BelveRaDataSource
import app.data.mappers.mapIxveBexFromRestToView
import app.data.mappers.toCDRipetitivo
import app.data.mappers.toDraftEntity
import app.data.mappers.toInviato
import app.f24.mapping.BaseRepository
import app.data.utils.toDate
import app.data.mappers.toCondivisioni
import app.data.mappers.toBozza
import app.data.mappers.toAccountStatements
import app.data.mappers.debitAccount
import app.data.mappers.iban
import app.data.mappers.dataInizio
import app.data.mappers.motivazioneOrdine
import app.data.mappers.dataFine
import app.data.mappers.beneficiarioIban
import app.data.mappers.anagrafica
import app.domain.DataHolder
import app.domain.models.BaseRequest
import app.domain.models.BonificoSepaData
import app.domain.models.credentials.Credential
import app.bank.transfer.params.AccountCardData
import org.app.core.domain.data.transfer.Indirizzo
import app.bank.transfer.params.OrdinanteView
import app.bank.transfer.params.ReactivateRequest
import app.bank.transfer.params.RepeatingRevokeRequest
import app.bank.transfer.params.RepeatingSuspendRequest
import app.bank.transfer.params.RepeatingTransferParams
import app.domain.repositories.RipetitivoRepository
import common.util.text.helper.TextHelper
import it.torralin.hb3.achilleapi.models.Beneficiario
import it.torralin.hb3.achilleapi.models.Destinatario
import it.torralin.hb3.achilleapi.models.Disposizione
import it.torralin.hb3.achilleapi.models.IndirizzoBelveRa
import it.torralin.hb3.achilleapi.models.IndirizzoSportello
import it.torralin.hb3.achilleapi.models.Ordinante
import it.torralin.hb3.achilleapi.models.Rata
import it.torralin.hb3.achilleapi.models.Ripetitivo
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.domain.models.bonifici.CDBeneficiario
import it.torralin.hb3.domain.models.bonifici.CDDisposizione
import it.torralin.hb3.domain.models.bonifici.CDRipetitivo
import java.util.Calendar
import java.util.Date

/**
 * The remote data source also supplies the draft store and the bank configuration whose abi
 * selects the drafts, while the cache data source is used only for the user id written into saved
 * drafts.
 */
class BelveRaRepositoryImpl(
    private val belveRaDataSource: BelveRaDataSource,
    private val cacheDataSource: CacheDataSource,
) : BaseRepository(), RipetitivoRepository, DataHolder<CDRipetitivo> {

    /**
     * A live view of cachedRipetitivo rather than a copy, so reading it after clear gives null and
     * reading it after controllo gives that call's mapped reply.
     */
    override val data: CDRipetitivo?
        get() = cachedRipetitivo

    /**
     * Holds the last result of controllo or dettaglioBonifico, or whatever setData last received;
     * buildFunction requires it to be non-null, and clear is the only place that empties it.
     */
    private var cachedRipetitivo: CDRipetitivo? = null

    /**
     * Works as an upsert against the most recent draft for this bank's abi. With no draft a new
     * entity is inserted; otherwise the freshly built entity takes the existing draft's id and
     * goes to updateDraft, so that row is rewritten instead of a second one being added.
     */
    override suspend fun saveDraft(
        ripetitivo: CDRipetitivo,
        draftAutosave: TipologiaDraftAutosave
    ) {
        val lastDraft = belveRaDataSource.draftDataSource.getLastDraft(
            abi = belveRaDataSource.bankConfiguration.abi
        )
        // Both branches build the entity with the same three arguments; they differ only in the id
        // copy and in calling insert versus update.
        if(lastDraft == null) {
            val draftEntity = toDraftEntity(
                userId = cacheDataSource.userId,
                draftAutosave = draftAutosave,
                ripetitivo = ripetitivo,
            )
            belveRaDataSource.draftDataSource.insertDraft(draftEntity)
        } else {
            val draftEntity = toDraftEntity(
                userId = cacheDataSource.userId,
                draftAutosave = draftAutosave,
                ripetitivo = ripetitivo,
            )
            // This assignment is the only link between the new entity and lastDraft; without it
            // updateDraft would receive whatever id toDraftEntity produced.
            draftEntity.id = lastDraft.id
            belveRaDataSource.draftDataSource.updateDraft(draftEntity)
        }
    }

    /**
     * Sends the whole transfer to the remote check and caches the mapped reply. Dates become
     * OffsetDateTime through toOffsetDateTime and stay null when absent. The nested ordinante,
     * disposizione, beneficiario and destinatario objects are built only when the source is
     * present. Every enum field is matched by name with valueOf inside try/catch, so a name that
     * matches no constant gives null instead of aborting the call.
     */
    override suspend fun controllo(ripetitivoData: CDRipetitivo): CDRipetitivo {
        val response = belveRaDataSource.controllo(
            ripetitivo = Ripetitivo(
                id = ripetitivoData.id,
                dataRiferimento = ripetitivoData.dataRiferimento?.toOffsetDateTime(),
                dataInserimento = ripetitivoData.dataInserimento?.toOffsetDateTime(),
                canaleProvenienza = try {
                    // Top-level Ripetitivo enums are matched on the exact toString text, while the
                    // Disposizione enums below are uppercased first. A null source becomes the
                    // text "null", which cannot name an enum constant, so it maps to null through
                    // the catch.
                    Ripetitivo.CanaleProvenienza.valueOf(ripetitivoData.canaleProvenienza.toString())
                } catch (_: Exception) {
                    null
                },
                chiaveSottosistema = ripetitivoData.chiaveSottosistema,
                riferimentoOperazioneIHB = ripetitivoData.riferimentoOperazioneIHB,
                dataRicenzioneOrdine = ripetitivoData.dataRicenzioneOrdine?.toOffsetDateTime(),
                forzaturaInserimento = ripetitivoData.forzaturaInserimento,
                formaTecnicaValrenex = try {
                    Ripetitivo.FormaTecnicaValrenex.valueOf(ripetitivoData.formaTecnicaValrenex.toString())
                } catch (_: Exception) {
                    null
                },
                descrizioneFormaTecnicaValrenex = ripetitivoData.descrizioneFormaTecnicaValrenex,
                ordinante = ripetitivoData.ordinante?.let {
                    // Built only when ordinante is present. The address goes through
                    // toIndirizzoBonifico, so a null recurringTransferAddress gives a null
                    // indirizzo rather than an empty address object.
                    Ordinante(
                        contoValrenex = it.debitAccount,
                        codiceIban = it.iban,
                        ndg = it.ndg,
                        anagrafica = it.registryName,
                        indirizzo = it.recurringTransferAddress.toIndirizzoBonifico(),
                        codiceBic = it.bicCode,
                        tipoCarta = it.cardType,
                    )
                },
                disposizione = ripetitivoData.disposizione?.let { disposizione ->
                    Disposizione(
                        tipoImporto = try {
                            // Uppercasing lets a lower- or mixed-case name match an upper-case
                            // constant; for example, a toString of "abc" matches a constant ABC
                            // here but would not match at the top level. A null tipoImporto
                            // becomes "NULL" and ends as null unless the enum declares a constant
                            // with that name.
                            Disposizione.TipoImporto.valueOf(disposizione.tipoImporto.toString().uppercase())
                        } catch (_: Exception) {
                            null
                        },
                        importoBase = disposizione.importoBase,
                        tipoPeriodo = try {
                            // Same uppercase-then-valueOf rule as tipoImporto; an unmatched name
                            // leaves tipoPeriodo null, and the rest of the disposizione is still
                            // sent.
                            Disposizione.TipoPeriodo.valueOf(disposizione.tipoPeriodo.toString().uppercase())
                        } catch (_: Exception) {
                            null
                        },
                        periodo = try {
                            Disposizione.Periodo.valueOf(disposizione.periodo.toString().uppercase())
                        } catch (_: Exception) {
                            null
                        },
                        descrizionePeriodo = disposizione.descrizionePeriodo,
                        motivazioneOrdine = disposizione.motivazioneOrdine,
                        tipoData = try {
                            // tipoData follows the same uppercase matching; the selected day,
                            // month and year below are copied unchanged, with no check that they
                            // form a valid date.
                            Disposizione.TipoData.valueOf(disposizione.tipoData.toString().uppercase())
                        } catch (_: Exception) {
                            null
                        },
                        giornoSelezionato = disposizione.giornoSelezionato,
                        meseSelezionato = disposizione.meseSelezionato,
                        annoSelezionato = disposizione.annoSelezionato,
                        fineMese = disposizione.fineMese,
                        numeroRateAnno = disposizione.numeroRateAnno,
                        numeroRateTotali = disposizione.numeroRateTotali,
                        tipoDisposizione = try {
                            // Unmatched or null names give a null tipoDisposizione; the catch
                            // covers any Exception, not only the IllegalArgumentException that
                            // valueOf throws.
                            Disposizione.TipoDisposizione.valueOf(disposizione.tipoDisposizione.toString().uppercase())
                        } catch (_: Exception) {
                            null
                        },
                        dataFineDisposizione = disposizione.dataFineDisposizione?.toOffsetDateTime(),
                        dataPrimaRata = disposizione.dataPrimaRata?.toOffsetDateTime(),
                        importoPrimaRata = disposizione.importoPrimaRata,
                        dataUltimaRata = disposizione.dataUltimaRata?.toOffsetDateTime(),
                        importoUltimaRata = disposizione.importoUltimaRata,
                        tabellaRate = disposizione.tabellaRate?.mapNotNull { rata -> rata?.let { Rata(id = it.id, giorno = it.day, mese = it.month, importo = it.amount, idRipetitivo = it.repeatingId) } },
                        listino = disposizione.listino,
                        descrizioneListino = disposizione.descrizioneListino,
                        commissioneOrdinante = disposizione.commissioneOrdinante,
                        descrizioneCommissione = disposizione.descrizioneCommissione,
                        giorniStacco = disposizione.giorniStacco,
                        tipoStacco = disposizione.tipoStacco,
                        commissioneBeneficiario = disposizione.commissioneBeneficiario,
                        codiceDisposizione = disposizione.codiceDisposizione,
                        statoDisposizione = try {
                            // This statoDisposizione is the one inside Disposizione and is
                            // uppercased; the top-level statoDisposizione further down is matched
                            // without uppercasing.
                            Disposizione.StatoDisposizione.valueOf(disposizione.statoDisposizione.toString().uppercase())
                        } catch (_: Exception) {
                            null
                        },
                        descrizioneStato = disposizione.descrizioneStato,
                        numeroRatePagate = disposizione.numeroRatePagate,
                        numeroRateAnnullate = disposizione.numeroRateAnnullate,
                        numeroRateSospese = disposizione.numeroRateSospese,
                        dataFineDisposizioneCli = disposizione.dataFineDisposizioneCli?.toOffsetDateTime(),
                        giorniStaccoListino = disposizione.giorniStaccoListino,
                        tipoStaccoListino = disposizione.tipoStaccoListino,
                        codiceDisposizioneCollegata = disposizione.codiceDisposizioneCollegata,
                        importoSemplice = disposizione.importoSemplice,
                    )
                },
                anagraficaOrdinanteOriginario = ripetitivoData.anagraficaOrdinanteOriginario,
                indirizzoOrdinanteOriginario = ripetitivoData.indirizzoOrdinanteOriginario.toIndirizzoBonifico(),
                formaTecnicaAccredito = try {
                    // Matched on the exact toString, like the other top-level Ripetitivo enums.
                    Ripetitivo.FormaTecnicaAccredito.valueOf(ripetitivoData.formaTecnicaAccredito.toString())
                } catch (_: Exception) {
                    null
                },
                descrizioneFormaTecnicaAccredito = ripetitivoData.descrizioneFormaTecnicaAccredito,
                causaleAccredito = ripetitivoData.causaleAccredito,
                beneficiario = ripetitivoData.beneficiario?.let {
                    // Built only when a beneficiary is present. primoNumero and secondoNumero
                    // become num1 and num2, anagraficaOriginale becomes anagraficaOri, and the
                    // address goes through the same null-preserving toIndirizzoBonifico.
                    Beneficiario(
                        tipoCoordinate = try {
                            // Exact-name match; a coordinate type that matches no
                            // Beneficiario.TipoCoordinate constant is sent as null while the IBAN,
                            // ABI, CAB and BIC fields still go through.
                            Beneficiario.TipoCoordinate.valueOf(it.tipoCoordinate.toString())
                        } catch (_: Exception) {
                            null
                        },
                        codiceIban = it.codiceIban,
                        codiceAbi = it.codiceAbi,
                        codiceCab = it.codiceCab,
                        codiceBic = it.codiceBic,
                        ndg = it.ndg,
                        anagrafica = it.anagrafica,
                        indirizzo = it.indirizzo.toIndirizzoBonifico(),
                        causale = it.causale,
                        contoValrenex = it.contoValrenex,
                        tipoCarta = it.tipoCarta,
                        num1 = it.primoNumero,
                        num2 = it.secondoNumero,
                        anagraficaOri = it.anagraficaOriginale,
                        tipoBeneficiario = it.tipoBeneficiario,
                        contoCoge = it.contoCoge
                    )
                },
                anagraficaBeneficiarioOriginario = ripetitivoData.anagraficaBeneficiarioOriginario,
                indirizzoBeneficiarioOriginario = ripetitivoData.indirizzoBeneficiarioOriginario.toIndirizzoBonifico(),
                tipoMovimento = try {
                    // tipoMovimento, tipoSupporto and naturaMovimento each use the same exact-name
                    // match with a null fallback.
                    Ripetitivo.TipoMovimento.valueOf(ripetitivoData.tipoMovimento.toString())
                } catch (_: Exception) {
                    null
                },
                tipoSupporto = try {
                    Ripetitivo.TipoSupporto.valueOf(ripetitivoData.tipoSupporto.toString())
                } catch (_: Exception) {
                    null
                },
                naturaMovimento = try {
                    Ripetitivo.NaturaMovimento.valueOf(ripetitivoData.naturaMovimento.toString())
                } catch (_: Exception) {
                    null
                },
                motivazioneMovimento = ripetitivoData.motivazioneMovimento,
                destinatario = ripetitivoData.destinatario?.let {
                    // The bank-branch address is nested one level deeper and is mapped to
                    // IndirizzoSportello only when it exists, with its five fields copied
                    // unchanged.
                    Destinatario(
                        denominazioneBanca = it.denominazioneBanca,
                        denominazioneSportello = it.denominazioneSportello,
                        codiceAbi = it.codiceAbi,
                        codiceCab = it.codiceCab,
                        codiceBic = it.codiceBic,
                        indirizzoSportello = it.indirizzoSportello?.let { indirizzoSportello ->
                            IndirizzoSportello(
                                via = indirizzoSportello.via,
                                localita = indirizzoSportello.localita,
                                zip = indirizzoSportello.zip,
                                comune = indirizzoSportello.comune,
                                provincia = indirizzoSportello.provincia,
                            )
                        },
                    )
                },
                statoDisposizione = try {
                    // Matched without uppercasing, unlike Disposizione.StatoDisposizione above, so
                    // the two status fields can resolve differently for the same text.
                    Ripetitivo.StatoDisposizione.valueOf(ripetitivoData.statoDisposizione.toString())
                } catch (_: Exception) {
                    null
                },
                condivisione = ripetitivoData.condivisione.orEmpty().toCondivisioni(),
                bozza = ripetitivoData.bozza.toBozza(),
                inviato = toInviato(ripetitivoData.inviato),
                idBozzaCollegata = ripetitivoData.idBozzaCollegata,
                provenienza = ripetitivoData.provenienza,
                forzaturaVariazione = ripetitivoData.forzaturaVariazione,
                dataInserimentoRevoca = ripetitivoData.dataInserimentoRevoca?.toOffsetDateTime(),
                dataInserimentoSospensione = ripetitivoData.dataInserimentoSospensione?.toOffsetDateTime(),
                dataInizioSospensione = ripetitivoData.dataInizioSospensione?.toOffsetDateTime(),
                dataFineSospensione = ripetitivoData.dataFineSospensione?.toOffsetDateTime(),
                dataRiattivazione = ripetitivoData.dataRiattivazione?.toOffsetDateTime(),
                bloccoSelezioneRangePag = ripetitivoData.bloccoSelezioneRangePag,
                tipoUltimoAggiornamento = ripetitivoData.tipoUltimoAggiornamento,
                dataUltimoAggiornamento = ripetitivoData.dataUltimoAggiornamento?.toOffsetDateTime(),
                causaleAbi = ripetitivoData.causaleAbi,
                descrizioneCausale = ripetitivoData.descrizioneCausale,
                descrizioneMotivazioneOrdine = ripetitivoData.descrizioneMotivazioneOrdine,
                descrizioneNaturaDisposizione = ripetitivoData.descrizioneNaturaDisposizione,
                tipoAprossimazione = ripetitivoData.tipoAprossimazione,
                causaleValrenex = ripetitivoData.causaleValrenex,
                dataValrenexPrecedente = ripetitivoData.dataValrenexPrecedente?.toOffsetDateTime(),
                dataValrenexSuccessivo = ripetitivoData.dataValrenexSuccessivo?.toOffsetDateTime(),
                noteInterne = ripetitivoData.noteInterne,
                semaforo = ripetitivoData.semaforo,
                idContattoBeneficiario = ripetitivoData.idContattoBeneficiario,
            )
        )
        // A null reply body fails with IllegalStateException carrying this message. Otherwise the
        // mapped result is cached through setData before it is returned, so a later buildFunction
        // acts on the transfer as the service returned it, not as it was sent.
        return toCDRipetitivo(
            checkNotNull(
                value = response,
                lazyMessage = { "Response body is null in controlloBelveRa response" },
            )
        ).also(::setData)
    }

    /**
     * Reads the transfer parameters once and reshapes them. Each map-like field becomes a list of
     * its entries, or an empty list when the field is null. The parametri map is unpacked into
     * RepeatingTransferParams only when present and is left null otherwise.
     */
    override suspend fun parametri(): AccountCardData {
        val parametriBonifoRipetitivo = checkNotNull(
            value = belveRaDataSource.getParametri(),
            lazyMessage = { "Response body is null in getParametriBonifoRipetitivo response" },
        )
        // entries.toList keeps the map's own iteration order; statiTerminati is filled from the
        // source field statiTerminato.
        return AccountCardData(
            tipoImporto = parametriBonifoRipetitivo.tipoImporto?.entries?.toList().orEmpty(),
            tipoPeriodo = parametriBonifoRipetitivo.tipoPeriodo?.entries?.toList().orEmpty(),
            periodo = parametriBonifoRipetitivo.periodo?.entries?.toList().orEmpty(),
            statiAttivi = parametriBonifoRipetitivo.statiAttivi?.entries?.toList().orEmpty(),
            statiStorici = parametriBonifoRipetitivo.statiStorici?.entries?.toList().orEmpty(),
            statiTerminati = parametriBonifoRipetitivo.statiTerminato?.entries?.toList().orEmpty(),
            tipoDisposizione = parametriBonifoRipetitivo.tipoDisposizione?.entries?.toList().orEmpty(),
            parametri = parametriBonifoRipetitivo.parametri?.let {
                // Values are read by key and cast directly. A missing key or a value of another
                // type makes as Boolean or as Double throw, which aborts the whole call. String
                // values use toString, so a missing key yields the text "null". Counts come in as
                // Double and are truncated by toInt: 5.0 gives 5 and 5.9 also gives 5.
                RepeatingTransferParams(
                    defaultOrdinamento = it["DEFAULT.BELVERA.ORDINAMENTO"].toString(),
                    defaultDataIniziale = it["DEFAULT.BELVERA.DATA_INIZIALE"].toString().toDate(),
                    defaultDataFinale = it["DEFAULT.BELVERA.DATA_FINALE"].toString().toDate(),
                    defaultAttivaSubito = it["DEFAULT.BELVERA.ATTIVASUBITO"] as Boolean,
                    defaultIbanEstero = it["DEFAULT.BELVERA.IBANESTERO"] as Boolean,
                    defaultSospendiSubito = it["DEFAULT.BELVERA.SOSPENDISUBITO"] as Boolean,
                    defaultAvvisoData = it["DEFAULT.BELVERA.AVVISODATA"] as Boolean,
                    defaultRicercaAvanzata = it["DEFAULT.BELVERA.RICERCA_AVANZATA"] as Boolean,
                    defaultBicInseribile = it["DEFAULT.BELVERA.BIC_INSERIBILE"] as Boolean,
                    defaultRevocaSubito = it["DEFAULT.BELVERA.REVOCASUBITO"] as Boolean,
                    defaultStampaElenco = it["DEFAULT.BELVERA.STAMPA_ELENCO"] as Boolean,
                    defaultTipoData = it["DEFAULT.BELVERA.TIPODATA"].toString(),
                    defaultNumBon = (it["DEFAULT.BELVERA.NUMBON"] as Double).toInt(),
                    funzione = it["FUNZIONE"].toString(),
                    funzioneRiattiva = it["FUNZIONE_RIATTIVA"].toString(),
                    funzioneRevoca = it["FUNZIONE_REVOCA"].toString(),
                    funzioneSospendi = it["FUNZIONE_SOSPENDI"].toString(),
                    funzioneModifica = it["FUNZIONE_MODIFICA"].toString(),
                    belveRaNumBonificiAutorizzati = (it["BELVERA.NUMBONIFICI_AUTORIZZATI"] as Double).toInt(),
                    belveRaNoPswBenConosciuto = it["BELVERA.NOPSW_BEN_CONOSCIUTO"] as Boolean,
                    bonificoMostraDataPrimoPagamento = it["BELVERA.MOSTRADATAPRIMOPAGAMENTO"] as Boolean,
                    belveRaNumBozze = (it["BELVERA.NUMBOZZE"] as Double).toInt(),
                    belveRaIbanSuddiviso = it["BELVERA.IBAN_SUDDIVISO"] as Boolean,
                    belveRaModificaRubrica = it["BELVERA.MODIFICA_RUBRICA"] as Boolean,
                )
            },
            dordedex = parametriBonifoRipetitivo.dordedex.toAccountStatements(),
        )
    }

    /**
     * Rebuilds a partial transfer from the most recent draft, or returns null when there is none.
     * Only the debit account and IBAN, a subset of disposizione and the beneficiary IBAN and name
     * are filled. Each enum is found by the first constant whose value equals the stored text,
     * ignoring case, and unknown text gives null.
     */
    override suspend fun getLastDraft(): CDRipetitivo? {
        val ixveBexDraft = belveRaDataSource.draftDataSource
            .getLastDraft(abi = belveRaDataSource.bankConfiguration.abi)
            ?: return null
        // A start date in the past is moved to the start of today
        val startDate = ixveBexDraft.dataInizio?.let { bonificoDateInizio ->
            Calendar.getInstance().apply {
                // Comparison is in epoch milliseconds; a start equal to today's start-of-day value
                // takes the else branch and gives the same instant.
                val startOfToday = Date().startOfDay()
                timeInMillis = if (bonificoDateInizio > startOfToday.time) {
                    bonificoDateInizio
                } else {
                    startOfToday.time
                }
            }
        }
        // Day, month and year are read from the adjusted Calendar in the default time zone.
        // Calendar.MONTH is zero-based, hence plus(1): a start date in March gives meseSelezionato
        // 3.
        return CDRipetitivo(
            ordinante = OrdinanteView(
                debitAccount = ixveBexDraft.debitAccount,
                iban = ixveBexDraft.iban,
            ),
            disposizione = CDDisposizione(
                tipoImporto = ixveBexDraft.tipoImporto?.let { tipoImporto ->
                    CDDisposizione.TipoImporto.values()
                        .firstOrNull { tipoImporton -> tipoImporton.value.equals(tipoImporto, true) }
                },
                importoBase = ixveBexDraft.importo,
                tipoPeriodo = ixveBexDraft.tipoPeriodo?.let { tipoPeriodo ->
                    CDDisposizione.TipoPeriodo.values()
                        .firstOrNull { tipoPeriodon -> tipoPeriodon.value.equals(tipoPeriodo, true) }
                },
                periodo = ixveBexDraft.periodo?.let { periodo ->
                    CDDisposizione.Periodo.values()
                        .firstOrNull { periodon -> periodon.value.equals(periodo, true) }
                },
                motivazioneOrdine = ixveBexDraft.motivazioneOrdine,
                giornoSelezionato = startDate?.get(Calendar.DAY_OF_MONTH),
                meseSelezionato = startDate?.get(Calendar.MONTH)?.plus(1),
                annoSelezionato = startDate?.get(Calendar.YEAR),
                numeroRateTotali = ixveBexDraft.numeroRate,
                tipoDisposizione = ixveBexDraft.tipoDisposizione?.let { tipoDisposizione ->
                    CDDisposizione.TipoDisposizione.values()
                        .firstOrNull { tipoDisposizionen -> tipoDisposizionen.value.equals(tipoDisposizione, true) }
                },
                dataFineDisposizione = ixveBexDraft.dataFine?.let { dataFine ->
                    val startOfToday = Date().startOfDay()
                    // dataFine is turned into a Long and read as epoch milliseconds.
                    val dataFineDate = Date(dataFine.toLong())
                    // An end date is kept only when it is strictly after the start of today; an
                    // end date of today or earlier is replaced by TextHelper.defaultDate().
                    if (dataFineDate.time > startOfToday.time) {
                        dataFineDate
                    } else {
                        TextHelper.defaultDate()
                    }
                },
            ),
            beneficiario = CDBeneficiario(
                codiceIban = ixveBexDraft.beneficiarioIban,
                anagrafica = ixveBexDraft.anagrafica,
            ),
        )
    }

    /**
     * Fetches every draft for this bank's abi and deletes them one at a time. A null list returns
     * without doing anything, and if one deletion throws, the drafts after it stay in place.
     */
    override suspend fun deleteDrafts() {
        val ixveBexDrafts = belveRaDataSource.draftDataSource
            .getDrafts(abi = belveRaDataSource.bankConfiguration.abi)
            ?: return
        ixveBexDrafts.forEach { draftIxveBexEntity ->
            belveRaDataSource.draftDataSource.deleteDraft(draftIxveBexEntity)
        }
    }

    override suspend fun updateRipetitivo(ripetitivo: CDRipetitivo): CDRipetitivo {
        TODO("Not yet implemented")
    }

    /**
     * Builds the authorised request for the cached transfer. The cache is checked before the
     * function type, so an unhandled type with an empty cache throws IllegalStateException rather
     * than IllegalArgumentException. Each handled request is stamped with the current time as its
     * insertion or reactivation date, and its state is sent as the enum's value.
     */
    override fun buildFunction(
        functionType: CDAutenticazioniFunctionType,
        dispCredentials: Credential,
    ): BaseRequest {
        val ripetitivoData = checkNotNull(
            this.cachedRipetitivo,
            lazyMessage = { "Data cache is null for ripetitivo" }
        )
        return when(functionType) {
            CDAutenticazioniFunctionType.RIPETITIVI_SOSPENDI -> {
                // The disposition code is sent as disposizione and the debit account as valrenex;
                // the suspension start comes from the cached dataInizioSospensione.
                RepeatingSuspendRequest(
                    functionType = functionType.toString(),
                    authenticationData = dispCredentials,
                    disposizione = ripetitivoData.disposizione?.codiceDisposizione,
                    valrenex = ripetitivoData.ordinante?.debitAccount,
                    statoDisposizione = ripetitivoData.disposizione?.statoDisposizione?.value,
                    dataInserimentoSospensione = Date(),
                    dataInizioSospensione = ripetitivoData.dataInizioSospensione,
                )
            }
            CDAutenticazioniFunctionType.RIPETITIVI_REVOCA -> {
                // Unlike the other two requests, the disposition code is sent under the name
                // codiceDisposizione, and no suspension date is included.
                RepeatingRevokeRequest(
                    functionType = functionType.toString(),
                    authenticationData = dispCredentials,
                    codiceDisposizione = ripetitivoData.disposizione?.codiceDisposizione,
                    valrenex = ripetitivoData.ordinante?.debitAccount,
                    dataInserimentoRevoca = Date(),
                    statoDisposizione = ripetitivoData.disposizione?.statoDisposizione?.value,
                )
            }
            CDAutenticazioniFunctionType.RIPETITIVI_RIATTIVA -> {
                // Here dataInizioSospensione is taken from the cached dataRiferimento, whereas the
                // suspend request uses the cached dataInizioSospensione.
                ReactivateRequest(
                    functionType = functionType.toString(),
                    authenticationData = dispCredentials,
                    disposizione = ripetitivoData.disposizione?.codiceDisposizione,
                    valrenex = ripetitivoData.ordinante?.debitAccount,
                    statoDisposizione = ripetitivoData.disposizione?.statoDisposizione?.value,
                    dataRiattivazione = Date(),
                    dataInizioSospensione = ripetitivoData.dataRiferimento,
                )
            }
            else -> throw IllegalArgumentException("Function type not handled")
        }
    }

    /**
     * Only the in-memory transfer is dropped; drafts are untouched. buildFunction throws until
     * controllo, dettaglioBonifico or setData runs again.
     */
    override fun clear() {
        cachedRipetitivo = null
    }

    /**
     * Fetches one transfer by id and idRapporto, maps it, and caches it through setData, so a
     * detail view can be followed directly by buildFunction.
     */
    override suspend fun dettaglioBonifico(id: String, idRapporto: Long): CDRipetitivo {
        val dettaglioBonificoData = toCDRipetitivo(
            checkNotNull(
                value = belveRaDataSource.getDettaglio(id = id, idRapporto = idRapporto),
                lazyMessage = { "Response body is null in dettaglioBonificodettaglioBonifico response" },
            )
        ).also(::setData)
        return dettaglioBonificoData
    }

    /**
     * Maps every listed transfer but, unlike dettaglioBonifico, leaves the cache untouched. A null
     * body throws IllegalStateException, and an empty list is returned as an empty list.
     */
    override suspend fun elencoBonifici(idRapporto: Long): List<CDRipetitivo> {
        val ripetitivoElenco = checkNotNull(
            value = belveRaDataSource.getElenco(idRapporto = idRapporto),
            lazyMessage = { "Response body is null in getElencoRipetitivo response" },
        ).map { ripetitivo -> toCDRipetitivo(ripetitivo) }
        return ripetitivoElenco
    }

    /**
     * The transfer id is sent as codice; each entry goes through mapIxveBexFromRestToView, and
     * nothing is cached.
     */
    override suspend fun movimentiContabili(id: String, idRapporto: Long): List<BonificoSepaData> {
        return checkNotNull(
            value = belveRaDataSource.getMovimenti(codice = id, idRapporto = idRapporto),
            lazyMessage = { "Response body is null in movimentiContabili response" },
        ).map { movimentoContabile ->
            mapIxveBexFromRestToView(movimentoContabile)
        }
    }

    /**
     * The reply is a string that is handed to extractPdf for the returned bytes; a null body
     * throws IllegalStateException before extractPdf runs.
     */
    override suspend fun stampaTipizzata(id: String, idRapporto: Long): ByteArray {
        val stampaTipizzataString = checkNotNull(
            value = belveRaDataSource.getStampa(codice = id, idRapporto = idRapporto),
            lazyMessage = { "Response body is null in stampaTipizzataBonificoDettaglio response" },
        )
        return stampaTipizzataString.extractPdf()
    }

    // Null addresses stay null
    fun Indirizzo?.toIndirizzoBonifico(): IndirizzoBelveRa? =
        this?.let {
            // The postal code is parsed with toIntOrNull, so "20121" gives 20121 while non-numeric
            // text gives null. comune falls back to localita when comune is null.
            IndirizzoBelveRa(via = it.via, codiceCap = it.cap?.toIntOrNull(), comune = it.comune ?: it.localita, siglaProvincia = it.provincia, codicePaeseResidenza = it.nazione)
        }

    /**
     * Public so that controllo and dettaglioBonifico can pass it as ::setData, and so that other
     * holders can write the cache; each call replaces the previous transfer outright.
     */
    override fun setData(data: CDRipetitivo) {
        this.cachedRipetitivo = data
    }
}
