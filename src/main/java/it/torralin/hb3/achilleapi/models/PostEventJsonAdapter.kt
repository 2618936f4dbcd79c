/*
 * Serializes PostEvent to a JSON object with the keys sessionId and commands, and rebuilds it from
 * one. Reading loops over the names, decodes each known key with its own adapter and clears that
 * key's bit in a mask. It then calls the data class's default-argument constructor, which is
 * cached after its first reflective lookup. Writing emits both keys in order, even when their
 * values are null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class PostEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostEvent>() {

  private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "commands")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sessionId")

  private val nullableListOfNullableCommandImplAdapter:
      JsonAdapter<List<CommandImpl?>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
      CommandImpl::class.java), emptySet(), "commands")

  /**
   * Volatile so that a constructor found by one thread is seen by the others; a race only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PostEvent>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("PostEvent").append(')')
    }

  override fun fromJson(reader: JsonReader): PostEvent {
    var sessionId: String? = null
    var commands: List<CommandImpl?>? = null
    // A cleared bit marks a property read from JSON; set bits take the constructor's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          sessionId = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 records that sessionId was present; with both keys present, mask0
          // becomes -4 (0xfffffffc).
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          commands = nullableListOfNullableCommandImplAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor = this.constructorRef ?:
        PostEvent::class.java.getDeclaredConstructor(String::class.java, List::class.java,
        Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        sessionId,
        commands,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: PostEvent?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionId")
    // A null sessionId is written as JSON null or is left out with its name, depending on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.sessionId)
    writer.name("commands")
    nullableListOfNullableCommandImplAdapter.toJson(writer, value.commands)
    writer.endObject()
  }
}
