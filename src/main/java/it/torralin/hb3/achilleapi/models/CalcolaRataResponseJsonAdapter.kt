/*
 * Converts between JSON and CalcolaRataResponse, whose only property is importoRata. fromJson
 * records in a bit mask whether that name appeared. It then builds the object through a reflected
 * constructor that fills in defaults for absent properties, and caches that constructor after
 * first use. toJson writes the one name and its value, and throws on a null object.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CalcolaRataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CalcolaRataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("importoRata")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "importoRata")

  @Volatile
  private var constructorRef: Constructor<CalcolaRataResponse>? = null

  override fun fromJson(reader: JsonReader): CalcolaRataResponse {
    var importoRata: Double? = null
    // A cleared bit marks a property read from JSON; set bits make the constructor use defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          importoRata = doubleAdapter.fromJson(reader)
          // 0xfffffffe.toInt() is -2, so the and clears only bit 0, the bit for importoRata, and
          // leaves every other bit set.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<CalcolaRataResponse>? = constructorRef
    return if (localConstructor == null) {
      // The trailing Int and marker parameters select the Kotlin default-arguments constructor.
      // The lookup normally runs once; a race between threads only repeats it.
      val constructor = CalcolaRataResponse::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructor
      constructor.newInstance(importoRata, mask0, null)
    } else {
      localConstructor.newInstance(importoRata, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: CalcolaRataResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("importoRata")
    doubleAdapter.toJson(writer, value.importoRata)
    writer.endObject()
  }

  /**
   * 41 is exactly the text length: 21 characters of prefix, 19 of class name and one bracket.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CalcolaRataResponse").append(')') }
}
