/*
 * Reads and writes AggiornamentoDatiRequestAutenticata as a JSON object with the keys funzione,
 * credenziale and datiPersonali. Each key is handled by an adapter taken from the Moshi instance
 * at construction. fromJson collects the values it finds and records in a bit mask which keys were
 * present. It then passes the values and the mask to a constructor, found by reflection, of the
 * kind Kotlin generates for default arguments. toJson writes the three keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class AggiornamentoDatiRequestAutenticataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AggiornamentoDatiRequestAutenticata>() {

    /**
     * Key order fixes the indices selectName returns: 0 for funzione, 1 for credenziale, 2 for
     * datiPersonali, and -1 for any other key.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("funzione", "credenziale", "datiPersonali")

    private val funzioneAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "funzione")

    private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> =
            moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    private val datiPersonaliAdapter: JsonAdapter<DatiPersonaliDocumenti> =
            moshi.adapter(DatiPersonaliDocumenti::class.java, emptySet(), "datiPersonali")

    /**
     * The constructor is looked up on the first fromJson call and then reused; Volatile makes a
     * constructor stored by one thread visible to the others.
     */
    @Volatile
    private var cachedConstructor: Constructor<AggiornamentoDatiRequestAutenticata>? = null

    /**
     * 57 is exactly the length of the built string, so the builder never has to grow.
     */
    override fun toString(): String =
            buildString(57) {
                append("GeneratedJsonAdapter(").append("AggiornamentoDatiRequestAutenticata")
                append(')')
            }

    override fun fromJson(reader: JsonReader): AggiornamentoDatiRequestAutenticata {
        reader.beginObject()
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var datiPersonali: DatiPersonaliDocumenti? = null
        // A set bit i means parameter i was absent, so the constructor supplies its default; each
        // read clears its own bit. With only credenziale present, -1 with bit 1 cleared gives
        // 0xfffffffd.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    funzione = funzioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    credenziale = credenzialeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    datiPersonali = datiPersonaliAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are skipped so that the reader stays positioned
                    // at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<AggiornamentoDatiRequestAutenticata>? = cachedConstructor
        if (localConstructor == null) {
            localConstructor = AggiornamentoDatiRequestAutenticata::class.java.getDeclaredConstructor(
                    String::class.java, CredenzialeDispositiva::class.java, DatiPersonaliDocumenti::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.cachedConstructor = localConstructor
        }
        return localConstructor.newInstance(
            funzione,
            credenziale,
            datiPersonali,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AggiornamentoDatiRequestAutenticata?) {
        val value = value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("funzione")
        funzioneAdapter.toJson(writer, value.funzione)
        writer.name("credenziale")
        credenzialeAdapter.toJson(writer, value.credenziale)
        writer.name("datiPersonali")
        datiPersonaliAdapter.toJson(writer, value.datiPersonali)
        writer.endObject()
    }
}
