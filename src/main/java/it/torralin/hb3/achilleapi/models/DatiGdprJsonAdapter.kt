/*
 * Moves DatiGdpr to and from JSON. fromJson reads the single codiciPrivacy list, marks in bit 0 of
 * the mask whether it appeared, and builds the object through the cached default-arguments
 * constructor. toJson writes the list back under the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class DatiGdprJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DatiGdpr>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "codiciPrivacy"
    )

    /**
     * Uses the boxed Integer element type, so the list adapter yields List<Int>.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), 
        "codiciPrivacy"
    )

    @Volatile
    private var constructorRef: Constructor<DatiGdpr>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DatiGdpr)"

    override fun fromJson(reader: JsonReader): DatiGdpr {
        return reader.run {
            // If codiciPrivacy is missing, the mask stays -1 and the constructor uses the declared
            // null default. If it is present, even as JSON null, the mask becomes 0xfffffffe.
            var mask0 = -1
            var codiciPrivacy: List<Int>? = null

            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        codiciPrivacy = listOfIntAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    -1 -> {
                        // Any other key is skipped together with its value.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()

            val localConstructor: Constructor<DatiGdpr> =
                constructorRef
                    ?: DatiGdpr::class.java.getDeclaredConstructor(
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        constructorRef = it
                    }

            localConstructor.newInstance(
                codiciPrivacy,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DatiGdpr?) {
        // A null input throws instead of writing JSON null.
        val v = Objects.requireNonNull<DatiGdpr>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            beginObject()
            name("codiciPrivacy")
            listOfIntAdapter.toJson(this, v.codiciPrivacy)
            endObject()
        }
    }
}
