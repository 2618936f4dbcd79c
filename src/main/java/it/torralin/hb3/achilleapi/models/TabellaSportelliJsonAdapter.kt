/*
 * Reads and writes TabellaSportelli as a JSON object using Moshi, with one adapter for the two
 * integer fields and one for the ten string fields. fromJson walks the object's names, stores each
 * known value in a local variable and clears that field's bit in a mask. Unknown names are
 * skipped. After the closing brace, it passes the values plus the mask to the data class's
 * defaults-aware constructor, found by reflection once and cached. toJson emits all twelve fields
 * in table order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

/**
 * Adapter Moshi per [TabellaSportelli].
 */
class TabellaSportelliJsonAdapter(moshi: Moshi) : JsonAdapter<TabellaSportelli>() {
    /**
     * Index order matters: selectName returns a position in this list, the when branches key on
     * it, and the same position picks the mask bit to clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceAbi", "cinAbi", "denominazione",
        "denominazioneBreveBanca", "codiceCab", "cinCab", "codiceBic",
        "indirizzo", "localita", "zipCode", "comune", "provincia")

    /**
     * The boxed Integer type accepts JSON null; this adapter is shared by codiceAbi and codiceCab.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "codiceAbi")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cinAbi")


    /**
     * Stays null until the first fromJson call, and the volatile field lets later calls on any
     * thread reuse the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TabellaSportelli>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TabellaSportelli)"

    override fun fromJson(reader: JsonReader): TabellaSportelli {
        reader.beginObject()

        var codiceAbi: Int? = null
        var cinAbi: String? = null
        var denominazione: String? = null
        var denominazioneBreveBanca: String? = null
        var codiceCab: Int? = null
        var cinCab: String? = null
        var codiceBic: String? = null
        var indirizzo: String? = null
        var localita: String? = null
        var zipCode: String? = null
        var comune: String? = null
        var provincia: String? = null
        // A value of -1 marks every parameter as missing; for {"codiceAbi": 1, "comune": "x"},
        // bits 0 and 10 get cleared, leaving 0xfffffbfe.
        var mask = -0x1

        while (reader.hasNext()) {
            val index = reader.selectName(options)

            when (index) {
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> {
                    codiceAbi = intAdapter.fromJson(reader)
                    // Clearing the bit even for a JSON null means "given", which the constructor
                    // then uses as is instead of the default.
                    mask = mask and 0xfffffffe.toInt()

                }

                1 -> {
                    cinAbi = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()

                }

                2 -> {
                    denominazione = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()

                }

                3 -> {
                    denominazioneBreveBanca = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()

                }

                4 -> {
                    codiceCab = intAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()

                }

                5 -> {
                    cinCab = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()

                }

                6 -> {
                    codiceBic = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()

                }

                7 -> {
                    indirizzo = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()

                }

                8 -> {
                    localita = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()

                }

                9 -> {
                    zipCode = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()

                }

                10 -> {
                    comune = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()

                }

                11 -> {
                    provincia = stringAdapter.fromJson(reader)
                    // This is the last field; bits 12 and up are never cleared and correspond to
                    // no parameter.
                    mask = mask and 0xfffff7ff.toInt()

                }
            }
        }

        // Consumes the closing brace; trailing unread content in the object would make this throw.
        reader.endObject()

        var localConstructorRef: Constructor<TabellaSportelli>? = constructorRef
        if (localConstructorRef == null) {
            // Parameter types must match TabellaSportelli in order, followed by the int mask and
            // the marker type that select the constructor with default arguments.
            localConstructorRef = TabellaSportelli::class.java.getDeclaredConstructor(Int::class.javaObjectType,String::class.java,String::class.java,String::class.java,Int::class.javaObjectType,String::class.java,String::class.java,String::class.java,String::class.java,String::class.java,String::class.java,String::class.java,Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        }

        // The trailing null fills the marker slot; the mask decides which of the preceding values
        // are replaced by defaults.
        return localConstructorRef.newInstance(codiceAbi, cinAbi, denominazione, denominazioneBreveBanca, codiceCab, cinCab, codiceBic, indirizzo, localita, zipCode, comune, provincia, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: TabellaSportelli?) {
        // A null value fails fast with a NullPointerException instead of producing a JSON null.
        val value = Objects.requireNonNull<TabellaSportelli>(value_, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Names are written in the same order as options, so output from this method has fields in
        // table order.
        writer.name("codiceAbi")
        intAdapter.toJson(writer, value.codiceAbi)
        writer.name("cinAbi")
        stringAdapter.toJson(writer, value.cinAbi)
        writer.name("denominazione")
        stringAdapter.toJson(writer, value.denominazione)
        writer.name("denominazioneBreveBanca")
        stringAdapter.toJson(writer, value.denominazioneBreveBanca)
        writer.name("codiceCab")
        intAdapter.toJson(writer, value.codiceCab)
        writer.name("cinCab")
        stringAdapter.toJson(writer, value.cinCab)
        writer.name("codiceBic")
        stringAdapter.toJson(writer, value.codiceBic)
        writer.name("indirizzo")
        stringAdapter.toJson(writer, value.indirizzo)
        writer.name("localita")
        stringAdapter.toJson(writer, value.localita)
        writer.name("zipCode")
        stringAdapter.toJson(writer, value.zipCode)
        writer.name("comune")
        stringAdapter.toJson(writer, value.comune)
        writer.name("provincia")
        stringAdapter.toJson(writer, value.provincia)
        writer.endObject()
    }
}
