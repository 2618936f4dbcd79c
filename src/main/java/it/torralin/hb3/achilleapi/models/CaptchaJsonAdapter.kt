/*
 * Converts a JSON object with one required token string to a Captcha and back. fromJson fails when
 * token is null or absent and ignores any other names, while toJson writes only token.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CaptchaJsonAdapter(moshi: Moshi) : JsonAdapter<Captcha>() {
	private val options: JsonReader.Options = JsonReader.Options.of("token")

	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "token")

	override fun toString(): String = "GeneratedJsonAdapter(Captcha)"

	override fun fromJson(reader: JsonReader): Captcha {
		var _token: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// An explicit JSON null for token fails here at once, and the error names the
					// field and the reader path
					_token = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("token", "token", reader)
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}

		}
		reader.endObject()
		// A missing token fails only after the whole object is read, and no defaults constructor
		// is needed because token has no default
		return Captcha(
			token = _token ?: throw Util.missingProperty("token", "token", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: Captcha?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("token")
		stringAdapter.toJson(writer, value.token)
		writer.endObject()
	}
}
