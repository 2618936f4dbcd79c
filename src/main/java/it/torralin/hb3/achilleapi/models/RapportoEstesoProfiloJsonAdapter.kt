/*
 * Converts RapportoEstesoProfilo to and from JSON with Moshi. fromJson reads the three known keys,
 * skips the rest, and tracks the optional properties it saw in mask0. It enforces that rapporto is
 * present and non-null, then builds the object through Kotlin's cached defaults constructor.
 * toJson writes all three keys in order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class RapportoEstesoProfiloJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RapportoEstesoProfilo>() {

  /**
   * Indexes 0 to 2 follow this order and match the mask0 bits used below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "rapporto",
      "saldo",
      "statoRapporto"
  )

  private val rapportoAdapter: JsonAdapter<ProfiloRapporto> = moshi.adapter(
      ProfiloRapporto::class.java,
      emptySet(),
      "rapporto"
  )

  private val saldoAdapter: JsonAdapter<Saldo?> = moshi.adapter(
      Saldo::class.java,
      emptySet(),
      "saldo"
  )

  private val statoRapportoAdapter: JsonAdapter<Int?> = moshi.adapter(
      Int::class.javaObjectType,
      emptySet(),
      "statoRapporto"
  )

  override fun toString(): String = "GeneratedJsonAdapter(RapportoEstesoProfilo)"

  @Volatile
  private var constructorRef: Constructor<RapportoEstesoProfilo>? = null

  override fun fromJson(reader: JsonReader): RapportoEstesoProfilo {
    var rapporto: ProfiloRapporto? = null
    var saldo: Saldo? = null
    var statoRapporto: Int? = null
    // Bit 0 is never cleared because rapporto has no default. Example: reading rapporto and
    // statoRapporto clears only bit 2, giving 0xfffffffb, so saldo falls back to null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for rapporto fails at once, naming the property and the reader's
        // path.
        0 -> rapporto = rapportoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("rapporto", "rapporto", reader)
        1 -> {
          saldo = saldoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          statoRapporto = statoRapportoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    var localConstructor = constructorRef
    if (localConstructor == null) {
      localConstructor =
          RapportoEstesoProfilo::class.java.getDeclaredConstructor(
              ProfiloRapporto::class.java,
              Saldo::class.java,
              Int::class.javaObjectType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          )
      constructorRef = localConstructor
    }
    // If the key never appeared, rapporto is still null here and construction fails with a
    // missing-property error.
    val result: RapportoEstesoProfilo = localConstructor.newInstance(
        rapporto ?: throw Util.missingProperty("rapporto", "rapporto", reader),
        saldo,
        statoRapporto,
        mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: RapportoEstesoProfilo?) {
    // Null objects are refused; wrap with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rapporto")
    rapportoAdapter.toJson(writer, value.rapporto)
    writer.name("saldo")
    saldoAdapter.toJson(writer, value.saldo)
    writer.name("statoRapporto")
    statoRapportoAdapter.toJson(writer, value.statoRapporto)
    writer.endObject()
  }
}
