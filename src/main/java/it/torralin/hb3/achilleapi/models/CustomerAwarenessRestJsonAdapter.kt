/*
 * Reads and writes CustomerAwarenessRest as a JSON object with the keys codiceTutorial and flag,
 * both strings handled by one shared adapter. fromJson records in a bit mask which keys appeared
 * and passes that mask to the class's Kotlin defaults constructor. That constructor is found by
 * reflection once and then cached, and absent keys take their declared defaults.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for CustomerAwarenessRest
 */
class CustomerAwarenessRestJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerAwarenessRest>() {
	private val options: JsonReader.Options = JsonReader.Options.of("codiceTutorial", "flag")

	@Volatile
	private var constructorRef: Constructor<CustomerAwarenessRest>? = null
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "codiceTutorial")

	override fun fromJson(reader: JsonReader): CustomerAwarenessRest? {
		reader.beginObject()
		var codiceTutorial: String? = null
		var flag: String? = null
		// Every bit starts set. Reading codiceTutorial clears bit 0 and reading flag clears bit 1,
		// so a body with only codiceTutorial leaves 0xfffffffe and flag gets its default.
		var mask = -1
		while (reader.hasNext()) {
			// Keys not in options give -1, and the key and its value are skipped rather than
			// failing the parse.
			val i = reader.selectName(options)
			when (i) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					codiceTutorial = stringAdapter.fromJson(reader)
					mask = mask and 0xfffffffeu.toInt()
				}
				1 -> {
					flag = stringAdapter.fromJson(reader)
					mask = mask and 0xfffffffdu.toInt()
				}
			}
		}
		reader.endObject()
		val localConstructor = constructorRef
		val result = if (localConstructor == null) {
			val newConstructor = CustomerAwarenessRest::class.java.getDeclaredConstructor(
				String::class.java,
				String::class.java,
				Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER
			)
			constructorRef = newConstructor
			newConstructor
		} else localConstructor
		// The trailing null fills the constructor's marker parameter.
		return result.newInstance(
			codiceTutorial,
			flag,
			mask,
			null
		)
	}

	override fun toJson(writer: JsonWriter, value: CustomerAwarenessRest?) {
		if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("codiceTutorial")
		stringAdapter.toJson(
			writer,
			value.codiceTutorial
		)
		writer.name("flag")
		stringAdapter.toJson(
			writer,
			value.flag
		)
		writer.endObject()
	}

	override fun toString(): String = buildString(44) {
		append("GeneratedJsonAdapter(")
		append("CustomerAwarenessRest")
		append(')')
	}
}
