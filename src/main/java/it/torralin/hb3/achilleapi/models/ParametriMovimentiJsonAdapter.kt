/*
 * Converts ParametriMovimenti to and from a JSON object with six keys, including two timestamps
 * and a map of string lists. Each property has an adapter built from the Moshi instance at
 * construction, except that one OffsetDateTime adapter serves both dataIniziale and dataFinale.
 * Moshi must therefore be able to supply an OffsetDateTime adapter, or construction fails.
 * fromJson leaves any missing key null, and toJson writes all six keys in the order of the options
 * table.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.OffsetDateTime

/** Generated JsonAdapter for [ParametriMovimenti]. */
class ParametriMovimentiJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParametriMovimenti>() {

  /**
   * Positions 0 to 5 are the cases in the when of fromJson; a -1 from selectName means the key is
   * not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "dordedex",
      "parametri",
      "tagsAndCategories",
      "dataIniziale",
      "dataFinale",
      "chiaviNLP")

  private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, SaldoRapporto::class.java),
          emptySet(),
          "dordedex",
      )

  private val parametriAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(
          Types.newParameterizedType(
              Map::class.java,
              String::class.java,
              Any::class.java,
          ),
          emptySet(),
          "parametri",
      )

  private val tagsAndCategoriesAdapter: JsonAdapter<PfmTagsAndCategories?> =
      moshi.adapter(
          PfmTagsAndCategories::class.java,
          emptySet(),
          "tagsAndCategories",
      )

  /**
   * This adapter is requested once under the name dataIniziale but is reused for dataFinale, since
   * both properties have the same type.
   */
  private val dateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(
      OffsetDateTime::class.java,
      emptySet(), "dataIniziale"
  )

  /**
   * The nested parameterized type requires every map value to be a JSON array of strings, so
   * {"k":["a","b"]} becomes mapOf("k" to listOf("a","b")).
   */
  private val chiaviNLPAdapter: JsonAdapter<Map<String, List<String>>?> =
      moshi.adapter(
          Types.newParameterizedType(
              Map::class.java,
              String::class.java,
              Types.newParameterizedType(List::class.java, String::class.java),
          ),
          emptySet(),
          "chiaviNLP",
      )

  override fun fromJson(reader: JsonReader): ParametriMovimenti {
    var dordedex: List<SaldoRapporto>? = null
    var parametri: Map<String, Any>? = null
    var tagsAndCategories: PfmTagsAndCategories? = null
    var dataIniziale: OffsetDateTime? = null
    var dataFinale: OffsetDateTime? = null
    var chiaviNLP: Map<String, List<String>>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> dordedex = dordedexAdapter.fromJson(reader)
        1 -> parametri = parametriAdapter.fromJson(reader)
        2 -> tagsAndCategories = tagsAndCategoriesAdapter.fromJson(reader)
        3 -> dataIniziale = dateTimeAdapter.fromJson(reader)
        4 -> dataFinale = dateTimeAdapter.fromJson(reader)
        5 -> chiaviNLP = chiaviNLPAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ParametriMovimenti(
        dordedex = dordedex,
        parametri = parametri,
        tagsAndCategories = tagsAndCategories,
        dataIniziale = dataIniziale,
        dataFinale = dataFinale,
        chiaviNLP = chiaviNLP,
    )
  }

  override fun toJson(writer: JsonWriter, value: ParametriMovimenti?) {
    // A null object is refused here, while null properties are passed on to their own adapters.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dordedex")
    dordedexAdapter.toJson(writer, value.dordedex)
    writer.name("parametri")
    parametriAdapter.toJson(writer, value.parametri)
    writer.name("tagsAndCategories")
    tagsAndCategoriesAdapter.toJson(writer, value.tagsAndCategories)
    writer.name("dataIniziale")
    dateTimeAdapter.toJson(writer, value.dataIniziale)
    writer.name("dataFinale")
    dateTimeAdapter.toJson(writer, value.dataFinale)
    writer.name("chiaviNLP")
    chiaviNLPAdapter.toJson(writer, value.chiaviNLP)
    writer.endObject()
  }

  /**
   * Builds the string GeneratedJsonAdapter(ParametriMovimenti); 41 is only the starting capacity
   * of the builder.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ParametriMovimenti").append(')') }
}
