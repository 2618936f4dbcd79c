/*
 * Converts UbiPushAddUserDeviceResponse to and from JSON, with one Boolean member and four string
 * members. fromJson reads each known name into a local and clears that field's bit in a mask. It
 * skips unknown names. It then builds the object through the reflected defaults-aware constructor,
 * so absent fields keep their declared null defaults. toJson writes all five names in a fixed
 * order, and refuses a null object.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UbiPushAddUserDeviceResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UbiPushAddUserDeviceResponse>() {
  /**
   * The option order gives the indices 0 to 4. These pick the when branch and the mask bit:
   * userDeviceAdded is bit 0 and contentType is bit 4.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("userDeviceAdded", "addUserDeviceXml", "kaleyraUrl", "metodoEndpoint",
          "contentType")

  /**
   * The boxed Boolean type is used so that the value can be null and matches the nullable
   * property.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "userDeviceAdded")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "addUserDeviceXml")

  /**
   * Looked up once and then reused. The volatile field lets other threads see the stored
   * constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<UbiPushAddUserDeviceResponse>? = null

  override fun fromJson(reader: JsonReader): UbiPushAddUserDeviceResponse {
    var userDeviceAdded: Boolean? = null
    var addUserDeviceXml: String? = null
    var kaleyraUrl: String? = null
    var metodoEndpoint: String? = null
    var contentType: String? = null
    // Starts with all bits set, meaning every parameter is defaulted. For example, if only
    // userDeviceAdded and contentType arrive, clearing bits 0 and 4 gives 0xFFFFFFEE, or -18.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userDeviceAdded = booleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          addUserDeviceXml = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          kaleyraUrl = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          metodoEndpoint = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          contentType = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<UbiPushAddUserDeviceResponse>? = cachedConstructor
    // The parameter types must match the generated defaults constructor exactly: the boxed
    // Boolean, four Strings, a primitive int mask and the marker class.
    val constructor = localConstructor ?:
    UbiPushAddUserDeviceResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { cachedConstructor = it }
    return constructor.newInstance(
        userDeviceAdded,
        addUserDeviceXml,
        kaleyraUrl,
        metodoEndpoint,
        contentType,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: UbiPushAddUserDeviceResponse?) {
    if (value == null) {
      // Nullable values must go through a nullSafe wrapper; this adapter itself accepts only a
      // non-null object.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property name is written, even when its value is null.
    writer.beginObject()
    writer.name("userDeviceAdded")
    booleanAdapter.toJson(writer, value.userDeviceAdded)
    writer.name("addUserDeviceXml")
    stringAdapter.toJson(writer, value.addUserDeviceXml)
    writer.name("kaleyraUrl")
    stringAdapter.toJson(writer, value.kaleyraUrl)
    writer.name("metodoEndpoint")
    stringAdapter.toJson(writer, value.metodoEndpoint)
    writer.name("contentType")
    stringAdapter.toJson(writer, value.contentType)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UbiPushAddUserDeviceResponse").append(')')
  }
}
