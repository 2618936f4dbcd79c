/*
 * Converts SchedaTitolo to and from JSON as a stream. It first obtains one adapter per value type
 * from the given Moshi instance. fromJson then matches each key by position in options, decodes
 * the value with the adapter for that slot and builds the data class at the end. toJson writes all
 * twelve keys in a fixed order with the same adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] generated for [SchedaTitolo].
 */
class SchedaTitoloJsonAdapter(moshi: Moshi) : JsonAdapter<SchedaTitolo>() {
  /**
   * Each key's position here is the branch number in fromJson, for example "valoreNominale" is
   * index 8. Reordering this list without renumbering the when branches would send values to the
   * wrong fields.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("mercato", "codice", "desc",
      "tipologia", "codiceIsin", "codiceAudiotel", "settoreMerce", "societaEmittente",
      "valoreNominale", "quantitaMin", "numTitoliQuotati", "composizione")

  /**
   * This one string adapter serves all eight string fields, from mercato through societaEmittente.
   */
  public val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mercato")

  /**
   * Using javaObjectType asks Moshi for the boxed Double adapter, which accepts JSON null; a
   * primitive double adapter would reject it.
   */
  public val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "valoreNominale")

  /**
   * Boxed Long, so null is accepted, while a non-integral number such as 1.5 cannot be read as a
   * long and fails.
   */
  public val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "quantitaMin")

  /**
   * The element adapter for SchedaStrumentoItem is resolved from the same Moshi instance, so that
   * type needs an adapter registered or generated.
   */
  public val nullableListOfNullableSchedaStrumentoItemAdapter:
      JsonAdapter<List<SchedaStrumentoItem?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SchedaStrumentoItem::class.java), emptySet(), "composizione")

  override fun toString(): String = "GeneratedJsonAdapter(SchedaTitolo)"

  override fun fromJson(reader: JsonReader): SchedaTitolo {
    var mercato: String? = null
    var codice: String? = null
    var desc: String? = null
    var tipologia: String? = null
    var codiceIsin: String? = null
    var codiceAudiotel: String? = null
    var settoreMerce: String? = null
    var societaEmittente: String? = null
    var valoreNominale: Double? = null
    var quantitaMin: Long? = null
    var numTitoliQuotati: Long? = null
    // All locals start as null, so a key absent from the input yields null in the result, matching
    // the constructor defaults.
    var composizione: List<SchedaStrumentoItem?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> mercato = nullableStringAdapter.fromJson(reader)
        1 -> codice = nullableStringAdapter.fromJson(reader)
        2 -> desc = nullableStringAdapter.fromJson(reader)
        3 -> tipologia = nullableStringAdapter.fromJson(reader)
        4 -> codiceIsin = nullableStringAdapter.fromJson(reader)
        5 -> codiceAudiotel = nullableStringAdapter.fromJson(reader)
        6 -> settoreMerce = nullableStringAdapter.fromJson(reader)
        7 -> societaEmittente = nullableStringAdapter.fromJson(reader)
        8 -> valoreNominale = nullableDoubleAdapter.fromJson(reader)
        9 -> quantitaMin = nullableLongAdapter.fromJson(reader)
        10 -> numTitoliQuotati = nullableLongAdapter.fromJson(reader)
        // The whole array, including nested SchedaStrumentoItem objects, is consumed by the list
        // adapter before the loop moves on.
        11 -> composizione = nullableListOfNullableSchedaStrumentoItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their value, however deeply nested, so extra
          // fields in a response are ignored.
          reader.skipValue()
        }
      }
    }
    // A repeated key keeps its last value, because each occurrence simply reassigns the local.
    reader.endObject()
    return SchedaTitolo(
        mercato = mercato,
        codice = codice,
        desc = desc,
        tipologia = tipologia,
        codiceIsin = codiceIsin,
        codiceAudiotel = codiceAudiotel,
        settoreMerce = settoreMerce,
        societaEmittente = societaEmittente,
        valoreNominale = valoreNominale,
        quantitaMin = quantitaMin,
        numTitoliQuotati = numTitoliQuotati,
        composizione = composizione
    )
  }

  override fun toJson(writer: JsonWriter, value: SchedaTitolo?) {
    if (value == null) {
      // The root value must be non-null; callers need nullSafe() to write null.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this declaration order, whatever their order in the input that
    // produced the object.
    writer.beginObject()
    writer.name("mercato")
    nullableStringAdapter.toJson(writer, value.mercato)
    writer.name("codice")
    nullableStringAdapter.toJson(writer, value.codice)
    writer.name("desc")
    nullableStringAdapter.toJson(writer, value.desc)
    writer.name("tipologia")
    nullableStringAdapter.toJson(writer, value.tipologia)
    writer.name("codiceIsin")
    nullableStringAdapter.toJson(writer, value.codiceIsin)
    writer.name("codiceAudiotel")
    nullableStringAdapter.toJson(writer, value.codiceAudiotel)
    writer.name("settoreMerce")
    nullableStringAdapter.toJson(writer, value.settoreMerce)
    writer.name("societaEmittente")
    nullableStringAdapter.toJson(writer, value.societaEmittente)
    writer.name("valoreNominale")
    nullableDoubleAdapter.toJson(writer, value.valoreNominale)
    writer.name("quantitaMin")
    nullableLongAdapter.toJson(writer, value.quantitaMin)
    writer.name("numTitoliQuotati")
    nullableLongAdapter.toJson(writer, value.numTitoliQuotati)
    writer.name("composizione")
    nullableListOfNullableSchedaStrumentoItemAdapter.toJson(writer, value.composizione)
    writer.endObject()
  }
}
