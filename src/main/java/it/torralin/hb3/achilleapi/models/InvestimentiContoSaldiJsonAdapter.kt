/*
 * Converts InvestimentiContoSaldi to and from JSON in one streaming pass each way. The constructor
 * resolves five value adapters from the given Moshi once. fromJson matches each key against a
 * prebuilt option table, keeps each decoded value in a local and builds the data class at the end.
 * toJson writes each property under its key in a fixed order. The option table, the branch numbers
 * in fromJson and the key strings in toJson must stay in step with the @Json names.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.OffsetDateTime

/**
 * Moshi Adapter for [InvestimentiContoSaldi].
 */
class InvestimentiContoSaldiJsonAdapter(
	moshi: Moshi
) : JsonAdapter<InvestimentiContoSaldi>() {
	/**
	 * selectName returns a key's position in this table, so the order is the contract with the
	 * when branches in fromJson: "cambio" is position 11 and lands in exchangeRate. Inserting or
	 * reordering a key without renumbering the branches sends values to the wrong property or
	 * fails on a type mismatch.
	 */
	private val options: JsonReader.Options =
		JsonReader.Options.of(
			"descrizioneRapporto",
			"titolo",
			"indicativoTitolo",
			"codiceIsin",
			"descrizioneTitolo",
			"divisoEmissione",
			"divisoTrattazione",
			"tipoTitolo",
			"raggrTitolo",
			"quantita",
			"prezzo",
			"cambio",
			"controvaloreDivisa",
			"controvaloreEuro",
			"dataPrezzo",
			"dietimoPercentuale",
			"prezzoFiscale",
			"cambioFiscale",
			"dataFiscale",
			"rateo",
			"ritenutaFiscale",
			"ritenutaFiscaleMaturata",
			"mercato",
			"mercatoEsterno",
			"controvaloreGaranzia",
			"tassoLordo",
			"controvaloreFiscaleEuro",
			"controvaloreFiscaleDivisa",
			"minusPlus",
			"minusPlusControvaloreEuro"
		)

	/**
	 * Each adapter is shared by every property of its type; the third argument only labels the
	 * lookup in Moshi's error messages. Built-in adapters for String and boxed numbers are
	 * null-safe, so JSON null reads as null.
	 */
	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(
			String::class.java,
			emptySet(),
			"descrizioneRapporto"
		)

	/**
	 * javaObjectType requests the boxed Long; a fractional value such as 1.5 throws
	 * JsonDataException instead of being truncated.
	 */
	private val longAdapter: JsonAdapter<Long> =
		moshi.adapter(
			Long::class.javaObjectType,
			emptySet(),
			"titolo"
		)

	/**
	 * Values outside the Int range, such as 3000000000, throw JsonDataException rather than
	 * wrapping.
	 */
	private val integerAdapter: JsonAdapter<Int> =
		moshi.adapter(
			Int::class.javaObjectType,
			emptySet(),
			"indicativoTitolo"
		)

	private val doubleAdapter: JsonAdapter<Double> =
		moshi.adapter(
			Double::class.javaObjectType,
			emptySet(),
			"quantita"
		)

	/**
	 * Moshi has no built-in java.time adapter, so the Moshi passed in must have one registered for
	 * OffsetDateTime, or construction throws; that adapter decides the date format.
	 */
	private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
		moshi.adapter(
			OffsetDateTime::class.java,
			emptySet(),
			"dataPrezzo"
		)

	override fun toString(): String = "GeneratedJsonAdapter(InvestimentiContoSaldi)"

	/**
	 * The reader must be at a JSON object, or beginObject throws. Keys may come in any order. An
	 * absent key stays null, so {} yields an instance with every property null, and a repeated key
	 * keeps its last value. A type mismatch propagates as JsonDataException, and no partial
	 * instance is returned.
	 */
	override fun fromJson(reader: JsonReader): InvestimentiContoSaldi {
		reader.beginObject()
		var accountDescription: String? = null
		var securityTitle: Long? = null
		var securityIndicator: Int? = null
		var isinCode: String? = null
		var securityDescription: String? = null
		var issueCurrency: String? = null
		var tradingCurrency: String? = null
		var securityType: Int? = null
		var securityAggregate: Int? = null
		var quantity: Double? = null
		var price: Double? = null
		var exchangeRate: Double? = null
		var currencyCounterValue: Double? = null
		var euroCounterValue: Double? = null
		var priceDate: OffsetDateTime? = null
		var dietimoPercentage: Double? = null
		var taxPrice: Double? = null
		var taxExchangeRate: Double? = null
		var taxDate: OffsetDateTime? = null
		var accruedInterest: Double? = null
		var withholdingTax: Double? = null
		var accruedWithholdingTax: Double? = null
		var market: String? = null
		var externalMarket: String? = null
		var guaranteeCounterValue: Double? = null
		var grossRate: Double? = null
		var taxEuroCounterValue: Double? = null
		var taxCurrencyCounterValue: Double? = null
		var minusPlus: Double? = null
		var minusPlusEuroCounterValue: Double? = null

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// An unmatched name is not consumed by selectName, so it must be skipped
					// before skipValue drops its whole value, nested content included.
					reader.skipName()
					reader.skipValue()
				}
				// A JSON null here gives the same result as an absent key.
				0 -> accountDescription = stringAdapter.fromJson(reader)
				1 -> securityTitle = longAdapter.fromJson(reader)
				2 -> securityIndicator = integerAdapter.fromJson(reader)
				3 -> isinCode = stringAdapter.fromJson(reader)
				4 -> securityDescription = stringAdapter.fromJson(reader)
				5 -> issueCurrency =
					stringAdapter.fromJson(reader)
				6 -> tradingCurrency = stringAdapter.fromJson(reader)
				7 -> securityType = integerAdapter.fromJson(reader)
				8 -> securityAggregate =
					integerAdapter.fromJson(reader)
				9 -> quantity = doubleAdapter.fromJson(reader)
				10 -> price = doubleAdapter.fromJson(reader)
				11 -> exchangeRate = doubleAdapter.fromJson(reader)
				12 -> currencyCounterValue = doubleAdapter.fromJson(reader)
				13 -> euroCounterValue = doubleAdapter.fromJson(reader)
				14 -> priceDate =
					offsetDateTimeAdapter.fromJson(reader)
				15 -> dietimoPercentage =
					doubleAdapter.fromJson(reader)
				16 -> taxPrice =
					doubleAdapter.fromJson(reader)
				17 -> taxExchangeRate =
					doubleAdapter.fromJson(reader)
				18 -> taxDate =
					offsetDateTimeAdapter.fromJson(reader)
				19 -> accruedInterest =
					doubleAdapter.fromJson(reader)
				20 -> withholdingTax =
					doubleAdapter.fromJson(reader)
				21 -> accruedWithholdingTax =
					doubleAdapter.fromJson(reader)
				22 -> market =
					stringAdapter.fromJson(reader)
				23 -> externalMarket =
					stringAdapter.fromJson(reader)
				24 -> guaranteeCounterValue =
					doubleAdapter.fromJson(reader)
				25 -> grossRate =
					doubleAdapter.fromJson(reader)
				26 -> taxEuroCounterValue =
					doubleAdapter.fromJson(reader)
				27 -> taxCurrencyCounterValue =
					doubleAdapter.fromJson(reader)
				28 -> minusPlus =
					doubleAdapter.fromJson(reader)
				29 -> minusPlusEuroCounterValue =
					doubleAdapter.fromJson(reader)
			}
		}
		// Consuming the closing brace leaves the reader positioned for what follows, such as the
		// next element of an array.
		reader.endObject()
		return InvestimentiContoSaldi(
			descrizioneRapporto = accountDescription,
			titolo = securityTitle,
			indicativoTitolo = securityIndicator,
			codiceIsin = isinCode,
			descrizioneTitolo = securityDescription,
			divisoEmissione = issueCurrency,
			divisoTrattazione = tradingCurrency,
			tipoTitolo = securityType,
			raggrTitolo = securityAggregate,
			quantita = quantity,
			prezzo = price,
			cambio = exchangeRate,
			controvaloreDivisa = currencyCounterValue,
			controvaloreEuro = euroCounterValue,
			dataPrezzo = priceDate,
			dietimoPercentuale = dietimoPercentage,
			prezzoFiscale = taxPrice,
			cambioFiscale = taxExchangeRate,
			dataFiscale = taxDate,
			rateo = accruedInterest,
			ritenutaFiscale = withholdingTax,
			ritenutaFiscaleMaturata = accruedWithholdingTax,
			mercato = market,
			mercatoEsterno = externalMarket,
			controvaloreGaranzia = guaranteeCounterValue,
			tassoLordo = grossRate,
			controvaloreFiscaleEuro = taxEuroCounterValue,
			controvaloreFiscaleDivisa = taxCurrencyCounterValue,
			minusPlus = minusPlus,
			minusPlusControvaloreEuro =
				minusPlusEuroCounterValue
		)
	}

	/**
	 * Writes all thirty keys in option-table order. With serializeNulls off, the Moshi default,
	 * the writer drops a name followed by null, so only non-null properties appear.
	 */
	override fun toJson(
		writer: JsonWriter,
		value: InvestimentiContoSaldi?
	) {
		// A wrapper made by nullSafe() writes null itself and never reaches this method.
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		// Each name must be followed by exactly one value write, or the writer throws on the next
		// name or endObject.
		writer.name("descrizioneRapporto")
		stringAdapter.toJson(writer, value.descrizioneRapporto)
		writer.name("titolo")
		longAdapter.toJson(writer, value.titolo)
		writer.name("indicativoTitolo")
		integerAdapter.toJson(writer, value.indicativoTitolo)
		writer.name("codiceIsin")
		stringAdapter.toJson(writer, value.codiceIsin)
		writer.name("descrizioneTitolo")
		stringAdapter.toJson(writer, value.descrizioneTitolo)
		writer.name("divisoEmissione")
		stringAdapter.toJson(writer, value.divisoEmissione)
		writer.name("divisoTrattazione")
		stringAdapter.toJson(writer, value.divisoTrattazione)
		writer.name("tipoTitolo")
		integerAdapter.toJson(writer, value.tipoTitolo)
		writer.name("raggrTitolo")
		integerAdapter.toJson(writer, value.raggrTitolo)
		writer.name("quantita")
		doubleAdapter.toJson(writer, value.quantita)
		writer.name("prezzo")
		doubleAdapter.toJson(writer, value.prezzo)
		writer.name("cambio")
		doubleAdapter.toJson(writer, value.cambio)
		writer.name("controvaloreDivisa")
		doubleAdapter.toJson(writer, value.controvaloreDivisa)
		writer.name("controvaloreEuro")
		doubleAdapter.toJson(writer, value.controvaloreEuro)
		writer.name("dataPrezzo")
		offsetDateTimeAdapter.toJson(writer, value.dataPrezzo)
		writer.name("dietimoPercentuale")
		doubleAdapter.toJson(writer, value.dietimoPercentuale)
		writer.name("prezzoFiscale")
		doubleAdapter.toJson(writer, value.prezzoFiscale)
		writer.name("cambioFiscale")
		doubleAdapter.toJson(writer, value.cambioFiscale)
		writer.name("dataFiscale")
		offsetDateTimeAdapter.toJson(writer, value.dataFiscale)
		writer.name("rateo")
		doubleAdapter.toJson(writer, value.rateo)
		writer.name("ritenutaFiscale")
		doubleAdapter.toJson(writer, value.ritenutaFiscale)
		writer.name("ritenutaFiscaleMaturata")
		doubleAdapter.toJson(writer, value.ritenutaFiscaleMaturata)
		writer.name("mercato")
		stringAdapter.toJson(writer, value.mercato)
		writer.name("mercatoEsterno")
		stringAdapter.toJson(writer, value.mercatoEsterno)
		writer.name("controvaloreGaranzia")
		doubleAdapter.toJson(writer, value.controvaloreGaranzia)
		writer.name("tassoLordo")
		doubleAdapter.toJson(writer, value.tassoLordo)
		writer.name("controvaloreFiscaleEuro")
		doubleAdapter.toJson(writer, value.controvaloreFiscaleEuro)
		writer.name("controvaloreFiscaleDivisa")
		doubleAdapter.toJson(writer, value.controvaloreFiscaleDivisa)
		writer.name("minusPlus")
		doubleAdapter.toJson(writer, value.minusPlus)
		writer.name("minusPlusControvaloreEuro")
		doubleAdapter.toJson(writer, value.minusPlusControvaloreEuro)
		writer.endObject()
	}
}
