/*
 * Connects the SDD mandate domain model to a remote data source and a local draft store. Remote
 * calls (parameters, validation, printing, debit list) throw IllegalStateException when the data
 * source returns null, and mandate responses are turned into CDMandatoSDD by the private toCdSdd
 * mapper. Draft methods read and write the draft DAO for the session user, updating the latest
 * stored draft or inserting one when none exists. A single mandate is also held in memory through
 * DataHolder: setData must be called before buildAuthenticationData, and clear empties it again.
 */
package app.data.repositories

import app.data.utils.toOffsetDateTime
import app.f24.mapping.BaseRepository
import app.data.datasources.CacheDataSource
import app.data.datasource.sdd.SddDataSource
import app.data.mappers.mapDordedex
import app.data.mapping.mapSent
import app.domain.DataHolder
import app.domain.models.BaseRequest
import app.domain.models.DataModel
import app.domain.models.credentials.Credential
import app.domain.models.sdd.AuthenticationData
import app.domain.models.sdd.SddParameters
import app.domain.repositories.SddRepository
import it.torralin.hb3.achilleapi.models.MandatoSDD
import it.torralin.hb3.achilleapi.models.MandatoSDDControlloRichiesta
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.domain.models.sdd.CDMandatoSDD
import java.util.Date

class SDDRepositoryImpl(
    private val sddDataSource: SddDataSource,
    private val cacheDataSource: CacheDataSource,
) : BaseRepository(), SddRepository, DataHolder<DataModel> {
    /**
     * The one in-memory mandate, written by setData, read by data and buildAuthenticationData, and
     * reset to null by clear.
     */
    private var cachedSdd: CDMandatoSDD? = null

    override val data: DataModel?
        get() = cachedSdd

    override fun setData(data: DataModel) {
        // Unchecked cast: passing any DataModel that is not a CDMandatoSDD throws
        // ClassCastException instead of being stored.
        cachedSdd = data as CDMandatoSDD
    }

    override suspend fun getSDDParameters(accountId: String): SddParameters {
        val response = sddDataSource.fetchSddParameters(accountId)
            ?: throw IllegalStateException("Response body is null in getParametriSDD response")
        // Only dordedex goes through a mapper; statiMandato and parametri are handed to
        // SddParameters as the response returned them.
        return SddParameters(mapDordedex(response.dordedex), response.statiMandato, response.parametri)
    }

    override suspend fun controlloSDD(sdd: CDMandatoSDD): CDMandatoSDD {
        // Nullable fields with no value in the request get fallbacks here:
        // codiceIdentificativoCreditore and codiceMandato become "", contoValrenex becomes -1, and
        // schema becomes cORE when nothing matches. For example, a mandate with schema null
        // compares every Schema value against null, finds no match and is sent as cORE. An
        // unmatched tipoRelazione is instead sent as null.
        val request = MandatoSDDControlloRichiesta(
            bicDebitore = sdd.bicDebitore,
            codiceContratto = sdd.codiceContratto,
            codiceFiscale = sdd.codiceFiscale,
            codiceIdentificativoCreditore = sdd.codiceIdentificativoCreditore ?: "",
            codiceIdentificativoCreditoreFinale = sdd.codiceIdentificativoCreditoreFinale,
            codiceIdentificativoDebitore = sdd.codiceIdentificativoDebitore,
            codiceIdentificativoDebitoreFinale = sdd.codiceIdentificativoDebitoreFinale,
            codiceMandato = sdd.codiceMandato ?: "",
            condivisione = sdd.condivisione?.let { mapSharingsToRest(it) },
            contoValrenex = sdd.contoValrenex ?: -1,
            dataFirma = sdd.dataFirma?.toOffsetDateTime(),
            ibanDebitore = sdd.ibanDebitore,
            indirizzoCreditore = sdd.indirizzoCreditore,
            indirizzoDebitore = sdd.indirizzoDebitore,
            nomeCreditoreFinale = sdd.nomeCreditoreFinale,
            nomeDebitoreFinale = sdd.nomeDebitoreFinale,
            nominativoCreditore = sdd.nominativoCreditore,
            nominativoDebitore = sdd.nominativoDebitore,
            schema = MandatoSDDControlloRichiesta.Schema.values().firstOrNull { it.value == sdd.schema?.value } ?: MandatoSDDControlloRichiesta.Schema.cORE,
            tipoRelazione = MandatoSDDControlloRichiesta.TipoRelazione.values().firstOrNull { it.value == sdd.tipoRelazione?.value },
        )
        // The caller gets back the mandate as the server returns it after validation, converted by
        // toCdSdd, not the object it passed in.
        val response = sddDataSource.validateSdd(request)
            ?: throw IllegalStateException("Response body is null in controlloSDD response")
        return response.toCdSdd()
    }

    override suspend fun stampaSDD(sddId: Long, draftId: Long): ByteArray {
        // Both ids go to the print call; a null result is treated as a failure rather than an
        // empty document.
        val pdf = sddDataSource.printSdd(sddId, draftId)
            ?: throw IllegalStateException("Response body is null in stampaSDD response")
        return pdf.toPdf()
    }

    override suspend fun getLastDraft(): CDMandatoSDD? {
        // Looks up the latest draft for the session user; when there is none the method returns
        // null without building a mandate.
        val draft = sddDataSource.draftDao.getLastDraft(sddDataSource.sessionData.userId)
            ?: return null
        // Only the fields stored in the draft are restored, and the rest keep CDMandatoSDD
        // defaults. Schema and relation codes are matched ignoring case, so "core" finds the same
        // value as "CORE", and an unknown code becomes null. A null datiDiversi is read as false.
        return CDMandatoSDD(
            contoValrenex = draft.contoValrenex,
            schema = draft.schema?.let { code ->
                CDMandatoSDD.CDSchemaSDD.values().find {
                    it.value.equals(
                        code,
                        ignoreCase = true,
                    )
                }
            },
            codiceIdentificativoCreditore = draft.codiceIdentificativoCreditore,
            nominativoCreditore = draft.nominativoCreditore,
            tipoRelazione = draft.tipoRelazione?.let { value ->
                CDMandatoSDD.CDTipoRelazioneSDD.values()
                    .find { it.value.equals(value, ignoreCase = true) }
            },
            codiceIdentificativoDebitore = draft.codiceIdentificativoDebitore,
            nominativoDebitore = draft.nominativoDebitore,
            codiceMandato = draft.codiceMandato,
            datiDiversiTraDebitoreECreditore = draft.datiDiversi == true,
        )
    }

    override suspend fun deleteDrafts() {
        // A null list from getDrafts means nothing is deleted; otherwise each draft of the session
        // user is deleted one call at a time.
        sddDataSource.draftDao.getDrafts(sddDataSource.sessionData.userId)?.forEach {
            sddDataSource.draftDao.deleteDraft(it)
        }
    }

    override suspend fun getElencoAddebiti(
        accountId: Long,
        mode: Int,
        fromDate: Date?,
        toDate: Date?,
        creditorCode: String?,
        schemaCode: String,
    ): List<CDMandatoSDD> {
        // Null dates stay null, so the debit list request is sent without that bound.
        val offsetDateTimeInizio = fromDate?.toOffsetDateTime()
        val offsetDateTimeFine = toDate?.toOffsetDateTime()
        // Matching is exact and case-sensitive, and every other code falls back to cORE: "b2b" in
        // lower case, for instance, is sent as cORE, not b2B.
        val schemaEnum = when (schemaCode) {
            "CORE" -> CDMandatoSDD.CDSchemaSDD.cORE
            "B2B" -> CDMandatoSDD.CDSchemaSDD.b2B
            "COR1" -> CDMandatoSDD.CDSchemaSDD.cOR1
            else -> CDMandatoSDD.CDSchemaSDD.cORE
        }

        val response = sddDataSource.getDebitList(
            mode = mode,
            accountId = accountId,
            fromDate = offsetDateTimeInizio,
            toDate = offsetDateTimeFine,
            creditorCode = creditorCode,
            schemaCode = schemaEnum,
        ) ?: throw IllegalStateException("Response body is null in getElencoAddebiti response")

        // Each returned mandate is mapped on its own, so the list keeps the response's order and
        // length.
        return response.map { valrenex ->
            valrenex.toCdSdd()
        }
    }

    override suspend fun saveDraft(sdd: CDMandatoSDD, draftType: TipologiaDraftAutosave) {
        // Only the latest draft of the session user is replaced; any older draft rows are left as
        // they are.
        val currentDraft = sddDataSource.draftDao.getLastDraft(sddDataSource.sessionData.userId)
        if (currentDraft == null) {
            // The new entity takes its user id from cacheDataSource, while the lookup above uses
            // sessionData.
            val newDraft = toDraftEntity(cacheDataSource.userId, draftType, sdd)
            sddDataSource.draftDao.insert(newDraft)
        } else {
            val newDraft = toDraftEntity(cacheDataSource.userId, draftType, sdd)
            // Reuse the stored draft's id so the existing row is updated
            newDraft.id = currentDraft.id
            sddDataSource.draftDao.update(newDraft)
        }
    }

    /**
     * Dates are converted with toDate and nulls are kept. Enum fields are matched on their value,
     * and a value with no matching CDMandatoSDD constant becomes null. statoDisposizione goes
     * through CDStatoDisposizione.fromValue, and bozza, inviato and condivisione use their own
     * mappers.
     */
    private fun MandatoSDD.toCdSdd(): CDMandatoSDD {
        return CDMandatoSDD(
            contoValrenex = contoValrenex,
            schema = schema.toCdSchema(),
            codiceIdentificativoCreditore = codiceIdentificativoCreditore,
            codiceMandato = codiceMandato,
            id = id,
            codiceMandatoVis = codiceMandatoVis,
            stato = stato?.toCdStatoSdd(),
            tipoCodiceMandato = tipoCodiceMandato,
            dataFirma = dataFirma?.toDate(),
            dataCancelazione = dataCancelazione?.toDate(),
            dataUltimaVariazione = dataUltimaVariazione?.toDate(),
            dataFinal = dataFinal?.toDate(),
            ibanDebitore = ibanDebitore,
            nominativoIban = nominativoIban,
            bicDebitore = bicDebitore,
            nominativoDebitore = nominativoDebitore,
            indirizzoDebitore = indirizzoDebitore,
            codiceIdentificativoDebitore = codiceIdentificativoDebitore,
            ibanDebitoreContoValrenex = ibanDebitoreContoValrenex,
            nomeDebitoreFinale = nomeDebitoreFinale,
            codiceIdentificativoDebitoreFinale = codiceIdentificativoDebitoreFinale,
            nominativoCreditore = nominativoCreditore,
            indirizzoCreditore = indirizzoCreditore,
            codicePaeseCreditore = codicePaeseCreditore,
            descrizionePaese = descrizionePaese,
            nomeCreditoreFinale = nomeCreditoreFinale,
            codiceIdentificativoCreditoreFinale = codiceIdentificativoCreditoreFinale,
            chiaveRiferimento = chiaveRiferimento,
            richiestaMandato = richiestaMandato,
            codiceFiscale = codiceFiscale,
            causale = causale,
            codiceContratto = codiceContratto,
            tipoMandato = CDMandatoSDD.CDTipoMandatoSDD.values().find { it.value == tipoMandato?.value },
            dataInserimento = dataInserimento?.toDate(),
            dataVariazione = dataVariazione?.toDate(),
            filialeInserimento = filialeInserimento,
            descrizioneInserimento = descrizioneInserimento,
            codiceIdentificativoCreditoreOriginale = codiceIdentificativoCreditoreOriginale,
            codiceMandatoOriginale = codiceMandatoOriginale,
            codiceMandatoOriginaleVis = codiceMandatoOriginaleVis,
            tipoRelazione = CDMandatoSDD.CDTipoRelazioneSDD.values().find { it.value == tipoRelazione?.value },
            dataDecRev = dataDecRev?.toDate(),
            descrizioneTipoRelazione = descrizioneTipoRelazione,
            formaPagamento = formaPagamento,
            modDataRev = modDataRev,
            dataFirmaCanc = dataFirmaCanc?.toDate(),
            statoDisposizione = statoDisposizione?.let { CDStatoDisposizione.fromValue(it.value) },
            bozza = bozza.toBozzaInfo(),
            inviato = mapSent(inviato),
            condivisione = condivisione.toSharings(),
        )
    }

    override suspend fun updateSdd(sdd: CDMandatoSDD): CDMandatoSDD {
        TODO("Not yet implemented")
    }

    /**
     * Wraps the cached mandate, the credentials and the function type's toString form into the
     * request used for authentication.
     */
    override fun buildAuthenticationData(
        functionType: CDAutenticazioniFunctionType,
        dispCredentials: Credential,
    ): BaseRequest {
        // Throws IllegalStateException when setData has not been called, or when clear has run
        // since the last call.
        val data = cachedSdd ?: error("Cached mav data is null")
        return AuthenticationData(
            functionType = functionType.toString(),
            dispCredentials = dispCredentials,
            mandatoSdd = data,
        )
    }

    override fun clear() {
        // After this, data returns null and buildAuthenticationData throws until setData is called
        // again.
        cachedSdd = null
    }
}
