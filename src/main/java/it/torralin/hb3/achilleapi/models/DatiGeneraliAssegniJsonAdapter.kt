/*
 * Converts DatiGeneraliAssegni to and from a JSON object holding a string list and five integers.
 * fromJson reads the object once, keeps each recognised value and clears that key's bit in a mask.
 * It then builds the instance through a cached reflective constructor that also takes the mask, so
 * properties never read get their declared defaults. toJson writes all six keys in one fixed
 * order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DatiGeneraliAssegniJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DatiGeneraliAssegni>() {
    /**
     * The position of each name is the index selectName returns. The when branches and the bit
     * cleared for each property both depend on it, so reordering here without changing them
     * assigns values to the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("intestazioneRapporto", "totaleAssegniManoCliente", "totaleAssegniConsegnati", "totaleAssegniConsegnatiGratis", "massimoAssegniGratis", "numeroTotaleCarnet")

    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "intestazioneRapporto")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totaleAssegniManoCliente")

    /**
     * Filled on the first fromJson and reused afterwards. Volatile publishes the stored
     * constructor to other threads, and threads racing on the first call may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<DatiGeneraliAssegni>? = null

    override fun fromJson(reader: JsonReader): DatiGeneraliAssegni {
        reader.beginObject()
        // Each bit cleared in the mask marks a property read from the JSON; set bits take the constructor defaults
        var mask0 = -1
        var intestazioneRapporto: List<String>? = null
        var totaleAssegniManoCliente: Int? = null
        var totaleAssegniConsegnati: Int? = null
        var totaleAssegniConsegnatiGratis: Int? = null
        var massimoAssegniGratis: Int? = null
        var numeroTotaleCarnet: Int? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    intestazioneRapporto = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    totaleAssegniManoCliente = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    totaleAssegniConsegnati = integerAdapter.fromJson(reader)
                    // Example: an object with only this key leaves mask0 at 0xfffffffb, with only
                    // bit 2 clear, so the other five properties take their defaults. An explicit
                    // JSON null also clears the bit, so the property becomes null instead of its
                    // default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    totaleAssegniConsegnatiGratis = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    massimoAssegniGratis = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    numeroTotaleCarnet = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // The six property types in declaration order, then a primitive int for the mask and the
        // marker type, select the constructor that applies defaults. If the class's constructor
        // differs, getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<DatiGeneraliAssegni> =
            this.constructorRef ?: DatiGeneraliAssegni::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            intestazioneRapporto,
            totaleAssegniManoCliente,
            totaleAssegniConsegnati,
            totaleAssegniConsegnatiGratis,
            massimoAssegniGratis,
            numeroTotaleCarnet,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DatiGeneraliAssegni?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("intestazioneRapporto")
        listOfStringAdapter.toJson(writer, value.intestazioneRapporto)
        writer.name("totaleAssegniManoCliente")
        integerAdapter.toJson(writer, value.totaleAssegniManoCliente)
        writer.name("totaleAssegniConsegnati")
        integerAdapter.toJson(writer, value.totaleAssegniConsegnati)
        writer.name("totaleAssegniConsegnatiGratis")
        integerAdapter.toJson(writer, value.totaleAssegniConsegnatiGratis)
        writer.name("massimoAssegniGratis")
        integerAdapter.toJson(writer, value.massimoAssegniGratis)
        writer.name("numeroTotaleCarnet")
        integerAdapter.toJson(writer, value.numeroTotaleCarnet)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DatiGeneraliAssegni)"
}
