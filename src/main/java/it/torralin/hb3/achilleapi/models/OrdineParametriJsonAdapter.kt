/*
 * Converts OrdineParametri to and from a JSON object with twenty-four keys, three of which hold
 * nested objects and two of which hold lists. fromJson walks the object once, mapping each known
 * key by its options index to a delegate adapter and clearing that bit of mask0, while unknown
 * keys are skipped. After the object closes, the values and the mask go to the default-argument
 * constructor, found by reflection once and kept in constructorRef, so absent keys take defaults.
 * toJson writes every key back in the same order through the same delegates.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

/**
 * Moshi adapter that reads and writes [OrdineParametri] as JSON.
 *
 * JSON fields:
 *   codiceIsin            : String
 *   prezzoLimitato        : Boolean
 *   mercato               : String
 *   mercati               : List<OrdineParametriMercato>
 *   mercatiSelezione      : Boolean
 *   descTitolo            : String
 *   divisa                : String
 *   saldoTitolo           : Double
 *   aliasContoCollegato   : String
 *   ibanContoCollegato    : String
 *   saldoConto            : OrdineParametriSaldoConto
 *   quotazioni            : OrdineParametriQuotazioni
 *   parametriAvanzati     : OrdineParametriAvanzati
 *   visualizzaSchedaTitolo: Boolean
 *   visualizzaPdfKiid     : Boolean
 *   indicativoTitolo      : Int
 *   titolo                : Long
 *   tipoTitolo            : Int
 *   divisore              : Long
 *   mercatiOrdine         : List<String>
 *   sePrezzoLimite        : Boolean
 *   controvaloreTitoloDivisa      : String
 *   controvaloreTitoloSaldoDivisa : Double
 *   controvaloreTitoloSaldoEuro   : Double
 */
class OrdineParametriJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrdineParametri>() {

  /**
   * An entry's index equals its when branch, its mask bit and its constructor position; changing
   * one means changing all of them together, or values land in the wrong parameter.
   */
  val options = JsonReader.Options.of(
    "codiceIsin",
    "prezzoLimitato",
    "mercato",
    "mercati",
    "mercatiSelezione",
    "descTitolo",
    "divisa",
    "saldoTitolo",
    "aliasContoCollegato",
    "ibanContoCollegato",
    "saldoConto",
    "quotazioni",
    "parametriAvanzati",
    "visualizzaSchedaTitolo",
    "visualizzaPdfKiid",
    "indicativoTitolo",
    "titolo",
    "tipoTitolo",
    "divisore",
    "mercatiOrdine",
    "sePrezzoLimite",
    "controvaloreTitoloDivisa",
    "controvaloreTitoloSaldoDivisa",
    "controvaloreTitoloSaldoEuro",
  )

