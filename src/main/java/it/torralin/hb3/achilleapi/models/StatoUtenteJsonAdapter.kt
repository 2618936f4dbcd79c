/*
 * Converts StatoUtente to and from a JSON object with a single response key. Unknown keys are
 * skipped. The read value and a presence bit go to the Kotlin defaults constructor, which is
 * reflected once and then cached.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StatoUtenteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StatoUtente>() {
  private val options: Options = Options.of("response")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "response")

  @Volatile
  private var constructorRef: Constructor<StatoUtente>? = null

  override fun fromJson(reader: JsonReader): StatoUtente {
    var response: String? = null
    // Reading response, even as an explicit null, gives -1 and 0xfffffffe, which is -2. Bit 0 is
    // then clear, so the constructor uses the value read instead of the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          response = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<StatoUtente> = this.constructorRef ?:
        StatoUtente::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(response, mask0, null)
  }

  /**
   * A null value throws instead of writing JSON null. The response key is always written, and the
   * writer's null settings decide whether a null value appears.
   */
  override fun toJson(writer: JsonWriter, value: StatoUtente?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("response")
    nullableStringAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("StatoUtente").append(')') }
}
