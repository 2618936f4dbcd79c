/*
 * Converts ParametriTimeDeposit to and from a JSON object with keys dordedexInfo, dordedexAcquisto
 * and parametri. One list adapter serves both SaldoRapporto lists, and a generic map adapter
 * serves parametri. fromJson reads keys by index, skips unknown ones and tracks seen keys in a
 * bitmask. It then calls the data class's synthetic defaults constructor, found by reflection once
 * and cached in constructorRef, so missing keys take their defaults. toJson writes all three keys
 * in fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ParametriTimeDepositJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriTimeDeposit>() {
    /**
     * selectName returns 0, 1 or 2 by this order, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("dordedexInfo", "dordedexAcquisto", "parametri")

    /**
     * Both list fields share this adapter since they have the same element type; dordedexInfo is
     * only its label.
     */
    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto?>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, SaldoRapporto::class.java),
        emptySet(), "dordedexInfo")

    /**
     * Moshi's Object adapter yields Double for JSON numbers and nested maps and lists for objects
     * and arrays.
     */
    private val parametriAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java,
        Any::class.java), emptySet(), "parametri")

    /**
     * Set on the first fromJson call; volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<ParametriTimeDeposit>? = null

    override fun toJson(writer: JsonWriter, value: ParametriTimeDeposit?) {
        // A null instance cannot be written unless the adapter is wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("dordedexInfo")
        dordedexAdapter.toJson(writer, value.dordedexInfo)
        writer.name("dordedexAcquisto")
        dordedexAdapter.toJson(writer, value.dordedexAcquisto)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ParametriTimeDeposit {
        reader.beginObject()
        var dordedexInfo: List<SaldoRapporto?>? = null
        var dordedexAcquisto: List<SaldoRapporto?>? = null
        var parametri: Map<String, Any?>? = null
        // Each key read clears its bit; remaining set bits pick defaults. Example:
        // dordedexAcquisto and parametri present give -1 and 0xfffffffd and 0xfffffffb = -7, so
        // only dordedexInfo is defaulted.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is discarded along with its entire value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    dordedexInfo = dordedexAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // A repeated key overwrites the earlier value; clearing the bit again changes
                    // nothing.
                    dordedexAcquisto = dordedexAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Map::class.java and MutableMap::class.java are both java.util.Map, so this lookup
        // matches the synthetic constructor: three fields, the Int mask and the marker.
        val localConstructor: Constructor<ParametriTimeDeposit> = this.constructorRef ?:
        ParametriTimeDeposit::class.java.getDeclaredConstructor(MutableList::class.java,
                MutableList::class.java, Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        // A key present with JSON null still clears its bit, so that field is passed as null
        // rather than defaulted; the last null fills the marker slot.
        return localConstructor.newInstance(
            dordedexInfo,
            dordedexAcquisto,
            parametri,
            mask0,
            null
        )
    }

    /**
     * Returns GeneratedJsonAdapter(ParametriTimeDeposit); the buildString argument is only an
     * initial capacity.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("ParametriTimeDeposit")
                .append(')') }
}
