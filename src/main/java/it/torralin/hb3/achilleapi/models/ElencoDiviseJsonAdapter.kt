/*
 * Converts ElencoDivise, a label prefix plus a list of DivisaPaese, to and from JSON. fromJson
 * sets one mask bit for each of the two keys it finds and passes the mask to the default-arguments
 * constructor, so absent keys take the class defaults. The list is read and written through an
 * adapter built from List<DivisaPaese>, which in turn uses whatever adapter Moshi has for
 * DivisaPaese. toJson always writes both keys.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ElencoDiviseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ElencoDivise>() {
    private val options: JsonReader.Options = JsonReader.Options.of("prefissoLabel", "divise")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "prefissoLabel")
    /**
     * The parameterized type keeps the element type, so each array entry is decoded as DivisaPaese
     * rather than as a generic map.
     */
    private val listAdapter: JsonAdapter<List<DivisaPaese>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DivisaPaese::class.java),
        emptySet(),
        "divise"
    )

    @Volatile
    private var cachedConstructor: Constructor<ElencoDivise>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ElencoDivise)"

    override fun fromJson(reader: JsonReader): ElencoDivise {
        var prefixLabel: String? = null
        var divisions: List<DivisaPaese>? = null
        // Bit 0 is for prefissoLabel and bit 1 is for divise; if neither key is present, the mask
        // stays -1 and both take their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    prefixLabel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967294L.toInt()
                }
                1 -> {
                    divisions = listAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967293L.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            // Because of erasure, the list parameter is looked up as the raw List class.
            localConstructor = ElencoDivise::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            cachedConstructor = localConstructor
        }

        // With only divise present, the mask is -1 and ~2, which is -3, so only prefissoLabel
        // takes its default.
        return localConstructor.newInstance(prefixLabel, divisions, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ElencoDivise?) {
        // Null input throws; callers use nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("prefissoLabel")
        stringAdapter.toJson(writer, value.prefissoLabel)

        writer.name("divise")
        listAdapter.toJson(writer, value.divise)

        writer.endObject()
    }
}
