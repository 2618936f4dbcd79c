package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import f7.s.q

import java.lang.reflect.Constructor

class UbiPushUserJsonAdapter(
  moshi: c0
) : r<UbiPushUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userAlias")

  private val stringAdapter: r<String?> = moshi.d(String::class.java, q.l, "userAlias")

  @Volatile
  private var constructorRef: Constructor<UbiPushUser>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"UbiPushUser"})"

  override fun a(reader: JsonReader): UbiPushUser {
    var userAlias: String? = null
    // Only bit 0 is used: it stays -1 when userAlias is absent, so the default applies, and
    // becomes 0xfffffffe once it is read.
    var mask0 = -1
    reader.c()
    while (reader.g()) {
      when (reader.r(options)) {
        -1 -> {
          reader.t()
          reader.z()
        }
        0 -> {
          userAlias = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        else -> {
        }
      }
    }
    reader.e()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: UbiPushUser::class.java.getDeclaredConstructor(
        String::class.java,
        Int::class.javaPrimitiveType,
        b.c) 
        .also { constructorRef = it }
    // The mask picks which defaults apply, and null fills the final parameter.
    return localConstructor.newInstance(
          userAlias,
          mask0,
          null)
  }

  override fun f(writer: z, value: UbiPushUser?) {
    // A null root value is rejected here instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.c()
    writer.h("userAlias")
    stringAdapter.f(writer, value.userAlias)
    writer.f()
  }
}
