/*
 * Moshi adapter for ValidPrivesCookieResponse, whose only property is the optional Boolean check.
 * fromJson reads check if it is present, skips other keys, and builds the object through a
 * default-argument constructor that is looked up once and cached in a volatile field. Bit 0 of
 * mask0 is cleared only when check was read, so an absent key keeps the class default while an
 * explicit null passes null. toJson always writes the check name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValidPrivesCookieResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ValidPrivesCookieResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("check")

  /**
   * javaObjectType selects the boxed Boolean, so JSON null is accepted.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "check")

  @Volatile
  private var constructorRef: Constructor<ValidPrivesCookieResponse>? = null

  override fun fromJson(reader: JsonReader): ValidPrivesCookieResponse {
    var check: Boolean? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          check = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<ValidPrivesCookieResponse> = this.constructorRef ?:
        ValidPrivesCookieResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        check,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ValidPrivesCookieResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("check")
    this.booleanAdapter.toJson(writer, value.check)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(52) {
      append("GeneratedJsonAdapter(")
      append("ValidPrivesCookieResponse")
      append(')')
    }
  }
}
