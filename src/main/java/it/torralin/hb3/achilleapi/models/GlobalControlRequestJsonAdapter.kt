/*
 * Converts GlobalControlRequest to and from a JSON object with globalControls and documentId keys.
 * fromJson fills two locals and marks the keys that were present in a mask. It then builds the
 * object through the cached default-argument constructor. toJson writes both keys every time.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GlobalControlRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GlobalControlRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("globalControls", "documentId")

  private val globalControlsAdapter: JsonAdapter<List<GlobalControl>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GlobalControl::class.java),
      emptySet(),
      "globalControls")

  private val documentIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "documentId")

  @Volatile
  private var constructorRef: Constructor<GlobalControlRequest>? = null

  override fun fromJson(reader: JsonReader): GlobalControlRequest {
    // Only bits 0 and 1 are used: bit 0 for globalControls and bit 1 for documentId. A body with
    // just documentId ends at 0xfffffffd, so globalControls takes its default.
    var mask0 = -1
    var globalControls: List<GlobalControl>? = null
    var documentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          globalControls = globalControlsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          documentId = documentIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types must match the synthetic constructor exactly: the two property types,
    // then the int mask, then the marker class.
    val localConstructor = constructorRef
        ?: GlobalControlRequest::class.java.getDeclaredConstructor(List::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(globalControls, documentId, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: GlobalControlRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("globalControls")
    // Null properties pass through the adapters as null. Whether the key then appears in the
    // output depends on the writer's serializeNulls setting.
    globalControlsAdapter.toJson(writer, value.globalControls)
    writer.name("documentId")
    documentIdAdapter.toJson(writer, value.documentId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GlobalControlRequest)"
}
