/*
 * Maps JSON objects with keys token and timestampScadenza to and from
 * GeneraTokenSsoHb1RispostaRest. fromJson reads keys in any order into locals and marks each one
 * seen by clearing a mask bit. It then builds the instance through the reflectively found, cached
 * default-argument constructor. toJson writes both keys back in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

class GeneraTokenSsoHb1RispostaRestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeneraTokenSsoHb1RispostaRest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "timestampScadenza")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * The timestamp's text form, in both directions, is whatever the OffsetDateTime adapter on
     * this Moshi instance produces. Moshi has no built-in adapter for it, so creating this adapter
     * fails unless the Moshi instance supplies one.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "timestampScadenza")

    @Volatile
    private var constructorRef: Constructor<GeneraTokenSsoHb1RispostaRest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GeneraTokenSsoHb1RispostaRest)"

    override fun fromJson(reader: JsonReader): GeneraTokenSsoHb1RispostaRest {
        reader.beginObject()
        // Bits still set tell the synthetic constructor which properties take their defaults.
        var mask0 = -1
        var token: String? = null
        var timestampScadenza: OffsetDateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    timestampScadenza = offsetDateTimeAdapter.fromJson(reader)
                    // Clears bit 1; if timestampScadenza arrives alone, mask0 = -1 & 0xfffffffd =
                    // 0xfffffffd, and only token takes its default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<GeneraTokenSsoHb1RispostaRest> =
                constructorRef ?:
        GeneraTokenSsoHb1RispostaRest::class.java.getDeclaredConstructor(String::class.java,
            OffsetDateTime::class.java, Int::class.java, DefaultConstructorMarker::class.java).also { constructorRef = it }

        // mask0 supplies the default-argument flags, and the trailing null fills the
        // DefaultConstructorMarker slot.
        return localConstructor.newInstance(token, timestampScadenza, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: GeneraTokenSsoHb1RispostaRest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written even when their values are null, which leaves omission to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("timestampScadenza")
        offsetDateTimeAdapter.toJson(writer, value.timestampScadenza)
        writer.endObject()
    }
}
