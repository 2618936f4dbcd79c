/*
 * Converts NuoviMessaggi to and from a JSON object with the single key nuoviMessaggi. fromJson
 * tracks whether the key was seen and builds the object through a reflective constructor that is
 * cached after first use.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class NuoviMessaggiJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NuoviMessaggi>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nuoviMessaggi")

  /**
   * The boxed adapter lets the count be null.
   */
  private val nuoviMessaggiAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "nuoviMessaggi")

  @Volatile
  private var constructorRef: Constructor<NuoviMessaggi>? = null

  override fun fromJson(reader: JsonReader): NuoviMessaggi {
    var nuoviMessaggi: Int? = null
    // The mask ends as -2 if nuoviMessaggi was read and as -1 otherwise, and the constructor
    // applies the default wherever a bit is still set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // nuoviMessaggi
          nuoviMessaggi = nuoviMessaggiAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value of any other key is consumed, including nested objects, so the reader
          // stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<NuoviMessaggi> = this.constructorRef ?:
        NuoviMessaggi::class.java.getDeclaredConstructor(Integer::class.java, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(nuoviMessaggi, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: NuoviMessaggi?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nuoviMessaggi")
    nuoviMessaggiAdapter.toJson(writer, value_.nuoviMessaggi)
    writer.endObject()
  }

  /**
   * The capacity of 38 covers the 35-character result.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NuoviMessaggi").append(')') }
}
