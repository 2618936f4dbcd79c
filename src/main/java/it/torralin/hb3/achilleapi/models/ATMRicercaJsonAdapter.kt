/*
 * Converts ATMRicerca objects to and from JSON objects with Moshi. fromJson walks the object's
 * keys through the options table and stores each recognised value in a local. For each such key it
 * also clears that property's bit in mask. It then builds the instance through a reflected
 * constructor that takes the six values plus the mask, so properties whose keys never appeared get
 * the class's own defaults. That constructor is cached in constructorRef after the first read, and
 * toJson writes the six properties back in the same fixed order under the same names.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ATMRicercaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ATMRicerca>() {
    /**
     * Key order here fixes both the when branch numbers and the mask bits: title is index 0 and
     * bit 0, nomeIstituto is index 5 and bit 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "type", "latitude", "longitude", "nomeIstituto")

    /**
     * One String adapter serves title, description, type and nomeIstituto, and doubleAdapter below
     * serves both coordinates.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    @Volatile
    private var constructorRef: Constructor<ATMRicerca>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ATMRicerca)"

    override fun fromJson(reader: JsonReader): ATMRicerca {
        var title: String? = null
        var description: String? = null
        var type: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var nomeIstituto: String? = null
        // All bits start set, meaning every property takes its default; a body with only latitude
        // and nomeIstituto clears bits 3 and 5, and 0xfffffff7 and 0xffffffdf give 0xffffffd7.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    latitude = doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    nomeIstituto = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup asks for six property types, a primitive Int mask and the marker type;
        // reflection runs only while constructorRef is still null, and later calls reuse the
        // cached constructor.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef ?: ATMRicerca::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            constructorRef = it
        }
        // The trailing null fills the marker parameter. A key given with JSON null still clears
        // its bit, so that property receives null, not its default.
        return localConstructor.newInstance(
            title,
            description,
            type,
            latitude,
            longitude,
            nomeIstituto,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ATMRicerca?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("nomeIstituto")
        stringAdapter.toJson(writer, value.nomeIstituto)
        writer.endObject()
    }
}
