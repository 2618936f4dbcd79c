/*
 * Converts ParametriCCard to and from JSON with Moshi. fromJson reads the three known keys in any
 * order and hands each value to a list or map adapter taken from the Moshi instance at
 * construction. It records in a bit mask which keys appeared, then builds the object through the
 * Kotlin default-argument constructor, which is looked up once and cached. toJson writes the same
 * three keys in fixed order through the same adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

public class ParametriCCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriCCard>() {
    /**
     * The index of each name here is what selectName returns, and it is tied to the when branch
     * and to the mask bit with the same number, so reordering means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "carte", "parametri")

    private val dordedexListAdapter: JsonAdapter<List<SaldoRapporto>?> =
        moshi.adapter<List<SaldoRapporto>?>(com.squareup.moshi.Types.newParameterizedType(List::class.java, SaldoRapporto::class.java),
            emptySet(), "dordedex")

    private val carteListAdapter: JsonAdapter<List<Carte>?> =
        moshi.adapter<List<Carte>?>(com.squareup.moshi.Types.newParameterizedType(List::class.java, Carte::class.java),
            emptySet(), "carte")

    private val parametriMapAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter<Map<String, Any>?>(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "parametri")

    @Volatile
    private var constructorRef: Constructor<ParametriCCard>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ParametriCCard").append(')')
    }

    override fun fromJson(reader: JsonReader): ParametriCCard? {
        var dordedex: List<SaldoRapporto>? = null
        var carte: List<Carte>? = null
        var parametri: Map<String, Any>? = null
        // All bits set means every parameter takes its default, and each key found clears its own
        // bit (bit 0 dordedex, bit 1 carte, bit 2 parametri); a key present with JSON null still
        // clears its bit and passes null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // dordedex
                    dordedex = dordedexListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // carte
                    carte = carteListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // parametri
                    parametri = parametriMapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is dropped together with its whole value, nested arrays and
                    // objects included, so extra server fields never reach the model.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This constructor takes the three fields, then the mask as a primitive int, then a marker
        // argument that is passed as null; a set mask bit makes it use the property default
        // instead of the argument.
        val localConstructor: Constructor<ParametriCCard> = this.constructorRef ?:
            ParametriCCard::class.java.getDeclaredConstructor(
                java.util.List::class.java,
                java.util.List::class.java,
                java.util.Map::class.java,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also { this.constructorRef = it }
        // With only "carte" present the mask is 0xfffffffd. Bits 0 and 2 stay set, so dordedex and
        // parametri take their null defaults.
        return localConstructor.newInstance(
            dordedex,
            carte,
            parametri,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametriCCard?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in declaration order even when its value is null; whether a null
        // then shows in the output is left to the nested adapter and the writer.
        writer.beginObject()
        writer.name("dordedex")
        dordedexListAdapter.toJson(writer, value.dordedex)
        writer.name("carte")
        carteListAdapter.toJson(writer, value.carte)
        writer.name("parametri")
        parametriMapAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }
}
