package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import f7.s.q

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Converts FondiTOLElementoRest to and from a JSON object with twenty keys. A key's position in
 * options is also its bit in mask0.
 */
class FondiTOLElementoRestJsonAdapter(
  moshi: c0
) : r<FondiTOLElementoRest>() {
  /**
   * Order matters here. A name's index is its case number in the when below and the bit it clears
   * in mask0, so inserting or reordering a name shifts every later field.
   */
  private val options: JsonReader.a = JsonReader.a.a("idRapporto", "rapporto", "descrizioneRapporto",
      "societa", "descrizioneSGR", "flagSicav", "codiceFondo", "descrizioneFondo", "pratica",
      "saldoFondo", "divisaFondo", "quotaFondoDivisa", "quotaFondoEuro", "dataSaldo",
      "controvaloreSaldoDivisa", "controvaloreSaldoEuro", "importoInvestito",
      "importoInvestitoDivisa", "tipoVersamento", "importoMinimoVersamento")

  private val stringAdapter: r<String> = moshi.d(String::class.java, q.l, "idRapporto")

  private val flagSicavAdapter: r<FondiTOLElementoRest.FlagSicav> =
      moshi.d(FondiTOLElementoRest.FlagSicav::class.java, q.l, "flagSicav")

  private val doubleAdapter: r<Double> = moshi.d(Double::class.javaObjectType, q.l, "saldoFondo")

  private val offsetDateTimeAdapter: r<OffsetDateTime?> = moshi.d(OffsetDateTime::class.java, q.l,
      "dataSaldo")

  /**
   * The constructor is looked up once and then reused. Two threads may both find it empty and both
   * look it up, but they get the same constructor, so the race only costs an extra lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FondiTOLElementoRest>? = null

  /**
   * 44 is only an initial capacity. The result, "GeneratedJsonAdapter(FondiTOLElementoRest)", is
   * 42 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FondiTOLElementoRest").append(')') }

  override fun a(reader: JsonReader): FondiTOLElementoRest {
    // Every bit still set in mask0 marks a field that was absent and keeps its default value.
    var mask0 = -1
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
    reader.c()
    while (reader.g()) {
      // If a key appears twice, the later value wins. A key whose value reads as null still clears
      // its bit, so that field gets null rather than its default.
      when (reader.r(options)) {
        -1 -> {
          reader.t()
          reader.z()
        }
        0 -> {
          idRapporto = stringAdapter.a(reader)
          // Case n clears bit n. Here that is bit 0, giving the mask 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          rapporto = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          descrizioneRapporto = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          societa = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          descrizioneSGR = stringAdapter.a(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          flagSicav = flagSicavAdapter.a(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          codiceFondo = stringAdapter.a(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          descrizioneFondo = stringAdapter.a(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          pratica = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          saldoFondo = doubleAdapter.a(reader)
          // Bit 9 is 0x200, hence 0xfffffdff. An object holding only idRapporto and saldoFondo
          // leaves mask0 = 0xfffffdfe.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          divisaFondo = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          quotaFondoDivisa = doubleAdapter.a(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          quotaFondoEuro = doubleAdapter.a(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          dataSaldo = offsetDateTimeAdapter.a(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          controvaloreSaldoDivisa = doubleAdapter.a(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          controvaloreSaldoEuro = doubleAdapter.a(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          importoInvestito = doubleAdapter.a(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          importoInvestitoDivisa = doubleAdapter.a(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          tipoVersamento = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          importoMinimoVersamento = doubleAdapter.a(reader)
          // Bit 19 is the last one used, so bits 20 to 31 always stay set. A thirty-third field
          // would not fit in this single Int.
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
      }
    }
    reader.e()
    // The synthetic defaults constructor fills in the fields flagged in mask0.
    val localConstructor: Constructor<FondiTOLElementoRest> = this.constructorRef ?:
        FondiTOLElementoRest::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        FondiTOLElementoRest.FlagSicav::class.java, String::class.java, String::class.java,
        String::class.java, Double::class.javaObjectType, String::class.java,
        Double::class.javaObjectType, Double::class.javaObjectType, OffsetDateTime::class.java,
        Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
        Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
        Int::class.javaPrimitiveType, b.c).also { this.constructorRef = it }
    // The twenty values follow the declared property order and must match the parameter types in
    // the lookup above. mask0 comes right after them.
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

  /**
   * A null value throws instead of writing anything. Otherwise every key is written, in options
   * order, whatever the field holds.
   */
  override fun f(writer: z, value: FondiTOLElementoRest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.h("idRapporto")
    stringAdapter.f(writer, value.idRapporto)
    writer.h("rapporto")
    stringAdapter.f(writer, value.rapporto)
    writer.h("descrizioneRapporto")
    stringAdapter.f(writer, value.descrizioneRapporto)
    writer.h("societa")
    stringAdapter.f(writer, value.societa)
    writer.h("descrizioneSGR")
    stringAdapter.f(writer, value.descrizioneSGR)
    writer.h("flagSicav")
    flagSicavAdapter.f(writer, value.flagSicav)
    writer.h("codiceFondo")
    stringAdapter.f(writer, value.codiceFondo)
    writer.h("descrizioneFondo")
    stringAdapter.f(writer, value.descrizioneFondo)
    writer.h("pratica")
    stringAdapter.f(writer, value.pratica)
    writer.h("saldoFondo")
    doubleAdapter.f(writer, value.saldoFondo)
    writer.h("divisaFondo")
    stringAdapter.f(writer, value.divisaFondo)
    writer.h("quotaFondoDivisa")
    doubleAdapter.f(writer, value.quotaFondoDivisa)
    writer.h("quotaFondoEuro")
    doubleAdapter.f(writer, value.quotaFondoEuro)
    writer.h("dataSaldo")
    offsetDateTimeAdapter.f(writer, value.dataSaldo)
    writer.h("controvaloreSaldoDivisa")
    doubleAdapter.f(writer, value.controvaloreSaldoDivisa)
    writer.h("controvaloreSaldoEuro")
    doubleAdapter.f(writer, value.controvaloreSaldoEuro)
    writer.h("importoInvestito")
    doubleAdapter.f(writer, value.importoInvestito)
    writer.h("importoInvestitoDivisa")
    doubleAdapter.f(writer, value.importoInvestitoDivisa)
    writer.h("tipoVersamento")
    stringAdapter.f(writer, value.tipoVersamento)
    writer.h("importoMinimoVersamento")
    doubleAdapter.f(writer, value.importoMinimoVersamento)
    writer.f()
  }
}
