/*
 * Converts ElementoBolle to and from JSON objects for Moshi. Three delegate adapters are fetched
 * once in the constructor and handle the Double, String and List<Movimento> values. fromJson
 * accepts keys in any order and records which ones appeared in a bitmask. It then builds the
 * object through Kotlin's default-arguments constructor, which is found by reflection and cached.
 * toJson writes the six keys back in the fixed options order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ElementoBolleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ElementoBolle>() {

    /**
     * selectName returns a key's index in this list, and index n selects the when branch and mask
     * bit n in fromJson, so the three must change together.
     */
    private val options = JsonReader.Options.of(
        "importoTotale", 
        "nomeCategoria", 
        "stileCss", 
        "icona", 
        "percentuale", 
        "movimenti"
    )

    /**
     * Uses the boxed Double type so a JSON null can come through; importoTotale and percentuale
     * both use this one instance.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "importoTotale"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "nomeCategoria"
        )

    private val movimentiAdapter: JsonAdapter<List<Movimento>?> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(List::class.java, Movimento::class.java),
            emptySet(),
            "movimenti"
        )

    @Volatile
    private var constructorRef: Constructor<ElementoBolle>? = null

    override fun fromJson(reader: JsonReader): ElementoBolle {
        var importoTotale: Double? = null
        var nomeCategoria: String? = null
        var stileCss: String? = null
        var icona: String? = null
        var percentuale: Double? = null
        var movimenti: List<Movimento>? = null
        // All bits set means every parameter takes its default, and each key found clears its bit;
        // for example, only nomeCategoria and movimenti present gives -1 and ~2 and ~32 =
        // 0xffffffdd.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra JSON fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    importoTotale = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    nomeCategoria = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    stileCss = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    icona = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    percentuale = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    movimenti = movimentiAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ElementoBolle> = this.constructorRef ?:
            ElementoBolle::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter; since every default is null, an absent key
        // and an explicit JSON null give the same result.
        return localConstructor.newInstance(
            importoTotale,
            nomeCategoria,
            stileCss,
            icona,
            percentuale,
            movimenti,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ElementoBolle?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys go out in the same order as the options list, and how null properties are written
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("importoTotale")
        doubleAdapter.toJson(writer, value.importoTotale)

        writer.name("nomeCategoria")
        stringAdapter.toJson(writer, value.nomeCategoria)

        writer.name("stileCss")
        stringAdapter.toJson(writer, value.stileCss)

        writer.name("icona")
        stringAdapter.toJson(writer, value.icona)

        writer.name("percentuale")
        doubleAdapter.toJson(writer, value.percentuale)

        writer.name("movimenti")
        movimentiAdapter.toJson(writer, value.movimenti)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ElementoBolle)"
}
