/*
 * Reads and writes a RapportoPerServizio. Its codiceCategoria is required, while the default
 * account code, the set of enabled dordedex and the map of their headings are optional with null
 * defaults. fromJson sends each known key to its own adapter, built once from the Moshi instance.
 * It throws as soon as codiceCategoria is null, or after the loop if that key never appeared. It
 * then builds the object through the cached defaults constructor, using a mask of the optional
 * keys seen. toJson writes all four keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter per la serializzazione e deserializzazione JSON dell'oggetto che rappresenta i dordedex
 * associati al servizio.
 */
internal class RapportoPerServizioJsonAdapter(moshi: Moshi) : JsonAdapter<RapportoPerServizio>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("codiceCategoria", "codiceRapportoPredefinito", "dordedexAbilitati", "dordedexIntestazioni")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "codiceCategoria")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "codiceRapportoPredefinito")
    /**
     * Types.newParameterizedType gives Moshi the full Set<Long> type so the elements are read as
     * Long, which a bare Set class could not express.
     */
    private val setOfLongAdapter: JsonAdapter<Set<Long>> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, Long::class.javaObjectType), emptySet(), "dordedexAbilitati")
    private val mapAdapter: JsonAdapter<Map<String, DatiRapporto>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, DatiRapporto::class.java), emptySet(), "dordedexIntestazioni")

    @Volatile
    private var constructorRef: Constructor<RapportoPerServizio>? = null

    override fun fromJson(reader: JsonReader): RapportoPerServizio? {
        reader.beginObject()
        var codiceCategoria: String? = null
        var codiceRapportoPredefinito: Long? = null
        var dordedexAbilitati: Set<Long>? = null
        var dordedexIntestazioni: Map<String, DatiRapporto>? = null
        // Bit 0 is never cleared because codiceCategoria has no default, so only bits 1 to 3
        // decide defaults. With {"codiceCategoria":"A","dordedexAbilitati":[1]}, the mask becomes
        // -1 and 0xfffffffb = 0xfffffffb. Bits 1 and 3 stay set, so the other two optional
        // properties take their null defaults.
        var mask = -1
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codiceCategoria = stringAdapter.fromJson(reader)
                    // Fails at once on an explicit JSON null, naming the JSON key and the
                    // property, instead of waiting for the constructor call.
                    if (codiceCategoria == null) throw Util.unexpectedNull("codiceCategoria", "codiceCategoria", reader)
                }
                1 -> {
                    codiceRapportoPredefinito = longAdapter.fromJson(reader)
                    mask = mask and 0xfffffffdL.toInt()
                }
                2 -> {
                    dordedexAbilitati = setOfLongAdapter.fromJson(reader)
                    mask = mask and 0xfffffffbL.toInt()
                }
                3 -> {
                    dordedexIntestazioni = mapAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7L.toInt()
                }
            }
        }
        reader.endObject()

        var localConstructor: Constructor<RapportoPerServizio>? = constructorRef
        if (localConstructor == null) {
            localConstructor = RapportoPerServizio::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType, Set::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // If codiceCategoria is still null here, the key never appeared, so missingProperty is
        // thrown before any instance is created.
        return localConstructor.newInstance(codiceCategoria ?: throw Util.missingProperty("codiceCategoria", "codiceCategoria", reader), codiceRapportoPredefinito, dordedexAbilitati, dordedexIntestazioni, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: RapportoPerServizio?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceCategoria")
        stringAdapter.toJson(writer, value.codiceCategoria)
        writer.name("codiceRapportoPredefinito")
        longAdapter.toJson(writer, value.codiceRapportoPredefinito)
        writer.name("dordedexAbilitati")
        setOfLongAdapter.toJson(writer, value.dordedexAbilitati)
        writer.name("dordedexIntestazioni")
        mapAdapter.toJson(writer, value.dordedexIntestazioni)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RapportoPerServizio)"
}
