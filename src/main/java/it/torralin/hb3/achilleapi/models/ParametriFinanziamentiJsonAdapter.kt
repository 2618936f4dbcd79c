/*
 * Converts ParametriFinanziamenti to and from a JSON object keyed parametri, dordedex and
 * finanziamenti. While reading, each recognised key is parsed by its own delegate adapter, and its
 * bit is cleared in a mask that records which parameters were supplied. After the object closes,
 * the mask and the parsed values go to the class's default-argument constructor, which is found by
 * reflection once and cached in constructorRef. Writing emits the three keys in that same order
 * through the same delegates.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Concrete implementation of the JsonAdapter for ParametriFinanziamenti class
 *
 * @see JsonAdapter
 */
class ParametriFinanziamentiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriFinanziamenti>() {

    /**
     * Indexes here must match the when branches in fromJson: 0 parametri, 1 dordedex, 2
     * finanziamenti.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "parametri",
            "dordedex",
            "finanziamenti")

    private val parametriAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter<Map<String, Any>?>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java,
                ), emptySet(), "parametri")

    /**
     * Builds the List<SaldoRapporto> type at runtime so Moshi can pick an adapter for the element
     * type; generics are erased and a bare List class would not carry it.
     */
    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>?> = moshi.adapter<List<SaldoRapporto>?>(
                Types.newParameterizedType(
                    List::class.java,
                    SaldoRapporto::class.java,
                ), emptySet(), "dordedex")

    /**
     * Unlike dordedex, this list holds Finanziamento elements, so it needs its own adapter and
     * cannot share dordedexAdapter.
     */
    private val finanziamentiAdapter: JsonAdapter<List<Finanziamento>?> = moshi.adapter<List<Finanziamento>?>(
                Types.newParameterizedType(
                    List::class.java,
                    Finanziamento::class.java,
                ), emptySet(), "finanziamenti")

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("ParametriFinanziamenti").append(')') }


    /**
     * With no recognised keys, mask stays -1 and all three parameters fall back to their null
     * defaults. A key that appears twice is parsed both times and keeps the second value.
     */
    override fun fromJson(reader: JsonReader): ParametriFinanziamenti {
        var parametri: Map<String, Any>? = null
        var dordedex: List<SaldoRapporto>? = null
        var finanziamenti: List<Finanziamento>? = null
        // Bits still set mark parameters that take their default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // parametri
                    parametri = this.parametriAdapter.fromJson(reader)
                    // Clearing the bit marks parametri as supplied, so an explicit JSON null is
                    // kept. If only finanziamenti arrives, mask is 0xfffffffb, and bits 0 and 1
                    // give defaults to parametri and dordedex.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // dordedex
                    dordedex = this.dordedexAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // finanziamenti
                    finanziamenti = this.finanziamentiAdapter.fromJson(reader)
                    // Once all three keys are read, mask is 0xfffffff8: bits 0 to 2 are clear, so
                    // no defaults are used.
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops a whole nested object or array too, so extra keys of any
                    // shape do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nullable parameters appear as Map and List, followed by the int mask and the
        // DefaultConstructorMarker. Changing the property order or types in ParametriFinanziamenti
        // means changing this list to match.
        val constructorRef: Constructor<ParametriFinanziamenti> = this.constructorRef ?:
            ParametriFinanziamenti::class.java.getDeclaredConstructor(
                Map::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The marker slot is passed as null; only the mask chooses which parameters get defaults.
        return constructorRef.newInstance(
            parametri,
            dordedex,
            finanziamenti,
            mask,
            null)
    }

    /**
     * Without nullSafe() a null value throws; non-null properties that are null still go through
     * their delegates.
     */
    override fun toJson(writer: JsonWriter, value: ParametriFinanziamenti?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parametri")
        this.parametriAdapter.toJson(writer, value.parametri)
        writer.name("dordedex")
        this.dordedexAdapter.toJson(writer, value.dordedex)
        writer.name("finanziamenti")
        this.finanziamentiAdapter.toJson(writer, value.finanziamenti)
        writer.endObject()
    }

    /**
     * Written once by the first fromJson call and read by later ones; volatile makes that write
     * visible across threads.
     */
    @Volatile
    var constructorRef: Constructor<ParametriFinanziamenti>? = null


}
