package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ParametriGeneraJwtRestJsonAdapter(moshi: c0) : r<ParametriGeneraJwtRest>(){
  /**
   * There is a single name here, so 0 is the only index that can match.
   */
  private val options: JsonReader.a = JsonReader.a.a("attivitaConsentite")
  /**
   * javaObjectType is used because a List element must be a boxed Integer, not a primitive int.
   */
  private val attivitaConsentiteAdapter: r<List<Int>> = 
      moshi.d(ca.i.a.d.b.b.f1(List::class.java, Int::class.javaObjectType),
      emptySet(), "attivitaConsentite")

  @Volatile
  private var constructorRef: Constructor<ParametriGeneraJwtRest>? = null

  override fun a(reader: com.squareup.moshi.JsonReader): ParametriGeneraJwtRest? {
    reader.c()
    var attivitaConsentite: List<Int>? = null
    // A cleared bit marks a property read from the JSON; set bits take the constructor default.
    var mask0 = -1
    while (reader.g()) {
      when (reader.r(options)) {
        -1 -> {
          reader.t()
          reader.z()
        }
        0 -> {
          attivitaConsentite = attivitaConsentiteAdapter.a(reader)
          // Only bit 0 is used. An absent key leaves mask0 at -1, and a present key makes it -2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.e()
    // The constructor is cached after the first lookup. Its int parameter carries mask0, and the
    // last parameter receives null.
    val localConstructor: Constructor<ParametriGeneraJwtRest> =
        this.constructorRef ?:
        ParametriGeneraJwtRest::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, b.c).also { this.constructorRef = it }
    return localConstructor.newInstance(attivitaConsentite, mask0, null)
  }

  override fun f(writer: z, value: ParametriGeneraJwtRest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.h("attivitaConsentite")
    this.attivitaConsentiteAdapter.f(writer, value.attivitaConsentite)
    writer.f()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ParametriGeneraJwtRest)"
  }
}
