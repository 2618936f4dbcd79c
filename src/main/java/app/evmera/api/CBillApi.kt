/*
 * Declares the cBill endpoints as a Retrofit interface; Retrofit generates the implementation, and
 * every call is a suspend function returning a Response, so non-2xx statuses come back as values
 * to inspect while network or conversion failures are thrown. Every endpoint is addressed under
 * codiceIstituto and codiceUtente as path segments and carries the same block of query values and
 * headers (session key, correlation id, access token, caller app and device details). The methods
 * hold no shared state and need no call order. Each brace name in a path must match a @Path
 * annotation string, or Retrofit rejects the method when the interface is first used.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.Biller
import it.torralin.hb3.achilleapi.models.BillerPreferitiRichiesta
import it.torralin.hb3.achilleapi.models.Fattura
import it.torralin.hb3.achilleapi.models.FatturaControlloRichiesta
import it.torralin.hb3.achilleapi.models.ParametriCBill
import it.torralin.hb3.achilleapi.models.StampaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CBillApi {
	/**
	 * Rimozione beneficiario cBill dai preferiti
	 */
	@DELETE("{codiceIstituto}/{codiceUtente}/cbill/biller/{id}/preferiti")
	suspend fun removeFavoriteBiller (
		@Path("id")
		id: kotlin.String,
		@Path("codiceIstituto")
		codiceIstituto: Int,
		@Path("codiceUtente")
		codiceUtente: kotlin.String,
		@Query("idOperazione")
		idOperazione: kotlin.String,
		@Query("canale")
		canale: kotlin.String,
		@Header("OAM_REMOTE_USER")
		oamRemoteUser: kotlin.String,
		@Query("lingua")
		lingua: kotlin.String,
		@Query("idApplicazioneChiamante")
		idApplicazioneChiamante: kotlin.String,
		@Query("tipoApplicazioneChiamante")
		tipoApplicazioneChiamante: kotlin.String,
		@Query("infoApplicazioneChiamante")
		infoApplicazioneChiamante: kotlin.String,
		@Query("osApplicazioneChiamante")
		osApplicazioneChiamante: kotlin.String,
		@Query("deviceApplicazioneChiamante")
		deviceApplicazioneChiamante: kotlin.String,
		@Query("deviceIdApplicazioneChiamante")
		deviceIdApplicazioneChiamante: kotlin.String,
		@Header("SESSION_KEY")
		sessionKey: kotlin.String,
		@Header("X-CorrelationID")
		xCorrelationID: kotlin.String,
		@Query("tipoApplicazione")
		tipoApplicazione: kotlin.String,
		@Header("wDataCambioPassword")
		wDataCambioPassword: kotlin.String,
		@Header("ACCESS_TOKEN_DB")
		accessTokenDB: kotlin.String
	): Response<Biller>

	/**
	 * Lettura parametri cBill
	 */
	@GET("{codiceIstituto}/{codiceUtente}/cbill/parametri")
	suspend fun getParameters (
		@Path("codiceIstituto")
		codiceIstituto: Int,
		@Path("codiceUtente")
		codiceUtente: kotlin.String,
		@Query("idOperazione")
		idOperazione: kotlin.String,
		@Query("canale")
		canale: kotlin.String,
		@Header("OAM_REMOTE_USER")
		oamRemoteUser: kotlin.String,
		@Query("lingua")
		lingua: kotlin.String,
		@Query("idApplicazioneChiamante")
		idApplicazioneChiamante: kotlin.String,
		@Query("tipoApplicazioneChiamante")
		tipoApplicazioneChiamante: kotlin.String,
		@Query("infoApplicazioneChiamante")
		infoApplicazioneChiamante: kotlin.String,
		@Query("osApplicazioneChiamante")
		osApplicazioneChiamante: kotlin.String,
		@Query("deviceApplicazioneChiamante")
		deviceApplicazioneChiamante: kotlin.String,
		@Query("deviceIdApplicazioneChiamante")
		deviceIdApplicazioneChiamante: kotlin.String,
		@Header("SESSION_KEY")
		sessionKey: kotlin.String,
		@Header("X-CorrelationID")
		xCorrelationID: kotlin.String,
		@Query("tipoApplicazione")
		tipoApplicazione: kotlin.String,
		@Header("wDataCambioPassword")
		wDataCambioPassword: kotlin.String,
		@Header("ACCESS_TOKEN_DB")
		accessTokenDB: kotlin.String
	): Response<ParametriCBill>

	/**
	 * Lettura codici fiscali
	 */
	@GET("{codiceIstituto}/{codiceUtente}/cbill/codicefiscale/{codiceRapporto}")
	suspend fun getFiscalCodes (
		@Path("codiceIstituto")
		codiceIstituto: Int,
		@Path("codiceUtente")
		codiceUtente: kotlin.String,
		@Path("codiceRapporto")
		codiceRapporto: kotlin.Long,
		@Query("idOperazione")
		idOperazione: kotlin.String,
		@Query("canale")
		canale: kotlin.String,
		@Header("OAM_REMOTE_USER")
		oamRemoteUser: kotlin.String,
		@Query("lingua")
		lingua: kotlin.String,
		@Query("idApplicazioneChiamante")
		idApplicazioneChiamante: kotlin.String,
		@Query("tipoApplicazioneChiamante")
		tipoApplicazioneChiamante: kotlin.String,
		@Query("infoApplicazioneChiamante")
		infoApplicazioneChiamante: kotlin.String,
		@Query("osApplicazioneChiamante")
		osApplicazioneChiamante: kotlin.String,
		@Query("deviceApplicazioneChiamante")
		deviceApplicazioneChiamante: kotlin.String,
		@Query("deviceIdApplicazioneChiamante")
		deviceIdApplicazioneChiamante: kotlin.String,
		@Header("SESSION_KEY")
		sessionKey: kotlin.String,
		@Header("X-CorrelationID")
		xCorrelationID: kotlin.String,
		@Query("tipoApplicazione")
		tipoApplicazione: kotlin.String,
		@Header("wDataCambioPassword")
		wDataCambioPassword: kotlin.String,
		@Header("ACCESS_TOKEN_DB")
		accessTokenDB: kotlin.String
	): Response<kotlin.collections.List<kotlin.String>>

	/**
	 * Lettura della stampa tipizzata con dettaglio.
	 */
	@GET("{codiceIstituto}/{codiceUtente}/cbill/stampatipizzata/dettaglio")
	suspend fun getPrintout (
		@Path("codiceIstituto")
		codiceIstituto: Int,
		@Path("codiceUtente")
		codiceUtente: kotlin.String,
		@Query("contoValrenex")
		contoValrenex: kotlin.Long,
		@Query("riferimento")
		riferimento: kotlin.String,
		@Query("annoInserimento")
		annoInserimento: Int,
		@Query("idOperazione")
		idOperazione: kotlin.String,
		@Query("canale")
		canale: kotlin.String,
		@Header("OAM_REMOTE_USER")
		oamRemoteUser: kotlin.String,
		@Query("lingua")
		lingua: kotlin.String,
		@Query("idApplicazioneChiamante")
		idApplicazioneChiamante: kotlin.String,
		@Query("tipoApplicazioneChiamante")
		tipoApplicazioneChiamante: kotlin.String,
		@Query("infoApplicazioneChiamante")
		infoApplicazioneChiamante: kotlin.String,
		@Query("osApplicazioneChiamante")
		osApplicazioneChiamante: kotlin.String,
		@Query("deviceApplicazioneChiamante")
		deviceApplicazioneChiamante: kotlin.String,
		@Query("deviceIdApplicazioneChiamante")
		deviceIdApplicazioneChiamante: kotlin.String,
		@Header("SESSION_KEY")
		sessionKey: kotlin.String,
		@Header("X-CorrelationID")
		xCorrelationID: kotlin.String,
		@Query("tipoApplicazione")
		tipoApplicazione: kotlin.String,
		@Header("wDataCambioPassword")
		wDataCambioPassword: kotlin.String,
		@Header("ACCESS_TOKEN_DB")
		accessTokenDB: kotlin.String
	): Response<StampaResponse>

	/**
	 * Lettura beneficiari cBill
	 */
	@GET("{codiceIstituto}/{codiceUtente}/cbill/biller")
	suspend fun getBillers (
		@Path("codiceIstituto")
		codiceIstituto: Int,
		@Path("codiceUtente")
		codiceUtente: kotlin.String,
		@Query("idOperazione")
		idOperazione: kotlin.String,
		@Query("canale")
		canale: kotlin.String,
		@Header("OAM_REMOTE_USER")
		oamRemoteUser: kotlin.String,
		@Query("lingua")
		lingua: kotlin.String,
		@Query("idApplicazioneChiamante")
		idApplicazioneChiamante: kotlin.String,
		@Query("tipoApplicazioneChiamante")
		tipoApplicazioneChiamante: kotlin.String,
		@Query("infoApplicazioneChiamante")
		infoApplicazioneChiamante: kotlin.String,
		@Query("osApplicazioneChiamante")
		osApplicazioneChiamante: kotlin.String,
		@Query("deviceApplicazioneChiamante")
		deviceApplicazioneChiamante: kotlin.String,
		@Query("deviceIdApplicazioneChiamante")
		deviceIdApplicazioneChiamante: kotlin.String,
		@Header("SESSION_KEY")
		sessionKey: kotlin.String,
		@Header("X-CorrelationID")
		xCorrelationID: kotlin.String,
		@Query("tipoApplicazione")
		tipoApplicazione: kotlin.String,
		@Header("wDataCambioPassword")
		wDataCambioPassword: kotlin.String,
		@Header("ACCESS_TOKEN_DB")
		accessTokenDB: kotlin.String,
			@Query("requestOption")
			requestOption: kotlin.String,
			@Query("requestParam")
			requestParam: kotlin.String,
			@Query("soloPreferiti")
			soloPreferiti: kotlin.Boolean?
	): Response<kotlin.collections.List<Biller>>

	/**
	 * Lettura ricerca beneficiari cBill
	 */
	@GET("{codiceIstituto}/{codiceUtente}/cbill/searchbiller")
	suspend fun searchBillers (
		@Path("codiceIstituto")
		codiceIstituto: Int,
		@Path("codiceUtente")
		codiceUtente: kotlin.String,
		@Query("idOperazione")
		idOperazione: kotlin.String,
		@Query("canale")
		canale: kotlin.String,
		@Header("OAM_REMOTE_USER")
		oamRemoteUser: kotlin.String,
		@Query("lingua")
		lingua: kotlin.String,
		@Query("idApplicazioneChiamante")
		idApplicazioneChiamante: kotlin.String,
		@Query("tipoApplicazioneChiamante")
		tipoApplicazioneChiamante: kotlin.String,
		@Query("infoApplicazioneChiamante")
		infoApplicazioneChiamante: kotlin.String,
		@Query("osApplicazioneChiamante")
		osApplicazioneChiamante: kotlin.String,
		@Query("deviceApplicazioneChiamante")
		deviceApplicazioneChiamante: kotlin.String,
		@Query("deviceIdApplicazioneChiamante")
		deviceIdApplicazioneChiamante: kotlin.String,
		@Header("SESSION_KEY")
		sessionKey: kotlin.String,
		@Header("X-CorrelationID")
		xCorrelationID: kotlin.String,
		@Query("tipoApplicazione")
		tipoApplicazione: kotlin.String,
		@Header("wDataCambioPassword")
		wDataCambioPassword: kotlin.String,
		@Header("ACCESS_TOKEN_DB")
		accessTokenDB: kotlin.String,
			@Query("requestOption")
			requestOption: kotlin.String,
			@Query("requestParam")
			requestParam: kotlin.String,
			@Query("soloPreferiti")
			soloPreferiti: kotlin.Boolean?
	): Response<kotlin.collections.List<Biller>>

	/**
	 * Controllo fattura cBill
	 */
	@POST("{codiceIstituto}/{codiceUtente}/cbill/controllo")
	suspend fun checkInvoice (
		@Path("codiceIstituto")
		codiceIstituto: Int,
		@Path("codiceUtente")
		codiceUtente: kotlin.String,
		@Query("idOperazione")
		idOperazione: kotlin.String,
		@Query("canale")
		canale: kotlin.String,
		@Header("OAM_REMOTE_USER")
		oamRemoteUser: kotlin.String,
		@Query("lingua")
		lingua: kotlin.String,
		@Query("idApplicazioneChiamante")
		idApplicazioneChiamante: kotlin.String,
		@Query("tipoApplicazioneChiamante")
		tipoApplicazioneChiamante: kotlin.String,
		@Query("infoApplicazioneChiamante")
		infoApplicazioneChiamante: kotlin.String,
		@Query("osApplicazioneChiamante")
		osApplicazioneChiamante: kotlin.String,
		@Query("deviceApplicazioneChiamante")
		deviceApplicazioneChiamante: kotlin.String,
		@Query("deviceIdApplicazioneChiamante")
		deviceIdApplicazioneChiamante: kotlin.String,
		@Header("SESSION_KEY")
		sessionKey: kotlin.String,
		@Header("X-CorrelationID")
		xCorrelationID: kotlin.String,
		@Query("tipoApplicazione")
		tipoApplicazione: kotlin.String,
		@Header("wDataCambioPassword")
		wDataCambioPassword: kotlin.String,
		@Header("ACCESS_TOKEN_DB")
		accessTokenDB: kotlin.String,
		@Body
		fattura: FatturaControlloRichiesta
	): Response<Fattura>

	/**
	 * Aggiornamento lista preferiti
	 */
	@PUT("{codiceIstituto}/{codiceUtente}/cbill/biller/preferiti")
	suspend fun updateFavoriteBillers (
		@Path("codiceIstituto")
		codiceIstituto: Int,
		@Path("codiceUtente")
		codiceUtente: kotlin.String,
		@Query("idOperazione")
		idOperazione: kotlin.String,
		@Query("canale")
		canale: kotlin.String,
		@Header("OAM_REMOTE_USER")
		oamRemoteUser: kotlin.String,
		@Query("lingua")
		lingua: kotlin.String,
		@Query("idApplicazioneChiamante")
		idApplicazioneChiamante: kotlin.String,
		@Query("tipoApplicazioneChiamante")
		tipoApplicazioneChiamante: kotlin.String,
		@Query("infoApplicazioneChiamante")
		infoApplicazioneChiamante: kotlin.String,
		@Query("osApplicazioneChiamante")
		osApplicazioneChiamante: kotlin.String,
		@Query("deviceApplicazioneChiamante")
		deviceApplicazioneChiamante: kotlin.String,
		@Query("deviceIdApplicazioneChiamante")
		deviceIdApplicazioneChiamante: kotlin.String,
		@Body
		biller: BillerPreferitiRichiesta,
		@Header("SESSION_KEY")
		sessionKey: kotlin.String,
		@Header("X-CorrelationID")
		xCorrelationID: kotlin.String,
		@Query("tipoApplicazione")
		tipoApplicazione: kotlin.String,
		@Header("wDataCambioPassword")
		wDataCambioPassword: kotlin.String,
		@Header("ACCESS_TOKEN_DB")
		accessTokenDB: kotlin.String
	): Response<Biller>
}
