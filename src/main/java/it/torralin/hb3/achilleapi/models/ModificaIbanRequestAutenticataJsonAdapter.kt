/*
 * Converts ModificaIbanRequestAutenticata to and from a JSON object with the keys "funzione",
 * "credenziale" and "iban". fromJson fills three locals and clears bits 0 to 2 of a mask as each
 * key is read. It then calls a reflected constructor, looked up once and cached, so that absent
 * keys keep their defaults. toJson writes all three names in the same order. The credential is
 * delegated to its own adapter, and both string fields share one String adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ModificaIbanRequestAutenticataJsonAdapter(moshi: Moshi) : JsonAdapter<ModificaIbanRequestAutenticata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("funzione", "credenziale", "iban")
    /**
     * This one adapter serves both "funzione" and "iban"; the "funzione" argument only labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "funzione")
    private val credentialAdapter: JsonAdapter<CredenzialeDispositiva> = moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    @Volatile
    private var cachedConstructor: Constructor<ModificaIbanRequestAutenticata>? = null

    override fun fromJson(reader: JsonReader): ModificaIbanRequestAutenticata {
        var function: String? = null
        var credential: CredenzialeDispositiva? = null
        var iban: String? = null
        // If only "credenziale" and "iban" are read, -1 and 0xfffffffd and 0xfffffffb = -7, so
        // only bit 0 stays set and funzione falls back to its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    function = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // The nested object is decoded entirely by the CredenzialeDispositiva adapter
                    // before the loop moves on.
                    credential = credentialAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    iban = stringAdapter.fromJson(reader)
                    // Bit 2 matches the iban parameter's position, the third in the constructor.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent properties take their default values through the synthetic constructor
        val localConstructor: Constructor<ModificaIbanRequestAutenticata>? = cachedConstructor
        // The parameter types follow the declaration order (String, CredenzialeDispositiva,
        // String), then the mask and the marker; any mismatch makes the lookup fail.
        val constructor = localConstructor ?: ModificaIbanRequestAutenticata::class.java.getDeclaredConstructor(String::class.java, CredenzialeDispositiva::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
        // The arguments must be in the same order as the types above, with mask0 just before the
        // null marker.
        return constructor.newInstance(function, credential, iban, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ModificaIbanRequestAutenticata?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Each name is written even when its value is null, so the value adapters decide how a
        // null appears.
        writer.name("funzione")
        stringAdapter.toJson(writer, value.funzione)
        writer.name("credenziale")
        credentialAdapter.toJson(writer, value.credenziale)
        writer.name("iban")
        stringAdapter.toJson(writer, value.iban)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ModificaIbanRequestAutenticata)"
}
