/*
 * Converts between JSON objects and ParametriVotazioneSoci using the keys parametri and
 * inizializzaPin, each handled by a delegate adapter taken from the Moshi instance in init.
 * fromJson records which keys appeared in a bit mask, then builds the object through a constructor
 * found by reflection and cached after the first read. toJson writes both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriVotazioneSociJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriVotazioneSoci>() {
    /**
     * selectName returns an index into this list, so the order must match the when branches below:
     * 0 is parametri and 1 is inizializzaPin.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parametri", "inizializzaPin")
    private val parametriAdapter: JsonAdapter<Map<String, Any?>?>
    private val inizializzaPinAdapter: JsonAdapter<Boolean?>
    @Volatile private var constructorRef: Constructor<ParametriVotazioneSoci>? = null

    init {
        // The map's values have no concrete type, so JSON numbers inside parametri are read back
        // as Double.
        val parametriType =
                com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        parametriAdapter = moshi.adapter(parametriType, emptySet(), "parametri")
        inizializzaPinAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "inizializzaPin")
    }

    override fun fromJson(reader: JsonReader): ParametriVotazioneSoci {
        var parametri: Map<String, Any?>? = null
        var inizializzaPin: Boolean? = null
        // When all bits are set, every property takes its default. Each key that appears clears
        // its own bit. For example, if only inizializzaPin is present, the mask is -1 and
        // 0xFFFFFFFD = -3, so parametri still takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its value so that the loop lands on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    inizializzaPin = inizializzaPinAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup runs once and the constructor is kept in the volatile field. Threads reading
        // for the first time at the same moment may each look it up, and either result gets
        // stored.
        val localConstructor: Constructor<ParametriVotazioneSoci> =
                constructorRef ?: ParametriVotazioneSoci::class.java.getDeclaredConstructor(
                    Map::class.java, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
        return localConstructor.newInstance(parametri, inizializzaPin,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: ParametriVotazioneSoci?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.name("inizializzaPin")
        inizializzaPinAdapter.toJson(writer, value.inizializzaPin)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriVotazioneSoci)"
}
