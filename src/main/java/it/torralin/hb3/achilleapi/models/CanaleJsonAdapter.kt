/*
 * Converts a JSON object with optional enabled and selected booleans into a Canale and back.
 * fromJson reads the fields in any order, skips unknown names and records in a bit mask which
 * known fields it saw. It then builds the object through Canale's defaults constructor, which it
 * looks up by reflection once and caches in constructorRef. toJson always writes both names in a
 * fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CanaleJsonAdapter(moshi: Moshi) : JsonAdapter<Canale>() {
	/**
	 * The indexes 0 and 1 match the cases in fromJson and mask bits 0 and 1, so reordering these
	 * names means changing all three
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("enabled", "selected")

	private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
		moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

	@Volatile
	private var constructorRef: Constructor<Canale>? = null

	override fun toString(): String = "GeneratedJsonAdapter(Canale)"

	override fun fromJson(reader: JsonReader): Canale {
		var _enabled: Boolean? = null
		var _selected: Boolean? = null
		// Each cleared bit marks a property read from JSON; set bits take the default value
		var mask0 = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					_enabled = nullableBooleanAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					_selected = nullableBooleanAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}

		}
		reader.endObject()
		val localConstructor: Constructor<Canale> = this.constructorRef
			?: Canale::class.java.getDeclaredConstructor(
				Boolean::class.javaObjectType,
				Boolean::class.javaObjectType,
				Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER
			).also { this.constructorRef = it }
		// With only selected in the JSON, mask0 ends as 0xfffffffd: bit 0 stays set, so enabled
		// takes its default null, and the trailing null fills the marker parameter
		return localConstructor.newInstance(_enabled, _selected, mask0, null)
	}

	override fun toJson(writer: JsonWriter, value: Canale?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("enabled")
		nullableBooleanAdapter.toJson(writer, value.enabled)
		writer.name("selected")
		nullableBooleanAdapter.toJson(writer, value.selected)
		writer.endObject()
	}
}
