/*
 * Converts Richiesta to and from a JSON object with seven fixed keys. Reading walks the object
 * once and matches each key against a prepared name table. Each value goes to one of four shared
 * type adapters, and a bitmask records which keys were seen. The object is then built through
 * Kotlin's synthetic default-argument constructor, which is found by reflection once and cached.
 * Writing emits all seven keys in declaration order.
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

class RichiestaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Richiesta>() {
    /**
     * The indices in this table are the branch numbers in fromJson, so reordering the names means
     * renumbering the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "richiesta", "dataInoltro", "dataUltimaModifica", "statoRichiesta",
        "noteCliente", "immagine")

    /**
     * The third argument only names the field in error messages. The string and date adapters are
     * each reused for every field of their type.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "richiesta")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(
      OffsetDateTime::class.java,
        emptySet(), "dataInoltro")

    private val byteListAdapter: JsonAdapter<List<ByteArray>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ByteArray::class.java), emptySet(), "immagine"
    )


    override fun toString(): String = "GeneratedJsonAdapter(Richiesta)"

    override fun fromJson(reader: JsonReader): Richiesta {
        var richiestaId: Long? = null
        var richiesta: String? = null
        var dataInoltro: OffsetDateTime? = null
        var dataUltimaModifica: OffsetDateTime? = null
        var statoRichiesta: String? = null
        var noteCliente: String? = null
        var immagine: List<ByteArray>? = null

        // All bits start set, and reading option i clears bit i. The constructor uses the default
        // for each parameter whose bit stays set. If only id and immagine are present, the mask is
        // -1 and ~1 and ~64, which is 0xFFFFFFBE.
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1, and both the name and the value are skipped, so extra fields
            // are ignored rather than rejected.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }

                // A key with an explicit JSON null still clears its bit and passes null, which
                // gives the same result as the default here.
                0 -> { richiestaId = longAdapter.fromJson(reader); mask1 = mask1 and 0xfffffffe.toInt() }
                1 -> { richiesta = stringAdapter.fromJson(reader); mask1 = mask1 and 0xfffffffd.toInt() }
                2 -> { dataInoltro = offsetDateTimeAdapter.fromJson(reader); mask1 = mask1 and 0xfffffffb.toInt() }
                3 -> { dataUltimaModifica = offsetDateTimeAdapter.fromJson(reader); mask1 = mask1 and 0xfffffff7.toInt() }
                4 -> { statoRichiesta = stringAdapter.fromJson(reader); mask1 = mask1 and 0xffffffef.toInt() }
                5 -> { noteCliente = stringAdapter.fromJson(reader); mask1 = mask1 and 0xffffffdf.toInt() }
                6 -> { immagine = byteListAdapter.fromJson(reader); mask1 = mask1 and 0xffffffbf.toInt() }
            }
        }

        reader.endObject()

        // The synthetic constructor takes the seven properties, the mask as a primitive int and a
        // marker argument.
        val localConstructor: Constructor<Richiesta> = this.constructorRef
            ?: Richiesta::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                String::class.java,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
              Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }

        return localConstructor.newInstance(
            richiestaId,
            richiesta,
            dataInoltro,
            dataUltimaModifica,
            statoRichiesta,
            noteCliente,
            immagine,
            mask1,
            /*Marker*/
            null
        )
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Richiesta?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("richiesta")
        this.stringAdapter.toJson(writer, value.richiesta)
        writer.name("dataInoltro")
        this.offsetDateTimeAdapter.toJson(writer, value.dataInoltro)
        writer.name("dataUltimaModifica")
        this.offsetDateTimeAdapter.toJson(writer, value.dataUltimaModifica)
        writer.name("statoRichiesta")
        this.stringAdapter.toJson(writer, value.statoRichiesta)
        writer.name("noteCliente")
        this.stringAdapter.toJson(writer, value.noteCliente)
        writer.name("immagine")
        this.byteListAdapter.toJson(writer, value.immagine)
        writer.endObject()
    }

    /**
     * Set lazily by fromJson and volatile so other threads see the stored constructor. Concurrent
     * first reads may each look it up, and the last write remains.
     */
    @Volatile
    var constructorRef: Constructor<Richiesta>? = null
}
