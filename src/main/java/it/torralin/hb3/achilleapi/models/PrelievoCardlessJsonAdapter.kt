/*
 * Converts PrelievoCardless to and from a JSON object with the keys returnCode and descrizione.
 * Both are read and written through one shared nullable String adapter. fromJson tracks in mask0
 * which keys appeared, then calls Kotlin's default-argument constructor, which is looked up
 * reflectively once and cached in constructorRef. toJson writes both names, in the same order each
 * time.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrelievoCardlessJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrelievoCardless>() {
    private val options: JsonReader.Options = JsonReader.Options.of("returnCode",
        "descrizione")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "returnCode")

    @Volatile
    private var constructorRef: Constructor<PrelievoCardless>? = null

    override fun fromJson(reader: JsonReader): PrelievoCardless {
        var result: PrelievoCardless? = null
        // Bit 0 tracks returnCode and bit 1 tracks descrizione, and a set bit lets the constructor
        // apply the default. Example: if only descrizione is present, the mask is -1 and
        // 0xfffffffd = 0xfffffffd.
        var mask0 = -1

        var returnCode: String? = null
        var descrizione: String? = null

        with(reader)
        {
            beginObject()
            while (hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        returnCode = stringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        descrizione = stringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }

                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // Names other than the two options are skipped together with their values,
                        // so extra keys do not fail parsing.
                        skipValue()
                    }
                }
            }
            endObject()

        }
        // The lookup needs the exact parameter list: two Strings, the Int mask and the
        // DefaultConstructorMarker.
        val localConstructor: Constructor<PrelievoCardless> = this.constructorRef ?:
        PrelievoCardless::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        result = localConstructor.newInstance(
            returnCode,
            descrizione,
            mask0,
            null
        )

        return result!!
    }

    override fun toJson(writer: JsonWriter, value: PrelievoCardless?) {
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("returnCode")
            stringAdapter.toJson(writer, value.returnCode)
            name("descrizione")
            stringAdapter.toJson(writer, value.descrizione)
            endObject()
        }
    }

    override fun toString(): String  = "GeneratedJsonAdapter(${"PrelievoCardless"})"
}
