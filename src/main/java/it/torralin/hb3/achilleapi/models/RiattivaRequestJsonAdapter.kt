/*
 * Converts RiattivaRequest values to and from JSON objects with seven keys. fromJson matches each
 * key by its index in the options list and decodes the value with the child adapter for its type.
 * Three string keys share one adapter, and the two timestamps share another. Each key read clears
 * its bit in a mask, and the object is built through a reflective constructor cached after the
 * first parse. toJson writes the seven keys in the same fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import java.util.Objects

class RiattivaRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RiattivaRequest>() {
    /**
     * The position of each name sets the index returned by selectName, the branch taken and the
     * mask bit cleared, so these three must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funzione", "credenziale", "codiceDisposizione",
        "codiceRapporto", "statoDisposizione", "dataRiattivazione", "dataFineDisposizioneCli")

    /**
     * Also decodes and encodes codiceDisposizione and statoDisposizione. The string passed here is
     * only the field name used when Moshi looks up the adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "funzione")

    private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> =
        moshi.adapter<CredenzialeDispositiva?>(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    private val codiceRapportoAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "codiceRapporto")

    /**
     * Shared by dataRiattivazione and dataFineDisposizioneCli. It is resolved when this adapter is
     * constructed, so the Moshi instance must be able to supply an OffsetDateTime adapter by then.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "dataRiattivazione")

    /**
     * Filled on first parse and reused afterwards. Concurrent first calls may each look it up, and
     * each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RiattivaRequest>? =
        null

    override fun fromJson(reader: JsonReader): RiattivaRequest {
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var codiceDisposizione: String? = null
        var codiceRapporto: Long? = null
        var statoDisposizione: String? = null
        var dataRiattivazione: OffsetDateTime? = null
        var dataFineDisposizioneCli: OffsetDateTime? = null
        reader.beginObject()
        // Example: a body with only statoDisposizione and dataRiattivazione clears bits 4 and 5,
        // giving 0xffffffcf. Bits 0 to 3 and bit 6 stay set, so the other five properties take
        // their null defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed along with their values and leave the mask as it
                    // was.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    funzione = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    credenziale = this.credenzialeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Same string adapter as funzione, with its own bit 2, so a value lands in the
                    // property matching its key.
                    codiceDisposizione = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    codiceRapporto = this.codiceRapportoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    statoDisposizione = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    dataRiattivazione = this.offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    dataFineDisposizioneCli = this.offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()

        // Bits still set in mask0 tell the synthetic constructor which properties take their default value
        val constructorToUse = constructorRef ?:
            RiattivaRequest::class.java.getDeclaredConstructor(
            String::class.java,CredenzialeDispositiva::class.java,String::class.java,
            Long::class.javaObjectType,String::class.java,
            OffsetDateTime::class.java,OffsetDateTime::class.java,
                Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }

        // Arguments must follow the parameter types listed in the lookup above: seven properties,
        // then the mask, then null for the marker.
        return constructorToUse.newInstance(
            funzione,
            credenziale,
            codiceDisposizione,
            codiceRapporto,
            statoDisposizione,
            dataRiattivazione,
            dataFineDisposizioneCli,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RiattivaRequest?) {
        // Null input throws NullPointerException, so nullable use needs the adapter wrapped with
        // nullSafe().
        val newValue = Objects.requireNonNull<RiattivaRequest>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("funzione")
        this.stringAdapter.toJson(writer, newValue.funzione)
        writer.name("credenziale")
        this.credenzialeAdapter.toJson(writer, newValue.credenziale)
        writer.name("codiceDisposizione")
        this.stringAdapter.toJson(writer, newValue.codiceDisposizione)
        writer.name("codiceRapporto")
        this.codiceRapportoAdapter.toJson(writer, newValue.codiceRapporto)
        writer.name("statoDisposizione")
        this.stringAdapter.toJson(writer, newValue.statoDisposizione)
        // Both timestamps are written through the shared adapter, so they use the same format.
        // Null properties appear only if the writer serializes nulls.
        writer.name("dataRiattivazione")
        this.offsetDateTimeAdapter.toJson(writer, newValue.dataRiattivazione)
        writer.name("dataFineDisposizioneCli")
        this.offsetDateTimeAdapter.toJson(writer, newValue.dataFineDisposizioneCli)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RiattivaRequest)"
}