  /**
   * One adapter for all seven String properties, looked up once when this adapter is created.
   */
  val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "codiceIsin")

  /**
   * Boxed Boolean, so a JSON null reads as null instead of failing; shared by the five Boolean
   * properties.
   */
  val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "prezzoLimitato")

  /**
   * Each element is decoded by whatever adapter Moshi resolves for OrdineParametriMercato; an
   * element that fails aborts the whole read.
   */
  val mercatoListAdapter: JsonAdapter<List<OrdineParametriMercato>> =
    moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, OrdineParametriMercato::class.java), emptySet(), "mercati")

  /**
   * Boxed Double for saldoTitolo and both controvaloreTitoloSaldo properties.
   */
  val doubleAdapter: JsonAdapter<Double> =
    moshi.adapter(Double::class.javaObjectType, emptySet(), "saldoTitolo")

  /**
   * saldoConto, quotazioni and parametriAvanzati are decoded by adapters Moshi resolves at
   * construction, so an unresolvable type fails when this adapter is built, not on first read.
   */
  val saldoContoAdapter: JsonAdapter<OrdineParametriSaldoConto> =
    moshi.adapter(OrdineParametriSaldoConto::class.java, emptySet(), "saldoConto")

  val quotazioniAdapter: JsonAdapter<OrdineParametriQuotazioni> =
    moshi.adapter(OrdineParametriQuotazioni::class.java, emptySet(), "quotazioni")

  val parametriAvanzatiAdapter: JsonAdapter<OrdineParametriAvanzati> =
    moshi.adapter(OrdineParametriAvanzati::class.java, emptySet(), "parametriAvanzati")

  /**
   * Int values are read strictly: a fraction or a number outside Int range makes the delegate
   * throw, and the whole object fails.
   */
  val integerAdapter: JsonAdapter<Int> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "indicativoTitolo")

  /**
   * titolo and divisore use Long, so they accept numbers beyond Int range that indicativoTitolo or
   * tipoTitolo would reject.
   */
  val longAdapter: JsonAdapter<Long> =
    moshi.adapter(Long::class.javaObjectType, emptySet(), "titolo")

  val listStringAdapter: JsonAdapter<List<String>> =
    moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "mercatiOrdine")

  @Volatile
  var constructorRef: Constructor<OrdineParametri>? = null

  /**
   * The reader must be at a JSON object; every delegate reads exactly one value in place, so
   * nested objects and lists are fully consumed before the next key.
   */
  override fun fromJson(reader: JsonReader): OrdineParametri {
    reader.beginObject()

    var codiceIsin: String? = null
    var prezzoLimitato: Boolean? = null
    var mercato: String? = null
    var mercati: List<OrdineParametriMercato>? = null
    var mercatiSelezione: Boolean? = null
    var descTitolo: String? = null
    var divisa: String? = null
    var saldoTitolo: Double? = null
    var aliasContoCollegato: String? = null
    var ibanContoCollegato: String? = null
    var saldoConto: OrdineParametriSaldoConto? = null
    var quotazioni: OrdineParametriQuotazioni? = null
    var parametriAvanzati: OrdineParametriAvanzati? = null
    var visualizzaSchedaTitolo: Boolean? = null
    var visualizzaPdfKiid: Boolean? = null
    var indicativoTitolo: Int? = null
    var titolo: Long? = null
    var tipoTitolo: Int? = null
    var divisore: Long? = null
    var mercatiOrdine: List<String>? = null
    var sePrezzoLimite: Boolean? = null
    var controvaloreTitoloDivisa: String? = null
    var controvaloreTitoloSaldoDivisa: Double? = null
    var controvaloreTitoloSaldoEuro: Double? = null

    // Twenty-four of the 32 bits map to keys; the top eight stay set. Example: a body with only
    // codiceIsin (bit 0) and titolo (bit 16) yields 0xFFFEFFFE, so those two get JSON values and
    // the other twenty-two get defaults.
    var mask0 = 0xFFFFFFFF.toInt()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> { reader.skipName(); reader.skipValue() }
        0 -> { codiceIsin = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFE.toInt() }
        1 -> { prezzoLimitato = booleanAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFD.toInt() }
        2 -> { mercato = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFB.toInt() }
        3 -> { mercati = mercatoListAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFF7.toInt() }
        4 -> { mercatiSelezione = booleanAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFEF.toInt() }
        5 -> { descTitolo = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFDF.toInt() }
        6 -> { divisa = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFBF.toInt() }
        7 -> { saldoTitolo = doubleAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFF7F.toInt() }
        8 -> { aliasContoCollegato = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFEFF.toInt() }
        9 -> { ibanContoCollegato = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFDFF.toInt() }
        10 -> { saldoConto = saldoContoAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFBFF.toInt() }
        11 -> { quotazioni = quotazioniAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFF7FF.toInt() }
        // Whatever the delegate returns, null included, is passed with bit 12 cleared, so the
        // property's default is not applied.
        12 -> { parametriAvanzati = parametriAvanzatiAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFEFFF.toInt() }
        13 -> { visualizzaSchedaTitolo = booleanAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFDFFF.toInt() }
        14 -> { visualizzaPdfKiid = booleanAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFBFFF.toInt() }
        15 -> { indicativoTitolo = integerAdapter.fromJson(reader); mask0 = mask0 and 0xFFFF7FFF.toInt() }
        16 -> { titolo = longAdapter.fromJson(reader); mask0 = mask0 and 0xFFFEFFFF.toInt() }
        17 -> { tipoTitolo = integerAdapter.fromJson(reader); mask0 = mask0 and 0xFFFDFFFF.toInt() }
        18 -> { divisore = longAdapter.fromJson(reader); mask0 = mask0 and 0xFFFBFFFF.toInt() }
        19 -> { mercatiOrdine = listStringAdapter.fromJson(reader); mask0 = mask0 and 0xFFF7FFFF.toInt() }
        20 -> { sePrezzoLimite = booleanAdapter.fromJson(reader); mask0 = mask0 and 0xFFEFFFFF.toInt() }
        21 -> { controvaloreTitoloDivisa = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFDFFFFF.toInt() }
        22 -> { controvaloreTitoloSaldoDivisa = doubleAdapter.fromJson(reader); mask0 = mask0 and 0xFFBFFFFF.toInt() }
        // Duplicate keys overwrite earlier values; the bit is already clear, so nothing else
        // changes.
        23 -> { controvaloreTitoloSaldoEuro = doubleAdapter.fromJson(reader); mask0 = mask0 and 0xFF7FFFFF.toInt() }
      }
    }
    // Closes the object before construction, so a malformed object fails here without building
    // anything.
    reader.endObject()

    // Expects the synthetic default-argument constructor: twenty-four parameter types in property
    // order, then primitive int and the marker. Each type must match the declared parameter
    // exactly, with nullable properties taking boxed types, or the lookup throws
    // NoSuchMethodException on the first read.
    val localConstructor = constructorRef ?: OrdineParametri::class.java
      .getDeclaredConstructor(
        String::class.java,
        Boolean::class.javaObjectType,
        String::class.java,
        List::class.java,
        Boolean::class.javaObjectType,
        String::class.java,
        String::class.java,
        Double::class.javaObjectType,
        String::class.java,
        String::class.java,
        OrdineParametriSaldoConto::class.java,
        OrdineParametriQuotazioni::class.java,
        OrdineParametriAvanzati::class.java,
        Boolean::class.javaObjectType,
        Boolean::class.javaObjectType,
        Int::class.javaObjectType,
        Long::class.javaObjectType,
        Int::class.javaObjectType,
        Long::class.javaObjectType,
        List::class.java,
        Boolean::class.javaObjectType,
        String::class.java,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER,
      )
      .also { constructorRef = it }

    // Null arguments whose bit is still set are replaced by defaults inside the constructor; the
    // trailing null fills the marker slot.
    return localConstructor.newInstance(
      codiceIsin,
      prezzoLimitato,
      mercato,
      mercati,
      mercatiSelezione,
      descTitolo,
      divisa,
      saldoTitolo,
      aliasContoCollegato,
      ibanContoCollegato,
      saldoConto,
      quotazioni,
      parametriAvanzati,
      visualizzaSchedaTitolo,
      visualizzaPdfKiid,
      indicativoTitolo,
      titolo,
      tipoTitolo,
      divisore,
      mercatiOrdine,
      sePrezzoLimite,
      controvaloreTitoloDivisa,
      controvaloreTitoloSaldoDivisa,
      controvaloreTitoloSaldoEuro,
      mask0,
      null,
    )
  }

  /**
   * Emits the keys in options order, reusing the reading delegates, so written JSON has the shape
   * fromJson expects, minus any unknown keys dropped while reading.
   */
  override fun toJson(writer: JsonWriter, value: OrdineParametri?) {
    // Fails before beginObject, so nothing is written to the writer for a null value.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codiceIsin"); stringAdapter.toJson(writer, value.codiceIsin)
    writer.name("prezzoLimitato"); booleanAdapter.toJson(writer, value.prezzoLimitato)
    writer.name("mercato"); stringAdapter.toJson(writer, value.mercato)
    writer.name("mercati"); mercatoListAdapter.toJson(writer, value.mercati)
    writer.name("mercatiSelezione"); booleanAdapter.toJson(writer, value.mercatiSelezione)
    writer.name("descTitolo"); stringAdapter.toJson(writer, value.descTitolo)
    writer.name("divisa"); stringAdapter.toJson(writer, value.divisa)
    writer.name("saldoTitolo"); doubleAdapter.toJson(writer, value.saldoTitolo)
    writer.name("aliasContoCollegato"); stringAdapter.toJson(writer, value.aliasContoCollegato)
    writer.name("ibanContoCollegato"); stringAdapter.toJson(writer, value.ibanContoCollegato)
    writer.name("saldoConto"); saldoContoAdapter.toJson(writer, value.saldoConto)
    writer.name("quotazioni"); quotazioniAdapter.toJson(writer, value.quotazioni)
    writer.name("parametriAvanzati"); parametriAvanzatiAdapter.toJson(writer, value.parametriAvanzati)
    writer.name("visualizzaSchedaTitolo"); booleanAdapter.toJson(writer, value.visualizzaSchedaTitolo)
    writer.name("visualizzaPdfKiid"); booleanAdapter.toJson(writer, value.visualizzaPdfKiid)
    writer.name("indicativoTitolo"); integerAdapter.toJson(writer, value.indicativoTitolo)
    writer.name("titolo"); longAdapter.toJson(writer, value.titolo)
    writer.name("tipoTitolo"); integerAdapter.toJson(writer, value.tipoTitolo)
    writer.name("divisore"); longAdapter.toJson(writer, value.divisore)
    writer.name("mercatiOrdine"); listStringAdapter.toJson(writer, value.mercatiOrdine)
    writer.name("sePrezzoLimite"); booleanAdapter.toJson(writer, value.sePrezzoLimite)
    writer.name("controvaloreTitoloDivisa"); stringAdapter.toJson(writer, value.controvaloreTitoloDivisa)
    writer.name("controvaloreTitoloSaldoDivisa"); doubleAdapter.toJson(writer, value.controvaloreTitoloSaldoDivisa)
    writer.name("controvaloreTitoloSaldoEuro"); doubleAdapter.toJson(writer, value.controvaloreTitoloSaldoEuro)
    writer.endObject()
  }

  override fun toString(): String =
    "GeneratedJsonAdapter(OrdineParametri)"
}
