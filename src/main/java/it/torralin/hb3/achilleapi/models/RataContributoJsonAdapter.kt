/*
 * Converts RataContributo to and from JSON using the five names in options. fromJson reads each
 * recognised key into a local, clears the matching mask bit and skips unknown keys. It then calls
 * the cached defaults-aware constructor with the values, the mask and a null marker. toJson writes
 * all five names in a fixed order. Field adapters are resolved from the Moshi instance once, when
 * this adapter is built.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class RataContributoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RataContributo>() {
    /**
     * A name's position here equals its selectName result and its mask bit: numeroRata is 0 and
     * bit 0, importo is 4 and bit 4.
     */
    private val options = JsonReader.Options.of(
        "numeroRata",
        "tipo",
        "descrizioneTipo",
        "dataScadenza",
        "importo",
    )

    private val numeroRataAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "numeroRata")
    /**
     * Used for both tipo and descrizioneTipo.
     */
    private val tipoAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "tipo")
    /**
     * Resolved in the constructor, so the supplied Moshi must be able to provide an OffsetDateTime
     * adapter, or building this adapter fails.
     */
    private val dataScadenzaAdapter = moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "dataScadenza")
    private val importoAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "importo")

    // Cached defaults-aware constructor, looked up on first use
    @Volatile
    private var constructorRef: Constructor<RataContributo>? = null

    override fun fromJson(reader: JsonReader): RataContributo {
        reader.beginObject()

        var numeroRata: Int? = null
        var tipo: String? = null
        var descrizioneTipo: String? = null
        var dataScadenza: OffsetDateTime? = null
        var importo: Double? = null
        // A cleared bit marks a property read from JSON; set bits take the constructor default
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    numeroRata = numeroRataAdapter.fromJson(reader)
                    // JSON holding only tipo and importo leaves mask at -1 with bits 1 and 4
                    // cleared, which is 0xffffffed.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    tipo = tipoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    descrizioneTipo = tipoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    dataScadenza = dataScadenzaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    importo = importoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the five property types, the int mask and the marker class. A racing
        // first call may repeat the lookup, storing an equivalent constructor.
        val localConstructor: Constructor<RataContributo> = this.constructorRef
            ?: RataContributo::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                OffsetDateTime::class.java,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set mask bits make the constructor use the declared default, which is null here.
        return localConstructor.newInstance(
            numeroRata,
            tipo,
            descrizioneTipo,
            dataScadenza,
            importo,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RataContributo?) {
        // Null input throws; wrap with nullSafe() to write JSON null.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("numeroRata")
        numeroRataAdapter.toJson(writer, value.numeroRata)
        writer.name("tipo")
        tipoAdapter.toJson(writer, value.tipo)
        writer.name("descrizioneTipo")
        tipoAdapter.toJson(writer, value.descrizioneTipo)
        writer.name("dataScadenza")
        dataScadenzaAdapter.toJson(writer, value.dataScadenza)
        writer.name("importo")
        importoAdapter.toJson(writer, value.importo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RataContributo)"
}
