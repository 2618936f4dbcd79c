/*
 * Converts between JSON objects and DatiPagamentoRav instances with Moshi. The constructor gets
 * one delegate adapter per value type from the supplied Moshi, and fromJson and toJson share those
 * delegates and the cached constructor. Reading stores each known key in a local and records in a
 * bitmask which keys appeared. It then builds the object through the model's default-arguments
 * constructor, so absent keys take their declared defaults. Writing emits all sixteen keys in the
 * same fixed order as options, passing each value to the matching delegate.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

public class DatiPagamentoRavJsonAdapter(moshi: Moshi) : JsonAdapter<DatiPagamentoRav>() {
  /**
   * A name's index here is both its branch number in fromJson's when and the bit cleared in mask0.
   * Inserting or reordering a name therefore means shifting both. Preparing the names once lets
   * selectName match keys without building a string for each read.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "divisa",
      "causale",
      "ente",
      "codiceServizio",
      "numeroAvviso",
      "importoQuietanza",
      "importoBollettino",
      "commissioni",
      "filialeOperazione",
      "dataQuietanza",
      "dataContabile",
      "dataValuta",
      "dataPrenotazione",
      "descrizioneCodiceSia",
      "numeroQuietanza",
      "chiaveQuietanza")

  /**
   * The third argument is only the property name Moshi cites in error messages. This one adapter
   * serves all six String fields.
   */
  @Suppress("RedundantNullableReturnType")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "divisa")

  /**
   * The boxed Integer type matches the nullable Int parameters; codiceServizio and
   * filialeOperazione share this adapter.
   */
  @Suppress("RedundantNullableReturnType")
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "codiceServizio")

  @Suppress("RedundantNullableReturnType")
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "importoQuietanza")

  /**
   * Moshi has no built-in adapter for java.time types, so the Moshi passed in must have one
   * registered for OffsetDateTime, or this lookup fails when the adapter is built.
   */
  @Suppress("RedundantNullableReturnType")
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataQuietanza")

  @Suppress("RedundantNullableReturnType")
  private val chiaveQuietanzaAdapter: JsonAdapter<ChiaveQuietanza?> =
      moshi.adapter(ChiaveQuietanza::class.java, emptySet(), "chiaveQuietanza")

  /**
   * The constructor is found by reflection on the first fromJson and then reused. Volatile makes
   * the stored reference visible to other threads; two threads racing on the first read just
   * repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DatiPagamentoRav>? = null

  override fun fromJson(reader: JsonReader): DatiPagamentoRav {
    var divisa: String? = null
    var causale: String? = null
    var ente: String? = null
    var codiceServizio: Int? = null
    var numeroAvviso: String? = null
    var importoQuietanza: Double? = null
    var importoBollettino: Double? = null
    var commissioni: Double? = null
    var filialeOperazione: Int? = null
    var dataQuietanza: OffsetDateTime? = null
    var dataContabile: OffsetDateTime? = null
    var dataValuta: OffsetDateTime? = null
    var dataPrenotazione: OffsetDateTime? = null
    var descrizioneCodiceSia: String? = null
    var numeroQuietanza: String? = null
    var chiaveQuietanza: ChiaveQuietanza? = null
    // Each field read clears its bit; bits still set tell the default-args constructor to use defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matching name, or -1 for an unknown key without
      // consuming it. That is why skipName comes before skipValue, so unknown keys are ignored
      // rather than rejected.
      when (reader.selectName(options)) {
        0 -> {
          // A key present with an explicit JSON null still clears its bit, so the object gets null
          // rather than the declared default. The same holds in every branch.
          divisa = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          causale = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          ente = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          codiceServizio = intAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          numeroAvviso = stringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          importoQuietanza = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          importoBollettino = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          commissioni = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          filialeOperazione = intAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          dataQuietanza = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          dataContabile = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          dataValuta = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          dataPrenotazione = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          descrizioneCodiceSia = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          numeroQuietanza = stringAdapter.fromJson(reader)
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          chiaveQuietanza = chiaveQuietanzaAdapter.fromJson(reader)
          mask0 = mask0 and 32768.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The types must list the model's constructor parameters in declaration order, followed by the
    // Int mask and the marker type. A mismatch makes getDeclaredConstructor throw
    // NoSuchMethodException on the first read.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<DatiPagamentoRav> = this.constructorRef ?:
        DatiPagamentoRav::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaObjectType, String::class.java, Double::class.javaObjectType,
        Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType,
        OffsetDateTime::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java,
        OffsetDateTime::class.java, String::class.java, String::class.java, ChiaveQuietanza::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Example: JSON holding only divisa and ente clears bits 0 and 2, giving mask0 = -1 and not 5
    // = -6, so the other fourteen parameters use defaults. The trailing null fills the marker
    // slot.
    return localConstructor.newInstance(
        divisa,
        causale,
        ente,
        codiceServizio,
        numeroAvviso,
        importoQuietanza,
        importoBollettino,
        commissioni,
        filialeOperazione,
        dataQuietanza,
        dataContabile,
        dataValuta,
        dataPrenotazione,
        descrizioneCodiceSia,
        numeroQuietanza,
        chiaveQuietanza,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: DatiPagamentoRav?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether a null pair reaches the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("divisa")
    stringAdapter.toJson(writer, value.divisa)
    writer.name("causale")
    stringAdapter.toJson(writer, value.causale)
    writer.name("ente")
    stringAdapter.toJson(writer, value.ente)
    writer.name("codiceServizio")
    intAdapter.toJson(writer, value.codiceServizio)
    writer.name("numeroAvviso")
    stringAdapter.toJson(writer, value.numeroAvviso)
    writer.name("importoQuietanza")
    doubleAdapter.toJson(writer, value.importoQuietanza)
    writer.name("importoBollettino")
    doubleAdapter.toJson(writer, value.importoBollettino)
    writer.name("commissioni")
    doubleAdapter.toJson(writer, value.commissioni)
    writer.name("filialeOperazione")
    intAdapter.toJson(writer, value.filialeOperazione)
    writer.name("dataQuietanza")
    offsetDateTimeAdapter.toJson(writer, value.dataQuietanza)
    writer.name("dataContabile")
    offsetDateTimeAdapter.toJson(writer, value.dataContabile)
    writer.name("dataValuta")
    offsetDateTimeAdapter.toJson(writer, value.dataValuta)
    writer.name("dataPrenotazione")
    offsetDateTimeAdapter.toJson(writer, value.dataPrenotazione)
    writer.name("descrizioneCodiceSia")
    stringAdapter.toJson(writer, value.descrizioneCodiceSia)
    writer.name("numeroQuietanza")
    stringAdapter.toJson(writer, value.numeroQuietanza)
    writer.name("chiaveQuietanza")
    chiaveQuietanzaAdapter.toJson(writer, value.chiaveQuietanza)
    writer.endObject()
  }

  /**
   * This fixed label is what appears when the adapter is printed or logged.
   */
  override fun toString(): String = "GeneratedJsonAdapter(DatiPagamentoRav)"
}
