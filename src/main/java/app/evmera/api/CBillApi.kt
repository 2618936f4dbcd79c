package app.evmera.api

import it.torralin.hb3.achilleapi.models.Biller
import it.torralin.hb3.achilleapi.models.BillerPreferitiRichiesta
import it.torralin.hb3.achilleapi.models.Fattura
import it.torralin.hb3.achilleapi.models.FatturaControlloRichiesta
import it.torralin.hb3.achilleapi.models.ParametriCBill
import it.torralin.hb3.achilleapi.models.StampaResponse

interface CBillApi {
	/**
	 * Rimozione beneficiario cBill dai preferiti
	 */
	@la.h0.b("{codiceIstituto}/{codiceUtente}/cbill/biller/{id}/preferiti")
	suspend fun removeFavoriteBiller (
		@la.h0.s("id")
		id: kotlin.String,
		@la.h0.s("codiceIstituto")
		codiceIstituto: Int,
		@la.h0.s("codiceUtente")
		codiceUtente: kotlin.String,
		@la.h0.t("idOperazione")
		idOperazione: kotlin.String,
		@la.h0.t("canale")
		canale: kotlin.String,
		@la.h0.i("OAM_REMOTE_USER")
		oamRemoteUser: kotlin.String,
		@la.h0.t("lingua")
		lingua: kotlin.String,
		@la.h0.t("idApplicazioneChiamante")
		idApplicazioneChiamante: kotlin.String,
		@la.h0.t("tipoApplicazioneChiamante")
		tipoApplicazioneChiamante: kotlin.String,
		@la.h0.t("infoApplicazioneChiamante")
		infoApplicazioneChiamante: kotlin.String,
		@la.h0.t("osApplicazioneChiamante")
		osApplicazioneChiamante: kotlin.String,
		@la.h0.t("deviceApplicazioneChiamante")
		deviceApplicazioneChiamante: kotlin.String,
		@la.h0.t("deviceIdApplicazioneChiamante")
		deviceIdApplicazioneChiamante: kotlin.String,
		@la.h0.i("SESSION_KEY")
		sessionKey: kotlin.String,
		@la.h0.i("X-CorrelationID")
		xCorrelationID: kotlin.String,
		@la.h0.t("tipoApplicazione")
		tipoApplicazione: kotlin.String,
		@la.h0.i("wDataCambioPassword")
		wDataCambioPassword: kotlin.String,
		@la.h0.i("ACCESS_TOKEN_DB")
		accessTokenDB: kotlin.String
	): la.a0<Biller>

	/**
	 * Lettura parametri cBill
	 */
	@la.h0.f("{codiceIstituto}/{codiceUtente}/cbill/parametri")
	suspend fun getParameters (
		@la.h0.s("codiceIstituto")
		codiceIstituto: Int,
		@la.h0.s("codiceUtente")
		codiceUtente: kotlin.String,
		@la.h0.t("idOperazione")
		idOperazione: kotlin.String,
		@la.h0.t("canale")
		canale: kotlin.String,
		@la.h0.i("OAM_REMOTE_USER")
		oamRemoteUser: kotlin.String,
		@la.h0.t("lingua")
		lingua: kotlin.String,
		@la.h0.t("idApplicazioneChiamante")
		idApplicazioneChiamante: kotlin.String,
		@la.h0.t("tipoApplicazioneChiamante")
		tipoApplicazioneChiamante: kotlin.String,
		@la.h0.t("infoApplicazioneChiamante")
		infoApplicazioneChiamante: kotlin.String,
		@la.h0.t("osApplicazioneChiamante")
		osApplicazioneChiamante: kotlin.String,
		@la.h0.t("deviceApplicazioneChiamante")
		deviceApplicazioneChiamante: kotlin.String,
		@la.h0.t("deviceIdApplicazioneChiamante")
		deviceIdApplicazioneChiamante: kotlin.String,
		@la.h0.i("SESSION_KEY")
		sessionKey: kotlin.String,
		@la.h0.i("X-CorrelationID")
		xCorrelationID: kotlin.String,
		@la.h0.t("tipoApplicazione")
		tipoApplicazione: kotlin.String,
		@la.h0.i("wDataCambioPassword")
		wDataCambioPassword: kotlin.String,
		@la.h0.i("ACCESS_TOKEN_DB")
		accessTokenDB: kotlin.String
	): la.a0<ParametriCBill>

