/*
 * Converts OnlineImportRequestAccount to and from JSON with Moshi. Reading matches each key
 * against a fixed option table, reads its value with a child adapter obtained from Moshi at
 * construction, and records in a bit mask which keys appeared. The object is then built through
 * the Kotlin defaults constructor, found once by reflection and cached, so absent keys get the
 * class's declared defaults. Writing emits all five properties in declaration order through the
 * same child adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class OnlineImportRequestAccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnlineImportRequestAccount>() {

    /**
     * Order matters: selectName returns the index into this list, and the branch for each index in
     * fromJson must clear the bit of the same constructor parameter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accountNumber",
        "accountNumberTorralin",
        "accountType",
        "balance",
        "transactions"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accountNumber")

    /**
     * javaObjectType gives java.lang.Integer, so a JSON null can be read into accountType.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "accountType")

    private val nullableOnlineImportRequestBalanceAdapter: JsonAdapter<OnlineImportRequestBalance?> =
        moshi.adapter(OnlineImportRequestBalance::class.java, emptySet(), "balance")

    /**
     * Built as a parameterized List type so Moshi supplies an adapter that reads and writes each
     * element as a transaction object.
     */
    private val nullableListOfOnlineImportRequestTransactionAdapter:
            JsonAdapter<List<OnlineImportRequestTransaction>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                OnlineImportRequestTransaction::class.java
            ),
            emptySet(),
            "transactions"
        )

    /**
     * Cached synthetic constructor; concurrent first calls may each look it up, and whichever
     * stored result is kept works the same way.
     */
    @Volatile
    private var constructorRef: Constructor<OnlineImportRequestAccount>? = null

    /**
     * The current token must be an object; beginObject throws on anything else, JSON null
     * included, so this method never returns null.
     */
    override fun fromJson(reader: JsonReader): OnlineImportRequestAccount? {
        reader.beginObject()

        var accountNumber: String? = null
        var accountNumberTorralin: String? = null
        var accountType: Int? = null
        var balance: OnlineImportRequestBalance? = null
        var transactions: List<OnlineImportRequestTransaction>? = null
        // All bits start set, meaning every parameter takes its default, and reading key i clears
        // bit i. With only accountType present the mask ends as 0xfffffffb, so the other four
        // parameters fall back to null.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    accountNumberTorralin = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    accountType = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    balance = nullableOnlineImportRequestBalanceAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    transactions = nullableListOfOnlineImportRequestTransactionAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped with their values instead of failing; a key seen
                    // twice keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The synthetic constructor takes the five properties, then the primitive int mask and a
        // DefaultConstructorMarker slot.
        val constructor: Constructor<OnlineImportRequestAccount> = constructorRef
            ?: OnlineImportRequestAccount::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                OnlineImportRequestBalance::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }

        return constructor.newInstance(
            accountNumber,
            accountNumberTorralin,
            accountType,
            balance,
            transactions,
            mask,
            null
        )
    }

    /**
     * Throws on a null value rather than writing JSON null; whether null properties appear as keys
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: OnlineImportRequestAccount?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accountNumber")
        nullableStringAdapter.toJson(writer, value.accountNumber)

        writer.name("accountNumberTorralin")
        nullableStringAdapter.toJson(writer, value.accountNumberTorralin)

        writer.name("accountType")
        nullableIntAdapter.toJson(writer, value.accountType)

        writer.name("balance")
        nullableOnlineImportRequestBalanceAdapter.toJson(writer, value.balance)

        writer.name("transactions")
        nullableListOfOnlineImportRequestTransactionAdapter.toJson(writer, value.transactions)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OnlineImportRequestAccount)"
}
