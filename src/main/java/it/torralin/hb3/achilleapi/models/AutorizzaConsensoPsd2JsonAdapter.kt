/*
 * Converts AutorizzaConsensoPsd2 to and from JSON objects for Moshi. fromJson matches each name
 * against a fixed option list and reads its value through one of four per-type delegate adapters,
 * which are obtained from the Moshi instance when the adapter is built. It records in a bitmask
 * which properties it saw, then builds the object through the class's reflected defaults
 * constructor, which is cached across calls. toJson writes all eleven names back, in the same
 * fixed order, through the same delegates.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import java.util.Objects

class AutorizzaConsensoPsd2JsonAdapter (moshi: Moshi) : JsonAdapter<AutorizzaConsensoPsd2>() {
    /**
     * selectName returns the index of the matching name in this list, so the order must match the
     * when branches in fromJson, from 0 for dataInserimento to 10 for organizationName. Reordering
     * one without the other would put values into the wrong properties.
     */
    private val options = JsonReader.Options.of(
        "dataInserimento",
        "tipoUtente",
        "abi",
        "id",
        "idDisposizione",
        "expiresIn",
        "expiresInGg",
        "user",
        "clientId", 
        "token",
        "organizationName"
    )

    private val offsetDateTimeAdapter = moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "dataInserimento")
    /**
     * This one String delegate serves all seven String properties, even though it is looked up
     * under the first one's name.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "tipoUtente")
    /**
     * javaObjectType requests java.lang.Long rather than primitive long, matching the nullable
     * Long? property; the Int delegate below follows the same rule.
     */
    private val longAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "idDisposizione")
    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "expiresInGg")

    // Cached synthetic defaults constructor, resolved lazily
    @Volatile
    private var constructorRef: Constructor<AutorizzaConsensoPsd2>? = null

    override fun fromJson(reader: JsonReader): AutorizzaConsensoPsd2 {
        var dataInserimento: OffsetDateTime? = null
        var tipoUtente: String? = null
        var abi: String? = null
        var id: String? = null
        var idDisposizione: Long? = null
        var expiresIn: String? = null
        var expiresInGg: Int? = null
        var user: String? = null
        var clientId: String? = null
        var token: String? = null
        var organizationName: String? = null
        // Bits still set mark properties absent from the JSON, which take their default values
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is consumed together with its whole value, including any
                    // nested object or array. Extra fields in the payload are therefore ignored
                    // instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dataInserimento = offsetDateTimeAdapter.fromJson(reader)
                    // Clearing bit 0 marks dataInserimento as supplied; each later branch clears
                    // the next bit, up to bit 10 (0xfffffbff) for organizationName. A repeated
                    // name overwrites the variable. A JSON null still clears the bit, so the
                    // constructor receives whatever the delegate returned rather than the default.
                    _mask = _mask and 0xfffffffe.toInt()
                }
                1 -> {
                    tipoUtente = stringAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffffd.toInt()
                }
                2 -> {
                    abi = stringAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffffb.toInt()
                }
                3 -> {
                    id = stringAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffff7.toInt()
                }
                4 -> {
                    idDisposizione = longAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffef.toInt()
                }
                5 -> {
                    expiresIn = stringAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffdf.toInt()
                }
                6 -> {
                    expiresInGg = integerAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffbf.toInt()
                }
                7 -> {
                    user = stringAdapter.fromJson(reader)
                    _mask = _mask and 0xffffff7f.toInt()
                }
                8 -> {
                    clientId = stringAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffeff.toInt()
                }
                9 -> {
                    token = stringAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffdff.toInt()
                }
                10 -> {
                    organizationName = stringAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup targets the synthetic constructor Kotlin generates for default arguments: the
        // eleven properties, then an Int mask and a DefaultConstructorMarker. Two threads may both
        // find the field empty and each perform the lookup. Each stores a working Constructor, and
        // @Volatile makes the stored reference visible to other threads.
        val localConstructor: Constructor<AutorizzaConsensoPsd2> = this.constructorRef
            ?: AutorizzaConsensoPsd2::class.java.getDeclaredConstructor(
                OffsetDateTime::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For {"abi":"x"} only bit 2 is cleared, so _mask is 0xfffffffb (-5). The constructor
        // takes abi from its argument and uses the declared default, null, for the other ten
        // properties. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            dataInserimento,
            tipoUtente,
            abi,
            id,
            idDisposizione,
            expiresIn,
            expiresInGg,
            user,
            clientId,
            token,
            organizationName,
            _mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AutorizzaConsensoPsd2?) {
        // A null value is rejected with NullPointerException instead of being written as JSON
        // null.
        val psd = Objects.requireNonNull<AutorizzaConsensoPsd2>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // All eleven names are written in option order whatever their values. A name whose value
        // is null is kept or dropped according to the writer's serializeNulls setting.
        writer.name("dataInserimento")
        offsetDateTimeAdapter.toJson(writer, psd.dataInserimento)
        writer.name("tipoUtente")
        stringAdapter.toJson(writer, psd.tipoUtente)
        writer.name("abi")
        stringAdapter.toJson(writer, psd.abi)
        writer.name("id")
        stringAdapter.toJson(writer, psd.id)
        writer.name("idDisposizione")
        longAdapter.toJson(writer, psd.idDisposizione)
        writer.name("expiresIn")
        stringAdapter.toJson(writer, psd.expiresIn)
        writer.name("expiresInGg")
        integerAdapter.toJson(writer, psd.expiresInGg)
        writer.name("user")
        stringAdapter.toJson(writer, psd.user)
        writer.name("clientId")
        stringAdapter.toJson(writer, psd.clientId)
        writer.name("token")
        stringAdapter.toJson(writer, psd.token)
        writer.name("organizationName")
        stringAdapter.toJson(writer, psd.organizationName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AutorizzaConsensoPsd2)"
}
