package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

/**
 * Maps PosizioneTitoliRispostaRest to a JSON object with the two keys in options.
 */
class PosizioneTitoliRispostaRestJsonAdapter(
    moshi: c0
) : r<PosizioneTitoliRispostaRest>() {

  /**
   * Each name's position is the index matched in a(), so their order must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("controvaloreTotaleEuro",
      "saldiDossierList")

  private val nullableDoubleAdapter: r<Double?> = moshi.d(Double::class.javaObjectType,
      emptySet(), "controvaloreTotaleEuro")

  private val nullableListOfNullableSaldiDossierRestAdapter:
      r<List<SaldiDossierRest?>?> = moshi.d(ca.i.a.d.b.b.f1(List::class.java,
      SaldiDossierRest::class.java), emptySet(), "saldiDossierList")

  @Volatile
  private var constructorRef: Constructor<PosizioneTitoliRispostaRest>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PosizioneTitoliRispostaRest").append(')')
    }

  override fun a(reader: JsonReader): PosizioneTitoliRispostaRest {
    var controvaloreTotaleEuro: Double? = null
    var saldiDossierList: List<SaldiDossierRest?>? = null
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
          controvaloreTotaleEuro = nullableDoubleAdapter.a(reader)
          // A JSON null still clears bit 0. If only "controvaloreTotaleEuro" is present, mask0
          // ends as 0xfffffffe (-2).
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          saldiDossierList = nullableListOfNullableSaldiDossierRestAdapter.a(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.e()
    // The constructor is looked up once and cached. Parameter types follow the property order,
    // then the mask.
    val localConstructor = this.constructorRef ?:
        PosizioneTitoliRispostaRest::class.java.getDeclaredConstructor(Double::class.javaObjectType,
        List::class.java, Int::class.javaPrimitiveType, ca.p.a.f0.b.c).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        controvaloreTotaleEuro,
        saldiDossierList,
        mask0,
        null
    )
  }

  /**
   * Throws on a null value. Both keys are written even when their values are null.
   */
  override fun f(writer: z, value: PosizioneTitoliRispostaRest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.h("controvaloreTotaleEuro")
    nullableDoubleAdapter.f(writer, value.controvaloreTotaleEuro)
    writer.h("saldiDossierList")
    nullableListOfNullableSaldiDossierRestAdapter.f(writer, value.saldiDossierList)
    writer.f()
  }
}
