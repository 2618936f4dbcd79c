/*
 * Reads and writes Biller as a JSON object with six keys. fromJson collects whichever keys appear
 * into nullable locals and clears one mask bit for each key found. It then calls the Kotlin
 * defaults constructor with the values and the mask, so absent keys fall back to the class
 * defaults. The constructor is resolved by reflection on first use and cached. toJson writes all
 * six keys in a fixed order, and one String adapter serves all four text fields.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class BillerJsonAdapter(moshi: Moshi) : JsonAdapter<Biller>() {
    /**
     * A key's position in this list is both its selectName result and the mask bit cleared in
     * fromJson: id is 0 and bit 0, and servizi is 5 and bit 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "preferito", "intestazione", "codiceBiller",
        "informazioniAggiuntive", "servizi"
    )
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "id"
    )
    private val preferitoAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "preferito"
    )
    /**
     * Shared by intestazione, codiceBiller, informazioniAggiuntive and servizi, although it was
     * created under the intestazione name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "intestazione"
    )

    /**
     * Holds the defaults constructor after the first decode, so later calls skip the reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Biller>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Biller)"
    }

    override fun fromJson(reader: JsonReader): Biller {
        var result: Biller
        // Starts with all bits set; for example, JSON with only id and servizi clears bits 0 and
        // 5, giving 0xFFFFFFDE, and the other four fields get their defaults.
        var mask = -1
        reader.beginObject()
        var id: Long? = null
        var preferito: Boolean? = null
        var intestazione: String? = null
        var codiceBiller: String? = null
        var informazioniAggiuntive: String? = null
        var servizi: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName gives -1 for keys not in options, and both the name and the value
                    // are skipped; a key that appears twice keeps the last value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.idAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    preferito = this.preferitoAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    intestazione = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    codiceBiller = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    informazioniAggiuntive = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    servizi = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = Biller::class.java.getDeclaredConstructor(
                Long::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        result = localConstructor.newInstance(
            id, preferito, intestazione, codiceBiller,
            informazioniAggiuntive, servizi, mask, null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: Biller?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("preferito")
        preferitoAdapter.toJson(writer, value.preferito)
        writer.name("intestazione")
        stringAdapter.toJson(writer, value.intestazione)
        writer.name("codiceBiller")
        stringAdapter.toJson(writer, value.codiceBiller)
        writer.name("informazioniAggiuntive")
        stringAdapter.toJson(writer, value.informazioniAggiuntive)
        writer.name("servizi")
        stringAdapter.toJson(writer, value.servizi)
        writer.endObject()
    }
}
