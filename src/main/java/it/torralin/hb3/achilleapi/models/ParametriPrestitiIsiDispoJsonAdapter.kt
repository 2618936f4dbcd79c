/*
 * Converts ParametriPrestitiIsiDispo to and from JSON with Moshi. fromJson reads keys in any order
 * and hands each value to one of five delegate adapters built in the constructor. It records in a
 * bitmask which properties were present, then calls the data class's defaults constructor, which
 * is found by reflection and cached. toJson writes all twenty properties in a fixed order through
 * the same delegates. The key list, the when branches, the constructor parameter types, the
 * newInstance arguments and the toJson calls all follow the property order, so a new property must
 * go at the same position in each.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriPrestitiIsiDispoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParametriPrestitiIsiDispo>() {
  /**
   * selectName returns the index of the matched key in this list, or -1 for an unknown key.
   * Indices 0 to 19 are both the branch numbers in fromJson and the bit positions in the mask, so
   * this order cannot change by itself.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dordedex",
      "parametri", "labelNomeProdotto", "labelValuta", "labelDurata", "selectScopo", "selectStatoCivile",
      "selectRegimePatrimoniale", "selectSituazioneAbitativa", "selectCategoriaProfessione",
      "selectCategoriaInattivi", "selectCategoriaDipendenti", "selectCategoriaMilitari",
      "selectCategoriaDocenti", "selectCategoriaLiberiProfessionisti", "selectCategoriaAutonomi",
      "selectRapportoDiLavoro", "domiciliazioneStipendioPressoBanca", "selectTipoCartaDiCredito",
      "allegati")

  /**
   * Each delegate is resolved once per adapter instance. The last argument only names a property
   * in Moshi's error messages; it does not limit which properties may use the delegate.
   */
  private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SaldoRapporto::class.java), emptySet(), "dordedex")

  /**
   * Values typed Any come back in Moshi's untyped JSON forms, so a number inside parametri arrives
   * as a Double and a nested object arrives as a Map.
   */
  private val parametriAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "parametri")

  /**
   * Shared by all three label properties, although it is created under the first one's name.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "labelNomeProdotto")

  /**
   * Shared by all fourteen string-to-string map properties, which are indices 5 to 18 in options.
   */
  private val stringMapAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "selectScopo")

  private val allegatiAdapter: JsonAdapter<List<DocumentoPrestiti>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DocumentoPrestiti::class.java), emptySet(), "allegati")

  @Volatile
  private var constructorRef: Constructor<ParametriPrestitiIsiDispo>? = null

  /**
   * The capacity 47 equals the length of the built text: 21 characters of prefix, 25 of class name
   * and one closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ParametriPrestitiIsiDispo").append(')')
  }

  /**
   * Each local starts as null and is overwritten only when its key appears; a repeated key keeps
   * the last value read. A JSON null passes through the delegate as null and still clears that
   * key's bit, but since every default is null the result matches a missing key.
   */
  override fun fromJson(reader: JsonReader): ParametriPrestitiIsiDispo {
    var dordedex: List<SaldoRapporto>? = null
    var parametri: Map<String, Any>? = null
    var labelNomeProdotto: String? = null
    var labelValuta: String? = null
    var labelDurata: String? = null
    var selectScopo: Map<String, String>? = null
    var selectStatoCivile: Map<String, String>? = null
    var selectRegimePatrimoniale: Map<String, String>? = null
    var selectSituazioneAbitativa: Map<String, String>? = null
    var selectCategoriaProfessione: Map<String, String>? = null
    var selectCategoriaInattivi: Map<String, String>? = null
    var selectCategoriaDipendenti: Map<String, String>? = null
    var selectCategoriaMilitari: Map<String, String>? = null
    var selectCategoriaDocenti: Map<String, String>? = null
    var selectCategoriaLiberiProfessionisti: Map<String, String>? = null
    var selectCategoriaAutonomi: Map<String, String>? = null
    var selectRapportoDiLavoro: Map<String, String>? = null
    var domiciliazioneStipendioPressoBanca: Map<String, String>? = null
    var selectTipoCartaDiCredito: Map<String, String>? = null
    var allegati: List<DocumentoPrestiti>? = null
    // A set bit tells the defaults constructor to use the default for that parameter
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and the value are both consumed, so the reader stays positioned at the next
          // key; unknown keys raise no error.
          reader.skipValue()
        }
        0 -> {
          dordedex = this.dordedexAdapter.fromJson(reader)
          // Each branch clears exactly the bit at its own index. 0xfffffffe is all ones except bit
          // 0, so reading dordedex turns a mask of -1 into -2.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          parametri = this.parametriAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          labelNomeProdotto = this.stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          labelValuta = this.stringAdapter.fromJson(reader)
          // If the input holds only labelValuta, the mask goes from -1 to -9 here because bit 3 is
          // cleared. The constructor then takes the passed labelValuta and defaults the other
          // nineteen.
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          labelDurata = this.stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          selectScopo = this.stringMapAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          selectStatoCivile = this.stringMapAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          selectRegimePatrimoniale = this.stringMapAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          selectSituazioneAbitativa = this.stringMapAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          selectCategoriaProfessione = this.stringMapAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          selectCategoriaInattivi = this.stringMapAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          selectCategoriaDipendenti = this.stringMapAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          selectCategoriaMilitari = this.stringMapAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          selectCategoriaDocenti = this.stringMapAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          selectCategoriaLiberiProfessionisti = this.stringMapAdapter.fromJson(reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          selectCategoriaAutonomi = this.stringMapAdapter.fromJson(reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          selectRapportoDiLavoro = this.stringMapAdapter.fromJson(reader)
          mask = mask and 0xfffeffff.toInt()
        }
        17 -> {
          domiciliazioneStipendioPressoBanca = this.stringMapAdapter.fromJson(reader)
          mask = mask and 0xfffdffff.toInt()
        }
        18 -> {
          selectTipoCartaDiCredito = this.stringMapAdapter.fromJson(reader)
          mask = mask and 0xfffbffff.toInt()
        }
        19 -> {
          allegati = this.allegatiAdapter.fromJson(reader)
          // allegati is the last index, 19, so bits 0 to 19 cover all properties. The higher bits
          // stay set in every case and correspond to no property.
          mask = mask and 0xfff7ffff.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor (has DefaultConstructorMarker)
    val localConstructor: Constructor<ParametriPrestitiIsiDispo> = this.constructorRef ?:
        ParametriPrestitiIsiDispo::class.java.getDeclaredConstructor(
        List::class.java,
        Map::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Map::class.java,
        Map::class.java,
        Map::class.java,
        Map::class.java,
        Map::class.java,
        Map::class.java,
        Map::class.java,
        Map::class.java,
        Map::class.java,
        Map::class.java,
        Map::class.java,
        Map::class.java,
        Map::class.java,
        Map::class.java,
        List::class.java,
        Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also {
      // The lookup runs only while constructorRef is null. Its parameter types are the twenty
      // property types in declaration order, then the int mask, then the marker class.
      // getDeclaredConstructor throws NoSuchMethodException if these stop matching the data class.
      this.constructorRef = it
    }
    // The arguments follow the same order as the types above. The mask selects which of them are
    // replaced by defaults, and the trailing null fills the marker parameter. An exception thrown
    // inside the constructor reaches the caller wrapped by reflection.
    return localConstructor.newInstance(
      dordedex,
      parametri,
      labelNomeProdotto,
      labelValuta,
      labelDurata,
      selectScopo,
      selectStatoCivile,
      selectRegimePatrimoniale,
      selectSituazioneAbitativa,
      selectCategoriaProfessione,
      selectCategoriaInattivi,
      selectCategoriaDipendenti,
      selectCategoriaMilitari,
      selectCategoriaDocenti,
      selectCategoriaLiberiProfessionisti,
      selectCategoriaAutonomi,
      selectRapportoDiLavoro,
      domiciliazioneStipendioPressoBanca,
      selectTipoCartaDiCredito,
      allegati,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: ParametriPrestitiIsiDispo?) {
    // A null value is rejected rather than written as JSON null; callers that need nulls use the
    // nullSafe wrapper the message names.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property is written, including null ones. For a null value the delegate writes null,
    // and the writer's serializeNulls setting decides whether that name and null appear or are
    // dropped.
    writer.name("dordedex")
    this.dordedexAdapter.toJson(writer, value.dordedex)
    writer.name("parametri")
    this.parametriAdapter.toJson(writer, value.parametri)
    writer.name("labelNomeProdotto")
    this.stringAdapter.toJson(writer, value.labelNomeProdotto)
    writer.name("labelValuta")
    this.stringAdapter.toJson(writer, value.labelValuta)
    writer.name("labelDurata")
    this.stringAdapter.toJson(writer, value.labelDurata)
    writer.name("selectScopo")
    this.stringMapAdapter.toJson(writer, value.selectScopo)
    writer.name("selectStatoCivile")
    this.stringMapAdapter.toJson(writer, value.selectStatoCivile)
    writer.name("selectRegimePatrimoniale")
    this.stringMapAdapter.toJson(writer, value.selectRegimePatrimoniale)
    writer.name("selectSituazioneAbitativa")
    this.stringMapAdapter.toJson(writer, value.selectSituazioneAbitativa)
    writer.name("selectCategoriaProfessione")
    this.stringMapAdapter.toJson(writer, value.selectCategoriaProfessione)
    writer.name("selectCategoriaInattivi")
    this.stringMapAdapter.toJson(writer, value.selectCategoriaInattivi)
    writer.name("selectCategoriaDipendenti")
    this.stringMapAdapter.toJson(writer, value.selectCategoriaDipendenti)
    writer.name("selectCategoriaMilitari")
    this.stringMapAdapter.toJson(writer, value.selectCategoriaMilitari)
    writer.name("selectCategoriaDocenti")
    this.stringMapAdapter.toJson(writer, value.selectCategoriaDocenti)
    writer.name("selectCategoriaLiberiProfessionisti")
    this.stringMapAdapter.toJson(writer, value.selectCategoriaLiberiProfessionisti)
    writer.name("selectCategoriaAutonomi")
    this.stringMapAdapter.toJson(writer, value.selectCategoriaAutonomi)
    writer.name("selectRapportoDiLavoro")
    this.stringMapAdapter.toJson(writer, value.selectRapportoDiLavoro)
    writer.name("domiciliazioneStipendioPressoBanca")
    this.stringMapAdapter.toJson(writer, value.domiciliazioneStipendioPressoBanca)
    writer.name("selectTipoCartaDiCredito")
    this.stringMapAdapter.toJson(writer, value.selectTipoCartaDiCredito)
    writer.name("allegati")
    this.allegatiAdapter.toJson(writer, value.allegati)
    // Key order in the output is fixed by the order of these calls, whatever order fromJson
    // accepted.
    writer.endObject()
  }
}
