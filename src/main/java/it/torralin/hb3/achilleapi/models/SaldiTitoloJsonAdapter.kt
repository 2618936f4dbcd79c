/*
 * Converts SaldiTitolo objects to and from JSON objects with up to 31 known keys, using Moshi.
 * Reading walks the object once. Each key is matched to its position in options, its value goes
 * into a local, and that position's bit in mask0 is cleared. The result is then built through a
 * reflective SaldiTitolo constructor that also takes the mask; the constructor is found on the
 * first read and cached in constructorRef. Writing emits the same 31 keys in the same order from
 * the object's properties, and both directions share the four value adapters taken from the Moshi
 * passed in.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * After construction the only field that changes is constructorRef, so one instance can serve
 * repeated reads and writes.
 */
class SaldiTitoloJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SaldiTitolo>() {
  /**
   * Null until the first fromJson finishes its lookup. Volatile makes a constructor stored by one
   * thread visible to others; two threads reading at the same time may each look it up and store
   * an equivalent result.
   */
  @Volatile
  private var constructorRef: Constructor<SaldiTitolo>? = null
  /**
   * A key's index in this list is what selectName returns, which when branch handles it, and which
   * mask bit it clears. Inserting, removing or reordering a name shifts everything after it, so
   * the when branches, mask constants, constructor parameter types and newInstance arguments must
   * all change together.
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
   * One adapter serves all nine string properties.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "idTitolo")

  /**
   * javaObjectType requests java.lang.Double rather than primitive double, so the adapter can
   * carry null; it is shared by the 17 numeric properties.
   */
  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "quantita")

  /**
   * Moshi has no built-in adapter for java.time types, so this lookup succeeds only if the Moshi
   * instance was built with one for OffsetDateTime; otherwise constructing this class throws.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataPrezzo")

  /**
   * Boxed Boolean, shared by the three flag properties.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "titoloTrattabile")

  /**
   * The reader must be at the start of an object, or beginObject throws. Keys may arrive in any
   * order, and a repeated key overwrites the earlier value with its bit already cleared.
   */
  override fun fromJson(reader: JsonReader): SaldiTitolo {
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
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName gives -1 for a key not in options. The name and its whole value, nested or
          // not, are skipped so the loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        // Each branch ANDs mask0 with a constant that has only bit n clear. For "prezzo", index 7,
        // the constant 0xffffff7f clears bit 7 (value 128), taking mask0 from -1 to -129. The bit
        // is cleared whatever the adapter returns, so an explicit JSON null is passed on as null
        // rather than replaced by the default.
        0 -> {
          titleId = stringAdapter.fromJson(reader)
          // 0xfffffffe does not fit a signed Int, so Kotlin types it as a Long; toInt keeps the
          // low 32 bits, giving -2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          titleName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isinCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          titleDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          issueCurrency = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          tradingCurrency = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          quantity = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          price = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          exchangeRate = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          currencyValue = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          euroValue = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          priceDate = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          discountPercentage = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          fiscalPrice = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          fiscalExchangeRate = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          fiscalDate = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          accruedInterest = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          withholdingTax = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          accruedWithholdingTax = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          guaranteeValue = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          grossRate = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          fiscalEuroValue = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          fiscalCurrencyValue = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          minusPlus = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          minusPlusEuroValue = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          market = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          externalMarket = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          tradable = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          securityCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          showSecurityCard = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        // This is the last index, 30. No branch touches bit 31, so it stays set in every mask
        // passed on.
        30 -> {
          showKiidPdf = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
      }
    }
    // Consumes the closing brace so the reader ends just past this object, where an enclosing
    // array or object adapter expects it.
    reader.endObject()
    // The parameter list is the 31 property types in options order, then an Int for the mask, then
    // a parameter of type b.DEFAULT_CONSTRUCTOR_MARKER. It must match a declared constructor of SaldiTitolo, or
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
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            OffsetDateTime::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            OffsetDateTime::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Later reads reuse this and skip the reflective lookup.
                this.constructorRef = it
            }
    // Arguments follow the parameter types' order. Keys that never appeared are passed as null
    // with their bits still set; for an empty object {}, all 31 are null and mask0 stays -1. The
    // final null fills the marker parameter. An exception thrown inside the constructor arrives
    // wrapped in InvocationTargetException.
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
   * Writes every key, whether or not it was present when the object was read.
   */
  override fun toJson(writer: JsonWriter, value_: SaldiTitolo?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still handed to the writer; whether their names appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("idTitolo")
    stringAdapter.toJson(writer, value_.idTitolo)
    writer.name("titolo")
    stringAdapter.toJson(writer, value_.titolo)
    writer.name("codiceIsin")
    stringAdapter.toJson(writer, value_.codiceIsin)
    writer.name("descrizioneTitolo")
    stringAdapter.toJson(writer, value_.descrizioneTitolo)
    writer.name("divisoEmissione")
    stringAdapter.toJson(writer, value_.divisoEmissione)
    writer.name("divisoTrattazione")
    stringAdapter.toJson(writer, value_.divisoTrattazione)
    writer.name("quantita")
    doubleAdapter.toJson(writer, value_.quantita)
    writer.name("prezzo")
    doubleAdapter.toJson(writer, value_.prezzo)
    writer.name("cambio")
    doubleAdapter.toJson(writer, value_.cambio)
    writer.name("controvaloreDivisa")
    doubleAdapter.toJson(writer, value_.controvaloreDivisa)
    writer.name("controvaloreEuro")
    doubleAdapter.toJson(writer, value_.controvaloreEuro)
    writer.name("dataPrezzo")
    // The date's text form comes from whatever OffsetDateTime adapter the Moshi instance supplies,
    // so the round trip depends on that adapter.
    offsetDateTimeAdapter.toJson(writer, value_.dataPrezzo)
    writer.name("dietimoPercentuale")
    doubleAdapter.toJson(writer, value_.dietimoPercentuale)
    writer.name("prezzoFiscale")
    doubleAdapter.toJson(writer, value_.prezzoFiscale)
    writer.name("cambioFiscale")
    doubleAdapter.toJson(writer, value_.cambioFiscale)
    writer.name("dataFiscale")
    offsetDateTimeAdapter.toJson(writer, value_.dataFiscale)
    writer.name("rateo")
    doubleAdapter.toJson(writer, value_.rateo)
    writer.name("ritenutaFiscale")
    doubleAdapter.toJson(writer, value_.ritenutaFiscale)
    writer.name("ritenutaFiscaleMaturata")
    doubleAdapter.toJson(writer, value_.ritenutaFiscaleMaturata)
    writer.name("controvaloreGaranzia")
    doubleAdapter.toJson(writer, value_.controvaloreGaranzia)
    writer.name("tassoLordo")
    doubleAdapter.toJson(writer, value_.tassoLordo)
    writer.name("controvaloreFiscaleEuro")
    doubleAdapter.toJson(writer, value_.controvaloreFiscaleEuro)
    writer.name("controvaloreFiscaleDivisa")
    doubleAdapter.toJson(writer, value_.controvaloreFiscaleDivisa)
    writer.name("minusPlus")
    doubleAdapter.toJson(writer, value_.minusPlus)
    writer.name("minusPlusControvaloreEuro")
    doubleAdapter.toJson(writer, value_.minusPlusControvaloreEuro)
    writer.name("mercato")
    stringAdapter.toJson(writer, value_.mercato)
    writer.name("mercatoEsterno")
    stringAdapter.toJson(writer, value_.mercatoEsterno)
    writer.name("titoloTrattabile")
    booleanAdapter.toJson(writer, value_.titoloTrattabile)
    writer.name("codiceTitolo")
    stringAdapter.toJson(writer, value_.codiceTitolo)
    writer.name("visualizzaSchedaTitolo")
    booleanAdapter.toJson(writer, value_.visualizzaSchedaTitolo)
    writer.name("visualizzaPdfKiid")
    booleanAdapter.toJson(writer, value_.visualizzaPdfKiid)
    writer.endObject()
  }

  /**
   * Capacity 37 is only a size hint; the text built, GeneratedJsonAdapter(SaldiTitolo), is 33
   * characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SaldiTitolo").append(')')
    }
}
