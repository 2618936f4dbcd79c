/*
 * Converts ElencoFilialiRequest to and from a JSON object with Moshi. fromJson matches each key
 * against the options table and reads the value with the adapter for its type. It clears a mask
 * bit for each key it sees, then calls the class's default-argument constructor through a cached
 * reflective reference. Keys absent from the input therefore keep the data class defaults. toJson
 * writes all eleven keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

/**
 * ElencoFilialiRequest(
 * "codiceUICNazione" to "string",
 * "codiceIstatComune" to "string",
 * "nomeComune" to "string",
 * "codiceProvincia" to "integer",
 * "codiceRegione" to "integer",
 * "codiceArea" to "integer",
 * "codiceFiliale" to "integer",
 * "siglaProvincia" to "string",
 * "coordinataRiferimento" to "Coordinate",
 * "distanza" to "integer",
 * "abi" to "integer"
 * )
 */
internal class ElencoFilialiRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ElencoFilialiRequest>() {

    /**
     * Key order fixes the index that selectName returns. The when branches and mask bits in
     * fromJson depend on that index, so reordering one without the others would assign values to
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "codiceUICNazione",
        "codiceIstatComune",
        "nomeComune",
        "codiceProvincia",
        "codiceRegione",
        "codiceArea",
        "codiceFiliale",
        "siglaProvincia",
        "coordinataRiferimento",
        "distanza",
        "abi"
    )

    /**
     * One String adapter serves all four text fields; the name argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "codiceUICNazione")
    /**
     * javaObjectType requests boxed Integer, so the adapter is typed Int? and null numbers can be
     * represented.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "codiceProvincia")
    private val coordinateAdapter: JsonAdapter<Coordinate?> =
        moshi.adapter(Coordinate::class.java, emptySet(), "coordinataRiferimento")

    @Volatile
    private var constructorRef: Constructor<ElencoFilialiRequest>? = null

    override fun fromJson(reader: JsonReader): ElencoFilialiRequest {
        reader.beginObject()
        var _cnv: String? = null
        var _ici: String? = null
        var _nc: String? = null
        var _cp: Int? = null
        var _cr: Int? = null
        var _ca: Int? = null
        var _cf: Int? = null
        var _sp: String? = null
        var _cor: Coordinate? = null
        var _d: Int? = null
        var _abi: Int? = null
        // -1 sets every bit, and in Kotlin's default-argument constructor a set bit means "use
        // this parameter's default". Bit i matches options index i. For example, input containing
        // only nomeComune leaves the mask at 0xfffffffb, so only parameter 2 comes from the
        // arguments.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value must be skipped before reading the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _cnv = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value was null, so an explicit null is
                    // passed rather than the default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    _ici = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    _nc = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    _cp = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    _cr = integerAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    _ca = integerAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    _cf = integerAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    _sp = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    _cor = coordinateAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    _d = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    _abi = integerAdapter.fromJson(reader)
                    // Bit 10 is the last parameter bit. The higher bits stay set and correspond to
                    // no parameter.
                    mask = mask and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()

        var ct = constructorRef
        if (ct == null) {
            // This is the synthetic constructor Kotlin emits for default arguments: the eleven
            // property types, then the int mask and the marker type.
            ct = ElencoFilialiRequest::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, Coordinate::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ct
        }
        // Arguments must follow the lookup's order; the trailing null fills the marker parameter.
        return ct.newInstance(
            _cnv, _ici, _nc,
            _cp, _cr, _ca,
            _cf, _sp, _cor,
            _d, _abi, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: ElencoFilialiRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written even when its value is null. Whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("codiceUICNazione")
        stringAdapter.toJson(writer, value.codiceUICNazione)
        writer.name("codiceIstatComune")
        stringAdapter.toJson(writer, value.codiceIstatComune)
        writer.name("nomeComune")
        stringAdapter.toJson(writer, value.nomeComune)
        writer.name("codiceProvincia")
        integerAdapter.toJson(writer, value.codiceProvincia)
        writer.name("codiceRegione")
        integerAdapter.toJson(writer, value.codiceRegione)
        writer.name("codiceArea")
        integerAdapter.toJson(writer, value.codiceArea)
        writer.name("codiceFiliale")
        integerAdapter.toJson(writer, value.codiceFiliale)
        writer.name("siglaProvincia")
        stringAdapter.toJson(writer, value.siglaProvincia)
        writer.name("coordinataRiferimento")
        coordinateAdapter.toJson(writer, value.coordinataRiferimento)
        writer.name("distanza")
        integerAdapter.toJson(writer, value.distanza)
        writer.name("abi")
        integerAdapter.toJson(writer, value.abi)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ElencoFilialiRequest)"
    }
}
