/*
 * Converts DatiDettOrdiPerContoDi to and from a JSON object with seven keys. fromJson reads the
 * keys in any order and skips unknown ones. It records in a bit mask which of the seven keys were
 * seen. It then builds the object through a constructor that is found once by reflection and
 * cached in constructorRef, and that constructor fills every unseen property from its Kotlin
 * default. toJson writes the seven properties in a fixed order through the same two delegate
 * adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused")
class DatiDettOrdiPerContoDiJsonAdapter(
        moshi: Moshi
): JsonAdapter<DatiDettOrdiPerContoDi>() {
    /**
     * The position of each name here is the case number that selectName returns in fromJson, so
     * reordering the names means renumbering both the cases and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tipo", "intestazione", "indirizzo", "comune", "cap", "provincia", "paese")
    /**
     * Delegate for the nested Tipo value; the "tipo" argument is the property name Moshi uses when
     * reporting errors.
     */
    private val tipoAdapter: JsonAdapter<DatiDettOrdiPerContoDi.Tipo?> = moshi.adapter(DatiDettOrdiPerContoDi.Tipo::class.java, emptySet(), "tipo")
    /**
     * One String adapter serves all six text properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "intestazione")
    /**
     * Caches the reflective constructor; volatile so that a value stored by one thread is seen by
     * the others. Two threads may both look it up the first time, and either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<DatiDettOrdiPerContoDi>? = null
    override fun fromJson(reader: JsonReader): DatiDettOrdiPerContoDi? {
        reader.beginObject()
        var tipo: DatiDettOrdiPerContoDi.Tipo? = null
        var intestazione: String? = null
        var indirizzo: String? = null
        var comune: String? = null
        var cap: String? = null
        var provincia: String? = null
        var paese: String? = null
        // Starts with all bits set. If bit n is still set after the loop, the key at index n of
        // options never appeared, so the constructor uses that property's default. For example,
        // input with only "tipo" and "cap" clears bits 0 and 4, leaving 0xffffffee.
        var mask = -0x1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so null is passed instead of the
                    // default. A repeated key overwrites the earlier value.
                    tipo = tipoAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    intestazione = stringAdapter!!.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    indirizzo = stringAdapter!!.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    comune = stringAdapter!!.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    cap = stringAdapter!!.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    provincia = stringAdapter!!.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    paese = stringAdapter!!.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The signature is the seven properties, then the mask int and the marker parameter;
            // together these select the constructor variant that applies defaults.
            localConstructor = DatiDettOrdiPerContoDi::class.java.getDeclaredConstructor(DatiDettOrdiPerContoDi.Tipo::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // The trailing null fills the marker parameter.
        return localConstructor!!.newInstance(tipo, intestazione, indirizzo, comune, cap, provincia, paese, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: DatiDettOrdiPerContoDi?) {
        // A null value throws IllegalArgumentException, so nullable positions need the nullSafe
        // wrapper.
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("tipo")
        tipoAdapter.toJson(writer, value.tipo)
        writer.name("intestazione")
        stringAdapter!!.toJson(writer, value.intestazione)
        writer.name("indirizzo")
        stringAdapter!!.toJson(writer, value.indirizzo)
        writer.name("comune")
        stringAdapter!!.toJson(writer, value.comune)
        writer.name("cap")
        stringAdapter!!.toJson(writer, value.cap)
        writer.name("provincia")
        stringAdapter!!.toJson(writer, value.provincia)
        writer.name("paese")
        stringAdapter!!.toJson(writer, value.paese)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DatiDettOrdiPerContoDi)"
    }
}
