/*
 * Converts Widget to and from a JSON object with seven keys: id, nome, ordine, box, widgetId,
 * widgetName and icona. Three type adapters from the supplied Moshi cover them: Long for id and
 * widgetId, String for nome, widgetName and icona, and Int for ordine and box. fromJson collects
 * values in any key order, records which keys were present in a bit mask, and builds the Widget
 * through its reflected defaults constructor, which is cached after first use. toJson writes all
 * seven keys in that fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Widget>() {
    /**
     * A key's index in this list equals its branch number in fromJson and the position of the bit
     * it clears; for example, widgetId is index 4 and clears bit 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "nome",
        "ordine",
        "box",
        "widgetId",
        "widgetName",
        "icona",
    )

    /**
     * javaObjectType requests boxed java.lang.Long, matching the nullable Long? properties and the
     * boxed parameter types in the constructor lookup.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nome")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "ordine")

    @Volatile
    private var constructorRef: Constructor<Widget>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Widget)"

    override fun fromJson(reader: JsonReader): Widget {
        var id: Long? = null
        var nome: String? = null
        var ordine: Int? = null
        var box: Int? = null
        var widgetId: Long? = null
        var widgetName: String? = null
        var icona: String? = null
        // Each property read clears its bit; properties whose bit stays set take their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value lets unknown keys pass without error,
                    // including ones that hold nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    nome = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    ordine = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    box = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    widgetId = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    widgetName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    icona = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()

        // These parameter types must match Widget's defaults constructor exactly: the seven
        // property types, then an int mask and the marker. A mismatch fails with
        // NoSuchMethodException on the first fromJson call.
        val localConstructor: Constructor<Widget> = constructorRef
            ?: Widget::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }
        // Example: JSON with only nome clears bit 0x2, so mask0 is -3 and every other property
        // takes its default value from Widget.
        return localConstructor.newInstance(
            id,
            nome,
            ordine,
            box,
            widgetId,
            widgetName,
            icona,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Widget?) {
        // A null Widget is rejected with IllegalArgumentException rather than written as JSON
        // null.
        @Suppress("NAME_SHADOWING") val value =
            requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("nome")
        stringAdapter.toJson(writer, value.nome)
        writer.name("ordine")
        integerAdapter.toJson(writer, value.ordine)
        writer.name("box")
        integerAdapter.toJson(writer, value.box)
        writer.name("widgetId")
        longAdapter.toJson(writer, value.widgetId)
        writer.name("widgetName")
        stringAdapter.toJson(writer, value.widgetName)
        writer.name("icona")
        stringAdapter.toJson(writer, value.icona)
        writer.endObject()
    }
}
