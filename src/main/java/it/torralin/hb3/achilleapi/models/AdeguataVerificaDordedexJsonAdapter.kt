/*
 * Serialises AdeguataVerificaDordedex to and from JSON with Moshi, pairing an Int adapter, a
 * Boolean adapter and a RapportoADV list adapter with the keys in options. fromJson collects the
 * values together with a presence mask. It then calls the class's mask-taking constructor, which
 * is looked up by reflection once and stored in constructorRef. toJson writes all three keys in a
 * fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class AdeguataVerificaDordedexJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdeguataVerificaDordedex>() {
    /**
     * The position of each key fixes its selectName result and its mask bit, so reordering this
     * list means the when branches and masks must move with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("giorniGracePeriod", "disabilitaDordedex", "dordedexADV")

    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null maps to a null
     * Int instead of failing as the primitive adapter would.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "giorniGracePeriod")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "disabilitaDordedex")

    /**
     * Parameterised as List<RapportoADV>, so each element is decoded with Moshi's adapter for
     * RapportoADV.
     */
    private val dordedexADVAdapter: JsonAdapter<List<RapportoADV>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RapportoADV::class.java),
            emptySet(),
            "dordedexADV"
        )

    @Volatile
    private var constructorRef: Constructor<AdeguataVerificaDordedex>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AdeguataVerificaDordedex)"

    override fun fromJson(reader: JsonReader): AdeguataVerificaDordedex {
        var giorniGracePeriod: Int? = null
        var disabilitaDordedex: Boolean? = null
        var dordedexADV: List<RapportoADV>? = null
        // Bits 0, 1 and 2 stand for giorniGracePeriod, disabilitaDordedex and dordedexADV. A body
        // with only dordedexADV clears bit 2, giving 0xfffffffb, so the other two keep their
        // defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName moves past the key and skipValue moves past
                    // its value, including any nested object or array.
                    reader.skipValue()
                }
                0 -> {
                    giorniGracePeriod = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    disabilitaDordedex = booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    dordedexADV = dordedexADVAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup uses boxed Int and Boolean, raw List, the primitive Int mask and the marker
        // type, matching the constructor that fills in defaults for set bits.
        @Suppress("UNCHECKED_CAST")
        val localConstructor =
            constructorRef ?: AdeguataVerificaDordedex::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                constructorRef = it
            }
        return localConstructor.newInstance(
            giorniGracePeriod,
            disabilitaDordedex,
            dordedexADV,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AdeguataVerificaDordedex?,
    ) {
        // Throws for null input, while a non-null value always produces an object with all three
        // names.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("giorniGracePeriod")
        integerAdapter.toJson(writer, value.giorniGracePeriod)
        writer.name("disabilitaDordedex")
        booleanAdapter.toJson(writer, value.disabilitaDordedex)
        writer.name("dordedexADV")
        dordedexADVAdapter.toJson(writer, value.dordedexADV)
        writer.endObject()
    }
}
