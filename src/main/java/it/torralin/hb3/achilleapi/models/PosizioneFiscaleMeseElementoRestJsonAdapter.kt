/*
 * Converts PosizioneFiscaleMeseElementoRest to and from a JSON object with eight named fields,
 * handing each value to a Moshi adapter for its type. fromJson accepts the fields in any order and
 * ignores unknown names. It records which fields appeared in a bit mask, then passes the values
 * and the mask to the class's Kotlin default-argument constructor, which it looks up by reflection
 * and caches. toJson writes the same eight names in a fixed order. The options list, the when
 * branches and the mask bits use one shared index per field, so adding or moving a field means
 * changing all three together.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

class PosizioneFiscaleMeseElementoRestJsonAdapter(moshi: Moshi) : JsonAdapter<PosizioneFiscaleMeseElementoRest>() {
    /**
     * selectName matches field names against this list; a name that is not listed yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("dataInserimento", "numeroInserimento", "dataValuta", "nomeTitolo", "ritenutaVersata",
                "creditoImpostaDisponibile", "segnoImporto", "importo")

    /**
     * Serves both dataInserimento and dataValuta; the lookup runs while the adapter is built, so a
     * Moshi instance with no OffsetDateTime adapter fails here rather than when a date is read.
     */
    private val dateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java,
            emptySet(), "dataInserimento")

    /**
     * Uses the boxed Long type, matching the nullable value the field holds.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "numeroInserimento")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nomeTitolo")

    /**
     * One Double adapter serves ritenutaVersata, creditoImpostaDisponibile and importo.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "ritenutaVersata")

    @Volatile
    private var constructorRef: Constructor<PosizioneFiscaleMeseElementoRest>? = null

    override fun fromJson(reader: JsonReader): PosizioneFiscaleMeseElementoRest {
        // Starts with all 32 bits set, and reading field i clears bit i, so a bit that is still
        // set tells the constructor the field was absent. Example: an object holding only
        // nomeTitolo clears bit 3 (0xfffffff7), leaving bits 0–2 and 4–7 set, so those seven
        // parameters take their defaults.
        var mask = -1
        var dataInserimento: OffsetDateTime? = null
        var numeroInserimento: Long? = null
        var dataValuta: OffsetDateTime? = null
        var nomeTitolo: String? = null
        var ritenutaVersata: Double? = null
        var creditoImpostaDisponibile: Double? = null
        var segnoImporto: String? = null
        var importo: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name returns -1, and both its name and its value are skipped so the
            // reader stays aligned.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dataInserimento = dateTimeAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed on instead of the default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    numeroInserimento = longAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    dataValuta = dateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    nomeTitolo = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    ritenutaVersata = doubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    creditoImpostaDisponibile = doubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    segnoImporto = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    importo = doubleAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("LocalVariableName")
        var localConstructor: Constructor<PosizioneFiscaleMeseElementoRest>? = constructorRef
        if (localConstructor == null) {
            // The eight field types come first, then an int mask and a DefaultConstructorMarker,
            // which is the shape Kotlin gives the synthetic constructor that fills in defaults.
            localConstructor =
                PosizioneFiscaleMeseElementoRest::class.java.getDeclaredConstructor(OffsetDateTime::class.java,
                        Long::class.javaObjectType, OffsetDateTime::class.java, String::class.java,
                        Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
                        Double::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            constructorRef = localConstructor
        }
        // The trailing null fills the marker slot.
        return localConstructor.newInstance(dataInserimento, numeroInserimento, dataValuta, nomeTitolo, ritenutaVersata,
                creditoImpostaDisponibile, segnoImporto, importo, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PosizioneFiscaleMeseElementoRest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written in a fixed order; the writer's serializeNulls setting decides
        // whether a null value is emitted or dropped along with its name.
        writer.beginObject()
        writer.name("dataInserimento")
        dateTimeAdapter.toJson(writer, value.dataInserimento)
        writer.name("numeroInserimento")
        longAdapter.toJson(writer, value.numeroInserimento)
        writer.name("dataValuta")
        dateTimeAdapter.toJson(writer, value.dataValuta)
        writer.name("nomeTitolo")
        stringAdapter.toJson(writer, value.nomeTitolo)
        writer.name("ritenutaVersata")
        doubleAdapter.toJson(writer, value.ritenutaVersata)
        writer.name("creditoImpostaDisponibile")
        doubleAdapter.toJson(writer, value.creditoImpostaDisponibile)
        writer.name("segnoImporto")
        stringAdapter.toJson(writer, value.segnoImporto)
        writer.name("importo")
        doubleAdapter.toJson(writer, value.importo)
        writer.endObject()
    }

    /**
     * The capacity 54 equals the length of the result: 21 + 32 + 1 characters.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("PosizioneFiscaleMeseElementoRest").append(')')
    }
}
