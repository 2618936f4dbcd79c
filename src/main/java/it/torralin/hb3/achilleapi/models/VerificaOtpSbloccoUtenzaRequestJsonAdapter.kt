/*
 * Converts VerificaOtpSbloccoUtenzaRequest to and from a JSON object with one "otp" string.
 * fromJson records in mask0 whether the key was present and builds the object through Kotlin's
 * synthetic defaults constructor, which is resolved once by reflection and cached; toJson always
 * writes the otp key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerificaOtpSbloccoUtenzaRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificaOtpSbloccoUtenzaRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("otp")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "otp")

  @Volatile
  private var constructorRef: Constructor<VerificaOtpSbloccoUtenzaRequest>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(VerificaOtpSbloccoUtenzaRequest)"

  public override fun fromJson(reader: JsonReader): VerificaOtpSbloccoUtenzaRequest {
    var otp: kotlin.String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names not in options; those are skipped, not rejected, so extra
      // payload fields are ignored.
      when (reader.selectName(options)) {
        0 -> {
          // otp
          otp = stringAdapter.fromJson(reader)
          // 4294967294L.toInt() is -2, and -1 and -2 clears bit 0, so an otp key overrides the
          // default even when its value is null.
          mask0 = mask0 and (4294967294L.toInt())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<VerificaOtpSbloccoUtenzaRequest> =
        this.constructorRef ?: VerificaOtpSbloccoUtenzaRequest::class.java.getDeclaredConstructor(kotlin.String::class.java,
        kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing null fills the marker parameter that only the synthetic constructor declares.
    return localConstructor.newInstance(
      otp,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value: VerificaOtpSbloccoUtenzaRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("otp")
    stringAdapter.toJson(writer, value.otp)
    writer.endObject()
  }
}
