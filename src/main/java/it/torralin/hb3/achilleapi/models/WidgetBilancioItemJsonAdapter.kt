/*
 * Converts WidgetBilancioItem to and from a JSON object with eleven keys, using four adapters from
 * Moshi for Int, String, Double and Boolean values. fromJson accepts keys in any order, stores
 * them in locals and records each arrival by clearing a bit in an int mask. It then calls the data
 * class's synthetic default-argument constructor, whose reflected handle is cached after first
 * use. Every property defaults to null, so a missing key and an explicit null both yield null,
 * though only the missing key leaves its bit set. toJson writes all eleven properties in a fixed
 * order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class WidgetBilancioItemJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetBilancioItem>() {
    /**
     * Index i here is when-branch i below, bit i of mask0 and parameter i of the constructor, so
     * all four must keep the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("categoryId", "color", "gradient", "icon", "spent", "spentValue", "hasChildren", "name", "id", "type", "perc")

    /**
     * Shared by categoryId and id. The string adapter below likewise serves color, gradient, icon,
     * spent, name and type, and each name argument labels the property in error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "categoryId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "color")

    /**
     * Shared by spentValue and perc.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "spentValue")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasChildren")


    /**
     * Caches the reflected constructor. A race between threads can only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetBilancioItem>? = null

    override fun fromJson(reader: JsonReader): WidgetBilancioItem {
        var result: WidgetBilancioItem
        reader.beginObject()
        // Starting from all bits set, a body of {"name":"x","perc":1.5} clears bits 7 and 10 and
        // leaves 0xFFFFFB7F, so the other nine parameters fall back to null.
        var mask0 = -1
        var categoryId: Int? = null
        var color: String? = null
        var gradient: String? = null
        var icon: String? = null
        var spent: String? = null
        var spentValue: Double? = null
        var hasChildren: Boolean? = null
        var name: String? = null
        var id: Int? = null
        var type: String? = null
        var perc: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are consumed with their values and dropped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    categoryId = nullableIntAdapter.fromJson(reader)
                    // The hex value is a Long literal narrowed to Int with the same low 32 bits,
                    // clearing bit 0.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    gradient = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    spent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    spentValue = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    hasChildren = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    perc = nullableDoubleAdapter.fromJson(reader)
                    // 0xfffffbff clears bit 10, the eleventh and last property.
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // Eleven property types are followed by the int mask and DefaultConstructorMarker. If this
        // list ever differs from the data class, getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<WidgetBilancioItem> =
            constructorRef ?: WidgetBilancioItem::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, Double::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java,
                Int::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }

        // The final null fills the marker slot, and the mask tells the constructor which arguments
        // to discard in favour of defaults.
        result = localConstructor.newInstance(
            categoryId, color, gradient, icon, spent, spentValue, hasChildren,
            name, id, type, perc, mask0, null
        )
        return result
    }

    /**
     * A null value throws here, so writing nullable values needs the adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: WidgetBilancioItem?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are emitted in declaration order. Whether null-valued keys appear depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("categoryId")
        nullableIntAdapter.toJson(writer, value_.categoryId)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("gradient")
        nullableStringAdapter.toJson(writer, value_.gradient)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("spent")
        nullableStringAdapter.toJson(writer, value_.spent)
        writer.name("spentValue")
        nullableDoubleAdapter.toJson(writer, value_.spentValue)
        writer.name("hasChildren")
        nullableBooleanAdapter.toJson(writer, value_.hasChildren)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("perc")
        nullableDoubleAdapter.toJson(writer, value_.perc)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WidgetBilancioItem)"
    }
}
