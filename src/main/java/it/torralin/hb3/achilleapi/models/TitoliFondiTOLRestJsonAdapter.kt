package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

public class TitoliFondiTOLRestJsonAdapter(moshi: c0) : r<TitoliFondiTOLRest>() {
  /**
   * Entry i here is case i in the read loop and clears mask bit i, so reorder all three together.
   */
  private val options: JsonReader.a = JsonReader.a.a("saldoTotale", "dettagli", "plusMinusTotale",
      "dataSaldo")

  /**
   * Shared by saldoTotale and plusMinusTotale; the name passed is only the first property that
   * uses it.
   */
  private val doubleAdapter: r<Double?> = moshi.d(Double::class.javaObjectType,
      emptySet(), "saldoTotale")

  private val dettagliAdapter: r<List<DettagliElementoRest>?> =
      moshi.d(ca.i.a.d.b.b.f1(List::class.java, DettagliElementoRest::class.java), emptySet(),
      "dettagli")

  private val dataSaldoAdapter: r<OffsetDateTime?> = moshi.d(OffsetDateTime::class.java,
          emptySet(), "dataSaldo")

  @Volatile
  private var constructorRef: Constructor<TitoliFondiTOLRest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TitoliFondiTOLRest)"

  override fun a(reader: JsonReader): TitoliFondiTOLRest {
    var saldoTotale: Double? = null
    var dettagli: List<DettagliElementoRest>? = null
    var plusMinusTotale: Double? = null
    var dataSaldo: OffsetDateTime? = null
    // Starts with all bits set, and each key found clears its own bit. If only saldoTotale and
    // dataSaldo are present, bits 0 and 3 clear, leaving 0xFFFFFFF6.
    var mask0: Int = -1
    reader.c()
    while (reader.g()) {
      when (reader.r(options)) {
        -1 -> {
          reader.t()
          reader.z()
        }
        0 -> {
          saldoTotale = doubleAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          dettagli = dettagliAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          plusMinusTotale = doubleAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          dataSaldo = dataSaldoAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
      }
    }
    reader.e()
    // Bits still set in mask0 mark parameters that take their default value
    var localConstructorRef = constructorRef
    // Looked up once and cached. Two threads may both look it up and each store an equal
    // constructor.
    if (localConstructorRef == null) {
      localConstructorRef =
          TitoliFondiTOLRest::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          List::class.java, Double::class.javaObjectType, OffsetDateTime::class.java, Int::class.javaPrimitiveType,
          b.c)
      this.constructorRef = localConstructorRef
    }
    return localConstructorRef.newInstance(
        saldoTotale,
        dettagli,
        plusMinusTotale,
        dataSaldo,
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  override fun f(writer: z, value: TitoliFondiTOLRest?) {
    // Null is rejected here rather than written.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.h("saldoTotale")
    doubleAdapter.f(writer, value.saldoTotale)
    writer.h("dettagli")
    dettagliAdapter.f(writer, value.dettagli)
    writer.h("plusMinusTotale")
    doubleAdapter.f(writer, value.plusMinusTotale)
    writer.h("dataSaldo")
    dataSaldoAdapter.f(writer, value.dataSaldo)
    writer.f()
  }
}
