/*
 * Reads and writes ComposizionePortafoglioAsset as a JSON object for Moshi. fromJson walks the
 * keys, decodes the four known ones through shared string and double adapters, and records in a
 * bit mask which keys appeared. It then calls the class's synthetic defaults constructor, found
 * once by reflection and cached, so absent keys take their declared defaults. toJson writes the
 * same four names in fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ComposizionePortafoglioAssetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ComposizionePortafoglioAsset>() {
  /**
   * Key order here fixes the selectName indexes 0 to 3 matched in fromJson and the bit each one
   * clears.
   */
  val options: JsonReader.Options = JsonReader.Options.of("idAsset", "descrizione",
      "controvaloreEuro", "percentuale")

  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "idAsset")

  val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "controvaloreEuro")

  /**
   * Set after the first lookup; concurrent first calls may each look it up, and the last write
   * wins.
   */
  @Volatile
  var constructorRef: Constructor<ComposizionePortafoglioAsset>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ComposizionePortafoglioAsset)"

  override fun fromJson(reader: JsonReader): ComposizionePortafoglioAsset {
    var result0: String? = null
    var result1: String? = null
    var result2: Double? = null
    var result3: Double? = null
    // All bits set means every parameter takes its default, and each key read clears its own bit.
    // For example, only descrizione present gives -1 and 0xfffffffd = -3, leaving bits 0, 2 and 3
    // to default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result0 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          result2 = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          result3 = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        ComposizionePortafoglioAsset::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
    return localConstructor.newInstance(result0, result1, result2, result3, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ComposizionePortafoglioAsset?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idAsset")
    stringAdapter.toJson(writer, value.idAsset)
    writer.name("descrizione")
    stringAdapter.toJson(writer, value.descrizione)
    writer.name("controvaloreEuro")
    doubleAdapter.toJson(writer, value.controvaloreEuro)
    writer.name("percentuale")
    doubleAdapter.toJson(writer, value.percentuale)
    writer.endObject()
  }
}
