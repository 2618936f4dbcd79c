/*
 * Converts RimborsoCartaRequest to and from a JSON object. fromJson reads seven known keys by
 * their index in options. The four required ones must be present and non-null, while commissioni,
 * dataRimborso and condivisione each clear a bit in mask0 when present. After the object ends, the
 * required values are checked and the cached synthetic constructor builds the instance, using
 * defaults for optional keys whose bits are still set. toJson writes all seven names in
 * declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.torralin.hb3.achilleapi.models.RimborsoCartaRequest.TipoRimborso
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class RimborsoCartaRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RimborsoCartaRequest>() {

    /**
     * Branch numbers in fromJson are positions in this list, so the two must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contoBeneficiario",
        "codiceRapporto",
        "importo",
        "tipoRimborso",
        "commissioni",
        "dataRimborso",
        "condivisione"
    )

    /**
     * One primitive long adapter serves both contoBeneficiario and codiceRapporto; the name given
     * only labels errors.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "contoBeneficiario")

    private val importoAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "importo")

    private val tipoRimborsoAdapter: JsonAdapter<TipoRimborso> =
        moshi.adapter(TipoRimborso::class.java, emptySet(), "tipoRimborso")

    /**
     * Unlike importo's primitive adapter, the boxed Double lets Moshi return null for a JSON null,
     * so commissioni may end up null.
     */
    private val commissioniAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "commissioni")

    /**
     * Moshi has no built-in adapter for OffsetDateTime, so the Moshi passed in must have one
     * registered, or this lookup throws when the adapter is created.
     */
    private val dataRimborsoAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataRimborso")

    private val condivisioneAdapter: JsonAdapter<List<Condivisione>?> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java,
                Condivisione::class.java
            ), emptySet(), "condivisione"
        )

    @Volatile
    private var constructorRef: Constructor<RimborsoCartaRequest>? = null
    override fun fromJson(reader: JsonReader): RimborsoCartaRequest {
        var result0: Long? = null
        var result1: Long? = null
        var result2: Double? = null
        var result3: TipoRimborso? = null
        var result4: Double? = null
        var result5: OffsetDateTime? = null
        var result6: List<Condivisione>? = null
        // Only bits 4 to 6 are ever cleared; the required fields have no default, so their bits go
        // unused. A body with just the four required keys leaves mask0 at -1, while adding
        // commissioni makes it 0xffffffef.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Required fields never touch the mask; a JSON null here throws unexpectedNull
                    // at once.
                    result0 =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "contoBeneficiario",
                            "contoBeneficiario",
                            reader
                        )
                }

                1 -> {
                    result1 =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "codiceRapporto",
                            "codiceRapporto",
                            reader
                        )
                }

                2 -> {
                    result2 =
                        importoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "importo",
                            "importo",
                            reader
                        )
                }

                3 -> {
                    // tipoRimborso was declared non-null but we got null anyway (could be a malformed JSON)
                    result3 =
                        tipoRimborsoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "tipoRimborso",
                            "tipoRimborso",
                            reader
                        )
                }

                4 -> {
                    result4 = commissioniAdapter.fromJson(reader)
                    // Clearing bit 4 makes the constructor use result4 instead of the default for
                    // commissioni.
                    mask0 = mask0 and 0xffffffefL.toInt()
                }

                5 -> {
                    result5 = dataRimborsoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdfL.toInt()
                }

                6 -> {
                    result6 = condivisioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbfL.toInt()
                }

                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The types must match the synthetic constructor exactly: primitive long and double for
        // the non-null numbers, boxed Double for the nullable commissioni, then the mask and the
        // marker.
        val localConstructor: Constructor<RimborsoCartaRequest> = constructorRef
            ?: RimborsoCartaRequest::class.java.getDeclaredConstructor(

                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                TipoRimborso::class.java,
                Double::class.javaObjectType,
                OffsetDateTime::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER

            )
                .also { constructorRef = it }
        // Required values are checked left to right, so when several keys are missing, the error
        // names the first one in this order; the constructor lookup above has already run.
        return localConstructor.newInstance(
            result0 ?: throw Util.missingProperty("contoBeneficiario", "contoBeneficiario", reader),
            result1 ?: throw Util.missingProperty("codiceRapporto", "codiceRapporto", reader),
            result2 ?: throw Util.missingProperty("importo", "importo", reader),
            result3 ?: throw Util.missingProperty("tipoRimborso", "tipoRimborso", reader),
            result4,
            result5,
            result6,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RimborsoCartaRequest?) {
        val newValue = value
            ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("contoBeneficiario")
        // Keys go out in the same order as options, whatever order they were read in.
        longAdapter.toJson(writer, newValue.contoBeneficiario)
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, newValue.codiceRapporto)
        writer.name("importo")
        importoAdapter.toJson(writer, newValue.importo)
        writer.name("tipoRimborso")
        tipoRimborsoAdapter.toJson(writer, newValue.tipoRimborso)
        writer.name("commissioni")
        commissioniAdapter.toJson(writer, newValue.commissioni)
        writer.name("dataRimborso")
        dataRimborsoAdapter.toJson(writer, newValue.dataRimborso)
        writer.name("condivisione")
        condivisioneAdapter.toJson(writer, newValue.condivisione)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(RimborsoCartaRequest)"
}
