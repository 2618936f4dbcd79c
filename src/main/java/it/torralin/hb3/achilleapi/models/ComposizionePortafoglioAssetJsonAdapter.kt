package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ComposizionePortafoglioAssetJsonAdapter(
  moshi: c0
) : r<ComposizionePortafoglioAsset>() {
  /**
   * Position in this list is the index matched in a(); reordering names means renumbering the
   * cases, the results and the mask bits together.
   */
  val options: JsonReader.a = JsonReader.a.a("idAsset", "descrizione",
      "controvaloreEuro", "percentuale")

  val stringAdapter: r<String?> = moshi.d(String::class.java, emptySet(), "idAsset")

  val doubleAdapter: r<Double?> = moshi.d(Double::class.javaObjectType, emptySet(),
      "controvaloreEuro")

  /**
   * Cached after the first lookup. Concurrent first calls may each look it up, which only repeats
   * the reflection.
   */
  @Volatile
  var constructorRef: Constructor<ComposizionePortafoglioAsset>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ComposizionePortafoglioAsset)"

  override fun a(reader: JsonReader): ComposizionePortafoglioAsset {
    var result0: String? = null
    var result1: String? = null
    var result2: Double? = null
    var result3: Double? = null
    // All bits start set, and reading field n clears bit n (idAsset clears bit 0 via 0xfffffffe).
    // Bits still set mark keys absent from the JSON.
    var mask0 = -1
    reader.c()
    while (reader.g()) {
      when (reader.r(options)) {
        -1 -> {
          reader.t()
          reader.z()
        }
        0 -> {
          result0 = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = stringAdapter.a(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          result2 = doubleAdapter.a(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          result3 = doubleAdapter.a(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.e()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        ComposizionePortafoglioAsset::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
        Int::class.javaPrimitiveType, b.c)
          .also { this.constructorRef = it }
    // The Int argument is the mask, so fields whose bit is still set take their declared defaults.
    return localConstructor.newInstance(result0, result1, result2, result3, mask0, null)
  }

  override fun f(writer: z, value: ComposizionePortafoglioAsset?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    // Keys are written in this fixed order, one per property.
    writer.h("idAsset")
    stringAdapter.f(writer, value.idAsset)
    writer.h("descrizione")
    stringAdapter.f(writer, value.descrizione)
    writer.h("controvaloreEuro")
    doubleAdapter.f(writer, value.controvaloreEuro)
    writer.h("percentuale")
    doubleAdapter.f(writer, value.percentuale)
    writer.f()
  }
}