	/**
	 * Lettura codici fiscali
	 */
	@la.h0.f("{codiceIstituto}/{codiceUtente}/cbill/codicefiscale/{codiceRapporto}")
	suspend fun getFiscalCodes (
		@la.h0.s("codiceIstituto")
		codiceIstituto: Int,
		@la.h0.s("codiceUtente")
		codiceUtente: kotlin.String,
		@la.h0.s("codiceRapporto")
		codiceRapporto: kotlin.Long,
		@la.h0.t("idOperazione")
		idOperazione: kotlin.String,
		@la.h0.t("canale")
		canale: kotlin.String,
		@la.h0.i("OAM_REMOTE_USER")
		oamRemoteUser: kotlin.String,
		@la.h0.t("lingua")
		lingua: kotlin.String,
		@la.h0.t("idApplicazioneChiamante")
		idApplicazioneChiamante: kotlin.String,
		@la.h0.t("tipoApplicazioneChiamante")
		tipoApplicazioneChiamante: kotlin.String,
		@la.h0.t("infoApplicazioneChiamante")
		infoApplicazioneChiamante: kotlin.String,
		@la.h0.t("osApplicazioneChiamante")
		osApplicazioneChiamante: kotlin.String,
		@la.h0.t("deviceApplicazioneChiamante")
		deviceApplicazioneChiamante: kotlin.String,
		@la.h0.t("deviceIdApplicazioneChiamante")
		deviceIdApplicazioneChiamante: kotlin.String,
		@la.h0.i("SESSION_KEY")
		sessionKey: kotlin.String,
		@la.h0.i("X-CorrelationID")
		xCorrelationID: kotlin.String,
		@la.h0.t("tipoApplicazione")
		tipoApplicazione: kotlin.String,
		@la.h0.i("wDataCambioPassword")
		wDataCambioPassword: kotlin.String,
		@la.h0.i("ACCESS_TOKEN_DB")
		accessTokenDB: kotlin.String
	): la.a0<kotlin.collections.List<kotlin.String>>

	/**
	 * Lettura della stampa tipizzata con dettaglio.
	 */
	@la.h0.f("{codiceIstituto}/{codiceUtente}/cbill/stampatipizzata/dettaglio")
	suspend fun getPrintout (
		@la.h0.s("codiceIstituto")
		codiceIstituto: Int,
		@la.h0.s("codiceUtente")
		codiceUtente: kotlin.String,
		@la.h0.t("contoValrenex")
		contoValrenex: kotlin.Long,
		@la.h0.t("riferimento")
		riferimento: kotlin.String,
		@la.h0.t("annoInserimento")
		annoInserimento: Int,
		@la.h0.t("idOperazione")
		idOperazione: kotlin.String,
		@la.h0.t("canale")
		canale: kotlin.String,
		@la.h0.i("OAM_REMOTE_USER")
		oamRemoteUser: kotlin.String,
		@la.h0.t("lingua")
		lingua: kotlin.String,
		@la.h0.t("idApplicazioneChiamante")
		idApplicazioneChiamante: kotlin.String,
		@la.h0.t("tipoApplicazioneChiamante")
		tipoApplicazioneChiamante: kotlin.String,
		@la.h0.t("infoApplicazioneChiamante")
		infoApplicazioneChiamante: kotlin.String,
		@la.h0.t("osApplicazioneChiamante")
		osApplicazioneChiamante: kotlin.String,
		@la.h0.t("deviceApplicazioneChiamante")
		deviceApplicazioneChiamante: kotlin.String,
		@la.h0.t("deviceIdApplicazioneChiamante")
		deviceIdApplicazioneChiamante: kotlin.String,
		@la.h0.i("SESSION_KEY")
		sessionKey: kotlin.String,
		@la.h0.i("X-CorrelationID")
		xCorrelationID: kotlin.String,
		@la.h0.t("tipoApplicazione")
		tipoApplicazione: kotlin.String,
		@la.h0.i("wDataCambioPassword")
		wDataCambioPassword: kotlin.String,
		@la.h0.i("ACCESS_TOKEN_DB")
		accessTokenDB: kotlin.String
	): la.a0<StampaResponse>

