package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ParametriFrecciaJsonAdapter(moshi: c0) : r<ParametriFreccia>(){
  /**
   * Each name's position is the index the when below matches on, so reordering names means
   * renumbering the branches and mask bits.
   */
  private val options: JsonReader.a = JsonReader.a.a("dordedex", "parametri", 
      "ultimeBozzeFreccia", "ultimeFreccia")
  private val dordedexAdapter: r<List<SaldoRapporto>> = 
      moshi.d(ca.i.a.d.b.b.f1(List::class.java, SaldoRapporto::class.java),
      emptySet(), "dordedex")
  private val parametriAdapter: r<Map<String, Any?>> =
      moshi.d(ca.i.a.d.b.b.f1(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "parametri")
  /**
   * This adapter is shared by ultimeBozzeFreccia and ultimeFreccia, which are both List<Freccia>.
   */
  private val listFrecciaAdapter: r<List<Freccia>> = 
      moshi.d(ca.i.a.d.b.b.f1(List::class.java, Freccia::class.java),
      emptySet(), "ultimeBozzeFreccia")

  /**
   * The constructor is looked up by reflection once and then reused; volatile makes the cached
   * reference visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<ParametriFreccia>? = null

  override fun a(reader: com.squareup.moshi.JsonReader): ParametriFreccia? {
    reader.c()
    var dordedex: List<SaldoRapporto>? = null
    var parametri: Map<String, Any?>? = null
    var ultimeBozzeFreccia: List<Freccia>? = null
    var ultimeFreccia: List<Freccia>? = null
    // A cleared bit marks a property read from the JSON; set bits take the constructor default.
    var mask0 = -1
    while (reader.g()) {
      when (reader.r(options)) {
        -1 -> {
          reader.t()
          reader.z()
        }
        0 -> {
          dordedex = dordedexAdapter.a(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          parametri = parametriAdapter.a(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          ultimeBozzeFreccia = listFrecciaAdapter.a(reader)
          // This clears bit 2. With only ultimeBozzeFreccia present, mask0 ends as 0xfffffffb and
          // the other three properties keep their defaults.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          ultimeFreccia = listFrecciaAdapter.a(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.e()
    val localConstructor: Constructor<ParametriFreccia> = this.constructorRef 
        ?: ParametriFreccia::class.java.getDeclaredConstructor(List::class.java, Map::class.java, 
        List::class.java, List::class.java, Int::class.javaPrimitiveType,
        b.c).also { this.constructorRef = it }
    // The order must follow the parameter types given to getDeclaredConstructor: list, map, list,
    // list, then mask0 and null.
    return localConstructor.newInstance(dordedex, parametri, ultimeBozzeFreccia, ultimeFreccia,
        mask0, null)
  }

  override fun f(writer: z, value: ParametriFreccia?) {
    // A null value is rejected; the message points callers to nullSafe for nullable values.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.h("dordedex")
    this.dordedexAdapter.f(writer, value.dordedex)
    writer.h("parametri")
    this.parametriAdapter.f(writer, value.parametri)
    writer.h("ultimeBozzeFreccia")
    this.listFrecciaAdapter.f(writer, value.ultimeBozzeFreccia)
    writer.h("ultimeFreccia")
    this.listFrecciaAdapter.f(writer, value.ultimeFreccia)
    writer.f()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ParametriFreccia)"
  }
}
