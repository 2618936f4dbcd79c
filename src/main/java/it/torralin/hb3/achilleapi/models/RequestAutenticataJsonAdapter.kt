/*
 * Converts RequestAutenticata to and from JSON with two optional keys, funzione and credenziale.
 * fromJson accepts absent keys and explicit nulls and skips unknown keys, so an empty object
 * yields both fields null. toJson always writes both keys in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RequestAutenticataJsonAdapter(moshi: Moshi) : JsonAdapter<RequestAutenticata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("funzione", "credenziale")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "funzione")

  private val nullableCredenzialeDispositivaAdapter: JsonAdapter<CredenzialeDispositiva?> =
      moshi.adapter<CredenzialeDispositiva?>(CredenzialeDispositiva::class.java, emptySet(),
      "credenziale")

  public override fun toString(): String = "GeneratedJsonAdapter(RequestAutenticata)"

  public override fun fromJson(reader: JsonReader): RequestAutenticata {
    var funzione: String? = null
    var credenziale: CredenzialeDispositiva? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // Absent and null both leave the local at null, the same as the constructor defaults, so
        // the constructor is called directly without a default mask.
        0 -> funzione = this.nullableStringAdapter.fromJson(reader)
        1 -> credenziale = this.nullableCredenzialeDispositivaAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    return RequestAutenticata(
        funzione = funzione,
        credenziale = credenziale,
    )
  }

  public override fun toJson(writer: JsonWriter, value: RequestAutenticata?) {
    // Only a null top-level value throws here; null fields inside it go through the nullable
    // adapters.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("funzione")
    this.nullableStringAdapter.toJson(writer, value.funzione)
    writer.name("credenziale")
    this.nullableCredenzialeDispositivaAdapter.toJson(writer, value.credenziale)
    writer.endObject()
  }
}
