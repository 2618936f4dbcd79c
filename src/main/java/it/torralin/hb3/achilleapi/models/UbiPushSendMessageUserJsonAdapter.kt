package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import f7.s.q

import java.lang.reflect.Constructor

/**
 * The nested user object is read and written through the UbiPushUser adapter.
 */
class UbiPushSendMessageUserJsonAdapter(
  moshi: c0
) : r<UbiPushSendMessageUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user", "status")

  private val userAdapter: r<UbiPushUser?> = moshi.d(UbiPushUser::class.java, q.l, "user")

  private val stringAdapter: r<String?> = moshi.d(String::class.java, q.l, "status")

  @Volatile
  private var constructorRef: Constructor<UbiPushSendMessageUser>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"UbiPushSendMessageUser"})"

  override fun a(reader: JsonReader): UbiPushSendMessageUser {
    var user: UbiPushUser? = null
    var status: String? = null
    // Bit 0 stands for user and bit 1 for status. Reading only "user" leaves 0xfffffffe, so status
    // keeps its default of null.
    var mask0 = -1
    reader.c()
    while (reader.g()) {
      when (reader.r(options)) {
        -1 -> {
          reader.t()
          reader.z()
        }
        0 -> {
          user = userAdapter.a(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          status = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        else -> {
        }
      }
    }
    reader.e()
    // This parameter list must stay in step with the arguments passed below it.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: UbiPushSendMessageUser::class.java.getDeclaredConstructor(
        UbiPushUser::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        b.c) 
        .also { constructorRef = it }
    return localConstructor.newInstance(
          user,
          status,
          mask0,
          null)
  }

  override fun f(writer: z, value: UbiPushSendMessageUser?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.c()
    writer.h("user")
    userAdapter.f(writer, value.user)
    writer.h("status")
    stringAdapter.f(writer, value.status)
    writer.f()
  }
}
