/*
 * Maps DossierTitoliScadenza to a JSON object whose only recognised key, "lista", holds an array
 * of TitoliDossier. Reading uses the same mask scheme as the other model adapters. Bit 0 is
 * cleared when "lista" appears, and the cached default-arguments constructor uses that bit to
 * choose between the list that was read and the default. Writing emits the key and delegates the
 * list to the parameterized adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DossierTitoliScadenzaJsonAdapter(moshi: Moshi) : JsonAdapter<DossierTitoliScadenza>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("lista")

  private val listAdapter: JsonAdapter<List<TitoliDossier>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TitoliDossier::class.java),
      emptySet(), "lista")

  @Volatile
  private var constructorRef: Constructor<DossierTitoliScadenza>? = null

  override fun fromJson(reader: JsonReader): DossierTitoliScadenza {
    var result0: List<TitoliDossier>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 only for "lista". Any other name yields -1, and its value is skipped
      // whole, including nested objects or arrays.
      when (reader.selectName(options)) {
        0 -> {
          result0 = listAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Cached after the first successful lookup, and the volatile field lets later calls on any
    // thread reuse it.
    val localConstructor: Constructor<DossierTitoliScadenza> = this.constructorRef ?:
        DossierTitoliScadenza::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(result0, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: DossierTitoliScadenza?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("lista")
    listAdapter.toJson(writer, value.lista)
    writer.endObject()
  }

  /**
   * The number is only the builder's initial capacity. The resulting text is
   * GeneratedJsonAdapter(DossierTitoliScadenza).
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DossierTitoliScadenza").append(')') }
}
