package app.evmera.api

import it.torralin.hb3.achilleapi.models.MandatoSDD
import it.torralin.hb3.achilleapi.models.MandatoSDDControlloRichiesta
import it.torralin.hb3.achilleapi.models.ParametriMandatiSDD
import it.torralin.hb3.achilleapi.models.StampaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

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
	@GET("{codiceIstituto}/{codiceUtente}/mandatisdd/inviati")
	suspend fun getSentMandates (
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
		@Query("contoValrenex")
		contoValrenex: kotlin.Long,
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
			@Query("schema")
			schema: kotlin.String,
			@Query("stato")
			stato: kotlin.collections.List<kotlin.String>,
			@Query("dataInizio")
			dataInizio: java.time.OffsetDateTime,
			@Query("dataFine")
			dataFine: java.time.OffsetDateTime,
			@Query("ordinamento")
			ordinamento: kotlin.String,
			@Query("numeroMandati")
			numeroMandati: kotlin.Int?
	): Response<kotlin.collections.List<MandatoSDD>>

	/**
	 * Controllo del mandato SDD
	 */
	@POST("{codiceIstituto}/{codiceUtente}/mandatisdd/controllo")
	suspend fun checkMandate (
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
		body: MandatoSDDControlloRichiesta
	): Response<MandatoSDD>

	/**
	 * Lettura parametri mandati SDD
	 */
	@GET("{codiceIstituto}/{codiceUtente}/mandatisdd/parametri")
	suspend fun getSddParameters (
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
		@Query("funzione")
		funzione: kotlin.String,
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
	): Response<ParametriMandatiSDD>

	/**
	 * Lettura della stampa tipizzata con dettaglio.
	 */
	@GET("{codiceIstituto}/{codiceUtente}/mandatisdd/stampatipizzata/dettaglio")
	suspend fun getMandatePrintout (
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
		@Query("contoValrenex")
		contoValrenex: kotlin.Long,
		@Query("id")
		id: kotlin.Long,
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
}
