package app.evmera.api

import it.torralin.hb3.achilleapi.models.MandatoSDD
import it.torralin.hb3.achilleapi.models.MandatoSDDControlloRichiesta
import it.torralin.hb3.achilleapi.models.ParametriMandatiSDD
import it.torralin.hb3.achilleapi.models.StampaResponse

/**
 * As in CBillApi, every method is a suspend function. The names in braces in each path, here only
 * codiceIstituto and codiceUtente, each match the annotation string of one parameter. The extra
 * arguments are not placed where CBillApi puts them. contoValrenex, funzione and id come after
 * deviceIdApplicazioneChiamante and before sessionKey. getSentMandates appends schema, stato,
 * dataInizio, dataFine, ordinamento and numeroMandati after accessTokenDB. Named arguments are
 * therefore the way to keep same-typed values apart. numeroMandati is the only nullable parameter
 * in this interface. stato is a List<String> rather than a single value. The date range is given
 * as two OffsetDateTime values that carry their own offset. Nothing in the signature checks that
 * dataInizio comes before dataFine or that stato is non-empty. In getMandatePrintout id is a Long,
 * unlike the String id of CBillApi.removeFavoriteBiller. checkMandate takes its
 * MandatoSDDControlloRichiesta body as the last argument.
 */
interface MandateSddApi {
	/**
	 * Lettura mandati inviati
	 */
	@la.h0.f("{codiceIstituto}/{codiceUtente}/mandatisdd/inviati")
	suspend fun getSentMandates (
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
		@la.h0.t("contoValrenex")
		contoValrenex: kotlin.Long,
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
			@la.h0.t("schema")
			schema: kotlin.String,
			@la.h0.t("stato")
			stato: kotlin.collections.List<kotlin.String>,
			@la.h0.t("dataInizio")
			dataInizio: java.time.OffsetDateTime,
			@la.h0.t("dataFine")
			dataFine: java.time.OffsetDateTime,
			@la.h0.t("ordinamento")
			ordinamento: kotlin.String,
			@la.h0.t("numeroMandati")
			numeroMandati: kotlin.Int?
	): la.a0<kotlin.collections.List<MandatoSDD>>

	/**
	 * Controllo del mandato SDD
	 */
	@la.h0.o_2("{codiceIstituto}/{codiceUtente}/mandatisdd/controllo")
	suspend fun checkMandate (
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
		body: MandatoSDDControlloRichiesta
	): la.a0<MandatoSDD>

	/**
	 * Lettura parametri mandati SDD
	 */
	@la.h0.f("{codiceIstituto}/{codiceUtente}/mandatisdd/parametri")
	suspend fun getSddParameters (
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
		@la.h0.t("funzione")
		funzione: kotlin.String,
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
	): la.a0<ParametriMandatiSDD>

	/**
	 * Lettura della stampa tipizzata con dettaglio.
	 */
	@la.h0.f("{codiceIstituto}/{codiceUtente}/mandatisdd/stampatipizzata/dettaglio")
	suspend fun getMandatePrintout (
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
		@la.h0.t("contoValrenex")
		contoValrenex: kotlin.Long,
		@la.h0.t("id")
		id: kotlin.Long,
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
}
