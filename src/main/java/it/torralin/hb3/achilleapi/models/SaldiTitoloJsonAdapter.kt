package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Maps SaldiTitolo to and from JSON objects keyed by the Italian names in options. The Kotlin
 * property names differ from those keys, so each key is tied to its property by its branch in the
 * read method and by its line in the write method.
 */
class SaldiTitoloJsonAdapter(
  moshi: c0
) : r<SaldiTitolo>() {
  /**
   * The constructor is looked up on the first read and then cached. Two threads reading at once
   * may both look it up; either result works the same.
   */
  @Volatile
  private var constructorRef: Constructor<SaldiTitolo>? = null
  /**
   * A name's position in this list is the number its read branch matches and the bit that branch
   * clears. Inserting or reordering names shifts both, so the read branches must be renumbered to
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idTitolo",
      "titolo", "codiceIsin", "descrizioneTitolo", "divisoEmissione", "divisoTrattazione",
      "quantita", "prezzo", "cambio", "controvaloreDivisa", "controvaloreEuro", "dataPrezzo",
      "dietimoPercentuale", "prezzoFiscale", "cambioFiscale", "dataFiscale", "rateo",
      "ritenutaFiscale", "ritenutaFiscaleMaturata", "controvaloreGaranzia", "tassoLordo",
      "controvaloreFiscaleEuro", "controvaloreFiscaleDivisa", "minusPlus",
      "minusPlusControvaloreEuro", "mercato", "mercatoEsterno", "titoloTrattabile", "codiceTitolo",
      "visualizzaSchedaTitolo", "visualizzaPdfKiid")

  /**
   * One adapter per value type serves every property of that type; the name argument is the first
   * key using it.
   */
  private val stringAdapter: r<String?> =
      moshi.d(String::class.java, emptySet(), "idTitolo")

  private val doubleAdapter: r<Double?> =
      moshi.d(Double::class.java, emptySet(), "quantita")

  private val offsetDateTimeAdapter: r<OffsetDateTime?> =
      moshi.d(OffsetDateTime::class.java, emptySet(), "dataPrezzo")

  private val booleanAdapter: r<Boolean?> =
      moshi.d(Boolean::class.java, emptySet(), "titoloTrattabile")

  override fun a(reader: JsonReader): SaldiTitolo {
    // Every property starts as null. A key that is absent leaves its bit set, so the constructor
    // uses the default. A key present with a JSON null clears the bit, so null is passed
    // explicitly.
    var titleId: String? = null
    var titleName: String? = null
    var isinCode: String? = null
    var titleDescription: String? = null
    var issueCurrency: String? = null
    var tradingCurrency: String? = null
    var quantity: Double? = null
    var price: Double? = null
    var exchangeRate: Double? = null
    var currencyValue: Double? = null
    var euroValue: Double? = null
    var priceDate: OffsetDateTime? = null
    var discountPercentage: Double? = null
    var fiscalPrice: Double? = null
    var fiscalExchangeRate: Double? = null
    var fiscalDate: OffsetDateTime? = null
    var accruedInterest: Double? = null
    var withholdingTax: Double? = null
    var accruedWithholdingTax: Double? = null
    var guaranteeValue: Double? = null
    var grossRate: Double? = null
    var fiscalEuroValue: Double? = null
    var fiscalCurrencyValue: Double? = null
    var minusPlus: Double? = null
    var minusPlusEuroValue: Double? = null
    var market: String? = null
    var externalMarket: String? = null
    var tradable: Boolean? = null
    var securityCode: String? = null
    var showSecurityCard: Boolean? = null
    var showKiidPdf: Boolean? = null
    // Bits still set in mask0 mark the properties that take their default value.
    var mask0 = -1
    reader.c()
    while (reader.g()) {
      when (reader.r(options)) {
        -1 -> {
          reader.t()
          reader.z()
        }
        0 -> {
          titleId = stringAdapter.a(reader)
          // Each branch clears only the bit equal to its index: 0xfffffffe is ~(1 shl 0), and in
          // branch 30, 0xbfffffff is ~(1 shl 30). A repeated key overwrites the earlier value;
          // clearing the bit again changes nothing.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          titleName = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isinCode = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          titleDescription = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          issueCurrency = stringAdapter.a(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          tradingCurrency = stringAdapter.a(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          quantity = doubleAdapter.a(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          price = doubleAdapter.a(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          exchangeRate = doubleAdapter.a(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          currencyValue = doubleAdapter.a(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          euroValue = doubleAdapter.a(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          priceDate = offsetDateTimeAdapter.a(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          discountPercentage = doubleAdapter.a(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          fiscalPrice = doubleAdapter.a(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          fiscalExchangeRate = doubleAdapter.a(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          fiscalDate = offsetDateTimeAdapter.a(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          accruedInterest = doubleAdapter.a(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          withholdingTax = doubleAdapter.a(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          accruedWithholdingTax = doubleAdapter.a(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          guaranteeValue = doubleAdapter.a(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          grossRate = doubleAdapter.a(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          fiscalEuroValue = doubleAdapter.a(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          fiscalCurrencyValue = doubleAdapter.a(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          minusPlus = doubleAdapter.a(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          minusPlusEuroValue = doubleAdapter.a(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          market = stringAdapter.a(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          externalMarket = stringAdapter.a(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          tradable = booleanAdapter.a(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          securityCode = stringAdapter.a(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          showSecurityCard = booleanAdapter.a(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          showKiidPdf = booleanAdapter.a(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
      }
    }
    reader.e()
    // The parameter list is the 31 property types in options order, then an Int for the mask, then
    // a parameter of type b.c. It must match a declared constructor of SaldiTitolo, or
    // getDeclaredConstructor throws NoSuchMethodException on the first read.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<SaldiTitolo> = this.constructorRef ?:
        SaldiTitolo::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Double::class.java,
            Double::class.java,
            Double::class.java,
            Double::class.java,
            Double::class.java,
            OffsetDateTime::class.java,
            Double::class.java,
            Double::class.java,
            Double::class.java,
            OffsetDateTime::class.java,
            Double::class.java,
            Double::class.java,
            Double::class.java,
            Double::class.java,
            Double::class.java,
            Double::class.java,
            Double::class.java,
            Double::class.java,
            Double::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.java,
            String::class.java,
            Boolean::class.java,
            Boolean::class.java,
            Int::class.javaPrimitiveType, b.c).also {
                this.constructorRef = it
            }
    // Arguments follow the same order as the parameter types, with mask0 last before null.
    return localConstructor.newInstance(
        titleId,
        titleName,
        isinCode,
        titleDescription,
        issueCurrency,
        tradingCurrency,
        quantity,
        price,
        exchangeRate,
        currencyValue,
        euroValue,
        priceDate,
        discountPercentage,
        fiscalPrice,
        fiscalExchangeRate,
        fiscalDate,
        accruedInterest,
        withholdingTax,
        accruedWithholdingTax,
        guaranteeValue,
        grossRate,
        fiscalEuroValue,
        fiscalCurrencyValue,
        minusPlus,
        minusPlusEuroValue,
        market,
        externalMarket,
        tradable,
        securityCode,
        showSecurityCard,
        showKiidPdf,
        mask0,
        null
    )
  }

  /**
   * A null value is rejected instead of being written. Keys are written in options order, each
   * from its property, so renaming a key means changing it both here and in options.
   */
  override fun f(writer: z, value_: SaldiTitolo?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.h("idTitolo")
    stringAdapter.f(writer, value_.titleId)
    writer.h("titolo")
    stringAdapter.f(writer, value_.titleName)
    writer.h("codiceIsin")
    stringAdapter.f(writer, value_.isinCode)
    writer.h("descrizioneTitolo")
    stringAdapter.f(writer, value_.titleDescription)
    writer.h("divisoEmissione")
    stringAdapter.f(writer, value_.issueCurrency)
    writer.h("divisoTrattazione")
    stringAdapter.f(writer, value_.tradingCurrency)
    writer.h("quantita")
    doubleAdapter.f(writer, value_.quantity)
    writer.h("prezzo")
    doubleAdapter.f(writer, value_.price)
    writer.h("cambio")
    doubleAdapter.f(writer, value_.exchangeRate)
    writer.h("controvaloreDivisa")
    doubleAdapter.f(writer, value_.currencyValue)
    writer.h("controvaloreEuro")
    doubleAdapter.f(writer, value_.euroValue)
    writer.h("dataPrezzo")
    offsetDateTimeAdapter.f(writer, value_.priceDate)
    writer.h("dietimoPercentuale")
    doubleAdapter.f(writer, value_.discountPercentage)
    writer.h("prezzoFiscale")
    doubleAdapter.f(writer, value_.fiscalPrice)
    writer.h("cambioFiscale")
    doubleAdapter.f(writer, value_.fiscalExchangeRate)
    writer.h("dataFiscale")
    offsetDateTimeAdapter.f(writer, value_.fiscalDate)
    writer.h("rateo")
    doubleAdapter.f(writer, value_.accruedInterest)
    writer.h("ritenutaFiscale")
    doubleAdapter.f(writer, value_.withholdingTax)
    writer.h("ritenutaFiscaleMaturata")
    doubleAdapter.f(writer, value_.accruedWithholdingTax)
    writer.h("controvaloreGaranzia")
    doubleAdapter.f(writer, value_.guaranteeValue)
    writer.h("tassoLordo")
    doubleAdapter.f(writer, value_.grossRate)
    writer.h("controvaloreFiscaleEuro")
    doubleAdapter.f(writer, value_.fiscalEuroValue)
    writer.h("controvaloreFiscaleDivisa")
    doubleAdapter.f(writer, value_.fiscalCurrencyValue)
    writer.h("minusPlus")
    doubleAdapter.f(writer, value_.minusPlus)
    writer.h("minusPlusControvaloreEuro")
    doubleAdapter.f(writer, value_.minusPlusEuroValue)
    writer.h("mercato")
    stringAdapter.f(writer, value_.market)
    writer.h("mercatoEsterno")
    stringAdapter.f(writer, value_.externalMarket)
    writer.h("titoloTrattabile")
    booleanAdapter.f(writer, value_.tradable)
    writer.h("codiceTitolo")
    stringAdapter.f(writer, value_.securityCode)
    writer.h("visualizzaSchedaTitolo")
    booleanAdapter.f(writer, value_.showSecurityCard)
    writer.h("visualizzaPdfKiid")
    booleanAdapter.f(writer, value_.showKiidPdf)
    writer.f()
  }

  /**
   * The text is 33 characters; 37 only sizes the initial buffer.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SaldiTitolo").append(')')
    }
}
