/*
 * Converts between JSON objects and SospendiRequest instances using Moshi. fromJson walks the
 * object's keys once and decodes each known key with the delegate adapter for its type. It records
 * in a bit mask which keys appeared, then builds the instance through Kotlin's default-argument
 * constructor, which it caches after the first lookup. toJson writes all seven keys in a fixed
 * order. Both directions share delegate adapters that are created once from the Moshi instance
 * passed in.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime
import java.lang.reflect.Constructor

class SospendiRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SospendiRequest>() {
    /**
     * selectName returns a key's position in this list, so indices 0 to 6 must match the branches
     * in fromJson and the mask bits those branches clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funzione",
        "credenziale", "codiceDisposizione", "codiceRapporto", "statoDisposizione",
        "dataInizio", "dataFine")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "funzione")

    private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> = moshi.adapter<CredenzialeDispositiva?>(
        CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
        emptySet(), "codiceRapporto")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter<OffsetDateTime?>(
        OffsetDateTime::class.java, emptySet(), "dataInizio")

    @Volatile
    private var constructorRef: Constructor<SospendiRequest>? = null

    override fun fromJson(reader: JsonReader): SospendiRequest {
        var result: SospendiRequest? = null
        // Every bit starts set, which tells the constructor to use that parameter's default; each
        // key read clears its own bit (and -2 clears bit 0, and -9 clears bit 3). With only
        // funzione and codiceRapporto present, -1 becomes -2 and then -10. A key given as JSON
        // null still clears its bit, so null is passed explicitly.
        var mask0 = -1
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var codiceDisposizione: String? = null
        var codiceRapporto: Long? = null
        var statoDisposizione: String? = null
        var dataInizio: OffsetDateTime? = null
        var dataFine: OffsetDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in options are skipped along with their whole value, however
                    // nested; a repeated known key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    funzione = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    credenziale = this.credenzialeAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    codiceDisposizione = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    codiceRapporto = this.longAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    statoDisposizione = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    dataInizio = this.offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }
                6 -> {
                    dataFine = this.offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and -65
                }
            }
        }
        reader.endObject()
        var localConstructorRef = this.constructorRef
        if (localConstructorRef == null) {
            // The parameter types must line up exactly with the seven properties plus the Int mask
            // and the marker, or getDeclaredConstructor throws NoSuchMethodException.
            localConstructorRef =
                SospendiRequest::class.java.getDeclaredConstructor(String::class.java,
                    CredenzialeDispositiva::class.java, String::class.java, Long::class.javaObjectType,
                    String::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java,
                    Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        }
        // The marker argument only selects the synthetic overload, so null is passed for it.
        result = localConstructorRef.newInstance(funzione, credenziale, codiceDisposizione,
            codiceRapporto, statoDisposizione, dataInizio, dataFine, mask0, null)

        return result!!
    }

    override fun toJson(writer: JsonWriter, value: SospendiRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("funzione")
        this.stringAdapter.toJson(writer, value.funzione)
        writer.name("credenziale")
        this.credenzialeAdapter.toJson(writer, value.credenziale)
        writer.name("codiceDisposizione")
        this.stringAdapter.toJson(writer, value.codiceDisposizione)
        writer.name("codiceRapporto")
        this.longAdapter.toJson(writer, value.codiceRapporto)
        writer.name("statoDisposizione")
        this.stringAdapter.toJson(writer, value.statoDisposizione)
        writer.name("dataInizio")
        this.offsetDateTimeAdapter.toJson(writer, value.dataInizio)
        writer.name("dataFine")
        this.offsetDateTimeAdapter.toJson(writer, value.dataFine)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SospendiRequest)"
    }
}
