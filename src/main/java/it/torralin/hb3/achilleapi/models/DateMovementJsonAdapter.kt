/*
 * Converts DateMovement objects to and from JSON objects with fifteen fixed keys, using the
 * streaming reader and writer from Moshi. Decoding walks the object key by key, stores each
 * recognised value in a local, and records which keys appeared as cleared bits in an Int mask. The
 * mask then goes to DateMovement's defaults constructor, which is found by reflection once and
 * cached. Encoding writes every property under its key in the same fixed order, passing each value
 * to one of four shared adapters built from the given Moshi.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All four value adapters are resolved while this adapter is constructed, so a Moshi that cannot
 * supply one fails here rather than on the first decode.
 */
class DateMovementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DateMovement>() {

    /**
     * Null until the first fromJson. Volatile so a handle stored by one thread is seen by others;
     * two threads decoding at once may each look it up and store an equivalent handle.
     */
    @Volatile
    private var constructorRef: Constructor<DateMovement>? = null

    /**
     * The index of each name is what selectName returns and also the bit cleared in mask0, so
     * inserting or reordering a name means renumbering both the when branches and their mask
     * constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "filtered",
        "currency",
        "amount",
        "amountNormed",
        "nativeId",
        "parentId",
        "trxType",
        "trxDate",
        "ruleId",
        "category",
        "splited",
        "tags",
        "description",
        "id",
        "beneficiary"
    )
    /**
     * Shared by both Boolean properties, filtered and splited.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "filtered")
    /**
     * One String adapter serves all seven String properties, not only currency.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "currency")
    /**
     * Serves all five Int properties: parentId, trxType, ruleId, category and id.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "parentId")
    /**
     * Built for the parameterised type List<String>, so each array element is decoded as a String.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "tags"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(DateMovement)"

    /**
     * Keys may come in any order and any subset; a repeated key overwrites the earlier value, so
     * the last one wins.
     */
    override fun fromJson(reader: JsonReader): DateMovement {
        var filtered: Boolean? = null
        var currency: String? = null
        var amount: String? = null
        var amountNormed: String? = null
        var nativeId: String? = null
        var parentId: Int? = null
        var trxType: Int? = null
        var trxDate: String? = null
        var ruleId: Int? = null
        var category: Int? = null
        var splited: Boolean? = null
        var tags: List<String>? = null
        var description: String? = null
        var id: Int? = null
        var beneficiary: String? = null
        reader.beginObject()
        // Starts with every bit set, meaning every property takes its default. Example: an object
        // holding only amount (index 2) and id (index 13) ends with mask0 = 0xFFFFDFFB, so only
        // those two come from JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Name and value are consumed together so the loop stays aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Once the bit is cleared, the returned value is passed on instead of the
                    // default, even when it is null.
                    filtered = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    currency = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    amount = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    amountNormed = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    nativeId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    parentId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    trxType = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    trxDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    ruleId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    category = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    splited = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    tags = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    id = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    beneficiary = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
            }
        }
        // Consumes the closing brace, leaving the reader after this object for any enclosing
        // adapter.
        reader.endObject()
        // Cleared bits in mask0 mark properties read from JSON; the defaults constructor fills in the others.
        val localConstructor: Constructor<DateMovement> = this.constructorRef
            ?: DateMovement::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                List::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The types given to getDeclaredConstructor must be the fifteen property types in
        // constructor order plus Int and the marker, or the lookup throws NoSuchMethodException.
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            filtered,
            currency,
            amount,
            amountNormed,
            nativeId,
            parentId,
            trxType,
            trxDate,
            ruleId,
            category,
            splited,
            tags,
            description,
            id,
            beneficiary,
            mask0,
            null
        )
    }

    /**
     * Writes all fifteen keys in the options order; whether null properties appear depends on the
     * writer's null setting.
     */
    override fun toJson(writer: JsonWriter, value_: DateMovement?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filtered")
        booleanAdapter.toJson(writer, value_.filtered)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("amount")
        stringAdapter.toJson(writer, value_.amount)
        writer.name("amountNormed")
        stringAdapter.toJson(writer, value_.amountNormed)
        writer.name("nativeId")
        stringAdapter.toJson(writer, value_.nativeId)
        writer.name("parentId")
        intAdapter.toJson(writer, value_.parentId)
        writer.name("trxType")
        intAdapter.toJson(writer, value_.trxType)
        writer.name("trxDate")
        stringAdapter.toJson(writer, value_.trxDate)
        writer.name("ruleId")
        intAdapter.toJson(writer, value_.ruleId)
        writer.name("category")
        intAdapter.toJson(writer, value_.category)
        writer.name("splited")
        booleanAdapter.toJson(writer, value_.splited)
        writer.name("tags")
        stringListAdapter.toJson(writer, value_.tags)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("beneficiary")
        stringAdapter.toJson(writer, value_.beneficiary)
        writer.endObject()
    }
}
