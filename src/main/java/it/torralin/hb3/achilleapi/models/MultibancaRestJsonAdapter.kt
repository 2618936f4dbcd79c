/*
 * Reads and writes MultibancaRest JSON objects with two keys, a number and an array of
 * DettagliElementoRest objects. Decoding tracks which keys were present in a bitmask and builds
 * the object through the reflected Kotlin defaults constructor, cached after first use. Encoding
 * always writes both keys in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MultibancaRestJsonAdapter(moshi: Moshi) : JsonAdapter<MultibancaRest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("saldoTotale", "dettagli")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "saldoTotale")

  /**
   * Requested for the parameterized type List<DettagliElementoRest>, so the array elements are
   * decoded by whatever adapter the same Moshi instance holds for that class.
   */
  private val listOfDettagliElementoRestAdapter:
      JsonAdapter<List<DettagliElementoRest>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DettagliElementoRest::class.java), emptySet(), "dettagli")

  @Volatile
  private var cachedConstructor: Constructor<MultibancaRest>? = null

  override fun fromJson(reader: JsonReader): MultibancaRest {
    var saldoTotale: Double? = null
    var dettagli: List<DettagliElementoRest>? = null
    // Only bits 0 and 1 are used; an object with just "dettagli" leaves 0xfffffffd, so saldoTotale
    // takes its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          saldoTotale = doubleAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          dettagli = listOfDettagliElementoRestAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<MultibancaRest>? = cachedConstructor
    // List::class.java is the erased parameter type the constructor declares, and the int and
    // marker parameters select the defaults constructor.
    val localConstructorVal: Constructor<MultibancaRest> =
        localConstructor ?: MultibancaRest::class.java.getDeclaredConstructor(
        Double::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
    // The mask picks the defaults, and the trailing null fills the marker parameter.
    return localConstructorVal.newInstance(saldoTotale, dettagli, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: MultibancaRest?) {
    if (value == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("saldoTotale")
    doubleAdapter.toJson(writer, value.saldoTotale)
    writer.name("dettagli")
    // The list delegate writes the array element by element through the DettagliElementoRest
    // adapter.
    listOfDettagliElementoRestAdapter.toJson(writer, value.dettagli)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MultibancaRest").append(')')
    }
}
