/*
 * Converts ControlloBancomat to and from JSON objects with the keys idRapportoSelezionato,
 * idRichiesta and isDocumentoValido. fromJson reads the keys in any order into local variables and
 * clears one mask bit for each key it sees. It then passes the values and the mask to the class's
 * Kotlin default-arguments constructor, which is looked up by reflection once and cached. toJson
 * writes all three keys in a fixed order through the same nullable delegate adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ControlloBancomatJsonAdapter(moshi: Moshi) : JsonAdapter<ControlloBancomat>() {

    /**
     * The index of each name here (0, 1, 2) is what selectName returns, and it must match both the
     * when branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("idRapportoSelezionato", "idRichiesta", "isDocumentoValido")

    /**
     * One nullable Long adapter serves both id fields, so a JSON null yields null rather than an
     * error.
     */
    private val longNullableAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "idRapportoSelezionato")

    private val booleanNullableAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDocumentoValido")

    /**
     * The constructor is looked up on first use and kept here. Concurrent first calls may each
     * look it up, and the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<ControlloBancomat>? = null

    override fun fromJson(reader: JsonReader): ControlloBancomat {
        var idRapportoSelezionato: Long? = null
        var idRichiesta: Long? = null
        var isDocumentoValido: Boolean? = null
        // Bits still set mark parameters that fall back to their default value
        var mask = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, including any
                    // nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    idRapportoSelezionato = longNullableAdapter.fromJson(reader)
                    // A key that is present with a JSON null still clears its bit, so null is
                    // passed explicitly rather than as the default. A repeated key keeps its last
                    // value.
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    idRichiesta = longNullableAdapter.fromJson(reader)
                    // Example: {"idRichiesta":7} clears only bit 1, which leaves the mask at
                    // 0xFFFFFFFD. idRapportoSelezionato and isDocumentoValido then take their
                    // defaults.
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    isDocumentoValido = booleanNullableAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()

        // The volatile field is read once into a local, so the null check and the call below use
        // the same reference.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameters are the three properties, then the Int mask and the
            // default-constructor marker, matching Kotlin's synthetic default-arguments
            // constructor.
            localConstructor = ControlloBancomat::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Boolean::class.javaObjectType,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }
        return localConstructor!!.newInstance(idRapportoSelezionato, idRichiesta, isDocumentoValido, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ControlloBancomat?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; the writer's serializeNulls setting
        // decides whether a null pair reaches the output.
        writer.name("idRapportoSelezionato")
        longNullableAdapter.toJson(writer, value.idRapportoSelezionato)

        writer.name("idRichiesta")
        longNullableAdapter.toJson(writer, value.idRichiesta)

        writer.name("isDocumentoValido")
        booleanNullableAdapter.toJson(writer, value.isDocumentoValido)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ControlloBancomat)"
}
