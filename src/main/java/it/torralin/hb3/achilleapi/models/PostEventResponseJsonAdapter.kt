package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class PostEventResponseJsonAdapter(
  moshi: c0
) : r<PostEventResponse>() {

  /**
   * Index 0 is batchStatusCode and 1 is responses; must stay aligned with the when branches below.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("batchStatusCode",
      "responses")

  /**
   * javaObjectType requests the boxed Integer so JSON null maps to a null Int.
   */
  private val nullableIntAdapter: r<kotlin.Int?> =
      moshi.d(kotlin.Int::class.javaObjectType, emptySet(), "batchStatusCode")

  private val nullableListOfInteractserviceXsdResponseAdapter:
      r<kotlin.collections.List<InteractserviceXsdResponse>?> =
      moshi.d(ca.i.a.d.b.b.f1(List::class.java, InteractserviceXsdResponse::class.java), emptySet(),
      "responses")

  @Volatile
  private var constructorRef: Constructor<PostEventResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PostEventResponse)"

  override fun a(reader: JsonReader): PostEventResponse {
    reader.c()
    var batchStatusCode1: kotlin.Int? = null
    var responses1: kotlin.collections.List<InteractserviceXsdResponse>? = null
    // Bit 0 is cleared when batchStatusCode is read, bit 1 for responses. Reading only responses
    // gives 0xfffffffe (-2), so batchStatusCode takes its default.
    var mask0 = -1
    while (reader.g()) {
      when (reader.r(options)) {
        0 -> {
          batchStatusCode1 = nullableIntAdapter.a(reader)
          mask0 = mask0 and 0xfffffffe.toInt() }
        1 -> {
          responses1 = nullableListOfInteractserviceXsdResponseAdapter.a(reader)
          mask0 = mask0 and 0xfffffffd.toInt() }
        -1 -> {
          // Unknown name, skip it.
          reader.t()
          // Keys not in options are discarded with their values.
          reader.z()
        }
      }
    }
    reader.e()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<PostEventResponse> =
        this.constructorRef ?: PostEventResponse::class.java.getDeclaredConstructor(
        kotlin.Int::class.javaObjectType, List::class.java, kotlin.Int::class.javaPrimitiveType,
        b.c).also { this.constructorRef = it }
    // The mask tells the constructor which parameters to replace with their defaults; the final
    // null fills its trailing parameter.
    return localConstructor.newInstance(
        batchStatusCode1,
        responses1,
        mask0,
        null
    )
  }

  override fun f(writer: z, value: PostEventResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.c()
    writer.h("batchStatusCode")
    nullableIntAdapter.f(writer, value.batchStatusCode)
    writer.h("responses")
    nullableListOfInteractserviceXsdResponseAdapter.f(writer, value.responses)
    writer.f()
  }
}
