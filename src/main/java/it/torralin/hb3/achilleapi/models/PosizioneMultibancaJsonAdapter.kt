package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

/**
 * Maps PosizioneMultibanca to a JSON object with the two keys in options.
 */
class PosizioneMultibancaJsonAdapter(
    moshi: c0
) : r<PosizioneMultibanca>() {

  /**
   * Each name's position is the index matched in a(), so reordering names here swaps which
   * property gets the value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("totaleComplessivo",
      "dettaglioTotali")

  private val nullableDoubleAdapter: r<Double?> = moshi.d(Double::class.javaObjectType,
      emptySet(), "totaleComplessivo")

  private val nullableListOfNullableDettaglioTotaliAdapter:
      r<List<DettaglioTotali?>?> = moshi.d(ca.i.a.d.b.b.f1(List::class.java,
      DettaglioTotali::class.java), emptySet(), "dettaglioTotali")

  @Volatile
  private var constructorRef: Constructor<PosizioneMultibanca>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PosizioneMultibanca").append(')')
    }

  override fun a(reader: JsonReader): PosizioneMultibanca {
    var totaleComplessivo: Double? = null
    var dettaglioTotali: List<DettaglioTotali?>? = null
    // A cleared bit marks a property read from JSON; set bits take the constructor's default.
    var mask0 = -1
    reader.c()
    while (reader.g()) {
      when (reader.r(options)) {
        -1 -> {
          reader.t()
          reader.z()
        }
        0 -> {
          totaleComplessivo = nullableDoubleAdapter.a(reader)
          // A JSON null still clears the bit. With only "dettaglioTotali" present, mask0 ends as
          // 0xfffffffd (-3).
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dettaglioTotali = nullableListOfNullableDettaglioTotaliAdapter.a(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.e()
    // The constructor is looked up once and cached. Parameter types follow the property order,
    // then the mask.
    val localConstructor = this.constructorRef ?:
        PosizioneMultibanca::class.java.getDeclaredConstructor(Double::class.javaObjectType,
        List::class.java, Int::class.javaPrimitiveType, ca.p.a.f0.b.c).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        totaleComplessivo,
        dettaglioTotali,
        mask0,
        null
    )
  }

  /**
   * Throws on a null value. Both keys are written, in declaration order, even when their values
   * are null.
   */
  override fun f(writer: z, value: PosizioneMultibanca?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.h("totaleComplessivo")
    nullableDoubleAdapter.f(writer, value.totaleComplessivo)
    writer.h("dettaglioTotali")
    nullableListOfNullableDettaglioTotaliAdapter.f(writer, value.dettaglioTotali)
    writer.f()
  }
}