	/**
	 * Lettura beneficiari cBill
	 */
	@la.h0.f("{codiceIstituto}/{codiceUtente}/cbill/biller")
	suspend fun getBillers (
		@la.h0.s("codiceIstituto")
		codiceIstituto: Int,
		@la.h0.s("codiceUtente")
		codiceUtente: kotlin.String,
		@la.h0.t("idOperazione")
		idOperazione: kotlin.String,
		@la.h0.t("canale")
		canale: kotlin.String,
		@la.h0.i("OAM_REMOTE_USER")
		oamRemoteUser: kotlin.String,
		@la.h0.t("lingua")
		lingua: kotlin.String,
		@la.h0.t("idApplicazioneChiamante")
		idApplicazioneChiamante: kotlin.String,
		@la.h0.t("tipoApplicazioneChiamante")
		tipoApplicazioneChiamante: kotlin.String,
		@la.h0.t("infoApplicazioneChiamante")
		infoApplicazioneChiamante: kotlin.String,
		@la.h0.t("osApplicazioneChiamante")
		osApplicazioneChiamante: kotlin.String,
		@la.h0.t("deviceApplicazioneChiamante")
		deviceApplicazioneChiamante: kotlin.String,
		@la.h0.t("deviceIdApplicazioneChiamante")
		deviceIdApplicazioneChiamante: kotlin.String,
		@la.h0.i("SESSION_KEY")
		sessionKey: kotlin.String,
		@la.h0.i("X-CorrelationID")
		xCorrelationID: kotlin.String,
		@la.h0.t("tipoApplicazione")
		tipoApplicazione: kotlin.String,
		@la.h0.i("wDataCambioPassword")
		wDataCambioPassword: kotlin.String,
		@la.h0.i("ACCESS_TOKEN_DB")
		accessTokenDB: kotlin.String,
			@la.h0.t("requestOption")
			requestOption: kotlin.String,
			@la.h0.t("requestParam")
			requestParam: kotlin.String,
			@la.h0.t("soloPreferiti")
			soloPreferiti: kotlin.Boolean?
	): la.a0<kotlin.collections.List<Biller>>

	/**
	 * Lettura ricerca beneficiari cBill
	 */
	@la.h0.f("{codiceIstituto}/{codiceUtente}/cbill/searchbiller")
	suspend fun searchBillers (
		@la.h0.s("codiceIstituto")
		codiceIstituto: Int,
		@la.h0.s("codiceUtente")
		codiceUtente: kotlin.String,
		@la.h0.t("idOperazione")
		idOperazione: kotlin.String,
		@la.h0.t("canale")
		canale: kotlin.String,
		@la.h0.i("OAM_REMOTE_USER")
		oamRemoteUser: kotlin.String,
		@la.h0.t("lingua")
		lingua: kotlin.String,
		@la.h0.t("idApplicazioneChiamante")
		idApplicazioneChiamante: kotlin.String,
		@la.h0.t("tipoApplicazioneChiamante")
		tipoApplicazioneChiamante: kotlin.String,
		@la.h0.t("infoApplicazioneChiamante")
		infoApplicazioneChiamante: kotlin.String,
		@la.h0.t("osApplicazioneChiamante")
		osApplicazioneChiamante: kotlin.String,
		@la.h0.t("deviceApplicazioneChiamante")
		deviceApplicazioneChiamante: kotlin.String,
		@la.h0.t("deviceIdApplicazioneChiamante")
		deviceIdApplicazioneChiamante: kotlin.String,
		@la.h0.i("SESSION_KEY")
		sessionKey: kotlin.String,
		@la.h0.i("X-CorrelationID")
		xCorrelationID: kotlin.String,
		@la.h0.t("tipoApplicazione")
		tipoApplicazione: kotlin.String,
		@la.h0.i("wDataCambioPassword")
		wDataCambioPassword: kotlin.String,
		@la.h0.i("ACCESS_TOKEN_DB")
		accessTokenDB: kotlin.String,
			@la.h0.t("requestOption")
			requestOption: kotlin.String,
			@la.h0.t("requestParam")
			requestParam: kotlin.String,
			@la.h0.t("soloPreferiti")
			soloPreferiti: kotlin.Boolean?
	): la.a0<kotlin.collections.List<Biller>>

