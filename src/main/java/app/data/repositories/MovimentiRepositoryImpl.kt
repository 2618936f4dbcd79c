/*
 * Fetches current-account movements, booked items, statement parameters and statement PDFs from
 * MovimentiDataSource and maps its API models into the app's domain models. Along the way it
 * writes some state: the movement groups and the PFM flag go to preferences, and the time-deposit
 * balance flag goes to the cache. getMovementIcon reads the groups that getGroups stored, so it
 * can only find a match after getGroups has run at least once. The extension helpers and the date
 * comparator at the bottom are shared by the mapping methods above them.
 */
package app.data.repositories

import app.correspondence.dto.AccountBalance
import app.correspondence.dto.AccountProfile
import app.correspondence.dto.AccountStatement
import app.credit.model.Category2
import app.credit.model.EvidenceRow
import app.credit.model.InterestSummary
import app.credit.model.MovementGroups
import app.credit.model.MovementParameters
import app.credit.model.MovementsList
import app.credit.model.PartiteSummary
import app.credit.model.PdfResponse
import app.credit.model.ReservedList
import app.credit.model.SubCategory
import app.credit.model.TagsAndCategories
import app.mobile.core.domain.repository.CacheRepository
import app.repository.MovementsRepository
import app.domain.repositories.PreferenceRepository
import app.f24.mapping.ElencoPrenotateMapper
import app.f24.mapping.toCDMovimento
import app.mapping.toTipologiaRapporto
import app.movimenti.datasource.MovimentiDataSource
import kotlinx.coroutines.flow.first
import it.torralin.hb3.achilleapi.models.DettaglioMovimentoRichiesta
import it.torralin.hb3.achilleapi.models.Movimento
import it.torralin.hb3.achilleapi.models.ProfiloRapporto
import it.torralin.hb3.achilleapi.models.Saldo
import it.torralin.hb3.domain.models.widgets.CDMovimento
import java.time.OffsetDateTime
import java.util.Date

/**
 * preferenceRepository keeps the movement groups and the PFM flag, and cacheRepository keeps the
 * flag telling whether the widget balance is of the time-deposit type.
 */
