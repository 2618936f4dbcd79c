/*
 * Reads and writes CreateResult as a JSON object with the single key id. Reading matches known
 * keys, skips unknown ones and then builds the object through the reflected default-argument
 * constructor, caching that constructor for later calls.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<CreateResult>? = null

  override fun fromJson(reader: JsonReader): CreateResult? {
    reader.beginObject()
    var id: Int? = null
    // Bit 0 stays set when id is absent, so the constructor uses the default; a present id, even a
    // JSON null, clears it to 0xfffffffe.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If the key is repeated, the later value overwrites the earlier one.
          id = idAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<CreateResult> = constructorRef ?: CreateResult::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
      id,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateResult?) {
    // A null value throws IllegalArgumentException; wrapping the adapter with nullSafe() writes
    // JSON null instead.
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CreateResult").append(')')
  }
}
