/*
 * Adapts the document-management data source to the domain repository, turning API models into
 * domain objects. Both listing calls go through one helper, which widens the filter's dates to
 * whole days in the device's zone and maps each record to a Communication. Absent responses become
 * IllegalStateException rather than null results.
 */
package app.data.repositories

import app.data.datasources.gestionedocumentale.GestioneDocumentaleDataSource
import app.domain.repositories.GestioneDocumentaleRepository
import app.correspondence.dto.AccountStatement
import app.documents.dto.ArchiveDocumentFilter
import app.documents.dto.Communication
import app.documents.dto.DocumentParameters
import app.mapping.toAccountProfile
import it.torralin.hb3.achilleapi.models.Comunicazione
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Base64

class GestioneDocumentaleRepositoryImpl(
    private val gestioneDocumentaleDataSource: GestioneDocumentaleDataSource
) : GestioneDocumentaleRepository {
    override suspend fun countNewMessages(): Int =
            gestioneDocumentaleDataSource.getMessaggiNuovi()
                    ?: throw IllegalStateException("Response body is null in getMessaggiNuovi response")

    /** The filter's days, from the start of its first to the end of its last, in the device's zone. */
    override suspend fun getDocumenti(filter: ArchiveDocumentFilter): List<Communication> = period(filter) { from, to ->
        gestioneDocumentaleDataSource.getDocumenti(filter.typology ?: "", from, to, filter.reportCode)
    }

    /**
     * This uses the same whole-day range as getDocumenti, and a null typology is sent as an empty
     * string.
     */
    override suspend fun getComunicazioni(filter: ArchiveDocumentFilter, soloNonLette: Boolean): List<Communication> = period(filter) { from, to ->
        gestioneDocumentaleDataSource.getComunicazioni(filter.typology ?: "", from, to, soloNonLette)
    }

    /**
     * Each record keeps its id, its reference date as a java.util.Date, description, read flag,
     * account number and category. The last two Communication fields are always null and 0.
     */
    private suspend fun period(filter: ArchiveDocumentFilter, load: suspend (OffsetDateTime, OffsetDateTime) -> List<Comunicazione>): List<Communication> {
        val zone = ZoneId.systemDefault()
        val from = filter.fromDate.toInstant().atZone(zone).toLocalDate().atStartOfDay(zone).toOffsetDateTime()
        // The end is the midnight after the last day, so a from and to on the same day, at any
        // hour, give a range covering that whole day.
        val to = filter.toDate.toInstant().atZone(zone).toLocalDate().plusDays(1).atStartOfDay(zone).toOffsetDateTime()
        return load(from, to).map {
            Communication(
                it.id, it.dataRiferimento?.let { date -> java.util.Date.from(date.toInstant()) }, it.descrizione,
                it.letto, it.numeroRapporto, it.codiceCategoria, null, 0
            )
        }
    }

    /**
     * A pdf value that is not valid Base64 makes the decoder throw IllegalArgumentException
     * instead of the IllegalStateException below.
     */
    override suspend fun getAnteprima(id: String, tipologia: String): ByteArray =
        gestioneDocumentaleDataSource.getAnteprima(id, tipologia).pdf?.let { Base64.getDecoder().decode(it) }
            ?: throw IllegalStateException("Response body is null in getAnteprima response")

    /**
     * Arguments are positional, so they must follow the DocumentParameters constructor order. A
     * null exclusion list stays null rather than becoming empty.
     */
    override suspend fun getParametri(): DocumentParameters = gestioneDocumentaleDataSource.getParametri().run {
        DocumentParameters(
            abilitaSegnaTuttiComeLetti, comunicazioniInfoDataFinale, comunicazioniInfoDataIniziale,
            comunicazioniInfoLegamiCollDordedex, comunicazioniInfoNumeroMaxRecord, comunicazioniInfoNumeroultimecomunicazioni,
            comunicazioniInfoPeriodoEstrazione, comunicazioniInfoShowCount, comunicazioniInfoTipoEstrazioni,
            firmaBioDataFinale, firmaBioDataIniziale, firmaBioLegamiCollDordedex, firmaBioNumeroMaxRecord,
            firmaBioTipoEstrazioni, flagAbilitazioneComunicazioni, flagAbilitazioneDocumenti,
            dordedexCartaContoDaEscludere?.map { AccountStatement(it.rapporto.toAccountProfile()) }, tabAltro, tabVisibili
        )
    }
}
