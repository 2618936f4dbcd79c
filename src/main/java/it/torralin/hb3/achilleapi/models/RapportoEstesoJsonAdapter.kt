/*
 * Converts RapportoEsteso to and from JSON with Moshi. fromJson reads each known key through an
 * adapter for its type and clears a bit in mask0 for each property seen. It then builds the object
 * through Kotlin's defaults constructor, found once by reflection and cached, so missing keys get
 * their defaults. toJson writes all seven keys in order through the same adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class RapportoEstesoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RapportoEsteso>() {

  /**
   * The index of each name is what selectName returns, and it equals the mask0 bit cleared for
   * that property, from servizio at 0 to statoRapporto at 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "servizio",
      "filiale",
      "conto",
      "intestazione",
      "saldoDisponibile",
      "saldoContabile",
      "statoRapporto"
  )

  /**
   * Shared by servizio, filiale and statoRapporto. Boxed Int matches their nullable types.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
      Int::class.javaObjectType,
      emptySet(),
      "servizio"
  )

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
      Long::class.javaObjectType,
      emptySet(),
      "conto"
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "intestazione"
  )

  /**
   * Shared by saldoDisponibile and saldoContabile.
   */
  private val saldoAdapter: JsonAdapter<Saldo?> = moshi.adapter(
      Saldo::class.java,
      emptySet(),
      "saldoDisponibile"
  )

  override fun toString(): String = "GeneratedJsonAdapter(RapportoEsteso)"

  /**
   * Cached after the first fromJson. Volatile publishes the handle to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<RapportoEsteso>? = null

  override fun fromJson(reader: JsonReader): RapportoEsteso {
    var servizio: Int? = null
    var filiale: Int? = null
    var conto: Long? = null
    var intestazione: String? = null
    var saldoDisponibile: Saldo? = null
    var saldoContabile: Saldo? = null
    var statoRapporto: Int? = null
    // Example: input holding only servizio and saldoContabile clears bits 0 and 5, giving
    // 0xffffffde. The other five properties then take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys and their values are skipped, not rejected.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          servizio = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          filiale = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          conto = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          intestazione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          saldoDisponibile = saldoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          saldoContabile = saldoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          statoRapporto = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // Seven boxed property types, then the primitive Int mask and the marker type, in exactly
      // the order of the defaults constructor.
      localConstructor =
          RapportoEsteso::class.java.getDeclaredConstructor(
              Int::class.javaObjectType,
              Int::class.javaObjectType,
              Long::class.javaObjectType,
              String::class.java,
              Saldo::class.java,
              Saldo::class.java,
              Int::class.javaObjectType, 
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          )
      constructorRef = localConstructor
    }
    // The final null fills the marker parameter.
    val result: RapportoEsteso = localConstructor.newInstance(
        servizio,
        filiale,
        conto,
        intestazione,
        saldoDisponibile,
        saldoContabile,
        statoRapporto,
        mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: RapportoEsteso?) {
    // Writing a null object needs nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("servizio")
    intAdapter.toJson(writer, value.servizio)
    writer.name("filiale")
    intAdapter.toJson(writer, value.filiale)
    writer.name("conto")
    longAdapter.toJson(writer, value.conto)
    writer.name("intestazione")
    stringAdapter.toJson(writer, value.intestazione)
    writer.name("saldoDisponibile")
    saldoAdapter.toJson(writer, value.saldoDisponibile)
    writer.name("saldoContabile")
    saldoAdapter.toJson(writer, value.saldoContabile)
    writer.name("statoRapporto")
    intAdapter.toJson(writer, value.statoRapporto)
    writer.endObject()
  }
}
