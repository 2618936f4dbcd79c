/*
 * Reads and writes PosizioneLiquidita as a JSON object through Moshi. fromJson matches each key to
 * an index in the options table, decodes its value with the delegate for that value type, and
 * clears the key's bit in a mask. It then builds the object through the defaults-aware
 * constructor, found once by reflection and cached. toJson writes all eleven properties in
 * declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PosizioneLiquiditaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PosizioneLiquidita>() {
  /**
   * Positions 0 to 10 here must line up with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tipologia", "tipologiaDesc",
      "divisa", "saldoVisibile", "saldo", "saldoContabileVisibile", "saldoContabile",
      "saldoDisponibileVisibile", "saldoDisponibile", "liquiditaContiListVisibile",
      "liquiditaContiList")

  /**
   * Shared by the three string properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "tipologia")

  /**
   * Boxed Boolean, so null round-trips; used for all four visibility flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "saldoVisibile")

  /**
   * Boxed Double, used for saldo, saldoContabile and saldoDisponibile.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "saldo")

  /**
   * The parameterized List type makes the list's elements decode as LiquiditaConto.
   */
  private val liquiditaContiListAdapter: JsonAdapter<List<LiquiditaConto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LiquiditaConto::class.java),
      emptySet(), "liquiditaContiList")

  /**
   * Holds the constructor after its first lookup; volatile publishes the stored value to other
   * threads.
   */
  @Volatile
  private var constructorRef: Constructor<PosizioneLiquidita>? = null

  override fun fromJson(reader: JsonReader): PosizioneLiquidita? {
    var tipologia: String? = null
    var tipologiaDesc: String? = null
    var divisa: String? = null
    var saldoVisibile: Boolean? = null
    var saldo: Double? = null
    var saldoContabileVisibile: Boolean? = null
    var saldoContabile: Double? = null
    var saldoDisponibileVisibile: Boolean? = null
    var saldoDisponibile: Double? = null
    var liquiditaContiListVisibile: Boolean? = null
    var liquiditaContiList: List<LiquiditaConto>? = null
    // With all bits set, every parameter takes its default; only bits 0 to 10 are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tipologia = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tipologiaDesc = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          divisa = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          saldoVisibile = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          saldo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          saldoContabileVisibile = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          saldoContabile = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          saldoDisponibileVisibile = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          saldoDisponibile = doubleAdapter.fromJson(reader)
          // Option 8 clears bit 8: -1 and 0xfffffeff gives 0xfffffeff, so saldoDisponibile is
          // passed as read while bits that are still set keep their defaults.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          liquiditaContiListVisibile = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          liquiditaContiList = liquiditaContiListAdapter.fromJson(reader)
          // If every key is present, bits 0 to 10 are all cleared and mask0 ends as 0xfffff800, so
          // no property falls back to its default.
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Keys outside the table are dropped together with their values, including any nested
          // structure.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The volatile field is read once so that the null check and the call use the same value.
    val localConstructor: Constructor<PosizioneLiquidita>? = constructorRef
    if (localConstructor == null) {
      // Eleven property types, then Int for the mask and DefaultConstructorMarker; if
      // PosizioneLiquidita's parameters change without a matching change here, the lookup throws
      // NoSuchMethodException.
      val constructor = PosizioneLiquidita::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Double::class.javaObjectType, Boolean::class.javaObjectType, Double::class.javaObjectType,
          Boolean::class.javaObjectType, Double::class.javaObjectType, Boolean::class.javaObjectType,
          List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
      // Stored before use so that later calls skip the lookup; threads that race here each store
      // an equal constructor.
      this.constructorRef = constructor
      return constructor.newInstance(tipologia, tipologiaDesc, divisa, saldoVisibile, saldo,
          saldoContabileVisibile, saldoContabile, saldoDisponibileVisibile, saldoDisponibile,
          liquiditaContiListVisibile, liquiditaContiList, mask0, null)
    } else {
      return localConstructor.newInstance(tipologia, tipologiaDesc, divisa, saldoVisibile, saldo,
          saldoContabileVisibile, saldoContabile, saldoDisponibileVisibile, saldoDisponibile,
          liquiditaContiListVisibile, liquiditaContiList, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PosizioneLiquidita?) {
    if (value == null) {
      // Null input throws at once; callers that need null output wrap this adapter with
      // nullSafe().
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still passed to the delegates, which write JSON null; whether those
    // names appear depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("tipologia")
    stringAdapter.toJson(writer, value.tipologia)
    writer.name("tipologiaDesc")
    stringAdapter.toJson(writer, value.tipologiaDesc)
    writer.name("divisa")
    stringAdapter.toJson(writer, value.divisa)
    writer.name("saldoVisibile")
    booleanAdapter.toJson(writer, value.saldoVisibile)
    writer.name("saldo")
    doubleAdapter.toJson(writer, value.saldo)
    writer.name("saldoContabileVisibile")
    booleanAdapter.toJson(writer, value.saldoContabileVisibile)
    writer.name("saldoContabile")
    doubleAdapter.toJson(writer, value.saldoContabile)
    writer.name("saldoDisponibileVisibile")
    booleanAdapter.toJson(writer, value.saldoDisponibileVisibile)
    writer.name("saldoDisponibile")
    doubleAdapter.toJson(writer, value.saldoDisponibile)
    writer.name("liquiditaContiListVisibile")
    booleanAdapter.toJson(writer, value.liquiditaContiListVisibile)
    writer.name("liquiditaContiList")
    liquiditaContiListAdapter.toJson(writer, value.liquiditaContiList)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PosizioneLiquidita)"
}
