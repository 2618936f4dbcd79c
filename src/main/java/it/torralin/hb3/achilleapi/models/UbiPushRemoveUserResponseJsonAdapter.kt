/*
 * Maps UbiPushRemoveUserResponse to and from a JSON object with six optional keys. Reading matches
 * each key to its options index, decodes it with the Boolean adapter or the String adapter, and
 * clears that index's bit in an int mask. A cached default-argument constructor, found by
 * reflection, then receives the six values and the mask. Writing emits all six keys in the same
 * order. The options order, the when branches, the mask bits and the constructor parameters must
 * stay aligned.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UbiPushRemoveUserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UbiPushRemoveUserResponse>() {
    /**
     * userExist has index 5, so it pairs with mask bit 5 (-33) and with the sixth constructor
     * parameter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userDeleted", "removeUserXml",
        "kaleyraUrl", "metodoEndpoint", "contentType", "userExist")

    /**
     * This adapter serves both Boolean? properties, userDeleted and userExist.
     */
    private val userDeletedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "userDeleted")

    /**
     * This adapter serves all four String? properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "removeUserXml")

    @Volatile
    private var constructorRef: Constructor<UbiPushRemoveUserResponse>? = null

    override fun fromJson(reader: JsonReader): UbiPushRemoveUserResponse {
        reader.beginObject()
        var userDeleted: Boolean? = null
        var removeUserXml: String? = null
        var kaleyraUrl: String? = null
        var metodoEndpoint: String? = null
        var contentType: String? = null
        var userExist: Boolean? = null
        // A cleared bit marks a property that was present in the JSON
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both skips are needed because selectName does not consume a name it fails to
                    // match.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userDeleted = this.userDeletedAdapter.fromJson(reader)
                    // -2 clears bit 0, and -3, -5, -9, -17 and -33 clear bits 1 to 5. If only
                    // userDeleted and userExist arrive, mask is -1 and -2 and -33, which is -34.
                    // The four String parameters then keep their null defaults.
                    mask = mask and -2
                }
                1 -> {
                    removeUserXml = this.stringAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    kaleyraUrl = this.stringAdapter.fromJson(reader)
                    mask = mask and -5
                }
                3 -> {
                    metodoEndpoint = this.stringAdapter.fromJson(reader)
                    mask = mask and -9
                }
                4 -> {
                    contentType = this.stringAdapter.fromJson(reader)
                    mask = mask and -17
                }
                5 -> {
                    userExist = this.userDeletedAdapter.fromJson(reader)
                    mask = mask and -33
                }
            }
        }
        reader.endObject()
        // The parameter types follow the declaration order: Boolean, four Strings, Boolean, then
        // the mask and the marker. This matches Kotlin's default-argument constructor.
        val localConstructor: Constructor<UbiPushRemoveUserResponse>? =
            this.constructorRef
                ?: UbiPushRemoveUserResponse::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }  //assegna il valore al campo costruttore
        // The trailing null fills the marker slot.
        return localConstructor!!.newInstance(userDeleted, removeUserXml, kaleyraUrl,
            metodoEndpoint, contentType, userExist, mask, null)
    }

    override fun toJson(writer: JsonWriter,
            value: UbiPushRemoveUserResponse?) {
        // A null object throws rather than becoming JSON null.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("userDeleted")
        this.userDeletedAdapter.toJson(writer, value.userDeleted)
        writer.name("removeUserXml")
        this.stringAdapter.toJson(writer, value.removeUserXml)
        writer.name("kaleyraUrl")
        this.stringAdapter.toJson(writer, value.kaleyraUrl)
        writer.name("metodoEndpoint")
        this.stringAdapter.toJson(writer, value.metodoEndpoint)
        writer.name("contentType")
        this.stringAdapter.toJson(writer, value.contentType)
        writer.name("userExist")
        this.userDeletedAdapter.toJson(writer, value.userExist)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UbiPushRemoveUserResponse)"
}
