/*
 * Reads and writes Bolle as a JSON object holding one bolle array, with each element delegated to
 * the adapter Moshi provides for ElementoBolle. fromJson clears mask bit 0 when the key appears.
 * It then builds the object through the defaults constructor, which is cached after a reflective
 * lookup, so a missing key yields the declared default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class BolleJsonAdapter(moshi: Moshi) : JsonAdapter<Bolle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bolle")
    private val bolleAdapter: JsonAdapter<List<ElementoBolle>> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            List::class.java, ElementoBolle::class.java
        ), emptySet(), "bolle"
    )

    @Volatile
    private var constructorRef: Constructor<Bolle>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Bolle)"
    }

    override fun fromJson(reader: JsonReader): Bolle {
        var result: Bolle
        // Stays -1 when bolle is absent, so the constructor uses the default; reading the key
        // changes it to 0xFFFFFFFE.
        var mask = -1
        reader.beginObject()
        var bolle: List<ElementoBolle>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any other key is dropped along with its value, including nested arrays and
                    // objects.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bolle = bolleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = Bolle::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        result = localConstructor.newInstance(bolle, mask, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: Bolle?) {
        // A null input is rejected rather than written as JSON null; callers that need null output
        // must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bolle")
        bolleAdapter.toJson(writer, value.bolle)
        writer.endObject()
    }
}
