/*
 * Converts ProductGovernance to and from JSON objects with Moshi. fromJson reads keys in any order
 * and skips unknown ones. It records in a bit mask which of the six properties appeared, then
 * passes the values and the mask to the data class's synthetic defaults constructor, which is
 * found by reflection once and cached. toJson writes the six keys in a fixed order through one
 * shared string adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ProductGovernanceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductGovernance>() {
  /**
   * Key order here fixes the indexes selectName returns, so it must stay in step with the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("obbligatori",
      "obbligatoriFacoltativi",
      "tutti",
      "esito",
      "controlli",
      "derogata")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "obbligatori")

  /**
   * Cached across calls and volatile so other threads see it; two first calls at once may both
   * look it up, and the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<ProductGovernance>? = null

  override fun fromJson(reader: JsonReader): ProductGovernance {
    var obbligatori: String? = null
    var obbligatoriFacoltativi: String? = null
    var tutti: String? = null
    var esito: String? = null
    var controlli: String? = null
    var derogata: String? = null
    // All bits set means every property takes its default, and each key read clears its own bit,
    // bit n for option n. With only tutti present the mask ends as 0xfffffffb, so only tutti comes
    // from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          obbligatori = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          obbligatoriFacoltativi = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tutti = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          esito = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          controlli = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          derogata = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The extra Int and marker parameters belong to the synthetic constructor Kotlin emits for
    // default arguments; set mask bits make it use the default, null, instead of the passed value.
    val localConstructor: Constructor<ProductGovernance> = this.constructorRef ?:
        ProductGovernance::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(
      obbligatori,
      obbligatoriFacoltativi,
      tutti,
      esito,
      controlli,
      derogata,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductGovernance?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("obbligatori")
    stringAdapter.toJson(writer, value_.obbligatori)
    writer.name("obbligatoriFacoltativi")
    stringAdapter.toJson(writer, value_.obbligatoriFacoltativi)
    writer.name("tutti")
    stringAdapter.toJson(writer, value_.tutti)
    writer.name("esito")
    stringAdapter.toJson(writer, value_.esito)
    writer.name("controlli")
    stringAdapter.toJson(writer, value_.controlli)
    writer.name("derogata")
    stringAdapter.toJson(writer, value_.derogata)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ProductGovernance").append(')') }
}
