/*
 * Maps JSON objects to and from InfoTitolo for Moshi. fromJson matches codice, descrizioneBreve
 * and descrizione in any order, reading codice with a nullable Int adapter and both names with one
 * shared nullable String adapter. It tracks the keys present in a bitmask that is passed to a
 * cached reflective constructor. toJson writes all three names in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class InfoTitoloJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InfoTitolo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("codice", "descrizioneBreve", "descrizione")

  /**
   * javaObjectType selects boxed Integer rather than primitive int, matching the nullable Int?
   * that codice holds.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "codice")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "descrizioneBreve")

  @Volatile
  private var constructorRef: Constructor<InfoTitolo>? = null

  override fun fromJson(reader: JsonReader): InfoTitolo {
    var codice: Int? = null

    var descrizioneBreve: String? = null

    var descrizione: String? = null

    // A key given with an explicit JSON null still clears its bit, so that property takes the
    // parsed null rather than its default. An absent key keeps its bit set and gets the default.
    var mask0 = -1

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          codice = nullableIntAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          descrizioneBreve = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          descrizione = nullableStringAdapter.fromJson(reader)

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

    val localConstructor: Constructor<InfoTitolo>? = this.constructorRef

    val result: InfoTitolo

    // The parameter types must match InfoTitolo's synthetic default-argument constructor exactly:
    // the three property types, an int mask and the marker. The constructor found is stored for
    // reuse.
    if (localConstructor == null) {
      val constructor =
          InfoTitolo::class.java.getDeclaredConstructor(
              Int::class.javaObjectType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor

      result = constructor.newInstance(codice, descrizioneBreve, descrizione, mask0, null)
    } else {
      result = localConstructor.newInstance(codice, descrizioneBreve, descrizione, mask0, null)
    }

    return result
  }

  override fun toJson(writer: JsonWriter, value: InfoTitolo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()

    writer.name("codice")

    nullableIntAdapter.toJson(writer, value.codice)

    writer.name("descrizioneBreve")

    nullableStringAdapter.toJson(writer, value.descrizioneBreve)

    writer.name("descrizione")

    nullableStringAdapter.toJson(writer, value.descrizione)

    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("InfoTitolo").append(')')
    }
}
