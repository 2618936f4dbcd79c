/*
 * Converts Dates to and from a JSON object holding up to five timestamp keys, all handled by a
 * single OffsetDateTime adapter taken from the given Moshi. Decoding fills one local per key,
 * clears that key's bit in an Int mask, and passes the locals and the mask to the Dates defaults
 * constructor. That constructor is found by reflection on first use and cached. Encoding writes
 * the five keys back in the options order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class DatesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Dates>() {
  @Volatile
  private var constructorRef: Constructor<Dates>? = null

  /**
   * Options pre-encodes the names so selectName can match keys without allocating strings.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("emissione", "decorrenza", "scadenza",
      "aggiornamento", "valrenex")

  /**
   * Moshi ships no OffsetDateTime adapter, so the given instance must have one registered or
   * building this adapter fails; that adapter's format decides what text the keys accept and
   * produce.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "emissione")

  override fun toString(): String = "GeneratedJsonAdapter(Dates)"

  override fun fromJson(reader: JsonReader): Dates {
    // Locals map to JSON keys by position: issueDate to "emissione", effectiveDate to
    // "decorrenza", expiryDate to "scadenza", updateDate to "aggiornamento", debitDate to
    // "valrenex".
    var issueDate: OffsetDateTime? = null
    var effectiveDate: OffsetDateTime? = null
    var expiryDate: OffsetDateTime? = null
    var updateDate: OffsetDateTime? = null
    var debitDate: OffsetDateTime? = null

    reader.beginObject()
    // Bits 0 to 4 follow the options order. Reading only "scadenza" and "valrenex" leaves mask0 =
    // 0xFFFFFFEB, so the other three take their defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped whole, so extra fields in the payload are tolerated.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A duplicate key overwrites the earlier value, and its bit is simply cleared again.
          issueDate = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          effectiveDate = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          expiryDate = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          updateDate = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          debitDate = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    // Consumes the closing brace so an enclosing reader continues after this object.
    reader.endObject()
    // Cleared bits in mask0 mark properties read from JSON; the defaults constructor fills in the others.
    val localConstructor: Constructor<Dates> = this.constructorRef
        ?: Dates::class.java.getDeclaredConstructor(OffsetDateTime::class.java, OffsetDateTime::class.java,
            OffsetDateTime::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The five values go in the constructor's parameter order, then the mask, then null for the
    // marker parameter.
    return localConstructor.newInstance(
        issueDate,
        effectiveDate,
        expiryDate,
        updateDate,
        debitDate,
        mask0,
        null
    )
  }

  /**
   * Always writes all five keys; null timestamps are handed to the adapter, and whether they
   * appear depends on the writer's null handling.
   */
  override fun toJson(writer: JsonWriter, value_: Dates?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("emissione")
    offsetDateTimeAdapter.toJson(writer, value_.emissione)

    writer.name("decorrenza")
    offsetDateTimeAdapter.toJson(writer, value_.decorrenza)

    writer.name("scadenza")
    offsetDateTimeAdapter.toJson(writer, value_.scadenza)

    writer.name("aggiornamento")
    offsetDateTimeAdapter.toJson(writer, value_.aggiornamento)

    writer.name("valrenex")
    offsetDateTimeAdapter.toJson(writer, value_.valrenex)
    writer.endObject()
  }
}
