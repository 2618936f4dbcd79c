/*
 * Converts a JSON object to a DettaglioMovimentoRichiesta and back with Moshi. fromJson reads
 * values into locals, insists on the first four names, and records in a bit mask which of the last
 * three appeared. It then builds the object through a reflectively found constructor that also
 * takes that mask. toJson writes all seven names in a fixed order, and the constructor lookup is
 * cached in a field shared by all calls.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class DettaglioMovimentoRichiestaJsonAdapter(moshi: Moshi) : JsonAdapter<DettaglioMovimentoRichiesta>() {
  /**
   * Position in this list is the index selectName returns, so it must match the when branches in
   * fromJson; unknown names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "codiceRapporto", "causale", "servizioProvenienza", "descrizioneAggiuntiva", "importo", "dataValuta", "nativeId"
  )

  private val codiceRapportoAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "codiceRapporto")
  private val causaleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "causale")
  private val importoAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "importo")
  private val dataValutaAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet()
      , "dataValuta")
  private val nativeIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nativeId")

  /**
   * Volatile so a constructor found on one thread is seen by others; a race only repeats the same
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DettaglioMovimentoRichiesta>? = null

  override fun fromJson(reader: JsonReader): DettaglioMovimentoRichiesta {
    reader.beginObject()
    // Each bit still set marks a parameter whose default value the constructor applies.
    var mask0 = -1
    var codiceRapporto: Long? = null
    var causale: String? = null
    var servizioProvenienza: String? = null
    var descrizioneAggiuntiva: String? = null
    var importo: Double? = null
    var dataValuta: OffsetDateTime? = null
    var nativeId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key whose value reads as null throws here; an absent key is caught later by
        // missingProperty. A repeated name keeps its last value.
        0 -> codiceRapporto = codiceRapportoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codiceRapporto",
            "codiceRapporto", reader)
        1 -> causale = causaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("causale", "causale", reader)
        2 -> servizioProvenienza = causaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("servizioProvenienza"
            , "servizioProvenienza", reader)
        3 -> descrizioneAggiuntiva = causaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "descrizioneAggiuntiva", "descrizioneAggiuntiva", reader)
        // Bits 4 to 6 match the constructor positions of importo, dataValuta and nativeId; with
        // only importo and nativeId present, -1 loses 16 and 64 to become -81, so bit 5 stays set
        // and dataValuta gets its default. An explicit JSON null still clears the bit, so null is
        // passed instead.
        4 -> {
          importo = importoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          dataValuta = dataValutaAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          nativeId = nativeIdAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Parameter types are the seven fields, then the Int mask and the marker type, in the same
    // order as the arguments below.
    val localConstructor: Constructor<DettaglioMovimentoRichiesta> = this.constructorRef
        ?: DettaglioMovimentoRichiesta::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
            OffsetDateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Required values are checked in argument order, so the error names the first missing one; the
    // final null fills the marker slot.
    return localConstructor.newInstance(
        codiceRapporto ?: throw Util.missingProperty("codiceRapporto", "codiceRapporto", reader),
        causale ?: throw Util.missingProperty("causale", "causale", reader),
        servizioProvenienza ?: throw Util.missingProperty("servizioProvenienza",
            "servizioProvenienza", reader),
        descrizioneAggiuntiva ?: throw Util.missingProperty("descrizioneAggiuntiva",
            "descrizioneAggiuntiva", reader),
        importo,
        dataValuta,
        nativeId,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: DettaglioMovimentoRichiesta?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codiceRapporto")
    codiceRapportoAdapter.toJson(writer, value.codiceRapporto)
    writer.name("causale")
    causaleAdapter.toJson(writer, value.causale)
    writer.name("servizioProvenienza")
    causaleAdapter.toJson(writer, value.servizioProvenienza)
    writer.name("descrizioneAggiuntiva")
    causaleAdapter.toJson(writer, value.descrizioneAggiuntiva)
    writer.name("importo")
    importoAdapter.toJson(writer, value.importo)
    writer.name("dataValuta")
    dataValutaAdapter.toJson(writer, value.dataValuta)
    writer.name("nativeId")
    nativeIdAdapter.toJson(writer, value.nativeId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DettaglioMovimentoRichiesta)"

}
