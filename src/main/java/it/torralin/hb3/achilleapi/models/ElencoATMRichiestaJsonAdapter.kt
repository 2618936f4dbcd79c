/*
 * Converts ElencoATMRichiesta to and from JSON with nine keys. fromJson maps each key it
 * recognizes through one of three shared adapters: strings, boxed ints and Coordinate. It clears
 * one mask bit for each key found, then calls the class's default-arguments constructor with the
 * values and the mask. Absent keys therefore take the class defaults, which are all null, so a
 * missing key and an explicit null give the same object. toJson writes every field in declaration
 * order. The reflected constructor is looked up once and kept in a volatile field.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ElencoATMRichiestaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ElencoATMRichiesta>() {
    /**
     * selectName returns the index of the key in this list, and fromJson's branch numbers and mask
     * bits (index n clears bit n) depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "codiceATM",
        "codiceFiliale",
        "codiceUICNazione",
        "nomeComune",
        "codiceRegione",
        "codiceArea",
        "siglaProvincia",
        "distanza",
        "coordinataRiferimento"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "codiceATM")
    /**
     * One adapter serves all four Int fields: codiceFiliale, codiceRegione, codiceArea and
     * distanza.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "codiceFiliale")
    /**
     * Coordinate values are handed to whatever adapter the Moshi instance provides for that type.
     */
    private val coordinateAdapter: JsonAdapter<Coordinate?> = moshi.adapter(Coordinate::class.java, emptySet(), "coordinataRiferimento")

    /**
     * Filled on first use; a concurrent double lookup only stores an equal constructor again.
     */
    @Volatile
    private var cachedConstructor: Constructor<ElencoATMRichiesta>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ElencoATMRichiesta)"

    override fun fromJson(reader: JsonReader): ElencoATMRichiesta {
        var atmCode: String? = null
        var branchCode: Int? = null
        var uicNationCode: String? = null
        var municipalityName: String? = null
        var regionCode: Int? = null
        var areaCode: Int? = null
        var provinceAcronym: String? = null
        var distance: Int? = null
        var referenceCoordinate: Coordinate? = null
        // Each bit set means use the default for that parameter. For example, reading only
        // codiceATM and distanza clears bits 0 and 7, giving -1 and ~1 and ~128, which is -130.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys can come in any order; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    atmCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967294L.toInt()
                }
                1 -> {
                    branchCode = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967293L.toInt()
                }
                2 -> {
                    uicNationCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967291L.toInt()
                }
                3 -> {
                    municipalityName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967287L.toInt()
                }
                4 -> {
                    regionCode = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967279L.toInt()
                }
                5 -> {
                    areaCode = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967263L.toInt()
                }
                6 -> {
                    provinceAcronym = stringAdapter.fromJson(reader)
                    // 4294967231 is ~64 as an Int, which clears bit 6 for siglaProvincia.
                    mask0 = mask0 and 4294967231L.toInt()
                }
                7 -> {
                    distance = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967167L.toInt()
                }
                8 -> {
                    referenceCoordinate = coordinateAdapter.fromJson(reader)
                    // ~256 clears bit 8, the highest of the nine bits used; a single Int mask
                    // holds up to 32 parameters.
                    mask0 = mask0 and 4294967039L.toInt()
                }
                -1 -> {
                    // Unrecognized keys are consumed along with their full value, so reading stays
                    // aligned with the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            // The synthetic constructor has the nine property types in declaration order, followed
            // by an int mask and a DefaultConstructorMarker; the types must match exactly or the
            // lookup throws.
            localConstructor = ElencoATMRichiesta::class.java.getDeclaredConstructor(
                String::class.java, // codiceATM
                Int::class.javaObjectType, // codiceFiliale
                String::class.java, // codiceUICNazione
                String::class.java, // nomeComune
                Int::class.javaObjectType, // codiceRegione
                Int::class.javaObjectType, // codiceArea
                String::class.java, // siglaProvincia
                Int::class.javaObjectType, // distanza
                Coordinate::class.java, // coordinataRiferimento
                Int::class.javaPrimitiveType, // mask
                Util.DEFAULT_CONSTRUCTOR_MARKER // DefaultConstructorMarker
            )
            cachedConstructor = localConstructor
        }

        // The final null fills the marker parameter, which only marks this as the defaults
        // constructor.
        return localConstructor.newInstance(
            atmCode,
            branchCode,
            uicNationCode,
            municipalityName,
            regionCode,
            areaCode,
            provinceAcronym,
            distance,
            referenceCoordinate,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ElencoATMRichiesta?) {
        // Null is not written; wrapping the adapter with nullSafe() allows null values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All nine names are always emitted; whether null fields appear as JSON null depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("codiceATM")
        stringAdapter.toJson(writer, value.codiceATM)

        writer.name("codiceFiliale")
        integerAdapter.toJson(writer, value.codiceFiliale)

        writer.name("codiceUICNazione")
        stringAdapter.toJson(writer, value.codiceUICNazione)

        writer.name("nomeComune")
        stringAdapter.toJson(writer, value.nomeComune)

        writer.name("codiceRegione")
        integerAdapter.toJson(writer, value.codiceRegione)

        writer.name("codiceArea")
        integerAdapter.toJson(writer, value.codiceArea)

        writer.name("siglaProvincia")
        stringAdapter.toJson(writer, value.siglaProvincia)

        writer.name("distanza")
        integerAdapter.toJson(writer, value.distanza)

        writer.name("coordinataRiferimento")
        coordinateAdapter.toJson(writer, value.coordinataRiferimento)

        writer.endObject()
    }
}
