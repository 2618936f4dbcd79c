/*
 * Reads and writes AnnulloMyBank as a JSON object with the single key urlRedirect. fromJson reads
 * the string if present, skips any other key, and notes in a one-bit mask whether urlRedirect was
 * seen. It then builds the object through the cached defaults constructor.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnnulloMyBankJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnnulloMyBank>() {

    override fun toString(): String = buildString(34) {
                    append("GeneratedJsonAdapter(").append("AnnulloMyBank").append(')')
                }

    /**
     * Only one name is known, so selectName returns 0 for urlRedirect and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("urlRedirect")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
                String::class.java, emptySet(), "urlRedirect"
            )

    /**
     * Shared across threads; volatile makes a cached constructor visible, and a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AnnulloMyBank>? = null

    override fun fromJson(reader: JsonReader): AnnulloMyBank = with(reader) {
            beginObject()
            var urlRedirect: String? = null
            // Bit 0 set means urlRedirect falls back to its default when the key is absent.
            var mask0: Int = 0xffffffff.toInt()

            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        urlRedirect = stringAdapter.fromJson(this)
                        // Example: {"urlRedirect":null} still clears bit 0, giving mask0
                        // 0xfffffffe, so urlRedirect is null as read rather than defaulted.
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // Extra fields are discarded whole, including nested values.
                        skipValue()
                    }
                }
            }
            endObject()
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<AnnulloMyBank>? = constructorRef
            if (localConstructor == null) {
                // Looks up the constructor taking the String, the mask Int and the marker; this
                // runs only until constructorRef is filled.
                localConstructor = AnnulloMyBank::class.java.getDeclaredConstructor(
                            String::class.java, 
                            Integer.TYPE, 
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        )
                constructorRef = localConstructor
            }
            // Example: {} leaves mask0 at 0xffffffff, so urlRedirect takes its default, null.
            localConstructor.newInstance(
                        urlRedirect,
                        mask0, /* DefaultConstructorMarker */ null
                    )
        }

    override fun toJson(writer: JsonWriter, value: AnnulloMyBank?) {
        // Null values are rejected; wrap the adapter with nullSafe() to allow them.
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(writer) {
            beginObject()
            // The name is written even when urlRedirect is null; the writer's serializeNulls
            // setting decides whether it is kept.
            name("urlRedirect")
            stringAdapter.toJson(this, value.urlRedirect)
            endObject()
        }
    }
}
