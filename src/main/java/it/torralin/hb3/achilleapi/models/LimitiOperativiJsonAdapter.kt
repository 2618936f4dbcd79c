/*
 * Reads and writes LimitiOperativi as a JSON object through Moshi. The adapters for the Double?
 * and List<String>? properties come from the given Moshi at construction. fromJson streams the
 * keys into locals, records in a bit mask which keys appeared, and builds the instance through a
 * constructor found by reflection. toJson writes the seven keys back in a fixed order. The cached
 * constructor is the only field that changes after construction.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LimitiOperativiJsonAdapter(
   moshi: Moshi
) : JsonAdapter<LimitiOperativi>() {
  /**
   * selectName returns the position of a name in this list, so the when branches in fromJson
   * depend on this exact order: 0 for maxGiornaliero through 6 for serviziSoggetti.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("maxGiornaliero",
      "utilizzatoGiornaliero", "residuoMaxGiornaliero", "maxMensile", "utilizzatoMensile",
      "residuoMaxMensile", "serviziSoggetti")

  /**
   * Shared by all six Double? properties; the name argument only labels the lookup.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "maxGiornaliero")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "serviziSoggetti")

  /**
   * Set on the first fromJson call; concurrent first calls may each look it up and store an equal
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<LimitiOperativi>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LimitiOperativi").append(')') }

  override fun fromJson(reader: JsonReader): LimitiOperativi {
    var maxGiornaliero: Double? = null
    var utilizzatoGiornaliero: Double? = null
    var residuoMaxGiornaliero: Double? = null
    var maxMensile: Double? = null
    var utilizzatoMensile: Double? = null
    var residuoMaxMensile: Double? = null
    var serviziSoggetti: List<String>? = null
    // All bits start set, and each key that is read clears its own bit; bits still set tell the
    // defaults constructor to use the declared default. Example: a body with only maxMensile and
    // serviziSoggetti clears bits 3 and 6, giving -1 - 8 - 64 = -73.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          maxGiornaliero = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          utilizzatoGiornaliero = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          residuoMaxGiornaliero = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          maxMensile = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          utilizzatoMensile = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          residuoMaxMensile = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          serviziSoggetti = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, which is why skipName runs before this
          // line discards the value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<LimitiOperativi> = this.constructorRef ?:
        LimitiOperativi::class.java.getDeclaredConstructor(
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        MutableList::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // Arguments follow the declared parameter order, then the mask, then null in the marker slot.
    return localConstructor.newInstance(
        maxGiornaliero,
        utilizzatoGiornaliero,
        residuoMaxGiornaliero,
        maxMensile,
        utilizzatoMensile,
        residuoMaxMensile,
        serviziSoggetti,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: LimitiOperativi?) {
    // Null input throws IllegalArgumentException; wrap with nullSafe to emit JSON null.
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("maxGiornaliero")
    nullableDoubleAdapter.toJson(writer, value.maxGiornaliero)
    writer.name("utilizzatoGiornaliero")
    nullableDoubleAdapter.toJson(writer, value.utilizzatoGiornaliero)
    writer.name("residuoMaxGiornaliero")
    nullableDoubleAdapter.toJson(writer, value.residuoMaxGiornaliero)
    writer.name("maxMensile")
    nullableDoubleAdapter.toJson(writer, value.maxMensile)
    writer.name("utilizzatoMensile")
    nullableDoubleAdapter.toJson(writer, value.utilizzatoMensile)
    writer.name("residuoMaxMensile")
    nullableDoubleAdapter.toJson(writer, value.residuoMaxMensile)
    writer.name("serviziSoggetti")
    nullableListOfStringAdapter.toJson(writer, value.serviziSoggetti)
    writer.endObject()
  }
}
