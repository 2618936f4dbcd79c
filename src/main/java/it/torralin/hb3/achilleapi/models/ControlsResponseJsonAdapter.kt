/*
 * Maps ControlsResponse to and from a JSON object with keys error and resource, each handled by a
 * nested adapter taken from Moshi. fromJson marks in a bit mask which keys appeared. It then
 * creates the instance through the synthetic defaults constructor, which is cached in
 * constructorRef after its first reflective lookup. toJson emits both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATO AUTOMATICO, non modificare!
 */

class ControlsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ControlsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error", "resource")
  private val errorAdapter: JsonAdapter<Error?> = moshi.adapter(Error::class.java, emptySet(), "error")
  private val resourceAdapter: JsonAdapter<Resource?> = moshi.adapter(Resource::class.java,
      emptySet(), "resource")

  @Volatile
  private var constructorRef: Constructor<ControlsResponse>? = null

  override fun fromJson(reader: JsonReader): ControlsResponse {
    // Bit 0 stands for error and bit 1 for resource. An explicit JSON null still clears the bit,
    // so null is passed as a given value rather than through the default.
    var mask0 = -1
    var error: Error? = null
    var resource: Resource? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          error = errorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          resource = resourceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // An unmatched key is skipped together with its value, so extra fields in the response
          // do not make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var localConstructorRef = constructorRef
    val constructor: Constructor<ControlsResponse> = localConstructorRef
        ?: ControlsResponse::class.java.getDeclaredConstructor(Error::class.java,
        Resource::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
    }
    return constructor.newInstance(
        error,
        resource,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ControlsResponse?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("error")
    errorAdapter.toJson(writer, value?.error)
    writer.name("resource")
    resourceAdapter.toJson(writer, value?.resource)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"ControlsResponse"})"
}
