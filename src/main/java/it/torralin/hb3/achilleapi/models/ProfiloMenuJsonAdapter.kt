package it.torralin.hb3.achilleapi.models

import ca.i.a.d.b.b
import ca.p.a.c0
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Reads and writes ProfiloMenu in one fixed field order. The names in options, the when branch
 * numbers, the bits in mask0 and the constructor parameter types must all follow that order.
 */
internal class ProfiloMenuJsonAdapter(moshi: c0) : r<ProfiloMenu>() {
    private val options: JsonReader.a
    private val nullableStringAdapter: r<String?>
    private val nullableBooleanAdapter: r<Boolean?>
    private val nullableSsoAdapter: r<ProfiloMenu.Sso?>
    private val nullableListOfStringAdapter: r<List<String>?>
    private val nullableListOfProfiloMenuAdapter: r<List<ProfiloMenu>?>

    /**
     * This is filled on the first read and reused afterwards. Volatile makes a stored constructor
     * visible to other threads, and if two threads race, both run the same lookup and store equal
     * results.
     */
    @Volatile
    private var constructorRef: Constructor<ProfiloMenu>? = null

    /**
     * Each name's position matches the when branch that assigns the same property and the bit
     * cleared in mask0. Add new names at the end only, since reordering would put values into the
     * wrong properties.
     */
    init {
        // The JsonReader options
        options = JsonReader.a.a(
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
        nullableStringAdapter = moshi.d(
            String::class.java,
            emptySet(),
            "id"
        )
        // The boxed Boolean type is used so that null can be held. The primitive type could not
        // hold it.
        nullableBooleanAdapter = moshi.d(
            Boolean::class.javaObjectType,
            emptySet(),
            "abilitato"
        )
        nullableSsoAdapter = moshi.d(
            ProfiloMenu.Sso::class.java,
            emptySet(),
            "sso"
        )
        nullableListOfStringAdapter = moshi.d(
            b.f1(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "funzioni"
        )
        nullableListOfProfiloMenuAdapter = moshi.d(
            b.f1(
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
     * A property missing from the input keeps its default, and unknown names are skipped. A name
     * that appears twice keeps the last value read.
     */
    override fun a(reader: JsonReader): ProfiloMenu {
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
        // All 32 bits start set, so every parameter would take its default. Each field read clears
        // the bit numbered by its branch, and 19 fields fit in one Int. For example, reading only
        // label (3) and sso (9) leaves 0xFFFFFDF7.
        var mask0 = -1
        reader.c()
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.t()
                    reader.z()
                }

                0 -> {
                    id = nullableStringAdapter.a(reader)
                    // A field present with an explicit null still clears its bit. Since every
                    // default is null, the result is the same as leaving the field out.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    iconColorLight = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    iconColorDark = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    label = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    labelTradotta = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    posizione = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    labelDefaultValue = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    abilitato = nullableBooleanAdapter.a(reader)
                    mask0 =
                        mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    def = nullableStringAdapter.a(reader)
                    mask0 =
                        mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    sso = nullableSsoAdapter.a(reader)
                    mask0 =
                        mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    ssoTargetUrl = nullableStringAdapter.a(reader)
                    mask0 =
                        mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    funzioneIniziale = nullableStringAdapter.a(reader)
                    mask0 =
                        mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    funzioni = nullableListOfStringAdapter.a(reader)
                    mask0 =
                        mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    tipoSubmenu = nullableStringAdapter.a(reader)
                    mask0 =
                        mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    loginNecessario = nullableBooleanAdapter.a(reader)
                    mask0 =
                        mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    abilitaRaggrupamentoVociMenu = nullableBooleanAdapter.a(reader)
                    mask0 =
                        mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    submenu = nullableListOfProfiloMenuAdapter.a(reader)
                    mask0 =
                        mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    filileVirtualeCategoriaId = nullableStringAdapter.a(reader)
                    mask0 =
                        mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    filileVirtualeTemplateId = nullableStringAdapter.a(reader)
                    mask0 =
                        mask0 and 0xfffbffff.toInt()
                }

                else -> {}
            }
        }
        reader.e()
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
                // The constructor is stored only after getDeclaredConstructor succeeds. That call
                // throws NoSuchMethodException if the listed types stop matching the data class
                // parameters followed by the trailing Int and DefaultConstructorMarker.
                this.constructorRef = it
            }
        // mask0 marks which parameters the constructor replaces with their defaults, and the
        // marker argument is always null.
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

    override fun f(writer: z, value: ProfiloMenu?) {
        // The null check runs before anything is written, so a null value never leaves a partly
        // written object.
        var value = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        // Every key is written on each call, in the same order as options, whatever the property
        // holds. What a null property produces depends on the delegate adapter.
        writer.h("id")
        nullableStringAdapter.f(writer, value.id)
        writer.h("iconColorLight")
        nullableStringAdapter.f(writer, value.iconColorLight)
        writer.h("iconColorDark")
        nullableStringAdapter.f(writer, value.iconColorDark)
        writer.h("label")
        nullableStringAdapter.f(writer, value.label)
        writer.h("labelTradotta")
        nullableStringAdapter.f(writer, value.labelTradotta)
        writer.h("posizione")
        nullableStringAdapter.f(writer, value.posizione)
        writer.h("labelDefaultValue")
        nullableStringAdapter.f(writer, value.labelDefaultValue)
        writer.h("abilitato")
        nullableBooleanAdapter.f(writer, value.abilitato)
        writer.h("def")
        nullableStringAdapter.f(writer, value.def)
        writer.h("sso")
        nullableSsoAdapter.f(writer, value.sso)
        writer.h("ssoTargetUrl")
        nullableStringAdapter.f(writer, value.ssoTargetUrl)
        writer.h("funzioneIniziale")
        nullableStringAdapter.f(writer, value.funzioneIniziale)
        writer.h("funzioni")
        nullableListOfStringAdapter.f(writer, value.funzioni)
        writer.h("tipoSubmenu")
        nullableStringAdapter.f(writer, value.tipoSubmenu)
        writer.h("loginNecessario")
        nullableBooleanAdapter.f(writer, value.loginNecessario)
        writer.h("abilitaRaggrupamentoVociMenu")
        nullableBooleanAdapter.f(writer, value.abilitaRaggrupamentoVociMenu)
        writer.h("submenu")
        nullableListOfProfiloMenuAdapter.f(writer, value.submenu)
        writer.h("filileVirtuale_categoria_id")
        nullableStringAdapter.f(writer, value.filileVirtualeCategoriaId)
        writer.h("filileVirtuale_template_id")
        nullableStringAdapter.f(writer, value.filileVirtualeTemplateId)
        writer.f()
    }
}
