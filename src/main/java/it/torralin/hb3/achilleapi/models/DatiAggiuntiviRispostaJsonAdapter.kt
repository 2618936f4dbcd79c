/*
 * Converts between JSON objects and DatiAggiuntiviRisposta using a single key, dati, read and
 * written as a list of DatoAggiuntivo through an adapter obtained from the Moshi instance.
 * fromJson walks the object's keys and records in a bit mask whether dati appeared. It then builds
 * the result through a cached reflective constructor, so an absent key falls back to the class's
 * own default. toJson always writes the key back.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DatiAggiuntiviRispostaJsonAdapter(moshi: Moshi) : JsonAdapter<DatiAggiuntiviRisposta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dati")

    private val datiAdapter: JsonAdapter<List<DatoAggiuntivo>> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(List::class.java,
            DatoAggiuntivo::class.java
        ), emptySet(), "dati")

    @Volatile
    private var constructorRef: Constructor<DatiAggiuntiviRisposta>? = null

    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DatiAggiuntiviRisposta").append(')')
    }

    public override fun fromJson(reader: JsonReader): DatiAggiuntiviRisposta {
        reader.beginObject()
        var dati: List<DatoAggiuntivo>? = null
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, whose name
            // and value are then skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dati = datiAdapter.fromJson(reader)
                    // The bit is cleared whenever dati appears, even with a JSON null, so the
                    // parsed value replaces the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor applies default values for every property whose mask bit is still set.
        val localConstructor: Constructor<DatiAggiuntiviRisposta> = this.constructorRef
            ?: DatiAggiuntiviRisposta::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            dati,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    public override fun toJson(writer: JsonWriter, value: DatiAggiuntiviRisposta?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dati")
        datiAdapter.toJson(writer, value.dati)
        writer.endObject()
    }
}
