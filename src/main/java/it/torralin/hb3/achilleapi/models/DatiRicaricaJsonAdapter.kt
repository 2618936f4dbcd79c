/*
 * Reads and writes DatiRicarica as JSON for Moshi. fromJson consumes one object and routes each
 * known key, by its index in the name table, to one of three value adapters. It keeps the results
 * in locals and clears that field's mask bit, and it skips unknown keys. It then builds the
 * instance through a cached constructor that takes the twelve values, the mask and a marker.
 * toJson writes all twelve keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

@Suppress("RedundantVisibilityModifier", "RemoveRedundantBackticks")
public class DatiRicaricaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DatiRicarica>() {
  /**
   * selectName returns positions in this table, so 0 is dataContabile and 11 is tipoRicarica.
   * Reordering the table without the when branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dataContabile", "dataPrenotazione",
      "dataScadenza", "descrizioneCarta", "idUnivoco", "importoCommissioni", "importoOperazione",
      "importoTotale", "numeroCarta", "rapportoValrenex", "statoOperazione", "tipoRicarica")

  /**
   * How OffsetDateTime is parsed and formatted depends on the adapter that this Moshi instance
   * supplies for the type.
   */
  private val dateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "dataContabile")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "descrizioneCarta")

  /**
   * The boxed Double type lets an amount stay null.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "importoCommissioni")

  @Volatile
  private var constructorRef: Constructor<DatiRicarica>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DatiRicarica").append(')')
  }

  public override fun fromJson(reader: JsonReader): DatiRicarica {
    var `dataContabile`: OffsetDateTime? = null
    var `dataPrenotazione`: OffsetDateTime? = null
    var `dataScadenza`: OffsetDateTime? = null
    var `descrizioneCarta`: String? = null
    var `idUnivoco`: String? = null
    var `importoCommissioni`: Double? = null
    var `importoOperazione`: Double? = null
    var `importoTotale`: Double? = null
    var `numeroCarta`: String? = null
    var `rapportoValrenex`: String? = null
    var `statoOperazione`: String? = null
    var `tipoRicarica`: String? = null
    // All bits start set, and the branch for field index n clears bit n. Bits still set after the
    // loop mark parameters the constructor fills with defaults.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input overwrites the earlier value, and its bit is simply cleared
      // again.
      when (reader.selectName(this.options)) {
        0 -> {
          `dataContabile` = this.dateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          `dataPrenotazione` = this.dateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          `dataScadenza` = this.dateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          `descrizioneCarta` = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          `idUnivoco` = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          `importoCommissioni` = this.doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          `importoOperazione` = this.doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          `importoTotale` = this.doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          `numeroCarta` = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          `rapportoValrenex` = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          `statoOperazione` = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        // Bit 11 is the highest bit used, and 0xfffff7ff clears only that bit. If only
        // tipoRicarica and importoTotale arrive, mask0 ends as 0xfffff77f.
        11 -> {
          `tipoRicarica` = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the reader
          // stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list must mirror the data class constructor: the twelve property types in
    // order, then the int mask and the marker type. Any mismatch makes getDeclaredConstructor
    // throw NoSuchMethodException.
    val localConstructor: Constructor<DatiRicarica> = 
        this.constructorRef ?: 
        DatiRicarica::class.java.getDeclaredConstructor(OffsetDateTime::class.java,
        OffsetDateTime::class.java, OffsetDateTime::class.java, String::class.java, String::class.java,
        Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing null fills the marker parameter. Values whose bits were cleared are used as
    // given.
    return localConstructor.newInstance(`dataContabile`, `dataPrenotazione`, `dataScadenza`, `descrizioneCarta`,
        `idUnivoco`, `importoCommissioni`, `importoOperazione`, `importoTotale`, `numeroCarta`, `rapportoValrenex`,
        `statoOperazione`, `tipoRicarica`, mask0, null)
  }

  /**
   * Writes every property, whether null or not, and rejects a null object instead of writing it.
   */
  public override fun toJson(writer: JsonWriter, value_: DatiRicarica?): Unit {
    if (`value_` == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dataContabile")
    this.dateTimeAdapter.toJson(writer, `value_`.dataContabile)
    writer.name("dataPrenotazione")
    this.dateTimeAdapter.toJson(writer, `value_`.dataPrenotazione)
    writer.name("dataScadenza")
    this.dateTimeAdapter.toJson(writer, `value_`.dataScadenza)
    writer.name("descrizioneCarta")
    this.stringAdapter.toJson(writer, `value_`.descrizioneCarta)
    writer.name("idUnivoco")
    this.stringAdapter.toJson(writer, `value_`.idUnivoco)
    writer.name("importoCommissioni")
    this.doubleAdapter.toJson(writer, `value_`.importoCommissioni)
    writer.name("importoOperazione")
    this.doubleAdapter.toJson(writer, `value_`.importoOperazione)
    writer.name("importoTotale")
    this.doubleAdapter.toJson(writer, `value_`.importoTotale)
    writer.name("numeroCarta")
    this.stringAdapter.toJson(writer, `value_`.numeroCarta)
    writer.name("rapportoValrenex")
    this.stringAdapter.toJson(writer, `value_`.rapportoValrenex)
    writer.name("statoOperazione")
    this.stringAdapter.toJson(writer, `value_`.statoOperazione)
    writer.name("tipoRicarica")
    this.stringAdapter.toJson(writer, `value_`.tipoRicarica)
    writer.endObject()
  }
}
