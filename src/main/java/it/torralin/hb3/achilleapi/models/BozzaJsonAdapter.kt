/*
 * Converts Bozza objects to and from JSON objects with the keys dataUltimaModifica, importo,
 * intestazione and divisa. fromJson reads these keys in any order into local variables. It records
 * in an int bit mask which optional keys appeared, then passes the values and the mask to Bozza's
 * synthetic defaults constructor, which is looked up once by reflection and cached. toJson writes
 * the four properties back in a fixed order. importo goes through its own Double adapter, while a
 * single String adapter serves both intestazione and divisa.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class BozzaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Bozza>() {
    /**
     * The index of each name here is the case number in fromJson's when, so reordering these names
     * means moving the cases and their mask bits too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dataUltimaModifica",
            "importo", "intestazione", "divisa")

    private val dataUltimaModificaAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataUltimaModifica")

    private val importoAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "importo")

    private val intestazioneAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "intestazione")

    @Volatile
    private var constructorCache: Constructor<Bozza>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Bozza").append(')')
    }

    override fun fromJson(reader: JsonReader): Bozza? {
        reader.beginObject()
        var dataUltimaModifica: OffsetDateTime? = null
        var importo: Double? = null
        var intestazione: String? = null
        var divisa: String? = null
        // Bit i set means parameter i was absent and the constructor should use its default.
        // dataUltimaModifica never clears bit 0 because it is required and checked separately.
        // With only importo and divisa present, the mask ends as 0xFFFFFFF5.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for unknown keys, and both the name and its value are
                    // discarded.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dataUltimaModifica = dataUltimaModificaAdapter.fromJson(reader)
                    if (dataUltimaModifica == null) {
                        // A key that is present with a JSON null value fails here. A key that
                        // never appears is caught after the loop instead.
                        throw Util.unexpectedNull("dataUltimaModifica", "dataUltimaModifica", reader)
                    }
                }
                1 -> {
                    importo = importoAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFDL.toInt()
                }
                2 -> {
                    intestazione = intestazioneAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFBL.toInt()
                }
                3 -> {
                    divisa = intestazioneAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7L.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<Bozza>? = constructorCache

        // The lookup is lazy, so two threads may both run it. Each stores the same constructor,
        // and the volatile field makes the stored value visible to other threads.
        if (localConstructor == null) {
            localConstructor = Bozza::class.java.getDeclaredConstructor(OffsetDateTime::class.java,
                    Double::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorCache = localConstructor
        }
        // The array holds four property slots, then the mask, then null for the
        // DefaultConstructorMarker parameter.
        val os = arrayOfNulls<Any>(6)
        if (dataUltimaModifica == null) {
            throw Util.missingProperty("dataUltimaModifica", "dataUltimaModifica", reader)
        }

        os[0] = dataUltimaModifica
        os[1] = importo
        os[2] = intestazione
        os[3] = divisa
        os[4] = mask
        os[5] = null
        return localConstructor.newInstance(*os)
    }

    override fun toJson(writer: JsonWriter, value: Bozza?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataUltimaModifica")
        dataUltimaModificaAdapter.toJson(writer, value.dataUltimaModifica)
        writer.name("importo")
        importoAdapter.toJson(writer, value.importo)
        writer.name("intestazione")
        intestazioneAdapter.toJson(writer, value.intestazione)
        writer.name("divisa")
        intestazioneAdapter.toJson(writer, value.divisa)
        writer.endObject()
    }
}
