package it.torralin.hb3.achilleapi.models

import ca.p.a.f0.b as Util
import ca.p.a.r as JsonAdapter
import ca.p.a.c0 as Moshi
import ca.p.a.z as JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class InfoPrelievoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InfoPrelievo>() {
  /**
   * Key order here fixes the index matched below and the mask bit each key clears; reorder both
   * together.
   */
  private val options: JsonReader.a = JsonReader.a.a("returnCode", "descrizione", "limitiOperativi")

  private val stringAdapter: JsonAdapter<String> = moshi.d(String::class.java, emptySet(), "returnCode")

  private val limitiOperativiAdapter: JsonAdapter<LimitiOperativiPrelievoCardless> =
      moshi.d(LimitiOperativiPrelievoCardless::class.java, emptySet(), "limitiOperativi")

  @Volatile
  private var constructorRef: Constructor<InfoPrelievo>? = null

  override fun a(reader: JsonReader): InfoPrelievo {
    var returnCode: String? = null

    var descrizione: String? = null

    var limitiOperativi: LimitiOperativiPrelievoCardless? = null

    // Each bit marks a parameter not yet read (returnCode bit 0, descrizione bit 1,
    // limitiOperativi bit 2). For example, a body holding only returnCode leaves 0xfffffffe.
    var mask0 = -1

    reader.c()

    while (reader.g()) {
      when (reader.r(options)) {
        0 -> {
          returnCode = stringAdapter.a(reader)

          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          descrizione = stringAdapter.a(reader)

          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          limitiOperativi = limitiOperativiAdapter.a(reader)

          mask0 = mask0 and 0xfffffffb.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.t()

          reader.z()
        }
      }
    }

    reader.e()

    // The constructor is cached after the first lookup. Threads racing here each store an
    // equivalent constructor, so a race only repeats the reflective lookup.
    val localConstructor: Constructor<InfoPrelievo>? = this.constructorRef

    val result: InfoPrelievo

    if (localConstructor == null) {
      val constructor =
          InfoPrelievo::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java, LimitiOperativiPrelievoCardless::class.java,
              Int::class.javaPrimitiveType, Util.c)
      this.constructorRef = constructor

      result = constructor.newInstance(returnCode, descrizione, limitiOperativi, mask0, null)
    } else {
      result = localConstructor.newInstance(returnCode, descrizione, limitiOperativi, mask0, null)
    }

    return result
  }

  override fun f(writer: JsonWriter, value: InfoPrelievo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.c()

    // All three keys are always written, in this order, whatever the values.
    writer.h("returnCode")

    stringAdapter.f(writer, value.returnCode)

    writer.h("descrizione")

    stringAdapter.f(writer, value.descrizione)

    writer.h("limitiOperativi")

    limitiOperativiAdapter.f(writer, value.limitiOperativi)

    writer.f()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("InfoPrelievo").append(')')
    }
}
