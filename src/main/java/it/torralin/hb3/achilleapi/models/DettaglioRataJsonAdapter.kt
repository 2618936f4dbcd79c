/*
 * Reads and writes DettaglioRata as a JSON object with keys dataScadenza, dataPagamento and
 * dettagli. Known keys fill locals and clear bits in a mask, and unknown keys are skipped. The
 * object is then built through a cached reflective constructor that applies defaults for absent
 * keys. Both timestamps share one OffsetDateTime adapter taken from the Moshi instance, so their
 * text format is whatever that adapter reads and writes.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class DettaglioRataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DettaglioRata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dataScadenza", "dataPagamento", "dettagli")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataScadenza")

    /**
     * Built with Types.newParameterizedType so Moshi resolves an adapter for a List of String
     * rather than a raw List, letting each item be read as a String.
     */
    private val listAdapter: JsonAdapter<List<String>> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "dettagli")

    @Volatile
    private var constructorRef: Constructor<DettaglioRata>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DettaglioRata)"

    override fun fromJson(reader: JsonReader): DettaglioRata? {
        var dataScadenza: OffsetDateTime? = null
        var dataPagamento: OffsetDateTime? = null
        var dettagli: List<String>? = null
        reader.beginObject()
        // Each property read clears its bit, so the defaults constructor keeps the value read
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    dataScadenza = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // A payload with only dataPagamento leaves mask0 at 0xfffffffd, so
                    // dataScadenza and dettagli receive their defaults.
                    dataPagamento = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    dettagli = listAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The constructor signature uses raw List because generics are erased at runtime; the
        // element type lives only in listAdapter.
        @Suppress("UNCHECKED_CAST")
        val constructor =
            this.constructorRef ?: DettaglioRata::class.java.getDeclaredConstructor(
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        return constructor.newInstance(dataScadenza, dataPagamento, dettagli, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: DettaglioRata?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataScadenza")
        offsetDateTimeAdapter.toJson(writer, value.dataScadenza)
        writer.name("dataPagamento")
        offsetDateTimeAdapter.toJson(writer, value.dataPagamento)
        writer.name("dettagli")
        listAdapter.toJson(writer, value.dettagli)
        writer.endObject()
    }
}
