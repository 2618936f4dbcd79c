/*
 * Converts CheckStato to and from JSON with eight known keys. fromJson maps each key through the
 * Options list to an index, reads the value with one of four nullable adapters, and clears that
 * index's bit in a mask. After the object ends, it passes the values and the mask to CheckStato's
 * default-argument constructor, which is looked up once and cached. toJson writes all eight keys
 * in declaration order, using the same adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class CheckStatoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CheckStato>() {
  /**
   * Each name's position here is the index selectName returns, and that index picks both the when
   * branch and the mask bit for the key. Reordering this list without changing both would put
   * values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("returnCode", "descrizione", "stato",
      "dataScadenza", "dataAnnullo", "dataPresaInCaricoATM", "importoRichiesto", "importoErogato")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "returnCode")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "stato")

  /**
   * This adapter also serves dataAnnullo and dataPresaInCaricoATM. The Moshi instance passed in
   * must be able to supply an adapter for OffsetDateTime.
   */
  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java,
      emptySet(), "dataScadenza")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "importoRichiesto")

  /**
   * Filled on the first fromJson call. Two threads may both do the reflective lookup, which only
   * repeats work, because each finds the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CheckStato>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CheckStato)"

  override fun fromJson(reader: JsonReader): CheckStato {
    var returnCode: String? = null
    var descrizione: String? = null
    var stato: Int? = null
    var dataScadenza: OffsetDateTime? = null
    var dataAnnullo: OffsetDateTime? = null
    var dataPresaInCaricoATM: OffsetDateTime? = null
    var importoRichiesto: Double? = null
    var importoErogato: Double? = null
    // Bit i stays set until key i is read. For example, if only stato and importoErogato arrive,
    // the mask becomes 0xfffffffb and 0xffffff7f, that is 0xffffff7b, so the other six properties
    // take their defaults, which are all null in CheckStato. A repeated key overwrites the earlier
    // value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          returnCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          descrizione = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          stato = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          dataScadenza = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          dataAnnullo = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          dataPresaInCaricoATM = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          importoRichiesto = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          importoErogato = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is consumed together with its whole value, nested content included, so
          // extra fields do not make parsing fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var localConstructor = constructorRef
    if (localConstructor == null) {
      localConstructor = CheckStato::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              Int::class.javaObjectType,
              OffsetDateTime::class.java,
              OffsetDateTime::class.java,
              OffsetDateTime::class.java,
              Double::class.javaObjectType,
              Double::class.javaObjectType,
              Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          )
      constructorRef = localConstructor
    }
    return localConstructor.newInstance(
        returnCode,
        descrizione,
        stato,
        dataScadenza,
        dataAnnullo,
        dataPresaInCaricoATM,
        importoRichiesto,
        importoErogato,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CheckStato?) {
    // A null value throws instead of being written. Each property is written even when it is null,
    // and whether such names appear in the output is left to the writer's serializeNulls setting.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("returnCode")
    nullableStringAdapter.toJson(writer, value_.returnCode)
    writer.name("descrizione")
    nullableStringAdapter.toJson(writer, value_.descrizione)
    writer.name("stato")
    nullableIntAdapter.toJson(writer, value_.stato)
    writer.name("dataScadenza")
    nullableOffsetDateTimeAdapter.toJson(writer, value_.dataScadenza)
    writer.name("dataAnnullo")
    nullableOffsetDateTimeAdapter.toJson(writer, value_.dataAnnullo)
    writer.name("dataPresaInCaricoATM")
    nullableOffsetDateTimeAdapter.toJson(writer, value_.dataPresaInCaricoATM)
    writer.name("importoRichiesto")
    nullableDoubleAdapter.toJson(writer, value_.importoRichiesto)
    writer.name("importoErogato")
    nullableDoubleAdapter.toJson(writer, value_.importoErogato)
    writer.endObject()
  }
}
