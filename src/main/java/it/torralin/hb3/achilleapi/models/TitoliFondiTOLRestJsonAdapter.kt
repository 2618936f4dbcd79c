/*
 * Reads and writes TitoliFondiTOLRest as a JSON object with the keys saldoTotale, dettagli,
 * plusMinusTotale and dataSaldo, handing each value to an adapter taken from the Moshi instance at
 * construction. fromJson gathers the values it finds, records which keys were present in a
 * bitmask, and builds the object through its default-argument constructor, found by reflection
 * once and then cached. toJson writes all four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

public class TitoliFondiTOLRestJsonAdapter(moshi: Moshi) : JsonAdapter<TitoliFondiTOLRest>() {
  /**
   * The position of each name in this list is the index selectName returns, so it must match the
   * when branches and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("saldoTotale", "dettagli", "plusMinusTotale",
      "dataSaldo")

  /**
   * Shared by saldoTotale and plusMinusTotale; the name argument only labels the adapter in error
   * messages.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "saldoTotale")

  private val dettagliAdapter: JsonAdapter<List<DettagliElementoRest>?> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, DettagliElementoRest::class.java), emptySet(),
      "dettagli")

  private val dataSaldoAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java,
          emptySet(), "dataSaldo")

  @Volatile
  private var constructorRef: Constructor<TitoliFondiTOLRest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TitoliFondiTOLRest)"

  override fun fromJson(reader: JsonReader): TitoliFondiTOLRest {
    var saldoTotale: Double? = null
    var dettagli: List<DettagliElementoRest>? = null
    var plusMinusTotale: Double? = null
    var dataSaldo: OffsetDateTime? = null
    // Starts with all bits set, and bit n is cleared when the nth option is read; reading only
    // saldoTotale and dataSaldo gives -1 and ~1 and ~8 = 0xFFFFFFF6, so dettagli and
    // plusMinusTotale get their defaults.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A key that is not in options is dropped together with its whole value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          saldoTotale = doubleAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so null is passed rather than the
          // default; a repeated key keeps its last value.
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          dettagli = dettagliAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          plusMinusTotale = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          dataSaldo = dataSaldoAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
      }
    }
    reader.endObject()
    // Bits still set in mask0 mark parameters that take their default value
    var localConstructorRef = constructorRef
    // Two threads may both do the lookup; each stores an equivalent constructor.
    if (localConstructorRef == null) {
      localConstructorRef =
          TitoliFondiTOLRest::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          List::class.java, Double::class.javaObjectType, OffsetDateTime::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructorRef
    }
    return localConstructorRef.newInstance(
        saldoTotale,
        dettagli,
        plusMinusTotale,
        dataSaldo,
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: TitoliFondiTOLRest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("saldoTotale")
    doubleAdapter.toJson(writer, value.saldoTotale)
    writer.name("dettagli")
    dettagliAdapter.toJson(writer, value.dettagli)
    writer.name("plusMinusTotale")
    doubleAdapter.toJson(writer, value.plusMinusTotale)
    writer.name("dataSaldo")
    dataSaldoAdapter.toJson(writer, value.dataSaldo)
    writer.endObject()
  }
}
