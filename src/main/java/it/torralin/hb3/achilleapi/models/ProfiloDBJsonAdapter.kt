/*
 * Converts ProfiloDB values to and from JSON objects with the keys "abilitazioneCambioProfilo" and
 * "numeroContratti", using Moshi's Boolean and Int adapters for the values. fromJson accepts the
 * keys in any order and ignores unknown keys. It records which keys appeared in a bit mask and
 * builds the object through the default-argument constructor, so missing keys take ProfiloDB's
 * declared defaults. toJson hands both properties to the writer in option order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ProfiloDBJsonAdapter(moshi: Moshi) : JsonAdapter<ProfiloDB>() {

    private val options: JsonReader.Options = JsonReader.Options.of("abilitazioneCambioProfilo", "numeroContratti")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "abilitazioneCambioProfilo")
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(), "numeroContratti")

    @Volatile
    private var constructorRef: Constructor<ProfiloDB>? = null

    override fun fromJson(reader: JsonReader): ProfiloDB {
        reader.beginObject()

        var abilitazioneCambioProfilo: Boolean? = null
        var numeroContratti: Int? = null
        // Every bit starts set, meaning "use the default", and reading key i clears bit i. With
        // only numeroContratti present, -1 and 0xFFFFFFFD gives 0xFFFFFFFD. Bit 0 stays set, so
        // abilitazioneCambioProfilo takes its default. A present key clears its bit even when its
        // value reads as null, so that null is passed instead of the default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    abilitazioneCambioProfilo = booleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    numeroContratti = integerAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // These types match the synthetic constructor: the two properties boxed, then the int mask
        // and the marker. The lookup runs only while constructorRef is null, and concurrent first
        // calls simply repeat it.
        val localConstructor = constructorRef ?: ProfiloDB::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            abilitazioneCambioProfilo,
            numeroContratti,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfiloDB?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("abilitazioneCambioProfilo")
        booleanAdapter.toJson(writer, value_.abilitazioneCambioProfilo)
        writer.name("numeroContratti")
        integerAdapter.toJson(writer, value_.numeroContratti)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfiloDB)"
}
