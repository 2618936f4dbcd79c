/*
 * Reads and writes PosizioneSintetica as a JSON object with four list-valued keys. Reading matches
 * each key against a fixed option table, decodes the value with one shared Asset list adapter, and
 * clears one mask bit per key found. Unknown keys are skipped together with their values. The
 * collected values and the mask then go to the class's default-argument constructor, which is
 * looked up by reflection once and cached in a volatile field. Writing emits all four keys in
 * declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class PosizioneSinteticaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PosizioneSintetica>() {

  private val options: JsonReader.Options = JsonReader.Options.of("assetMacroTitolis",
      "assetDettaglios", "assetTipologias", "assetSpecificos")

  /**
   * All four properties share this adapter because they have the same type; it accepts null lists
   * and null elements.
   */
  private val nullableListOfNullableAssetAdapter: JsonAdapter<List<Asset?>?> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, Asset::class.java), emptySet(),
      "assetMacroTitolis")

  @Volatile
  private var constructorRef: Constructor<PosizioneSintetica>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PosizioneSintetica").append(')')
    }

  override fun fromJson(reader: JsonReader): PosizioneSintetica {
    var assetMacroTitolis: List<Asset?>? = null
    var assetDettaglios: List<Asset?>? = null
    var assetTipologias: List<Asset?>? = null
    var assetSpecificos: List<Asset?>? = null
    // A cleared bit marks a property read from JSON; set bits take the constructor's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for names not listed; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          assetMacroTitolis = nullableListOfNullableAssetAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          assetDettaglios = nullableListOfNullableAssetAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          assetTipologias = nullableListOfNullableAssetAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          assetSpecificos = nullableListOfNullableAssetAdapter.fromJson(reader)
          // Example: if only assetTipologias and assetSpecificos appear, bits 2 and 3 are cleared,
          // mask0 is -13 (0xfffffff3), and the first two lists take their defaults.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor = this.constructorRef ?:
        PosizioneSintetica::class.java.getDeclaredConstructor(List::class.java,
        List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        assetMacroTitolis,
        assetDettaglios,
        assetTipologias,
        assetSpecificos,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, `value`: PosizioneSintetica?) {
    // Null input is rejected here; callers that need to write null must wrap this adapter with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assetMacroTitolis")
    nullableListOfNullableAssetAdapter.toJson(writer, value.assetMacroTitolis)
    writer.name("assetDettaglios")
    nullableListOfNullableAssetAdapter.toJson(writer, value.assetDettaglios)
    writer.name("assetTipologias")
    nullableListOfNullableAssetAdapter.toJson(writer, value.assetTipologias)
    writer.name("assetSpecificos")
    nullableListOfNullableAssetAdapter.toJson(writer, value.assetSpecificos)
    writer.endObject()
  }
}
