/*
 * Converts Utenza objects to and from JSON with Moshi, matching fourteen property names through a
 * prebuilt Options table. fromJson reads each known name into a local, records in a bitmask which
 * ones appeared, and skips unknown names. It then builds Utenza through a cached reflective
 * default-argument constructor, so absent properties take their Kotlin defaults. toJson writes
 * every property in the same fixed order. Only codiceFiscale is required and non-null; the other
 * properties share nullable String and OffsetDateTime adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class UtenzaJsonAdapter(moshi: Moshi) : JsonAdapter<Utenza>() {
  /**
   * selectName returns positions in this list, so the when branches in fromJson and the mask bit
   * each one clears depend on this exact order; inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("codiceFiscale", "identificativo",
      "segnalazioni", "provincia", "regione", "destinazioneUso", "alimentazione", "immatricolazione",
      "classeEuro", "potenza", "categoria", "note", "mesiValidita", "scadenza")

  /**
   * Typed non-null and used only for codiceFiscale, so a JSON null for that key can be rejected in
   * fromJson.
   */
  private val codiceFiscaleAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "codiceFiscale")

  /**
   * One nullable String adapter serves all eleven string properties other than codiceFiscale.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "identificativo")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "immatricolazione")

  @Volatile
  private var constructorRef: Constructor<Utenza>? = null

  override fun fromJson(reader: JsonReader): Utenza {
    var codiceFiscale: String? = null
    var identificativo: String? = null
    var segnalazioni: String? = null
    var provincia: String? = null
    var regione: String? = null
    var destinazioneUso: String? = null
    var alimentazione: String? = null
    var immatricolazione: OffsetDateTime? = null
    var classeEuro: String? = null
    var potenza: String? = null
    var categoria: String? = null
    var note: String? = null
    var mesiValidita: String? = null
    var scadenza: OffsetDateTime? = null
    // Every bit starts set, meaning "use the default", and reading the property at option index i
    // clears bit i. Example: if only provincia (3) and note (11) arrive, mask0 becomes 0xfffff7f7,
    // so the other optional parameters fall back to their defaults. A key sent as explicit null
    // still clears its bit, so null is passed instead of the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here at once, while a missing key is caught later when the
        // constructor arguments are built. If a name repeats, the last value wins.
        0 -> codiceFiscale = codiceFiscaleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("codiceFiscale", "codiceFiscale", reader)
        1 -> {
          identificativo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          segnalazioni = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          provincia = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          regione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          destinazioneUso = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          alimentazione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          immatricolazione = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          classeEuro = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          potenza = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          categoria = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          note = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          mesiValidita = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          scadenza = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Names outside the Options table are consumed together with their values, so the loop
          // moves on to the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list mirrors Utenza's fourteen properties, followed by the Int mask and the
    // marker type that pick out the default-argument constructor.
    val localConstructor: Constructor<Utenza> = this.constructorRef ?:
        Utenza::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        OffsetDateTime::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, OffsetDateTime::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        codiceFiscale ?: throw Util.missingProperty("codiceFiscale", "codiceFiscale", reader),
        identificativo,
        segnalazioni,
        provincia,
        regione,
        destinazioneUso,
        alimentazione,
        immatricolazione,
        classeEuro,
        potenza,
        categoria,
        note,
        mesiValidita,
        scadenza,
        mask0,
        null
    )
  }

  /**
   * All fourteen names are always written, and whether null values show up depends on the writer's
   * serializeNulls setting. A null Utenza is rejected unless the adapter is wrapped with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Utenza?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codiceFiscale")
    this.codiceFiscaleAdapter.toJson(writer, value.codiceFiscale)
    writer.name("identificativo")
    this.stringAdapter.toJson(writer, value.identificativo)
    writer.name("segnalazioni")
    this.stringAdapter.toJson(writer, value.segnalazioni)
    writer.name("provincia")
    this.stringAdapter.toJson(writer, value.provincia)
    writer.name("regione")
    this.stringAdapter.toJson(writer, value.regione)
    writer.name("destinazioneUso")
    this.stringAdapter.toJson(writer, value.destinazioneUso)
    writer.name("alimentazione")
    this.stringAdapter.toJson(writer, value.alimentazione)
    writer.name("immatricolazione")
    this.offsetDateTimeAdapter.toJson(writer, value.immatricolazione)
    writer.name("classeEuro")
    this.stringAdapter.toJson(writer, value.classeEuro)
    writer.name("potenza")
    this.stringAdapter.toJson(writer, value.potenza)
    writer.name("categoria")
    this.stringAdapter.toJson(writer, value.categoria)
    writer.name("note")
    this.stringAdapter.toJson(writer, value.note)
    writer.name("mesiValidita")
    this.stringAdapter.toJson(writer, value.mesiValidita)
    writer.name("scadenza")
    this.offsetDateTimeAdapter.toJson(writer, value.scadenza)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(35) {
      append("GeneratedJsonAdapter(")
      append("Utenza")
      append(')')
    }
  }
}
