/*
 * Converts ParametriProfilo to and from a JSON object with the keys parametri, widgets and navBar.
 * Reading gathers each known value through its Moshi adapter and skips unknown keys. It tracks the
 * keys it has seen in a bit mask and builds the result with a cached reflective constructor that
 * applies defaults to the rest. Writing emits all three keys in order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriProfiloJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriProfilo>() {
    /**
     * Index 0 is parametri, 1 is widgets and 2 is navBar; the branches in fromJson rely on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parametri", "widgets",
            "navBar")

    /**
     * Shared by parametri and widgets, since both are Map<String, Any>; no separate widgets
     * adapter exists.
     */
    private val parametriAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "parametri")


    private val navBarAdapter: JsonAdapter<List<NavBarMenu>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, NavBarMenu::class.java),
            emptySet(), "navBar")

    @Volatile
    private var constructorRef: Constructor<ParametriProfilo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ParametriProfilo)"

    override fun fromJson(reader: JsonReader): ParametriProfilo {
        var parametri: Map<String, Any>? = null
        var widgets: Map<String, Any>? = null
        var navBar: List<NavBarMenu>? = null
        // For example, JSON with only widgets and navBar clears bits 1 and 2, which leaves
        // 0xfffffff9, so only parametri takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // widgets goes through parametriAdapter as well, so it is decoded exactly like
                    // parametri.
                    widgets = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    navBar = navBarAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader in step for the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looked up once and cached in constructorRef; the trailing Int and marker parameters
        // belong to the constructor Kotlin generates for default arguments.
        val localConstructor: Constructor<ParametriProfilo> = this.constructorRef ?:
        ParametriProfilo::class.java.getDeclaredConstructor(Map::class.java, Map::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        return localConstructor.newInstance(
            parametri,
            widgets,
            navBar,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametriProfilo?) {
        // Throws for a null value rather than writing JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parametri")
        parametriAdapter.toJson(writer, value?.parametri)
        writer.name("widgets")
        parametriAdapter.toJson(writer, value?.widgets)
        writer.name("navBar")
        navBarAdapter.toJson(writer, value?.navBar)
        writer.endObject()
    }
}
