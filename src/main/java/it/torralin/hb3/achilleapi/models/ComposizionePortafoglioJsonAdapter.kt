/*
 * Reads and writes ComposizionePortafoglio for Moshi as an object with a total euro value and a
 * list of assets. fromJson matches the two keys and decodes the list through a
 * List<ComposizionePortafoglioAsset> adapter obtained from moshi. It marks the keys found in a bit
 * mask, which is passed to the synthetic defaults constructor; that constructor is looked up once
 * and cached.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ComposizionePortafoglioJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ComposizionePortafoglio>() {
  val options: JsonReader.Options = JsonReader.Options.of("controvaloreTotaleEuro", "titoliAsset")

  val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "controvaloreTotaleEuro")

  /**
   * Built from a parameterized List type so moshi supplies a list adapter that decodes each
   * element as a ComposizionePortafoglioAsset.
   */
  val listOfComposizionePortafoglioAssetAdapter: JsonAdapter<List<ComposizionePortafoglioAsset>?> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, ComposizionePortafoglioAsset::class.java),
      emptySet(), "titoliAsset")

  @Volatile
  var constructorRef: Constructor<ComposizionePortafoglio>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ComposizionePortafoglio)"

  override fun fromJson(reader: JsonReader): ComposizionePortafoglio {
    var result0: Double? = null
    var result1: List<ComposizionePortafoglioAsset>? = null
    // Bit 0 stands for controvaloreTotaleEuro and bit 1 for titoliAsset. A key present with JSON
    // null still clears its bit, so the constructor receives that explicit null instead of the
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their whole value, nested arrays and objects
          // included.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result0 = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = listOfComposizionePortafoglioAssetAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        ComposizionePortafoglio::class.java.getDeclaredConstructor(Double::class.javaObjectType,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
    return localConstructor.newInstance(result0, result1, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ComposizionePortafoglio?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("controvaloreTotaleEuro")
    doubleAdapter.toJson(writer, value.controvaloreTotaleEuro)
    writer.name("titoliAsset")
    listOfComposizionePortafoglioAssetAdapter.toJson(writer, value.titoliAsset)
    writer.endObject()
  }
}
