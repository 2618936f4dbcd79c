/*
 * Reads and writes MovimentiContabile as a JSON object with six keys, delegating to adapters for
 * strings, OffsetDateTime and a list of MovimentoContabile. fromJson skips unknown keys and clears
 * one mask bit per key it sees. It passes that mask to the synthetic defaults constructor, which
 * is reflected once and then kept in a volatile field shared by all calls. toJson always emits the
 * six keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class MovimentiContabileJsonAdapter(moshi: Moshi) : JsonAdapter<MovimentiContabile>() {
  /**
   * Each key's index is the bit it clears in mask0, from intestazione at 0 to movimenti at 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("intestazione", "iban",
      "rapporto", "dataIniziale", "dataFinale", "movimenti")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "intestazione")

  /**
   * The Moshi instance must supply an OffsetDateTime adapter, since the library has none built in;
   * otherwise building this adapter fails.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "dataIniziale")

  /**
   * Built from the parameterized type List<MovimentoContabile>, so each element is decoded by
   * whatever adapter Moshi resolves for MovimentoContabile.
   */
  private val nullableListOfMovimentoContabileAdapter:
      JsonAdapter<List<MovimentoContabile>?> =
      moshi.adapter<List<MovimentoContabile>?>(com.squareup.moshi.Types.newParameterizedType(List::class.java,
      MovimentoContabile::class.java), emptySet(), "movimenti")

  @Volatile
  private var constructorRef: Constructor<MovimentiContabile>? = null

  override fun fromJson(reader: JsonReader): MovimentiContabile {
    // For example, input with only "dataFinale" and "movimenti" clears bits 4 and 5. The mask
    // becomes -1 and 0xffffffef and 0xffffffdf, which is 0xffffffcf, so the first four fields take
    // their null defaults.
    var mask0 = -1
    var intestazione: String? = null
    var iban: String? = null
    var rapporto: String? = null
    var dataIniziale: OffsetDateTime? = null
    var dataFinale: OffsetDateTime? = null
    var movimenti: List<MovimentoContabile>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unmatched name is not consumed by selectName, so it and its value are both skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          intestazione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          iban = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          rapporto = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          dataIniziale = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          dataFinale = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          movimenti = nullableListOfMovimentoContabileAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // The signature is the six field types, then the int mask and the marker type. It must match
    // the synthetic constructor exactly, or the lookup throws.
    val localConstructor = constructorRef
        ?: MovimentiContabile::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also{ constructorRef = it }
    return localConstructor.newInstance(
        intestazione,
        iban,
        rapporto,
        dataIniziale,
        dataFinale,
        movimenti,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: MovimentiContabile?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("intestazione")
    stringAdapter.toJson(writer, value.intestazione)
    writer.name("iban")
    stringAdapter.toJson(writer, value.iban)
    writer.name("rapporto")
    stringAdapter.toJson(writer, value.rapporto)
    writer.name("dataIniziale")
    offsetDateTimeAdapter.toJson(writer, value.dataIniziale)
    writer.name("dataFinale")
    offsetDateTimeAdapter.toJson(writer, value.dataFinale)
    writer.name("movimenti")
    nullableListOfMovimentoContabileAdapter.toJson(writer, value.movimenti)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MovimentiContabile").append(')')
      }
}
