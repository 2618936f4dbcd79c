/*
 * Converts Transaction objects to and from JSON objects with fourteen named properties, passing
 * each value through one of four nullable Moshi adapters created from the Moshi instance at
 * construction. fromJson reads names in any order and keeps each value in a local. It also clears
 * that property's bit in a mask, then builds the object through Transaction's default-arguments
 * constructor, which is found by reflection once and cached. toJson writes the properties back in
 * the fixed order of options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("unused")
class TransactionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Transaction>() {
    /**
     * A name's index here is both what selectName returns and the mask bit that fromJson clears,
     * so reordering or inserting a name means renumbering the when branches and the mask constants
     * too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "nativeId",
            "amount", "currency", "amountNormed", "trxDate", "description", "category",
            "ruleId", "splited", "parentId", "tags", "trxType", "beneficiary")

    /**
     * Shared by id, category, ruleId and parentId; because it is nullable, it reads a JSON null as
     * null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nativeId")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "splited")

    private val listAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(), "tags")

    @Volatile
    private var cachedConstructor: Constructor<Transaction>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Transaction)"

    @Suppress("MagicNumber")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Transaction {
        // All bits start set, and reading property i clears bit i, so a bit still set after the
        // loop tells the constructor to use that parameter's default. Example: an object with only
        // id and amount leaves 0xFFFFFFFA, with bits 0 and 2 cleared and bits 1 and 3 to 13 still
        // set.
        var mask0 = -1
        var id: Int? = null
        var nativeId: String? = null
        var amount: String? = null
        var currency: String? = null
        var amountNormed: String? = null
        var trxDate: String? = null
        var description: String? = null
        var category: Int? = null
        var ruleId: Int? = null
        var splited: Boolean? = null
        var parentId: Int? = null
        var tags: List<String>? = null
        var trxType: String? = null
        var beneficiary: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the name in options, or -1 for any other name; a repeated name
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = integerAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so the constructor gets null
                    // rather than the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    nativeId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    amount = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    currency = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    amountNormed = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    trxDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    category = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    ruleId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    splited = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    parentId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    tags = listAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    trxType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    beneficiary = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming both the name and its value leaves the reader at the next
                    // property.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Read the volatile field once so that the check and the use see the same reference.
        val localConstructor: Constructor<Transaction>? = cachedConstructor
        val result = if (localConstructor == null) {
            // The types must match Transaction's constructor parameters in order, followed by the
            // Int mask and Moshi's DefaultConstructorMarker, which is the signature Kotlin emits
            // for constructors with defaults; a mismatch throws NoSuchMethodException.
            val constructor = Transaction::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java,
                String::class.java,String::class.java,String::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaObjectType,
                List::class.java,String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.cachedConstructor = constructor
            constructor
        } else {
            localConstructor
        }
        // The trailing null fills the marker parameter, which only serves to tell this constructor
        // apart from the others.
        return result.newInstance(
            id,
            nativeId,
            amount,
            currency,
            amountNormed,
            trxDate,
            description,
            category,
            ruleId,
            splited,
            parentId,
            tags,
            trxType,
            beneficiary,
            mask0,
            null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Transaction?) {
        // Callers writing a possibly null Transaction must wrap this adapter with nullSafe().
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        // Null property values pass through the nullable adapters, so whether they appear as JSON
        // null or are left out depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("nativeId")
        stringAdapter.toJson(writer, value.nativeId)
        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("amountNormed")
        stringAdapter.toJson(writer, value.amountNormed)
        writer.name("trxDate")
        stringAdapter.toJson(writer, value.trxDate)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("category")
        integerAdapter.toJson(writer, value.category)
        writer.name("ruleId")
        integerAdapter.toJson(writer, value.ruleId)
        writer.name("splited")
        booleanAdapter.toJson(writer, value.splited)
        writer.name("parentId")
        integerAdapter.toJson(writer, value.parentId)
        writer.name("tags")
        listAdapter.toJson(writer, value.tags)
        writer.name("trxType")
        stringAdapter.toJson(writer, value.trxType)
        writer.name("beneficiary")
        stringAdapter.toJson(writer, value.beneficiary)

        writer.endObject()
    }
}
