/*
 * Converts MenuItem to and from JSON with Moshi's streaming reader and writer. The constructor
 * resolves one delegate adapter per property type from the given Moshi, and fromJson and toJson
 * route each property through those delegates. submenu's delegate resolves back to a MenuItem
 * adapter, so nested menus are read and written recursively. fromJson gathers values in locals
 * plus a bit mask of which keys appeared. It then builds the object through MenuItem's
 * defaults-aware constructor, which is looked up by reflection once and cached in constructorRef.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MenuItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenuItem>() {
  /**
   * Names are matched by position: the index selectName returns picks the when branch in fromJson.
   * Reordering this list therefore requires reordering those branches and their bit masks too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "label", "label_default_value", "visibile", "def", "sso", "ssoTargetUrl", "funzioneIniziale",
      "tipoSubmenu", "abilitaRaggrupamentoVociMenu", "loginNecessario", "submenu", "funAblt",
      "funTutteAblt", "filileVirtuale_categoria_id", "filileVirtuale_template_id", "posizione",
      "idOperazioniFrequenti", "ignoraOperazioniFrequenti")


  /**
   * One delegate serves every String property. funAbltAdapter likewise serves both funAblt and
   * funTutteAblt, since they share the same list type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")


  /**
   * Boolean::class.javaObjectType asks for the boxed Boolean type, which matches the nullable
   * properties and the reflective constructor signature below.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "visibile")


  private val ssoAdapter: JsonAdapter<MenuItem.Sso?> = moshi.adapter(MenuItem.Sso::class.java,
      emptySet(), "sso")

  private val submenuAdapter: JsonAdapter<List<MenuItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MenuItem::class.java), emptySet(),
          "submenu")

  private val funAbltAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "funAblt")

  @Volatile
  private var constructorRef: Constructor<MenuItem>? = null

  /**
   * Reads one JSON object whose keys may come in any order. A key that appears twice keeps its
   * last value. A key given as JSON null clears its bit like any other, and the property ends up
   * null either way because every default here is also null.
   */
  override fun fromJson(reader: JsonReader): MenuItem? = reader.run {
    beginObject()
    var id: String? = null
    var label: String? = null
    var labelDefaultValue: String? = null
    var visibile: Boolean? = null
    var def: String? = null
    var sso: MenuItem.Sso? = null
    var ssoTargetUrl: String? = null
    var funzioneIniziale: String? = null
    var tipoSubmenu: String? = null
    var abilitaRaggrupamentoVociMenu: Boolean? = null
    var loginNecessario: Boolean? = null
    var submenu: List<MenuItem>? = null
    var funAblt: List<String>? = null
    var funTutteAblt: List<String>? = null
    var filileVirtualeCategoriaId: String? = null
    var filileVirtualeTemplateId: String? = null
    var posizione: String? = null
    var idOperazioniFrequenti: String? = null
    var ignoraOperazioniFrequenti: Boolean? = null

    // Each bit cleared in the mask marks a field read from the JSON; set bits take the default value.
    var mask0 = -1
    while (hasNext()) {
      when (selectName(options)) {
        // Branch n clears bit n. For example, reading only label gives -1 and 0xfffffffd = -3,
        // which leaves bit 0 set, so id takes its default.
        0 -> {
          id = stringAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          label = stringAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          labelDefaultValue = stringAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          visibile = booleanAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          def = stringAdapter.fromJson(this)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          sso = ssoAdapter.fromJson(this)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          ssoTargetUrl = stringAdapter.fromJson(this)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          funzioneIniziale = stringAdapter.fromJson(this)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          tipoSubmenu = stringAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          abilitaRaggrupamentoVociMenu = booleanAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          loginNecessario = booleanAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          submenu = submenuAdapter.fromJson(this)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          funAblt = funAbltAdapter.fromJson(this)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          funTutteAblt = funAbltAdapter.fromJson(this)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          filileVirtualeCategoriaId = stringAdapter.fromJson(this)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          filileVirtualeTemplateId = stringAdapter.fromJson(this)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          posizione = stringAdapter.fromJson(this)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          idOperazioniFrequenti = stringAdapter.fromJson(this)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          ignoraOperazioniFrequenti = booleanAdapter.fromJson(this)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          // skipValue consumes the whole value, nested objects or arrays included, so the next
          // iteration starts at the following name.
          skipValue()
        }
      }
    }
    // Consumes the closing brace, so a caller reading an enclosing array or object continues after
    // this item.
    endObject()
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // The parameter list is the property types in declaration order, followed by an int mask and
      // a marker. This is the shape Kotlin gives a constructor whose parameters have defaults.
      // Adding or retyping a MenuItem property without updating this list makes the lookup throw
      // NoSuchMethodException.
      constructorRef = MenuItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java,
          String::class.java, Boolean::class.javaObjectType, String::class.java,
          MenuItem.Sso::class.java,
          String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, List::class.java, List::class.java, List::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
      localConstructor = constructorRef
    }
    // Passes mask0 so Kotlin substitutes defaults for set bits, with null for the marker. Only
    // bits 0 to 18 are used for the 19 properties, so one int mask suffices.
    localConstructor!!.newInstance(id, label, labelDefaultValue, visibile, def, sso,
        ssoTargetUrl,
        funzioneIniziale, tipoSubmenu, abilitaRaggrupamentoVociMenu, loginNecessario, submenu,
        funAblt,
        funTutteAblt, filileVirtualeCategoriaId, filileVirtualeTemplateId, posizione,
        idOperazioniFrequenti,
        ignoraOperazioniFrequenti, mask0, null)
  }

  /**
   * Writes every property, in declaration order, under the same names fromJson reads. Whether null
   * properties produce a key is left to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: MenuItem?) {
    // A null MenuItem is rejected here rather than written as JSON null. Wrapping this adapter
    // with nullSafe() allows null.
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.name("label")
    stringAdapter.toJson(writer, value.label)

    writer.name("label_default_value")
    stringAdapter.toJson(writer, value.labelDefaultValue)

    writer.name("visibile")
    booleanAdapter.toJson(writer, value.visibile)

    writer.name("def")
    stringAdapter.toJson(writer, value.def)

    writer.name("sso")
    ssoAdapter.toJson(writer, value.sso)

    writer.name("ssoTargetUrl")
    stringAdapter.toJson(writer, value.ssoTargetUrl)

    writer.name("funzioneIniziale")
    stringAdapter.toJson(writer, value.funzioneIniziale)

    writer.name("tipoSubmenu")
    stringAdapter.toJson(writer, value.tipoSubmenu)

    writer.name("abilitaRaggrupamentoVociMenu")
    booleanAdapter.toJson(writer, value.abilitaRaggrupamentoVociMenu)

    writer.name("loginNecessario")
    booleanAdapter.toJson(writer, value.loginNecessario)

    writer.name("submenu")
    submenuAdapter.toJson(writer, value.submenu)

    writer.name("funAblt")
    funAbltAdapter.toJson(writer, value.funAblt)

    writer.name("funTutteAblt")
    funAbltAdapter.toJson(writer, value.funTutteAblt)

    writer.name("filileVirtuale_categoria_id")
    stringAdapter.toJson(writer, value.filileVirtualeCategoriaId)

    writer.name("filileVirtuale_template_id")
    stringAdapter.toJson(writer, value.filileVirtualeTemplateId)

    writer.name("posizione")
    stringAdapter.toJson(writer, value.posizione)

    writer.name("idOperazioniFrequenti")
    stringAdapter.toJson(writer, value.idOperazioniFrequenti)

    writer.name("ignoraOperazioniFrequenti")
    booleanAdapter.toJson(writer, value.ignoraOperazioniFrequenti)
    writer.endObject()
  }

  /**
   * Identifies which type this adapter serves when it is printed.
   */
  override fun toString(): String {
    return "GeneratedJsonAdapter(MenuItem)"
  }
}