class MovimentiRepositoryImpl(
    private val movimentiDataSource: MovimentiDataSource,
    private val preferenceRepository: PreferenceRepository,
    private val cacheRepository: CacheRepository
) : MovementsRepository {
    private val elencoPrenotateMapper: ElencoPrenotateMapper by lazy {
        ElencoPrenotateMapper()
    }

    /**
     * Constante con l'informazione se è abilitato o meno il PFM (Personal Financial Management) della banca.
     */
    private val pfmEnabledKey: String = "PFM.ABILITAZIONE"

    /**
     * Chiave del parametro con il tipo di saldo aggiunto nel widget dell'estratto conto.
     */
    private val balanceTypeKey: String = "WIDGET.ESTRATTOCONTOITALIA.TIPO_SALDO_AGGIUNTO"

    /**
     * Server-side filters are forwarded as they are, but tags are applied locally after the
     * response arrives. Movements are always returned newest first by booking date.
     */
    override suspend fun getMovementsFiltered(
        codiceRapporto: Long,
        dataIniziale: Date?,
        dataFinale: Date?,
        importoA: Double?,
        importoDa: Double?,
        gruppi: String?,
        segno: String?,
        ordinamento: String?,
        keyword: String?,
        tags: List<String>?
    ): MovementsList {
        // The parameters are renamed for the data source: gruppi becomes filtroGruppo, segno
        // becomes filtroSegno and keyword becomes testoLibero. The tags are not sent.
        val movements = movimentiDataSource.getMovementsFiltered(
            codiceRapporto = codiceRapporto,
            dataIniziale = dataIniziale,
            dataFinale = dataFinale,
            importoA = importoA,
            importoDa = importoDa,
            filtroGruppo = gruppi,
            filtroSegno = segno,
            ordinamento = ordinamento,
            testoLibero = keyword,
        )

        // When the data source returns null, every field of the result is null, including the
        // movement list.
        return MovementsList(
            movements?.dataInizialeSaldo?.toDate(),
            movements?.dataFinaleSaldo?.toDate(),
            movements?.saldoIniziale,
            movements?.saldoFinale,
            movements?.esclusi,
            if (!tags.isNullOrEmpty()) {
                // A movement is kept if at least one of its tags is in the requested list, so with
                // tags ["a"] a movement tagged ["a","b"] stays. A movement whose tags are null is
                // dropped.
                movements?.movimenti?.sortedWith(MovementDateComparator<Movimento>())
                    ?.toCdMovimenti()
                    ?.filter { it.tags?.any { tag -> tag in tags } == true }
            } else {
                // No tag filter is applied when tags is null or empty, so only sorting and mapping
                // happen here.
                movements?.movimenti?.sortedWith(MovementDateComparator<Movimento>())
                    ?.toCdMovimenti()
            },
            movements?.saldo?.toBalanceInfo(),
            movements?.tassoInteressi?.let {
                InterestSummary(
                    it.tassoAvere,
                    it.interessiLordi,
                    it.interessiNetti,
                    it.dataRiferimento?.toDate(),
                )
            },
            movements?.partitePrenotate?.let {
                PartiteSummary(
                    it.debordoCassa,
                    it.debordoLDA,
                    it.debordoSBF,
                    it.deltaFido,
                    it.debordoAnticipoFatture,
                    it.totaleMovimentiGra,
                    it.totaleMovimentiSospesi,
                    it.partitePrenotateAvere,
                    it.importoAssegniVersati,
                    it.partiteAvvisateEffetti,
                    it.partiteIlliquide,
                    it.partiteIndisponibili,
                    it.fidoAssegniLDA,
                    it.limiteFidoSBF,
                    it.fidoCassa,
                    it.fidoTemporaneoCassa,
                    it.fidoSconfinoCassa,
                    it.fidoCastellettoSBF,
                    it.fidoSconfinoSBF,
                    it.fidoSconfinoLDA,
                    it.partitePrenotateDare,
                    it.partiteInformativeDare,
                    it.fidoAnticipoFatture,
                    it.fidoSconfinoAnticipoFatture,
                    it.fidoUtilizzato,
                )
            },
            movements?.cambio,
        )
    }

    /**
     * A null response becomes an empty list, and that empty list is still stored, replacing any
     * groups saved earlier.
     */
    override suspend fun getGroups(): List<MovementGroups> {
        val gruppi = movimentiDataSource.getGroups()?.map {
            MovementGroups(
                it.codiceGruppo,
                it.stileCss,
                it.icona,
                it.causali,
            )
        } ?: emptyList()

        // getMovementIcon reads this stored list, so it must be saved before icons are resolved.
        preferenceRepository.setMovementGroups(gruppi)
        return gruppi
    }

    /**
     * Rebuilds the detail request from fixed positions in nativeId: characters 0–1 are the day,
     * 2–3 the month, 4–7 the year, 8–9 the causale and 19–30 the account code. An id shorter than
     * 31 characters throws StringIndexOutOfBoundsException. A non-numeric account code throws
     * NumberFormatException.
     */
    override suspend fun getMovementBalance(nativeId: String): CDMovimento? {
        // estraggo i dati necessari per il look up del movimento specifico di cui richiedere il dettaglio
        val codiceRapportoConChiave = nativeId.substring(19, 31)
        val year = nativeId.substring(4, 8)
        val month = nativeId.substring(2, 4)
        val day = nativeId.substring(0, 2)
        // The value date is set to midnight with a fixed +01:00 offset, whatever the season.
        // OffsetDateTime.parse throws if the day or month digits do not form a real date.
        val customDate = "$year-$month-${day}T00:00:00+01:00"
        val codiceRapporto = codiceRapportoConChiave.toLong()
        val causale = nativeId.substring(8, 10)
        val time = OffsetDateTime.parse(customDate)
        // servizioProvenienza and descrizioneAggiuntiva are constant values. Only the account
        // code, causale, date and nativeId vary from one request to another.
        val richiesta = DettaglioMovimentoRichiesta(
            codiceRapporto = codiceRapporto,
            causale = causale,
            servizioProvenienza = "98",
            descrizioneAggiuntiva = "",
            dataValuta = time,
            nativeId = nativeId,
        )

        return movimentiDataSource.recuperaDettaglioMovimentoDaBilancioCC(richiesta)?.toCDMovimento()
    }

    /**
     * Returns null when the data source returns null. Otherwise each evidence row is copied field
     * by field, with its opening and due dates converted to Date.
     */
    override suspend fun getElencoPrenotate(codiceRapporto: Long): ReservedList? {
        return movimentiDataSource.getElencoPrenotate(codiceRapporto)?.let {
            // The last two constructor arguments are always null and 0 here. They are not taken
            // from the response.
            ReservedList(
                it.intestazione,
                it.divisa,
                it.saldoEvidenze,
                it.altro,
                it.tabellaEvidenze?.map {
                    EvidenceRow(
                        it.numero,
                        it.tipo,
                        it.descrizioneEvidenza,
                        it.importo,
                        it.causale,
                        it.descrizioneCausale,
                        it.provenienza,
                        it.descrizioneProvenienza,
                        it.dataAccensione?.toDate(),
                        it.dataScadenza?.toDate(),
                        it.oraScadenzaPartitaIndisponibile,
                        it.motivazione,
                    )
                },
                null,
                0,
            )
        }
    }

    /**
     * A missing dordedex list gives an empty list, while the other missing fields stay null.
     */
    override suspend fun getMovementParameters(): MovementParameters {
        val paramsList = movimentiDataSource.getMovementsListParams()
        return MovementParameters(
            paramsList?.dordedex?.map {
                AccountStatement(
                    accountProfile = it.rapporto.toAccountInfo(),
                    accountBalance = it.saldo?.toBalanceInfo(),
                )
            } ?: emptyList(),
            paramsList?.parametri,
            paramsList?.tagsAndCategories.let {
                TagsAndCategories(
                    it?.categories?.map {
                        Category2(
                            it.label,
                            it.cssId,
                            it.value,
                            it.type,
                            it.subcategories?.map {
                                SubCategory(
                                    it.label,
                                    it.value,
                                    it.cssId,
                                )
                            },
                        )
                    },
                    it?.tags,
                )
            },
            paramsList?.dataIniziale?.toDate(),
            paramsList?.dataFinale?.toDate(),
            paramsList?.chiaviNLP,
        )
    }

    /**
     * Uses the same filters as getMovementsFiltered except keyword and tags, which this call does
     * not send. tipoReport is passed through to choose the report.
     */
    override suspend fun getFilteredStatementPdf(
        codiceRapporto: Long,
        tipoReport: String?,
        ordinamento: String?,
        dataIniziale: Date?,
        dataFinale: Date?,
        importoA: Double?,
        importoDa: Double?,
        gruppi: String?,
        segno: String?,
    ): PdfResponse {
        return movimentiDataSource.stampaTipizzataEstrattoContoElencoFiltered(
            codiceRapporto = codiceRapporto,
            tipoReport = tipoReport,
            ordinamento = ordinamento,
            dataIniziale = dataIniziale,
            dataFinale = dataFinale,
            importoA = importoA,
            importoDa = importoDa,
            filtroGruppo = gruppi,
            filtroSegno = segno,
        ).let {
            // Only the pdf field is carried over. A failed call throws in the data source.
            PdfResponse(it.pdf)
        }
    }

    /**
     * Uses the first value emitted by the stored groups flow. It returns the groupCode of the
     * first group whose causes contain the causale, or an empty string when no group matches or
     * none are stored.
     */
    override suspend fun getMovementIcon(
        causale: String?,
    ): String {
        return preferenceRepository.movementGroups.first().firstOrNull {
            causale in it.causes.orEmpty()
        }?.groupCode ?: ""
    }

    /**
     * Variant with no date, amount, group or sign filters. Only the account, report type and
     * ordering are sent.
     */
    override suspend fun getStatementPdf(
        codiceRapporto: Long,
        tipoReport: String?,
        ordinamento: String?,
    ): PdfResponse {
        return movimentiDataSource.stampaTipizzataEstrattoContoElenco(
            codiceRapporto = codiceRapporto,
            tipoReport = tipoReport,
            ordinamento = ordinamento,
        ).let {
            PdfResponse(it.pdf)
        }
    }

    /**
     * Copies the API balance into AccountBalance field by field, with no conversion.
     */
    fun Saldo.toBalanceInfo() = AccountBalance(
        cambio = cambio,
        divisa = divisa,
        fido = fido,
        fidoUtilizzato = fidoUtilizzato,
        mostraAvviso = mostraAvviso,
        operazioniNonContabilizzate = operazioniNonContabilizzate,
        saldoContabile = saldoContabile,
        saldoDisponibile = saldoDisponibile,
        saldoTimeDeposit = saldoTimeDeposit,
    )

    /**
     * All fields are copied as they are except tipologia, which goes through toTipologiaRapporto.
     */
    fun ProfiloRapporto.toAccountInfo() = AccountProfile(
        alias = alias,
        coloreCardDark = coloreCardDark,
        coloreCardLight = coloreCardLight,
        divisa = divisa,
        iban = iban,
        id = id,
        intestazione = intestazione,
        isEstero = isEstero,
        predefinito = predefinito,
        tipologia = tipologia.toTipologiaRapporto(),
    )

    /**
     * The arguments are swapped when passed to compareValues, so the order is descending by
     * dataContabile (newest first). Because compareValues treats null as smallest, movements with
     * no booking date end up last. Both arguments are cast to Movimento, so this comparator only
     * works on Movimento lists.
     */
    class MovementDateComparator<T> : Comparator<T> {
        override fun compare(o1: T?, o2: T?): Int {
            return compareValues((o2 as Movimento).dataContabile, (o1 as Movimento).dataContabile)
        }
    }

    /**
     * Keeps the input order and converts the two API dates with toDate. The other fields are
     * copied one for one.
     */
    fun List<Movimento>.toCdMovimenti(): List<CDMovimento> = this.map {
        CDMovimento(
            dataContabile = it.dataContabile?.toDate(),
            dataValuta = it.dataValuta?.toDate(),
            tipo = it.tipo,
            descrizione = it.descrizione,
            numeroOperazione = it.numeroOperazione,
            descrizioneAggiuntiva = it.descrizioneAggiuntiva,
            descrizioneOriginale = it.descrizioneOriginale,
            totale = it.totale,
            segno = it.segno,
            descBanca = it.descBanca,
            idCategoriaPfm = it.idCategoriaPfm,
            tags = it.tags,
            strumento = it.strumento,
            comparto = it.comparto,
            tipoCategoria = it.tipoCategoria,
            escluso = it.escluso,
            ruleId = it.ruleId,
            debito = it.debito,
            tipologiaMovimento = it.tipologiaMovimento,
            nativeId = it.nativeId,
            flagMovimentoGiorno = it.flagMovimentoGiorno?.let {
                // Matches the enum constant by name. If CDFlagMovimentoGiorno has no constant with
                // the same name, valueOf throws IllegalArgumentException.
                CDMovimento.CDFlagMovimentoGiorno.valueOf(it.name)
            },
            servizioProvenienza = it.servizioProvenienza,
            causale = it.causale,
            divisa = it.divisa,
        )
    }

    /**
     * Besides returning the account statements, this call updates the PFM flag and the
     * time-deposit balance flag as a side effect of each call.
     */
    override suspend fun getCurrentUserHomeDealings(): List<AccountStatement> {
        // Otteniamo i movimenti home grazie al datasource
        val movimentiHome = movimentiDataSource.getMovementsHomeListParams()
        // Salvo nelle preferenze il boolean `PFM.ABILITAZIONE`
        preferenceRepository.setPfmEnabled(movimentiHome?.parametri?.get(pfmEnabledKey) as? Boolean ?: false)
        // The flag is true only when the parameter is a String equal to TIMEDEPOSIT, ignoring
        // case. A null or non-string value gives false.
        cacheRepository.setBalanceTypeTimeDeposit((movimentiHome?.parametri?.get(balanceTypeKey) as? String)
            .equals("TIMEDEPOSIT", ignoreCase = true))

        // Restituiamo l'estratto conto
        return movimentiHome?.dordedex?.map {
            AccountStatement(
                accountProfile = it.rapporto.toAccountInfo(),
                accountBalance = it.saldo?.toBalanceInfo(),
            )
        } ?: listOf()
    }
}
