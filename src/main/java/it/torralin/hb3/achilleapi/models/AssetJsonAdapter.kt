/*
 * Reads and writes Asset objects as JSON objects with five keys for Moshi. fromJson records which
 * keys were present in a bit mask, skips unknown ones, and then calls Asset's default-argument
 * constructor through reflection so that absent keys take the class defaults. The constructor is
 * found on the first parse and kept in a volatile field for later calls. toJson writes all five
 * properties under the same keys.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class AssetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Asset>() {
  private val options: JsonReader.Options = JsonReader.Options.of("descrizione", "controvaloreEuro",
      "percentuale", "keyRipa", "colorCode")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "descrizione")

  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "controvaloreEuro")

  /**
   * The list adapter is built from a parameterized List<String> type so that Moshi picks an
   * element adapter for the strings inside colorCode.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "colorCode")

  @Volatile
  private var constructorRef: Constructor<Asset>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Asset").append(')') }

  override fun fromJson(reader: JsonReader): Asset {
    var descrizione: String? = null
    var controvaloreEuro: Double? = null
    var percentuale: Double? = null
    var keyRipa: String? = null
    var colorCode: List<String>? = null
    // All bits start set; a body with only "keyRipa" and "colorCode" ends with mask0 = -1 and ~8
    // and ~16 = -25, so descrizione, controvaloreEuro and percentuale use their defaults.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            descrizione = stringAdapter.fromJson(reader)
            mask0 = mask0 and 1.inv()
        }
        1 -> {
            controvaloreEuro = doubleAdapter.fromJson(reader)
            mask0 = mask0 and 2.inv()
        }
        2 -> {
            percentuale = doubleAdapter.fromJson(reader)
            mask0 = mask0 and 4.inv()
        }
        3 -> {
            keyRipa = stringAdapter.fromJson(reader)
            mask0 = mask0 and 8.inv()
        }
        4 -> {
            colorCode = listOfStringAdapter.fromJson(reader)
            mask0 = mask0 and 16.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // List is matched by its raw class, since the constructor's generic element type is not part
    // of the reflective signature.
    val localConstructor: Constructor<Asset> = this.constructorRef ?:
        Asset::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType,
        Double::class.javaObjectType, String::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        descrizione,
        controvaloreEuro,
        percentuale,
        keyRipa,
        colorCode,
        mask0,
        /* DefaultConstructorMarker */null
    )
  }

  /**
   * Null input throws instead of writing JSON null; keys are written in the same order as the
   * options list.
   */
  override fun toJson(writer: JsonWriter, value: Asset?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("descrizione")
    stringAdapter.toJson(writer, value.descrizione)
    writer.name("controvaloreEuro")
    doubleAdapter.toJson(writer, value.controvaloreEuro)
    writer.name("percentuale")
    doubleAdapter.toJson(writer, value.percentuale)
    writer.name("keyRipa")
    stringAdapter.toJson(writer, value.keyRipa)
    writer.name("colorCode")
    listOfStringAdapter.toJson(writer, value.colorCode)
    writer.endObject()
  }
}
