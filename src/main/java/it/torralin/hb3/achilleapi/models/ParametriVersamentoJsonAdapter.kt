/*
 * Converts ParametriVersamento to and from a JSON object with keys ibanCollegato and
 * linkSocietaDiGestione, using one String adapter for both. fromJson matches keys through options,
 * skips unknown ones and clears one mask bit for each field seen. It then builds the instance
 * through the data class's synthetic defaults constructor, cached in constructorRef after the
 * first reflective lookup. toJson writes both keys in the same fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ParametriVersamentoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriVersamento>() {
    /**
     * selectName returns 0 for ibanCollegato, 1 for linkSocietaDiGestione and -1 otherwise.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ibanCollegato", "linkSocietaDiGestione")

    /**
     * The one String? adapter also covers linkSocietaDiGestione; the name ibanCollegato is only a
     * label.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "ibanCollegato")

    /**
     * Filled by the first fromJson call; volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<ParametriVersamento>? = null

    override fun toJson(writer: JsonWriter, value: ParametriVersamento?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ibanCollegato")
        stringAdapter.toJson(writer, value.ibanCollegato)
        writer.name("linkSocietaDiGestione")
        stringAdapter.toJson(writer, value.linkSocietaDiGestione)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ParametriVersamento {
        reader.beginObject()
        var ibanCollegato: String? = null
        var linkSocietaDiGestione: String? = null
        // Bit 0 stands for ibanCollegato and bit 1 for linkSocietaDiGestione; with only the link
        // present the mask is -1 and 0xfffffffd = -3, so ibanCollegato is defaulted.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its full value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    ibanCollegato = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    linkSocietaDiGestione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Concurrent first calls may each run this lookup, which only repeats the reflection; the
        // last stored constructor is kept.
        val localConstructor: Constructor<ParametriVersamento> = this.constructorRef ?:
        ParametriVersamento::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // A key given as JSON null clears its bit and passes null; the final null fills the marker
        // slot.
        return localConstructor.newInstance(
            ibanCollegato,
            linkSocietaDiGestione,
            mask0,
            null
        )
    }

    /**
     * Returns GeneratedJsonAdapter(ParametriVersamento); the buildString argument is only an
     * initial capacity.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("ParametriVersamento")
                .append(')') }
}
