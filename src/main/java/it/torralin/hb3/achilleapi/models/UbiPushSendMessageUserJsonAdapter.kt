/*
 * Reads and writes UbiPushSendMessageUser as a JSON object with a nested "user" object and a
 * "status" string. fromJson hands the nested object to the UbiPushUser adapter obtained from Moshi
 * and tracks which keys appeared in a bit mask. It passes that mask to the class's
 * default-arguments constructor, which is cached after its first reflective lookup. toJson emits
 * both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import kotlin.collections.emptySet

import java.lang.reflect.Constructor

class UbiPushSendMessageUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UbiPushSendMessageUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user", "status")

  private val userAdapter: JsonAdapter<UbiPushUser?> = moshi.adapter(UbiPushUser::class.java, emptySet(), "user")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<UbiPushSendMessageUser>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"UbiPushSendMessageUser"})"

  override fun fromJson(reader: JsonReader): UbiPushSendMessageUser {
    var user: UbiPushUser? = null
    var status: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are dropped by skipping both the name and its whole value,
          // including any nested objects, so the loop resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          user = userAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          status = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: UbiPushSendMessageUser::class.java.getDeclaredConstructor(
        UbiPushUser::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER) 
        .also { constructorRef = it }
    // Example: if only "user" is present, mask0 ends as 0xfffffffe, so bit 1 stays set and status
    // gets its declared default of null; the trailing null fills the constructor's marker
    // parameter.
    return localConstructor.newInstance(
          user,
          status,
          mask0,
          null)
  }

  override fun toJson(writer: JsonWriter, value: UbiPushSendMessageUser?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
