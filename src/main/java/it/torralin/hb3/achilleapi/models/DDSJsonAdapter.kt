/*
 * Converts DDS to and from a JSON object with seven keys, using one shared adapter per value type:
 * String, OffsetDateTime, boxed Int and boxed Long. fromJson fills local variables in any key
 * order and tracks in a mask which keys were present. It then builds the object through the Kotlin
 * defaults constructor, whose reflective lookup is cached in constructorRef after first use.
 * toJson writes all seven keys in a fixed order.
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
 * GeneratedJsonAdapter for DDS
 */
class DDSJsonAdapter(moshi: Moshi) : JsonAdapter<DDS>() {
	/**
	 * Each name's position here is the index selectName returns for it and the mask bit its case
	 * clears.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "codiceDoc", "descrizione", "dataProduzione", "dataRiferimento", "filiale", "codiceRapporto")

	/**
	 * Volatile so a constructor cached by one thread is seen by others. Two threads racing on the
	 * first parse each look it up and store an equal value.
	 */
	@Volatile
	private var constructorRef: Constructor<DDS>? = null
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
	private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataProduzione")
	/**
	 * Boxed types are requested so these adapters match the nullable Int? and Long? properties.
	 */
	private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "filiale")
	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "codiceRapporto")

	override fun fromJson(reader: JsonReader): DDS? {
		reader.beginObject()
		var docId: String? = null
		var docCode: String? = null
		var description: String? = null
		var productionDate: OffsetDateTime? = null
		var referenceDate: OffsetDateTime? = null
		var branch: Int? = null
		var relationshipCode: Long? = null
		var mask = -1
		while (reader.hasNext()) {
			val i = reader.selectName(options)
			// Each case clears bit 1 shl index. A key sent twice keeps its last value.
			when (i) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					docId = stringAdapter.fromJson(reader)
					mask = mask and 0xfffffffeu.toInt()
				}
				1 -> {
					docCode = stringAdapter.fromJson(reader)
					mask = mask and 0xfffffffdu.toInt()
				}
				2 -> {
					description = stringAdapter.fromJson(reader)
					mask = mask and 0xfffffffbu.toInt()
				}
				3 -> {
					productionDate = offsetDateTimeAdapter.fromJson(reader)
					mask = mask and 0xfffffff7u.toInt()
				}
				4 -> {
					referenceDate = offsetDateTimeAdapter.fromJson(reader)
					mask = mask and 0xffffffefu.toInt()
				}
				5 -> {
					branch = integerAdapter.fromJson(reader)
					mask = mask and 0xffffffdfu.toInt()
				}
				6 -> {
					relationshipCode = longAdapter.fromJson(reader)
					// If all seven keys are read, mask ends as 0xffffff80 with the low seven bits
					// clear, so no parameter falls back to its default.
					mask = mask and 0xffffffbfu.toInt()
				}
			}
		}
		reader.endObject()
		val localConstructor = constructorRef
		val result = if (localConstructor == null) {
			// This parameter list must mirror the order and types of DDS's properties, followed by
			// the Int mask and the marker. Integer and java.lang.Long match the nullable Int? and
			// Long? properties.
			val newConstructor = DDS::class.java.getDeclaredConstructor(
				String::class.java,
				String::class.java,
				String::class.java,
				OffsetDateTime::class.java,
				OffsetDateTime::class.java,
				Integer::class.java,
				java.lang.Long::class.java,
				Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER
			)
			constructorRef = newConstructor
			newConstructor
		} else localConstructor
		return result.newInstance(
			docId,
			docCode,
			description,
			productionDate,
			referenceDate,
			branch,
			relationshipCode,
			mask,
			null
		)
	}

	override fun toJson(writer: JsonWriter, value: DDS?) {
		if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(
			writer,
			value.id
		)
		writer.name("codiceDoc")
		stringAdapter.toJson(
			writer,
			value.codiceDoc
		)
		writer.name("descrizione")
		stringAdapter.toJson(
			writer,
			value.descrizione
		)
		writer.name("dataProduzione")
		offsetDateTimeAdapter.toJson(
			writer,
			value.dataProduzione
		)
		writer.name("dataRiferimento")
		offsetDateTimeAdapter.toJson(
			writer,
			value.dataRiferimento
		)
		writer.name("filiale")
		integerAdapter.toJson(
			writer,
			value.filiale
		)
		writer.name("codiceRapporto")
		longAdapter.toJson(
			writer,
			value.codiceRapporto
		)
		writer.endObject()
	}

	override fun toString(): String = buildString(32) {
		append("GeneratedJsonAdapter(")
		append("DDS")
		append(')')
	}
}
