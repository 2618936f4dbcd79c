/*
 * Converts the reply between JSON and objects through Moshi, handing each field's value to a
 * nested adapter built from the Moshi instance at construction. Reading walks the object's names,
 * marks in a bit mask which fields appeared, and builds the result through the constructor that
 * applies Kotlin defaults for unmarked fields. That constructor is looked up once and cached.
 * Writing emits the three names in a fixed order.
 */
package it.torralin.hb3.data.models.smartotp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TokenResponse>() {
  /**
   * The index order here (0, 1, 2) is what selectName returns and what the when branches below
   * match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bloccoDatiBinario",
      "passoSuccessivo", "qrCode")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "bloccoDatiBinario")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "passoSuccessivo")

  private val nullableQrCodeAdapter: JsonAdapter<TokenResponse.QrCode?> =
      moshi.adapter(TokenResponse.QrCode::class.java, emptySet(), "qrCode")

  /**
   * Filled on the first read; a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TokenResponse>? = null

  override fun fromJson(reader: JsonReader): TokenResponse {
    var bloccoDatiBinario: Any? = null
    var passoSuccessivo: Int? = null
    var qrCode: TokenResponse.QrCode? = null
    // All bits set means every parameter takes its default, and each field read clears its own
    // bit. A body with only passoSuccessivo leaves bits 0 and 2 set, so those two fields come from
    // defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bloccoDatiBinario = nullableAnyAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          passoSuccessivo = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          qrCode = nullableQrCodeAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Names not in options give -1; both the name and its value are dropped so the reader
          // stays aligned on the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val constructor: Constructor<TokenResponse> = this.constructorRef
        ?: TokenResponse::class.java.getDeclaredConstructor(Any::class.java,
            Int::class.javaObjectType,
            TokenResponse.QrCode::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

    return constructor.newInstance(
        /* bloccoDatiBinario = */ bloccoDatiBinario,
        /* passoSuccessivo = */ passoSuccessivo,
        /* qrCode = */ qrCode,
        /* mask = */ mask,
        /* DefaultConstructorMarker = */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: TokenResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bloccoDatiBinario")
    nullableAnyAdapter.toJson(writer, value.bloccoDatiBinario)
    writer.name("passoSuccessivo")
    nullableIntAdapter.toJson(writer, value.passoSuccessivo)
    writer.name("qrCode")
    nullableQrCodeAdapter.toJson(writer, value.qrCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TokenResponse").append(')')
  }
}
