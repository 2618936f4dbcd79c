package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ParametriFondiJsonAdapter(moshi: c0) : r<ParametriFondi>(){
  /**
   * Each name's position is the index the when below matches on, so reordering names means
   * renumbering the branches and mask bits.
   */
  private val options: JsonReader.a = JsonReader.a.a("dordedexFondi", "dordedexSicav", "dordedexCC", "parametri")
  /**
   * One adapter serves all three SaldoRapporto lists because they share the same element type.
   */
  private val listSaldoRapportoAdapter: r<List<SaldoRapporto>> = 
      moshi.d(ca.i.a.d.b.b.f1(List::class.java, SaldoRapporto::class.java),
      emptySet(), "dordedexFondi")
  private val parametriAdapter: r<Map<String, Any?>> =
      moshi.d(ca.i.a.d.b.b.f1(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "parametri")

  /**
   * The constructor is looked up by reflection once and then reused; volatile makes the cached
   * reference visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<ParametriFondi>? = null

  override fun a(reader: com.squareup.moshi.JsonReader): ParametriFondi? {
    reader.c()
    var dordedexFondi: List<SaldoRapporto>? = null
    var dordedexSicav: List<SaldoRapporto>? = null
    var dordedexCC: List<SaldoRapporto>? = null
    var parametri: Map<String, Any?>? = null
    // A cleared bit marks a property read from the JSON; set bits take the constructor default.
    var mask0 = -1
    while (reader.g()) {
      when (reader.r(options)) {
        -1 -> {
          reader.t()
          reader.z()
        }
        0 -> {
          dordedexFondi = listSaldoRapportoAdapter.a(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dordedexSicav = listSaldoRapportoAdapter.a(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          dordedexCC = listSaldoRapportoAdapter.a(reader)
          // This clears bit 2. If only dordedexCC appears, mask0 ends as 0xfffffffb and the other
          // three properties take their defaults.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          parametri = parametriAdapter.a(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.e()
    val localConstructor: Constructor<ParametriFondi> = this.constructorRef ?:
        ParametriFondi::class.java.getDeclaredConstructor(List::class.java, 
        List::class.java, List::class.java, Map::class.java, Int::class.javaPrimitiveType, 
        b.c).also { this.constructorRef = it }
    // The argument order must match the parameter types given to getDeclaredConstructor: the four
    // properties, then mask0, then null.
    return localConstructor.newInstance(dordedexFondi, dordedexSicav, dordedexCC,
        parametri, mask0, null)
  }

  override fun f(writer: z, value: ParametriFondi?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.h("dordedexFondi")
    this.listSaldoRapportoAdapter.f(writer, value.dordedexFondi)
    writer.h("dordedexSicav")
    this.listSaldoRapportoAdapter.f(writer, value.dordedexSicav)
    writer.h("dordedexCC")
    this.listSaldoRapportoAdapter.f(writer, value.dordedexCC)
    writer.h("parametri")
    this.parametriAdapter.f(writer, value.parametri)
    writer.f()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ParametriFondi)"
  }
}
