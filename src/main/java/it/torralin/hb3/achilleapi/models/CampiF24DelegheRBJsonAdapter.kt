/*
 * Converts CampiF24DelegheRB to and from JSON objects with Moshi. fromJson matches each incoming
 * key against options and stores its value in a local variable. It also clears the matching bit in
 * mask0, then hands the values and the mask to the Kotlin defaults constructor, which is found by
 * reflection once and cached in constructorRef. toJson writes all eleven keys in declaration
 * order. Four adapters, one per value type, are shared among fields of the same type. One of them
 * is an OffsetDateTime adapter, and that adapter has to come from the Moshi instance passed in.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class CampiF24DelegheRBJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CampiF24DelegheRB>() {

  /**
   * An entry's position here is the index selectName returns. It is also the bit cleared in mask0
   * and the position of the matching constructor argument. Reordering any one of these without the
   * others would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "provenienzaMovimento",
      "cabPresentazione",
      "progressivoTecnico",
      "progressivoInvio",
      "progressivoDelegaInvio",
      "statoDelega",
      "dataDelega",
      "dataInvio",
      "codiceTransazione",
      "codiceTerminale",
      "flagSezione"
  )

  /**
   * Null until the first fromJson. Concurrent first calls may each run the lookup and store an
   * equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CampiF24DelegheRB>? = null

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "provenienzaMovimento")
  /**
   * Shared by cabPresentazione and progressivoDelegaInvio. longAdapter likewise serves both
   * progressivoTecnico and progressivoInvio, and stringAdapter serves all five text fields.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "cabPresentazione")
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "progressivoTecnico")
  /**
   * Moshi has no built-in adapter for java.time types, so the Moshi given to this class must
   * supply one for OffsetDateTime. Without it, asking for the adapter here fails when the class is
   * constructed.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataDelega")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CampiF24DelegheRB").append(')') }

  override fun fromJson(reader: JsonReader): CampiF24DelegheRB {
    var provenienzaMovimento: kotlin.String? = null
    var cabPresentazione: kotlin.Int? = null
    var progressivoTecnico: kotlin.Long? = null
    var progressivoInvio: kotlin.Long? = null
    var progressivoDelegaInvio: kotlin.Int? = null
    var statoDelega: kotlin.String? = null
    var dataDelega: java.time.OffsetDateTime? = null
    var dataInvio: java.time.OffsetDateTime? = null
    var codiceTransazione: kotlin.String? = null
    var codiceTerminale: kotlin.String? = null
    var flagSezione: kotlin.String? = null
    // All eleven low bits start set, meaning every field takes its default. Input with only
    // statoDelega (bit 5) and dataInvio (bit 7) ends at 0xffffff5f, so the other nine fields
    // become null. An empty object keeps -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped with their values. A key seen twice keeps the later value, and
      // clearing its bit again changes nothing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          provenienzaMovimento = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          cabPresentazione = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          progressivoTecnico = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          progressivoInvio = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          progressivoDelegaInvio = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          statoDelega = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          dataDelega = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          dataInvio = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          codiceTransazione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          codiceTerminale = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        // Index 10 clears bit 10, which is 0x400.
        10 -> {
          flagSezione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
      }
    }
    // Fails if the input is not a complete JSON object.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<CampiF24DelegheRB> = this.constructorRef ?:
        CampiF24DelegheRB::class.java.getDeclaredConstructor(kotlin.String::class.java,
        kotlin.Int::class.javaObjectType, kotlin.Long::class.javaObjectType,
        kotlin.Long::class.javaObjectType, kotlin.Int::class.javaObjectType,
        kotlin.String::class.java, java.time.OffsetDateTime::class.java,
        java.time.OffsetDateTime::class.java, kotlin.String::class.java,
        kotlin.String::class.java, kotlin.String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the same order as the lookup above. The last null fills the marker
    // parameter.
    return localConstructor.newInstance(
        provenienzaMovimento,
        cabPresentazione,
        progressivoTecnico,
        progressivoInvio,
        progressivoDelegaInvio,
        statoDelega,
        dataDelega,
        dataInvio,
        codiceTransazione,
        codiceTerminale,
        flagSezione,
        mask0,
        null
    )
  }

  /**
   * Only non-null objects are accepted. Wrapping the adapter with nullSafe() handles a null by
   * writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: CampiF24DelegheRB?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every field is written, including nulls. Whether a null field's name appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("provenienzaMovimento")
    stringAdapter.toJson(writer, value.provenienzaMovimento)
    writer.name("cabPresentazione")
    intAdapter.toJson(writer, value.cabPresentazione)
    writer.name("progressivoTecnico")
    longAdapter.toJson(writer, value.progressivoTecnico)
    writer.name("progressivoInvio")
    longAdapter.toJson(writer, value.progressivoInvio)
    writer.name("progressivoDelegaInvio")
    intAdapter.toJson(writer, value.progressivoDelegaInvio)
    writer.name("statoDelega")
    stringAdapter.toJson(writer, value.statoDelega)
    writer.name("dataDelega")
    offsetDateTimeAdapter.toJson(writer, value.dataDelega)
    writer.name("dataInvio")
    offsetDateTimeAdapter.toJson(writer, value.dataInvio)
    writer.name("codiceTransazione")
    stringAdapter.toJson(writer, value.codiceTransazione)
    writer.name("codiceTerminale")
    stringAdapter.toJson(writer, value.codiceTerminale)
    writer.name("flagSezione")
    stringAdapter.toJson(writer, value.flagSezione)
    writer.endObject()
  }
}
