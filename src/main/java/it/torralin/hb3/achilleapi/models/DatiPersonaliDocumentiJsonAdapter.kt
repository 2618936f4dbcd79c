/*
 * Reads and writes a DatiPersonaliDocumenti, passing each of its four nested objects to an adapter
 * that Moshi supplies for that type when this adapter is built. fromJson walks the object once,
 * keeps the last value seen for each recognised name, skips every other name, then builds the
 * result. A member that is absent or explicitly null aborts with an exception naming it. toJson
 * writes the four names in fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unchecked_cast")
public class DatiPersonaliDocumentiJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DatiPersonaliDocumenti>() {
  /**
   * The position in this list is the index selectName returns, matching the when branches 0 to 3
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "datiGenerali",
      "kyc",
      "crsFatca",
      "parametri"
  )

  private val datiGeneraliAdapter: JsonAdapter<DatiGeneraliDatiPersonali> =
      moshi.adapter(DatiGeneraliDatiPersonali::class.java, emptySet(), "datiGenerali")

  private val kycAdapter: JsonAdapter<Kyc> = moshi.adapter(Kyc::class.java, emptySet(), "kyc")

  private val crsFatcaAdapter: JsonAdapter<CrsFatca> =
      moshi.adapter(CrsFatca::class.java, emptySet(), "crsFatca")

  private val parametriAdapter: JsonAdapter<ParametriDatiPersonali> =
      moshi.adapter(ParametriDatiPersonali::class.java, emptySet(), "parametri")


  override fun fromJson(reader: JsonReader): DatiPersonaliDocumenti {
    reader.beginObject()
    var datiGenerali: DatiGeneraliDatiPersonali? = null
    var kyc: Kyc? = null
    var crsFatca: CrsFatca? = null
    var parametri: ParametriDatiPersonali? = null
    while (reader.hasNext()) {
      // Each branch consumes the whole nested value through its own adapter. unexpectedNull fires
      // for a JSON null here, whereas missingProperty below fires for a name that never appeared.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> datiGenerali =
            datiGeneraliAdapter.fromJson(reader) ?: throw Util.unexpectedNull("datiGenerali",
            "datiGenerali", reader)
        1 -> kyc = kycAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kyc", "kyc", reader)
        2 -> crsFatca = crsFatcaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("crsFatca",
            "crsFatca", reader)
        3 -> parametri =
            parametriAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parametri", "parametri",
            reader)
      }
    }
    reader.endObject()
    // All four checks run only after endObject, so a missing member is reported once the whole
    // object has been consumed.
    return DatiPersonaliDocumenti(
        datiGenerali = datiGenerali ?: throw Util.missingProperty("datiGenerali",
            "datiGenerali", reader),
        kyc = kyc ?: throw Util.missingProperty("kyc", "kyc", reader),
        crsFatca = crsFatca ?: throw Util.missingProperty("crsFatca", "crsFatca",
            reader),
        parametri = parametri ?: throw Util.missingProperty("parametri", "parametri",
            reader)
    )
  }

  /**
   * A null value is refused outright. The four members are non-null by type, so no further null
   * checks are needed before delegating.
   */
  override fun toJson(writer: JsonWriter, value: DatiPersonaliDocumenti?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datiGenerali")
    datiGeneraliAdapter.toJson(writer, value.datiGenerali)
    writer.name("kyc")
    kycAdapter.toJson(writer, value.kyc)
    writer.name("crsFatca")
    crsFatcaAdapter.toJson(writer, value.crsFatca)
    writer.name("parametri")
    parametriAdapter.toJson(writer, value.parametri)
    writer.endObject()
  }


  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("DatiPersonaliDocumenti").append(')') }
}
