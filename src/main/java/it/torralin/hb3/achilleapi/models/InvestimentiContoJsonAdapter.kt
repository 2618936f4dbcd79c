/*
 * Reads and writes InvestimentiConto as a JSON object through Moshi, using one delegate adapter
 * per property type taken from the Moshi instance at construction. fromJson walks the keys,
 * decodes each known one with its delegate and clears the matching bit in a mask, skipping unknown
 * keys. The seven values and the mask then go to the data class's synthetic default constructor,
 * resolved by reflection on first use and cached in a volatile field. toJson writes the seven keys
 * in a fixed order and refuses a null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InvestimentiContoJsonAdapter(moshi: Moshi) :
	JsonAdapter<InvestimentiConto>() {
	/**
	 * Indexes 0 to 6 map to the when branches and bit positions below, so reordering names here
	 * means moving both.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"intestatario", "iban", "divisa",
		"controvalore", "minusPlus", "saldiList", "saldiListVisibile"
	)
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
		emptySet(), "intestatario"
	)

	/**
	 * The boxed Double type lets a JSON null decode to null; controvalore and minusPlus share this
	 * adapter.
	 */
	private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
		emptySet(), "controvalore"
	)

	/**
	 * The adapter is built for the parameterized List<InvestimentiContoSaldi>, so Moshi decodes
	 * each element with the adapter for InvestimentiContoSaldi.
	 */
	private val listOfInvestimentiContoSaldiAdapter: JsonAdapter<List<InvestimentiContoSaldi>?> =
		moshi.adapter(Types.newParameterizedType(List::class.java, InvestimentiContoSaldi::class.java),
			emptySet(), "saldiList"
		)

	/**
	 * The boxed Boolean type keeps saldiListVisibile nullable.
	 */
	private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
		moshi.adapter(Boolean::class.javaObjectType,
			emptySet(), "saldiListVisibile"
		)

	// Cached synthetic constructor that fills in the defaults of properties missing from the JSON
	@Volatile
	private var constructorRef: Constructor<InvestimentiConto>? = null

	override fun toString(): String = buildString(45) {
		append("GeneratedJsonAdapter")
		append("(InvestimentiConto)")
	}

	override fun fromJson(reader: JsonReader): InvestimentiConto {
		reader.beginObject()
		// A cleared bit marks a property read from the JSON; set bits take the default value
		var localMask0: Int = -1
		var holder: String? = null
		var iban: String? = null
		var currency: String? = null
		var amount: Double? = null
		var profitLoss: Double? = null
		var balances: List<InvestimentiContoSaldi>? = null
		var balancesVisible: Boolean? = null
		// A key that appears twice is decoded again, and the later value wins.
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					holder = stringAdapter.fromJson(reader)
					localMask0 = localMask0 and 0xFFFFFFFE.toInt()
				}

				1 -> {
					iban = stringAdapter.fromJson(reader)
					localMask0 = localMask0 and 0xFFFFFFFD.toInt()
				}

				2 -> {
					currency = stringAdapter.fromJson(reader)
					localMask0 = localMask0 and 0xFFFFFFFB.toInt()
				}

				3 -> {
					amount = nullableDoubleAdapter.fromJson(reader)
					localMask0 = localMask0 and 0xFFFFFFF7.toInt()
				}

				4 -> {
					profitLoss = nullableDoubleAdapter.fromJson(reader)
					localMask0 = localMask0 and 0xFFFFFFEF.toInt()
				}

				5 -> {
					balances = listOfInvestimentiContoSaldiAdapter.fromJson(reader)
					localMask0 = localMask0 and 0xFFFFFFDF.toInt()
				}

				6 -> {
					balancesVisible = nullableBooleanAdapter.fromJson(reader)
					// Clears bit 6; when all seven keys appear, the mask ends as 0xFFFFFF80
					// (-128), so no defaults are applied.
					localMask0 = localMask0 and 0xFFFFFFBF.toInt()
				}

				-1 -> {
					// Unknown keys are consumed with their values so parsing continues at the next
					// key.
					reader.skipName()
					reader.skipValue()
				}

				else -> continue
			}
		}
		reader.endObject()
		// The parameter types must match the seven properties in declaration order, followed by
		// the int mask and the marker; List is passed raw because its generic type is erased.
		val localConstructor: Constructor<InvestimentiConto> = this.constructorRef
			?: InvestimentiConto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
				String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
				List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER
			).also { this.constructorRef = it }
		// The trailing null fills the marker parameter.
		return localConstructor.newInstance(
			holder,
			iban,
			currency,
			amount,
			profitLoss,
			balances,
			balancesVisible,
			localMask0,
			null
		)
	}

	override fun toJson(writer: JsonWriter, value: InvestimentiConto?) {
		// Wrap the adapter with nullSafe to write a null InvestimentiConto.
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("intestatario")
		stringAdapter.toJson(writer, value.intestatario)
		writer.name("iban")
		stringAdapter.toJson(writer, value.iban)
		writer.name("divisa")
		stringAdapter.toJson(writer, value.divisa)
		writer.name("controvalore")
		nullableDoubleAdapter.toJson(writer, value.controvalore)
		writer.name("minusPlus")
		nullableDoubleAdapter.toJson(writer, value.minusPlus)
		writer.name("saldiList")
		// The same list adapter used for reading serializes each element.
		listOfInvestimentiContoSaldiAdapter.toJson(writer, value.saldiList)
		writer.name("saldiListVisibile")
		nullableBooleanAdapter.toJson(writer, value.saldiListVisibile)
		writer.endObject()
	}
}
