/*
 * Converts MovimentoScadenziere objects to and from JSON objects with Moshi, mapping eleven fields
 * by exact key name. Reading stores each recognised value in a local, clears one mask bit per key
 * seen, and builds the object through the reflected Kotlin defaults constructor. Writing emits all
 * eleven keys in the same order as the options list. The constructor lookup happens on the first
 * read and is cached in a volatile field for later calls.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class MovimentoScadenziereJsonAdapter(moshi: Moshi) : JsonAdapter<MovimentoScadenziere>() {
  /**
   * Key order sets the selectName indexes used by the when branches and mask bits; "Segno del
   * movimento" is index 5 and must match the spaced JSON key exactly.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dataContabile", "dataValuta",
      "causale", "importo", "descrizioneCausale", "Segno del movimento", "sottoSistProvenienza",
      "descrizioneAggiuntiva", "rapporto", "intestazione", "iban")

  /**
   * Both date fields share this delegate, and the last argument only names a field for Moshi's
   * error messages.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataContabile")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "causale")

  /**
   * The boxed Double class lets a JSON null for "importo" decode to null instead of failing.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "importo")

  /**
   * Set after the first successful reflective lookup and then reused by every later call.
   */
  @Volatile
  private var cachedConstructor: Constructor<MovimentoScadenziere>? = null

  override fun fromJson(reader: JsonReader): MovimentoScadenziere {
    var dataContabile: OffsetDateTime? = null
    var dataValuta: OffsetDateTime? = null
    var causale: kotlin.String? = null
    var importo: Double? = null
    var descrizioneCausale: kotlin.String? = null
    var segnoDelMovimento: kotlin.String? = null
    var sottoSistProvenienza: kotlin.String? = null
    var descrizioneAggiuntiva: kotlin.String? = null
    var rapporto: kotlin.String? = null
    var intestazione: kotlin.String? = null
    var iban: kotlin.String? = null
    // Bit n is cleared when option n is read. Example: an object holding only "importo" and "iban"
    // clears bits 3 and 10, giving 0xfffffbf7.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Matching is exact and case-sensitive, so a key spelled "segnoDelMovimento" falls to -1 and
      // is skipped; a duplicate key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          dataContabile = offsetDateTimeAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          dataValuta = offsetDateTimeAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          causale = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          importo = doubleAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          descrizioneCausale = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          segnoDelMovimento = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          sottoSistProvenienza = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          descrizioneAggiuntiva = stringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          rapporto = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          intestazione = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          iban = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The entire value of the unknown key is consumed so the next hasNext sees the following
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading the volatile field once keeps the check and the use on one reference.
    val localConstructor: Constructor<MovimentoScadenziere>? = cachedConstructor
    // The eleven property types, then the int mask and the DefaultConstructorMarker, form the
    // defaults-constructor signature; any change to the class's properties must be mirrored here
    // or the lookup throws NoSuchMethodException.
    val localConstructorVal: Constructor<MovimentoScadenziere> =
        localConstructor ?: MovimentoScadenziere::class.java.getDeclaredConstructor(
        OffsetDateTime::class.java, OffsetDateTime::class.java, kotlin.String::class.java,
        Double::class.javaObjectType, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
        kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
    // Since every default in MovimentoScadenziere is null, an absent key and an explicit JSON null
    // yield the same property value; the final null fills the marker.
    return localConstructorVal.newInstance(dataContabile, dataValuta, causale, importo,
        descrizioneCausale, segnoDelMovimento, sottoSistProvenienza, descrizioneAggiuntiva,
        rapporto, intestazione, iban, mask, null)
  }

  /**
   * A null value is rejected with an exception instead of being written.
   */
  override fun toJson(writer: JsonWriter, value: MovimentoScadenziere?) {
    if (value == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is emitted, null values included, with the writer's serializeNulls setting
    // deciding whether null pairs appear.
    writer.beginObject()
    writer.name("dataContabile")
    offsetDateTimeAdapter.toJson(writer, value.dataContabile)
    writer.name("dataValuta")
    offsetDateTimeAdapter.toJson(writer, value.dataValuta)
    writer.name("causale")
    stringAdapter.toJson(writer, value.causale)
    writer.name("importo")
    doubleAdapter.toJson(writer, value.importo)
    writer.name("descrizioneCausale")
    stringAdapter.toJson(writer, value.descrizioneCausale)
    // Writing under the spaced key keeps the output readable by fromJson through option index 5.
    writer.name("Segno del movimento")
    stringAdapter.toJson(writer, value.segnoDelMovimento)
    writer.name("sottoSistProvenienza")
    stringAdapter.toJson(writer, value.sottoSistProvenienza)
    writer.name("descrizioneAggiuntiva")
    stringAdapter.toJson(writer, value.descrizioneAggiuntiva)
    writer.name("rapporto")
    stringAdapter.toJson(writer, value.rapporto)
    writer.name("intestazione")
    stringAdapter.toJson(writer, value.intestazione)
    writer.name("iban")
    stringAdapter.toJson(writer, value.iban)
    writer.endObject()
  }

  /**
   * 42 is only the initial builder capacity.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MovimentoScadenziere").append(')')
    }
}
