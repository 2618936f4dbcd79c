/*
 * Converts SaldoComplessivo to and from a two-key JSON object. fromJson reads divisa through a
 * String delegate and saldoDisponibile through a boxed Double delegate. For each key seen it
 * clears mask bit 1 or 2, and it skips any other key. It then builds the object through the cached
 * synthetic defaults constructor. toJson writes both keys in a fixed order through the same
 * delegates.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * public data class SaldoComplessivo(
 *   @Json(name = "divisa")
 *   val divisa: kotlin.String? = null,
 *   @Json(name = "saldoDisponibile")
 *   val saldoDisponibile: kotlin.Double? = null
 * )
 * ```
 */
public class SaldoComplessivoJsonAdapter(moshi: Moshi) : JsonAdapter<SaldoComplessivo>() {
  /**
   * Index 0 is divisa and index 1 is saldoDisponibile; these positions drive the when branches and
   * mask bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("divisa", "saldoDisponibile")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "divisa")

  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "saldoDisponibile")

  @Volatile
  private var constructorRef: Constructor<SaldoComplessivo>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SaldoComplessivo").append(')')
    }


  override fun fromJson(reader: JsonReader): SaldoComplessivo {
    reader.beginObject()
    // For input holding only divisa, bit 0 is cleared and the mask ends at -2, so saldoDisponibile
    // takes its null default.
    var localMask = -1
    var divisa: String? = null
    var saldoDisponibile: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          divisa = stringAdapter.fromJson(reader)
          localMask = localMask and 1.inv()
        }
        1 -> {
          saldoDisponibile = doubleAdapter.fromJson(reader)
          localMask = localMask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looked up on first use and stored in constructorRef. Its signature is the two properties,
    // then the int mask, then the DefaultConstructorMarker.
    val localConstructor: Constructor<SaldoComplessivo> = this.constructorRef ?:
        SaldoComplessivo::class.java.getDeclaredConstructor(String::class.java,
        Double::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        divisa,
        saldoDisponibile,
        localMask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: SaldoComplessivo?) {
    // Writing a top-level null requires wrapping this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("divisa")
    stringAdapter.toJson(writer, value.divisa)

    writer.name("saldoDisponibile")
    doubleAdapter.toJson(writer, value.saldoDisponibile)

    writer.endObject()
  }
}
