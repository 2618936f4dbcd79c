/*
 * Converts PogParametri to and from a JSON object that holds two nullable booleans. Reading
 * matches each key against a fixed name table and stores the decoded value in a local. It also
 * clears that field's bit in a mask, then builds the object through the class's synthetic
 * default-argument constructor, so fields missing from the JSON get their declared defaults. The
 * reflective constructor lookup runs on the first read and is cached in a volatile field for later
 * calls. Writing emits both names in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * ATTENZIONE !! QUESTA CLASSE VIENE GENERATA AUTOMATICAMENTE
 * NON VA MODIFICATA A MANO !!!!!!!
 * */
class PogParametriJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PogParametri>() {

    /**
     * selectName returns a position in this table, so positions 0 and 1 must stay in step with the
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("abilitazioneVetrinaProdotti",
        "abilitazioneSSOVenditaProdotti")

    /**
     * One adapter serves both fields because both are Boolean?.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "abilitazioneVetrinaProdotti")

    @Volatile
    private var constructorRef: Constructor<PogParametri>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PogParametri)"

    override fun fromJson(reader: JsonReader): PogParametri? {
        var abilitazioneVetrinaProdotti: Boolean? = null
        var abilitazioneSSOVenditaProdotti: Boolean? = null
        // Each bit still set tells the constructor to use that parameter's default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    abilitazioneVetrinaProdotti = booleanAdapter.fromJson(reader)
                    // Example: -1 with bit 0 cleared is 0xfffffffe (-2). If the second key also
                    // appears, bit 1 is cleared too, giving 0xfffffffc (-4), and the constructor
                    // then defaults neither field.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    abilitazioneSSOVenditaProdotti = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the synthetic constructor exactly: both fields, then the
        // int mask, then the marker type.
        val constructor = this.constructorRef ?: PogParametri::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        return constructor.newInstance(abilitazioneVetrinaProdotti, abilitazioneSSOVenditaProdotti, mask0,
            null)
    }

    override fun toJson(writer: JsonWriter, value: PogParametri?) {
        // Null is rejected here rather than written as JSON null.
        if (value == null) { throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("abilitazioneVetrinaProdotti")
        booleanAdapter.toJson(writer, value.abilitazioneVetrinaProdotti)
        writer.name("abilitazioneSSOVenditaProdotti")
        booleanAdapter.toJson(writer, value.abilitazioneSSOVenditaProdotti)
        writer.endObject()
    }
}
