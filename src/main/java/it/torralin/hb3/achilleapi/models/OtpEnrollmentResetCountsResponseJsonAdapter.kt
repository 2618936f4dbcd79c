/*
 * Converts OtpEnrollmentResetCountsResponse to and from JSON with Moshi's streaming reader and
 * writer. Reading skips unknown names, decodes renew through a Boolean adapter, and then builds
 * the result through Kotlin's default-arguments constructor, which is found by reflection and
 * cached. Writing emits the renew name even when its value is null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OtpEnrollmentResetCountsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OtpEnrollmentResetCountsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("renew")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "renew")

  @Volatile
  private var constructorRef: Constructor<OtpEnrollmentResetCountsResponse>? = null

  override fun fromJson(reader: JsonReader): OtpEnrollmentResetCountsResponse? {
    var renew: Boolean? = null
    // Each set bit marks a parameter whose default value applies, so starting at -1 leaves every
    // parameter defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          renew = booleanAdapter.fromJson(reader)
          // Clearing bit 0 (-1 and 0xfffffffe gives -2) keeps the decoded value, even when the
          // JSON holds an explicit null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Concurrent first calls may each look the constructor up, but they all store the same result
    // in the volatile cache.
    val localConstructor: Constructor<OtpEnrollmentResetCountsResponse> =
        this.constructorRef ?: OtpEnrollmentResetCountsResponse::class.java.getDeclaredConstructor(
        Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        renew,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: OtpEnrollmentResetCountsResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("renew")
    booleanAdapter.toJson(writer, value.renew)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("OtpEnrollmentResetCountsResponse").append(')') }
}
