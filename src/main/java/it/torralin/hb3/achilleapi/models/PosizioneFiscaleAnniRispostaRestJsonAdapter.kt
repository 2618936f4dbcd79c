/*
 * Reads and writes PosizioneFiscaleAnniRispostaRest with Moshi, using the same scheme as the
 * element adapter: option-index matching, a presence bit mask and a cached reflective defaults
 * constructor. The anni array goes through a parameterized List adapter. That adapter delegates
 * each item to whatever adapter Moshi resolves for PosizioneFiscaleAnniElementoRest.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class PosizioneFiscaleAnniRispostaRestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PosizioneFiscaleAnniRispostaRest>() {
    /**
     * Indices 0 to 2 here drive the when branches in fromJson. Reordering one without the other
     * would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceFiscale", "intestatario", "anni")

    /**
     * Shared by codiceFiscale and intestatario.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "codiceFiscale")

    // Adapter for the parameterized type List<PosizioneFiscaleAnniElementoRest>
    private val nullableAnniAdapter: JsonAdapter<List<PosizioneFiscaleAnniElementoRest>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, PosizioneFiscaleAnniElementoRest::class.java),
        emptySet(), "anni")

    @Volatile
    private var constructorRef: Constructor<PosizioneFiscaleAnniRispostaRest>? = null

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("PosizioneFiscaleAnniRispostaRest").append(')')
    }

    override fun fromJson(reader: JsonReader): PosizioneFiscaleAnniRispostaRest {
        var codiceFiscale: String? = null
        var intestatario: String? = null
        var anni: List<PosizioneFiscaleAnniElementoRest>? = null
        // A cleared bit marks a property that was read; set bits fall back to the constructor defaults
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown names are skipped with their entire value, including nested arrays
                    // or objects.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codiceFiscale = this.nullableStringAdapter.fromJson(reader)
                    // For example, {"anni":[]} clears only bit 2, giving mask 0xfffffffb, so both
                    // strings take their null defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    intestatario = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null for anni yields null, while an empty array yields an empty list.
                    // The two stay distinct in the result.
                    anni = this.nullableAnniAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor is looked up once and cached
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The parameters are the three property types, the Int mask and the
            // DefaultConstructorMarker. List::class.java is the erased type of anni.
            localConstructor = PosizioneFiscaleAnniRispostaRest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER ).also {
                this.constructorRef = it
            }

        }
        // The trailing null fills the DefaultConstructorMarker parameter.
        return localConstructor!!.newInstance(codiceFiscale, intestatario, anni, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PosizioneFiscaleAnniRispostaRest?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Output order is fixed. Null entries follow the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("codiceFiscale")
        this.nullableStringAdapter.toJson(writer, value_.codiceFiscale)
        writer.name("intestatario")
        this.nullableStringAdapter.toJson(writer, value_.intestatario)
        writer.name("anni")
        this.nullableAnniAdapter.toJson(writer, value_.anni)
        writer.endObject()
    }
}
