package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import f7.s.q

import java.lang.reflect.Constructor

class UbiPushSendMessageResponseJsonAdapter(
  moshi: c0
) : r<UbiPushSendMessageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("messageSid", "accountId", "status", "ubmMessageSid")

  private val stringAdapter: r<String?> = moshi.d(String::class.java, q.l, "messageSid")

  @Volatile
  private var constructorRef: Constructor<UbiPushSendMessageResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"UbiPushSendMessageResponse"})"

  override fun a(reader: JsonReader): UbiPushSendMessageResponse {
    var messageSid: String? = null
    var accountId: String? = null
    var status: String? = null
    var ubmMessageSid: String? = null
    // Each set bit tells the constructor to use that parameter's default, and reading a key clears
    // its bit. Example: if only "status" is read, the mask is 0xfffffffb, so messageSid, accountId
    // and ubmMessageSid keep their defaults.
    var mask0 = -1
    reader.c()
    while (reader.g()) {
      when (reader.r(options)) {
        -1 -> {
          reader.t()
          reader.z()
        }
        0 -> {
          messageSid = stringAdapter.a(reader)
          // An explicit JSON null still clears bit 0 but gives the same null as the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          accountId = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          status = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          ubmMessageSid = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        else -> {
        }
      }
    }
    reader.e()
    // The constructor is looked up once and then cached. If several threads make the first call
    // together, each may look it up, and any one result may be stored.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: UbiPushSendMessageResponse::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        b.c) 
        .also { constructorRef = it }
    // Arguments must follow the declared types in order: four strings, the mask, then null.
    return localConstructor.newInstance(
          messageSid,
          accountId,
          status,
          ubmMessageSid,
          mask0,
          null)
  }

  override fun f(writer: z, value: UbiPushSendMessageResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.c()
    writer.h("messageSid")
    stringAdapter.f(writer, value.messageSid)
    writer.h("accountId")
    stringAdapter.f(writer, value.accountId)
    writer.h("status")
    stringAdapter.f(writer, value.status)
    writer.h("ubmMessageSid")
    stringAdapter.f(writer, value.ubmMessageSid)
    writer.f()
  }
}
