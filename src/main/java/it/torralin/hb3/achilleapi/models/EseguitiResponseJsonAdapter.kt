/*
 * Reads and writes EseguitiResponse as a JSON object through one delegate adapter per property,
 * each obtained from the Moshi instance at construction. fromJson matches keys against a prepared
 * options table and records in a bitmask which properties appeared. It then builds the object
 * through Kotlin's default-argument constructor, which is looked up once by reflection and cached.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EseguitiResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EseguitiResponse>() {
    /**
     * Key order here fixes the indexes 0 to 3 that selectName returns and the when branches below
     * depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("intestazione",
        "ordine", "codiceRapporto", "esitiOperaziones")

    private val headerAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "intestazione") 

    private val orderAdapter: JsonAdapter<Ordine?> = moshi.adapter(Ordine::class.java,
            emptySet(), "ordine") 

    private val accountCodeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "codiceRapporto") 

    private val operationOutcomesAdapter: JsonAdapter<List<EsitiOperazione>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            EsitiOperazione::class.java), emptySet(), "esitiOperaziones") 

    /**
     * Volatile so other threads see the cached constructor once it is set; a race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EseguitiResponse>? = null
    override fun fromJson(reader: JsonReader): EseguitiResponse {
        var header: String? = null
        var order: Ordine? = null
        var accountCode: Long? = null
        var operationOutcomes: List<EsitiOperazione>? = null
        // A set bit i means property i was absent and takes its default; starting at -1 sets every
        // bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unmatched key returns -1 and leaves the name unread, so both the name and
                    // its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    header = this.headerAdapter.fromJson(reader)
                    // Clearing bit 0 marks intestazione as present, even when its JSON value was
                    // null.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    order = this.orderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    accountCode = this.accountCodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
                3 -> {
                    operationOutcomes = this.operationOutcomesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types are the four property types plus the int mask and the marker type,
        // matching the synthetic constructor Kotlin generates for default arguments.
        val localConstructor: Constructor<EseguitiResponse> = this.constructorRef ?:
                EseguitiResponse::class.java.getDeclaredConstructor(String::class.java,
                    Ordine::class.java, java.lang.Long::class.java, List::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
                }
        // Example: a body holding only ordine leaves mask0 as 0xfffffffd, so the other three
        // properties get their null defaults; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            header,
            order,
            accountCode,
            operationOutcomes,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: EseguitiResponse?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // All four keys are written in this fixed order on every call, whatever order they were
        // read in.
        writer.beginObject()
        writer.name("intestazione")
        this.headerAdapter.toJson(writer, value.intestazione)
        writer.name("ordine")
        this.orderAdapter.toJson(writer, value.ordine)
        writer.name("codiceRapporto")
        this.accountCodeAdapter.toJson(writer, value.codiceRapporto)
        writer.name("esitiOperaziones")
        this.operationOutcomesAdapter.toJson(writer, value.esitiOperaziones)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) { 
            append("GeneratedJsonAdapter(").append("EseguitiResponse").append(')')
        }
}
