/*
 * Converts between JSON objects and ParametriWidget, whose two properties, abilitazioni and
 * parametri, are both free-form maps. A single map adapter, built in init from a Map<String, Any>
 * type, reads and writes both keys. fromJson tracks which keys were present in a mask and passes
 * it to a cached reflective constructor. toJson writes abilitazioni first and then parametri.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriWidget>() {
    private val options: JsonReader.Options = JsonReader.Options.of("abilitazioni", "parametri")
    /**
     * One adapter serves both properties because they share the same type. Replacing it with
     * per-field adapters would only be needed if the types diverge.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any?>?>
    @Volatile private var constructorRef: Constructor<ParametriWidget>? = null

    init {
        val type = com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        mapAdapter = moshi.adapter(type, emptySet(), "abilitazioni")
    }

    override fun fromJson(reader: JsonReader): ParametriWidget {
        var abilitazioni: Map<String, Any?>? = null
        var parametri: Map<String, Any?>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Nested values keep Moshi's untyped shapes: objects become maps, arrays
                    // become lists and numbers become Double.
                    abilitazioni = mapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    parametri = mapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the constructor that takes both maps, an Int mask and the
        // marker. If a property is added or its type changes, getDeclaredConstructor fails.
        val localConstructor: Constructor<ParametriWidget> =
                constructorRef ?: ParametriWidget::class.java.getDeclaredConstructor(
                    Map::class.java, Map::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
        return localConstructor.newInstance(abilitazioni, parametri, mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: ParametriWidget?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("abilitazioni")
        // A null map is passed to the delegate, which writes a JSON null that the writer may drop
        // depending on its null-serialization setting.
        mapAdapter.toJson(writer, value.abilitazioni)
        writer.name("parametri")
        mapAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriWidget)"
}
