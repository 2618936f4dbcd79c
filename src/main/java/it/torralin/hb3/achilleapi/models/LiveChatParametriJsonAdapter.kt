/*
 * Reads and writes LiveChatParametri as a JSON object with one chatUrl property, using Moshi's
 * String adapter. On reading it records in a bitmask whether chatUrl appeared, then builds the
 * object through the default-argument constructor, which is cached after its first use.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class LiveChatParametriJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveChatParametri>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chatUrl")

  @Suppress("UNCHECKED_CAST")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "chatUrl")

  @Volatile
  private var constructorRef: Constructor<LiveChatParametri>? = null

  override fun fromJson(reader: JsonReader): LiveChatParametri? {
    var chatUrl: String? = null
    // Bit 0 stays set when chatUrl is absent, so the constructor applies the default null. A
    // present key clears it to 0xfffffffe, even when its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          chatUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any other name is skipped together with its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looks up the constructor taking the String, the int mask and a DefaultConstructorMarker,
    // then caches it in constructorRef.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<LiveChatParametri> = this.constructorRef ?:
        LiveChatParametri::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it } 
    return localConstructor.newInstance(chatUrl, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: LiveChatParametri?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chatUrl")
    // A null chatUrl is passed through the String adapter and written as JSON null.
    nullableStringAdapter.toJson(writer, value.chatUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LiveChatParametri").append(')') }
}
