/*
 * Converts the nested QR code object between JSON and objects in the same way as the outer reply
 * adapter. Both fields are read through one string adapter. A bit mask records which names
 * appeared, so the defaults-applying constructor fills only the missing ones. That constructor is
 * found by reflection once and then cached.
 */
package it.torralin.hb3.data.models.smartotp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TokenResponse_QrCodeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TokenResponse.QrCode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentType", "immagine")

  /**
   * One adapter serves both fields because both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "contentType")

  @Volatile
  private var constructorRef: Constructor<TokenResponse.QrCode>? = null

  override fun fromJson(reader: JsonReader): TokenResponse.QrCode {
    var contentType: String? = null
    var immagine: String? = null
    // Bit 0 stands for contentType and bit 1 for immagine. A JSON null still clears the bit, so an
    // explicit null is passed in rather than the default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contentType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          immagine = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val constructor: Constructor<TokenResponse.QrCode> = this.constructorRef
        ?: TokenResponse.QrCode::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

    return constructor.newInstance(
        /* contentType = */ contentType,
        /* immagine = */ immagine,
        /* mask = */ mask,
        /* DefaultConstructorMarker = */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: TokenResponse.QrCode?) {
    // Null values are refused; callers must wrap this adapter with nullSafe to accept them.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentType")
    nullableStringAdapter.toJson(writer, value.contentType)
    writer.name("immagine")
    nullableStringAdapter.toJson(writer, value.immagine)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TokenResponse.QrCode").append(')')
  }
}
