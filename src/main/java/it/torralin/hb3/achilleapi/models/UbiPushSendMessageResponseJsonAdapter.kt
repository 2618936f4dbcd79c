/*
 * Converts UbiPushSendMessageResponse to and from a JSON object with four string keys. fromJson
 * walks the object once, storing each known key's value and clearing a matching bit in a mask. It
 * then builds the instance through the class's default-arguments constructor, so absent keys keep
 * their declared defaults. That constructor is found by reflection once and cached in a volatile
 * field. toJson writes the same four keys in a fixed order through one shared string adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import kotlin.collections.emptySet

import java.lang.reflect.Constructor

class UbiPushSendMessageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UbiPushSendMessageResponse>() {
  /**
   * The positions here are the indices selectName returns, so the when branches in fromJson must
   * keep this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messageSid", "accountId", "status", "ubmMessageSid")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "messageSid")

  /**
   * Filled on the first fromJson call and reused afterwards; volatile so that a stored reference
   * is seen by other threads.
   */
  @Volatile
  private var constructorRef: Constructor<UbiPushSendMessageResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"UbiPushSendMessageResponse"})"

  override fun fromJson(reader: JsonReader): UbiPushSendMessageResponse {
    var messageSid: String? = null
    var accountId: String? = null
    var status: String? = null
    var ubmMessageSid: String? = null
    // All bits start set, which tells the constructor to use every parameter's default; reading
    // the key at options index i clears bit i. Example: if only "status" is present, -1 and
    // 0xfffffffb leaves bits 0, 1 and 3 set, so those three parameters use their defaults. A
    // repeated key overwrites the variable and clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          messageSid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          accountId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          status = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          ubmMessageSid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: UbiPushSendMessageResponse::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER) 
        .also { constructorRef = it }
    return localConstructor.newInstance(
          messageSid,
          accountId,
          status,
          ubmMessageSid,
          mask0,
          null)
  }

  override fun toJson(writer: JsonWriter, value: UbiPushSendMessageResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("messageSid")
    stringAdapter.toJson(writer, value.messageSid)
    writer.name("accountId")
    stringAdapter.toJson(writer, value.accountId)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("ubmMessageSid")
    stringAdapter.toJson(writer, value.ubmMessageSid)
    writer.endObject()
  }
}
