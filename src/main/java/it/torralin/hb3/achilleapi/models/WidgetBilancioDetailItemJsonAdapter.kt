/*
 * Converts WidgetBilancioDetailItem to and from a JSON object with eight keys, passing each value
 * to a String, Double or Int adapter that the Moshi instance supplies at construction. fromJson
 * reads the recognised keys into locals and builds a bitmask of the keys it saw. It then creates
 * the object through the class's default-argument constructor, which it finds by reflection and
 * caches. toJson writes all eight keys back in a fixed order. The options order, the locals, the
 * mask bits and the constructor parameter order must stay aligned.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class WidgetBilancioDetailItemJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetBilancioDetailItem>() {
    /**
     * Each position in this list is the index selectName returns and the bit cleared in mask0, so
     * reordering it changes which constructor parameter a value lands in.
     */
    private val options: JsonReader.Options =

        JsonReader.Options.of("amount","amountValue","nativeId","date","shortDescription","id","type","icon")

    /**
     * One adapter serves all five string properties, and nullableIntAdapter below serves both id
     * and type; the last argument labels the property in Moshi error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "amount")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "amountValue")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")


    /**
     * Caches the reflected constructor. Two threads may both find it null and both look it up,
     * which only repeats equivalent work.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetBilancioDetailItem>? = null

    override fun fromJson(reader: JsonReader): WidgetBilancioDetailItem {
        var result: WidgetBilancioDetailItem
        reader.beginObject()
        // All bits set means every parameter takes its default, and each key that is read clears
        // its bit. If only amount and id arrive, bits 0 and 5 are cleared, giving 0xFFFFFFDE, and
        // the other six parameters use their declared defaults.
        var mask0 = -1
        var amount: String? = null
        var amountValue: Double? = null
        var nativeId: String? = null
        var date: String? = null
        var shortDescription: String? = null
        var id: Int? = null
        var type: Int? = null
        var icon: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its value, so extra fields are
                    // ignored and the parse does not fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    amount = stringAdapter.fromJson(reader)
                    // 4294967294 narrowed to Int is 0xFFFFFFFE, which clears bit 0. An explicit
                    // JSON null also clears it, so the property becomes null instead of its
                    // default.
                    mask0 = mask0 and 4294967294L.toInt()
                }
                1 -> {
                    amountValue = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967293L.toInt()
                }
                2 -> {
                    nativeId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967291L.toInt()
                }
                3 -> {
                    date = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967287L.toInt()
                }
                4 -> {
                    shortDescription = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967279L.toInt()
                }
                5 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967263L.toInt()
                }
                6 -> {
                    type = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967231L.toInt()
                }
                7 -> {
                    icon = stringAdapter.fromJson(reader)
                    // 0xFFFFFF7F clears bit 7, the last of the eight. A repeated key overwrites
                    // the local and clears the same bit again, so the last value wins.
                    mask0 = mask0 and 4294967167L.toInt()
                }
            }
        }
        reader.endObject()
        // The eight property types are followed by an int mask and DefaultConstructorMarker, which
        // together match the synthetic constructor Kotlin emits for default arguments.
        val localConstructor: Constructor<WidgetBilancioDetailItem> =
            constructorRef ?:
            WidgetBilancioDetailItem::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }

        // The trailing null fills the marker slot. Set bits in mask0 tell the constructor which
        // arguments to replace with their defaults.
        result = localConstructor.newInstance(amount, amountValue, nativeId, date,
            shortDescription, id, type, icon, mask0, null)
        return result
    }

    override  fun toJson(writer: JsonWriter, value_: WidgetBilancioDetailItem?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Whether null-valued keys appear in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(writer, value_.amount)
        writer.name("amountValue")
        nullableDoubleAdapter.toJson(writer, value_.amountValue)
        writer.name("nativeId")
        stringAdapter.toJson(writer, value_.nativeId)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("shortDescription")
        stringAdapter.toJson(writer, value_.shortDescription)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value_.type)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    override  fun toString(): String {
        return "GeneratedJsonAdapter(WidgetBilancioDetailItem)"
    }
}
