/*
 * Maps NavBarMenu to and from a JSON object with keys id, label, abilitato and funzioni. It
 * delegates to string, boxed boolean and list-of-string adapters built once from the Moshi
 * instance. fromJson tracks the present keys in mask0, four bits here, and passes the mask to the
 * cached synthetic constructor so absent fields keep their defaults. toJson writes all four keys
 * in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NavBarMenuJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavBarMenu>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "abilitato",
        "funzioni")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * javaObjectType asks for the boxed Boolean adapter, so a JSON null decodes to null instead of
     * failing as a primitive would.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "abilitato")

    /**
     * The parameterized type gives list elements the String adapter instead of producing a raw
     * list of arbitrary values.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "funzioni")

    @Volatile
    private var constructorRef: Constructor<NavBarMenu>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NavBarMenu)"

    override fun fromJson(reader: JsonReader): NavBarMenu {
        var id: String? = null
        var label: String? = null
        var enabled: Boolean? = null
        var functions: List<String>? = null
        // Bit 3, cleared by 0xfffffff7, belongs to funzioni; with all four keys present the mask
        // ends as 0xfffffff0, so no default is applied.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffe.toInt())
                }
                1 -> {
                    label = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffd.toInt())
                }
                2 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffb.toInt())
                }
                3 -> {
                    functions = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffff7.toInt())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Build through the synthetic constructor, which applies defaults for the unset arguments
        val localConstructor: Constructor<NavBarMenu>? = this.constructorRef
                ?: NavBarMenu::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
        return localConstructor!!.newInstance(
                id,
                label,
                enabled,
                functions,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: NavBarMenu?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("label")
        stringAdapter.toJson(writer, value.label)

        writer.name("abilitato")
        booleanAdapter.toJson(writer, value.abilitato)

        writer.name("funzioni")
        listOfStringAdapter.toJson(writer, value.funzioni)

        writer.endObject()
    }
}
