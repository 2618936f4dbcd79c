/*
 * Reads and writes TestataRest as a JSON object holding a single datiTestata list, and hands the
 * list to an adapter taken from the Moshi instance. fromJson skips any other key and uses a bit
 * mask to note whether datiTestata appeared. It then builds the result through TestataRest's
 * defaults-aware constructor, which is looked up once by reflection and cached in constructorRef.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class TestataRestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TestataRest>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("datiTestata")

    private val datiTestataListAdapter: JsonAdapter<List<DatiTestataRest>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DatiTestataRest::class.java),
            emptySet(),
            "datiTestata"
        )

    @Volatile
    private var constructorRef: Constructor<TestataRest>? = null

    override fun fromJson(reader: JsonReader): TestataRest {
        var datiTestata: List<DatiTestataRest>? = null
        // Bit 0 stays set unless datiTestata is read; if the key is absent, mask remains -1 and
        // the constructor applies the default null.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    datiTestata = datiTestataListAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                -1 -> {                                        // Qualunque chiave sconosciuta verrà skippata
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The types match the single List property, then the mask and the marker parameters; the
        // trailing null passed below fills the marker slot.
        val ctor = constructorRef ?: TestataRest::class.java.getDeclaredConstructor(
            List::class.java,                                  // datiTestata
            Int::class.javaPrimitiveType,                     // mask
            kotlin.jvm.internal.DefaultConstructorMarker::class.java
        ).also { constructorRef = it }

        return ctor.newInstance(datiTestata, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: TestataRest?) {
        // Null values are refused, so callers that need JSON null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datiTestata")
        datiTestataListAdapter.toJson(writer, value.datiTestata)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(TestataRest)"
}
