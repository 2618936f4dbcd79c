/*
 * Converts TaglioRicaricaCellulare to and from JSON with Moshi through two delegates, one for the
 * Double properties and one for divisa. fromJson reads names in any order, clears a mask bit for
 * each property found and ignores unknown names. It then builds the object through the cached
 * synthetic defaults constructor, so missing properties keep their defaults. toJson writes the
 * five properties in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class TaglioRicaricaCellulareJsonAdapter(moshi: Moshi) :
    JsonAdapter<TaglioRicaricaCellulare>() {
    /**
     * A name's index is its when branch and mask bit, from commissioniOperazione at 0 to
     * totaleValrenex at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("commissioniOperazione",
        "commissioniServizio", "divisa", "importo", "totaleValrenex")

    /**
     * Serves commissioniOperazione, commissioniServizio, importo and totaleValrenex alike, since
     * all four share the boxed Double type.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "commissioniOperazione")

    private val divisaAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "divisa")

    /**
     * Filled on the first fromJson call and reused afterwards; Volatile makes the stored value
     * visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<TaglioRicaricaCellulare>? = null

    override fun fromJson(reader: JsonReader): TaglioRicaricaCellulare? {
        var commissioniOperazione: Double? = null
        var commissioniServizio: Double? = null
        var divisa: String? = null
        var importo: Double? = null
        var totaleValrenex: Double? = null
        // A cleared bit marks a property read from JSON; set bits take the constructor's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that appears twice hits its branch again, so the later value wins and the bit
            // simply stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    commissioniOperazione = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    commissioniServizio = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    divisa = divisaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    importo = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    totaleValrenex = doubleAdapter.fromJson(reader)
                    // Example: JSON holding only divisa and importo leaves mask0 at 0xfffffff3, so
                    // the other three properties take defaults.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes a whole nested object or array, unless the reader is
                    // set to fail on unknown names.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the five properties plus the Int mask and a DefaultConstructorMarker,
        // the form Kotlin gives a constructor with default arguments.
        val localConstructor: Constructor<TaglioRicaricaCellulare> = this.constructorRef ?:
        TaglioRicaricaCellulare::class.java.getDeclaredConstructor(Double::class.javaObjectType,
            Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
            Double::class.javaObjectType, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { this.constructorRef = it }
        return localConstructor.newInstance(
            commissioniOperazione,
            commissioniServizio,
            divisa,
            importo,
            totaleValrenex,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: TaglioRicaricaCellulare?) {
        // Non-null values only; wrap with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("commissioniOperazione")
        doubleAdapter.toJson(writer, value.commissioniOperazione)
        writer.name("commissioniServizio")
        doubleAdapter.toJson(writer, value.commissioniServizio)
        writer.name("divisa")
        divisaAdapter.toJson(writer, value.divisa)
        writer.name("importo")
        doubleAdapter.toJson(writer, value.importo)
        writer.name("totaleValrenex")
        doubleAdapter.toJson(writer, value.totaleValrenex)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TaglioRicaricaCellulare)"
}
