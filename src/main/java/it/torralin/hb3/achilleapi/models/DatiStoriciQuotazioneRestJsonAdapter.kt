/*
 * Converts DatiStoriciQuotazioneRest to and from a JSON object, handing each value to a Moshi
 * adapter for its type. fromJson collects the known keys into locals and records in a bit mask
 * which of the eleven were present. It then builds the object through the class's defaults
 * constructor, so absent keys get their declared defaults. toJson writes the same eleven keys in a
 * fixed order. The options table, the index cases in fromJson and the mask bits must stay aligned
 * with the constructor's parameter order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * ```
 * data class DatiStoriciQuotazioneRest(
 *   val time: kotlin.Long? = null,
 *   val date: java.time.OffsetDateTime? = null,
 *   val open: kotlin.Double? = null,
 *   val high: kotlin.Double? = null,
 *   val low: kotlin.Double? = null,
 *   val close: kotlin.Double? = null,
 *   val lastPrice: kotlin.Double? = null,
 *   val referencePrice: kotlin.Double? = null,
 *   val officialPrice: kotlin.Double? = null,
 *   val volume: kotlin.Int? = null,
 *   val turnover: kotlin.Double? = null
 * )
 * ```
 */
@Suppress("DEPRECATED_CALLABLE_ADDITION", "DEPRECATION_ERROR")
public class DatiStoriciQuotazioneRestJsonAdapter(moshi: Moshi) :
    JsonAdapter<DatiStoriciQuotazioneRest>() {
  /**
   * Key order here defines the indexes selectName returns, so 0 is time and 10 is controvalore,
   * and each index also picks the mask bit cleared for that key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("time", "data", "apertura",
      "massimo", "minimo", "chiusura", "ultimoPrezzo", "prezzoRif", "prezzoUff", "volume",
      "controvalore")

  /**
   * The boxed Long type lets JSON null be read as null; the last argument only names the field in
   * Moshi's messages.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "time")

  private val dateAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java,
      emptySet(), "data")

  /**
   * One adapter serves all seven Double properties; the name apertura is just the first of them.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "apertura")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "volume")

  /**
   * The reflective constructor lookup is cached after the first fromJson; two threads may both do
   * the lookup, and each stores an equivalent Constructor.
   */
  @Volatile
  private var constructorRef: Constructor<DatiStoriciQuotazioneRest>? = null

  /**
   * The capacity 47 is the exact length of GeneratedJsonAdapter(DatiStoriciQuotazioneRest): 21 +
   * 25 + 1 characters.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DatiStoriciQuotazioneRest").append(')')
  }

  public override fun fromJson(reader: JsonReader): DatiStoriciQuotazioneRest {
      var time: Long? = null
      var date: OffsetDateTime? = null
      var open: Double? = null
      var high: Double? = null
      var low: Double? = null
      var close: Double? = null
      var lastPrice: Double? = null
      var referencePrice: Double? = null
      var officialPrice: Double? = null
      var volume: Int? = null
      var turnover: Double? = null
      // All bits start set, meaning use the default, and each recognised key clears its bit; a key
      // present with JSON null still clears it, which gives null just as the default would.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // time
            time = longAdapter.fromJson(reader)
            mask = mask and 0xfffffffe.toInt()
          }
          1 -> {
            // data
            date = dateAdapter.fromJson(reader)
            mask = mask and 0xfffffffd.toInt()
          }
          2 -> {
            // apertura
            open = doubleAdapter.fromJson(reader)
            mask = mask and 0xfffffffb.toInt()
          }
          3 -> {
            // massimo
            high = doubleAdapter.fromJson(reader)
            mask = mask and 0xfffffff7.toInt()
          }
          4 -> {
            // minimo
            low = doubleAdapter.fromJson(reader)
            mask = mask and 0xffffffef.toInt()
          }
          5 -> {
            // chiusura
            close = doubleAdapter.fromJson(reader)
            mask = mask and 0xffffffdf.toInt()
          }
          6 -> {
            // ultimoPrezzo
            lastPrice = doubleAdapter.fromJson(reader)
            mask = mask and 0xffffffbf.toInt()
          }
          7 -> {
            // prezzoRif
            referencePrice = doubleAdapter.fromJson(reader)
            mask = mask and 0xffffff7f.toInt()
          }
          8 -> {
            // prezzoUff
            officialPrice = doubleAdapter.fromJson(reader)
            mask = mask and 0xfffffeff.toInt()
          }
          9 -> {
            // volume
            volume = integerAdapter.fromJson(reader)
            mask = mask and 0xfffffdff.toInt()
          }
          10 -> {
            // controvalore
            turnover = doubleAdapter.fromJson(reader)
            mask = mask and 0xfffffbff.toInt()
          }
          -1 -> {
            // selectName returns -1 without consuming an unknown key, so the name and then its
            // value are skipped to leave the reader on the next key.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // The eleven boxed property types, then the int mask and a marker, match the Kotlin defaults
      // constructor; any mismatch makes getDeclaredConstructor throw.
      val localConstructor = constructorRef ?: DatiStoriciQuotazioneRest::class.java.getDeclaredConstructor(
          Long::class.javaObjectType,
          OffsetDateTime::class.java,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          Int::class.javaObjectType,
          Double::class.javaObjectType,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { constructorRef = it }
      // Example: JSON with only apertura and volume leaves mask 0xfffffdfb with bits 2 and 9
      // clear, so open and volume take the parsed values and the other nine take their null
      // defaults; the marker is always passed as null.
      return localConstructor.newInstance(
        time,
        date,
        open,
        high,
        low,
        close,
        lastPrice,
        referencePrice,
        officialPrice,
        volume,
        turnover,
        mask,
        null
      )
  }

  public override fun toJson(writer: JsonWriter, value: DatiStoriciQuotazioneRest?): Unit {
      if (value == null) {
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      // All eleven keys are written every time; null properties reach the adapters as null, and
      // whether their keys then appear depends on the writer's serializeNulls setting.
      writer.beginObject()
      writer.name("time")
      longAdapter.toJson(writer, value.time)
      writer.name("data")
      dateAdapter.toJson(writer, value.date)
      writer.name("apertura")
      doubleAdapter.toJson(writer, value.open)
      writer.name("massimo")
      doubleAdapter.toJson(writer, value.high)
      writer.name("minimo")
      doubleAdapter.toJson(writer, value.low)
      writer.name("chiusura")
      doubleAdapter.toJson(writer, value.close)
      writer.name("ultimoPrezzo")
      doubleAdapter.toJson(writer, value.lastPrice)
      writer.name("prezzoRif")
      doubleAdapter.toJson(writer, value.referencePrice)
      writer.name("prezzoUff")
      doubleAdapter.toJson(writer, value.officialPrice)
      writer.name("volume")
      integerAdapter.toJson(writer, value.volume)
      writer.name("controvalore")
      doubleAdapter.toJson(writer, value.turnover)
      writer.endObject()
  }
}
