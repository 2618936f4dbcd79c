/*
 * Converts a JSON object to a Carnet and back, handing each field to a Moshi adapter for its type:
 * timestamps, strings, longs or string lists. fromJson accepts the eight known names in any order,
 * skips any others and marks each name it reads by clearing one bit of a mask. The Carnet defaults
 * constructor, looked up once and cached in constructorRef, then uses that mask to choose
 * defaults. toJson writes all eight names in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class CarnetJsonAdapter(moshi: Moshi) : JsonAdapter<Carnet>() {
	/**
	 * The position of each name sets both its case number in fromJson and its mask bit, from bit 0
	 * for dataRilascio through bit 7 for stato
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"dataRilascio", "dataUltimoAggiornamento", "tipoCarnet",
		"descrizioneTipoCarnet", "divisa", "primoAssegno", "ultimoAssegno", "stato"
	)

	private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
		moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataRilascio")

	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "tipoCarnet")

	private val nullableLongAdapter: JsonAdapter<Long?> =
		moshi.adapter(Long::class.javaObjectType, emptySet(), "primoAssegno")

	/**
	 * The parameterized List<String> type makes Moshi resolve an adapter for a list of strings
	 * rather than for a bare List
	 */
	private val nullableListOfStringAdapter: JsonAdapter<kotlin.collections.List<String>?> =
		moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "stato")

	@Volatile
	private var constructorRef: Constructor<Carnet>? = null

	override fun toString(): String = "GeneratedJsonAdapter(Carnet)"

	override fun fromJson(reader: JsonReader): Carnet {
		var _dataRilascio: OffsetDateTime? = null
		var _dataUltimoAggiornamento: OffsetDateTime? = null
		var _tipoCarnet: String? = null
		var _descrizioneTipoCarnet: String? = null
		var _divisa: String? = null
		var _primoAssegno: Long? = null
		var _ultimoAssegno: Long? = null
		var _stato: kotlin.collections.List<String>? = null
		// Each cleared bit marks a property read from JSON; set bits take the default value
		var mask0 = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					_dataRilascio = nullableOffsetDateTimeAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					_dataUltimoAggiornamento = nullableOffsetDateTimeAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				2 -> {
					_tipoCarnet = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffb.toInt()
				}
				3 -> {
					_descrizioneTipoCarnet = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffff7.toInt()
				}
				4 -> {
					_divisa = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xffffffef.toInt()
				}
				5 -> {
					_primoAssegno = nullableLongAdapter.fromJson(reader)
					mask0 = mask0 and 0xffffffdf.toInt()
				}
				6 -> {
					_ultimoAssegno = nullableLongAdapter.fromJson(reader)
					mask0 = mask0 and 0xffffffbf.toInt()
				}
				7 -> {
					_stato = nullableListOfStringAdapter.fromJson(reader)
					// A JSON object holding only divisa and stato leaves mask0 at 0xffffff6f, with
					// bits 4 and 7 cleared, so the other six properties take their null defaults
					mask0 = mask0 and 0xffffff7f.toInt()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}

		}
		reader.endObject()
		// The parameter types must match Carnet's synthetic defaults constructor exactly: first
		// the eight property types in order, then the Int mask and the marker class, so reordering
		// Carnet's properties needs the same change here
		val localConstructor: Constructor<Carnet> = this.constructorRef
			?: Carnet::class.java.getDeclaredConstructor(
				OffsetDateTime::class.java,
				OffsetDateTime::class.java,
				String::class.java,
				String::class.java,
				String::class.java,
				Long::class.javaObjectType,
				Long::class.javaObjectType,
				List::class.java,
				Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER
			).also { this.constructorRef = it }
		// A JSON null and an absent field both end as null, because every Carnet default is null
		return localConstructor.newInstance(
			_dataRilascio,
			_dataUltimoAggiornamento,
			_tipoCarnet,
			_descrizioneTipoCarnet,
			_divisa,
			_primoAssegno,
			_ultimoAssegno,
			_stato,
			mask0,
			null
		)
	}

	override fun toJson(writer: JsonWriter, value: Carnet?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Null values also go through the nullable adapters, so each name is emitted even when its
		// value is null, and the writer's serializeNulls setting decides whether that pair is kept
		writer.beginObject()
		writer.name("dataRilascio")
		nullableOffsetDateTimeAdapter.toJson(writer, value.dataRilascio)
		writer.name("dataUltimoAggiornamento")
		nullableOffsetDateTimeAdapter.toJson(writer, value.dataUltimoAggiornamento)
		writer.name("tipoCarnet")
		nullableStringAdapter.toJson(writer, value.tipoCarnet)
		writer.name("descrizioneTipoCarnet")
		nullableStringAdapter.toJson(writer, value.descrizioneTipoCarnet)
		writer.name("divisa")
		nullableStringAdapter.toJson(writer, value.divisa)
		writer.name("primoAssegno")
		nullableLongAdapter.toJson(writer, value.primoAssegno)
		writer.name("ultimoAssegno")
		nullableLongAdapter.toJson(writer, value.ultimoAssegno)
		writer.name("stato")
		nullableListOfStringAdapter.toJson(writer, value.stato)
		writer.endObject()
	}
}
