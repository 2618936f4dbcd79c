package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ComposizionePortafoglioJsonAdapter(
  moshi: c0
) : r<ComposizionePortafoglio>() {
  /**
   * Index 0 fills result0 and clears bit 0, and index 1 fills result1 and clears bit 1. Keep all
   * three in step.
   */
  val options: JsonReader.a = JsonReader.a.a("controvaloreTotaleEuro", "titoliAsset")

  val doubleAdapter: r<Double?> = moshi.d(Double::class.javaObjectType, emptySet(),
      "controvaloreTotaleEuro")

  val listOfComposizionePortafoglioAssetAdapter: r<List<ComposizionePortafoglioAsset>?> =
      moshi.d(ca.i.a.d.b.b.f1(List::class.java, ComposizionePortafoglioAsset::class.java),
      emptySet(), "titoliAsset")

  /**
   * Cached on first use. A race only repeats the reflective lookup.
   */
  @Volatile
  var constructorRef: Constructor<ComposizionePortafoglio>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ComposizionePortafoglio)"

  override fun a(reader: JsonReader): ComposizionePortafoglio {
    var result0: Double? = null
    var result1: List<ComposizionePortafoglioAsset>? = null
    // If only titoliAsset is read, -1 and 0xfffffffd gives 0xfffffffd. Bit 0 stays set for the
    // missing controvaloreTotaleEuro.
    var mask0 = -1
    reader.c()
    while (reader.g()) {
      when (reader.r(options)) {
        -1 -> {
          reader.t()
          reader.z()
        }
        0 -> {
          result0 = doubleAdapter.a(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = listOfComposizionePortafoglioAssetAdapter.a(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.e()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        ComposizionePortafoglio::class.java.getDeclaredConstructor(Double::class.javaObjectType,
        List::class.java, Int::class.javaPrimitiveType, b.c)
          .also { this.constructorRef = it }
    // Arguments follow the options order, then the mask, then a trailing null. They must match the
    // parameter types requested above.
    return localConstructor.newInstance(result0, result1, mask0, null)
  }

  /**
   * A null value throws here instead of being written as JSON null.
   */
  override fun f(writer: z, value: ComposizionePortafoglio?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.h("controvaloreTotaleEuro")
    doubleAdapter.f(writer, value.controvaloreTotaleEuro)
    writer.h("titoliAsset")
    listOfComposizionePortafoglioAssetAdapter.f(writer, value.titoliAsset)
    writer.f()
  }
}
