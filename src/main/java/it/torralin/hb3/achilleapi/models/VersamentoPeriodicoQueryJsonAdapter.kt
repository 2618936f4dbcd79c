/*
 * Converts VersamentoPeriodicoQuery to and from JSON objects using Moshi. fromJson matches each
 * incoming name against a fixed option list and reads its value with a per-type adapter. It
 * records in a bitmask which optional properties appeared, then builds the object through a cached
 * reflective constructor that fills in defaults for the absent ones. toJson writes all ten
 * properties back in one fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.torralin.hb3.achilleapi.models.VersamentoPeriodicoQuery.Periodicita
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class VersamentoPeriodicoQueryJsonAdapter(moshi: Moshi) : JsonAdapter<VersamentoPeriodicoQuery>() {
  /**
   * The position of each name here is the index selectName returns, so this order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fineMese", "contoValrenex",
      "idGoal", "periodicita", "dataPrimoPagamento", "giornoSelezionato", "importo",
      "durataPagamento", "credenziale", "idDisposizione")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "fineMese")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "contoValrenex")

  private val periodicitaAdapter: JsonAdapter<Periodicita> = moshi.adapter(Periodicita::class.java,
      emptySet(), "periodicita")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataPrimoPagamento")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "giornoSelezionato")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "importo")

  private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva> =
      moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idDisposizione")

  /**
   * Cached once per adapter instance; if two threads race on the first call, each looks the
   * constructor up and either result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<VersamentoPeriodicoQuery>? = null

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("VersamentoPeriodicoQuery").append(')')
  }

  override fun fromJson(reader: JsonReader): VersamentoPeriodicoQuery {
    var fineMese: Boolean? = null
    var contoValrenex: Long? = null
    var idGoal: Long? = null
    var periodicita: Periodicita? = null
    var dataPrimoPagamento: OffsetDateTime? = null
    var giornoSelezionato: Int? = null
    var importo: Double? = null
    var durataPagamento: OffsetDateTime? = null
    var credenziale: CredenzialeDispositiva? = null
    var idDisposizione: String? = null
    // Bits left set in mask0 make the synthetic constructor use that parameter's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // The first three properties reject an explicit JSON null with unexpectedNull and, if
        // absent, fail later with missingProperty.
        0 -> {
          fineMese = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fineMese",
              "fineMese", reader)
        }
        1 -> {
          contoValrenex = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contoValrenex",
              "contoValrenex", reader)
        }
        2 -> {
          idGoal = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idGoal", "idGoal",
              reader)
        }
        // An explicit JSON null is kept and clears the bit, so it replaces the default rather than
        // falling back to it; a repeated key overwrites the earlier value.
        3 -> {
          periodicita = periodicitaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          dataPrimoPagamento = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          giornoSelezionato = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          importo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          durataPagamento = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          credenziale = credenzialeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          idDisposizione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    // The constructor takes the ten properties, then the Int mask, then a marker parameter that is
    // passed as null.
    var localConstructor = this.constructorRef
    if (localConstructor == null) {
      localConstructor = VersamentoPeriodicoQuery::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Periodicita::class.java,
          OffsetDateTime::class.java, Int::class.javaObjectType, Double::class.javaObjectType,
          OffsetDateTime::class.java, CredenzialeDispositiva::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // Example: if only the three required names plus periodicita and importo were read, mask0 is
    // -1 with bits 3 and 6 cleared, that is -73, so the other five parameters take their defaults.
    val result = localConstructor!!.newInstance(
        fineMese ?: throw Util.missingProperty("fineMese", "fineMese", reader),
        contoValrenex ?: throw Util.missingProperty("contoValrenex", "contoValrenex", reader),
        idGoal ?: throw Util.missingProperty("idGoal", "idGoal", reader),
        periodicita,
        dataPrimoPagamento,
        giornoSelezionato,
        importo,
        durataPagamento,
        credenziale,
        idDisposizione,
        mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: VersamentoPeriodicoQuery?) {
    // A null value is rejected here; callers must use nullSafe() to write a nullable query.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including null ones, and the order is fixed regardless of input
    // order.
    with(writer) {
      beginObject()
      name("fineMese")
      booleanAdapter.toJson(writer, value.fineMese)
      name("contoValrenex")
      longAdapter.toJson(writer, value.contoValrenex)
      name("idGoal")
      longAdapter.toJson(writer, value.idGoal)
      name("periodicita")
      periodicitaAdapter.toJson(writer, value.periodicita)
      name("dataPrimoPagamento")
      offsetDateTimeAdapter.toJson(writer, value.dataPrimoPagamento)
      name("giornoSelezionato")
      integerAdapter.toJson(writer, value.giornoSelezionato)
      name("importo")
      doubleAdapter.toJson(writer, value.importo)
      name("durataPagamento")
      offsetDateTimeAdapter.toJson(writer, value.durataPagamento)
      name("credenziale")
      credenzialeAdapter.toJson(writer, value.credenziale)
      name("idDisposizione")
      stringAdapter.toJson(writer, value.idDisposizione)
      endObject()
    }
  }
}
