/*
 * Maps TitoliFondiElemento to and from a five-key JSON object using three shared value adapters:
 * one for the Long rapporto, one for the String code and one for all three Double amounts.
 * fromJson makes a single pass over the object, recording each recognised value and clearing the
 * matching bit of a mask. It then hands the values and the mask to the class's default-argument
 * constructor, so keys never seen fall back to their declared defaults. The constructor is located
 * by reflection on the first read and cached for later ones. toJson writes every key in the same
 * order as the options list.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class TitoliFondiElementoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TitoliFondiElemento>() {
    /**
     * selectName returns the index into this list, and index n is paired with mask bit n in
     * fromJson; the five indices use only the low five bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "rapporto",
            "codiceRapportoFormattatoPerTipo",
            "controvalore",
            "utilePerditaEuro",
            "utilePerditaPercentuale",
        )

    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "rapporto",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "codiceRapportoFormattatoPerTipo",
        )

    /**
     * Shared by controvalore, utilePerditaEuro and utilePerditaPercentuale; the field name given
     * here is only that of the first of them.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "controvalore",
        )

    @Volatile
    private var constructorRef: Constructor<TitoliFondiElemento>? = null

    override fun fromJson(reader: JsonReader): TitoliFondiElemento {
        reader.beginObject()
        var rapporto: Long? = null
        var codiceRapportoFormattatoPerTipo: String? = null
        var controvalore: Double? = null
        var utilePerditaEuro: Double? = null
        var utilePerditaPercentuale: Double? = null
        // Bits still set mark properties absent from the JSON, which take their default values
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rapporto = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    codiceRapportoFormattatoPerTipo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    controvalore = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    utilePerditaEuro = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    utilePerditaPercentuale = doubleAdapter.fromJson(reader)
                    // Example: a JSON object holding only controvalore and utilePerditaPercentuale
                    // clears bits 2 and 4, leaving mask0 at 0xffffffeb, so rapporto,
                    // codiceRapportoFormattatoPerTipo and utilePerditaEuro get their defaults.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Parameter order must match the data class's properties followed by the Int mask and the
        // marker. Adding a property means adding it here, to options, to the when and to
        // newInstance.
        val localConstructor: Constructor<TitoliFondiElemento> =
            this.constructorRef
                ?: TitoliFondiElemento::class.java
                    .getDeclaredConstructor(
                        Long::class.javaObjectType,
                        String::class.java,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            rapporto,
            codiceRapportoFormattatoPerTipo,
            controvalore,
            utilePerditaEuro,
            utilePerditaPercentuale,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TitoliFondiElemento?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rapporto")
        longAdapter.toJson(writer, value.rapporto)
        writer.name("codiceRapportoFormattatoPerTipo")
        stringAdapter.toJson(writer, value.codiceRapportoFormattatoPerTipo)
        writer.name("controvalore")
        doubleAdapter.toJson(writer, value.controvalore)
        writer.name("utilePerditaEuro")
        doubleAdapter.toJson(writer, value.utilePerditaEuro)
        writer.name("utilePerditaPercentuale")
        doubleAdapter.toJson(writer, value.utilePerditaPercentuale)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TitoliFondiElemento)"
}
