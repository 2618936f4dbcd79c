/*
 * Converts RicaricaSudtirolPass objects to and from JSON objects with 35 Italian-named keys, using
 * Moshi. On construction the class builds one delegate adapter per value type, shared by every
 * property of that type, and an index of key names for fast matching. fromJson reads keys in any
 * order into local variables and records each key it sees by clearing its bit in one of two masks.
 * It then builds the object through the Kotlin default-arguments constructor, found by reflection
 * once and cached, so keys that are absent take the class's defaults. toJson writes all 35 keys in
 * a fixed order from the object's English-named properties.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * [JsonAdapter] responsible for transforming values from/to JSON.
 */
class RicaricaSudtirolPassJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RicaricaSudtirolPass>() {
  /**
   * Key order is a contract: selectName returns the index into this list, and the when branches
   * and mask bits in fromJson use that same index. For example, "stato" is index 4 and clears bit
   * 4 of mask0. Adding or reordering a key means changing this list, the branches and the
   * reflective constructor signature together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idDisposizione",
      "transactionId", "commissioneSuOperazione", "importoUtilizzabile", "stato",
      "minAmount", "maxAmount", "descrizione", "saldo", "attivazioneAbilitata",
      "rinnovoAbilitato", "ricaricaAbilitata", "scadenzaRinnovo",
      "importoRinnovo", "registrationTypeRinnovo", "reasonRinnovo",
      "scadenzaAttivazione", "importoAttivazione", "registrationTypeAttivazione",
      "reasonAttivazione", "reason", "tagliRicarica", "importoRicarica", "pan",
      "codiceRapporto", "tipoOperazione", "idContattoBeneficiario",
      "idOneClickCollegata", "nomeBeneficiario", "aggiungiRubrica",
      "aggiungi1click", "alias1Click", "aggiungiWhitelist", "dataContabile",
      "importoTotale")

  /**
   * A single String adapter serves every text property. The trailing "idDisposizione" is only the
   * property name Moshi reports if the lookup fails.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "idDisposizione")

  /**
   * Uses the boxed Double type (javaObjectType) so the adapter can return null. It is shared by
   * all nine amount properties, from commissioneSuOperazione to importoTotale.
   */
  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "commissioneSuOperazione")

  /**
   * Uses the boxed Boolean type so flags can stay null. It is shared by the six flag properties,
   * from attivazioneAbilitata through aggiungiWhitelist.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "attivazioneAbilitata")

  /**
   * Moshi has no built-in adapter for OffsetDateTime, so the Moshi instance passed in must supply
   * one, or creating this adapter fails. It serves scadenzaRinnovo, scadenzaAttivazione and
   * dataContabile.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "scadenzaRinnovo")

  /**
   * Builds the parameterized type List<TaglioRicarica> so that list elements are read and written
   * with TaglioRicarica's own adapter.
   */
  private val listAdapter: JsonAdapter<List<TaglioRicarica>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TaglioRicarica::class.java),
      emptySet(), "tagliRicarica")

  /**
   * Serves the three identifier properties codiceRapporto, idContattoBeneficiario and
   * idOneClickCollegata.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "codiceRapporto")

  /**
   * Caches the reflective constructor after the first fromJson call. Volatile makes a constructor
   * stored by one thread visible to others, and concurrent first calls may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RicaricaSudtirolPass>? = null

  /**
   * The capacity 42 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 20 for the class name and 1 for ")".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RicaricaSudtirolPass").append(')') }

  override fun fromJson(
    reader: JsonReader
  ): RicaricaSudtirolPass {
    reader.beginObject()
    // Both masks start at -1, with every bit set, which tells the constructor to use the default
    // for every parameter. Bit i of mask0 covers key index i for 0–31, and bit (i − 32) of mask1
    // covers indexes 32–34.
    var mask0 = -1
    var mask1 = -1
    var idDisposizione: String? = null
    var transactionId: String? = null
    var commissioneSuOperazione: Double? = null
    var importoUtilizzabile: Double? = null
    var stato: String? = null
    var minAmount: Double? = null
    var maxAmount: Double? = null
    var descrizione: String? = null
    var saldo: Double? = null
    var attivazioneAbilitata: Boolean? = null
    var rinnovoAbilitato: Boolean? = null
    var ricaricaAbilitata: Boolean? = null
    var scadenzaRinnovo: OffsetDateTime? = null
    var importoRinnovo: Double? = null
    var registrationTypeRinnovo: String? = null
    var reasonRinnovo: String? = null
    var scadenzaAttivazione: OffsetDateTime? = null
    var importoAttivazione: Double? = null
    var registrationTypeAttivazione: String? = null
    var reasonAttivazione: String? = null
    var reason: String? = null
    var tagliRicarica: List<TaglioRicarica>? = null
    var importoRicarica: Double? = null
    var pan: String? = null
    var codiceRapporto: Long? = null
    var tipoOperazione: String? = null
    var idContattoBeneficiario: Long? = null
    var idOneClickCollegata: Long? = null
    var nomeBeneficiario: String? = null
    var aggiungiRubrica: Boolean? = null
    var aggiungi1click: Boolean? = null
    var alias1Click: String? = null
    var aggiungiWhitelist: Boolean? = null
    var dataContabile: OffsetDateTime? = null
    var importoTotale: Double? = null
    // If a key appears twice, the later value overwrites the earlier one; its bit is simply
    // cleared again.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys not in options are skipped along with their whole value, so extra keys do not
          // make parsing fail.
          reader.skipValue()
        }
        0 -> {
          idDisposizione = stringAdapter.fromJson(reader)
          // 0xfffffffe clears only bit 0. A key that is present with a JSON null still clears its
          // bit, so the constructor receives an explicit null instead of the property's default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          transactionId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          commissioneSuOperazione = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          importoUtilizzabile = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          stato = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          minAmount = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          maxAmount = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          descrizione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          saldo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          attivazioneAbilitata = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          rinnovoAbilitato = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          ricaricaAbilitata = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          scadenzaRinnovo = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          importoRinnovo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          registrationTypeRinnovo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          reasonRinnovo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          scadenzaAttivazione = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          importoAttivazione = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          registrationTypeAttivazione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          reasonAttivazione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          reason = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          tagliRicarica = listAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          importoRicarica = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          pan = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          codiceRapporto = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          tipoOperazione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          idContattoBeneficiario = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          idOneClickCollegata = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          nomeBeneficiario = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          aggiungiRubrica = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          aggiungi1click = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          alias1Click = stringAdapter.fromJson(reader)
          // This binary literal equals 0x7fffffff and clears bit 31, the sign bit. It fits an Int
          // as written, so no toInt() is needed.
          mask0 = mask0 and 0b01111111111111111111111111111111
        }
        32 -> {
          aggiungiWhitelist = booleanAdapter.fromJson(reader)
          // Key 32 no longer fits in mask0, so the count restarts at bit 0 of mask1.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          dataContabile = offsetDateTimeAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          importoTotale = doubleAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        else -> {
        }
      }
    }
    // Consumes the closing brace; only after this is the object complete and ready to construct.
    reader.endObject()
    @Suppress("LocalVariableName")
    var constructorRef = this.constructorRef
    // Only the first call pays for the reflective lookup; later calls reuse the cached
    // constructor.
    if (constructorRef == null) {
      // The signature lists the 35 property types in key order, then two int masks (one per 32
      // parameters), then the DefaultConstructorMarker type. If this does not match the class's
      // declared properties, getDeclaredConstructor throws NoSuchMethodException.
      constructorRef = RicaricaSudtirolPass::class.java
          .getDeclaredConstructor(String::class.java, String::class.java,
          Double::class.javaObjectType, Double::class.javaObjectType,
          String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
          String::class.java, Double::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          OffsetDateTime::class.java, Double::class.javaObjectType, String::class.java,
          String::class.java, OffsetDateTime::class.java, Double::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, List::class.java,
          Double::class.javaObjectType, String::class.java, Long::class.javaObjectType,
          String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
          String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          String::class.java, Boolean::class.javaObjectType, OffsetDateTime::class.java,
          Double::class.javaObjectType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    // A set mask bit makes the constructor use the default for that parameter, and the trailing
    // null fills the marker slot. For example, JSON holding only "stato" gives mask0 = 0xffffffef
    // and mask1 = -1, so every property except stato takes its default.
    return constructorRef.newInstance(
      idDisposizione,
      transactionId,
      commissioneSuOperazione,
      importoUtilizzabile,
      stato,
      minAmount,
      maxAmount,
      descrizione,
      saldo,
      attivazioneAbilitata,
      rinnovoAbilitato,
      ricaricaAbilitata,
      scadenzaRinnovo,
      importoRinnovo,
      registrationTypeRinnovo,
      reasonRinnovo,
      scadenzaAttivazione,
      importoAttivazione,
      registrationTypeAttivazione,
      reasonAttivazione,
      reason,
      tagliRicarica,
      importoRicarica,
      pan,
      codiceRapporto,
      tipoOperazione,
      idContattoBeneficiario,
      idOneClickCollegata,
      nomeBeneficiario,
      aggiungiRubrica,
      aggiungi1click,
      alias1Click,
      aggiungiWhitelist,
      dataContabile,
      importoTotale,
      mask0,
      mask1,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: RicaricaSudtirolPass?) {
    // Null input is rejected here. Callers that must write null wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Writes keys in the same order as options, each through the adapter for its type. The JSON
    // keys differ from the Kotlin property names: for example, dispositionId is written as
    // "idDisposizione" and rechargeSlices as "tagliRicarica".
    writer.beginObject()
    writer.name("idDisposizione")
    stringAdapter.toJson(writer, value.dispositionId)
    writer.name("transactionId")
    stringAdapter.toJson(writer, value.transactionId)
    writer.name("commissioneSuOperazione")
    doubleAdapter.toJson(writer, value.operationCommission)
    writer.name("importoUtilizzabile")
    doubleAdapter.toJson(writer, value.usableAmount)
    writer.name("stato")
    stringAdapter.toJson(writer, value.status)
    writer.name("minAmount")
    doubleAdapter.toJson(writer, value.minAmount)
    writer.name("maxAmount")
    doubleAdapter.toJson(writer, value.maxAmount)
    writer.name("descrizione")
    stringAdapter.toJson(writer, value.description)
    writer.name("saldo")
    doubleAdapter.toJson(writer, value.balance)
    writer.name("attivazioneAbilitata")
    booleanAdapter.toJson(writer, value.activationEnabled)
    writer.name("rinnovoAbilitato")
    booleanAdapter.toJson(writer, value.renewalEnabled)
    writer.name("ricaricaAbilitata")
    booleanAdapter.toJson(writer, value.rechargeEnabled)
    writer.name("scadenzaRinnovo")
    offsetDateTimeAdapter.toJson(writer, value.renewalExpiry)
    writer.name("importoRinnovo")
    doubleAdapter.toJson(writer, value.renewalAmount)
    writer.name("registrationTypeRinnovo")
    stringAdapter.toJson(writer, value.renewalRegistrationType)
    writer.name("reasonRinnovo")
    stringAdapter.toJson(writer, value.renewalReason)
    writer.name("scadenzaAttivazione")
    offsetDateTimeAdapter.toJson(writer, value.activationExpiry)
    writer.name("importoAttivazione")
    doubleAdapter.toJson(writer, value.activationAmount)
    writer.name("registrationTypeAttivazione")
    stringAdapter.toJson(writer, value.activationRegistrationType)
    writer.name("reasonAttivazione")
    stringAdapter.toJson(writer, value.activationReason)
    writer.name("reason")
    stringAdapter.toJson(writer, value.reason)
    writer.name("tagliRicarica")
    listAdapter.toJson(writer, value.rechargeSlices)
    writer.name("importoRicarica")
    doubleAdapter.toJson(writer, value.rechargeAmount)
    writer.name("pan")
    stringAdapter.toJson(writer, value.pan)
    writer.name("codiceRapporto")
    longAdapter.toJson(writer, value.relationshipCode)
    writer.name("tipoOperazione")
    stringAdapter.toJson(writer, value.operationType)
    writer.name("idContattoBeneficiario")
    longAdapter.toJson(writer, value.beneficiaryContactId)
    writer.name("idOneClickCollegata")
    longAdapter.toJson(writer, value.oneClickId)
    writer.name("nomeBeneficiario")
    stringAdapter.toJson(writer, value.beneficiaryName)
    writer.name("aggiungiRubrica")
    booleanAdapter.toJson(writer, value.addToAddressBook)
    writer.name("aggiungi1click")
    booleanAdapter.toJson(writer, value.addToOneClick)
    writer.name("alias1Click")
    stringAdapter.toJson(writer, value.oneClickAlias)
    writer.name("aggiungiWhitelist")
    booleanAdapter.toJson(writer, value.addToWhitelist)
    writer.name("dataContabile")
    offsetDateTimeAdapter.toJson(writer, value.accountingDate)
    writer.name("importoTotale")
    doubleAdapter.toJson(writer, value.totalAmount)
    writer.endObject()
  }
}
