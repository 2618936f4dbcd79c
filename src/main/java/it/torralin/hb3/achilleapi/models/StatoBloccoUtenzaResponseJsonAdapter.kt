/*
 * Converts StatoBloccoUtenzaResponse to and from JSON through Moshi. stato and descrizione are
 * required: an explicit JSON null fails as soon as it is read, and an absent key fails after the
 * object closes. Only extraData has a default, so the mask tracks just its bit. The result is
 * built through the cached default-argument constructor.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StatoBloccoUtenzaResponseJsonAdapter : JsonAdapter<StatoBloccoUtenzaResponse> {
    /**
     * Indexes 0, 1 and 2 map to stato, descrizione and extraData, which match the constructor
     * parameter positions.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("stato", "descrizione", "extraData")

    /**
     * One string adapter serves both stato and descrizione.
     */
    private val stringAdapter: JsonAdapter<String>

    private val nullableExtraDataStatoUtenzaResponseAdapter: JsonAdapter<ExtraDataStatoUtenzaResponse?>

    @Volatile
    private var constructorRef: Constructor<StatoBloccoUtenzaResponse>? = null

    constructor(moshi: Moshi) {
        val types1: Set<Annotation> = emptySet()
        stringAdapter =
            moshi.adapter(String::class.java, types1, "stato")
        val types2: Set<Annotation> = emptySet()
        nullableExtraDataStatoUtenzaResponseAdapter =
            moshi.adapter(
                ExtraDataStatoUtenzaResponse::class.java,
                types2, "extraData"
            )
    }

    public override fun fromJson(reader: JsonReader): StatoBloccoUtenzaResponse {
        reader.beginObject()
        // The required fields leave bits 0 and 1 set. For them the constructor uses the passed
        // value, since a parameter without a default has no alternative.
        var mask: Int = -1
        var stato: String? = null
        var descrizione: String? = null
        var extraData: ExtraDataStatoUtenzaResponse? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // stato
                    stato = this.stringAdapter.fromJson(reader)
                    // A present key whose value decodes to null fails here, naming the property
                    // and the reader's path.
                    if (stato == null) {
                        throw Util.unexpectedNull(
                            "stato", "stato",
                            reader
                        )
                    }
                }

                1 -> {
                    // descrizione
                    descrizione = this.stringAdapter.fromJson(reader)
                    if (descrizione == null) {
                        throw Util.unexpectedNull(
                            "descrizione", "descrizione",
                            reader
                        )
                    }
                }

                2 -> {
                    extraData = this.nullableExtraDataStatoUtenzaResponseAdapter.fromJson(reader)
                    // Clears bit 2, extraData's position. With all three keys present, mask
                    // becomes 0xfffffffb.
                    mask = mask and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var localConstructor: Constructor<StatoBloccoUtenzaResponse>? = constructorRef
        if (localConstructor == null) {
            // The lookup runs before the required-field checks, so the constructor is cached even
            // when this call then throws.
            localConstructor = StatoBloccoUtenzaResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                ExtraDataStatoUtenzaResponse::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // A key that never appeared leaves its local null. For example, {"stato":"X"} reaches the
        // descrizione check below and fails with missingProperty.
        if (stato == null) {
            throw Util.missingProperty("stato", "stato", reader)
        }
        if (descrizione == null) {
            throw Util.missingProperty("descrizione", "descrizione", reader)
        }
        // At this point stato and descrizione are non-null, and extraData is used only if its bit
        // was cleared.
        return localConstructor!!.newInstance(
            stato,
            descrizione,
            extraData,
            mask,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: StatoBloccoUtenzaResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // stato and descrizione are non-null Kotlin properties, so they are always written as
        // strings.
        writer.beginObject()
        writer.name("stato")
        stringAdapter.toJson(writer, value.stato)
        writer.name("descrizione")
        stringAdapter.toJson(
            writer,
            value.descrizione
        )
        writer.name("extraData")
        nullableExtraDataStatoUtenzaResponseAdapter.toJson(writer, value.extraData)
        writer.endObject()
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(StatoBloccoUtenzaResponse)"
    }
}
