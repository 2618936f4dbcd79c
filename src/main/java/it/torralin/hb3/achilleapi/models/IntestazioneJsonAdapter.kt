/*
 * Converts Intestazione to and from a JSON object with Moshi's streaming reader and writer.
 * Reading matches each key against a fixed option list, stores the decoded string and clears one
 * bit in a mask. The values and mask then go to the data class's synthetic default constructor,
 * found by reflection on first use and cached. Writing emits the three keys in a fixed order and
 * rejects a null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IntestazioneJsonAdapter(moshi: Moshi) : JsonAdapter<Intestazione>() {
	/**
	 * selectName returns the position in this list, so the indexes 0, 1 and 2 in the when branches
	 * and the mask bits depend on this order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"cognome", "nome", "attivita"
	)
	/**
	 * One nullable String adapter serves all three properties.
	 */
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
		emptySet(), "cognome"
	)

	// Cached synthetic constructor that fills in the defaults of properties missing from the JSON
	@Volatile
	private var constructorRef: Constructor<Intestazione>? = null

	override fun toString(): String = buildString(38) {
		append("GeneratedJsonAdapter")
		append("(Intestazione)")
	}

	override fun fromJson(reader: JsonReader): Intestazione {
		reader.beginObject()
		var lastName: String? = null
		var firstName: String? = null
		var activity: String? = null
		// A cleared bit marks a property read from the JSON; set bits take the default value
		var localMask0: Int = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					lastName = stringAdapter.fromJson(reader)
					// Clears bit 0; if only cognome is read, the mask ends as -2 (0xFFFFFFFE), so
					// nome and attivita still take their defaults.
					localMask0 = localMask0 and 0xFFFFFFFE.toInt()
				}

				1 -> {
					firstName = stringAdapter.fromJson(reader)
					localMask0 = localMask0 and 0xFFFFFFFD.toInt()
				}

				2 -> {
					activity = stringAdapter.fromJson(reader)
					localMask0 = localMask0 and 0xFFFFFFFB.toInt()
				}

				-1 -> {
					// Unknown keys are consumed together with their values, so the reader is
					// positioned at the next key.
					reader.skipName()
					reader.skipValue()
				}

				else -> continue
			}
		}
		reader.endObject()
		// Looks up the constructor that takes the three strings, the int mask and the marker; if
		// two threads race, the lookup just runs twice.
		val localConstructor: Constructor<Intestazione> = this.constructorRef
			?: Intestazione::class.java.getDeclaredConstructor(String::class.java, String::class.java,
				String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
			).also { this.constructorRef = it }
		// The trailing null fills the marker parameter.
		return localConstructor.newInstance(lastName, firstName, activity, localMask0, null)
	}

	override fun toJson(writer: JsonWriter, value: Intestazione?) {
		if (value == null) {
			// Callers must wrap the adapter with nullSafe to write a null Intestazione.
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("cognome")
		stringAdapter.toJson(writer, value.cognome)
		writer.name("nome")
		stringAdapter.toJson(writer, value.nome)
		writer.name("attivita")
		stringAdapter.toJson(writer, value.attivita)
		writer.endObject()
	}
}
