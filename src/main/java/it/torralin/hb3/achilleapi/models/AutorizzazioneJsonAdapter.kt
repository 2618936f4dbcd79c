/*
 * Reads and writes Autorizzazione as a JSON object. fromJson matches names by index against
 * options and fills locals through three per-type delegates. It tracks which names it saw in a
 * bitmask, then calls the synthetic defaults constructor, which is cached after the first lookup.
 * toJson writes the five names in option order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class AutorizzazioneJsonAdapter(moshi: Moshi) : JsonAdapter<Autorizzazione>() {
  /**
   * These indices drive the when branches in fromJson, from 0 for dataRicarica to 4 for
   * transazione, so both must change together.
   */
  private val options = JsonReader.Options.of("dataRicarica", "esercente", "stato", "importo", "transazione")

  private val offsetDateTimeAdapter = moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "dataRicarica")
  /**
   * This single String delegate, looked up under the name esercente, also reads and writes stato
   * and transazione.
   */
  private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "esercente")
  /**
   * The boxed java.lang.Double matches the nullable importo property.
   */
  private val doubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "importo")

  // Cached synthetic defaults constructor, resolved lazily
  @Volatile
  private var constructorRef: Constructor<Autorizzazione>? = null

  override fun fromJson(reader: JsonReader): Autorizzazione {
    var dataRicarica: OffsetDateTime? = null
    var esercente: String? = null
    var stato: String? = null
    var importo: Double? = null
    var transazione: String? = null
    // The mask starts with every bit set, and the branches clear bits 0 to 4 as names appear. Any
    // bit still set makes the constructor use that property's default.
    var _mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped together with their values, so unexpected fields do not fail
          // the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          dataRicarica = offsetDateTimeAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffe.toInt()
        }
        1 -> {
          esercente = stringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffd.toInt()
        }
        2 -> {
          stato = stringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffb.toInt()
        }
        3 -> {
          importo = doubleAdapter.fromJson(reader)
          _mask = _mask and 0xfffffff7.toInt()
        }
        4 -> {
          transazione = stringAdapter.fromJson(reader)
          _mask = _mask and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Looks up the synthetic constructor (five properties, then the Int mask and a
    // DefaultConstructorMarker) once and caches it in the volatile field. Concurrent first calls
    // may repeat the lookup.
    val localConstructor: Constructor<Autorizzazione> = this.constructorRef
        ?: Autorizzazione::class.java.getDeclaredConstructor(
            OffsetDateTime::class.java,
            String::class.java,
            String::class.java,
            Double::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // For {"importo":2.5,"stato":"OK"} bits 2 and 3 are cleared, giving _mask 0xfffffff3 (-13).
    // dataRicarica, esercente and transazione then get their null defaults, and the final null
    // fills the marker.
    return localConstructor.newInstance(
        dataRicarica,
        esercente,
        stato,
        importo,
        transazione,
        _mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Autorizzazione?) {
    // A null value throws NullPointerException instead of producing JSON null; whether null-valued
    // fields below are emitted depends on the writer's serializeNulls setting.
    value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("dataRicarica")
    offsetDateTimeAdapter.toJson(writer, value.dataRicarica)
    writer.name("esercente")
    stringAdapter.toJson(writer, value.esercente)
    writer.name("stato")
    stringAdapter.toJson(writer, value.stato)
    writer.name("importo")
    doubleAdapter.toJson(writer, value.importo)
    writer.name("transazione")
    stringAdapter.toJson(writer, value.transazione)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Autorizzazione)"
}
