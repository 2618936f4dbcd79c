/*
 * Converts PosizioneGlobalePatrimonioGestito to and from JSON with Moshi, for the keys
 * dataElaborazione, saldoTotale and mandati. fromJson reads the object into locals and a mask of
 * the keys it saw. It then builds the result through the cached default-arguments constructor.
 * toJson writes the three keys in order and rejects a null object.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class PosizioneGlobalePatrimonioGestitoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PosizioneGlobalePatrimonioGestito>() {
    /**
     * With three names, selectName returns 0 to 2 here, or -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dataElaborazione",
        "saldoTotale", "mandati")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataElaborazione")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "saldoTotale")

    private val nullableListOfDettaglioMandatoAdapter: JsonAdapter<List<DettaglioMandato>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DettaglioMandato::class.java),
            emptySet(), "mandati")

    /**
     * Shared by all fromJson calls on this adapter instance; it stays null until the first lookup
     * succeeds.
     */
    @Volatile
    private var constructorRef: Constructor<PosizioneGlobalePatrimonioGestito>? = null

    override fun fromJson(reader: JsonReader): PosizioneGlobalePatrimonioGestito {
        var elaborationDate: OffsetDateTime? = null
        var totalBalance: Double? = null
        var mandates: List<DettaglioMandato>? = null
        // Only bits 0 to 2 are ever cleared, one per key. For a body holding only mandati, the
        // mask becomes -1 and 0xfffffffb, which is 0xfffffffb, so dataElaborazione and saldoTotale
        // take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    elaborationDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    totalBalance = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    mandates = nullableListOfDettaglioMandatoAdapter
                        .fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped here, so toJson never writes them back.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list holds the three property types before the Int mask, matching the
        // three properties of the class.
        val localConstructor: Constructor<PosizioneGlobalePatrimonioGestito> =
            this.constructorRef ?:
                PosizioneGlobalePatrimonioGestito::class.java.getDeclaredConstructor(
                    OffsetDateTime::class.java, Double::class.javaObjectType,
                        List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
        // The arguments must follow the constructor's parameter order: the three values, then the
        // mask, then a null marker.
        val localResult: PosizioneGlobalePatrimonioGestito = localConstructor.newInstance(
                    elaborationDate,
                    totalBalance,
                    mandates,
                    mask0,
                    null)
        return localResult
    }

    override fun toJson(writer: JsonWriter, value: PosizioneGlobalePatrimonioGestito?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the order dataElaborazione, saldoTotale, mandati, whatever order
        // they were read in.
        writer.beginObject()
        writer.name("dataElaborazione")
        nullableOffsetDateTimeAdapter.toJson(writer, value.dataElaborazione)

        writer.name("saldoTotale")
        nullableDoubleAdapter.toJson(writer, value.saldoTotale)

        writer.name("mandati")
        nullableListOfDettaglioMandatoAdapter.toJson(writer, value.mandati)

        writer.endObject()
    }

    /**
     * Capacity 55 equals the length of the returned text.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("PosizioneGlobalePatrimonioGestito").append(')') }
}
