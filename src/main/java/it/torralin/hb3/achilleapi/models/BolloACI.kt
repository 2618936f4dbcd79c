package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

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
@s(generateAdapter = true)
public data class BolloACI(
  @q(name = "contoValrenex")
  public val debitAccount: Long,
  @q(name = "id")
  public val linkedId: Long?=null,
  @q(name = "identificativoMezzo")
  public val vehicleId: String?=null,
  @q(name = "provinciaMezzo")
  public val vehicleProvince: String?=null,
  @q(name = "tipoMezzoCode")
  public val vehicleTypeCode: String?=null,
  @q(name = "dataInserimento")
  public val insertionDate: OffsetDateTime?=null,
  @q(name = "condivisione")
  public val sharings: List<Condivisione>?=null,
  @q(name = "bozza")
  public val draft: Bozza?=null,
  @q(name = "inviato")
  public val sent: Inviato? = null,
  @q(name = "statoDisposizione")
  public val orderStatus: StatoDisposizione?=null,
  @q(name = "dataOraRisposta")
  public val responseDateTime: OffsetDateTime?=null,
  @q(name = "dataOraCompilazione")
  public val compilationDateTime: OffsetDateTime?=null,
  @q(name = "rrn")
  public val rrn: String?=null,
  @q(name = "annoRrn")
  public val rrnYear: Int?=null,
  @q(name = "importo")
  public val amount: Double?=null,
  @q(name = "commissioniOperazione")
  public val operationFees: Double?=null,
  @q(name = "commissioneServizio")
  public val serviceFee: Double?=null,
  @q(name = "importoSanzioni")
  public val penalties: Double?=null,
  @q(name = "importoInteressi")
  public val interests: Double?=null,
  @q(name = "totaleValrenex")
  public val totalDebit: Double?=null,
  @q(name = "codiceVersamento")
  public val paymentCode: String?=null,
  @q(name = "dataOraAutorizzazione")
  public val authorizationDateTime: OffsetDateTime?=null,
  @q(name = "idRichiesta")
  public val requestId: String?=null,
  @q(name = "stato")
  public val state: Stato?=null,
  @q(name = "revocabile")
  public val revocable:Boolean?=null,
  @q(name = "utenza")
  public val user: Utenza?=null,
  @q(name = "idBozzaCollegata")
  public val linkedDraftId: Long?=null,
  @q(name = "nativeId")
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
    @q(name = "NON_AUTORIZZATO")
    nONAUTORIZZATO("NON_AUTORIZZATO"),
    @q(name = "IN_CORSO")
    iNCORSO("IN_CORSO"),
    @q(name = "INVIATO")
    iNVIATO("INVIATO"),
    /**
     * ESITO_INCERTO exists only in this enum, so a mapping to Stato has no counterpart for it.
     */
    @q(name = "ESITO_INCERTO")
    eSITOINCERTO("ESITO_INCERTO"),
    @q(name = "REVOCATO")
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
    @q(name = "DA_AUTORIZZARE")
    dAAUTORIZZARE("DA_AUTORIZZARE"),
    @q(name = "BOZZA")
    bOZZA("BOZZA"),
    @q(name = "NON_AUTORIZZATO")
    nONAUTORIZZATO("NON_AUTORIZZATO"),
    /**
     * INVIATO is declared fourth here but third in StatoDisposizione.
     */
    @q(name = "INVIATO")
    iNVIATO("INVIATO"),
    @q(name = "REVOCATO")
    rEVOCATO("REVOCATO");
  }
}
