package it.torralin.hb3.achilleapi.models

import ca.p.a.f0.b as Util
import ca.p.a.r as JsonAdapter
import ca.p.a.c0 as Moshi
import ca.p.a.z as JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class InfoTitoloJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InfoTitolo>() {
  private val options: JsonReader.a = JsonReader.a.a("codice", "descrizioneBreve", "descrizione")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.d(Int::class.javaObjectType, emptySet(), "codice")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.d(String::class.java, emptySet(),
      "descrizioneBreve")

  @Volatile
  private var constructorRef: Constructor<InfoTitolo>? = null

  override fun a(reader: JsonReader): InfoTitolo {
    var codice: Int? = null

    var descrizioneBreve: String? = null

    var descrizione: String? = null

    // Bits still set at construction make Kotlin's default-argument constructor use the declared
    // default. For example, with codice and descrizione read, mask0 is 0xfffffffa, so
    // descrizioneBreve gets its default of null.
    var mask0 = -1

    reader.c()

    while (reader.g()) {
      when (reader.r(options)) {
        0 -> {
          // An explicit JSON null still clears bit 0 and counts as present. With a default of
          // null, the result is the same.
          codice = nullableIntAdapter.a(reader)

          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          descrizioneBreve = nullableStringAdapter.a(reader)

          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          descrizione = nullableStringAdapter.a(reader)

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

    // The cached lookup means a race between threads only repeats the lookup.
    val localConstructor: Constructor<InfoTitolo>? = this.constructorRef

    val result: InfoTitolo

    if (localConstructor == null) {
      val constructor =
          InfoTitolo::class.java.getDeclaredConstructor(
              Int::class.javaObjectType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.c)
      this.constructorRef = constructor

      result = constructor.newInstance(codice, descrizioneBreve, descrizione, mask0, null)
    } else {
      result = localConstructor.newInstance(codice, descrizioneBreve, descrizione, mask0, null)
    }

    return result
  }

  override fun f(writer: JsonWriter, value: InfoTitolo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.c()

    // Keys are always written in this fixed order.
    writer.h("codice")

    nullableIntAdapter.f(writer, value.codice)

    writer.h("descrizioneBreve")

    nullableStringAdapter.f(writer, value.descrizioneBreve)

    writer.h("descrizione")

    nullableStringAdapter.f(writer, value.descrizione)

    writer.f()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("InfoTitolo").append(')')
    }
}
