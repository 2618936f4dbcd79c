/*
 * Reads and writes NumeroDocumenti as a JSON object with one key. The number is delegated to
 * Moshi's boxed integer adapter, and the result is built through a cached reflective constructor
 * that takes a presence mask.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class NumeroDocumentiJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NumeroDocumenti>() {
  private val options: JsonReader.Options = JsonReader.Options.of("numeroDocumenti")

  /**
   * The boxed Integer type lets a JSON null or a missing key map to a Kotlin null.
   */
  private val numeroDocumentiAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "numeroDocumenti")

  @Volatile
  private var constructorRef: Constructor<NumeroDocumenti>? = null

  override fun fromJson(reader: JsonReader): NumeroDocumenti {
    var numeroDocumenti: Int? = null
    // Bit 0 is cleared when numeroDocumenti is read, so a final -1 means the key was absent and -2
    // means it was present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // numeroDocumenti
          numeroDocumenti = numeroDocumentiAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Integer::class.java is the boxed property type and Integer.TYPE is the primitive mask
    // parameter, so swapping them would fail the lookup.
    val localConstructor: Constructor<NumeroDocumenti> = this.constructorRef ?:
        NumeroDocumenti::class.java.getDeclaredConstructor(Integer::class.java, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(numeroDocumenti, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: NumeroDocumenti?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("numeroDocumenti")
    numeroDocumentiAdapter.toJson(writer, value_.numeroDocumenti)
    writer.endObject()
  }

  /**
   * The capacity of 41 covers the 37-character result.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("NumeroDocumenti").append(')') }
}
