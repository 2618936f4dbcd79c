/*
 * Converts ListaServiziOperativiOutput to and from a JSON object with the keys returnCode,
 * returnMessage and serviziOperativi. Both string keys share one String adapter, and the list goes
 * through a parameterized List adapter. fromJson records in a bitmask which keys appeared and
 * builds the object through Kotlin's default-arguments constructor, which is cached after the
 * first reflective lookup. toJson writes the three keys in option order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ListaServiziOperativiOutputJsonAdapter(moshi: Moshi) : JsonAdapter<ListaServiziOperativiOutput>() {

  /**
   * The index order here, 0 to 2, must match both the mask bits cleared in fromJson and the
   * constructor's parameter order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("returnCode", "returnMessage", "serviziOperativi")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "returnCode")

  /**
   * The adapter is built from Types.newParameterizedType so that Moshi resolves the element type
   * ServizioOperativoOutput rather than a raw List.
   */
  private val nullableListOfServizioOperativoOutputAdapter:
      JsonAdapter<List<ServizioOperativoOutput>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServizioOperativoOutput::class.java),
      emptySet(), "serviziOperativi")

  @Volatile
  private var constructorRef: Constructor<ListaServiziOperativiOutput>? = null

  override fun fromJson(reader: JsonReader): ListaServiziOperativiOutput {
    var returnCode: String? = null
    var returnMessage: String? = null
    var serviziOperativi: List<ServizioOperativoOutput>? = null
    // Each bit still set makes the constructor use that property's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          returnCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          returnMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          serviziOperativi = nullableListOfServizioOperativoOutputAdapter.fromJson(reader)
          // Example: input with returnCode and serviziOperativi clears bits 0 and 2, giving
          // 0xfffffffa. returnMessage keeps its bit and gets its default, which is null. Since
          // every default is null, a missing key and an explicit JSON null end up the same.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<ListaServiziOperativiOutput> = this.constructorRef
        ?: ListaServiziOperativiOutput::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        returnCode,
        returnMessage,
        serviziOperativi,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ListaServiziOperativiOutput?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("returnCode")
    nullableStringAdapter.toJson(writer, value.returnCode)
    writer.name("returnMessage")
    nullableStringAdapter.toJson(writer, value.returnMessage)
    writer.name("serviziOperativi")
    nullableListOfServizioOperativoOutputAdapter.toJson(writer, value.serviziOperativi)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("ListaServiziOperativiOutput").append(')')
  }
}
