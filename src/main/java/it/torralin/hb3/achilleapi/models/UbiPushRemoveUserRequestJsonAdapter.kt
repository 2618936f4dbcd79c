/*
 * Maps UbiPushRemoveUserRequest to and from a JSON object with five optional String keys. Reading
 * matches each key to its index in options, decodes it with the single String adapter, and clears
 * that index's bit in an int mask. The values and the mask then go to a cached default-argument
 * constructor found by reflection. Writing emits all five keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UbiPushRemoveUserRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UbiPushRemoveUserRequest>() {
    /**
     * The index of each name here fixes the when branch, the mask bit and the constructor slot for
     * that key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceUtente", "providerId",
        "appId", "productId", "deviceToken")

    /**
     * One adapter serves all five properties, because all of them are String?.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "codiceUtente")

    @Volatile
    private var constructorRef: Constructor<UbiPushRemoveUserRequest>? = null

    override fun fromJson(reader: JsonReader): UbiPushRemoveUserRequest {
        reader.beginObject()
        var codiceUtente: String? = null
        var providerId: String? = null
        var appId: String? = null
        var productId: String? = null
        var deviceToken: String? = null
        // A cleared bit marks a property that was present in the JSON
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codiceUtente = this.stringAdapter.fromJson(reader)
                    // This branch clears bit 0, and the later branches clear bits 1 to 4. With
                    // only appId and deviceToken present, mask is -1 and -5 and -17, which is -21.
                    // That leaves bits 0, 1 and 3 set, so those three parameters take their null
                    // defaults.
                    mask = mask and -2
                }
                1 -> {
                    providerId = this.stringAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    appId = this.stringAdapter.fromJson(reader)
                    mask = mask and -5
                }
                3 -> {
                    productId = this.stringAdapter.fromJson(reader)
                    mask = mask and -9
                }
                4 -> {
                    deviceToken = this.stringAdapter.fromJson(reader)
                    mask = mask and -17
                }
            }
        }
        reader.endObject()
        // Five Strings, the int mask and a marker make up Kotlin's constructor for default
        // arguments. Two threads may both look it up, and either stored result works.
        val localConstructor: Constructor<UbiPushRemoveUserRequest>? =
            this.constructorRef ?: UbiPushRemoveUserRequest::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The final null is the marker argument.
        return localConstructor!!.newInstance(codiceUtente, providerId, appId, productId,
            deviceToken, mask, null)
    }

    override fun toJson(writer: JsonWriter,
            value: UbiPushRemoveUserRequest?) {
        // A null input throws instead of being written as JSON null.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("codiceUtente")
        this.stringAdapter.toJson(writer, value.codiceUtente)
        writer.name("providerId")
        this.stringAdapter.toJson(writer, value.providerId)
        writer.name("appId")
        this.stringAdapter.toJson(writer, value.appId)
        writer.name("productId")
        this.stringAdapter.toJson(writer, value.productId)
        writer.name("deviceToken")
        this.stringAdapter.toJson(writer, value.deviceToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UbiPushRemoveUserRequest)"
}
