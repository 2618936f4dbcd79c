/*
 * Maps AbilitazioneCampi to and from a JSON object of six Boolean flags. fromJson reads keys in
 * any order and skips unknown ones. For each recognised key it stores the value and clears that
 * key's bit in mask. The mask and the six values then go to AbilitazioneCampi's mask-taking
 * constructor, which constructorRef caches after the first reflective lookup. toJson emits the six
 * flags in the order of the options table.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class AbilitazioneCampiJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AbilitazioneCampi>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("codiceFiscale", "documenti", "indirizzoResidenza", "dataNascita", "sesso", "cap")

    /**
     * A single nullable Boolean adapter handles all six flags, even though it is looked up under
     * the name codiceFiscale.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "codiceFiscale")

    @Volatile
    private var constructorRef: Constructor<AbilitazioneCampi>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AbilitazioneCampi)"

    override fun fromJson(reader: JsonReader): AbilitazioneCampi {
        var codiceFiscale: Boolean? = null
        var documenti: Boolean? = null
        var indirizzoResidenza: Boolean? = null
        var dataNascita: Boolean? = null
        var sesso: Boolean? = null
        var cap: Boolean? = null
        // Bits 0 to 5 follow the options order. A body holding only sesso and cap clears bits 4
        // and 5, and 0xffffffef and 0xffffffdf give 0xffffffcf, so the other four take their null
        // defaults. A key repeated in the body overwrites the earlier value, and its bit is
        // already clear.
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
                    codiceFiscale = booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    documenti = booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    indirizzoResidenza = booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    dataNascita = booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    sesso = booleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    cap = booleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Parameter types must match the constructor exactly: six boxed Booleans, the primitive
        // Int mask and the marker class. Otherwise getDeclaredConstructor throws
        // NoSuchMethodException.
        @Suppress("UNCHECKED_CAST")
        val localConstructor =
            constructorRef ?: AbilitazioneCampi::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                constructorRef = it
            }
        // The last argument is null for the marker parameter, and the mask decides which of the
        // six arguments are replaced by defaults.
        return localConstructor.newInstance(
            codiceFiscale,
            documenti,
            indirizzoResidenza,
            dataNascita,
            sesso,
            cap,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AbilitazioneCampi?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceFiscale")
        booleanAdapter.toJson(writer, value.codiceFiscale)
        writer.name("documenti")
        booleanAdapter.toJson(writer, value.documenti)
        writer.name("indirizzoResidenza")
        booleanAdapter.toJson(writer, value.indirizzoResidenza)
        writer.name("dataNascita")
        booleanAdapter.toJson(writer, value.dataNascita)
        writer.name("sesso")
        booleanAdapter.toJson(writer, value.sesso)
        writer.name("cap")
        booleanAdapter.toJson(writer, value.cap)
        writer.endObject()
    }
}
