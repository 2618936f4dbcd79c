package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class PostEventRequestJsonAdapter(
  moshi: c0
) : r<PostEventRequest>() {

  /**
   * Index order here must match the when branches in a: sessionID 0 through parameters 4.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("sessionID",
      "ndg", "abi", "feedbackName", "parameters")

  /**
   * One adapter serves all four string fields. They share the same nullable String type.
   */
  private val stringAdapter: r<kotlin.String?> = moshi.d(String::class.java,
      emptySet(), "sessionID")

  private val nullableMapOfStringStringAdapter:
      r<kotlin.collections.Map<kotlin.String, kotlin.String?>?> =
      moshi.d(ca.i.a.d.b.b.f1(Map::class.java, String::class.java, String::class.java),
      emptySet(), "parameters")

  /**
   * Cached after the first lookup. Concurrent first calls may each look it up, and the last store
   * wins.
   */
  @Volatile
  private var constructorRef: Constructor<PostEventRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PostEventRequest)"

  override fun a(reader: JsonReader): PostEventRequest {
    reader.c()
    var sessionId1: kotlin.String? = null
    var ndg1: kotlin.String? = null
    var abi1: kotlin.String? = null
    var feedbackName1: kotlin.String? = null
    var parameters1: kotlin.collections.Map<kotlin.String, kotlin.String?>? = null
    // Starts with all bits set; each key read clears its bit (sessionID bit 0 … parameters bit 4).
    // Reading only sessionID and abi leaves 0xfffffffa (-6), so ndg, feedbackName and parameters
    // take their defaults.
    var mask0 = -1
    while (reader.g()) {
      when (reader.r(options)) {
        0 -> {
          sessionId1 = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffffe.toInt() }
        1 -> {
          ndg1 = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffffd.toInt() }
        2 -> {
          abi1 = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffffb.toInt() }
        3 -> {
          feedbackName1 = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffff7.toInt() }
        4 -> {
          parameters1 = nullableMapOfStringStringAdapter.a(reader)
          mask0 = mask0 and 0xffffffef.toInt() }
        -1 -> {
          // Unknown name, skip it.
          reader.t()
          // The unmatched value is discarded, so extra server fields do not fail parsing.
          reader.z()
        }
      }
    }
    reader.e()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<PostEventRequest> =
        this.constructorRef ?: PostEventRequest::class.java.getDeclaredConstructor(
        kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
        kotlin.String::class.java, Map::class.java, kotlin.Int::class.javaPrimitiveType,
        b.c).also { this.constructorRef = it }
    // Arguments follow declaration order, then the mask, then a trailing null the defaults
    // constructor expects.
    return localConstructor.newInstance(
        sessionId1,
        ndg1,
        abi1,
        feedbackName1,
        parameters1,
        mask0,
        null
    )
  }

  override fun f(writer: z, value: PostEventRequest?) {
    if (value == null) {
      // Null is rejected here, not written.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are always written in this fixed order, null values included as far as the writer
    // allows.
    writer.c()
    writer.h("sessionID")
    stringAdapter.f(writer, value.sessionID)
    writer.h("ndg")
    stringAdapter.f(writer, value.ndg)
    writer.h("abi")
    stringAdapter.f(writer, value.abi)
    writer.h("feedbackName")
    stringAdapter.f(writer, value.feedbackName)
    writer.h("parameters")
    nullableMapOfStringStringAdapter.f(writer, value.parameters)
    writer.f()
  }
}
