/*
 * Converts DatiStoriciRest to and from a JSON object. fromJson reads the four known keys and hands
 * the quotes list to a list adapter that parses each element with the adapter Moshi finds for
 * DatiStoriciQuotazioneRest. A bit mask records which keys appeared and lets the defaults
 * constructor fill in the rest. toJson writes all four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * ```
 * data class DatiStoriciRest(
 *   val quotes: kotlin.collections.List<DatiStoriciQuotazioneRest>? = null,
 *   val totalQuotes: kotlin.Int? = null,
 *   val startDate: java.time.OffsetDateTime? = null,
 *   val endDate: java.time.OffsetDateTime? = null
 * )
 * ```
 */
@Suppress("DEPRECATED_CALLABLE_ADDITION", "DEPRECATION_ERROR")
public class DatiStoriciRestJsonAdapter(moshi: Moshi) : JsonAdapter<DatiStoriciRest>() {
  /**
   * Indexes 0 to 3 of these keys drive both the when cases in fromJson and mask bits 0 to 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dati", "totaleQuotazioni",
      "dataIniziale", "dataFinale")

  /**
   * The parameterized List<DatiStoriciQuotazioneRest> type makes Moshi build a collection adapter
   * that parses each element with that class's adapter.
   */
  private val listOfDatiStoriciQuotazioneRestAdapter: JsonAdapter<List<DatiStoriciQuotazioneRest>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DatiStoriciQuotazioneRest::class.java), emptySet(), "dati")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totaleQuotazioni")

  /**
   * Shared by both dataIniziale and dataFinale.
   */
  private val dateAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java,
      emptySet(), "dataIniziale")

  /**
   * Cached after the first lookup, so reflection normally runs once per adapter instance.
   */
  @Volatile
  private var constructorRef: Constructor<DatiStoriciRest>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DatiStoriciRest").append(')')
  }

  public override fun fromJson(reader: JsonReader): DatiStoriciRest {
      var quotes: List<DatiStoriciQuotazioneRest>? = null
      var totalQuotes: Int? = null
      var startDate: OffsetDateTime? = null
      var endDate: OffsetDateTime? = null
      // Bits start set, meaning use the default; bit i is cleared when key i is read.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // quotes
            quotes = listOfDatiStoriciQuotazioneRestAdapter.fromJson(reader)
            mask = mask and 0xfffffffe.toInt()
          }
          1 -> {
            // totalQuotes
            totalQuotes = integerAdapter.fromJson(reader)
            mask = mask and 0xfffffffd.toInt()
          }
          2 -> {
            // startDate
            startDate = dateAdapter.fromJson(reader)
            mask = mask and 0xfffffffb.toInt()
          }
          3 -> {
            // endDate
            endDate = dateAdapter.fromJson(reader)
            mask = mask and 0xfffffff7.toInt()
          }
          -1 -> {
            // Unknown keys are skipped, the name first, because selectName did not consume it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // The four property types plus the int mask and the marker match the defaults constructor's
      // signature.
      val localConstructor = constructorRef ?: DatiStoriciRest::class.java.getDeclaredConstructor(
          List::class.java,
          Int::class.javaObjectType,
          OffsetDateTime::class.java,
          OffsetDateTime::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { constructorRef = it }
      // Example: an object with only dati and dataFinale gives mask 0xfffffff6, so quotes and
      // endDate are set and totalQuotes and startDate fall back to null.
      return localConstructor.newInstance(
        quotes,
        totalQuotes,
        startDate,
        endDate,
        mask,
        null
      )
  }

  public override fun toJson(writer: JsonWriter, value: DatiStoriciRest?): Unit {
      // A null DatiStoriciRest fails here instead of being written as JSON null.
      if (value == null) {
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("dati")
      listOfDatiStoriciQuotazioneRestAdapter.toJson(writer, value.quotes)
      writer.name("totaleQuotazioni")
      integerAdapter.toJson(writer, value.totalQuotes)
      writer.name("dataIniziale")
      dateAdapter.toJson(writer, value.startDate)
      writer.name("dataFinale")
      dateAdapter.toJson(writer, value.endDate)
      writer.endObject()
  }
}
