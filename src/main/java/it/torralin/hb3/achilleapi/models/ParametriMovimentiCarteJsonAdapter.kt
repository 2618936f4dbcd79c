/*
 * Converts ParametriMovimentiCarte to and from a JSON object with five keys, reading them in any
 * order and writing them in a fixed one. Three adapters, built once from the Moshi instance, cover
 * the five properties, because the String adapter serves prelevamento, pagamento and
 * anticipoContante alike. fromJson gathers values in local variables and creates the data class
 * only after the object closes.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Generated JsonAdapter for [ParametriMovimentiCarte]. */
class ParametriMovimentiCarteJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParametriMovimentiCarte>() {

  /**
   * Positions 0 to 4 here are the numbers matched in the when of fromJson, so inserting or
   * reordering a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "dordedex",
      "prelevamento",
      "pagamento",
      "anticipoContante",
      "parametri")

  private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, SaldoRapporto::class.java),
          emptySet(),
          "dordedex",
      )

  /**
   * This adapter is looked up by the String class alone, so it fits any String? property; that is
   * why fromJson and toJson reuse it for three keys.
   */
  private val prelevamentoAdapter: JsonAdapter<String?> =
      moshi.adapter(
          String::class.java,
          emptySet(),
          "prelevamento",
      )

  /**
   * With Any as the value type, parametri values go to Moshi's generic object adapter, which
   * yields maps, lists, strings, Doubles, booleans or null.
   */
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

  override fun fromJson(reader: JsonReader): ParametriMovimentiCarte {
    var dordedex: List<SaldoRapporto>? = null
    var prelevamento: String? = null
    var pagamento: String? = null
    var anticipoContante: String? = null
    var parametri: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dordedex = dordedexAdapter.fromJson(reader)
        1 -> prelevamento = prelevamentoAdapter.fromJson(reader)
        2 -> pagamento = prelevamentoAdapter.fromJson(reader)
        3 -> anticipoContante = prelevamentoAdapter.fromJson(reader)
        4 -> parametri = parametriAdapter.fromJson(reader)
        -1 -> {
          // Skipping both the name and the value keeps the reader at the next key. Unmatched keys
          // are dropped and are not added to parametri.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ParametriMovimentiCarte(
        dordedex = dordedex,
        prelevamento = prelevamento,
        pagamento = pagamento,
        anticipoContante = anticipoContante,
        parametri = parametri,
    )
  }

  override fun toJson(writer: JsonWriter, value: ParametriMovimentiCarte?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dordedex")
    dordedexAdapter.toJson(writer, value.dordedex)
    writer.name("prelevamento")
    prelevamentoAdapter.toJson(writer, value.prelevamento)
    writer.name("pagamento")
    prelevamentoAdapter.toJson(writer, value.pagamento)
    writer.name("anticipoContante")
    prelevamentoAdapter.toJson(writer, value.anticipoContante)
    writer.name("parametri")
    parametriAdapter.toJson(writer, value.parametri)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ParametriMovimentiCarte").append(')') }
}
