/*
 * Reads and writes ParametriFreccia as a JSON object with Moshi. fromJson loops over names and
 * dispatches on their index in options to one of three delegate adapters. It marks each property
 * it finds by clearing its bit in mask0. It then passes the values and the mask to the
 * defaults-aware constructor cached in constructorRef. toJson always emits the four names in
 * declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ParametriFrecciaJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriFreccia>(){
  private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "parametri", 
      "ultimeBozzeFreccia", "ultimeFreccia")
  private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>> = 
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, SaldoRapporto::class.java),
      emptySet(), "dordedex")
  private val parametriAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "parametri")
  /**
   * Shared by ultimeBozzeFreccia and ultimeFreccia, because both hold Freccia lists.
   */
  private val listFrecciaAdapter: JsonAdapter<List<Freccia>> = 
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, Freccia::class.java),
      emptySet(), "ultimeBozzeFreccia")

  /**
   * Filled on the first fromJson call. Concurrent first calls may each perform the lookup, but
   * they store equivalent constructors.
   */
  @Volatile
  private var constructorRef: Constructor<ParametriFreccia>? = null

  override fun fromJson(reader: com.squareup.moshi.JsonReader): ParametriFreccia? {
    reader.beginObject()
    var dordedex: List<SaldoRapporto>? = null
    var parametri: Map<String, Any?>? = null
    var ultimeBozzeFreccia: List<Freccia>? = null
    var ultimeFreccia: List<Freccia>? = null
    // A cleared bit marks a property read from the JSON; set bits take the constructor default.
    var mask0 = -1
    while (reader.hasNext()) {
      // Any name outside options gives -1, and a repeated name overwrites the earlier value while
      // its bit stays cleared.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          dordedex = dordedexAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          parametri = parametriAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          ultimeBozzeFreccia = listFrecciaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          ultimeFreccia = listFrecciaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // The parameter types must match the data class order (List, Map, List, List), followed by the
    // int mask and the marker. getDeclaredConstructor throws if no constructor has this signature.
    val localConstructor: Constructor<ParametriFreccia> = this.constructorRef 
        ?: ParametriFreccia::class.java.getDeclaredConstructor(List::class.java, Map::class.java, 
        List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // If the JSON holds only ultimeFreccia, mask0 ends as 0xfffffff7. Bits 0 to 2 stay set, so the
    // constructor uses null defaults for the other three properties.
    return localConstructor.newInstance(dordedex, parametri, ultimeBozzeFreccia, ultimeFreccia,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ParametriFreccia?) {
    // A null value is rejected here, so nullable fields need this adapter wrapped with nullSafe.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dordedex")
    this.dordedexAdapter.toJson(writer, value.dordedex)
    writer.name("parametri")
    this.parametriAdapter.toJson(writer, value.parametri)
    writer.name("ultimeBozzeFreccia")
    this.listFrecciaAdapter.toJson(writer, value.ultimeBozzeFreccia)
    writer.name("ultimeFreccia")
    this.listFrecciaAdapter.toJson(writer, value.ultimeFreccia)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ParametriFreccia)"
  }
}
