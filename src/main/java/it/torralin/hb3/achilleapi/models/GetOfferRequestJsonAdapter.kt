/*
 * Converts GetOfferRequest to and from a JSON object with four keys. integerAdapter serves both
 * dupPolicy and numberRequested, while ip and offerAttribReq each have their own adapter; the
 * nested object goes to the adapter Moshi supplies for OfferAttributeRequirements. fromJson fills
 * locals and a bit mask, then calls the defaults constructor. That constructor lists the four
 * property types in declaration order, followed by the mask int and the marker. toJson writes all
 * four names in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetOfferRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetOfferRequest>() {
    @Volatile
    private var constructorRef:
            Constructor<GetOfferRequest>? = null


    private val options: JsonReader.Options =
        JsonReader.Options.of("dupPolicy", "ip", "numberRequested", "offerAttribReq")

    /**
     * Built on the boxed Integer class so that a JSON null can be held. One adapter serves two
     * properties because both have the same type.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "dupPolicy")

    private val ipAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "ip")

    private val offerAttribReqAdapter: JsonAdapter<OfferAttributeRequirements?> =
        moshi.adapter(OfferAttributeRequirements::class.java, emptySet(), "offerAttribReq")

    override fun fromJson(reader: JsonReader): GetOfferRequest {
        reader.beginObject()
        var dupPolicy: Int? = null
        var ip: String? = null
        var numberRequested: Int? = null
        var offerAttribReq: OfferAttributeRequirements? = null
        // Trace: an object with only "ip" and "offerAttribReq" clears bits 1 and 3, leaving
        // 0xfffffff5. Bits 0 and 2 stay set, so dupPolicy and numberRequested take their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dupPolicy = this.integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    ip = this.ipAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    numberRequested = this.integerAdapter.fromJson(reader)
                    // Bit 2 belongs to option index 2. A new field would need the next unused bit,
                    // a new options entry and a matching constructor parameter.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    offerAttribReq = this.offerAttribReqAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 tell the synthetic constructor which parameters take their defaults
        val localConstructor: Constructor<GetOfferRequest> =
            this.constructorRef ?:
            GetOfferRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, Int::class.javaObjectType,
                OfferAttributeRequirements::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
            }
        return localConstructor.newInstance(
            dupPolicy,
            ip,
            numberRequested,
            offerAttribReq,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: GetOfferRequest?) {
            if (value == null) {
                // A null value has to be handled by wrapping this adapter with nullSafe();
                // otherwise writing null fails here.
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("dupPolicy")
            this.integerAdapter.toJson(writer, value.dupPolicy)
            writer.name("ip")
            this.ipAdapter.toJson(writer, value.ip)
            writer.name("numberRequested")
            this.integerAdapter.toJson(writer, value.numberRequested)
            writer.name("offerAttribReq")
            this.offerAttribReqAdapter.toJson(writer, value.offerAttribReq)
                            writer.endObject()
        }

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GetOfferRequest").append(')')
    }
}
