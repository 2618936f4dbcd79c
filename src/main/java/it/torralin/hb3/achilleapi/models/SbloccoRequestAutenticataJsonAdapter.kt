/*
 * Reads and writes SbloccoRequestAutenticata as a JSON object with three keys. The string and the
 * two nested objects are delegated to adapters fetched once from Moshi. fromJson collects the keys
 * in any order, skips unknown ones and builds the object at the end. toJson always writes the
 * three keys in the order funzione, credenziale, carte.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SbloccoRequestAutenticataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SbloccoRequestAutenticata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("funzione", "credenziale", "carte")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "funzione")

  /**
   * Nested objects go through whatever adapter Moshi resolves for CredenzialeDispositiva, so their
   * field rules live in that adapter, not here.
   */
  private val nullableCredenzialeDispositivaAdapter: JsonAdapter<CredenzialeDispositiva?> =
      moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

  private val nullableCarteEcommerceAdapter: JsonAdapter<CarteEcommerce?> =
      moshi.adapter(CarteEcommerce::class.java, emptySet(), "carte")

  override fun fromJson(reader: JsonReader): SbloccoRequestAutenticata {
    var funzione: String? = null
    var credenziale: CredenzialeDispositiva? = null
    var carte: CarteEcommerce? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> funzione = nullableStringAdapter.fromJson(reader)
        1 -> credenziale = nullableCredenzialeDispositivaAdapter.fromJson(reader)
        2 -> carte = nullableCarteEcommerceAdapter.fromJson(reader)
        else -> {
          // Unknown keys are dropped together with their values, so extra fields in the input do
          // not fail the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SbloccoRequestAutenticata(
        funzione = funzione,
        credenziale = credenziale,
        carte = carte
    )
  }

  override fun toJson(writer: JsonWriter, value: SbloccoRequestAutenticata?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("funzione")
    nullableStringAdapter.toJson(writer, value.funzione)
    writer.name("credenziale")
    nullableCredenzialeDispositivaAdapter.toJson(writer, value.credenziale)
    writer.name("carte")
    nullableCarteEcommerceAdapter.toJson(writer, value.carte)
    writer.endObject()
  }

  /**
   * Capacity 47 is exact: 21 for "GeneratedJsonAdapter(", 25 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("SbloccoRequestAutenticata").append(')')
      }
}
