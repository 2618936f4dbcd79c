/*
 * Reads and writes SaldoCarta as a JSON object with twelve optional keys. Keys map through options
 * to indices 0 to 11. For each recognised key, fromJson decodes the value with a delegate chosen
 * by type and clears bit 1 shl index in a mask. It then calls the data class's synthetic defaults
 * constructor with the values and the mask, looking that constructor up once and caching it.
 * Nested rapporto and saldo objects are decoded by whatever adapters the Moshi instance supplies
 * for ProfiloRapporto and Saldo, and toJson emits all twelve keys in a fixed order through the
 * same delegates.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * ```
 * public data class SaldoCarta(
 *   @Json(name = "rapporto")
 *   val rapporto: ProfiloRapporto? = null,
 *   @Json(name = "saldo")
 *   val saldo: Saldo? = null,
 *   @Json(name = "pan")
 *   val pan: kotlin.String? = null,
 *   @Json(name = "numeroCartaDebito")
 *   val numeroCartaDebito: kotlin.String? = null,
 *   @Json(name = "dataAttivazione")
 *   val dataAttivazione: java.time.OffsetDateTime? = null,
 *   @Json(name = "dataEstinzione")
 *   val dataEstinzione: java.time.OffsetDateTime? = null,
 *   @Json(name = "idDispReale")
 *   val idDispReale: kotlin.Int? = null,
 *   @Json(name = "codiceProdotto")
 *   val codiceProdotto: kotlin.String? = null,
 *   @Json(name = "releaseProdotto")
 *   val releaseProdotto: kotlin.Int? = null,
 *   @Json(name = "dataScadenza")
 *   val dataScadenza: java.time.OffsetDateTime? = null,
 *   @Json(name = "tipologiaCarta")
 *   val tipologiaCarta: kotlin.String? = null,
 *   @Json(name = "panInternazionale")
 *   val panInternazionale: kotlin.String? = null
 * )
 * ```
 */
public class SaldoCartaJsonAdapter(moshi: Moshi) : JsonAdapter<SaldoCarta>() {
  /**
   * Index order is the contract: selectName returns positions in this list, and both the when
   * branches and the mask bits 1 through 2048 follow it. Adding or reordering a key means updating
   * all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rapporto",
      "saldo",
      "pan",
      "numeroCartaDebito",
      "dataAttivazione",
      "dataEstinzione",
      "idDispReale",
      "codiceProdotto",
      "releaseProdotto",
      "dataScadenza",
      "tipologiaCarta",
      "panInternazionale")

  /**
   * Delegates to the adapter the Moshi instance resolves for ProfiloRapporto, so the nested
   * object's format is decided there.
   */
  private val rapportoAdapter: JsonAdapter<ProfiloRapporto?> =
      moshi.adapter(ProfiloRapporto::class.java, emptySet(), "rapporto")

  private val saldoAdapter: JsonAdapter<Saldo?> = moshi.adapter(Saldo::class.java, emptySet(),
      "saldo")

