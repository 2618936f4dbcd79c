/*
 * Reads and writes DataValutaBOE as a JSON object with descrizione as a string and valuta as an
 * OffsetDateTime, each through a Moshi adapter fetched once at construction. fromJson collects
 * both values, notes in a mask which keys arrived and hands them to the cached defaults
 * constructor. toJson writes both keys in that order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * GeneratedJsonAdapter for DataValutaBOE
 */
class DataValutaBOEJsonAdapter(moshi: Moshi) : JsonAdapter<DataValutaBOE>() {
	private val options: JsonReader.Options = JsonReader.Options.of("descrizione", "valuta")

	@Volatile
	private var constructorRef: Constructor<DataValutaBOE>? = null
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "descrizione")
	private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "valuta")

	override fun fromJson(reader: JsonReader): DataValutaBOE? {
		reader.beginObject()
		var description: String? = null
		var valueDate: OffsetDateTime? = null
		// For example, a body with only valuta clears bit 1 to give 0xfffffffd. Bit 0 stays set,
		// so descrizione takes its default of null.
		var mask = -1
		while (reader.hasNext()) {
			val i = reader.selectName(options)
			when (i) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					description = stringAdapter.fromJson(reader)
					mask = mask and 0xfffffffeu.toInt()
				}
				1 -> {
					valueDate = offsetDateTimeAdapter.fromJson(reader)
					mask = mask and 0xfffffffdu.toInt()
				}
			}
		}
		reader.endObject()
		val localConstructor = constructorRef
		val result = if (localConstructor == null) {
			val newConstructor = DataValutaBOE::class.java.getDeclaredConstructor(
				String::class.java,
				OffsetDateTime::class.java,
				Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER
			)
			constructorRef = newConstructor
			newConstructor
		} else localConstructor
		return result.newInstance(
			description,
			valueDate,
			mask,
			null
		)
	}

	override fun toJson(writer: JsonWriter, value: DataValutaBOE?) {
		// A null object is refused here, so callers needing null output must wrap the adapter with
		// nullSafe().
		if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("descrizione")
		stringAdapter.toJson(
			writer,
			value.descrizione
		)
		writer.name("valuta")
		offsetDateTimeAdapter.toJson(
			writer,
			value.valuta
		)
		writer.endObject()
	}

	/**
	 * 41 is only an initial capacity; the built text is 35 characters long.
	 */
	override fun toString(): String = buildString(41) {
		append("GeneratedJsonAdapter(")
		append("DataValutaBOE")
		append(')')
	}
}
