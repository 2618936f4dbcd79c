/*
 * Reads and writes ParametriBanner as a JSON object with a single feMap key, whose
 * string-to-string map goes through a Moshi map adapter that is looked up once. fromJson records
 * in a one-bit mask whether feMap appeared, then builds the object through the cached Kotlin
 * defaults constructor.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriBannerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParametriBanner>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feMap")

  private val feMapAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "feMap")

  @Volatile
  private var constructorRef: Constructor<ParametriBanner>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ParametriBanner").append(')') }

  override fun fromJson(reader: JsonReader): ParametriBanner {
    var feMap: Map<String, String>? = null
    // Bit 0 stands for feMap. It stays set if the key never appears, so {} gives mask -1 and feMap
    // takes its default of null; reading the key gives -2 (0xfffffffe).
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
          feMap = feMapAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor =  constructorRef ?: ParametriBanner::class.java.getDeclaredConstructor(
        Map::class.java, Integer::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
    return localConstructor.newInstance(
        feMap,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ParametriBanner?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feMap")
    feMapAdapter.toJson(writer, value.feMap)
    writer.endObject()
  }
}