  /**
   * One String adapter serves pan, numeroCartaDebito, codiceProdotto, tipologiaCarta and
   * panInternazionale.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "pan")

  /**
   * Shared by dataAttivazione, dataEstinzione and dataScadenza. It needs an OffsetDateTime adapter
   * registered on the Moshi instance.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataAttivazione")

  /**
   * Uses the boxed Int type, so idDispReale and releaseProdotto, which share this adapter, can
   * hold JSON null.
   */
  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "idDispReale")

  @Volatile
  private var constructorRef: Constructor<SaldoCarta>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SaldoCarta").append(')')
    }


  override fun fromJson(reader: JsonReader): SaldoCarta {
    reader.beginObject()
    // The twelve low bits track which keys were seen. With only pan and idDispReale present, bits
    // 2 and 6 (4 and 64) are cleared, giving -69, and the other ten fields take their defaults.
    var localMask = -1
    var rapporto: ProfiloRapporto? = null
    var saldo: Saldo? = null
    var pan: String? = null
    var numeroCartaDebito: String? = null
    var dataAttivazione: OffsetDateTime? = null
    var dataEstinzione: OffsetDateTime? = null
    var idDispReale: Int? = null
    var codiceProdotto: String? = null
    var releaseProdotto: Int? = null
    var dataScadenza: OffsetDateTime? = null
    var tipologiaCarta: String? = null
    var panInternazionale: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rapporto = rapportoAdapter.fromJson(reader)
          localMask = localMask and 1.inv()
        }
        1 -> {
          saldo = saldoAdapter.fromJson(reader)
          localMask = localMask and 2.inv()
        }
        2 -> {
          pan = stringAdapter.fromJson(reader)
          localMask = localMask and 4.inv()
        }
        3 -> {
          numeroCartaDebito = stringAdapter.fromJson(reader)
          localMask = localMask and 8.inv()
        }
        4 -> {
          dataAttivazione = offsetDateTimeAdapter.fromJson(reader)
          localMask = localMask and 16.inv()
        }
        5 -> {
          dataEstinzione = offsetDateTimeAdapter.fromJson(reader)
          localMask = localMask and 32.inv()
        }
        6 -> {
          // A JSON number that has a fraction or lies outside Int range makes the Int adapter
          // throw, which aborts parsing of the whole object.
          idDispReale = integerAdapter.fromJson(reader)
          localMask = localMask and 64.inv()
        }
        7 -> {
          codiceProdotto = stringAdapter.fromJson(reader)
          localMask = localMask and 128.inv()
        }
        8 -> {
          releaseProdotto = integerAdapter.fromJson(reader)
          localMask = localMask and 256.inv()
        }
        9 -> {
          dataScadenza = offsetDateTimeAdapter.fromJson(reader)
          localMask = localMask and 512.inv()
        }
        10 -> {
          tipologiaCarta = stringAdapter.fromJson(reader)
          localMask = localMask and 1024.inv()
        }
        11 -> {
          panInternazionale = stringAdapter.fromJson(reader)
          localMask = localMask and 2048.inv()
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          // Skipping both the name and the value leaves the reader on the next key; skipping only
          // the name would leave the value to be read as if it were a key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before the result is built, leaving the reader positioned for any
    // enclosing adapter.
    reader.endObject()
    // The parameter list mirrors the twelve properties in order, then the int mask and the marker.
    // If it differs from the data class, getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<SaldoCarta> = this.constructorRef ?:
        SaldoCarta::class.java.getDeclaredConstructor(ProfiloRapporto::class.java,
        Saldo::class.java, String::class.java, String::class.java, OffsetDateTime::class.java,
        OffsetDateTime::class.java, Int::class.javaObjectType, String::class.java,
        Int::class.javaObjectType, OffsetDateTime::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Fields whose bit is still set get their defaults, which are null here too, so a missing key
    // and an explicit JSON null produce the same object.
    return localConstructor.newInstance(
        rapporto,
        saldo,
        pan,
        numeroCartaDebito,
        dataAttivazione,
        dataEstinzione,
        idDispReale,
        codiceProdotto,
        releaseProdotto,
        dataScadenza,
        tipologiaCarta,
        panInternazionale,
        localMask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: SaldoCarta?) {
    // A top-level null is refused; wrapping the adapter with nullSafe() is needed to write one.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys always go out in the order of options, regardless of the order fromJson saw them in.
    writer.beginObject()
    writer.name("rapporto")
    rapportoAdapter.toJson(writer, value.rapporto)

    writer.name("saldo")
    saldoAdapter.toJson(writer, value.saldo)

    writer.name("pan")
    stringAdapter.toJson(writer, value.pan)

    writer.name("numeroCartaDebito")
    stringAdapter.toJson(writer, value.numeroCartaDebito)

    writer.name("dataAttivazione")
    offsetDateTimeAdapter.toJson(writer, value.dataAttivazione)

    writer.name("dataEstinzione")
    offsetDateTimeAdapter.toJson(writer, value.dataEstinzione)

    writer.name("idDispReale")
    integerAdapter.toJson(writer, value.idDispReale)

    writer.name("codiceProdotto")
    stringAdapter.toJson(writer, value.codiceProdotto)

    writer.name("releaseProdotto")
    integerAdapter.toJson(writer, value.releaseProdotto)

    writer.name("dataScadenza")
    offsetDateTimeAdapter.toJson(writer, value.dataScadenza)

    writer.name("tipologiaCarta")
    stringAdapter.toJson(writer, value.tipologiaCarta)

    writer.name("panInternazionale")
    stringAdapter.toJson(writer, value.panInternazionale)

    writer.endObject()
  }
}
