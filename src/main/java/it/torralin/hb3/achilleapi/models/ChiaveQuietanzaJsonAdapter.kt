/*
 * Converts ChiaveQuietanza to and from a JSON object with codiceDocumento, annoInserimento and
 * progressivoInserimento. fromJson reads the known keys in any order, skips any others, and tracks
 * which keys arrived in a three-bit mask. It passes that mask with the values to the cached
 * default-argument constructor. toJson writes the three keys back in that fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChiaveQuietanzaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChiaveQuietanza>() {
  private val options: JsonReader.Options = JsonReader.Options.of("codiceDocumento", "annoInserimento",
      "progressivoInserimento")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "codiceDocumento")

  /**
   * Shared by annoInserimento and progressivoInserimento.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "annoInserimento")

  @Volatile
  private var constructorRef: Constructor<ChiaveQuietanza>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ChiaveQuietanza)"

  override fun fromJson(reader: JsonReader): ChiaveQuietanza {
    var codiceDocumento: String? = null
    var annoInserimento: Int? = null
    var progressivoInserimento: Int? = null
    // Starts with all bits set, and reading key 0, 1 or 2 clears bit 0, 1 or 2. With only
    // annoInserimento present, the mask ends as 0xfffffffd, so codiceDocumento and
    // progressivoInserimento take their defaults, both null. A key whose JSON value is null still
    // clears its bit, so null is passed explicitly.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          codiceDocumento = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          annoInserimento = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          progressivoInserimento = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // The parameter list is the three boxed property types followed by the int mask and a marker
      // parameter. It must change whenever the data class's properties change, or
      // getDeclaredConstructor throws NoSuchMethodException on the first parse.
      localConstructor = ChiaveQuietanza::class.java.getDeclaredConstructor(
              String::class.java,
              Int::class.javaObjectType,
              Int::class.javaObjectType,
              Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          )
      constructorRef = localConstructor
    }
    return localConstructor.newInstance(
        codiceDocumento,
        annoInserimento,
        progressivoInserimento,
        mask0,
        null
    )
  }

  /**
   * Rejects a null value with NullPointerException; wrapping the adapter with nullSafe lets nulls
   * through as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ChiaveQuietanza?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("codiceDocumento")
    nullableStringAdapter.toJson(writer, value_.codiceDocumento)
    writer.name("annoInserimento")
    nullableIntAdapter.toJson(writer, value_.annoInserimento)
    writer.name("progressivoInserimento")
    nullableIntAdapter.toJson(writer, value_.progressivoInserimento)
    writer.endObject()
  }
}
