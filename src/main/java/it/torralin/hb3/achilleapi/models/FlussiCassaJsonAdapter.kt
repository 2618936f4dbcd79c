/*
 * Converts FlussiCassa to and from a JSON object with thirteen keys. fromJson keeps one local per
 * property and fills it when options matches that name by position. It builds the record only
 * after endObject, so keys may come in any order and absent ones stay null. toJson writes every
 * key in the fixed options order. The five typed adapters are created once from the constructor's
 * Moshi, and properties of the same type share one adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.OffsetDateTime

class FlussiCassaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FlussiCassa>() {
  /**
   * Each name's index here is the branch number in fromJson's when; for example "titolo" is index
   * 8 and pairs with the branch that sets titolo. Inserting or reordering a name shifts every
   * later pairing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dataEvento", "codiceIsin",
      "descrizioneTitolo", "tassoLordo", "causale", "importoNetto", "divisa", "codiceRapporto",
      "titolo", "indicativoTitolo", "naturaFlusso", "iban", "quantita")

  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataEvento")

  /**
   * This one adapter serves all six String properties, not only codiceIsin; the last argument
   * names a property and places no limit on reuse.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "codiceIsin")

  /**
   * javaObjectType requests the boxed Double adapter to match the nullable property types. The
   * Long and Int adapters below do the same.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "tassoLordo")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "codiceRapporto")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "indicativoTitolo")

  public override fun fromJson(reader: JsonReader): FlussiCassa {
    var dataEvento: OffsetDateTime? = null
    var codiceIsin: String? = null
    var descrizioneTitolo: String? = null
    var tassoLordo: Double? = null
    var causale: String? = null
    var importoNetto: Double? = null
    var divisa: String? = null
    var codiceRapporto: Long? = null
    var titolo: Long? = null
    var indicativoTitolo: Int? = null
    var naturaFlusso: String? = null
    var iban: String? = null
    var quantita: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each value is read right after its name, so a repeated key overwrites the earlier value
      // and the last one wins.
      when (reader.selectName(options)) {
        0 -> dataEvento = nullableOffsetDateTimeAdapter.fromJson(reader)
        1 -> codiceIsin = nullableStringAdapter.fromJson(reader)
        2 -> descrizioneTitolo = nullableStringAdapter.fromJson(reader)
        3 -> tassoLordo = nullableDoubleAdapter.fromJson(reader)
        4 -> causale = nullableStringAdapter.fromJson(reader)
        5 -> importoNetto = nullableDoubleAdapter.fromJson(reader)
        6 -> divisa = nullableStringAdapter.fromJson(reader)
        7 -> codiceRapporto = nullableLongAdapter.fromJson(reader)
        8 -> titolo = nullableLongAdapter.fromJson(reader)
        9 -> indicativoTitolo = nullableIntAdapter.fromJson(reader)
        10 -> naturaFlusso = nullableStringAdapter.fromJson(reader)
        11 -> iban = nullableStringAdapter.fromJson(reader)
        12 -> quantita = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FlussiCassa(
        dataEvento = dataEvento,
        codiceIsin = codiceIsin,
        descrizioneTitolo = descrizioneTitolo,
        tassoLordo = tassoLordo,
        causale = causale,
        importoNetto = importoNetto,
        divisa = divisa,
        codiceRapporto = codiceRapporto,
        titolo = titolo,
        indicativoTitolo = indicativoTitolo,
        naturaFlusso = naturaFlusso,
        iban = iban,
        quantita = quantita
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FlussiCassa?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All thirteen names are written in options order whatever their values. For a null property,
    // the writer's serializeNulls setting decides whether that pair appears.
    writer.beginObject()
    writer.name("dataEvento")
    nullableOffsetDateTimeAdapter.toJson(writer, value_.dataEvento)
    writer.name("codiceIsin")
    nullableStringAdapter.toJson(writer, value_.codiceIsin)
    writer.name("descrizioneTitolo")
    nullableStringAdapter.toJson(writer, value_.descrizioneTitolo)
    writer.name("tassoLordo")
    nullableDoubleAdapter.toJson(writer, value_.tassoLordo)
    writer.name("causale")
    nullableStringAdapter.toJson(writer, value_.causale)
    writer.name("importoNetto")
    nullableDoubleAdapter.toJson(writer, value_.importoNetto)
    writer.name("divisa")
    nullableStringAdapter.toJson(writer, value_.divisa)
    writer.name("codiceRapporto")
    nullableLongAdapter.toJson(writer, value_.codiceRapporto)
    writer.name("titolo")
    nullableLongAdapter.toJson(writer, value_.titolo)
    writer.name("indicativoTitolo")
    nullableIntAdapter.toJson(writer, value_.indicativoTitolo)
    writer.name("naturaFlusso")
    nullableStringAdapter.toJson(writer, value_.naturaFlusso)
    writer.name("iban")
    nullableStringAdapter.toJson(writer, value_.iban)
    writer.name("quantita")
    nullableDoubleAdapter.toJson(writer, value_.quantita)
    writer.endObject()
  }

  /**
   * The buildString argument only sets the builder's starting capacity; the text reads
   * GeneratedJsonAdapter(FlussiCassa).
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("FlussiCassa").append(')')
    }
}
