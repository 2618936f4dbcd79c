/*
 * Maps UbiPushUser to and from a JSON object with one optional "userAlias" string. fromJson
 * records in bit 0 of a mask whether the key appeared. It builds the object through the reflected
 * default-arguments constructor, which is cached in a volatile field. toJson writes the single key
 * back.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import kotlin.collections.emptySet

import java.lang.reflect.Constructor

class UbiPushUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UbiPushUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userAlias")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userAlias")

  @Volatile
  private var constructorRef: Constructor<UbiPushUser>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"UbiPushUser"})"

  override fun fromJson(reader: JsonReader): UbiPushUser {
    var userAlias: String? = null
    // If "userAlias" never appears, bit 0 stays set and the constructor uses the declared default.
    // For a present key, whatever the adapter returns, null included, clears the bit and is used
    // as given.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          userAlias = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: UbiPushUser::class.java.getDeclaredConstructor(
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER) 
        .also { constructorRef = it }
    return localConstructor.newInstance(
          userAlias,
          mask0,
          null)
  }

  override fun toJson(writer: JsonWriter, value: UbiPushUser?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Whether a null userAlias is written as "userAlias": null or left out depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("userAlias")
    stringAdapter.toJson(writer, value.userAlias)
    writer.endObject()
  }
}
