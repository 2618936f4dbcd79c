/*
 * Converts UbiPushAddUserDeviceRequest to and from a JSON object with five string members.
 * fromJson matches each name against a fixed option list, keeps the value in a local and clears
 * one bit of a mask for each field it sees. It then calls the class's defaults-aware constructor,
 * found by reflection, so any field missing from the JSON gets its declared default. toJson writes
 * the same five names in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UbiPushAddUserDeviceRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UbiPushAddUserDeviceRequest>() {
  /**
   * The indices 0 to 4 that selectName returns follow this order, and both the when branches and
   * the mask bits in fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("codiceUtente", "providerId",
      "appId", "productId", "deviceToken")

  /**
   * One String adapter serves all five fields; the field name passed here is only used in error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "codiceUtente")

  /**
   * Set on the first fromJson call. Two threads racing may both look the constructor up, but they
   * store the same one.
   */
  @Volatile
  private var cachedConstructor: Constructor<UbiPushAddUserDeviceRequest>? = null

  override fun fromJson(reader: JsonReader): UbiPushAddUserDeviceRequest {
    var codiceUtente: String? = null
    var providerId: String? = null
    var appId: String? = null
    var productId: String? = null
    var deviceToken: String? = null
    // All bits set means every parameter takes its default, and each field read clears its own
    // bit. For example, if only codiceUtente and appId are present, the mask becomes -1 and
    // 0xFFFFFFFE and 0xFFFFFFFB, which is 0xFFFFFFFA, or -6.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If a name repeats, the later value overwrites the earlier one and the bit stays
          // cleared.
          codiceUtente = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          providerId = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          appId = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          productId = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          deviceToken = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<UbiPushAddUserDeviceRequest>? = cachedConstructor
    // This is the Kotlin default-arguments constructor: the five properties, then the mask, then a
    // marker that is passed as null below.
    val constructor = localConstructor ?:
        UbiPushAddUserDeviceRequest::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { cachedConstructor = it }
    return constructor.newInstance(
        codiceUtente,
        providerId,
        appId,
        productId,
        deviceToken,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: UbiPushAddUserDeviceRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codiceUtente")
    stringAdapter.toJson(writer, value.codiceUtente)
    writer.name("providerId")
    stringAdapter.toJson(writer, value.providerId)
    writer.name("appId")
    stringAdapter.toJson(writer, value.appId)
    writer.name("productId")
    stringAdapter.toJson(writer, value.productId)
    writer.name("deviceToken")
    stringAdapter.toJson(writer, value.deviceToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UbiPushAddUserDeviceRequest").append(')') }
}
