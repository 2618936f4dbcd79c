/*
 * Reads and writes TitoliDossier as a JSON object keyed descrizione, rapporto and listaTitoli.
 * fromJson walks the object once, storing each recognised value, clearing that key's bit in a mask
 * and skipping unknown keys. It then passes the values and the mask to the class's
 * default-argument constructor, which is found by reflection on first use and kept in a volatile
 * field. toJson writes all three keys in order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class TitoliDossierJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TitoliDossier>() {
    private val options: JsonReader.Options = JsonReader.Options.of("descrizione", "rapporto", "listaTitoli")

    /**
     * One String adapter serves both descrizione and rapporto.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "descrizione",
        )

    private val listaTitoliAdapter: JsonAdapter<List<TitoloScadenza>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TitoloScadenza::class.java),
            emptySet(),
            "listaTitoli",
        )

    @Volatile
    private var constructorRef: Constructor<TitoliDossier>? = null

    override fun fromJson(reader: JsonReader): TitoliDossier {
        reader.beginObject()
        var descrizione: String? = null
        var rapporto: String? = null
        var listaTitoli: List<TitoloScadenza>? = null
        // Bits still set mark properties absent from the JSON, which take their default values
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    descrizione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    rapporto = stringAdapter.fromJson(reader)
                    // Example: with only rapporto in the JSON, mask0 ends as 0xfffffffd, so bits 0
                    // and 2 stay set and descrizione and listaTitoli take their defaults.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    listaTitoli = listaTitoliAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // payload do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Concurrent first calls may each perform the lookup; any result works, since each one
        // refers to the same constructor.
        val localConstructor: Constructor<TitoliDossier> =
            this.constructorRef
                ?: TitoliDossier::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        return localConstructor.newInstance(descrizione, rapporto, listaTitoli, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value: TitoliDossier?,
    ) {
        // Null is rejected here, so nullable positions must use nullSafe() on this adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("descrizione")
        stringAdapter.toJson(writer, value.descrizione)
        writer.name("rapporto")
        stringAdapter.toJson(writer, value.rapporto)
        writer.name("listaTitoli")
        listaTitoliAdapter.toJson(writer, value.listaTitoli)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TitoliDossier)"
}
