/*
 * Converts VenditaProdottiSSO to and from a one-key JSON object. fromJson records in a bit mask
 * whether "token" was seen and passes that mask to Kotlin's synthetic defaults constructor, which
 * is looked up once by reflection and cached; toJson always writes the token key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VenditaProdottiSSOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VenditaProdottiSSO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "token")

  @Volatile
  private var constructorRef: Constructor<VenditaProdottiSSO>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(VenditaProdottiSSO)"

  public override fun fromJson(reader: JsonReader): VenditaProdottiSSO {
    var token: kotlin.String? = null
    // All bits set means every parameter takes its default; reading a key clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // token
          token = stringAdapter.fromJson(reader)
          // 4294967294L.toInt() is -2, so -1 and -2 clears bit 0 and token counts as given, even
          // if null.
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
    // Resolved on the first call only, then reused.
    val localConstructor: Constructor<VenditaProdottiSSO> = this.constructorRef ?: VenditaProdottiSSO::class.java.getDeclaredConstructor(kotlin.String::class.java,
        kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      token,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value: VenditaProdottiSSO?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
