/*
 * Converts a JSON object with optional immagine and audio strings into a CaptchaResponse and back.
 * fromJson tracks which fields appeared in a bit mask and hands that mask to the defaults
 * constructor, which it finds once by reflection and keeps in constructorRef. toJson writes both
 * names on every call.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CaptchaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CaptchaResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of("immagine", "audio")

	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "immagine")

	/**
	 * Filled on the first fromJson call; two threads may each look the constructor up, and either
	 * result builds the same object
	 */
	@Volatile
	private var constructorRef: Constructor<CaptchaResponse>? = null

	override fun toString(): String = "GeneratedJsonAdapter(CaptchaResponse)"

	override fun fromJson(reader: JsonReader): CaptchaResponse {
		var _immagine: String? = null
		var _audio: String? = null
		// Each cleared bit marks a property read from JSON; set bits take the default value
		var mask0 = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					_immagine = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					_audio = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}

		}
		reader.endObject()
		val localConstructor: Constructor<CaptchaResponse> = this.constructorRef
			?: CaptchaResponse::class.java.getDeclaredConstructor(
				String::class.java,
				String::class.java,
				Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER
			).also { this.constructorRef = it }
		// If the object holds only immagine, mask0 becomes 0xfffffffe, so audio keeps its null
		// default; a repeated key overwrites the earlier value and leaves its bit cleared
		return localConstructor.newInstance(_immagine, _audio, mask0, null)
	}

	override fun toJson(writer: JsonWriter, value: CaptchaResponse?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("immagine")
		nullableStringAdapter.toJson(writer, value.immagine)
		writer.name("audio")
		nullableStringAdapter.toJson(writer, value.audio)
		writer.endObject()
	}
}
