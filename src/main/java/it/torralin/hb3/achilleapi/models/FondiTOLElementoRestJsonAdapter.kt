/*
 * Converts between JSON objects and FondiTOLElementoRest instances with Moshi. fromJson reads the
 * object once. It sends each recognised key through the adapter for its type into a local variable
 * and clears that key's bit in mask0. It then calls the class's defaults-aware constructor, which
 * is found by reflection and cached in constructorRef, passing every local plus the mask. toJson
 * writes all twenty keys in the same order through the same shared adapters. A name's position in
 * options ties the key to its when branch and to its mask bit, so all three must change together.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import kotlin.collections.emptySet

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class FondiTOLElementoRestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FondiTOLElementoRest>() {
  /**
   * The index of a name in this list is the value selectName returns. Index i is handled by branch
   * i in fromJson and clears bit i of mask0; for example, "dataSaldo" is index 13 and clears
   * 0x2000. Adding, removing or reordering a name means updating both places, and the Int mask has
   * room for at most 32 names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idRapporto", "rapporto", "descrizioneRapporto",
      "societa", "descrizioneSGR", "flagSicav", "codiceFondo", "descrizioneFondo", "pratica",
      "saldoFondo", "divisaFondo", "quotaFondoDivisa", "quotaFondoEuro", "dataSaldo",
      "controvaloreSaldoDivisa", "controvaloreSaldoEuro", "importoInvestito",
      "importoInvestitoDivisa", "tipoVersamento", "importoMinimoVersamento")

  /**
   * Shared by every String property, not only idRapporto. The last argument is only a label that
   * Moshi uses when it reports a failed lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "idRapporto")

  private val flagSicavAdapter: JsonAdapter<FondiTOLElementoRest.FlagSicav> =
      moshi.adapter(FondiTOLElementoRest.FlagSicav::class.java, emptySet(), "flagSicav")

  /**
   * Uses the boxed Double type, so values map to the nullable Double? constructor parameters. All
   * eight numeric properties share this adapter.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "saldoFondo")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(),
      "dataSaldo")

  @Volatile
  private var constructorRef: Constructor<FondiTOLElementoRest>? = null

  /**
   * 44 is only the builder's initial capacity and does not limit or change the resulting text.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FondiTOLElementoRest").append(')') }

  override fun fromJson(reader: JsonReader): FondiTOLElementoRest {
    // Every bit still set in mask0 marks a field that was absent and keeps its default value.
    var mask0 = -1
    // Every local starts as null. A key missing from the JSON leaves its local null, and its
    // still-set bit tells the constructor to use the class default instead of that null.
    var idRapporto: String? = null
    var rapporto: String? = null
    var descrizioneRapporto: String? = null
    var societa: String? = null
    var descrizioneSGR: String? = null
    var flagSicav: FondiTOLElementoRest.FlagSicav? = null
    var codiceFondo: String? = null
    var descrizioneFondo: String? = null
    var pratica: String? = null
    var saldoFondo: Double? = null
    var divisaFondo: String? = null
    var quotaFondoDivisa: Double? = null
    var quotaFondoEuro: Double? = null
    var dataSaldo: OffsetDateTime? = null
    var controvaloreSaldoDivisa: Double? = null
    var controvaloreSaldoEuro: Double? = null
    var importoInvestito: Double? = null
    var importoInvestitoDivisa: Double? = null
    var tipoVersamento: String? = null
    var importoMinimoVersamento: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice: the later value wins and its mask bit simply stays
      // cleared.
      when (reader.selectName(options)) {
        -1 -> {
          // On -1 selectName has not consumed the name, so the name must be skipped before its
          // value. Skipping both lets unknown keys pass without failing the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          idRapporto = stringAdapter.fromJson(reader)
          // Clears bit 0 whatever value was read, so the constructor receives the read value
          // instead of the default. Example: if only idRapporto and flagSicav appear, mask0 ends
          // as -1 and 0xfffffffe and 0xffffffdf = 0xffffffde.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          rapporto = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          descrizioneRapporto = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          societa = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          descrizioneSGR = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          flagSicav = flagSicavAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          codiceFondo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          descrizioneFondo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          pratica = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          saldoFondo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          divisaFondo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          quotaFondoDivisa = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          quotaFondoEuro = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          dataSaldo = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          controvaloreSaldoDivisa = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          controvaloreSaldoEuro = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          importoInvestito = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          importoInvestitoDivisa = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          tipoVersamento = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          importoMinimoVersamento = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
      }
    }
    // Consumes the closing brace so that, when this object sits inside an array or another object,
    // the reader is positioned after it.
    reader.endObject()
    // The synthetic defaults constructor fills in the fields flagged in mask0.
    val localConstructor: Constructor<FondiTOLElementoRest> = this.constructorRef ?:
        FondiTOLElementoRest::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        FondiTOLElementoRest.FlagSicav::class.java, String::class.java, String::class.java,
        String::class.java, Double::class.javaObjectType, String::class.java,
        Double::class.javaObjectType, Double::class.javaObjectType, OffsetDateTime::class.java,
        Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
        Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The argument order must match the parameter types given to getDeclaredConstructor: the
    // twenty properties, then mask0 for the Int, then null for the marker. A mismatch in count or
    // type only fails here at runtime, with a reflection exception.
    return localConstructor.newInstance(
      idRapporto,
      rapporto,
      descrizioneRapporto,
      societa,
      descrizioneSGR,
      flagSicav,
      codiceFondo,
      descrizioneFondo,
      pratica,
      saldoFondo,
      divisaFondo,
      quotaFondoDivisa,
      quotaFondoEuro,
      dataSaldo,
      controvaloreSaldoDivisa,
      controvaloreSaldoEuro,
      importoInvestito,
      importoInvestitoDivisa,
      tipoVersamento,
      importoMinimoVersamento,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: FondiTOLElementoRest?) {
    // Null is accepted only through a nullSafe wrapper, which writes JSON null itself and never
    // passes null to this method.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every property in options order, null ones included. How a null value appears in the
    // output is left to the nested adapter and the writer's settings.
    writer.beginObject()
    writer.name("idRapporto")
    stringAdapter.toJson(writer, value.idRapporto)
    writer.name("rapporto")
    stringAdapter.toJson(writer, value.rapporto)
    writer.name("descrizioneRapporto")
    stringAdapter.toJson(writer, value.descrizioneRapporto)
    writer.name("societa")
    stringAdapter.toJson(writer, value.societa)
    writer.name("descrizioneSGR")
    stringAdapter.toJson(writer, value.descrizioneSGR)
    writer.name("flagSicav")
    flagSicavAdapter.toJson(writer, value.flagSicav)
    writer.name("codiceFondo")
    stringAdapter.toJson(writer, value.codiceFondo)
    writer.name("descrizioneFondo")
    stringAdapter.toJson(writer, value.descrizioneFondo)
    writer.name("pratica")
    stringAdapter.toJson(writer, value.pratica)
    writer.name("saldoFondo")
    doubleAdapter.toJson(writer, value.saldoFondo)
    writer.name("divisaFondo")
    stringAdapter.toJson(writer, value.divisaFondo)
    writer.name("quotaFondoDivisa")
    doubleAdapter.toJson(writer, value.quotaFondoDivisa)
    writer.name("quotaFondoEuro")
    doubleAdapter.toJson(writer, value.quotaFondoEuro)
    writer.name("dataSaldo")
    offsetDateTimeAdapter.toJson(writer, value.dataSaldo)
    writer.name("controvaloreSaldoDivisa")
    doubleAdapter.toJson(writer, value.controvaloreSaldoDivisa)
    writer.name("controvaloreSaldoEuro")
    doubleAdapter.toJson(writer, value.controvaloreSaldoEuro)
    writer.name("importoInvestito")
    doubleAdapter.toJson(writer, value.importoInvestito)
    writer.name("importoInvestitoDivisa")
    doubleAdapter.toJson(writer, value.importoInvestitoDivisa)
    writer.name("tipoVersamento")
    stringAdapter.toJson(writer, value.tipoVersamento)
    writer.name("importoMinimoVersamento")
    doubleAdapter.toJson(writer, value.importoMinimoVersamento)
    writer.endObject()
  }
}
