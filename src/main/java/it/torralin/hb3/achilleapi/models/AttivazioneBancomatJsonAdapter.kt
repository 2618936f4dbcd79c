/*
 * Converts AttivazioneBancomat to and from a JSON object with Moshi. fromJson matches each key
 * against a fixed option list and reads its value with a per-type delegate adapter. It records
 * which properties were present in a bitmask, then builds the object through the Kotlin
 * default-arguments constructor, which is found by reflection and cached. toJson writes all nine
 * names in declaration order through the same delegates, which are taken once from the Moshi
 * instance given at construction.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class AttivazioneBancomatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttivazioneBancomat>() {
    /**
     * Option indices 0 to 8 follow this order and must stay aligned with the branches in fromJson
     * and with the constructor parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idRichiesta",
        "codiceRichiesta", "intestazioneRichiesta", "cognome", "nome", "statoRichiesta", "dataInoltro",
        "codiceUtente", "customData")

    private val requestIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "idRichiesta")

    /**
     * Shared by all six String properties, not only codiceRichiesta.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "codiceRichiesta")

    private val forwardDateAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataInoltro")

    private val customDataAdapter: JsonAdapter<AnagrafeBancomat?> =
        moshi.adapter(AnagrafeBancomat::class.java, emptySet(), "customData")

    /**
     * Cached reflective constructor; volatile so a value stored by one thread is seen by others,
     * and a race only causes a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AttivazioneBancomat>? = null

    override fun fromJson(reader: JsonReader): AttivazioneBancomat {
        var requestId: Long? = null
        var requestCode: String? = null
        var requestHeader: String? = null
        var surname: String? = null
        var name: String? = null
        var requestStatus: String? = null
        var forwardDate: OffsetDateTime? = null
        var userCode: String? = null
        var customData: AnagrafeBancomat? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for a key outside the list; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    requestId = requestIdAdapter.fromJson(reader)
                    // Clears bit 0; each later branch clears the bit matching its index, so
                    // reading only idRichiesta and cognome leaves 0xfffffff6.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    requestCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    requestHeader = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    surname = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    requestStatus = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    forwardDate = forwardDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    userCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    customData = customDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested or not,
                    // instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Parameter types must match the data class constructor exactly, followed by the int mask
        // and the marker, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<AttivazioneBancomat> =
            this.constructorRef ?: AttivazioneBancomat::class.java.getDeclaredConstructor(
                Long::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                OffsetDateTime::class.java, String::class.java, AnagrafeBancomat::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set bits in mask0 make the constructor use each default, so an absent key and an
        // explicit JSON null both end up as null here.
        return localConstructor.newInstance(
                requestId, requestCode, requestHeader, surname, name, requestStatus,
                forwardDate, userCode, customData, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: AttivazioneBancomat?) {
        // Only non-null values are accepted; nullSafe handles null at the top level.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties still have their name written; whether they appear as null depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("idRichiesta")
        requestIdAdapter.toJson(writer, value.idRichiesta)
        writer.name("codiceRichiesta")
        stringAdapter.toJson(writer, value.codiceRichiesta)
        writer.name("intestazioneRichiesta")
        stringAdapter.toJson(writer, value.intestazioneRichiesta)
        writer.name("cognome")
        stringAdapter.toJson(writer, value.cognome)
        writer.name("nome")
        stringAdapter.toJson(writer, value.nome)
        writer.name("statoRichiesta")
        stringAdapter.toJson(writer, value.statoRichiesta)
        writer.name("dataInoltro")
        forwardDateAdapter.toJson(writer, value.dataInoltro)
        writer.name("codiceUtente")
        stringAdapter.toJson(writer, value.codiceUtente)
        writer.name("customData")
        customDataAdapter.toJson(writer, value.customData)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AttivazioneBancomat)"
}
