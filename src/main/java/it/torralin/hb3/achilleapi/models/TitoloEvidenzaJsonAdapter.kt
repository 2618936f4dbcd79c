package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

public class TitoloEvidenzaJsonAdapter(moshi: c0) : r<TitoloEvidenza>() {
  /**
   * Entry i is case i in the read loop and clears mask bit i, so reordering must move all three
   * together.
   */
  private val options: JsonReader.a = JsonReader.a.a("descrizione", "controvalore",
      "varPerc", "var", "raggruppamento", "codiceIsin", "mercatoEsterno", "rapporto",
      "titoloTrattabile")

  /**
   * One adapter serves descrizione, codiceIsin, mercatoEsterno and rapporto; doubleAdapter
   * likewise serves three fields.
   */
  private val stringAdapter: r<String?> = moshi.d(String::class.java, emptySet(),
      "descrizione")

  private val doubleAdapter: r<Double?> = moshi.d(Double::class.javaObjectType,
      emptySet(), "controvalore")

  private val integerAdapter: r<Int?> = moshi.d(Int::class.javaObjectType, emptySet(),
      "raggruppamento")

  private val booleanAdapter: r<Boolean?> = moshi.d(Boolean::class.javaObjectType,
      emptySet(), "titoloTrattabile")

  @Volatile
  private var constructorRef: Constructor<TitoloEvidenza>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TitoloEvidenza)"

  override fun a(reader: JsonReader): TitoloEvidenza {
    var descrizione: String? = null
    var controvalore: Double? = null
    var varPerc: Double? = null
    // Named variazione because var is a Kotlin keyword. It feeds the `var` property and the "var"
    // key.
    var variazione: Double? = null
    var raggruppamento: Int? = null
    var codiceIsin: String? = null
    var mercatoEsterno: String? = null
    var rapporto: String? = null
    var titoloTrattabile: Boolean? = null
    // Nine fields use bits 0 to 8. Reading only descrizione and var clears bits 0 and 3, leaving
    // 0xFFFFFFF6. An explicit JSON null still clears its bit.
    var mask0: Int = -1
    reader.c()
    while (reader.g()) {
      when (reader.r(options)) {
        -1 -> {
          // This branch assigns nothing and clears no bit, so what is read here never reaches the
          // result.
          reader.t()
          reader.z()
        }
        0 -> {
          descrizione = stringAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          controvalore = doubleAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          varPerc = doubleAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          variazione = doubleAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          raggruppamento = integerAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          codiceIsin = stringAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        6 -> {
          mercatoEsterno = stringAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          rapporto = stringAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        8 -> {
          titoloTrattabile = booleanAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
      }
    }
    reader.e()
    // Bits still set in mask0 mark parameters that take their default value
    var localConstructorRef = constructorRef
    // Found once and cached in a volatile field. Concurrent first calls may each look it up and
    // store an equal constructor.
    if (localConstructorRef == null) {
      // The type list is TitoloEvidenza's parameters followed by the mask Int and the marker type.
      // If the data class signature changes without this list, the lookup throws.
      localConstructorRef =
          TitoloEvidenza::class.java.getDeclaredConstructor(String::class.java,
          Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          b.c)
      this.constructorRef = localConstructorRef
    }
    return localConstructorRef.newInstance(
        descrizione,
        controvalore,
        varPerc,
        variazione,
        raggruppamento,
        codiceIsin,
        mercatoEsterno,
        rapporto,
        titoloTrattabile,
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  override fun f(writer: z, value: TitoloEvidenza?) {
    // Null is rejected. Every key is written, in options order, even when its value is null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.h("descrizione")
    stringAdapter.f(writer, value.descrizione)
    writer.h("controvalore")
    doubleAdapter.f(writer, value.controvalore)
    writer.h("varPerc")
    doubleAdapter.f(writer, value.varPerc)
    writer.h("var")
    doubleAdapter.f(writer, value.`var`)
    writer.h("raggruppamento")
    integerAdapter.f(writer, value.raggruppamento)
    writer.h("codiceIsin")
    stringAdapter.f(writer, value.codiceIsin)
    writer.h("mercatoEsterno")
    stringAdapter.f(writer, value.mercatoEsterno)
    writer.h("rapporto")
    stringAdapter.f(writer, value.rapporto)
    writer.h("titoloTrattabile")
    booleanAdapter.f(writer, value.titoloTrattabile)
    writer.f()
  }
}
