/*
 * Converts SchedaIndice to and from a JSON object with seven keys, handing each value to an
 * adapter chosen by its type. One String adapter is shared by the four text fields, and separate
 * adapters handle OffsetDateTime, Double and a list of SchedaStrumentoItem. All delegate adapters
 * are looked up from the given Moshi in the constructor, so a type that Moshi cannot handle fails
 * there rather than at the first parse. fromJson fills locals key by key and builds the instance
 * after the object closes, while toJson writes all seven keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.OffsetDateTime

public class SchedaIndiceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SchedaIndice>() {
  /**
   * Each name's position is the index that selectName returns. The when branches below use these
   * same numbers, so reordering this list without updating them would route values into the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mercato", "codice", "desc",
      "tipologia", "dataIniziale", "valoreIniziale", "paniere")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "mercato")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataIniziale")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "valoreIniziale")

  /**
   * Built from a parameterized List<SchedaStrumentoItem> type, so that Moshi converts each element
   * with its adapter for SchedaStrumentoItem.
   */
  private val listOfSchedaStrumentoItemAdapter: JsonAdapter<List<SchedaStrumentoItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SchedaStrumentoItem::class.java),
      emptySet(), "paniere")

  public override fun fromJson(reader: JsonReader): SchedaIndice {
    var mercato: String? = null
    var codice: String? = null
    var desc: String? = null
    var tipologia: String? = null
    var dataIniziale: OffsetDateTime? = null
    var valoreIniziale: Double? = null
    var paniere: List<SchedaStrumentoItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> mercato = stringAdapter.fromJson(reader)

        1 -> codice = stringAdapter.fromJson(reader)

        2 -> desc = stringAdapter.fromJson(reader)

        3 -> tipologia = stringAdapter.fromJson(reader)

        4 -> dataIniziale = offsetDateTimeAdapter.fromJson(reader)

        // Read as a boxed Double, so a JSON null stays null rather than becoming zero.
        5 -> valoreIniziale = doubleAdapter.fromJson(reader)

        6 -> paniere = listOfSchedaStrumentoItemAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SchedaIndice(
      mercato = mercato,
      codice = codice,
      desc = desc,
      tipologia = tipologia,
      dataIniziale = dataIniziale,
      valoreIniziale = valoreIniziale,
      paniere = paniere,
    )
  }

  public override fun toJson(writer: JsonWriter, value: SchedaIndice?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("mercato")
    stringAdapter.toJson(writer, value.mercato)
    writer.name("codice")
    stringAdapter.toJson(writer, value.codice)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("tipologia")
    stringAdapter.toJson(writer, value.tipologia)
    writer.name("dataIniziale")
    offsetDateTimeAdapter.toJson(writer, value.dataIniziale)
    writer.name("valoreIniziale")
    doubleAdapter.toJson(writer, value.valoreIniziale)
    writer.name("paniere")
    listOfSchedaStrumentoItemAdapter.toJson(writer, value.paniere)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SchedaIndice").append(')') }
}
