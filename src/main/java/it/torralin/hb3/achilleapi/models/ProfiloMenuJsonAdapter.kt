/*
 * Converts ProfiloMenu between JSON objects and instances using Moshi's streaming reader and
 * writer. The init block builds a table of JSON names and one delegate adapter per property type.
 * fromJson walks the object, matches each name to its index in that table, reads the value with
 * the right delegate, and records in a bitmask which properties appeared. It then builds the
 * instance through Kotlin's synthetic defaults constructor, looked up once by reflection and
 * cached. toJson writes every property back under the same names, in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

internal class ProfiloMenuJsonAdapter(moshi: Moshi) : JsonAdapter<ProfiloMenu>() {
    /**
     * A name's index in this table is its branch number in fromJson and the bit it clears in
     * mask0. Adding or reordering a name means changing the when branches, the masks and the
     * constructor argument lists together.
     */
    private val options: JsonReader.Options
    /**
     * One String adapter serves all thirteen String properties; the "id" passed when building it
     * names only the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    private val nullableSsoAdapter: JsonAdapter<ProfiloMenu.Sso?>
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?>
    /**
     * Reading submenu asks Moshi for a ProfiloMenu adapter for each element, so parsing recurses
     * as deep as the JSON nests.
     */
    private val nullableListOfProfiloMenuAdapter: JsonAdapter<List<ProfiloMenu>?>

    @Volatile
    private var constructorRef: Constructor<ProfiloMenu>? = null

    init {
        // The JsonReader options
        options = JsonReader.Options.of(
            "id",
            "iconColorLight",
            "iconColorDark",
            "label",
            "labelTradotta",
            "posizione",
            "labelDefaultValue",
            "abilitato",
            "def",
            "sso",
            "ssoTargetUrl",
            "funzioneIniziale",
            "funzioni",
            "tipoSubmenu",
            "loginNecessario",
            "abilitaRaggrupamentoVociMenu",
            "submenu",
            "filileVirtuale_categoria_id",
            "filileVirtuale_template_id"
        )

        // Delegate adapters for each property type
        nullableStringAdapter = moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )
        // javaObjectType selects java.lang.Boolean, which matches the nullable Boolean?
        // properties. A primitive boolean adapter would reject a JSON null.
        nullableBooleanAdapter = moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "abilitato"
        )
        nullableSsoAdapter = moshi.adapter(
            ProfiloMenu.Sso::class.java,
            emptySet(),
            "sso"
        )
        nullableListOfStringAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "funzioni"
        )
        nullableListOfProfiloMenuAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProfiloMenu::class.java
            ),
            emptySet(),
            "submenu"
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ProfiloMenu" + ")"
    }
    /**
     * Each property starts as null in a local, and only names present in the object overwrite
     * their local. If a key appears twice, the later value wins.
     */
    override fun fromJson(reader: JsonReader): ProfiloMenu {
        var id: String? = null
        var iconColorLight: String? = null
        var iconColorDark: String? = null
        var label: String? = null
        var labelTradotta: String? = null
        var posizione: String? = null
        var labelDefaultValue: String? = null
        var abilitato: Boolean? = null
        var def: String? = null
        var sso: ProfiloMenu.Sso? = null
        var ssoTargetUrl: String? = null
        var funzioneIniziale: String? = null
        var funzioni: List<String>? = null
        var tipoSubmenu: String? = null
        var loginNecessario: Boolean? = null
        var abilitaRaggrupamentoVociMenu: Boolean? = null
        var submenu: List<ProfiloMenu>? = null
        var filileVirtualeCategoriaId: String? = null
        var filileVirtualeTemplateId: String? = null
        // All 32 bits start set. A set bit tells the defaults constructor to use the declared
        // default for that parameter. Each property read clears its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched name's index in options, or -1 for a name not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key, even when the unknown value is an object or array.
                    reader.skipValue()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Example: for {"label":"x"} only branch 3 runs, so mask0 becomes -1 and
                    // 0xfffffff7, with bit 3 clear and every other bit set. An explicit JSON null
                    // still clears the bit, so the constructor gets that null rather than the
                    // default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    iconColorLight = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    iconColorDark = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    labelTradotta = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    posizione = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    labelDefaultValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    abilitato = nullableBooleanAdapter.fromJson(reader)
                    // Bit 7 matches index 7. Each mask below is all ones except bit n, for branch
                    // n.
                    mask0 =
                        mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    def = nullableStringAdapter.fromJson(reader)
                    mask0 =
                        mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    sso = nullableSsoAdapter.fromJson(reader)
                    mask0 =
                        mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    ssoTargetUrl = nullableStringAdapter.fromJson(reader)
                    mask0 =
                        mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    funzioneIniziale = nullableStringAdapter.fromJson(reader)
                    mask0 =
                        mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    funzioni = nullableListOfStringAdapter.fromJson(reader)
                    mask0 =
                        mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    tipoSubmenu = nullableStringAdapter.fromJson(reader)
                    mask0 =
                        mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    loginNecessario = nullableBooleanAdapter.fromJson(reader)
                    mask0 =
                        mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    abilitaRaggrupamentoVociMenu = nullableBooleanAdapter.fromJson(reader)
                    mask0 =
                        mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    // A JSON null here leaves submenu null, and an empty array gives an empty
                    // list. The two stay distinct on the instance.
                    submenu = nullableListOfProfiloMenuAdapter.fromJson(reader)
                    mask0 =
                        mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    filileVirtualeCategoriaId = nullableStringAdapter.fromJson(reader)
                    mask0 =
                        mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    filileVirtualeTemplateId = nullableStringAdapter.fromJson(reader)
                    // Index 18 is the highest bit used. The 19 properties fit in one Int mask, so
                    // the defaults constructor takes a single mask argument.
                    mask0 =
                        mask0 and 0xfffbffff.toInt()
                }

                else -> {}
            }
        }
        // Fails if the reader is not at the end of the object opened by beginObject. That cannot
        // happen after the loop unless a delegate left the reader misaligned.
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor.
        val localConstructor: Constructor<ProfiloMenu> = this.constructorRef ?:
            ProfiloMenu::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                ProfiloMenu.Sso::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also {
                // The parameter list mirrors the primary constructor's order, then the Int mask
                // and a DefaultConstructorMarker. Both List parameters use the erased List class,
                // because that is their type in the constructor's JVM signature.
                this.constructorRef = it
            }
        // Arguments go in the same order as the lookup types. The trailing null fills the marker
        // slot, which only serves to distinguish this constructor's signature.
        return localConstructor.newInstance(
            id,
            iconColorLight,
            iconColorDark,
            label,
            labelTradotta,
            posizione,
            labelDefaultValue,
            abilitato,
            def,
            sso,
            ssoTargetUrl,
            funzioneIniziale,
            funzioni,
            tipoSubmenu,
            loginNecessario,
            abilitaRaggrupamentoVociMenu,
            submenu,
            filileVirtualeCategoriaId,
            filileVirtualeTemplateId,
            mask0,
            null
        )
    }

    /**
     * Writes all 19 names, even for null values. Whether a name with a null value appears in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ProfiloMenu?) {
        // Rejects a null instance outright. Nullable values must go through nullSafe(), which
        // writes JSON null before this method is reached.
        var value = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // Names are written in declaration order, so output key order is fixed regardless of the
        // key order in the input that was parsed.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("iconColorLight")
        nullableStringAdapter.toJson(writer, value.iconColorLight)
        writer.name("iconColorDark")
        nullableStringAdapter.toJson(writer, value.iconColorDark)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("labelTradotta")
        nullableStringAdapter.toJson(writer, value.labelTradotta)
        writer.name("posizione")
        nullableStringAdapter.toJson(writer, value.posizione)
        writer.name("labelDefaultValue")
        nullableStringAdapter.toJson(writer, value.labelDefaultValue)
        writer.name("abilitato")
        nullableBooleanAdapter.toJson(writer, value.abilitato)
        writer.name("def")
        nullableStringAdapter.toJson(writer, value.def)
        writer.name("sso")
        nullableSsoAdapter.toJson(writer, value.sso)
        writer.name("ssoTargetUrl")
        nullableStringAdapter.toJson(writer, value.ssoTargetUrl)
        writer.name("funzioneIniziale")
        nullableStringAdapter.toJson(writer, value.funzioneIniziale)
        writer.name("funzioni")
        nullableListOfStringAdapter.toJson(writer, value.funzioni)
        writer.name("tipoSubmenu")
        nullableStringAdapter.toJson(writer, value.tipoSubmenu)
        writer.name("loginNecessario")
        nullableBooleanAdapter.toJson(writer, value.loginNecessario)
        writer.name("abilitaRaggrupamentoVociMenu")
        nullableBooleanAdapter.toJson(writer, value.abilitaRaggrupamentoVociMenu)
        writer.name("submenu")
        // Each nested entry is written through the same kind of adapter, so the output tree
        // mirrors the instance's submenu nesting.
        nullableListOfProfiloMenuAdapter.toJson(writer, value.submenu)
        writer.name("filileVirtuale_categoria_id")
        nullableStringAdapter.toJson(writer, value.filileVirtualeCategoriaId)
        writer.name("filileVirtuale_template_id")
        nullableStringAdapter.toJson(writer, value.filileVirtualeTemplateId)
        // Closes the object opened by beginObject; every name written above must be followed by
        // exactly one value for the writer to accept this.
        writer.endObject()
    }
}
