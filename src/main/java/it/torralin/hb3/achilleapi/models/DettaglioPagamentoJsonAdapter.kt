/*
 * Converts DettaglioPagamento to and from a JSON object with Moshi. fromJson reads each known name
 * into a nullable local and passes all seven to the normal constructor, so no field is required
 * and absent or null ones end up null. toJson writes the seven names in a fixed order. Adapters
 * are picked by value type and shared between fields of the same type.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DettaglioPagamentoJsonAdapter(moshi: Moshi) : JsonAdapter<DettaglioPagamento>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "idProgressivo", "tipoDisposizione", "disposizione", "ripetibile", "operazioneOneClick", "annullabile", "menuID"
  )

  private val idProgressivoAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "idProgressivo")
  private val tipoDisposizioneAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "tipoDisposizione")
  /**
   * Typed as Any, so Moshi reads objects as maps, arrays as lists and numbers as Double.
   */
  private val disposizioneAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "disposizione")
  /**
   * One Boolean adapter serves ripetibile, operazioneOneClick and annullabile, though only
   * ripetibile is named here.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "ripetibile")

  override fun fromJson(reader: JsonReader): DettaglioPagamento {
    reader.beginObject()
    var idProgressivo: Int? = null
    var tipoDisposizione: String? = null
    var disposizione: Any? = null
    var ripetibile: Boolean? = null
    var operazioneOneClick: Boolean? = null
    var annullabile: Boolean? = null
    var menuID: String? = null
    while (reader.hasNext()) {
      // Missing names leave locals null and repeated names keep the last value; every field is
      // passed explicitly, so no default mask is needed.
      when (reader.selectName(options)) {
        0 -> idProgressivo = idProgressivoAdapter.fromJson(reader)
        1 -> tipoDisposizione = tipoDisposizioneAdapter.fromJson(reader)
        2 -> disposizione = disposizioneAdapter.fromJson(reader)
        3 -> ripetibile = booleanAdapter.fromJson(reader)
        4 -> operazioneOneClick = booleanAdapter.fromJson(reader)
        5 -> annullabile = booleanAdapter.fromJson(reader)
        // Reuses the String adapter created for tipoDisposizione.
        6 -> menuID = tipoDisposizioneAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DettaglioPagamento(
        idProgressivo = idProgressivo,
        tipoDisposizione = tipoDisposizione,
        disposizione = disposizione,
        ripetibile = ripetibile,
        operazioneOneClick = operazioneOneClick,
        annullabile = annullabile,
        menuID = menuID
    )
  }

  /**
   * Throws on a null value, since only a non-null object can be written.
   */
  override fun toJson(writer: JsonWriter, value: DettaglioPagamento?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idProgressivo")
    idProgressivoAdapter.toJson(writer, value.idProgressivo)
    writer.name("tipoDisposizione")
    tipoDisposizioneAdapter.toJson(writer, value.tipoDisposizione)
    writer.name("disposizione")
    disposizioneAdapter.toJson(writer, value.disposizione)
    writer.name("ripetibile")
    booleanAdapter.toJson(writer, value.ripetibile)
    writer.name("operazioneOneClick")
    booleanAdapter.toJson(writer, value.operazioneOneClick)
    writer.name("annullabile")
    booleanAdapter.toJson(writer, value.annullabile)
    writer.name("menuID")
    tipoDisposizioneAdapter.toJson(writer, value.menuID)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DettaglioPagamento)"

}
