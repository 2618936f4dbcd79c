/*
 * Maps UbiPushAddUserResponse to and from a JSON object with five optional keys. Reading matches
 * each key to its index in options, decodes the value, and clears that index's bit in an int mask.
 * It then builds the object through a cached constructor, found by reflection, that receives the
 * values and the mask. Writing emits all five keys in the same order. The options order, the when
 * branches, the mask bits and the constructor parameters must stay aligned.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UbiPushAddUserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UbiPushAddUserResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userAdded", "addUserXml", "kaleyraUrl",
        "metodoEndpoint", "contentType")

    private val userAddedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "userAdded")

    /**
     * This adapter also reads and writes the other three String properties.
     */
    private val addUserXmlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "addUserXml")

    @Volatile
    private var constructorRef: Constructor<UbiPushAddUserResponse>? = null

    override fun fromJson(reader: JsonReader): UbiPushAddUserResponse {
        reader.beginObject()
        var userAdded: Boolean? = null
        var addUserXml: String? = null
        var kaleyraUrl: String? = null
        var metodoEndpoint: String? = null
        var contentType: String? = null
        // A cleared bit marks a property that was present in the JSON
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName leaves a name it cannot match unread, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userAdded = this.userAddedAdapter.fromJson(reader)
                    // The values -2, -3, -5, -9 and -17 each clear one bit, from bit 0 to bit 4.
                    // If only userAdded and contentType arrive, mask becomes -1 and -2 and -17,
                    // which is -18. A repeated key overwrites the earlier value.
                    mask = mask and -2
                }
                1 -> {
                    addUserXml = this.addUserXmlAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    kaleyraUrl = this.addUserXmlAdapter.fromJson(reader)
                    mask = mask and -5
                }
                3 -> {
                    metodoEndpoint = this.addUserXmlAdapter.fromJson(reader)
                    mask = mask and -9
                }
                4 -> {
                    contentType = this.addUserXmlAdapter.fromJson(reader)
                    mask = mask and -17
                }
            }
        }
        reader.endObject()
        // This is Kotlin's default-argument constructor: the five properties, then the int mask,
        // then a marker. Each bit still set makes Kotlin use the declared default for that
        // parameter.
        val localConstructor: Constructor<UbiPushAddUserResponse>? = this.constructorRef
           ?: UbiPushAddUserResponse::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor!!.newInstance(
            userAdded, addUserXml, kaleyraUrl, metodoEndpoint, contentType,
            mask, null)
    }

    override fun toJson(writer: JsonWriter,
            value: UbiPushAddUserResponse?) {
        // A null object is rejected rather than written as JSON null.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("userAdded")
        this.userAddedAdapter.toJson(writer, value.userAdded)
        writer.name("addUserXml")
        this.addUserXmlAdapter.toJson(writer, value.addUserXml)
        writer.name("kaleyraUrl")
        this.addUserXmlAdapter.toJson(writer, value.kaleyraUrl)
        writer.name("metodoEndpoint")
        this.addUserXmlAdapter.toJson(writer, value.metodoEndpoint)
        writer.name("contentType")
        this.addUserXmlAdapter.toJson(writer, value.contentType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UbiPushAddUserResponse)"
}
