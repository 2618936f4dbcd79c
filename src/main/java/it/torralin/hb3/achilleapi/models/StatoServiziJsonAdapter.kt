/*
 * Converts StatoServizi to and from a JSON object with keys codiceServizio, attivo and soglia.
 * Each key is delegated to a nullable adapter obtained from the shared Moshi instance. fromJson
 * collects values and a presence mask, then calls the cached Kotlin defaults constructor. toJson
 * always writes the three keys in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StatoServiziJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StatoServizi>() {
  /**
   * The position of each name gives both the selectName result handled in fromJson and the mask
   * bit it clears.
   */
  private val options: Options = Options.of("codiceServizio", "attivo", "soglia")

  private val nullableCodiceServizioAdapter: JsonAdapter<StatoServizi.CodiceServizio?> =
      moshi.adapter(StatoServizi.CodiceServizio::class.java, emptySet(), "codiceServizio")

  /**
   * The boxed Boolean type is requested so that a JSON null reads as null rather than failing as a
   * primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "attivo")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "soglia")

  @Volatile
  private var constructorRef: Constructor<StatoServizi>? = null

  override fun fromJson(reader: JsonReader): StatoServizi {
    var codiceServizio: StatoServizi.CodiceServizio? = null
    var attivo: Boolean? = null
    var soglia: Double? = null
    // For example, a body holding only attivo and soglia ends with -1 and 0xfffffffd and
    // 0xfffffffb, which is 0xfffffff9. Bit 0 stays set, so codiceServizio takes its default. A
    // repeated key overwrites the earlier value, and the last one read wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          codiceServizio = nullableCodiceServizioAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          attivo = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          soglia = nullableDoubleAdapter.fromJson(reader)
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
    // The parameter types must match the synthetic constructor exactly: the three property types,
    // an int mask and the marker. Two threads racing on the first call both find the same
    // constructor, so the cache stays consistent.
    val localConstructor: Constructor<StatoServizi> = this.constructorRef ?:
        StatoServizi::class.java.getDeclaredConstructor(StatoServizi.CodiceServizio::class.java,
        Boolean::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // null fills the marker parameter, which only serves to tell this constructor's signature
    // apart.
    return localConstructor.newInstance(codiceServizio, attivo, soglia, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: StatoServizi?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codiceServizio")
    nullableCodiceServizioAdapter.toJson(writer, value.codiceServizio)
    writer.name("attivo")
    nullableBooleanAdapter.toJson(writer, value.attivo)
    writer.name("soglia")
    nullableDoubleAdapter.toJson(writer, value.soglia)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("StatoServizi").append(')') }
}
