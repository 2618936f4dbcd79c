/*
 * Maps a JSON object to RilevamentoDordedexProfilo and back, in the same way as the
 * RilevamentoDordedex adapter but with RapportoEstesoProfilo list items. fromJson records each key
 * it sees in a bitmask and passes the mask to the cached synthetic constructor, so absent keys get
 * their defaults. toJson names all four keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes RilevamentoDordedexProfilo. Unknown keys are skipped, and each of the four
 * fields may be absent or null.
 */
class RilevamentoDordedexProfiloJsonAdapter(moshi: Moshi) :
    JsonAdapter<RilevamentoDordedexProfilo>() {

    /**
     * Branch numbers in fromJson are positions in this list, so the order here and the branches
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "returnCode",
        "descrizione",
        "codiceContrattoSelfService",
        "dordedexEstesi"
    )

    /**
     * A single String adapter serves returnCode, descrizione and codiceContrattoSelfService in
     * both directions.
     */
    private val returnCodeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "returnCode")

    private val dordedexEstesiAdapter: JsonAdapter<List<RapportoEstesoProfilo>?> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java, RapportoEstesoProfilo::class.java
            ), emptySet(), "dordedexEstesi"
        )

    @Volatile
    private var constructorRef: Constructor<RilevamentoDordedexProfilo>? = null
    override fun fromJson(reader: JsonReader): RilevamentoDordedexProfilo {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: List<RapportoEstesoProfilo>? = null
        // Bits 0 to 3 stand for returnCode, descrizione, codiceContrattoSelfService and
        // dordedexEstesi. If only returnCode and dordedexEstesi arrive, the mask ends as
        // 0xfffffff6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A return of -1 means the name is not in options.
            when (reader.selectName(options)) {
                0 -> {
                    result0 = returnCodeAdapter.fromJson(reader)
                    // Clearing the bit even for a JSON null makes the constructor take result0
                    // instead of the default.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }

                1 -> {
                    result1 = returnCodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }

                2 -> {
                    result2 = returnCodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }

                3 -> {
                    result3 = dordedexEstesiAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }

                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // skipValue drops the entire value, including nested arrays or objects.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the first call pays for getDeclaredConstructor; later calls take constructorRef.
        val localConstructor: Constructor<RilevamentoDordedexProfilo> = constructorRef
            ?: RilevamentoDordedexProfilo::class.java.getDeclaredConstructor(

                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER

            )
                .also { constructorRef = it }
        // The trailing null fills the marker parameter of the synthetic constructor.
        return localConstructor.newInstance(result0, result1, result2, result3, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RilevamentoDordedexProfilo?) {
        val newValue = value
            ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("returnCode")
        returnCodeAdapter.toJson(writer, newValue.returnCode)
        writer.name("descrizione")
        returnCodeAdapter.toJson(writer, newValue.descrizione)
        writer.name("codiceContrattoSelfService")
        returnCodeAdapter.toJson(writer, newValue.codiceContrattoSelfService)
        writer.name("dordedexEstesi")
        dordedexEstesiAdapter.toJson(writer, newValue.dordedexEstesi)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(RilevamentoDordedexProfilo)"
}
