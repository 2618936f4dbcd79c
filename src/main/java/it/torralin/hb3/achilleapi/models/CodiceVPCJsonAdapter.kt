/*
 * Reads and writes CodiceVPC as a JSON object with the single optional key vpcDocId. fromJson
 * skips unknown keys and records in a bitmask whether vpcDocId appeared. It passes that mask to
 * Kotlin's default-arguments constructor, which is looked up by reflection on first use and kept
 * in constructorRef.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CodiceVPCJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CodiceVPC>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vpcDocId")

  private val vpcDocIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "vpcDocId")

  @Volatile
  private var constructorRef: Constructor<CodiceVPC>? = null

  override fun fromJson(reader: JsonReader): CodiceVPC {
    var vpcDocId: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          vpcDocId = vpcDocIdAdapter.fromJson(reader)
          // Clearing bit 0 makes the mask -2, so the read value is used even when it is null.
          // Without a vpcDocId key the mask stays -1 and the default null applies. If the key
          // repeats, the last value wins.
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
    val localConstructor = constructorRef
    val result: CodiceVPC
    if (localConstructor == null) {
      // Lazily, prepare the constructor so we can call it.
      val constructor: Constructor<CodiceVPC> = CodiceVPC::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      // The constructor is stored in a volatile field so that later calls on any thread skip the
      // reflective lookup.
      constructorRef = constructor
      result = constructor.newInstance(vpcDocId, mask0, null)
    } else {
      @Suppress("UNCHECKED_CAST")
      result = localConstructor.newInstance(vpcDocId, mask0, null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: CodiceVPC?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("vpcDocId")
    vpcDocIdAdapter.toJson(writer, value.vpcDocId)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("CodiceVPC").append(')') }
}
