/*
 * Converts ParametriMovimentiCartaEstera to and from a JSON object with the keys dordedex and
 * parametri. Each value is handed to an adapter that Moshi builds once, in the constructor.
 * fromJson matches keys through the options table and creates the data class only after the
 * closing brace. toJson always writes both keys in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Generated JsonAdapter for [ParametriMovimentiCartaEstera]. */
class ParametriMovimentiCartaEsteraJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParametriMovimentiCartaEstera>() {

  /**
   * selectName returns a key's position in this list, so dordedex gives 0 and parametri gives 1,
   * or it returns -1 for any other key; the when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "parametri")

  private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, SaldoRapporto::class.java),
          emptySet(),
          "dordedex",
      )

  private val parametriAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(
          Types.newParameterizedType(
              Map::class.java,
              String::class.java,
              Any::class.java,
          ),
          emptySet(),
          "parametri",
      )

  override fun fromJson(reader: JsonReader): ParametriMovimentiCartaEstera {
    var dordedex: List<SaldoRapporto>? = null
    var parametri: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dordedex = dordedexAdapter.fromJson(reader)
        1 -> parametri = parametriAdapter.fromJson(reader)
        -1 -> {
          // Consuming both the name and its whole value keeps the reader on the next key. A key
          // missing from the input leaves its property null, and a repeated key keeps its last
          // value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ParametriMovimentiCartaEstera(
        dordedex = dordedex,
        parametri = parametri,
    )
  }

  override fun toJson(writer: JsonWriter, value: ParametriMovimentiCartaEstera?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dordedex")
    dordedexAdapter.toJson(writer, value.dordedex)
    writer.name("parametri")
    parametriAdapter.toJson(writer, value.parametri)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ParametriMovimentiCartaEstera").append(')') }
}
