/*
 * Converts Destinatario objects to and from JSON objects with Moshi, handling six bank and branch
 * fields by name. fromJson reads each field into a local and records in a bit mask which fields
 * actually appeared. It then builds the object through Kotlin's synthetic defaults constructor, so
 * absent fields take their declared defaults. toJson writes all six fields back under the same
 * names, delegating to adapters built once from the Moshi instance. The reflected constructor is
 * looked up on the first parse and cached.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DestinatarioJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Destinatario>() {

    /**
     * The position of each name here is the index selectName returns, so it drives the when
     * branches and the mask bit of each field; reordering the names means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "denominazioneBanca", "denominazioneSportello", "codiceAbi", "codiceCab", "codiceBic", "indirizzoSportello"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "denominazioneBanca")

    /**
     * javaObjectType yields the boxed Integer, so an absent code can stay null until construction.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "codiceAbi")

    private val indirizzoSportelloAdapter: JsonAdapter<IndirizzoSportello> =
        moshi.adapter(IndirizzoSportello::class.java, emptySet(), "indirizzoSportello")

    /**
     * Cached defaults constructor; volatile makes a stored value visible to other threads, and a
     * race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Destinatario>? = null

    override fun fromJson(reader: JsonReader): Destinatario {
        var denominazioneBanca: String? = null
        var denominazioneSportello: String? = null
        var codiceAbi: Int? = null
        var codiceCab: Int? = null
        var codiceBic: String? = null
        var indirizzoSportello: IndirizzoSportello? = null

        reader.beginObject()
        // Starts with every bit set, meaning every parameter takes its default; bits 0 to 5 follow
        // the names in options. For example, reading only codiceAbi and codiceBic clears bits 2
        // and 4, leaving 0xffffffeb, so the other four fields fall back to defaults. An explicit
        // JSON null still clears its bit and passes null rather than the default. A repeated key
        // overwrites the local, so the last value wins.
        var mask: Int = -1
        while (reader.hasNext()) {
            // Names not in options return -1 and are skipped along with their value, so extra JSON
            // fields do not fail the parse.
            when (reader.selectName(options)) {
                0 -> {
                    denominazioneBanca = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    denominazioneSportello = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    codiceAbi = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    codiceCab = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    codiceBic = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    indirizzoSportello = indirizzoSportelloAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Destinatario> = this.constructorRef ?: Destinatario::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            IndirizzoSportello::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The arguments follow the parameter types listed in the lookup, with the mask next and
        // null in the marker slot; a type list that differs from the real constructor makes
        // getDeclaredConstructor throw NoSuchMethodException.
        return localConstructor.newInstance(
            denominazioneBanca,
            denominazioneSportello,
            codiceAbi,
            codiceCab,
            codiceBic,
            indirizzoSportello,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Destinatario?) {
        // Rejects a null Destinatario instead of writing JSON null; callers needing that must wrap
        // the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field name is written in fixed order, even when its value is null.
        writer.beginObject()
        writer.name("denominazioneBanca")
        stringAdapter.toJson(writer, value.denominazioneBanca)
        writer.name("denominazioneSportello")
        stringAdapter.toJson(writer, value.denominazioneSportello)
        writer.name("codiceAbi")
        integerAdapter.toJson(writer, value.codiceAbi)
        writer.name("codiceCab")
        integerAdapter.toJson(writer, value.codiceCab)
        writer.name("codiceBic")
        stringAdapter.toJson(writer, value.codiceBic)
        writer.name("indirizzoSportello")
        indirizzoSportelloAdapter.toJson(writer, value.indirizzoSportello)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Destinatario)"
    }
}
