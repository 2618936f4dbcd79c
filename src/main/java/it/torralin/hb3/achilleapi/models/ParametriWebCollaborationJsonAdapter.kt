/*
 * Converts between JSON objects and ParametriWebCollaboration using the keys numeroProcessi and
 * abilitazione. fromJson reads each key through a nullable Long or Boolean adapter, skips any
 * other key, and creates the instance through a cached reflective constructor that also receives a
 * mask of the absent keys. toJson is the reverse and writes both keys every time.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriWebCollaborationJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriWebCollaboration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("numeroProcessi", "abilitazione")
    /**
     * The Long adapter reads the number as a long, so a fractional value or one outside the long
     * range fails with an exception.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "numeroProcessi")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "abilitazione")
    @Volatile private var constructorRef: Constructor<ParametriWebCollaboration>? = null

    override fun fromJson(reader: JsonReader): ParametriWebCollaboration {
        var numeroProcessi: Long? = null
        var abilitazione: Boolean? = null
        // Both defaults are null, so an absent key and an explicit JSON null give the same result
        // here. The mask only matters if a default changes.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If numeroProcessi appears twice, the last occurrence wins.
                    numeroProcessi = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    abilitazione = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<ParametriWebCollaboration> =
                constructorRef ?: ParametriWebCollaboration::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
        // The trailing null fills the marker parameter, which only tells this constructor apart
        // from the primary one.
        return localConstructor.newInstance(numeroProcessi, abilitazione, mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: ParametriWebCollaboration?) {
        // A null root value is rejected. Writing null requires wrapping this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("numeroProcessi")
        nullableLongAdapter.toJson(writer, value.numeroProcessi)
        writer.name("abilitazione")
        nullableBooleanAdapter.toJson(writer, value.abilitazione)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriWebCollaboration)"
}
