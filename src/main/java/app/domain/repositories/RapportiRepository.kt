package app.domain.repositories

import app.correspondence.dto.AccountColors
import app.correspondence.dto.Correspondence
import app.correspondence.dto.CorrespondenceParameters
import app.correspondence.dto.OperatingLimits
import app.domain.models.BaseRequest
import app.domain.models.credentials.Credential
import app.mobile.core.data.model.archive.ComunicazioneItem
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType

/**
 * The user's accounts at the bank (DordedexRepositoryImpl): operating limits, the transparency
 * conditions, the channel of each communication (paper, online, e-mail) and its parameters, the
 * cards' colours; it holds the channels' change waiting for its authorisation.
 */
interface RapportiRepository {
    suspend fun getLimitiOperativi(): OperatingLimits
    suspend fun getCondizioniEconomiche(): ComunicazioneItem?
    suspend fun getCorrispondenza(canaleComunicazione: String): List<Correspondence>?
    fun getColorForCard(rapportoID: Long?, isDarkTheme: Boolean): String?
    suspend fun getParametriCorrispondenzaDordedex(): CorrespondenceParameters
    suspend fun getColoriDordedex(): List<AccountColors>
    suspend fun getColoriCard(themeType: String): List<String>
    fun getAuthContext(functionType: CDAutenticazioniFunctionType, dispCredentials: Credential): BaseRequest
}
