package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

/**
 * Model of an ACI vehicle tax payment.
 *
 * @property debitAccount debit account value long.
 * @property linkedId linked id value long null.
 * @property vehicleId vehicle id value string null
 * @property vehicleProvince vehicle province value string null
 * @property vehicleTypeCode vehicle type code value string null
 * @property insertionDate insertion date value offset date time null
 * @property sharings sharings value list of condivisione.
 * @property draft draft value bozza null.
 * @property sent sent value inviato null.
 * @property orderStatus order status value stato disposizione null.
 * @property responseDateTime response date time offset date time null.
 * @property compilationDateTime compilation date time value offset date time null.
 * @property rrn rrn value string null.
 * @property rrnYear rrn year value int null.
 * @property amount amount value double null.
 * @property operationFees operation fees value double null.
 * @property serviceFee service fee value double null.
 * @property penalties penalties value double null.
 * @property interests interests value double null.
 * @property totalDebit total debit double null.
 * @property paymentCode payment code string null.
 * @property authorizationDateTime authorization date time offset date time null.
 * @property requestId request id string null.
 * @property state state stato nullable.
 * @property revocable revocable boolean nullable.
 * @property user user utenza nullable.
 * @property linkedDraftId linked draft id long nullable.
 * @property nativeId native id string nullable.
 */
@JsonClass(generateAdapter = true)
public data class BolloACI(
  @Json(name = "contoValrenex")
  public val debitAccount: Long,
  @Json(name = "id")
  public val linkedId: Long?=null,
  @Json(name = "identificativoMezzo")
  public val vehicleId: String?=null,
  @Json(name = "provinciaMezzo")
  public val vehicleProvince: String?=null,
  @Json(name = "tipoMezzoCode")
  public val vehicleTypeCode: String?=null,
  @Json(name = "dataInserimento")
  public val insertionDate: OffsetDateTime?=null,
  @Json(name = "condivisione")
  public val sharings: List<Condivisione>?=null,
  @Json(name = "bozza")
  public val draft: Bozza?=null,
  @Json(name = "inviato")
  public val sent: Inviato? = null,
  @Json(name = "statoDisposizione")
  public val orderStatus: StatoDisposizione?=null,
  @Json(name = "dataOraRisposta")
  public val responseDateTime: OffsetDateTime?=null,
  @Json(name = "dataOraCompilazione")
  public val compilationDateTime: OffsetDateTime?=null,
  @Json(name = "rrn")
  public val rrn: String?=null,
  @Json(name = "annoRrn")
  public val rrnYear: Int?=null,
  @Json(name = "importo")
  public val amount: Double?=null,
  @Json(name = "commissioniOperazione")
  public val operationFees: Double?=null,
  @Json(name = "commissioneServizio")
  public val serviceFee: Double?=null,
  @Json(name = "importoSanzioni")
  public val penalties: Double?=null,
  @Json(name = "importoInteressi")
  public val interests: Double?=null,
  @Json(name = "totaleValrenex")
  public val totalDebit: Double?=null,
  @Json(name = "codiceVersamento")
  public val paymentCode: String?=null,
  @Json(name = "dataOraAutorizzazione")
  public val authorizationDateTime: OffsetDateTime?=null,
  @Json(name = "idRichiesta")
  public val requestId: String?=null,
  @Json(name = "stato")
  public val state: Stato?=null,
  @Json(name = "revocabile")
  public val revocable:Boolean?=null,
  @Json(name = "utenza")
  public val user: Utenza?=null,
  @Json(name = "idBozzaCollegata")
  public val linkedDraftId: Long?=null,
  @Json(name = "nativeId")
  public val nativeId: String?=null
) {
  // Labels each value with its JSON field name.
  public override fun toString(): String =
      "BolloACI(contoValrenex=$debitAccount, id=$linkedId, identificativoMezzo=$vehicleId, " +
      "provinciaMezzo=$vehicleProvince, tipoMezzoCode=$vehicleTypeCode, dataInserimento=$insertionDate, " +
      "condivisione=$sharings, bozza=$draft, inviato=$sent, statoDisposizione=$orderStatus, " +
      "dataOraRisposta=$responseDateTime, dataOraCompilazione=$compilationDateTime, rrn=$rrn, " +
      "annoRrn=$rrnYear, importo=$amount, commissioniOperazione=$operationFees, " +
      "commissioneServizio=$serviceFee, importoSanzioni=$penalties, importoInteressi=$interests, " +
      "totaleValrenex=$totalDebit, codiceVersamento=$paymentCode, " +
      "dataOraAutorizzazione=$authorizationDateTime, idRichiesta=$requestId, stato=$state, " +
      "revocabile=$revocable, utenza=$user, idBozzaCollegata=$linkedDraftId, nativeId=$nativeId)"

  // Shares NON_AUTORIZZATO, INVIATO and REVOCATO with Stato, but at other positions.
  // NON_AUTORIZZATO has ordinal 0 here and 2 in Stato. Mapping one enum to the other must go
  // through the string value or the constant name, never the ordinal.
  public enum class StatoDisposizione(
    private val `value`: String,
  ) {
    /**
     * Each constant's constructor string equals its q name. Keep the two in step when adding or
     * renaming a constant.
     */
    @Json(name = "NON_AUTORIZZATO")
    nONAUTORIZZATO("NON_AUTORIZZATO"),
    @Json(name = "IN_CORSO")
    iNCORSO("IN_CORSO"),
    @Json(name = "INVIATO")
    iNVIATO("INVIATO"),
    /**
     * ESITO_INCERTO exists only in this enum, so a mapping to Stato has no counterpart for it.
     */
    @Json(name = "ESITO_INCERTO")
    eSITOINCERTO("ESITO_INCERTO"),
    @Json(name = "REVOCATO")
    rEVOCATO("REVOCATO");
  }

  // Declaration order fixes ordinal and compareTo, so DA_AUTORIZZARE sorts before BOZZA.
  // Reordering the constants changes any sorting or ordinal-based storage of this type.
  public enum class Stato(
    private val `value`: String,
  ) {
    /**
     * DA_AUTORIZZARE and BOZZA have no counterpart in StatoDisposizione, so a mapping from Stato
     * must handle them separately.
     */
    @Json(name = "DA_AUTORIZZARE")
    dAAUTORIZZARE("DA_AUTORIZZARE"),
    @Json(name = "BOZZA")
    bOZZA("BOZZA"),
    @Json(name = "NON_AUTORIZZATO")
    nONAUTORIZZATO("NON_AUTORIZZATO"),
    /**
     * INVIATO is declared fourth here but third in StatoDisposizione.
     */
    @Json(name = "INVIATO")
    iNVIATO("INVIATO"),
    @Json(name = "REVOCATO")
    rEVOCATO("REVOCATO");
  }
}
