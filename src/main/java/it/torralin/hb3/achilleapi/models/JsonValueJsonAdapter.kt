/*
 * Converts JsonValue to and from a JSON object whose only recognised key is valueType, and any
 * other key is skipped. Reading tracks in bit 0 of a mask whether valueType appeared, then builds
 * the object through a cached reflected default-arguments constructor. An absent key therefore
 * gives the default, while an explicit JSON null gives null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class JsonValueJsonAdapter(moshi: Moshi) : JsonAdapter<JsonValue>() {

    private val options: JsonReader.Options = JsonReader.Options.of("valueType")

    private val valueTypeAdapter: JsonAdapter<JsonValue.ValueType> =
        moshi.adapter(JsonValue.ValueType::class.java, emptySet(), "valueType")

    @Volatile
    private var constructorRef: Constructor<JsonValue>? = null

    override fun fromJson(reader: JsonReader): JsonValue {
        reader.beginObject()

        // A cleared bit tells the default-arguments constructor that the value was read from JSON
        var mask0 = -1
        var valueType: JsonValue.ValueType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    valueType = valueTypeAdapter.fromJson(reader)
                    // Clearing bit 0 (mask0 becomes 0xfffffffe) makes the constructor take
                    // valueType as read, even when it is null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The constructor is looked up once and stored in constructorRef for later calls.
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<JsonValue> = constructorRef.let {
            it ?: JsonValue::class.java.getDeclaredConstructor(JsonValue.ValueType::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!
                .also { constructorRef = it }
        }
        // With an empty object, mask0 stays -1, so valueType takes its declared default of null.
        return localConstructor.newInstance(valueType, mask0, null)
    }

	override fun toString(): String {
		return "GeneratedJsonAdapter(JsonValue)"
	}

    override fun toJson(writer: JsonWriter, value: JsonValue?) {
        if (value == null)
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("valueType")
        valueTypeAdapter.toJson(writer, value.valueType)
        writer.endObject()
    }
}
