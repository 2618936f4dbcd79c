/*
 * Reads and writes OicResponse as a JSON object of four string keys. fromJson collects values in
 * any order, skips unknown keys and clears one bit per key it sees. It then builds the object
 * through the default-argument constructor, so absent keys keep their null defaults. toJson writes
 * all four keys in a fixed order.
 */
package it.torralin.hb3.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OicResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OicResponse>() {

  /**
   * Positions in this list are the case numbers and mask bits used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "X-Idaas-Rest-Token-Type",
      "X-Idaas-Rest-Provider-Type",
      "X-Idaas-Rest-User-Principal",
      "X-Idaas-Rest-Token-Value"
  )

  /**
   * A single nullable String adapter is shared by all four properties.
   */
  private val stringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "xIdaasRESTTokenType")

  @Volatile
  private var constructorRef: Constructor<OicResponse>? = null

  override fun fromJson(reader: JsonReader): OicResponse {
    var xIdaasRESTTokenType: String? = null
    var xIdaasRESTProviderType: String? = null
    var xIdaasRESTUserPrincipal: String? = null
    var xIdaasRESTTokenValue: String? = null
    // A cleared bit marks a property read from JSON; set bits use the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          xIdaasRESTTokenType = stringAdapter.fromJson(reader)
          // Worked example: a body with only the token type and token value clears bits 0 and 3,
          // giving 0xfffffff6, so the provider type and user principal use their defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          xIdaasRESTProviderType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          xIdaasRESTUserPrincipal = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          xIdaasRESTTokenValue = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unknown key and skipValue discards its whole value, nested objects
          // included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameters are the four properties, the int default mask and Kotlin's
    // default-constructor marker, in that order.
    val localConstructor: Constructor<OicResponse> = this.constructorRef
        ?: OicResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Passing null for the marker parameter is how this constructor is called; all four properties
    // are nullable, so no field can fail as missing.
    return localConstructor.newInstance(
        xIdaasRESTTokenType,
        xIdaasRESTProviderType,
        xIdaasRESTUserPrincipal,
        xIdaasRESTTokenValue,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: OicResponse?) {
    // The adapter rejects a null root object, and nullSafe() is the way to allow one.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The keys are always emitted in this order, and nulls reach nullValue, which is subject to
    // the writer's serializeNulls setting.
    writer.name("X-Idaas-Rest-Token-Type")
    stringAdapter.toJson(writer, value_.xIdaasRESTTokenType)
    writer.name("X-Idaas-Rest-Provider-Type")
    stringAdapter.toJson(writer, value_.xIdaasRESTProviderType)
    writer.name("X-Idaas-Rest-User-Principal")
    stringAdapter.toJson(writer, value_.xIdaasRESTUserPrincipal)
    writer.name("X-Idaas-Rest-Token-Value")
    stringAdapter.toJson(writer, value_.xIdaasRESTTokenValue)
    writer.endObject()
  }

  /**
   * The capacity of 33 equals the length of the resulting string.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OicResponse").append(')') }
}
