/*
 * Turns a JSON object into a VerificaPrelievo and back, handing each field to a Moshi adapter for
 * its type. fromJson matches keys against a fixed option list, keeps each value in a local and
 * records in a bitmask which keys appeared. It then builds the object through the data class's
 * synthetic defaults constructor, which it looks up by reflection once and caches. toJson writes
 * the ten keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class VerificaPrelievoJsonAdapter(moshi: Moshi) : JsonAdapter<VerificaPrelievo>() {
    /**
     * The position of each name here is the index selectName returns and the bit number cleared in
     * mask0, so this order must match the when branches and the constructor parameter order.
     */
    private val options = JsonReader.Options.of(
        "returnCode",
        "descrizione",
        "codiceContrattoSelfService",
        "tipoScontrino",
        "importoRichiesto",
        "id",
        "stato",
        "letturaNotifica",
        "rapporto",
        "dataScadenza"
    )

    /**
     * One String adapter is shared by all five string fields; the last argument names a field only
     * for Moshi's messages.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "returnCode")

    /**
     * The boxed Integer class is used so the value can be null; this adapter is shared by
     * tipoScontrino and stato.
     */
    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "tipoScontrino")

    private val doubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "importoRichiesto")

    private val rapportoAdapter = moshi.adapter<RapportoPrelievoCardless?>(RapportoPrelievoCardless::class.java, emptySet(), "rapporto")

    private val offsetDateTimeAdapter = moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "dataScadenza")

    /**
     * Filled on the first fromJson call and reused afterwards; Volatile makes one thread's write
     * visible to others, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VerificaPrelievo>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "VerificaPrelievo" + ')'
    }

    override fun fromJson(reader: JsonReader): VerificaPrelievo {
        reader.beginObject()

        var returnCode: String? = null
        var descrizione: String? = null
        var codiceContrattoSelfService: String? = null
        var tipoScontrino: Int? = null
        var importoRichiesto: Double? = null
        var id: String? = null
        var stato: Int? = null
        var letturaNotifica: String? = null
        var rapporto: RapportoPrelievoCardless? = null
        var dataScadenza: OffsetDateTime? = null
        // Bit i stays set while the key at index i in options has not been seen; -1 starts with
        // every bit set, meaning every field still takes its default.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key is read again and overwrites the earlier value, so the last
                    // occurrence wins.
                    returnCode = stringAdapter.fromJson(reader)

                    // Clears bit 0 for returnCode; each later branch clears bit n for index n, so
                    // 0xFFFFFFDF clears bit 5 for id. If only returnCode and id arrive, mask0 ends
                    // as 0xFFFFFFDE.
                    mask0 = (mask0 and 0xFFFFFFFE.toInt())
                }
                1 -> {
                    descrizione = stringAdapter.fromJson(reader)

                    mask0 = (mask0 and 0xFFFFFFFD.toInt())
                }
                2 -> {
                    codiceContrattoSelfService = stringAdapter.fromJson(reader)

                    mask0 = (mask0 and 0xFFFFFFFB.toInt())
                }
                3 -> {
                    tipoScontrino = integerAdapter.fromJson(reader)

                    mask0 = (mask0 and 0xFFFFFFF7.toInt())
                }
                4 -> {
                    importoRichiesto = doubleAdapter.fromJson(reader)

                    mask0 = (mask0 and 0xFFFFFFEF.toInt())
                }
                5 -> {
                    id = stringAdapter.fromJson(reader)

                    mask0 = (mask0 and 0xFFFFFFDF.toInt())
                }
                6 -> {
                    stato = integerAdapter.fromJson(reader)

                    mask0 = (mask0 and 0xFFFFFFBF.toInt())
                }
                7 -> {
                    letturaNotifica = stringAdapter.fromJson(reader)

                    mask0 = (mask0 and 0xFFFFFF7F.toInt())
                }
                8 -> {
                    rapporto = rapportoAdapter.fromJson(reader)

                    mask0 = (mask0 and 0xFFFFFEFF.toInt())
                }
                9 -> {
                    dataScadenza = offsetDateTimeAdapter.fromJson(reader)

                    mask0 = (mask0 and 0xFFFFFDFF.toInt())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names and their values, nested objects included, are consumed and
                    // dropped instead of failing the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?: (VerificaPrelievo::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Double::class.javaObjectType,
            String::class.java, Int::class.javaObjectType, String::class.java, RapportoPrelievoCardless::class.java,
            OffsetDateTime::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).apply {
            // Caches the constructor found by its exact signature: the ten field types, an int
            // mask and the defaults marker.
            this@VerificaPrelievoJsonAdapter.constructorRef = this
        })
        // The mask makes the constructor substitute the declared default, null here, for each
        // field whose bit is still set; the final null fills the marker parameter.
        return localConstructor.newInstance(
            returnCode, descrizione, codiceContrattoSelfService, tipoScontrino, importoRichiesto, id, stato,
            letturaNotifica, rapporto, dataScadenza, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: VerificaPrelievo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null; whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("returnCode")
        stringAdapter.toJson(writer, value.returnCode)

        writer.name("descrizione")
        stringAdapter.toJson(writer, value.descrizione)

        writer.name("codiceContrattoSelfService")
        stringAdapter.toJson(writer, value.codiceContrattoSelfService)

        writer.name("tipoScontrino")
        integerAdapter.toJson(writer, value.tipoScontrino)

        writer.name("importoRichiesto")
        doubleAdapter.toJson(writer, value.importoRichiesto)

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("stato")
        integerAdapter.toJson(writer, value.stato)

        writer.name("letturaNotifica")
        stringAdapter.toJson(writer, value.letturaNotifica)

        writer.name("rapporto")
        rapportoAdapter.toJson(writer, value.rapporto)

        writer.name("dataScadenza")
        offsetDateTimeAdapter.toJson(writer, value.dataScadenza)

        writer.endObject()
    }
}
