package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

public class QuotazioniCambiJsonAdapter(
  moshi: c0
) : r<QuotazioniCambi>() {
  /**
   * The index in this list selects the read branch and the mask bit to clear.
   */
  private val options: JsonReader.a = JsonReader.a.a("totaleQuotazioni", "quotazioni",
      "sort")

  private val integerAdapter: r<Int?> = moshi.d(Int::class.javaObjectType, emptySet(),
      "totaleQuotazioni")

  private val quotazioniAdapter: r<List<QuotazioneCambio>?> =
      moshi.d(ca.i.a.d.b.b.f1(List::class.java, QuotazioneCambio::class.java), emptySet(),
      "quotazioni")

  private val sortAdapter: r<QuotazioniSort?> = moshi.d(QuotazioniSort::class.java,
      emptySet(), "sort")

  @Volatile
  private var constructorRef: Constructor<QuotazioniCambi>? = null

  override fun toString(): String = "GeneratedJsonAdapter(QuotazioniCambi)"

  override fun a(reader: JsonReader): QuotazioniCambi {
    reader.c()
    var totaleQuotazioni: Int? = null
    var quotazioni: List<QuotazioneCambio>? = null
    var sort: QuotazioniSort? = null
    // A cleared bit marks a parameter read from JSON; set bits keep the constructor default.
    var mask0 = -1
    // Example: JSON holding only sort clears bit 2, so mask0 becomes 0xFFFFFFFB and
    // totaleQuotazioni and quotazioni keep their defaults.
    while (reader.g()) {
      when (reader.r(options)) {
        -1 -> {
          // Unknown keys clear no bit and never reach the constructor.
          reader.t()
          reader.z()
        }
        0 -> {
          // A repeated key keeps the last value read.
          totaleQuotazioni = integerAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          quotazioni = quotazioniAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          sort = sortAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        else -> Unit
      }
    }
    reader.e()

    val localConstructorRef = this.constructorRef
    // Cached without a lock; concurrent first calls each look up an equivalent constructor.
    val constructorToUse: Constructor<QuotazioniCambi> = if (localConstructorRef == null) {
      QuotazioniCambi::class.java.getDeclaredConstructor(Int::class.javaObjectType, List::class.java,
          QuotazioniSort::class.java, Int::class.javaPrimitiveType, b.c).also {
        this.constructorRef = it
      }
    } else {
      localConstructorRef
    }
    return constructorToUse.newInstance(
        totaleQuotazioni,
        quotazioni,
        sort,
        mask0,
        null
    )
  }

  override fun f(writer: z, value: QuotazioniCambi?) {
    // A null value throws instead of being written.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.h("totaleQuotazioni")
    integerAdapter.f(writer, value.totaleQuotazioni)
    writer.h("quotazioni")
    quotazioniAdapter.f(writer, value.quotazioni)
    writer.h("sort")
    sortAdapter.f(writer, value.sort)
    writer.f()
  }
}
