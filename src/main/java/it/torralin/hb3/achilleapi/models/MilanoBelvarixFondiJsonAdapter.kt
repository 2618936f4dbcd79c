/*
 * Reads and writes MilanoBelvarixFondi JSON through Moshi's streaming API. Four delegate adapters,
 * built once from the Moshi instance, handle the field values: boxed Long, String, boxed Double
 * and List<SgrIsin>. Nested SgrIsin objects therefore go through whatever adapter Moshi supplies
 * for that type. fromJson gathers each known key into a local variable and builds the object once
 * the closing brace is consumed. toJson writes the fourteen keys in the same fixed order as the
 * option list.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MilanoBelvarixFondiJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MilanoBelvarixFondi>() {
  /**
   * The position in this list is the index that selectName returns, so 0 is idFondo and 13 is
   * sgrIsin; the when branches in fromJson rely on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "idFondo",
      "codiceFondo",
      "divisaFondo",
      "emittenteFondo",
      "descrizioneFondo",
      "isinFondo",
      "valoreQuota",
      "tipoPagamento",
      "urlDocumentiInformativi",
      "urlInformativaCosti",
      "urlKid",
      "urlSchedaFondo",
      "codiceSocieta",
      "sgrIsin",
  )

  /**
   * javaObjectType requests java.lang.Long rather than primitive long, so a JSON null for idFondo
   * becomes null instead of failing.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "idFondo")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "codiceFondo")

  /**
   * The same boxing applies to Double, so a JSON null for valoreQuota yields null.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "valoreQuota")

  // Parameterized List<SgrIsin> type
  private val sgrIsinListAdapter: JsonAdapter<List<SgrIsin>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SgrIsin::class.java), emptySet(),
      "sgrIsin")

  /**
   * Every field starts as null, so a key absent from the input leaves its property null, and a key
   * that appears twice keeps its later value.
   */
  override fun fromJson(reader: JsonReader): MilanoBelvarixFondi {
    var idFondo: Long? = null
    var codiceFondo: String? = null
    var divisaFondo: String? = null
    var emittenteFondo: String? = null
    var descrizioneFondo: String? = null
    var isinFondo: String? = null
    var valoreQuota: Double? = null
    var tipoPagamento: String? = null
    var urlDocumentiInformativi: String? = null
    var urlInformativaCosti: String? = null
    var urlKid: String? = null
    var urlSchedaFondo: String? = null
    var codiceSocieta: String? = null
    var sgrIsin: List<SgrIsin>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The next key is matched against options, e.g. "isinFondo" yields 5 and goes into
      // isinFondo, while a name not in the list yields -1.
      when (reader.selectName(options)) {
        0 -> idFondo = longAdapter.fromJson(reader)
        1 -> codiceFondo = stringAdapter.fromJson(reader)
        2 -> divisaFondo = stringAdapter.fromJson(reader)
        3 -> emittenteFondo = stringAdapter.fromJson(reader)
        4 -> descrizioneFondo = stringAdapter.fromJson(reader)
        5 -> isinFondo = stringAdapter.fromJson(reader)
        6 -> valoreQuota = doubleAdapter.fromJson(reader)
        7 -> tipoPagamento = stringAdapter.fromJson(reader)
        8 -> urlDocumentiInformativi = stringAdapter.fromJson(reader)
        9 -> urlInformativaCosti = stringAdapter.fromJson(reader)
        10 -> urlKid = stringAdapter.fromJson(reader)
        11 -> urlSchedaFondo = stringAdapter.fromJson(reader)
        12 -> codiceSocieta = stringAdapter.fromJson(reader)
        13 -> sgrIsin = sgrIsinListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so the
          // reader is positioned at the next key.
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, which leaves the caller's reader just past this object.
    reader.endObject()
    return MilanoBelvarixFondi(
        idFondo = idFondo,
        codiceFondo = codiceFondo,
        divisaFondo = divisaFondo,
        emittenteFondo = emittenteFondo,
        descrizioneFondo = descrizioneFondo,
        isinFondo = isinFondo,
        valoreQuota = valoreQuota,
        tipoPagamento = tipoPagamento,
        urlDocumentiInformativi = urlDocumentiInformativi,
        urlInformativaCosti = urlInformativaCosti,
        urlKid = urlKid,
        urlSchedaFondo = urlSchedaFondo,
        codiceSocieta = codiceSocieta,
        sgrIsin = sgrIsin,
    )
  }

  override fun toJson(writer: JsonWriter, value: MilanoBelvarixFondi?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property goes to its delegate even when null; whether a key with a null value stays in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("idFondo")
    longAdapter.toJson(writer, value.idFondo)
    writer.name("codiceFondo")
    stringAdapter.toJson(writer, value.codiceFondo)
    writer.name("divisaFondo")
    stringAdapter.toJson(writer, value.divisaFondo)
    writer.name("emittenteFondo")
    stringAdapter.toJson(writer, value.emittenteFondo)
    writer.name("descrizioneFondo")
    stringAdapter.toJson(writer, value.descrizioneFondo)
    writer.name("isinFondo")
    stringAdapter.toJson(writer, value.isinFondo)
    writer.name("valoreQuota")
    doubleAdapter.toJson(writer, value.valoreQuota)
    writer.name("tipoPagamento")
    stringAdapter.toJson(writer, value.tipoPagamento)
    writer.name("urlDocumentiInformativi")
    stringAdapter.toJson(writer, value.urlDocumentiInformativi)
    writer.name("urlInformativaCosti")
    stringAdapter.toJson(writer, value.urlInformativaCosti)
    writer.name("urlKid")
    stringAdapter.toJson(writer, value.urlKid)
    writer.name("urlSchedaFondo")
    stringAdapter.toJson(writer, value.urlSchedaFondo)
    writer.name("codiceSocieta")
    stringAdapter.toJson(writer, value.codiceSocieta)
    writer.name("sgrIsin")
    sgrIsinListAdapter.toJson(writer, value.sgrIsin)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MilanoBelvarixFondi)"
}
