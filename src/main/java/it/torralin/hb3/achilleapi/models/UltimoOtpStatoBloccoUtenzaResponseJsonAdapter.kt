package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import f7.s.q

import `j$`.time.OffsetDateTime

import java.lang.reflect.Constructor

class UltimoOtpStatoBloccoUtenzaResponseJsonAdapter(
  moshi: c0
) : r<UltimoOtpStatoBloccoUtenzaResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("codice", "timestampGenerazione",
      "timestampScadenza", "codiceUtente")

  private val stringAdapter: r<String?> = moshi.d(String::class.java, q.l, "codice")

  private val dateAdapter: r<OffsetDateTime?> = moshi.d(OffsetDateTime::class.java, q.l,
      "timestampGenerazione")

  @Volatile
  private var constructorRef: Constructor<UltimoOtpStatoBloccoUtenzaResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"UltimoOtpStatoBloccoUtenzaResponse"})"

  override fun a(reader: JsonReader): UltimoOtpStatoBloccoUtenzaResponse {
    var codice: String? = null
    var timestampGenerazione: OffsetDateTime? = null
    var timestampScadenza: OffsetDateTime? = null
    var codiceUtente: String? = null
    var mask0 = -1
    reader.c()
    while (reader.g()) {
      when (reader.r(options)) {
        -1 -> {
          reader.t()
          reader.z()
        }
        0 -> {
          codice = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          timestampGenerazione = dateAdapter.a(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          timestampScadenza = dateAdapter.a(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          codiceUtente = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        else -> {
        }
      }
    }
    reader.e()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: UltimoOtpStatoBloccoUtenzaResponse::class.java.getDeclaredConstructor(String::class.java,
        OffsetDateTime::class.java, OffsetDateTime::class.java, String::class.java,
        Int::class.javaPrimitiveType, b.c) 
        .also { constructorRef = it }
    return localConstructor.newInstance(
          codice,
          timestampGenerazione,
          timestampScadenza,
          codiceUtente,
          mask0,
          null)
  }

  override fun f(writer: z, value: UltimoOtpStatoBloccoUtenzaResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.c()
    writer.h("codice")
    stringAdapter.f(writer, value.codice)
    writer.h("timestampGenerazione")
    dateAdapter.f(writer, value.timestampGenerazione)
    writer.h("timestampScadenza")
    dateAdapter.f(writer, value.timestampScadenza)
    writer.h("codiceUtente")
    stringAdapter.f(writer, value.codiceUtente)
    writer.f()
  }
}
