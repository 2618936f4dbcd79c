/*
 * Converts AssegniEstero to and from JSON with Moshi. fromJson reads the single optional assegni
 * key, skips any other key, and builds the object through a cached default-arguments constructor
 * whose mask tells Kotlin whether the key appeared. toJson always writes the assegni key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AssegniEsteroJsonAdapter(moshi: Moshi) : JsonAdapter<AssegniEstero>() {
    private val options: JsonReader.Options = JsonReader.Options.of("assegni")

    /**
     * Each list element is converted by whatever adapter the Moshi instance supplies for Assegno.
     */
    private val assegniAdapter: JsonAdapter<List<Assegno?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Assegno::class.java
            ),
            emptySet(),
            "assegni"
        )

    @Volatile
    private var constructorRef: Constructor<AssegniEstero>? = null
    override fun fromJson(reader: JsonReader): AssegniEstero {
        reader.beginObject()
        var assegni: List<Assegno?>? = null
        // Each cleared bit marks an optional parameter that was read from the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    assegni = assegniAdapter.fromJson(reader)
                    // Clearing bit 0 (mask -1 becomes -2) makes the constructor use the value read
                    // here, even when that value is null.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup needs the property type, the Int mask and the DefaultConstructorMarker, in
        // that order.
        val localConstructor: Constructor<AssegniEstero> =
            constructorRef ?: AssegniEstero::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Without an assegni key the mask stays -1 and the parameter's default is used.
        return localConstructor.newInstance(
            assegni,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AssegniEstero?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assegni")
        assegniAdapter.toJson(writer, value.assegni)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AssegniEstero)"
    }
}