	/**
	 * Controllo fattura cBill
	 */
	@la.h0.o_2("{codiceIstituto}/{codiceUtente}/cbill/controllo")
	suspend fun checkInvoice (
		@la.h0.s("codiceIstituto")
		codiceIstituto: Int,
		@la.h0.s("codiceUtente")
		codiceUtente: kotlin.String,
		@la.h0.t("idOperazione")
		idOperazione: kotlin.String,
		@la.h0.t("canale")
		canale: kotlin.String,
		@la.h0.i("OAM_REMOTE_USER")
		oamRemoteUser: kotlin.String,
		@la.h0.t("lingua")
		lingua: kotlin.String,
		@la.h0.t("idApplicazioneChiamante")
		idApplicazioneChiamante: kotlin.String,
		@la.h0.t("tipoApplicazioneChiamante")
		tipoApplicazioneChiamante: kotlin.String,
		@la.h0.t("infoApplicazioneChiamante")
		infoApplicazioneChiamante: kotlin.String,
		@la.h0.t("osApplicazioneChiamante")
		osApplicazioneChiamante: kotlin.String,
		@la.h0.t("deviceApplicazioneChiamante")
		deviceApplicazioneChiamante: kotlin.String,
		@la.h0.t("deviceIdApplicazioneChiamante")
		deviceIdApplicazioneChiamante: kotlin.String,
		@la.h0.i("SESSION_KEY")
		sessionKey: kotlin.String,
		@la.h0.i("X-CorrelationID")
		xCorrelationID: kotlin.String,
		@la.h0.t("tipoApplicazione")
		tipoApplicazione: kotlin.String,
		@la.h0.i("wDataCambioPassword")
		wDataCambioPassword: kotlin.String,
		@la.h0.i("ACCESS_TOKEN_DB")
		accessTokenDB: kotlin.String,
		@la.h0.a
		fattura: FatturaControlloRichiesta
	): la.a0<Fattura>

	/**
	 * Aggiornamento lista preferiti
	 */
	@la.h0.p("{codiceIstituto}/{codiceUtente}/cbill/biller/preferiti")
	suspend fun updateFavoriteBillers (
		@la.h0.s("codiceIstituto")
		codiceIstituto: Int,
		@la.h0.s("codiceUtente")
		codiceUtente: kotlin.String,
		@la.h0.t("idOperazione")
		idOperazione: kotlin.String,
		@la.h0.t("canale")
		canale: kotlin.String,
		@la.h0.i("OAM_REMOTE_USER")
		oamRemoteUser: kotlin.String,
		@la.h0.t("lingua")
		lingua: kotlin.String,
		@la.h0.t("idApplicazioneChiamante")
		idApplicazioneChiamante: kotlin.String,
		@la.h0.t("tipoApplicazioneChiamante")
		tipoApplicazioneChiamante: kotlin.String,
		@la.h0.t("infoApplicazioneChiamante")
		infoApplicazioneChiamante: kotlin.String,
		@la.h0.t("osApplicazioneChiamante")
		osApplicazioneChiamante: kotlin.String,
		@la.h0.t("deviceApplicazioneChiamante")
		deviceApplicazioneChiamante: kotlin.String,
		@la.h0.t("deviceIdApplicazioneChiamante")
		deviceIdApplicazioneChiamante: kotlin.String,
		@la.h0.a
		biller: BillerPreferitiRichiesta,
		@la.h0.i("SESSION_KEY")
		sessionKey: kotlin.String,
		@la.h0.i("X-CorrelationID")
		xCorrelationID: kotlin.String,
		@la.h0.t("tipoApplicazione")
		tipoApplicazione: kotlin.String,
		@la.h0.i("wDataCambioPassword")
		wDataCambioPassword: kotlin.String,
		@la.h0.i("ACCESS_TOKEN_DB")
		accessTokenDB: kotlin.String
	): la.a0<Biller>
}
