package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import f7.s.q

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Converts FondiTOLRest to and from a five-key object. The two list adapters are requested with
 * their element types, FondiTOLElementoRest and SocietaGestione.
 */
class FondiTOLRestJsonAdapter(
  moshi: c0
) : r<FondiTOLRest>() {
  /**
   * A name's index is both its case number and its mask0 bit. Keep this order in step with the
   * when below and with the constructor parameters.
   */
  private val options: JsonReader.a = JsonReader.a.a("elencoFondi", "controvaloretotale", "dataSaldo",
      "mostraAvviso", "listasocieta")

  private val listOfFondiAdapter: r<List<FondiTOLElementoRest>?> = moshi.d(ca.i.a.d.b.b.f1(
      List::class.java, FondiTOLElementoRest::class.java), q.l, "elencoFondi")

  private val doubleAdapter: r<Double?> = moshi.d(Double::class.javaObjectType, q.l,
      "controvaloretotale")

  private val offsetDateTimeAdapter: r<OffsetDateTime?> = moshi.d(OffsetDateTime::class.java, q.l,
      "dataSaldo")

  private val booleanAdapter: r<Boolean?> = moshi.d(Boolean::class.javaObjectType, q.l,
      "mostraAvviso")

  private val listOfSocietaAdapter: r<List<SocietaGestione>?> = moshi.d(ca.i.a.d.b.b.f1(
      List::class.java, SocietaGestione::class.java), q.l, "listasocieta")

  @Volatile
  private var constructorRef: Constructor<FondiTOLRest>? = null

  /**
   * 38 is only an initial capacity. "GeneratedJsonAdapter(FondiTOLRest)" is 34 characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FondiTOLRest").append(')') }

  override fun a(reader: JsonReader): FondiTOLRest {
    // Every bit still set in mask0 marks a field that was absent and keeps its default value.
    var mask0 = -1
    var elencoFondi: List<FondiTOLElementoRest>? = null
    var controvaloretotale: Double? = null
    var dataSaldo: OffsetDateTime? = null
    var mostraAvviso: Boolean? = null
    var listasocieta: List<SocietaGestione>? = null
    reader.c()
    while (reader.g()) {
      when (reader.r(options)) {
        -1 -> {
          reader.t()
          reader.z()
        }
        0 -> {
          elencoFondi = listOfFondiAdapter.a(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          controvaloretotale = doubleAdapter.a(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          dataSaldo = offsetDateTimeAdapter.a(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          mostraAvviso = booleanAdapter.a(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          listasocieta = listOfSocietaAdapter.a(reader)
          // The five fields use bits 0 to 4. An object with only elencoFondi and mostraAvviso
          // leaves mask0 = 0xfffffff6.
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.e()
    // The synthetic defaults constructor fills in the fields flagged in mask0.
    val localConstructor: Constructor<FondiTOLRest> = this.constructorRef ?:
        FondiTOLRest::class.java.getDeclaredConstructor(List::class.java,
        Double::class.javaObjectType, OffsetDateTime::class.java, Boolean::class.javaObjectType,
        List::class.java, Int::class.javaPrimitiveType, b.c).also { this.constructorRef = it }
    // Arguments follow the lookup above: the five values in declaration order, then mask0.
    return localConstructor.newInstance(
      elencoFondi,
      controvaloretotale,
      dataSaldo,
      mostraAvviso,
      listasocieta,
      mask0,
      null
    )
  }

  /**
   * Null throws. All five keys are written even when a field is null.
   */
  override fun f(writer: z, value: FondiTOLRest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.h("elencoFondi")
    listOfFondiAdapter.f(writer, value.elencoFondi)
    writer.h("controvaloretotale")
    doubleAdapter.f(writer, value.controvaloretotale)
    writer.h("dataSaldo")
    offsetDateTimeAdapter.f(writer, value.dataSaldo)
    writer.h("mostraAvviso")
    booleanAdapter.f(writer, value.mostraAvviso)
    writer.h("listasocieta")
    listOfSocietaAdapter.f(writer, value.listasocieta)
    writer.f()
  }
}
