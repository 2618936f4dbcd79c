/*
 * Converts AppuntamnetoParametri to and from JSON with Moshi. Both keys are optional: fromJson
 * clears mask bit 0 or 1 for each key it finds, skips unknown keys, and passes the mask to a
 * cached default-arguments constructor, so absent keys take their declared defaults. An explicit
 * JSON null is kept as null, not replaced by the default. toJson always writes both keys.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppuntamnetoParametriJsonAdapter(moshi: Moshi) : JsonAdapter<AppuntamnetoParametri>() {
    /**
     * Positions here (infoPrivacy 0, motivoContatto 1) are the selectName results matched in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "infoPrivacy",
        "motivoContatto"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "infoPrivacy"
    )

    /**
     * The list's element type is String, built with Types.newParameterizedType because
     * List<String> has no class literal of its own.
     */
    private val motivoContattoAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "motivoContatto"
        )

    @Volatile
    private var constructorRef: Constructor<AppuntamnetoParametri>? = null
    override fun fromJson(reader: JsonReader): AppuntamnetoParametri {
        reader.beginObject()
        var infoPrivacy: String? = null
        var motivoContatto: List<String?>? = null
        // Each cleared bit marks an optional parameter that was read from the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    infoPrivacy = stringAdapter.fromJson(reader)
                    // Bit 0 matches the first constructor parameter; for example, with only
                    // motivoContatto present the mask ends as 0xFFFFFFFD (-3), so infoPrivacy
                    // takes its default.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    motivoContatto = motivoContattoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<AppuntamnetoParametri> =
            constructorRef ?: AppuntamnetoParametri::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // No key is required, so even an empty object {} succeeds, with mask -1 selecting every
        // default.
        return localConstructor.newInstance(
            infoPrivacy,
            motivoContatto,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AppuntamnetoParametri?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("infoPrivacy")
        stringAdapter.toJson(writer, value.infoPrivacy)
        writer.name("motivoContatto")
        motivoContattoAdapter.toJson(writer, value.motivoContatto)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppuntamnetoParametri)"
    }
}
