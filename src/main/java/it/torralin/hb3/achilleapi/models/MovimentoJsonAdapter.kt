/*
 * Converts Movimento to and from a JSON object with Moshi, using one key per constructor
 * parameter. Reading passes each known key's value to a delegate adapter for its type, keeps the
 * result in a local, and records in a bit mask which keys appeared. It then builds the object
 * through Movimento's default-arguments constructor, so keys that are absent keep their declared
 * defaults. Writing emits all 24 keys in a fixed order through the same delegates. The delegates
 * are resolved once from the Moshi instance given to the constructor, and the reflective
 * constructor is looked up on the first read and then cached.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class MovimentoJsonAdapter(moshi: Moshi) : JsonAdapter<Movimento>() {
  /**
   * Key order fixes each key's index: selectName returns it, the when below branches on it, and it
   * is also the bit position in mask0 and the constructor parameter position. Adding or reordering
   * a key means changing all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dataContabile",
      "dataValuta", "tipo", "descrizione", "numeroOperazione", "descrizioneAggiuntiva",
      "descrizioneOriginale", "totale", "segno", "descBanca", "idCategoriaPfm", "tags", "strumento",
      "comparto", "tipoCategoria", "escluso", "ruleId", "debito", "tipologiaMovimento", "nativeId",
      "flagMovimentoGiorno", "servizioProvenienza", "causale", "divisa")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataContabile")

  /**
   * Each delegate is shared by every field of its type. This one was resolved under the name tipo,
   * but it also handles descrizione, segno, divisa and the other String keys.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tipo")

  /**
   * Serves both descrizioneOriginale and tags, which are JSON arrays of strings.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "descrizioneOriginale")

  /**
   * javaObjectType asks for the boxed Java type, here and in the Long, Int and Boolean delegates
   * below. This matches the nullable Kotlin fields and the boxed parameter types used in the
   * constructor lookup.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "totale")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "strumento")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "ruleId")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "debito")

  private val flagMovimentoGiornoAdapter: JsonAdapter<Movimento.FlagMovimentoGiorno?> =
      moshi.adapter(Movimento.FlagMovimentoGiorno::class.java, emptySet(), "flagMovimentoGiorno")

  @Volatile
  private var constructorRef: Constructor<Movimento>? = null

  /**
   * Expects the reader at the start of an object and consumes it through its closing brace.
   * Exceptions from the reader or any delegate are not caught here.
   */
  override fun fromJson(reader: JsonReader): Movimento {
    reader.beginObject()
    var dataContabile: OffsetDateTime? = null
    var dataValuta: OffsetDateTime? = null
    var tipo: String? = null
    var descrizione: String? = null
    var numeroOperazione: String? = null
    var descrizioneAggiuntiva: String? = null
    var descrizioneOriginale: List<String>? = null
    var totale: Double? = null
    var segno: String? = null
    var descBanca: String? = null
    var idCategoriaPfm: String? = null
    var tags: List<String>? = null
    var strumento: Long? = null
    var comparto: String? = null
    var tipoCategoria: String? = null
    var escluso: String? = null
    var ruleId: Int? = null
    var debito: Boolean? = null
    var tipologiaMovimento: String? = null
    var nativeId: String? = null
    var flagMovimentoGiorno: Movimento.FlagMovimentoGiorno? = null
    var servizioProvenienza: String? = null
    var causale: String? = null
    var divisa: String? = null
    // A set bit means the matching constructor parameter keeps its default value
    var mask0 = -1
    // Keys may arrive in any order. A repeated key overwrites the earlier value and clears its bit
    // again.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dataContabile = offsetDateTimeAdapter.fromJson(reader)
          // Each branch clears the bit equal to its index. For example, index 7 (totale) ANDs with
          // 0xffffff7f. If only dataValuta and totale are present, mask0 ends as 0xffffff7d. A
          // JSON null still clears the bit, so that parameter receives null instead of its
          // default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dataValuta = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tipo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          descrizione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          numeroOperazione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          descrizioneAggiuntiva = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          descrizioneOriginale = stringListAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          totale = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          segno = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          descBanca = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          idCategoriaPfm = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          tags = stringListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          strumento = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          comparto = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          tipoCategoria = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          escluso = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          ruleId = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          debito = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          tipologiaMovimento = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          nativeId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          flagMovimentoGiorno = flagMovimentoGiornoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          servizioProvenienza = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          causale = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          divisa = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        -1 -> {
          // selectName returns -1 for a key not in options. Both the name and its whole value,
          // nested or not, are skipped, so unknown keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list matches Kotlin's synthetic default-arguments constructor: the 24 field
    // types in declaration order, followed by the int mask and the marker type. If Movimento's
    // primary constructor changes, this list must change with it, or getDeclaredConstructor throws
    // NoSuchMethodException.
    val localConstructor: Constructor<Movimento> = constructorRef ?: Movimento::class.java.getDeclaredConstructor(
        OffsetDateTime::class.java, OffsetDateTime::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, List::class.java, Double::class.javaObjectType,
        String::class.java, String::class.java, String::class.java,
        List::class.java, Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java,
        Movimento.FlagMovimentoGiorno::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { this.constructorRef = it }
    // With mask0, the constructor substitutes the default for every parameter whose bit is still
    // set. Only bits 0 to 23 correspond to parameters. The trailing null fills the marker slot.
    return localConstructor.newInstance(
        dataContabile,
        dataValuta,
        tipo,
        descrizione,
        numeroOperazione,
        descrizioneAggiuntiva,
        descrizioneOriginale,
        totale,
        segno,
        descBanca,
        idCategoriaPfm,
        tags,
        strumento,
        comparto,
        tipoCategoria,
        escluso,
        ruleId,
        debito,
        tipologiaMovimento,
        nativeId,
        flagMovimentoGiorno,
        servizioProvenienza,
        causale,
        divisa,
        mask0, null
    )
  }

  /**
   * A null Movimento is refused, so callers that may pass null must wrap this adapter with
   * nullSafe(). Every key is written on each call, in options order. Null field values still go
   * through the delegates, so whether they appear in the output depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Movimento?) {
    if (value == null) {
      throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dataContabile")
    offsetDateTimeAdapter.toJson(writer, value.dataContabile)
    writer.name("dataValuta")
    offsetDateTimeAdapter.toJson(writer, value.dataValuta)
    writer.name("tipo")
    stringAdapter.toJson(writer, value.tipo)
    writer.name("descrizione")
    stringAdapter.toJson(writer, value.descrizione)
    writer.name("numeroOperazione")
    stringAdapter.toJson(writer, value.numeroOperazione)
    writer.name("descrizioneAggiuntiva")
    stringAdapter.toJson(writer, value.descrizioneAggiuntiva)
    writer.name("descrizioneOriginale")
    stringListAdapter.toJson(writer, value.descrizioneOriginale)
    writer.name("totale")
    doubleAdapter.toJson(writer, value.totale)
    writer.name("segno")
    stringAdapter.toJson(writer, value.segno)
    writer.name("descBanca")
    stringAdapter.toJson(writer, value.descBanca)
    writer.name("idCategoriaPfm")
    stringAdapter.toJson(writer, value.idCategoriaPfm)
    writer.name("tags")
    stringListAdapter.toJson(writer, value.tags)
    writer.name("strumento")
    longAdapter.toJson(writer, value.strumento)
    writer.name("comparto")
    stringAdapter.toJson(writer, value.comparto)
    writer.name("tipoCategoria")
    stringAdapter.toJson(writer, value.tipoCategoria)
    writer.name("escluso")
    stringAdapter.toJson(writer, value.escluso)
    writer.name("ruleId")
    integerAdapter.toJson(writer, value.ruleId)
    writer.name("debito")
    booleanAdapter.toJson(writer, value.debito)
    writer.name("tipologiaMovimento")
    stringAdapter.toJson(writer, value.tipologiaMovimento)
    writer.name("nativeId")
    stringAdapter.toJson(writer, value.nativeId)
    writer.name("flagMovimentoGiorno")
    flagMovimentoGiornoAdapter.toJson(writer, value.flagMovimentoGiorno)
    writer.name("servizioProvenienza")
    stringAdapter.toJson(writer, value.servizioProvenienza)
    writer.name("causale")
    stringAdapter.toJson(writer, value.causale)
    writer.name("divisa")
    stringAdapter.toJson(writer, value.divisa)
    writer.endObject()
  }

  /**
   * Names the adapted type for logs and debugging output.
   */
  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "Movimento" + ")"
  }
}
