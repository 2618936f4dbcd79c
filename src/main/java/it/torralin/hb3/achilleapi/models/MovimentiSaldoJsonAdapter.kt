/*
 * Converts MovimentiSaldo to and from JSON with two keys, a MovimentoCarteDB list and a Double.
 * fromJson tracks the keys it saw in a two-bit mask and builds the object through the cached
 * synthetic defaults constructor. toJson writes both keys, null or not.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class MovimentiSaldoJsonAdapter(moshi: Moshi) : JsonAdapter<MovimentiSaldo>() {
  /**
   * Index 0 is movimenti and index 1 is saldoMovimenti, matching the bits cleared below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("movimenti", "saldoMovimenti")

  private val nullableListOfMovimentoCarteDBAdapter:
      JsonAdapter<List<MovimentoCarteDB>?> =
      moshi.adapter<List<MovimentoCarteDB>?>(com.squareup.moshi.Types.newParameterizedType(List::class.java,
      MovimentoCarteDB::class.java), emptySet(), "movimenti")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "saldoMovimenti")

  @Volatile
  private var constructorRef: Constructor<MovimentiSaldo>? = null

  override fun fromJson(reader: JsonReader): MovimentiSaldo {
    // If both keys are present, the mask ends as -1 and 0xfffffffe and 0xfffffffd, which is
    // 0xfffffffc. That tells the constructor to use neither default.
    var mask0 = -1
    var movimenti: List<MovimentoCarteDB>? = null
    var saldoMovimenti: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          movimenti = nullableListOfMovimentoCarteDBAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          saldoMovimenti = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // The lookup runs only while constructorRef is still null; afterwards the volatile cache is
    // reused.
    val localConstructor = constructorRef
        ?: MovimentiSaldo::class.java.getDeclaredConstructor(List::class.java,
          Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also{ constructorRef = it }
    return localConstructor.newInstance(
        movimenti,
        saldoMovimenti,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: MovimentiSaldo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("movimenti")
    nullableListOfMovimentoCarteDBAdapter.toJson(writer, value.movimenti)
    writer.name("saldoMovimenti")
    nullableDoubleAdapter.toJson(writer, value.saldoMovimenti)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MovimentiSaldo").append(')')
      }
}
