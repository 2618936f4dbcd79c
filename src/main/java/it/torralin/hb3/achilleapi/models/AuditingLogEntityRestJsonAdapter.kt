/*
 * Maps AuditingLogEntityRest to and from JSON through Moshi, requiring six properties to be
 * present and non-null while three optional ones may be missing or null. fromJson reads keys in
 * any order and rejects an explicit null for a required key at once. It tracks which optional keys
 * appeared in a bit mask, and after the object ends it checks that every required key was seen.
 * Only then does it call a reflectively found constructor cached in constructorRef. toJson writes
 * all nine keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class AuditingLogEntityRestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuditingLogEntityRest>() {
  /**
   * The positions here are what selectName returns and must match the when branches; positions 6
   * to 8 also match the mask bits cleared below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("codiceApplicazione", "codiceEvento", "durata", "esito", "infoEvento",
      "timestampEvento",
      "descrizioneErrore", "infoApplicative", "informazioniNonStrutturate")

  /**
   * This adapter is shared by codiceApplicazione, codiceEvento and esito; the name only labels
   * errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "codiceApplicazione")

  private val durataAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "durata")

  /**
   * Requests the same List<String> type as nullableListOfStringAdapter; null handling differs only
   * in the checks in fromJson.
   */
  private val infoEventoAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "infoEvento")

  private val timestampEventoAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "timestampEvento")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "descrizioneErrore")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "infoApplicative")

  @Volatile
  private var constructorRef: Constructor<AuditingLogEntityRest>? = null

  override fun fromJson(reader: JsonReader): AuditingLogEntityRest? {
    var codiceApplicazione: String? = null
    var codiceEvento: String? = null
    var durata: Long? = null
    var esito: String? = null
    var infoEvento: List<String>? = null
    var timestampEvento: OffsetDateTime? = null
    var descrizioneErrore: String? = null
    var infoApplicative: List<String>? = null
    var informazioniNonStrutturate: String? = null
    // All bits start set, and only keys 6 to 8 clear theirs, since the required parameters have no
    // defaults. With descrizioneErrore alone present, mask0 becomes 0xffffffbf with bit 6 cleared,
    // so infoApplicative and informazioniNonStrutturate fall back to null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped; a repeated key replaces the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required key fails here, reporting the key and the reader
          // path, before the object is finished.
          codiceApplicazione = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "codiceApplicazione", "codiceApplicazione", reader)
        }
        1 -> {
          codiceEvento = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codiceEvento",
              "codiceEvento", reader)
        }
        2 -> {
          durata = durataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durata",
              "durata", reader)
        }
        3 -> {
          esito = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("esito",
              "esito", reader)
        }
        4 -> {
          infoEvento = infoEventoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoEvento",
              "infoEvento", reader)
        }
        5 -> {
          timestampEvento = timestampEventoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timestampEvento", "timestampEvento", reader)
        }
        6 -> {
          // Optional keys accept null and clear their bit even then, so an explicit null and an
          // omitted key give the same null result.
          descrizioneErrore = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          infoApplicative = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          informazioniNonStrutturate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // Read the volatile cache once. Concurrent first calls may each look the constructor up, and
    // either stored value works.
    val localConstructor: Constructor<AuditingLogEntityRest>? = constructorRef
    val result: AuditingLogEntityRest = if (localConstructor == null) {
      // This is Kotlin's default-argument constructor: nine values, then the mask, then a marker
      // passed as null.
      val constructor = AuditingLogEntityRest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Long::class.javaPrimitiveType, String::class.java, List::class.java,
          OffsetDateTime::class.java, String::class.java, List::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructor
      // Required values are checked left to right. When several keys are missing, the error names
      // the first in declaration order, such as codiceApplicazione before durata.
      constructor.newInstance(codiceApplicazione ?: throw Util.missingProperty("codiceApplicazione", "codiceApplicazione", reader), codiceEvento ?: throw Util.missingProperty("codiceEvento", "codiceEvento", reader), durata ?: throw Util.missingProperty("durata", "durata", reader), esito ?: throw Util.missingProperty("esito", "esito", reader), infoEvento ?: throw Util.missingProperty("infoEvento", "infoEvento", reader), timestampEvento ?: throw Util.missingProperty("timestampEvento", "timestampEvento", reader), descrizioneErrore,
          infoApplicative,
          informazioniNonStrutturate,
          mask0,
          null)
    } else {
      localConstructor.newInstance(codiceApplicazione ?: throw Util.missingProperty("codiceApplicazione", "codiceApplicazione", reader), codiceEvento ?: throw Util.missingProperty("codiceEvento", "codiceEvento", reader), durata ?: throw Util.missingProperty("durata", "durata", reader), esito ?: throw Util.missingProperty("esito", "esito", reader), infoEvento ?: throw Util.missingProperty("infoEvento", "infoEvento", reader), timestampEvento ?: throw Util.missingProperty("timestampEvento", "timestampEvento", reader), descrizioneErrore,
          infoApplicative,
          informazioniNonStrutturate,
          mask0,
          null)
    }
    return result
  }

  /**
   * Every key is written, optional ones included; whether null values appear is left to the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: AuditingLogEntityRest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codiceApplicazione")
    stringAdapter.toJson(writer, value.codiceApplicazione)
    writer.name("codiceEvento")
    stringAdapter.toJson(writer, value.codiceEvento)
    writer.name("durata")
    durataAdapter.toJson(writer, value.durata)
    writer.name("esito")
    stringAdapter.toJson(writer, value.esito)
    writer.name("infoEvento")
    infoEventoAdapter.toJson(writer, value.infoEvento)
    writer.name("timestampEvento")
    timestampEventoAdapter.toJson(writer, value.timestampEvento)
    writer.name("descrizioneErrore")
    nullableStringAdapter.toJson(writer, value.descrizioneErrore)
    writer.name("infoApplicative")
    nullableListOfStringAdapter.toJson(writer, value.infoApplicative)
    writer.name("informazioniNonStrutturate")
    nullableStringAdapter.toJson(writer, value.informazioniNonStrutturate)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("AuditingLogEntityRest").append(')') }
}
