/*
 * Maps GetOffersRequest to and from a JSON object with six keys: sessionID, numberOfOffers,
 * interactionPoint, ndg, abi and parameters. One String adapter serves all four text fields, an
 * Int adapter handles numberOfOffers, and a map adapter handles parameters, whose keys and values
 * are both strings. fromJson tracks in a mask which keys were present and passes that mask to the
 * default-arguments constructor, which is cached after its first reflective lookup. toJson writes
 * the six names in the same order each time.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetOffersRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetOffersRequest>() {
    /**
     * Positions 0 to 5 here are the case numbers in fromJson and the bit numbers in mask0, so all
     * three must be kept in step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "sessionID",
            "numberOfOffers",
            "interactionPoint",
            "ndg",
            "abi",
            "parameters",
        )

    /**
     * This adapter is reused for interactionPoint, ndg and abi as well, since an adapter depends
     * only on the type.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "sessionID")

    /**
     * A boxed Int is used so that a JSON null is accepted; a number that is not an integer makes
     * it throw.
     */
    private val numberOfOffersAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "numberOfOffers")

    private val parametersAdapter =
        moshi.adapter<Map<String, String>?>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "parameters",
        )

    @Volatile
    private var constructorRef: Constructor<GetOffersRequest>? = null

    override fun toString() = "GeneratedJsonAdapter(GetOffersRequest)"

    @Suppress("SpreadOperator")
    override fun fromJson(reader: JsonReader): GetOffersRequest {
        var sessionID: String? = null
        var numberOfOffers: Int? = null
        var interactionPoint: String? = null
        var ndg: String? = null
        var abi: String? = null
        var parameters: Map<String, String>? = null
        // Each key clears its own bit. For {"ndg":"X","abi":"Y"} bits 3 and 4 are cleared, giving
        // 0xffffffe7. Bits 0, 1, 2 and 5 stay set, so sessionID, numberOfOffers, interactionPoint
        // and parameters take their defaults of null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    sessionID = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    numberOfOffers = numberOfOffersAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    interactionPoint = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    ndg = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    abi = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    parameters = parametersAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor =
            this.constructorRef ?:
            GetOffersRequest::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // The argument order must match the parameter types above: the six fields, then the mask,
        // then null for the marker.
        return localConstructor.newInstance(
            sessionID,
            numberOfOffers,
            interactionPoint,
            ndg,
            abi,
            parameters,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GetOffersRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sessionID")
        stringAdapter.toJson(writer, value.sessionID)
        writer.name("numberOfOffers")
        numberOfOffersAdapter.toJson(writer, value.numberOfOffers)
        writer.name("interactionPoint")
        stringAdapter.toJson(writer, value.interactionPoint)
        writer.name("ndg")
        stringAdapter.toJson(writer, value.ndg)
        writer.name("abi")
        stringAdapter.toJson(writer, value.abi)
        writer.name("parameters")
        parametersAdapter.toJson(writer, value.parameters)
        writer.endObject()
    }
}
