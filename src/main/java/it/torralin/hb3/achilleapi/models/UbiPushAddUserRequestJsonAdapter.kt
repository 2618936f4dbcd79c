/*
 * Converts UbiPushAddUserRequest to and from JSON: five string fields and one Boolean. fromJson
 * matches names against the options, reads each value with the matching adapter and clears a
 * per-field bit in a mask. It then passes the values and the mask to the reflected defaults-aware
 * constructor, which fills any field not seen with its default. toJson writes all six names in a
 * fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UbiPushAddUserRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UbiPushAddUserRequest>() {
  /**
   * The list position is the index selectName returns and also the mask bit. isPrelogin, at index
   * 5, uses bit 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("codiceUtente", "providerId",
      "appId", "productId", "deviceToken", "isPrelogin")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "codiceUtente")

  /**
   * The boxed Boolean type lets isPrelogin stay null when the JSON has no value for it.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isPrelogin")

  /**
   * Cached after the first reflective lookup, so later calls skip getDeclaredConstructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<UbiPushAddUserRequest>? = null

  override fun fromJson(reader: JsonReader): UbiPushAddUserRequest {
    var codiceUtente: String? = null
    var providerId: String? = null
    var appId: String? = null
    var productId: String? = null
    var deviceToken: String? = null
    var isPrelogin: Boolean? = null
    // Each set bit tells the constructor to use that parameter's default. For example, JSON with
    // only isPrelogin clears bit 5, which gives 0xFFFFFFDF, or -33. The five strings then come
    // from their defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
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
        5 -> {
          isPrelogin = booleanAdapter.fromJson(reader)
          // 0xffffffdf has only bit 5 cleared, matching the sixth parameter.
          mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<UbiPushAddUserRequest>? = cachedConstructor
    // The boxed Boolean comes after the five Strings here because it must follow the property
    // order of the data class.
    val constructor = localConstructor ?:
        UbiPushAddUserRequest::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { cachedConstructor = it }
    // The trailing null fills the marker parameter, which only serves to tell this constructor
    // apart from the others.
    return constructor.newInstance(
        codiceUtente,
        providerId,
        appId,
        productId,
        deviceToken,
        isPrelogin,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: UbiPushAddUserRequest?) {
    // The generic adapter API allows a null value, but this adapter rejects it instead of writing
    // JSON null.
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
    writer.name("isPrelogin")
    booleanAdapter.toJson(writer, value.isPrelogin)
    writer.endObject()
  }

  /**
   * Names the target type, which helps when adapters are printed for debugging.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UbiPushAddUserRequest").append(')') }
}
