/*
 * Converts an AggiornaDispositivaInput to and from a JSON object in which id, stato and
 * codiceRapporto are required and non-null, while qrCode is optional. fromJson reads the keys in
 * any order. It rejects a JSON null for a required field as soon as that field is read, and a
 * missing required field when the object is built. Only qrCode has a default, so only its bit in
 * mask0 is ever cleared before the cached defaults-aware constructor is called. toJson writes all
 * four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AggiornaDispositivaInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AggiornaDispositivaInput>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "stato", "codiceRapporto", "qrCode")

    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "id")

    /**
     * The type is primitive, so this adapter yields a plain Int, and the constructor lookup below
     * uses the same primitive types.
     */
    private val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter<kotlin.Int>(kotlin.Int::class.javaPrimitiveType, emptySet(), "stato")

    private val longAdapter: JsonAdapter<kotlin.Long> = moshi.adapter<kotlin.Long>(kotlin.Long::class.javaPrimitiveType, emptySet(), "codiceRapporto")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet(), "qrCode")

    @Volatile
    private var constructorRef: Constructor<AggiornaDispositivaInput>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AggiornaDispositivaInput)"

    @Suppress("Unchecked_cast", "RedundantNullableReturnType", "UNREACHABLE_CODE")
    override fun fromJson(reader: JsonReader): AggiornaDispositivaInput {
        var id: kotlin.String? = null
        var stato: kotlin.Int? = null
        var codiceRapporto: kotlin.Long? = null
        var qrCode: kotlin.String? = null
        // Bits 0 to 2 stay set for the required fields, but those parameters have no default, so
        // the constructor uses the passed values whatever their bits say.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 ->  {
                    // An explicit JSON null fails here and the error names the field. A duplicate
                    // key overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 ->  {
                    stato = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stato", "stato", reader)
                }
                2 ->  {
                    codiceRapporto = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codiceRapporto",
                            "codiceRapporto", reader)
                }
                3 ->  {
                    qrCode = nullableStringAdapter.fromJson(reader)
                    // Bit 3 matches qrCode's position as the fourth constructor parameter. With
                    // qrCode present, mask0 becomes 0xfffffff7; with it absent, mask0 stays -1 and
                    // qrCode takes its default null.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Il costruttore sintetico applica i valori di default ai campi il cui bit in mask0 è rimasto a 1
        val localConstructor: Constructor<AggiornaDispositivaInput> = this.constructorRef ?: AggiornaDispositivaInput::class.java.getDeclaredConstructor(
            kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, kotlin.Long::class.javaPrimitiveType,
            kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Each elvis check throws before newInstance, so an absent required key is reported by
        // name rather than passed to the constructor as null.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            stato ?: throw Util.missingProperty("stato", "stato", reader),
            codiceRapporto ?: throw Util.missingProperty("codiceRapporto", "codiceRapporto", reader),
            qrCode,
            mask0,
            null
        )
    }

    /**
     * The required fields are written from non-null properties. qrCode may be null, and the
     * writer's serializeNulls setting decides whether that key is emitted.
     */
    override fun toJson(writer: JsonWriter, value_: AggiornaDispositivaInput?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("stato")
        intAdapter.toJson(writer, value_.stato)
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value_.codiceRapporto)
        writer.name("qrCode")
        nullableStringAdapter.toJson(writer, value_.qrCode)
        writer.endObject()
    }
}
