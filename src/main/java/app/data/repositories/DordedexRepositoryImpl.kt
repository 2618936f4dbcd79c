/*
 * Turns the data source's responses into domain models for the account and correspondence screens,
 * and keeps a little state of its own. Most suspend methods call DordedexDataSource once and map
 * the result. Card colours come from the profile in CacheDataSource, and getColoriCard checks a
 * cache before calling the data source. A CorrespondenceList set through setData is read by
 * getAuthContext and dropped by clear, so setData has to come before getAuthContext for the
 * request to carry any correspondences.
 */
package app.data.repositories

import app.data.datasources.CacheDataSource
import app.dordedex.datasource.DordedexDataSource
import it.torralin.hb3.domain.models.dordedex.ComunicazioneType
import app.domain.DataHolder
import app.domain.models.BaseRequest
import app.domain.models.DataModel
import app.mobile.core.data.model.archive.ComunicazioneItem
import app.domain.models.credentials.Credential
import app.correspondence.dto.AccountColors
import app.correspondence.dto.AuthenticatedCorrespondenceRequest
import app.correspondence.dto.Correspondence
import app.correspondence.dto.CorrespondenceList
import app.correspondence.dto.CorrespondenceParameters
import app.correspondence.dto.OperatingLimits
import app.domain.repositories.RapportiRepository
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType

class DordedexRepositoryImpl(private val dordedexDataSource: DordedexDataSource, private val cacheDataSource: CacheDataSource) : RapportiRepository, DataHolder<DataModel> {

    /**
     * Null until setData runs and again after clear.
     */
    override var data: CorrespondenceList? = null

    override suspend fun getLimitiOperativi(): OperatingLimits {
        // A missing body throws rather than returning partial limits; a null serviziSoggetti
        // becomes an empty list.
        val operativi = dordedexDataSource.getLimitiOperativi() ?: throw IllegalStateException("Response body is null in getLimitiOperativi response")
        return OperatingLimits(
            operativi.maxGiornaliero,
            operativi.utilizzatoGiornaliero,
            operativi.residuoMaxGiornaliero,
            operativi.maxMensile,
            operativi.utilizzatoMensile,
            operativi.residuoMaxMensile,
            operativi.serviziSoggetti ?: emptyList()
        )
    }

    override suspend fun getCondizioniEconomiche(): ComunicazioneItem? {
        // A missing body gives null, not an exception.
        val body = dordedexDataSource.getCondizioniEconomiche() ?: return null
        // The conditions as the archive's communication: id, title, date and the link to read them.
        return ComunicazioneItem(body.idMessaggio?.toString(), body.titolo, body.dataInserimento?.toDate(), body.urlLink, null)
    }

    /**
     * Returns null, not an empty list, when the data source has no list.
     */
    override suspend fun getCorrispondenza(canaleComunicazione: String): List<Correspondence>? {
        return dordedexDataSource.getCorrispondenza(canaleComunicazione)?.map {
            // the eighth parameter is the default view type, a row
            Correspondence(
                it.servizio,
                it.filiale,
                it.conto,
                it.intestazione,
                it.cartacea,
                it.online,
                it.email,
                ComunicazioneType.ITEM,
                it.codiceRapportoFormattato
            )
        }
    }

    override fun getColorForCard(rapportoID: Long?, isDarkTheme: Boolean): String? {
        val dordedex = cacheDataSource.profilo?.dordedex
        // The first profile entry with a matching id wins; a null rapportoID matches only entries
        // whose id is null, and no profile or no match gives null.
        val rapporto = dordedex?.firstOrNull { it.id == rapportoID }
        return if (isDarkTheme) rapporto?.coloreCardDark else rapporto?.coloreCardLight
    }

    override suspend fun getParametriCorrispondenzaDordedex(): CorrespondenceParameters {
        val parametri =
            dordedexDataSource.getParametriCorrispondenzaDordedex() ?: throw IllegalStateException("Response body is null in getParametriCorrispondenzaDordedex response")
        val parameters = parametri.parametri
        // Each flag is cast to a non-null Boolean, so a null parameter map, a missing key or a
        // non-Boolean value makes that cast throw.
        return CorrespondenceParameters(
            parameters,
            parametri.condizioniTrasparenza,
            parameters?.get("COMUNICAZIONICANALE.BLOCCA_COLONNA_CARTA") as Boolean,
            parameters?.get("COMUNICAZIONICANALE.BLOCCA_COLONNA_EMAIL") as Boolean,
            parameters?.get("COMUNICAZIONICANALE.BLOCCA_COLONNA_WEB") as Boolean,
            parameters?.get("COMUNICAZIONICANALE.VISUALIZZA_CHECKALL") as Boolean,
            parameters?.get("COMUNICAZIONICANALE.VISUALIZZA_COLONNA_EMAIL") as Boolean,
            parameters?.get("COMUNICAZIONICANALE.VISUALIZZA_COLONNA_WEB") as Boolean,
            parameters?.get("COMUNICAZIONICANALE.WEB_FISSO") as Boolean
        )
    }

    override suspend fun getColoriDordedex(): List<AccountColors> {
        // A missing list becomes an empty list here, unlike getCorrispondenza.
        return dordedexDataSource.getColoriDordedex()?.map {
            AccountColors(
                it.id,
                it.coloreCardLight,
                it.coloreCardDark
            )
        } ?: emptyList()
    }

    override  suspend fun getColoriCard(themeType: String): List<String> {
        // Reads coloriCardCache for the theme; on a miss it fetches the list, writes it into
        // coloriCardStore under the same key and returns it.
        return cacheDataSource.coloriCardCache[themeType] ?: run {
            val list = dordedexDataSource.getColoriCard(themeType)
            cacheDataSource.coloriCardStore[themeType] = list
            list
        }
    }

    override fun setData(data: DataModel) {
        // Any DataModel that is not a CorrespondenceList throws a ClassCastException.
        this.data = data as CorrespondenceList
    }

    override fun getAuthContext(functionType: CDAutenticazioniFunctionType, dispCredentials: Credential): BaseRequest {
        // Takes the function type's toString() text; the correspondences are null if setData was
        // never called or clear ran.
        return AuthenticatedCorrespondenceRequest(functionType.toString(), dispCredentials, this.data?.correspondences)
    }

    override fun clear() {
        this.data = null
    }
}
