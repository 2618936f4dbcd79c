/*
 * Converts OrdineParametriSaldoConto to and from a JSON object with the keys divisa and saldo.
 * fromJson tracks which keys it read in a bit mask and calls the class's default-arguments
 * constructor through a reflected, cached lookup, so an absent key keeps its null default. toJson
 * writes both keys in order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrdineParametriSaldoContoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrdineParametriSaldoConto>() {
  /**
   * Index 0 is divisa and index 1 is saldo, matching the mask bits and the constructor argument
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("divisa", "saldo")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "divisa")

  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "saldo")

  /**
   * Cached on the first read; it is volatile so other threads see the stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<OrdineParametriSaldoConto>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("OrdineParametriSaldoConto").append(')') }


  override fun fromJson(reader: JsonReader): OrdineParametriSaldoConto {
    var divisa: String? = null
    var saldo: Double? = null
    // For example, {"saldo":10.5,"extra":1} skips extra and clears bit 1 to give -3. Bit 0 stays
    // set, so divisa takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 marks an unknown key, which is skipped together with its value, and a repeated known
      // key overwrites the earlier one.
      when (reader.selectName(options)) {
          -1 -> {
          reader.skipName()
          reader.skipValue()
        }

          0 -> {
          divisa = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }

          1 -> {
          saldo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<OrdineParametriSaldoConto> = this.constructorRef ?:
        OrdineParametriSaldoConto::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

    return localConstructor.newInstance(
        divisa,
        saldo,
        mask0,
        /* DefaultConstructorMarker */ null,
    )
  }

  /**
   * Throws on a null object, and null properties are handed to the nested adapters unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: OrdineParametriSaldoConto?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("divisa")
    stringAdapter.toJson(writer, value_.divisa)

    writer.name("saldo")
    doubleAdapter.toJson(writer, value_.saldo)

    writer.endObject()
  }
}
